/*
 * Reads a bind or account modification answer. status goes straight into bindModifyAccountMap,
 * item0 and item1 go into a BindModifyAccountVO, and every other tag is ignored. The VO is added
 * to the map under "bindModifyAccount" when data_info closes, and the map is added to the response
 * under "bindModifyAccountMap" when service closes.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.BindModifyAccountVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BindModifyAccountParser extends BaseWsResponseParser<BaseWsResponse> {

    private BindModifyAccountVO bindModifyAccount = new BindModifyAccountVO();
    /**
     * BindModifyAccountService.getMap returns this map itself, so its keys "status" and
     * "bindModifyAccount" are what callers see. Either key is absent if its element never appears
     * or never closes.
     */
    Map<String, Object> bindModifyAccountMap = new HashMap<String, Object>();

    public BindModifyAccountParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(qName)) {
            bindModifyAccountMap.put("status", parser.nextText());
        } else if ("item0".equalsIgnoreCase(qName)) {
            bindModifyAccount.setItem0(parser.nextText());
        } else if ("item1".equalsIgnoreCase(qName)) {
            bindModifyAccount.setItem1(parser.nextText());
        }


    }

    public void parseBodyEnd(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("data_info".equalsIgnoreCase(qName)) {
            bindModifyAccountMap.put("bindModifyAccount", bindModifyAccount);
        }
        if ("service".equalsIgnoreCase(qName)) {
            this.response.getHashMap().put("bindModifyAccountMap", bindModifyAccountMap);
        }
    }
}
