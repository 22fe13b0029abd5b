/*
 * Turns the XML body of the account lookup reply into a nested map. The start handler stores the
 * status text in resultMap, opens a fresh resultVo map when data_info begins, and copies the
 * result_code and result_adress text into it. The end handler files resultVo under "resultVo" when
 * data_info closes. When service closes, it places resultMap on the response under "resultMap".
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取光改用户信息的Parser
 */
public class AAAUserLocByAccParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> resultMap = new HashMap<String, Object>(); // 记录解析结果
    Map<String, String> resultVo = null; // 保存resultVo对象

    public AAAUserLocByAccParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if ("status".equalsIgnoreCase(nodeName)) { // 平台一级节点
            resultMap.put("status", parser.nextText());
        } else if ("data_info".equalsIgnoreCase(nodeName)) { // 创建resultVo
            // result_code and result_adress write into the map created here, so those elements are
            // expected inside data_info.
            resultVo = new HashMap<String, String>();
        } else if ("result_code".equalsIgnoreCase(nodeName)) {// 结果编码
            resultVo.put("result_code", parser.nextText());
        } else if ("result_adress".equalsIgnoreCase(nodeName)) {// 地址结果
            resultVo.put("result_adress", parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        if ("data_info".equalsIgnoreCase(nodeName)) { // 保存resultVo
            resultMap.put("resultVo", resultVo);
        } else if ("service".equalsIgnoreCase(nodeName)) { // 保存resultMap
            response.getHashMap().put("resultMap", resultMap);
        }
    }

}
