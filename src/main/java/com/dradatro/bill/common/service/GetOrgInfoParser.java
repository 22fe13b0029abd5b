/*
 * Turns an XML web-service reply into a BaseWsResponse, keeping the result code under "status",
 * the message under "message" and a list of OrgInfoVO under "orgInfoList". Tags come in one at a
 * time through parseBodyStart. OrgList creates the list and each OrgInfo appends a fresh entry.
 * The org id, name, type, parent id, parent name and tree code tags then set fields on the entry
 * appended last.
 */
package com.dradatro.bill.common.service;

import com.dradatro.bill.common.vo.OrgInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetOrgInfoParser extends BaseWsResponseParser<BaseWsResponse> {

	private OrgInfoVO orgInfoVO;
	private List<OrgInfoVO> orgInfoList;
	
	public GetOrgInfoParser() {
		response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(tagName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("OrgList".equalsIgnoreCase(tagName)) {
			// The list goes into the map as soon as it is created, so entries appended later are
			// seen through the same reference. A second OrgList tag would replace the mapped list
			// with an empty one.
			orgInfoList = new ArrayList<OrgInfoVO>();
			response.getHashMap().put("orgInfoList", orgInfoList);
		}
		
		// The field tags below write to orgInfoVO, so each must come after an OrgInfo tag in the
		// reply.
		if ("OrgInfo".equalsIgnoreCase(tagName)) {
			orgInfoVO = new OrgInfoVO();
			orgInfoList.add(orgInfoVO);
		} else if ("OrgId".equalsIgnoreCase(tagName)) {
			orgInfoVO.setOrgId(parser.nextText());
		} else if ("OrgName".equalsIgnoreCase(tagName)) {
			orgInfoVO.setOrgName(parser.nextText());
		} else if ("OrgType".equalsIgnoreCase(tagName)) {
			orgInfoVO.setOrgType(parser.nextText());
		} else if ("ParentOrgId".equalsIgnoreCase(tagName)) {
			orgInfoVO.setParentOrgId(parser.nextText());
		} else if ("ParentOrgName".equalsIgnoreCase(tagName)) {
			orgInfoVO.setParentOrgName(parser.nextText());
		} else if ("TreeCode".equalsIgnoreCase(tagName)) {
			orgInfoVO.setTreeCode(parser.nextText());
		} 
	}
}
