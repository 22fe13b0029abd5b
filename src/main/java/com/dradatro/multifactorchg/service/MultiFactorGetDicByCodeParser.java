/*
 * Turns a dictionary-lookup web-service reply into a BaseWsResponse whose map holds the result
 * code under "status", the message under "message" and a list of ItemInfoVO under "itemInfoList".
 * Each start tag reaches parseBodyStart: an ItemList tag creates the list and stores it in the map
 * at once, and each ItemInfo tag appends a fresh item. Later ItemCode, ItemValue and InternalCode
 * tags fill whichever item was appended last.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MultiFactorGetDicByCodeParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Item currently being filled; it is replaced at every ItemInfo tag, so field tags must come
     * after their own ItemInfo and ItemInfo must come after ItemList.
     */
    private ItemInfoVO itemInfoVO;
    private List<ItemInfoVO> itemInfoList;

    public MultiFactorGetDicByCodeParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(name)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("ItemList".equalsIgnoreCase(name)) {
            this.itemInfoList = new ArrayList<ItemInfoVO>();
            response.getHashMap().put("itemInfoList", itemInfoList);
        }

        if ("ItemInfo".equalsIgnoreCase(name)) {
            this.itemInfoVO = new ItemInfoVO();
            this.itemInfoList.add(itemInfoVO);
        } else if ("ItemCode".equalsIgnoreCase(name)) {
            this.itemInfoVO.setItemCode(parser.nextText());
        } else if ("ItemValue".equalsIgnoreCase(name)) {
            this.itemInfoVO.setItemValue(parser.nextText());
        } else if ("InternalCode".equalsIgnoreCase(name)) {
            this.itemInfoVO.setInternalCode(parser.nextText());
        }
    }
}
