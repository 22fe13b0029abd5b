/*
 * Parses a scanned-label web-service reply into BaseWsResponse's map: status and message texts
 * plus one GisResourceInfoVO under resInfoVO. Items creates that VO and its LY list. Each LY tag
 * appends a new GisResourceLyInfoVO that becomes current, and later field tags fill it. Every
 * other handled tag reads its text with nextText, so those elements must hold only text.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.commom.vo.GisResourceInfoVO;
import com.dradatro.bill.commom.vo.GisResourceLyInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BillOperateScanLabelWsResponseParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Created at Items and shared with the map, so later SUCCESS, ERROR, GLDBM and GLDZT values
     * appear in the stored object without another put.
     */
    private GisResourceInfoVO resInfoVO = null;
    private GisResourceLyInfoVO resLyInfoVO = null;
    /**
     * Attached to resInfoVO at Items; LY records are appended here in document order.
     */
    private List<GisResourceLyInfoVO> resLyInfoList = null;

    public BillOperateScanLabelWsResponseParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("Items".equalsIgnoreCase(tagName)) {
            resInfoVO = new GisResourceInfoVO();
            resLyInfoList = new ArrayList<GisResourceLyInfoVO>();
            // The list is set on the VO before any LY arrives, and the VO goes into the map at
            // once; a second Items tag would replace both.
            resInfoVO.setLyInfoList(resLyInfoList);
            response.getHashMap().put("resInfoVO", resInfoVO);
        } else if("SUCCESS".equalsIgnoreCase(tagName)){
            resInfoVO.setSucessFlag(parser.nextText());
        } else if("ERROR".equalsIgnoreCase(tagName)){
            resInfoVO.setErrorMsg(parser.nextText());
        } else if("GLDBM".equalsIgnoreCase(tagName)){
            resInfoVO.setGldbm(parser.nextText());
        } else if("GLDZT".equalsIgnoreCase(tagName)){
            resInfoVO.setGldzt(parser.nextText());
        } else if("LY".equalsIgnoreCase(tagName)){
            resLyInfoVO = new GisResourceLyInfoVO();
            resLyInfoList.add(resLyInfoVO);
        } else if("ID0".equalsIgnoreCase(tagName)){
            resLyInfoVO.setId0(parser.nextText());
        } else if("ADBM".equalsIgnoreCase(tagName)){
            resLyInfoVO.setAdbm(parser.nextText());
        } else if("ADTYPE".equalsIgnoreCase(tagName)){
            resLyInfoVO.setAdtype(parser.nextText());
        }else if("ADDZ".equalsIgnoreCase(tagName)){
            resLyInfoVO.setAddz(parser.nextText());
        }else if("ADID".equalsIgnoreCase(tagName)){
            resLyInfoVO.setAdId(parser.nextText());
        }else if("BDBM".equalsIgnoreCase(tagName)){
            resLyInfoVO.setBdbm(parser.nextText());
        }else if("BDTYPE".equalsIgnoreCase(tagName)){
            resLyInfoVO.setBdtype(parser.nextText());
        }else if("BDDZ".equalsIgnoreCase(tagName)){
            resLyInfoVO.setBddz(parser.nextText());
        }else if("BDID".equalsIgnoreCase(tagName)){
            resLyInfoVO.setBdId(parser.nextText());
        }else if("YZBQ".equalsIgnoreCase(tagName)){
            resLyInfoVO.setYzbq(parser.nextText());
        }else if("ABFLAG".equalsIgnoreCase(tagName)){
            resLyInfoVO.setAbflag(parser.nextText());
        }
    }
}
