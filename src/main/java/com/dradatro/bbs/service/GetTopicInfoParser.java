/*
 * Builds one topic and a page of its replies from a topic-detail XML reply. Tags outside rows fill
 * topicVO, which is created at the "topic" start and stored under "topicVO" when that tag ends. On
 * a "row" start the parser walks forward itself to the matching row end, passing each nested start
 * tag to ResponseVOs, so title, content, userId and similar fields inside a row land in that
 * reply's ResponseVO and never reach the topic branches. Replies gather in responselist, stored
 * under "responselist" when responseList ends, and the reply count is kept as text under "total".
 */
package com.dradatro.bbs.service;

import com.dradatro.bbs.vo.AttachmentVO;
import com.dradatro.bbs.vo.ResponseVO;
import com.dradatro.bbs.vo.TopicVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetTopicInfoParser extends BaseWsResponseParser<BaseWsResponse> {

	private TopicVO topicVO;
	private ResponseVO responseVO;
	/**
	 * Null until a responseList or row start creates it; the map receives this same list object.
	 */
	private List<ResponseVO> responselist;
	public GetTopicInfoParser(){
		response = new BaseWsResponse();
	}
	/**
	 * 解析单条回帖信息到ResponseVO
	 */
	private void ResponseVOs(String name, XmlPullParser parser, ResponseVO responseVO) throws XmlPullParserException, IOException {
		// Tags not named here are ignored and leave the parser where it was, so the caller's loop
		// simply steps into them.
		if ("id".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("id") == null) {
				responseVO.setId(parser.nextText());
			}
		}else if ("title".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("title") == null){
				responseVO.setTitle(parser.nextText());
			}
		}else if ("responseTime".equalsIgnoreCase(name)) {
			responseVO.setResponseTime(parser.nextText());
		}else if ("content".equalsIgnoreCase(name)) {
			responseVO.setContent(parser.nextText());
		}else if ("userId".equalsIgnoreCase(name)) {
			responseVO.setUserId(parser.nextText());
		}else if ("userName".equalsIgnoreCase(name)) {
			responseVO.setUserName(parser.nextText());
		}else if ("unitId".equalsIgnoreCase(name)) {
			responseVO.setUnitId(parser.nextText());
		}else if ("unitName".equalsIgnoreCase(name)) {
			responseVO.setUnitName(parser.nextText());
		}
	}
	
	private void AttachmentVOs(String name, XmlPullParser parser, AttachmentVO attachmentVO) throws XmlPullParserException, IOException {
		if ("attachmentId".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("attachmentId") == null) {
				attachmentVO.setAttachmentId(parser.nextText());
			}
		}else if ("fileName".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("fileName") == null){
				attachmentVO.setFileName(parser.nextText());
			}
		}else if ("extendName".equalsIgnoreCase(name)) {
			attachmentVO.setExtendName(parser.nextText());
		}else if ("ftpPath".equalsIgnoreCase(name)) {
			attachmentVO.setFtpPath(parser.nextText());
		}
		
	}
	
	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("result_flag".equalsIgnoreCase(name)) {
			response.getHashMap().put("result_flag", parser.nextText());
		} else if ("result".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("result") == null) {
				// The first "result" text is kept and later ones skipped; "result_flag" above is
				// overwritten each time.
				response.getHashMap().put("result", parser.nextText());
			}
		}else if ("topic".equalsIgnoreCase(name)) { //topicVO
			if (response.getHashMap().get("topic") == null) {
				topicVO = new TopicVO();
			}
		}else if ("boardId".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("boardId") == null) {
				// Topic fields depend on a prior "topic" start; before it topicVO is null and
				// these setters throw NullPointerException.
				topicVO.setBoardId(parser.nextText());
			}
		}else if ("topicId".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("topicId") == null) {
				topicVO.setTopicId(parser.nextText());
			}
		}else if ("title".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("title") == null) {
				topicVO.setTitle(parser.nextText());
			}
		}else if ("visitTotal".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("visitTotal") == null) {
				// parseInt needs plain integer text: "12" gives 12, while empty or non-numeric
				// text throws NumberFormatException and stops the parse.
				topicVO.setVisitTotal(Integer.parseInt(parser.nextText()));
			}
		}else if ("revertTotal".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("revertTotal") == null) {
				topicVO.setRevertTotal(Integer.parseInt(parser.nextText()));
			}
		}else if ("content".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("content") == null) {
				topicVO.setContent(parser.nextText());
			}
		}else if ("lastRetime".equalsIgnoreCase(name)) {
			// lastRetime 不解析
		}else if ("createTime".equalsIgnoreCase(name)) {
			// createTime 不解析
		}else if ("isExcellence".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("isExcellence") == null) {
				topicVO.setIsExcellence(parser.nextText());
			}
		}else if ("isTop".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("isTop") == null) {
				topicVO.setIsTop(parser.nextText());
			}
		}else if ("isLock".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("isLock") == null) {
				topicVO.setIsLock(parser.nextText());
			}
		}else if ("isAttachment".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("isAttachment") == null) {
				topicVO.setIsAttachment(parser.nextText());
			}
		}else if ("userId".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("userId") == null) {
				topicVO.setUserId(parser.nextText());
			}
		}else if ("userName".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("userName") == null) {
				topicVO.setUserName(parser.nextText());
			}
		}
		else if ("responseList".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("responseList") == null) {
				// Starts an empty list for the replies that follow this tag.
				responselist = new ArrayList<ResponseVO>();
			}
		}
		else if ("total".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("total") == null) {
				 response.getHashMap().put("total", parser.nextText());
			}
		}
		else if ("row".equalsIgnoreCase(name)) {
			if (response.getHashMap().get("row") == null) {
				responseVO = new ResponseVO();
				// Creates the list when rows arrive with no responseList start, so adding never
				// hits null.
				if(responselist==null){
					responselist = new ArrayList<ResponseVO>();
				}
				// Added to the list before it is filled; the loop below fills this same object.
				responselist.add(responseVO);
				// Moves past the row's own start tag so the loop begins with its first child
				// event.
				int eventtype = parser.next();
				// Stops at the row's end tag, the name matched case-sensitively here, unlike the
				// equalsIgnoreCase tests elsewhere.
				while (!(eventtype == XmlPullParser.END_TAG && "row".equals(parser.getName()))) {
					switch (eventtype) {
					case XmlPullParser.START_TAG:
						String nodeName  = parser.getName();
						// ResponseVOs reads text with nextText, which leaves the parser on that
						// field's end tag, so the next call to next moves on to the following
						// sibling.
						ResponseVOs(nodeName,parser,responseVO);
						break;
					default :
						break;
					}
					// Only start tags are acted on; text, field end tags and other events are
					// stepped over.
					eventtype = parser.next();
				}
			}
		}
		
	}

	@Override
	public void parseBodyEnd(String qName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("topic".equalsIgnoreCase(qName)) {
			// Stored under "topicVO", not under the tag name "topic".
			response.getHashMap().put("topicVO", topicVO);
		}else if ("responseList".equalsIgnoreCase(qName)) { // responseList
			// Stored under "responselist" with a lower-case l; without a responseList end tag this
			// key is never set, even when rows were parsed.
			response.getHashMap().put("responselist", responselist);
		}
	}

	
}
