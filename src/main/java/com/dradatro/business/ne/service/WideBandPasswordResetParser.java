/*
 * Collects a password-reset reply from the XML body into one value object and publishes it in the
 * response. The start tags passWord, item0 and item1 are matched ignoring case, and each fills the
 * object from its element text. A closing data_info stores the object in a local map, and a
 * closing service puts that map into the response's hash map. None of these fields are ever reset,
 * so a second reply parsed by the same instance would overwrite the same object.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.WideBandPasswordResetVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 宽带密码重置Parser
 */
public class WideBandPasswordResetParser extends BaseWsResponseParser<BaseWsResponse> {

    private WideBandPasswordResetVO wideBandPassword = new WideBandPasswordResetVO();
    Map<String, Object> resetNetPasswordMap = new HashMap<String, Object>();

    public WideBandPasswordResetParser() {
        // Sets the inherited response field that parseBodyEnd later writes into.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String startTagName, XmlPullParser xmlPullParser) throws XmlPullParserException,
            IOException {
        // Tags other than these three are skipped, so their text is left for the pull parser to
        // step over.
        if ("passWord".equalsIgnoreCase(startTagName)) {
            wideBandPassword.setPassWord(xmlPullParser.nextText());
        } else if ("item0".equalsIgnoreCase(startTagName)) {
            wideBandPassword.setItem0(xmlPullParser.nextText());
        } else if ("item1".equalsIgnoreCase(startTagName)) {
            wideBandPassword.setItem1(xmlPullParser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String endTagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if ("data_info".equalsIgnoreCase(endTagName)) {
            resetNetPasswordMap.put("wideBandPassword", wideBandPassword);
        }
        // The map is stored by reference, so an entry added after service closes still shows in
        // the response.
        if ("service".equalsIgnoreCase(endTagName)) {
            response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
        }
    }
}
