/*
 * Builds an EPON info reply into two levels: status text and one EPONInfoVO go into the field map
 * eponInfoMap, and that map is put into the response's hash map under the same name when the
 * service element closes. A data_info start tag creates the VO, the item0 to item43 and
 * original_error elements fill it from their text, and the data_info end tag stores it. Calls must
 * come in document order: the data_info start tag has to precede any element that writes to the
 * VO.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.EPONInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EPONInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Lives as long as the parser and collects status and the VO; it reaches the response only
     * through the service end tag, so a reply without that tag leaves the response without
     * eponInfoMap.
     */
    Map<String, Object> eponInfoMap = new HashMap<String, Object>();
    /**
     * Null until the first data_info start tag; each further data_info replaces it, and because
     * its end tag overwrites the eponInfoVO key, only the last block survives.
     */
    private EPONInfoVO eponInfoVO = null;

    public EPONInfoParser() {
        // The response is created up front and filled in place by the tag handlers below.
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String startNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {
        // Status goes into the local map rather than straight into the response, so a caller finds
        // it inside eponInfoMap; names are compared ignoring case, and nextText() consumes the
        // element's text and end tag.
        if ("status".equalsIgnoreCase(startNode)) {
            eponInfoMap.put("status", pullParser.nextText());
        }
        else if ("data_info".equalsIgnoreCase(startNode)) {
            //生成一个VO对象
            eponInfoVO = new EPONInfoVO();
        }
        else if ("item0".equalsIgnoreCase(startNode)) {
            // From here on each branch writes to eponInfoVO, so an item element seen before any
            // data_info start tag throws a NullPointerException; values are stored as the raw text
            // nextText() returns, which is empty for an empty element.
            eponInfoVO.setItem0(pullParser.nextText());
        }
        else if ("item1".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem1(pullParser.nextText());
        }
        else if ("item2".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem2(pullParser.nextText());
        }
        else if ("item3".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem3(pullParser.nextText());
        }
        else if ("item4".equalsIgnoreCase(startNode)) {
            // Only item4 is cleaned: every literal <br> is removed, so text 'up<br>down<br>' is
            // stored as 'updown'; replaceAll takes a regex, but <br> has no special characters, so
            // it matches as written.
            String str = pullParser.nextText().replaceAll("<br>", "");
            eponInfoVO.setItem4(str);
        }
        else if ("item5".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem5(pullParser.nextText());
        }
        else if ("item6".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem6(pullParser.nextText());
        }
        else if ("item7".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem7(pullParser.nextText());
        }
        else if ("item8".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem8(pullParser.nextText());
        }
        else if ("item9".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem9(pullParser.nextText());
        }
        else if ("item10".equalsIgnoreCase(startNode)) {
            // Each name is compared whole, so item1 and item10 never match each other's branch,
            // and a tag with no matching name, such as item44, is skipped.
            eponInfoVO.setItem10(pullParser.nextText());
        }
        else if ("item11".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem11(pullParser.nextText());
        }
        else if ("item12".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem12(pullParser.nextText());
        }
        else if ("item13".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem13(pullParser.nextText());
        }
        else if ("item14".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem14(pullParser.nextText());
        }
        else if ("item15".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem15(pullParser.nextText());
        }
        else if ("item16".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem16(pullParser.nextText());
        }
        else if ("item17".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem17(pullParser.nextText());
        }
        else if ("item18".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem18(pullParser.nextText());
        }
        else if ("item19".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem19(pullParser.nextText());
        }
        else if ("item20".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem20(pullParser.nextText());
        }
        else if ("item21".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem21(pullParser.nextText());
        }
        else if ("item22".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem22(pullParser.nextText());
        }
        else if ("item23".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem23(pullParser.nextText());
        }
        else if ("item24".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem24(pullParser.nextText());
        }
        else if ("item25".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem25(pullParser.nextText());
        }
        else if ("item26".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem26(pullParser.nextText());
        }
        else if ("item27".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem27(pullParser.nextText());
        }
        else if ("item28".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem28(pullParser.nextText());
        }
        else if ("item29".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem29(pullParser.nextText());
        }
        else if ("item30".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem30(pullParser.nextText());
        }
        else if ("item31".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem31(pullParser.nextText());
        }
        else if ("item32".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem32(pullParser.nextText());
        }
        else if ("item33".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem33(pullParser.nextText());
        }
        else if ("item34".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem34(pullParser.nextText());
        }
        else if ("item35".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem35(pullParser.nextText());
        }
        else if ("item36".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem36(pullParser.nextText());
        }
        else if ("item37".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem37(pullParser.nextText());
        }
        else if ("item38".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem38(pullParser.nextText());
        }
        else if ("item39".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem39(pullParser.nextText());
        }
        else if ("item40".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem40(pullParser.nextText());
        }
        else if ("item41".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem41(pullParser.nextText());
        }
        else if ("item42".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem42(pullParser.nextText());
        }
        else if ("item43".equalsIgnoreCase(startNode)) {
            eponInfoVO.setItem43(pullParser.nextText());
        }
        else if ("original_error_code".equalsIgnoreCase(startNode)) {
            // The two error elements also write to the VO and share the requirement that data_info
            // has opened first.
            eponInfoVO.setOriginal_error_code(pullParser.nextText());
        }
        else if ("original_error_info".equalsIgnoreCase(startNode)) {
            eponInfoVO.setOriginal_error_info(pullParser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String endNode, XmlPullParser pullParser) throws XmlPullParserException,
            IOException {
        // Closing data_info files the VO built since its start tag; other end tags besides service
        // are ignored.
        if ("data_info".equalsIgnoreCase(endNode)) {
            eponInfoMap.put("eponInfoVO", eponInfoVO);
        }
        else if ("service".equalsIgnoreCase(endNode)) {
            // Closing service puts the collected map into the response under eponInfoMap, the key
            // EPONInfoService.getMap reads.
            response.getHashMap().put("eponInfoMap", eponInfoMap);
        }
    }

}
