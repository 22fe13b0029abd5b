/*
 * Turns the body of an ITV user-info XML reply into a result map held in the response.
 * parseBodyStart runs on each opening tag: a status tag's text is stored under "status", an
 * IdsUserPwdResetRsp tag creates a fresh ItvUserInfVO, and each known field tag copies its text
 * into that object. parseBodyEnd files the object under "resultVo" when data_info closes, and
 * hands the whole map to the response when service closes. Because the map and the object are held
 * across calls, one instance serves one reply.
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

/*
 * ITV用户信息查询
 */
public class ItvUserInfParser extends BaseWsResponseParser<BaseWsResponse>{
	
	/**
	 * Built only when the IdsUserPwdResetRsp tag opens. Field tags that arrive before that tag
	 * would call a setter on null.
	 */
	private ItvUserInfVO itvUserInfVO=null;
	/**
	 * Collects "status" and "resultVo" across both callbacks. ItvUserInfService reads it back
	 * under the "resultMap" key.
	 */
	Map<String, Object> resultMap = new HashMap<String, Object>();
	
	public ItvUserInfParser(){
		// The inherited response is created here so that parseBodyEnd has a hash map to publish
		// the result into.
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
		 // Tag names match without regard to case, and nextText consumes the element's text, so
		 // <status>200 OK</status> stores "200 OK".
		 if("status".equalsIgnoreCase(tagName)){
			resultMap.put("status", parser.nextText());
		 }else if("IdsUserPwdResetRsp".equalsIgnoreCase(tagName)){
			 itvUserInfVO=new ItvUserInfVO();
		 }else if("activation".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setActivation(parser.nextText());
		 }else if("activationTime".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setActivationTime(parser.nextText());
		 }else if("areano".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setAreano(parser.nextText());
		 }else if("createTime".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setCreateTime(parser.nextText());
		 }else if("currentation".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setCurrentation(parser.nextText());
		 }else if("expireTime".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setExpireTime(parser.nextText());
		 }else if("limitation".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setLimitation(parser.nextText());
		 }else if("productID".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setProductID(parser.nextText());
		 }else if("radiusAccount".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setRadiusAccount(parser.nextText());
		 }else if("radiusAccountIp".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setRadiusAccountIp(parser.nextText());
		 }else if("userAgent".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setUserAgent(parser.nextText());
		 }else if("userID".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setUserID(parser.nextText());
		 }else if("userState".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setUserState(parser.nextText());
		 }else if("terminalCount".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setTerminalCount(parser.nextText());
		 }else if("radiusAccountIp".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setRadiusAccountIp(parser.nextText());
		 }else if("stbID".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setStbID(parser.nextText());
		 }else if("areaName".equalsIgnoreCase(tagName)){
			 itvUserInfVO.setAreaName(parser.nextText());
		 }
	}

	@Override
	public void parseBodyEnd(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("data_info".equalsIgnoreCase(tagName)) {
			// If data_info closes before any IdsUserPwdResetRsp tag has opened, the stored value
			// is null.
			resultMap.put("resultVo", itvUserInfVO);
		}else if("service".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("resultMap", resultMap);
		}
	}

}
