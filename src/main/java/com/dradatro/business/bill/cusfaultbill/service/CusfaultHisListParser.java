/*
 * Parses the saRepeatBillInfoList reply into a result map holding status, pager and dataList. Each
 * saBillHis record becomes a plain string map keyed by its child tag names, not a typed object.
 * Start callbacks open records and capture text, and end callbacks store the finished records.
 * When service closes, resultMap is placed in the response, where the caller finds it under the
 * key resultMap.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.bill.cusfaultbill.vo.PagerVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CusfaultHisListParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Finished records in document order, one map per saBillHis element.
     */
    ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    Map<String, String>            map      = null;
    private PagerVO                pager    = null;
    private Map<String, Object>    resultMap = new HashMap<String, Object>();

    public CusfaultHisListParser(String encoding) {
        super();
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        if ("status".equalsIgnoreCase(nodeName)) {
            resultMap.put("status", xpp.nextText());
        } else if ("pager".equalsIgnoreCase(nodeName)) {
            pager = new PagerVO();
        } else if ("count".equalsIgnoreCase(nodeName)) {
            pager.setCount(xpp.nextText());
        } else if ("begin".equalsIgnoreCase(nodeName)) {
            pager.setBegin(xpp.nextText());
        } else if ("length".equalsIgnoreCase(nodeName)) {
            pager.setLength(xpp.nextText());
        } else if ("saBillHis".equalsIgnoreCase(nodeName)) {// it is a data_info jiedian
        	map = new HashMap<String, String>();
        } else if (!"data_info".equalsIgnoreCase(nodeName)) {
        	try{
        		String value = xpp.nextText();
        		map.put(nodeName, value);
        	}catch(Exception e){}
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        if ("pager".equalsIgnoreCase(nodeName)) {
        	resultMap.put("pager", pager);
        } else if ("saBillHis".equalsIgnoreCase(nodeName)) {
        	// Adds the record and then clears map, so tags between records fall into the catch
        	// above instead of being written into the previous record.
        	dataList.add(map);
            map = null;
        } else if ("data_info".equalsIgnoreCase(nodeName)) {
        	resultMap.put("dataList", dataList);
        } else if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("resultMap", resultMap);
        }
    }

}
