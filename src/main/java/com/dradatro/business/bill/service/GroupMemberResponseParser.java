/*
 * Parses the group member reply into GroupMemberVO objects and a small summary map. Start tags
 * record status as state and result as count, open the list, and fill each member's userId,
 * userName and loginName. Each userVO end tag appends the member, and the service end tag
 * publishes GroupMemberList and GroupMemberMap.
 */
package com.dradatro.business.bill.service;

import com.dradatro.business.bill.vo.GroupMemberVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 成员名单Dictionary
 */
public class GroupMemberResponseParser extends BaseWsResponseParser<BaseWsResponse> {
	private List<GroupMemberVO> groupMemberList = null;
	private GroupMemberVO groupMemberVO = null;
	Map<String,String> groupMemberMap = null;
	public GroupMemberResponseParser() {
		response = new BaseWsResponse();
		groupMemberMap = new HashMap<String,String>();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

		if ("status".equalsIgnoreCase(nodeName)) {
			groupMemberMap.put("state", parser.nextText());
		} else if ("result".equalsIgnoreCase(nodeName)) {
			groupMemberMap.put("count", parser.nextText());
		} else if ("userVOs".equalsIgnoreCase(nodeName)) {
			groupMemberList = new ArrayList<GroupMemberVO>();
		} else if ("userVO".equals(nodeName)) {
			groupMemberVO = new GroupMemberVO();
		} else if ("userId".equals(nodeName)){
			groupMemberVO.setUserId(parser.nextText());
		} else if ("userName".equals(nodeName)){
			groupMemberVO.setUserName(parser.nextText());
		} else if ("loginName".equals(nodeName)){
			groupMemberVO.setLoginName(parser.nextText());
		}

	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("userVO".equalsIgnoreCase(nodeName)) {
			groupMemberList.add(groupMemberVO);
		}
		// GroupMemberList is null here if no userVOs element was seen, and
		// GroupChangeDispatchService then shows nothing.
		if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("GroupMemberList", groupMemberList);
			response.getHashMap().put("GroupMemberMap", groupMemberMap);
		}
	}
}
