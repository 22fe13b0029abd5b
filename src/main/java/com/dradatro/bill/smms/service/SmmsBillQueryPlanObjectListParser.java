/*
 * Parses an XML reply listing plan objects into the response map. Status, message and count are
 * stored as strings, and ITEMLIST creates the list stored under smmsBillObjectInfoVOList. Each
 * ITEM starts an entry, filled by the name, code, address, distance and type tags that follow it.
 * Tag names are compared with equals, so they must match exactly in upper case; a tag such as
 * objectname is ignored.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.bill.smms.vo.SmmsBillObjectInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SmmsBillQueryPlanObjectListParser extends BaseWsResponseParser<BaseWsResponse> {
	
	private SmmsBillObjectInfoVO smmsBillObjectInfoVO;
	
	private List<SmmsBillObjectInfoVO> smmsBillObjectInfoVOList;
	
	public SmmsBillQueryPlanObjectListParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		
		// 返回码
		if ("RETURNCODE".equals(nodeName)) {
			this.response.getHashMap().put("status", xmlParser.nextText());
		} else if ("MESSAGE".equals(nodeName)) {
			this.response.getHashMap().put("message", xmlParser.nextText());

		} else if ("COUNT".equals(nodeName)) {
			this.response.getHashMap().put("count", xmlParser.nextText());
		} else if ("ITEMLIST".equals(nodeName)) {
			smmsBillObjectInfoVOList = new ArrayList<SmmsBillObjectInfoVO>();
			this.response.getHashMap().put("smmsBillObjectInfoVOList", smmsBillObjectInfoVOList);
		} else if ("ITEM".equals(nodeName)) {
			// Each later field tag writes to this newest entry.
			smmsBillObjectInfoVO = new SmmsBillObjectInfoVO();
			smmsBillObjectInfoVOList.add(smmsBillObjectInfoVO);
		} else if ("OBJECTNAME".equals(nodeName)) {
			smmsBillObjectInfoVO.setObjectName(xmlParser.nextText());
		} else if ("OBJECTCODE".equals(nodeName)) {
			smmsBillObjectInfoVO.setObjectCode(xmlParser.nextText());
		} else if ("ADDRESS".equals(nodeName)) {
			smmsBillObjectInfoVO.setAddress(xmlParser.nextText());
		} else if ("DISTANCE".equals(nodeName)) {
			// Distance is kept as the text received, with no numeric parsing.
			smmsBillObjectInfoVO.setDistance(xmlParser.nextText());
		} else if ("OBJECTTYPE".equals(nodeName)) {
			// The OBJECTTYPE text is stored as the type name.
			smmsBillObjectInfoVO.setObjectTypeName(xmlParser.nextText());
		}
		
	}

}
