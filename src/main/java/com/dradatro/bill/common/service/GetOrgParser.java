/*
 * Parses the same org-list reply shape as GetOrgInfoParser, but into OrgVO entries. Each entry is
 * stamped with the id of the user in Session when it is created. Unlike that parser, the list is
 * put into the response map only when the closing SERVICE tag is reached, under "orgList". If no
 * OrgList tag appears, the value stored is null.
 */
package com.dradatro.bill.common.service;

import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.system.Session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetOrgParser extends BaseWsResponseParser<BaseWsResponse> {

	private OrgVO orgVO;
	private List<OrgVO> orgList;
	
	public GetOrgParser() {
		response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("OrgList".equalsIgnoreCase(tagName)) {
			// The list is not put in the map here; parseBodyEnd does that at the closing SERVICE
			// tag.
			orgList = new ArrayList<OrgVO>();
		}
		
		if ("OrgInfo".equalsIgnoreCase(tagName)) {
			orgVO = new OrgVO();
			//加上被查询的用户ID
			orgVO.setUserId(Session.currUserVO.userId);
			// Session.currUserVO must be set before parsing, because each OrgInfo tag reads its
			// userId.
			orgList.add(orgVO);
		} else if ("OrgId".equalsIgnoreCase(tagName)) {
			orgVO.setOrgId(parser.nextText());
		} else if ("OrgName".equalsIgnoreCase(tagName)) {
			orgVO.setOrgName(parser.nextText());
		} else if ("OrgType".equalsIgnoreCase(tagName)) {
			orgVO.setOrgType(parser.nextText());
		} else if ("ParentOrgId".equalsIgnoreCase(tagName)) {
			orgVO.setParentOrgId(parser.nextText());
		} else if ("ParentOrgName".equalsIgnoreCase(tagName)) {
			orgVO.setParentOrgName(parser.nextText());
		} else if ("TreeCode".equalsIgnoreCase(tagName)) {
			orgVO.setTreeCode(parser.nextText());
		} 
	}
	
	@Override
	public void parseBodyEnd(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Storing happens only on the end of SERVICE, so a reply cut off before that tag leaves
		// "orgList" out of the map.
		if ("SERVICE".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("orgList", orgList);
		}
	}
}
