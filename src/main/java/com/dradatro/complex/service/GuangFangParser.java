/*
 * Reads a single-resource reply into the BaseWsResponse map. ResultCode and Message text go under
 * "ResponseStatus" and "message". A ResourceInfo tag puts a new SegmInfoVo under "segmInfoVo", and
 * later field tags fill it, matching names without regard to case. There is no list, so a field
 * tag seen before any ResourceInfo finds segmInfoVo null and throws NullPointerException.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.SegmInfoVo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GuangFangParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Holds the entry that field tags write into; it is the same object stored in the map.
     */
    private SegmInfoVo segmInfoVo;

    public GuangFangParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // nextText leaves the parser on the element's end tag, so each branch consumes its whole
        // element.
        if ("ResultCode".equalsIgnoreCase(localName))
            response.getHashMap().put("ResponseStatus", parser.nextText());
        else if ("Message".equalsIgnoreCase(localName))
            response.getHashMap().put("message", parser.nextText());
        else if ("ResourceInfo".equalsIgnoreCase(localName)) {
            // A second ResourceInfo replaces the map entry. Only the last one stays in the
            // response, and fields read after it go to the new object.
            segmInfoVo = new SegmInfoVo();
            response.getHashMap().put("segmInfoVo", segmInfoVo);
        } else if ("IsValid".equalsIgnoreCase(localName))
            segmInfoVo.setIsValid(parser.nextText());
        else if ("SegmId".equalsIgnoreCase(localName))
            segmInfoVo.setSegmId(parser.nextText());
        else if ("SegmType".equalsIgnoreCase(localName))
            segmInfoVo.setSegmType(parser.nextText());
        else if ("ParentSegmId".equalsIgnoreCase(localName))
            segmInfoVo.setParentSegmId(parser.nextText());
        else if ("RegionId".equalsIgnoreCase(localName))
            segmInfoVo.setRegionId(parser.nextText());
        else if ("RegionNo".equalsIgnoreCase(localName))
            segmInfoVo.setRegionNo(parser.nextText());
        else if ("SegmName".equalsIgnoreCase(localName))
            segmInfoVo.setSegmName(parser.nextText());
        else if ("StandName".equalsIgnoreCase(localName))
            segmInfoVo.setStandName(parser.nextText());
        else if ("Status".equalsIgnoreCase(localName))
            segmInfoVo.setStatus(parser.nextText());
        else if ("frequency".equalsIgnoreCase(localName))
            segmInfoVo.setFrequency(parser.nextText());
        else if ("AccessWay".equalsIgnoreCase(localName))
            segmInfoVo.setAccessWay(parser.nextText());
        else if ("Score".equalsIgnoreCase(localName))
            segmInfoVo.setScore(parser.nextText());
        else if ("AccessRate".equalsIgnoreCase(localName))
            segmInfoVo.setAccessRate(parser.nextText());
    }

}
