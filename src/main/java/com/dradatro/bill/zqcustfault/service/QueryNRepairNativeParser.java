/*
 * Reads a list of local networks from a reply into the response map. Status, message and total
 * count are stored as strings, NativeList creates the list under nRepairNativeList, and each
 * NativeInfo appends a map that the following NativeNetId and NativeNetName elements fill.
 */
package com.dradatro.bill.zqcustfault.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryNRepairNativeParser extends BaseWsResponseParser<BaseWsResponse> {

    private List<Map<String, String>>  nRepairNativeList;
    Map<String, String> nRepairNativeMap;

    public QueryNRepairNativeParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

        // ResultCode and RETURNCODE both feed the same status key, so a reply using either name is
        // read the same way; if both appear, the later one wins.
        if ("ResultCode".equalsIgnoreCase(nodeName) || "RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());          //保存resultCode 到map中
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());          //保存resultMessage 到map中
        } else if ("TotalCount".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("totalCount", parser.nextText());         //保存 TotalCount 到map中
        } else if ("NativeList".equalsIgnoreCase(nodeName)) {
            nRepairNativeList = new ArrayList<Map<String, String>>();
            response.getHashMap().put("nRepairNativeList", nRepairNativeList);
        }else if ("NativeInfo".equalsIgnoreCase(nodeName)) {
            // Each map keeps only the last value for a key, so a repeated NativeNetId inside one
            // NativeInfo overwrites the earlier one.
            nRepairNativeMap = new HashMap<String, String>();
            nRepairNativeList.add(nRepairNativeMap);
        } else if ("NativeNetId".equalsIgnoreCase(nodeName)) {
            nRepairNativeMap.put("NativeNetId", parser.nextText());
        } else if ("NativeNetName".equalsIgnoreCase(nodeName)) {
            nRepairNativeMap.put("NativeNetName", parser.nextText());
        }
    }

}
