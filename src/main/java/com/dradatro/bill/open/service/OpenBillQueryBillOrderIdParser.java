/*
 * Reads a reply holding a return code, a message and a list of main serial numbers, and stores
 * them under "status", "message" and "mainSns" in the response map.
 */
package com.dradatro.bill.open.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpenBillQueryBillOrderIdParser extends BaseWsResponseParser<BaseWsResponse> {

    private List<String> mainSns;
    
    public OpenBillQueryBillOrderIdParser() {
        super();
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String rootTag, XmlPullParser parser) throws XmlPullParserException, IOException {

        if ("RETURNCODE".equalsIgnoreCase(rootTag)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(rootTag)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("mainSns".equalsIgnoreCase(rootTag)) {
            // The list goes into the map when mainSns opens and is filled afterwards, so the map
            // holds every later mainSn; a mainSn tag before any mainSns tag finds the list null.
            mainSns = new ArrayList<String>();
            response.getHashMap().put("mainSns", mainSns);
        } else if ("mainSn".equalsIgnoreCase(rootTag)) {
            mainSns.add(parser.nextText());
        }
    }
}
