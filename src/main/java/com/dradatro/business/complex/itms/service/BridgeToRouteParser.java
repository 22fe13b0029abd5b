/*
 * Parses the bridge-to-route reply into a BridgeToRouteVO inside a result map, using the same
 * start/end pattern as the other parsers here. The status goes straight into resultMap, data_info
 * opens a new VO, and its child elements fill that VO. The closing tags then store the VO and
 * publish resultMap on the response. FailureReason and SuccStatus codes are translated into
 * display text before being stored, so for known codes the VO holds labels rather than raw values.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.BridgeToRouteVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析桥接改路由接口(predealInterfaceBO.itmsBridgeToRout)
 */
public class BridgeToRouteParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> resultMap = new HashMap<String, Object>(); //记录解析结果
    BridgeToRouteVO resultVo = null;  //保存resultVo对象

    public BridgeToRouteParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws IOException, XmlPullParserException {
        if ("status".equalsIgnoreCase(nodeName)) {  //平台一级节点
            resultMap.put("status", parser.nextText());
        } else if ("data_info".equalsIgnoreCase(nodeName)) {  //创建resultVo
            resultVo = new BridgeToRouteVO();
        } else if ("RstCode".equalsIgnoreCase(nodeName)) { //返回编码
            resultVo.setRstCode(parser.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) { //返回信息
            resultVo.setRstMsg(parser.nextText());
        } else if ("FailureReason".equalsIgnoreCase(nodeName)) { //失败原因
            resultVo.setFailureReason(ChangeFailureReason(parser.nextText()));
        } else if ("SN".equalsIgnoreCase(nodeName)) { //SN
            resultVo.setSN(parser.nextText());
        } else if ("SuccStatus".equalsIgnoreCase(nodeName)) { //执行状态
            resultVo.setSuccStatus(ChangeSuccStatus(parser.nextText()));
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws IOException, XmlPullParserException {

        if ("data_info".equalsIgnoreCase(nodeName)) {   //保存resultVo
            resultMap.put("resultVo", resultVo);
        } else if ("service".equalsIgnoreCase(nodeName)) {  //保存resultMap
            response.getHashMap().put("resultMap", resultMap);
        }
    }

    /**
     * 1 没有用户
     * 2 没有绑定设备
     * 3 设备不在线
     */
    private String ChangeFailureReason(String failureReason) {
        // Only the exact strings "1", "2" and "3" are mapped. Anything else, such as "4", " 1" or
        // null, is returned as received, since equals on a literal does not throw on null.
        if ("1".equals(failureReason)) {
            failureReason = "没有用户";
        } else if ("2".equals(failureReason)) {
            failureReason = "没有绑定设备";
        } else if ("3".equals(failureReason)) {
            failureReason = "设备不在线";
        }
        return failureReason;
    }

    /**
     * -1 失败
     * 1 成功
     */
    private String ChangeSuccStatus(String succStatus) {
        // Maps "1" and "-1" to the success and failure labels; "0" or any other value, null
        // included, comes back unchanged.
        if ("1".equals(succStatus)) {
            succStatus = "成功";
        } else if ("-1".equals(succStatus)) {
            succStatus = "失败";
        }
        return succStatus;
    }
}
