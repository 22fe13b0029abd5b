/*
 * Builds a map of extended prices keyed by each price's key field, together with the reply status,
 * from the getExetendPriceByNat reply. Unlike the other parsers here, it publishes resultMap into
 * the response when data_info closes, not when service closes.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.bill.vo.ExetendPriceVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExetendPriceParser extends BaseWsResponseParser<BaseWsResponse>{
    ExetendPriceVO exetendPriceVO = null;
    Map<String,Object> resultMap;
    Map<String,Object> exetendPriceMap;
    public ExetendPriceParser() {
        super();
        this.response = new BaseWsResponse();
        this.resultMap = new HashMap<String, Object>();
        this.exetendPriceMap = new HashMap<String, Object>();
    }
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(nodeName)) {
            resultMap.put("status", xpp.nextText());
        } 
        // This chain is separate from the status check above, so a status tag is also tested
        // against it and matches none of its branches.
        if("price".equalsIgnoreCase(nodeName)){
            exetendPriceVO = new ExetendPriceVO();
        }else if ("code".equalsIgnoreCase(nodeName)) {
            exetendPriceVO.setCode(xpp.nextText());
        }else if ("key".equalsIgnoreCase(nodeName)) {
            exetendPriceVO.setKey(xpp.nextText());
        }else if ("name".equalsIgnoreCase(nodeName)) {
            exetendPriceVO.setName(xpp.nextText());
        }else if ("value".equalsIgnoreCase(nodeName)) {
            exetendPriceVO.setValue(xpp.nextText());
        }
    }
    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if("price".equalsIgnoreCase(nodeName)){
            // Prices that share a key replace each other, so the last one wins; a price with no
            // key tag is stored under a null key.
            exetendPriceMap.put(exetendPriceVO.getKey(), exetendPriceVO);
        }
        // Matched case-sensitively, unlike the other tags. Only an exact lowercase data_info
        // publishes the result, and without it the response holds no resultMap.
        if("data_info".equals(nodeName)){
            resultMap.put("exetendPriceMap", exetendPriceMap);
            response.getHashMap().put("resultMap", resultMap);
        }
    }
    
}
