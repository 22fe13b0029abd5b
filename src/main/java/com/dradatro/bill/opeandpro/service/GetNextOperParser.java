/*
 * Reads a next-operator web-service reply. Status and message text go into the response map under
 * status and message, the OperInfo fields fill one NextOperVO, and the closing SERVICE tag stores
 * that object under nextOperVO. Tag names are matched case-insensitively.
 */
package com.dradatro.bill.opeandpro.service;

import com.dradatro.bill.opeandpro.vo.NextOperVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetNextOperParser extends BaseWsResponseParser<BaseWsResponse> {

    private NextOperVO nextOperVO;

    public GetNextOperParser() {
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {

        if ("ResultCode".equalsIgnoreCase(tag)) {
            response.getHashMap().put("status", parser.nextText());
        }
        else if ("Message".equalsIgnoreCase(tag)) {
            response.getHashMap().put("message", parser.nextText());
        }
        else if ("OperInfo".equalsIgnoreCase(tag)) {
            // Each OperInfo replaces the previous object, so when there are several entries only
            // the last is kept; OperId, OperName and OperType must come after an OperInfo, since
            // before one nextOperVO is null.
            nextOperVO = new NextOperVO();

        }
        else if ("OperId".equalsIgnoreCase(tag)) {
            nextOperVO.setOperId(parser.nextText());
        }
        else if ("OperName".equalsIgnoreCase(tag)) {
            nextOperVO.setOperName(parser.nextText());
        }
        else if ("OperType".equalsIgnoreCase(tag)) {
            nextOperVO.setOperType(parser.nextText());
        }
    }

    public void parseBodyEnd(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("SERVICE".equalsIgnoreCase(tag)) {
            // Stores null when the reply held no OperInfo.
            response.getHashMap().put("nextOperVO", nextOperVO);
        }
    }
}
