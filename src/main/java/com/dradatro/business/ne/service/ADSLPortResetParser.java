/*
 * Collects one ADSL port reset answer from a pull-parsed response into a single ADSLPortResetVO.
 * Each start tag is matched case-insensitively against item0 through item18 and the two
 * original_error fields. nextText reads that element's text into the matching setter, and other
 * tags are ignored. When the service element closes, the filled VO is stored in the response map
 * under "ADSLPortReset", the key that callers read.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.ADSLPortResetVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ADSLPortResetParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Each parser instance holds one VO, and a tag that occurs twice overwrites the earlier value.
     * A new parser is therefore needed for each call, which is how ADSLPortResetService uses it.
     */
    private ADSLPortResetVO ADSLPortReset = new ADSLPortResetVO();

    public ADSLPortResetParser() {
        // response is the inherited field that parseBodyEnd fills, so it must exist before any
        // callback runs.
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("item0".equalsIgnoreCase(qName)) {
            // nextText consumes the element's text and leaves the parser on that element's end tag
            // when the callback returns.
            ADSLPortReset.setItem0(parser.nextText());
        } else if ("item1".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem1(parser.nextText());
        } else if ("item2".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem2(parser.nextText());
        } else if ("item3".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem3(parser.nextText());
        } else if ("item4".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem4(parser.nextText());
        } else if ("item5".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem5(parser.nextText());
        } else if ("item6".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem6(parser.nextText());
        } else if ("item7".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem7(parser.nextText());
        } else if ("item8".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem8(parser.nextText());
        } else if ("item9".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem9(parser.nextText());
        } else if ("item10".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem10(parser.nextText());
        } else if ("item11".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem11(parser.nextText());
        } else if ("item12".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem12(parser.nextText());
        } else if ("item13".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem13(parser.nextText());
        } else if ("item14".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem14(parser.nextText());
        } else if ("item15".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem15(parser.nextText());
        } else if ("item16".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem16(parser.nextText());
        } else if ("item17".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem17(parser.nextText());
        } else if ("item18".equalsIgnoreCase(qName)) {
            ADSLPortReset.setItem18(parser.nextText());
        } else if ("original_error_code".equalsIgnoreCase(qName)) {
            ADSLPortReset.setOriginal_error_code(parser.nextText());
        } else if ("original_error_info".equalsIgnoreCase(qName)) {
            ADSLPortReset.setOriginal_error_info(parser.nextText());
        }
    }

    public void parseBodyEnd(String qName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Without a closing service element the key is never set, and callers find no VO in the
        // map.
        if ("service".equalsIgnoreCase(qName)) {
            this.response.getHashMap().put("ADSLPortReset", ADSLPortReset);
        }
    }

}
