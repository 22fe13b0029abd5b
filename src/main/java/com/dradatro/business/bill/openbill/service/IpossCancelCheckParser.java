/*
 * Copies the text of a rogueonu element, matched case-insensitively, into a VO and stores that VO
 * under IpossCancelMap when the service element ends. All other elements are ignored.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.bill.openbill.vo.IpossCancelCheckVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IpossCancelCheckParser extends BaseWsResponseParser<BaseWsResponse> {
	
	Map<String, String> dataNull;
	
	IpossCancelCheckVO ipossCancelCheckVO;
	/**
	 * The VO is created up front, so the map entry appears even when no rogueonu element arrives;
	 * its field then stays unset.
	 */
	public IpossCancelCheckParser() {
		response = new BaseWsResponse();
		ipossCancelCheckVO = new IpossCancelCheckVO();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		if("rogueonu".equalsIgnoreCase(nodeName)){
			ipossCancelCheckVO.setRogueOnu(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		if("service".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("IpossCancelMap", ipossCancelCheckVO);
		}

	}

}
