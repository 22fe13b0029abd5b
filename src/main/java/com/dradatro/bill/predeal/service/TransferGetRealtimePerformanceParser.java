/*
 * Copies a realtime-performance reply into a BaseWsResponse map, with no lists or value objects.
 * response_code becomes "status" and response_msg becomes "message", while sched_time, mp_type,
 * port and performance are stored under their own names.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TransferGetRealtimePerformanceParser extends BaseWsResponseParser<BaseWsResponse> {


    public TransferGetRealtimePerformanceParser() {
        super();
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String node, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Matching ignores case, and a tag seen twice is put again under the same key.
        if ("response_code".equalsIgnoreCase(node)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("response_msg".equalsIgnoreCase(node)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("sched_time".equalsIgnoreCase(node)) {
        	response.getHashMap().put("sched_time", parser.nextText());
        } else if ("mp_type".equalsIgnoreCase(node)) {
        	response.getHashMap().put("mp_type", parser.nextText());
        } else if ("port".equalsIgnoreCase(node)) {
        	response.getHashMap().put("port", parser.nextText());
        } else if ("performance".equalsIgnoreCase(node)) {
        	// performance is read with nextText, so it is stored as a single string.
        	response.getHashMap().put("performance", parser.nextText());
        } 
    }

}
