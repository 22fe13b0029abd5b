/*
 * Builds a list of RelateCodeVO from a pull-parsed web service reply. Each SaRelateCode start tag
 * opens a new object, child tags fill its fields from their text, and the matching end tag appends
 * it. At the closing service tag the list is put in the response map under "relateCodeList", where
 * RelateCodeService reads it.
 */
package com.dradatro.business.complex.line.service;

import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RelateCodeParser extends BaseWsResponseParser<BaseWsResponse>{
	
	/**
	 * Child tags are expected only inside an SaRelateCode element, which sets this first.
	 */
	RelateCodeVO resultVo = null;
	List<RelateCodeVO> relateCodeList = new ArrayList<RelateCodeVO>();

	public RelateCodeParser(){
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Tag names are compared without regard to case; unknown tags are ignored.
		if("SaRelateCode".equalsIgnoreCase(tagName))
			resultVo = new RelateCodeVO();
		else if ("relateCode".equalsIgnoreCase(tagName))
			resultVo.setRelateCode(parser.nextText());
		else if("nativenetId".equalsIgnoreCase(tagName))
			resultVo.setNativenetId(parser.nextText()) ;
		else if("productSpecialty".equalsIgnoreCase(tagName))
			resultVo.setProductSpecialty(parser.nextText()) ;
		else if("faultCode".equalsIgnoreCase(tagName))
			resultVo.setFaultCode(parser.nextText()) ;
		else if("productRelateCode".equalsIgnoreCase(tagName))
			resultVo.setProductRelateCode(parser.nextText()) ;
	}

	@Override
	public void parseBodyEnd(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if("SaRelateCode".equalsIgnoreCase(tagName))
			relateCodeList.add(resultVo) ;
		else if("service".equalsIgnoreCase(tagName)){
			// The list is only published here, so a reply with no closing service tag leaves
			// "relateCodeList" absent from the map.
			response.getHashMap().put("relateCodeList", relateCodeList);
		}
	}
}
