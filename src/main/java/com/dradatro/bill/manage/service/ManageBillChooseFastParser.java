/*
 * Reads a reply that holds two kinds of entries, quick-choice dispatch targets and recently used
 * targets, into two lists in the response map. RETURNCODE and MESSAGE become "status" and
 * "message". RESULT creates both lists and stores them at once under "chooseFastList" and
 * "recentlyList", so items added later appear in the map without another put. DISPINFO and
 * NEWLYUSE each start a new item in their own list, and the field tags that follow fill the most
 * recent item of that kind.
 */
package com.dradatro.bill.manage.service;

import com.dradatro.bill.manage.vo.ManageBillChooseFastInfoVO;
import com.dradatro.bill.manage.vo.ManageBillRecentlyInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ManageBillChooseFastParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Both lists exist only after RESULT, so DISPINFO and NEWLYUSE must come after it.
     */
    private List<ManageBillChooseFastInfoVO> chooseFastList;
    /**
     * Current items: DISPINFO field tags write to the last DISPINFO item and NEWLY field tags
     * write to the last NEWLYUSE item, so the two kinds can interleave without mixing.
     */
    private ManageBillChooseFastInfoVO chooseFastInfoVO;
    private List<ManageBillRecentlyInfoVO> recentlyList;
    private ManageBillRecentlyInfoVO recentlyInfoVO;

    public ManageBillChooseFastParser() {
        response = new BaseWsResponse();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void parseBodyStart(String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", xmlPullParser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", xmlPullParser.nextText());
        }
        /* 所有DISPINFO */
        else if ("RESULT".equalsIgnoreCase(tagName)) {
            // A reply with RESULT but no items still gives two empty lists, while a reply without
            // RESULT leaves both keys out of the map.
            chooseFastList = new ArrayList<ManageBillChooseFastInfoVO>();
            response.getHashMap().put("chooseFastList", chooseFastList);
            recentlyList = new ArrayList<ManageBillRecentlyInfoVO>();
            response.getHashMap().put("recentlyList", recentlyList);
        }
        /* 快速选择DISPINFO */
        else if ("DISPINFO".equalsIgnoreCase(tagName)) {
            chooseFastInfoVO = new ManageBillChooseFastInfoVO();
            chooseFastList.add(chooseFastInfoVO);
        } else if ("DISPINFOOBJECTTYPE".equalsIgnoreCase(tagName)) {
            chooseFastInfoVO.setDispInfoObjectType(xmlPullParser.nextText());
        } else if ("DISPINFOOBJECTID".equalsIgnoreCase(tagName)) {
            chooseFastInfoVO.setDispInfoObjectId(xmlPullParser.nextText());
        } else if ("DISPINFOOBJECTNAME".equalsIgnoreCase(tagName)) {
            chooseFastInfoVO.setDispInfoObjectName(xmlPullParser.nextText());
        } else if ("DISPINFOPARENTTYPE".equalsIgnoreCase(tagName)) {
            chooseFastInfoVO.setDispInfoParentType(xmlPullParser.nextText());
        } else if ("DISPINFOPARENTID".equalsIgnoreCase(tagName)) {
            chooseFastInfoVO.setDispInfoParentId(xmlPullParser.nextText());
        } else if ("DISPINFOPARENTNAME".equalsIgnoreCase(tagName)) {
            chooseFastInfoVO.setDispInfoParentName(xmlPullParser.nextText());
        } else if ("DISPINFONATIVENETNAME".equalsIgnoreCase(tagName)) {
            // Any other tag name is ignored and leaves fields unset.
            chooseFastInfoVO.setDispInfoNativenetName(xmlPullParser.nextText());
        }
        /* 最近使用 */
        else if ("NEWLYUSE".equalsIgnoreCase(tagName)) {
            recentlyInfoVO = new ManageBillRecentlyInfoVO();
            recentlyList.add(recentlyInfoVO);
        } else if ("NEWLYOBJECTTYPE".equalsIgnoreCase(tagName)) {
            recentlyInfoVO.setNewlyObjectType(xmlPullParser.nextText());
        } else if ("NEWLYOBJECTID".equalsIgnoreCase(tagName)) {
            recentlyInfoVO.setNewlyObjectId(xmlPullParser.nextText());
        } else if ("NEWLYOBJECTNAME".equalsIgnoreCase(tagName)) {
            recentlyInfoVO.setNewlyObjectName(xmlPullParser.nextText());
        } else if ("NEWLYPARENTTYPE".equalsIgnoreCase(tagName)) {
            recentlyInfoVO.setNewlyParentType(xmlPullParser.nextText());
        } else if ("NEWLYPARENTID".equalsIgnoreCase(tagName)) {
            recentlyInfoVO.setNewlyParentId(xmlPullParser.nextText());
        } else if ("NEWLYPARENTNAME".equalsIgnoreCase(tagName)) {
            recentlyInfoVO.setNewlyParentName(xmlPullParser.nextText());
        } else if ("NEWLYUNITNAME".equalsIgnoreCase(tagName)) {
            recentlyInfoVO.setNewlyUnitName(xmlPullParser.nextText());
        }
    }
}
