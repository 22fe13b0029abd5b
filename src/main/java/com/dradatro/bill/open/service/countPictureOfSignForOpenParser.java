package com.dradatro.bill.open.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reply of open_countPictureForSign: the return code, the message and the number of signature
 * pictures already uploaded for the order ("count", kept as text).
 */
public class countPictureOfSignForOpenParser extends BaseWsResponseParser<BaseWsResponse> {

    public countPictureOfSignForOpenParser() {
        super();
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String rootTag, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(rootTag)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(rootTag)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("COUNT".equalsIgnoreCase(rootTag)) {
            response.getHashMap().put("count", parser.nextText());
        }
    }
}
