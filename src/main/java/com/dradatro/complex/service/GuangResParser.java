/*
 * Reads an XML reply body into a BaseWsResponse: the result code and message go into its hash map
 * as text, and each LightInfo element becomes a SegmInfoVo appended to a list kept in that map.
 * parseBodyStart handles one element name per call and keeps the open list and record in fields,
 * so each field value lands in the record opened last.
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

public class GuangResParser  extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Both stay null until LightList and LightInfo have been seen, so in the reply those elements
	 * must come before the records and fields they hold.
	 */
	private List<SegmInfoVo> segmInfoVoList;
	private SegmInfoVo segmInfoVo;
	public GuangResParser(){
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {

		if ("ResultCode".equalsIgnoreCase(localName)) {
			response.getHashMap().put("ResponseStatus", parser.nextText());
		} else if ("Message".equalsIgnoreCase(localName)) {
			response.getHashMap().put("message", parser.nextText());
		}else if ("LightList".equalsIgnoreCase(localName)) {
			// There is no nextText for a container: the parser stays on the LightList start tag,
			// so its children arrive in later calls. The list is stored empty and filled in place,
			// and a repeated LightList puts a new list under the same key.
			segmInfoVoList = new ArrayList<SegmInfoVo>();
			response.getHashMap().put("segmInfoVoList",
					segmInfoVoList);
		} else if ("LightInfo".equalsIgnoreCase(localName)) {
			segmInfoVo = new SegmInfoVo();
			segmInfoVoList.add(segmInfoVo);
		} else	if ("SegmId".equalsIgnoreCase(localName)) {
			segmInfoVo.setSegmId(parser.nextText());
		} else	if ("SegmType".equalsIgnoreCase(localName)) {
			segmInfoVo.setSegmType(parser.nextText());
		} else	if ("IsValid".equalsIgnoreCase(localName)) {
			segmInfoVo.setIsValid(parser.nextText());
		} else	if ("ParentSegmId".equalsIgnoreCase(localName)) {
			segmInfoVo.setParentSegmId(parser.nextText());
		} else	if ("RegionId".equalsIgnoreCase(localName)) {
			segmInfoVo.setRegionId(parser.nextText());
		} else	if ("RegionNo".equalsIgnoreCase(localName)) {
			segmInfoVo.setRegionNo(parser.nextText());
		} else	if ("SegmName".equalsIgnoreCase(localName)) {
			segmInfoVo.setSegmName(parser.nextText());
		} else	if ("StandName".equalsIgnoreCase(localName)) {
			segmInfoVo.setStandName(parser.nextText());
		} else	if ("Status".equalsIgnoreCase(localName)) {
			segmInfoVo.setStatus(parser.nextText());
		} else	if ("frequency".equalsIgnoreCase(localName)) {
			segmInfoVo.setFrequency(parser.nextText());
		} else	if ("AccessWay".equalsIgnoreCase(localName)) {
			segmInfoVo.setAccessWay(parser.nextText());
		} else	if ("Score".equalsIgnoreCase(localName)) {
			segmInfoVo.setScore(parser.nextText());
		} else	if ("AccessRate".equalsIgnoreCase(localName)) {
			segmInfoVo.setAccessRate(parser.nextText());
		} 
	}
}
