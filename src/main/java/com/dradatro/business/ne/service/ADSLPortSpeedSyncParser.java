/*
 * Parses an ADSL speed sync answer into two levels: a status string and an ADSLPortSpeedSyncVO,
 * both collected in ADSLPortSpeedSyncMap, which goes into the response map when the service
 * element closes. Start tags are matched case-insensitively. status goes straight into the inner
 * map, item0 to item18 and the two original_error fields go into the VO, and other tags are
 * ignored. The VO is added to the inner map only when a data_info element closes.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.ADSLPortSpeedSyncVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ADSLPortSpeedSyncParser extends BaseWsResponseParser<BaseWsResponse> {

    private ADSLPortSpeedSyncVO ADSLPortSpeedSync = new ADSLPortSpeedSyncVO();
    /**
     * Callers reach the parsed values through this map, under "status" and, once data_info has
     * closed, "ADSLPortSpeedSync". A response without data_info leaves only "status" here, and a
     * response without a status tag leaves that key absent.
     */
    Map<String, Object> ADSLPortSpeedSyncMap = new HashMap<String, Object>();

    public ADSLPortSpeedSyncParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(qName)) {
            // status is stored as the raw text of its element, and nextText leaves the parser on
            // that element's end tag.
            ADSLPortSpeedSyncMap.put("status", parser.nextText());
        } else if ("item0".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem0(parser.nextText());
        } else if ("item1".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem1(parser.nextText());
        } else if ("item2".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem2(parser.nextText());
        } else if ("item3".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem3(parser.nextText());
        } else if ("item4".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem4(parser.nextText());
        } else if ("item5".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem5(parser.nextText());
        } else if ("item6".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem6(parser.nextText());
        } else if ("item7".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem7(parser.nextText());
        } else if ("item8".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem8(parser.nextText());
        } else if ("item9".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem9(parser.nextText());
        } else if ("item10".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem10(parser.nextText());
        } else if ("item11".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem11(parser.nextText());
        } else if ("item12".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem12(parser.nextText());
        } else if ("item13".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem13(parser.nextText());
        } else if ("item14".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem14(parser.nextText());
        } else if ("item15".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem15(parser.nextText());
        } else if ("item16".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem16(parser.nextText());
        } else if ("item17".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem17(parser.nextText());
        } else if ("item18".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setItem18(parser.nextText());
        } else if ("original_error_code".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setOriginal_error_code(parser.nextText());
        } else if ("original_error_info".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSync.setOriginal_error_info(parser.nextText());
        }
    }

    public void parseBodyEnd(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // A repeated data_info end tag only puts the same VO instance again, so its fields hold
        // the latest values read for each tag.
        if ("data_info".equalsIgnoreCase(qName)) {
            ADSLPortSpeedSyncMap.put("ADSLPortSpeedSync", ADSLPortSpeedSync);
        }
        if ("service".equalsIgnoreCase(qName)) {
            // The response holds the inner map under "ADSLPortSpeedSyncMap", not the VO itself, so
            // readers must unwrap two levels to reach the item fields.
            this.response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);
        }
    }
}
