/*
 * Turns a web-service XML reply into a list of RelateCodeVO objects stored in the response map
 * under "relateList". The two pull-parser callbacks share two fields: each SaRelateCode start
 * creates a fresh VO, its child elements fill it, its end appends it to the list, and the closing
 * service element publishes the list.
 */
package com.dradatro.business.complex.userinf.service;

import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/***
 * 获取所有关联码
 */
public class UserRelateCodeParser extends BaseWsResponseParser<BaseWsResponse>{
	/**
	 * Entries accumulate across the whole parse and are never cleared, so reusing one instance for
	 * a second reply would keep the first reply's codes.
	 */
	List<RelateCodeVO> relateList = new ArrayList<RelateCodeVO>();
	RelateCodeVO resultVo = null;
	
	public UserRelateCodeParser(){
		this.response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
	        throws XmlPullParserException, IOException {
		if("SaRelateCode".equalsIgnoreCase(nodeName)){
			resultVo = new RelateCodeVO();
		}else if("relateCode".equalsIgnoreCase(nodeName)){
			// Child elements must come inside an SaRelateCode element, because resultVo is only
			// created at that element's start.
			resultVo.setRelateCode(parser.nextText());
		}else if("nativenetId".equalsIgnoreCase(nodeName)){
			resultVo.setNativenetId(parser.nextText());
		}else if("productSpecialty".equalsIgnoreCase(nodeName)){
			resultVo.setProductSpecialty(parser.nextText());
		}
	}
	
	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
	        throws XmlPullParserException, IOException {
		if("SaRelateCode".equalsIgnoreCase(nodeName)){
			relateList.add(resultVo);
		}else if("service".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("relateList", relateList);
		}
	}
}
