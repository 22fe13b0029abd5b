/*
 * Reads a dictionary-item lookup reply into a DictionaryItemValueVO plus a status value, storing
 * both in itemValueMap. That map is placed in the response under itemValueMap when the service
 * element closes. Start callbacks create and fill the item; end callbacks file it.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DictionaryItemValueParser extends BaseWsResponseParser<BaseWsResponse>{
    
    private DictionaryItemValueVO itemValueVO = null;
    /**
     * Created in the constructor, so status can be stored even before any item appears.
     */
    Map<String, Object> itemValueMap = null;
    public DictionaryItemValueParser() {
        super();
        this.response = new BaseWsResponse();
        this.itemValueMap = new HashMap<String, Object>();
    }
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        if("dictionaryItem".equalsIgnoreCase(nodeName)){
            itemValueVO = new DictionaryItemValueVO();
        }else if ("itemCode".equalsIgnoreCase(nodeName)) {
            itemValueVO.setItemCode(xpp.nextText());
        }else if ("itemName".equalsIgnoreCase(nodeName)) {
            itemValueVO.setItemName(xpp.nextText());
        }else if ("itemValue".equalsIgnoreCase(nodeName)) {
            itemValueVO.setItemValue(xpp.nextText());
        }else if ("dictionaryCode".equalsIgnoreCase(nodeName)) {
            itemValueVO.setDictionaryCode(xpp.nextText());
        }else if ("itemDesc".equalsIgnoreCase(nodeName)) {
            itemValueVO.setItemDesc(xpp.nextText());
        }else if ("status".equalsIgnoreCase(nodeName)) {
            itemValueMap.put("status", xpp.nextText());
        }
    }
    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if("dictionaryItem".equalsIgnoreCase(nodeName)){
            // Every item is filed under the same key, so when a reply has several items, only the
            // last one remains.
            itemValueMap.put("itemValueVO", itemValueVO);
        }else if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("itemValueMap", itemValueMap);
        }
    }
    
}
