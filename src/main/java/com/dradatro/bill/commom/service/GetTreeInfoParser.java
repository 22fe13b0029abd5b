/*
 * Builds a list of OrgTreeVO entries from a reply. OrgList creates the list and stores it under
 * "orgTreeList" at once. Each OrgInfo appends an entry, and the field tags fill the latest one.
 * RETURNCODE and MESSAGE go to "status" and "message".
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.commom.vo.OrgTreeVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetTreeInfoParser extends BaseWsResponseParser<BaseWsResponse> {
	private List<OrgTreeVO> orgTreeList;
	private OrgTreeVO orgTreeVO;

	public GetTreeInfoParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// RETURNCODE MESSAGE OrgList OrgInfo OrgId OrgName OrgType
		// ParentOrgId ParentOrgName ParentOrgType TreeCode

		if ("RETURNCODE".equalsIgnoreCase(name)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("MESSAGE".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("OrgList".equalsIgnoreCase(name)) {
			orgTreeList = new ArrayList<OrgTreeVO>();
			// The list is stored when OrgList opens, so the map holds the same list object that
			// later entries are added to.
			response.getHashMap().put("orgTreeList", orgTreeList);
		} else if ("OrgInfo".equalsIgnoreCase(name)) {
			orgTreeVO = new OrgTreeVO();
			// Fields read after this tag, up to the next OrgInfo, all go to this entry.
			orgTreeList.add(orgTreeVO);
		} else if ("OrgId".equalsIgnoreCase(name)) {
			// Names are compared whole, ignoring case, so OrgId never matches ParentOrgId or the
			// other Parent tags.
			orgTreeVO.setOrgId(parser.nextText());
		} else if ("OrgName".equalsIgnoreCase(name)) {
			orgTreeVO.setOrgName(parser.nextText());
		} else if ("OrgType".equalsIgnoreCase(name)) {
			orgTreeVO.setOrgType(parser.nextText());
		} else if ("ParentOrgId".equalsIgnoreCase(name)) {
			orgTreeVO.setParentOrgId(parser.nextText());
		} else if ("ParentOrgName".equalsIgnoreCase(name)) {
			orgTreeVO.setParentOrgName(parser.nextText());
		} else if ("ParentOrgType".equalsIgnoreCase(name)) {
			orgTreeVO.setParentOrgType(parser.nextText());
		} else if ("TreeCode".equalsIgnoreCase(name)) {
			orgTreeVO.setTreeCode(parser.nextText());
		}
	}

}
