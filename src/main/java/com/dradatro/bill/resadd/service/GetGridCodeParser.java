/*
 * Reads a flag, an error text and a community code from a service response into the response map
 * under the keys Flag, Error and communitybm. Tag names match case-insensitively, and each value
 * is the element's text as returned by nextText.
 */
package com.dradatro.bill.resadd.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetGridCodeParser extends BaseWsResponseParser<BaseWsResponse> {

    public GetGridCodeParser(){
        this.response = new BaseWsResponse();
    }
    @Override
    public void parseBodyStart(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {

        if ("Flag".equalsIgnoreCase(tag)) {
            response.getHashMap().put("Flag", xpp.nextText());
        } else if ("Error".equalsIgnoreCase(tag)) {
            response.getHashMap().put("Error", xpp.nextText());
        } else if ("communitybm".equalsIgnoreCase(tag)){
            response.getHashMap().put("communitybm", xpp.nextText());
        }
    }
}
