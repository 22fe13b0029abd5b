/*
 * Reads the body of a web-service reply into a BaseWsResponse map. The return code goes under
 * "status" and the message under "message". Each ResInfo element becomes a ResInfoVO, which is
 * appended to the list stored under "resInfoList".
 */
package com.dradatro.reschange.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.reschange.vo.ResInfoVO;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetResInfoParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Holds the record being filled now; later ResId, ResCode, ResName and ResType text goes into
	 * it until the next ResInfo replaces it.
	 */
	private ResInfoVO resInfoVO;
	private ArrayList<ResInfoVO> resInfoList = null;

	public GetResInfoParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// nextText returns the element's text and leaves the parser on that element's end tag.
		if ("ReturnCode".equalsIgnoreCase(localName)) {
			this.response.getHashMap().put("status", parser.nextText());
		}

		if ("Message".equalsIgnoreCase(localName)) {
			this.response.getHashMap().put("message", parser.nextText());
		}
		
		else if ("ResList".equalsIgnoreCase(localName)) {
			// The list goes into the map as soon as it is made, so records added later show up
			// without another put.
			this.resInfoList = new ArrayList<ResInfoVO>();
			this.response.getHashMap().put("resInfoList", this.resInfoList);
		}
		
		else if ("ResInfo".equalsIgnoreCase(localName)) {
			// A ResList must come first, since only that branch creates the list.
			this.resInfoVO = new ResInfoVO();
			this.resInfoList.add(this.resInfoVO);
		}
		
		else if ("ResId".equalsIgnoreCase(localName)) {
			this.resInfoVO.setResId(parser.nextText());
		}
		
		else if ("ResCode".equalsIgnoreCase(localName)) {
			this.resInfoVO.setResCode(parser.nextText());
		}
		
		else if ("ResName".equalsIgnoreCase(localName)) {
			this.resInfoVO.setResName(parser.nextText());
		}
		
		else if ("ResType".equalsIgnoreCase(localName)) {
			this.resInfoVO.setResType(parser.nextText());
		}
	}

}
