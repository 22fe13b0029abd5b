/*
 * Builds an EPON port info reply into two levels: status text and one EPONPortInfoVO go into the
 * field map ePONPortInfoMap, which is put into the response's hash map under that name when the
 * service element closes. A data_info start tag creates the VO, item0 to item18 and the two
 * original_error elements fill it from their text, and the data_info end tag stores it, so
 * data_info must open before any of those elements.
 */
package com.dradatro.business.ne.service;

import com.dradatro.business.ne.vo.EPONPortInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EPONPortInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Kept for the parser's lifetime; the response gets it only at the service end tag, so without
     * that tag callers find no ePONPortInfoMap.
     */
    Map<String, Object> ePONPortInfoMap = new HashMap<String, Object>();
    /**
     * Null until data_info opens; each new data_info replaces it, and its end tag overwrites the
     * eponPortInfoVO key, so only the last block is kept.
     */
    private EPONPortInfoVO eponPortInfoVO = null;

    public EPONPortInfoParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String startNode, XmlPullParser pullParser) throws XmlPullParserException, IOException {
        // Status stays in the local map, not in the response directly; names match ignoring case
        // and nextText() consumes the element's text and end tag.
        if ("status".equalsIgnoreCase(startNode)) {
            ePONPortInfoMap.put("status", pullParser.nextText());
        }
        else if ("data_info".equalsIgnoreCase(startNode)) {
            //生成一个VO对象
            eponPortInfoVO = new EPONPortInfoVO();
        }
        else if ("item0".equalsIgnoreCase(startNode)) {
            // An item element before any data_info start tag hits a null VO and throws a
            // NullPointerException; text is stored unchanged, with no <br> stripping.
            eponPortInfoVO.setItem0(pullParser.nextText());
        }
        else if ("item1".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem1(pullParser.nextText());
        }
        else if ("item2".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem2(pullParser.nextText());
        }
        else if ("item3".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem3(pullParser.nextText());
        }
        else if ("item4".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem4(pullParser.nextText());
        }
        else if ("item5".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem5(pullParser.nextText());
        }
        else if ("item6".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem6(pullParser.nextText());
        }
        else if ("item7".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem7(pullParser.nextText());
        }
        else if ("item8".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem8(pullParser.nextText());
        }
        else if ("item9".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem9(pullParser.nextText());
        }
        else if ("item10".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem10(pullParser.nextText());
        }
        else if ("item11".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem11(pullParser.nextText());
        }
        else if ("item12".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem12(pullParser.nextText());
        }
        else if ("item13".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem13(pullParser.nextText());
        }
        else if ("item14".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem14(pullParser.nextText());
        }
        else if ("item15".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem15(pullParser.nextText());
        }
        else if ("item16".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem16(pullParser.nextText());
        }
        else if ("item17".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem17(pullParser.nextText());
        }
        else if ("item18".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setItem18(pullParser.nextText());
        }
        else if ("original_error_code".equalsIgnoreCase(startNode)) {
            // The error elements write to the VO too, under the same ordering rule.
            eponPortInfoVO.setOriginal_error_code(pullParser.nextText());
        }
        else if ("original_error_info".equalsIgnoreCase(startNode)) {
            eponPortInfoVO.setOriginal_error_info(pullParser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String endNode, XmlPullParser pullParser) throws XmlPullParserException,
            IOException {
        if ("data_info".equalsIgnoreCase(endNode)) {
            ePONPortInfoMap.put("eponPortInfoVO", eponPortInfoVO);
        }
        else if ("service".equalsIgnoreCase(endNode)) {
            // The map goes in under ePONPortInfoMap, the key that EPONPortInfoService.getMap and
            // EPONReBuildBillService.getMap read.
            response.getHashMap().put("ePONPortInfoMap", ePONPortInfoMap);
        }
    }

}
