/*
 * Reads a topic-search XML reply into a list of TopicVO objects. Each "row" start replaces topicVO
 * with a new object, the field tags up to the row's end set its values, and the end tag appends it
 * to topiclist. The end of "data_info" stores the finished list under "topiclist"; "result_flag",
 * the first "result" and the first "total" text are stored alongside it.
 */
package com.dradatro.bbs.service;

import com.dradatro.bbs.vo.TopicVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchIndexTopicParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * The map gets this very list, not a copy, so it reflects every row added to it.
	 */
	List<TopicVO> topiclist = new ArrayList<TopicVO>();
	private TopicVO topicVO;
	public SearchIndexTopicParser(){
		response = new BaseWsResponse();
	}
	@Override
	public void parseBodyStart(String qName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("result_flag".equalsIgnoreCase(qName)) {
			response.getHashMap().put("result_flag", parser.nextText());
		} else if ("result".equalsIgnoreCase(qName)) {
			// "result" keeps its first text only, while "result_flag" above is replaced on each
			// occurrence.
			if (response.getHashMap().get("result") == null) {
				response.getHashMap().put("result", parser.nextText());
			}
		}else if ("total".equalsIgnoreCase(qName)) {
			if (response.getHashMap().get("total") == null) {
				 // Stored as text; callers must convert it themselves if they need a number.
				 response.getHashMap().put("total", parser.nextText());
			}
		}
		else if ("row".equalsIgnoreCase(qName)) {
			topicVO = new TopicVO();
		}
		else if ("boardId".equalsIgnoreCase(qName)) {
			// Relies on a preceding "row" start; otherwise topicVO is null and this throws
			// NullPointerException.
			topicVO.setBoardId(parser.nextText());
		}
		else if ("topicId".equalsIgnoreCase(qName)) {
			topicVO.setTopicId(parser.nextText());
		}
		else if ("title".equalsIgnoreCase(qName)) {
			topicVO.setTitle(parser.nextText());
		}
		else if ("userId".equalsIgnoreCase(qName)) {
			topicVO.setUserId(parser.nextText());
		}
		else if ("userName".equalsIgnoreCase(qName)) {
			topicVO.setUserName(parser.nextText());
		}
		else if ("visitTotal".equalsIgnoreCase(qName)) {
			// Counts must be integer text: "42" gives 42, while "" or "n/a" throws
			// NumberFormatException.
			topicVO.setVisitTotal(Integer.parseInt(parser.nextText()));
		}
		else if ("revertTotal".equalsIgnoreCase(qName)) {
			topicVO.setRevertTotal(Integer.parseInt(parser.nextText()));
		}
		else if ("content".equalsIgnoreCase(qName)) {
			topicVO.setContent(parser.nextText());
		}
		else if ("lastRetime".equalsIgnoreCase(qName)) {
			// lastRetime 不解析
		}
		else if ("createTime".equalsIgnoreCase(qName)) {
			// createTime 不解析
		}
		else if ("isExcellence".equalsIgnoreCase(qName)) {
			topicVO.setIsExcellence(parser.nextText());
		}
		else if ("isTop".equalsIgnoreCase(qName)) {
			topicVO.setIsTop(parser.nextText());
		}
		else if ("isLock".equalsIgnoreCase(qName)) {
			topicVO.setIsLock(parser.nextText());
		}
		else if ("isAttachment".equalsIgnoreCase(qName)) {
			topicVO.setIsAttachment(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String qName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("row".equalsIgnoreCase(qName)) {
			// Appended only when the row closes, so the stored values are complete.
			topiclist.add(topicVO);
		}
		else if ("data_info".equalsIgnoreCase(qName)) {
			// If "data_info" never closes, no "topiclist" key is set.
			response.getHashMap().put("topiclist", topiclist);
		}
	}

	
}
