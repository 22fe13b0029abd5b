/*
 * Builds a list of organisations from a reply. Results starts the list, each Row appends an OrgVO,
 * and the field tags fill the latest entry. The list is published under "orgList" only when
 * Results closes.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.system.Session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetOrgParser extends BaseWsResponseParser<BaseWsResponse> {
	private List<OrgVO> orgList;
	private OrgVO orgVO;

	public GetOrgParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// ResultCode,MESSAGE,Results/Row/OrgId/OrgName/OrgType/ParentOrgId/TreeCode
		if ("ResultCode".equalsIgnoreCase(name)) {
			// Status and message go straight into the map, unlike the list, which waits for the
			// closing Results tag.
			response.getHashMap().put("status", parser.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("Results".equalsIgnoreCase(name)) {
			orgList = new ArrayList<OrgVO>();
		} else if ("Row".equalsIgnoreCase(name)) {
			orgVO = new OrgVO();
			// Each row gets a new random record id and is tied to the user logged in when the
			// reply is parsed.
			orgVO.recordId = UUID.randomUUID().toString();
			// Session.currUserVO must be set before parsing, because it is read once for every
			// Row.
			orgVO.userId = Session.currUserVO.userId;
			orgList.add(orgVO);
		} else if ("OrgId".equalsIgnoreCase(name)) {
			orgVO.orgId = parser.nextText();
		} else if ("OrgName".equalsIgnoreCase(name)) {
			orgVO.orgName = parser.nextText();
		} else if ("OrgType".equalsIgnoreCase(name)) {
			orgVO.orgType = parser.nextText();
		} else if ("ParentOrgId".equalsIgnoreCase(name)) {
			orgVO.parentId = parser.nextText();
		} else if ("TreeCode".equalsIgnoreCase(name)) {
			orgVO.treeCode = parser.nextText();
		}
	}

	@Override
	public void parseBodyEnd(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// If the reply has no Results element, the map has no "orgList" key.
		if ("Results".equalsIgnoreCase(name)) {
			response.getHashMap().put("orgList", orgList);
		}
	}

}
