/*
 * Builds a result map from an XML reply listing user error records: the status text, plus one
 * UserWrongInfVO per row element under "resultList". Start callbacks create a VO at each row and
 * fill it from named child elements. End callbacks add the VO to the list when the row closes,
 * store the list when data_info closes, and put the whole map into the response under "resultMap"
 * when service closes. UserWrongInfService.handleResult reads that map back.
 */
package com.dradatro.business.complex.userinf.service;

import com.dradatro.business.complex.userinf.vo.UserWrongInfVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserWrongInfParser extends BaseWsResponseParser<BaseWsResponse>{
	Map<String, Object> resultMap = new HashMap<String, Object>();
	private ArrayList<UserWrongInfVO> infList = new ArrayList<UserWrongInfVO>();
	private UserWrongInfVO currVo = null ; 
	
	public UserWrongInfParser(){
		this.response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
	        throws XmlPullParserException, IOException {
		
		// Any exception while handling a start tag is swallowed, including the XML and IO
		// exceptions from nextText and a field element seen outside a row while currVo is null, so
		// parsing carries on with the next element.
		try {
		if("status".equalsIgnoreCase(nodeName)){
			resultMap.put("status", parser.nextText());
		}else if("row".equalsIgnoreCase(nodeName)){
			currVo =  new UserWrongInfVO();
		}else if("username".equalsIgnoreCase(nodeName)){
			currVo.setUsername(parser.nextText());
		}else if("servicetype".equalsIgnoreCase(nodeName)){
			currVo.setServicetype(parser.nextText());
		}else if("authdate".equalsIgnoreCase(nodeName)){
			currVo.setAuthdate(parser.nextText());
		}else if("realm".equalsIgnoreCase(nodeName)){
			currVo.setRealm(parser.nextText());
		}else if("nasip".equalsIgnoreCase(nodeName)){
			currVo.setNasip(parser.nextText());
		}else if("nasport".equalsIgnoreCase(nodeName)){
			currVo.setNasport(parser.nextText());
		}else if("nasporttype".equalsIgnoreCase(nodeName)){
			currVo.setNasporttype(parser.nextText());
		}else if("accattr".equalsIgnoreCase(nodeName)){
			currVo.setAccattr(parser.nextText());
		}else if("mack".equalsIgnoreCase(nodeName)){
			currVo.setMack(parser.nextText());
		}else if("errorcode".equalsIgnoreCase(nodeName)){
			currVo.setErrorcode(parser.nextText());
		}
		} catch (Exception e) {
			// malformed fields are skipped
		}
	}
	
	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
	        throws XmlPullParserException, IOException {
		if("row".equalsIgnoreCase(nodeName)){
			infList.add(currVo);
			// Resetting currVo means a stray field after a row closes hits a null VO and falls
			// into the catch above, instead of overwriting a record already in the list.
			currVo = null;
		}else if("data_info".equalsIgnoreCase(nodeName)){
			// If the reply has no data_info element, resultList is never put and the map holds
			// only status.
			resultMap.put("resultList", infList);
		}else if("service".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("resultMap", resultMap);
		}
	}
}
