/*
 * Reads a resource-list reply into the BaseWsResponse map. ResultCode text is stored under
 * "ResponseStatus", not "status", and Message text under "message". ResourceList puts a new list
 * under "segmInfoVoList". Each ResourceInfo appends a SegmInfoVo that the following field tags
 * fill through the shared segmInfoVo field. A ResourceInfo before ResourceList, or a field tag
 * before ResourceInfo, hits a null field and throws NullPointerException.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.SegmInfoVo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Guang3Parser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * The same object is held in the map, so entries appended after the put appear in the
     * response.
     */
    private List<SegmInfoVo> segmInfoVoList;
    /**
     * Field tags go to the latest ResourceInfo: a SegmName after the third ResourceInfo sets the
     * third entry.
     */
    private SegmInfoVo segmInfoVo;

    public Guang3Parser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // All tag names here match ignoring case, so "Frequency" also reaches the "frequency"
        // branch.
        if ("ResultCode".equalsIgnoreCase(localName))
            response.getHashMap().put("ResponseStatus", parser.nextText());
        else if ("Message".equalsIgnoreCase(localName))
            response.getHashMap().put("message", parser.nextText());
        else if ("ResourceList".equalsIgnoreCase(localName)) {
            // A second ResourceList replaces the map entry with an empty list, dropping the
            // entries read so far.
            segmInfoVoList = new ArrayList<SegmInfoVo>();
            response.getHashMap().put("segmInfoVoList", segmInfoVoList);
        } else if ("ResourceInfo".equalsIgnoreCase(localName)) {
            segmInfoVo = new SegmInfoVo();
            segmInfoVoList.add(segmInfoVo);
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
