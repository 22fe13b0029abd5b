/*
 * Parses the bound-device reply into a BindinfVO wrapped in a result map, matching element names
 * case-insensitively. The status text goes straight into resultMap. A data_info start tag creates
 * a fresh BindinfVO, and each known child element's text is copied in through the matching setter.
 * When data_info closes, the VO is stored under "resultVo". When service closes, the whole map is
 * placed on the response under "resultMap", which is where BindInfService and BindInfService4bill
 * read it.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.BindinfVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析获取绑定设备信息接口
 */
public class BindInfParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> resultMap = new HashMap<String, Object>(); //记录解析结果
    /**
     * Null until a data_info start tag is seen; the child-field branches write into it, so those
     * elements are expected to appear inside data_info.
     */
    BindinfVO resultVo = null;  //保存resultVo对象

    public BindInfParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws IOException, XmlPullParserException {
        if ("status".equalsIgnoreCase(nodeName)) {  //平台一级节点
            // nextText consumes the element's text and leaves the parser on that element's end
            // tag, so each value is read once, here.
            resultMap.put("status", parser.nextText());
        } else if ("data_info".equalsIgnoreCase(nodeName)) {  //创建resultVo
            resultVo = new BindinfVO();
        } else if ("RstCode".equalsIgnoreCase(nodeName)) { //返回编码
            resultVo.setRstCode(parser.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) { //返回信息
            resultVo.setRstMsg(parser.nextText());
        } else if ("UserName".equalsIgnoreCase(nodeName)) { //用户名
            resultVo.setUserName(parser.nextText());
        } else if ("DevSN".equalsIgnoreCase(nodeName)) { //设备序列号
            resultVo.setDevSN(parser.nextText());
        } else if ("BindType".equalsIgnoreCase(nodeName)) { //绑定类型
            resultVo.setBindType(parser.nextText());
        } else if ("ip".equalsIgnoreCase(nodeName)) { //IP地址
            resultVo.setIp(parser.nextText());
        } else if ("vendor".equalsIgnoreCase(nodeName)) { //厂商
            resultVo.setVendor(parser.nextText());
        } else if ("DevModel".equalsIgnoreCase(nodeName)) { //设备型号
            resultVo.setDevModel(parser.nextText());
        } else if ("HandwareVersion".equalsIgnoreCase(nodeName)) { //硬件版本
            resultVo.setHandwareVersion(parser.nextText());
        } else if ("SoftwareVersion".equalsIgnoreCase(nodeName)) { //软件版本
            resultVo.setSoftwareVersion(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws IOException,
            XmlPullParserException {

        if ("data_info".equalsIgnoreCase(nodeName)) {   //保存resultVo
            // If several data_info elements arrive, each one overwrites this key, so the last VO
            // parsed is the one kept.
            resultMap.put("resultVo", resultVo);
        } else if ("service".equalsIgnoreCase(nodeName)) {  //保存resultMap
            response.getHashMap().put("resultMap", resultMap);
        }
    }
}
