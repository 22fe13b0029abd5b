/*
 * Turns a reply listing online time records into entries of the BaseWsResponse hash map, one start
 * tag per parseBodyStart call. ResponseStatus and FaultInfo text are stored under "status" and
 * "message". A recordList tag puts a new list under "onlineHisVOList", and each recordInfo appends
 * a fresh OnlineHisVO that the following field tags fill through the shared onlineHisVO field. The
 * tags must arrive in that order: a recordInfo before any recordList, or a field tag before any
 * recordInfo, reaches a null field and throws NullPointerException.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.OnlineHisVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *<p>Category: 在线时长查询  
 */
public class GetOnlineHisParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * The same list object sits in the response map, so records added after the put are visible to
     * whoever reads the map.
     */
    private List<OnlineHisVO> onlineHisVOList;
    /**
     * Field tags always write into the most recent recordInfo: fields after the second recordInfo
     * land in the second record.
     */
    private OnlineHisVO onlineHisVO;

    public GetOnlineHisParser() {
        // Each parser instance owns one response, so every key written while parsing goes into
        // this object's map.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Names are compared ignoring case, so "ip" also matches "IP"; nextText reads the
        // element's text and leaves the parser on its end tag.
        if ("ResponseStatus".equalsIgnoreCase(localName))
            response.getHashMap().put("status", parser.nextText());
        else if ("FaultInfo".equalsIgnoreCase(localName))
            response.getHashMap().put("message", parser.nextText());
        else if ("recordList".equalsIgnoreCase(localName)) {
            // A second recordList replaces the map entry with a new empty list, and records
            // gathered before it drop out of the result.
            onlineHisVOList = new ArrayList<OnlineHisVO>();
            response.getHashMap().put("onlineHisVOList", onlineHisVOList);
        }
        else if ("recordInfo".equalsIgnoreCase(localName)) {
            onlineHisVO = new OnlineHisVO();
            onlineHisVOList.add(onlineHisVO);
        }
        else if ("StartTime".equalsIgnoreCase(localName))
            onlineHisVO.setStartTime(parser.nextText());
        else if ("EndTime".equalsIgnoreCase(localName))
            onlineHisVO.setEndTime(parser.nextText());
        else if ("LinkTimeLong".equalsIgnoreCase(localName))
            onlineHisVO.setLinkTimeLong(parser.nextText());
        else if ("InBytes".equalsIgnoreCase(localName))
            onlineHisVO.setInBytes(parser.nextText());
        else if ("OutBytes".equalsIgnoreCase(localName))
            onlineHisVO.setOutBytes(parser.nextText());
        else if ("IP".equalsIgnoreCase(localName))
            onlineHisVO.setIp(parser.nextText());
        else if ("Domain".equalsIgnoreCase(localName))
            onlineHisVO.setDomain(parser.nextText());
        else if ("BasIp".equalsIgnoreCase(localName))
            onlineHisVO.setBasIp(parser.nextText());
        else if ("Port".equalsIgnoreCase(localName))
            onlineHisVO.setPort(parser.nextText());
        else if ("UserName".equalsIgnoreCase(localName))
            onlineHisVO.setUserName(parser.nextText());
        else if ("BindWidth".equalsIgnoreCase(localName))
            onlineHisVO.setBindWidth(parser.nextText());
        else if ("Mac".equalsIgnoreCase(localName))
            onlineHisVO.setMac(parser.nextText());
    }

}
