/*
 * Parses the radius user-info reply that adds access and bandwidth details to an ITV user lookup.
 * It keeps a status and an ItvUserInfVO in a map, as ItvUserInfParser does, and copies that map
 * into the response when service closes. Here the object is created by a userInfo tag, and only
 * four fields are read.
 */
package com.dradatro.business.complex.itvuserinf.service;

import com.dradatro.business.complex.itvuserinf.vo.ItvUserInfVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ItvUserInfParser2 extends BaseWsResponseParser<BaseWsResponse>{
	private ItvUserInfVO itvUserInfVO=null;
	Map<String, Object> resultMap = new HashMap<String, Object>();
	
	public ItvUserInfParser2(){
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyEnd(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("data_info".equalsIgnoreCase(tagName)) {
			resultMap.put("resultVo", itvUserInfVO);
		}else if("service".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("resultMap", resultMap);
		}
	}

	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Any exception from reading a tag, including a field tag that comes before userInfo, is
		// printed and not passed on to the caller.
		try {
			if("status".equalsIgnoreCase(tagName)){
				resultMap.put("status", parser.nextText());
			 }else if("userInfo".equalsIgnoreCase(tagName)) {
				this.itvUserInfVO = new ItvUserInfVO();
			 }else if("bindtypeName".equalsIgnoreCase(tagName)) {
				this.itvUserInfVO.setBindtypeName(parser.nextText());
			 }else if("bindattr".equalsIgnoreCase(tagName)) {
				this.itvUserInfVO.setBindattr(parser.nextText());
			 }else if("downbandwidth".equalsIgnoreCase(tagName)) {
				String downbandwidth = parser.nextText();
				// A non-empty value gets a "kb" suffix, so 1024 becomes "1024kb". An empty or null
				// value is stored unchanged.
				this.itvUserInfVO.setDownbandwidth(downbandwidth!=null && !"".equals(downbandwidth)? downbandwidth+"kb":downbandwidth);
			 }else if("upbandwidth".equalsIgnoreCase(tagName)) {
				String upbandwidth = parser.nextText();
				this.itvUserInfVO.setUpbandwidth(upbandwidth!=null && !"".equals(upbandwidth)? upbandwidth+"kb":upbandwidth);
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
