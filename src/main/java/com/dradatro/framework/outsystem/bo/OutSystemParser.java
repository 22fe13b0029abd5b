/*
 * Pull-parser callbacks that build the external-system list from a service response. Each "item"
 * start tag creates a new OutSystemVO, and the child tags fill its fields from their text. The
 * "item" end tag appends the VO to the list, and the "service" end tag stores the list under
 * "outSystemList" in the response map, the key that OutSystemBO reads.
 */
package com.dradatro.framework.outsystem.bo;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.outsystem.vo.OutSystemVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OutSystemParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * A single list collects every item and is placed in the response map as that same object.
	 */
	private final List<OutSystemVO> outSystemList = new ArrayList<OutSystemVO>();
	private OutSystemVO vo = null;
	
	public OutSystemParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Field tags are written into the VO from the most recent "item" start tag, so they rely
		// on coming after one. Tags not listed here are ignored.
		if("item".equalsIgnoreCase(nodeName)) {
			vo = new OutSystemVO();
		} else if("systemCode".equalsIgnoreCase(nodeName)) {
			vo.systemCode = parser.nextText();
		} else if("systemName".equalsIgnoreCase(nodeName)) {
			vo.systemName = parser.nextText();
		}else if("parameter".equalsIgnoreCase(nodeName)) {
			vo.parameter = parser.nextText();
		}  else if("downloadUrl".equalsIgnoreCase(nodeName)) {
			vo.downloadUrl = parser.nextText();
		} else if("uri".equalsIgnoreCase(nodeName)) {
			vo.uri = parser.nextText();
		} else if("isValid".equalsIgnoreCase(nodeName)) {
			vo.isValid = parser.nextText();
		} 
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if("item".equalsIgnoreCase(nodeName)) {
			outSystemList.add(vo);
		} else if("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("outSystemList", outSystemList);
		}
	}
}
