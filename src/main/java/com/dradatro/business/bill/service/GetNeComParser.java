/*
 * Builds a lookup of module configuration from the more-module reply. Each module element becomes
 * a small map of moduleName and moduleId, filed in dataMap under its moduleName. The service start
 * tag creates dataMap and its end tag publishes it as dataMap, while status is written straight
 * into the response hash map.
 */
package com.dradatro.business.bill.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 单据更多中模块配置信息，模块名称和模块编码对应关系
 *
 */

public class GetNeComParser extends BaseWsResponseParser<BaseWsResponse> {

    private Map<String, String> map = null;
    private Map<String, Map<String, String>> dataMap = null;

    public GetNeComParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("dataMap", dataMap);
        } else if ("module".equalsIgnoreCase(nodeName)) {
            // Entries are keyed by moduleName, so a later module with the same name replaces the
            // earlier one, and a module without a name is filed under a null key.
            dataMap.put(map.get("moduleName"), map);
        }
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(nodeName)) {
            dataMap = new HashMap<>();
        } else if ("module".equalsIgnoreCase(nodeName)) {
            map = new HashMap<>();
        } else if ("moduleName".equalsIgnoreCase(nodeName)) {
            map.put("moduleName", parser.nextText());
        } else if ("moduleId".equalsIgnoreCase(nodeName)) {
            map.put("moduleId", parser.nextText());
        } else if ("status".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        }

    }
}
