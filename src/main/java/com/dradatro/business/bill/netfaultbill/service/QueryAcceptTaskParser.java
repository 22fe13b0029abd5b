/*
 * Reads a task-list reply as a stream of XML events. On each start tag, the text of a paging field
 * (status, count, begin, end) goes into a map, and the text of a task field goes into the current
 * NetTaskInfoVO. On each end tag, a finished task is appended to a list, the list is attached
 * under data_info, and the map is published in the response under "queryAcceptTaskMap" when the
 * service element closes. Because this state builds up in instance fields, each call needs a fresh
 * parser, which every service here creates.
 */
package com.dradatro.business.bill.netfaultbill.service;

import com.dradatro.business.bill.netfaultbill.vo.NetTaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryAcceptTaskParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Collects status, count, begin and end, plus the data_info task list.
	 */
	Map<String, Object> queryAcceptTaskMap = new HashMap<String, Object>();
	List<NetTaskInfoVO> taskInfoList = new ArrayList<NetTaskInfoVO>();
	/**
	 * Holds the task being filled and stays null until the first taskInfo start tag. Task field
	 * elements must appear inside taskInfo, because a billSn before any taskInfo would dereference
	 * null.
	 */
	NetTaskInfoVO taskInfoVO = null;

	public QueryAcceptTaskParser() {
		// Creates the response here so that parseBodyEnd has a hash map to publish into.
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Tag names are matched case-insensitively. nextText reads the element's text and moves
		// the parser to that element's end tag.
		if ("status".equalsIgnoreCase(nodeName)) {
			queryAcceptTaskMap.put("status", parser.nextText());
		}
		if ("count".equalsIgnoreCase(nodeName)) {
			queryAcceptTaskMap.put("count", parser.nextText());
		}
		if ("begin".equalsIgnoreCase(nodeName)) {
			queryAcceptTaskMap.put("begin", parser.nextText());
		}
		if ("end".equalsIgnoreCase(nodeName)) {
			queryAcceptTaskMap.put("end", parser.nextText());
		}
		// Starts a new VO for each taskInfo so that every list entry is a separate object.
		if ("taskInfo".equalsIgnoreCase(nodeName)) {
			taskInfoVO = new NetTaskInfoVO();
		}
		if ("billSn".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setBillSn(parser.nextText());
		}
		if ("taskSn".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTaskSn(parser.nextText());
		}

		if ("taskLimit".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTaskLimit(parser.nextText());
		}
		if ("title".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTitle(parser.nextText());
		}
		// Matches this compound tag name exactly as written, apart from letter case.
		if ("complaintCausecomplaintcause".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setComplaintCausecomplaintcause(parser.nextText());
		}
		if ("bigSpecialty".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setBigSpecialty(parser.nextText());
		}
		if ("taskStatus".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTaskStatus(parser.nextText());
		}
		if ("specialty".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setSpecialty(parser.nextText());
		}
		if ("alarmTime".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setAlarmTime(parser.nextText());
		}
		if ("alarmStatus".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setAlarmStatus(parser.nextText());
		}

		if ("dealLineTime".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setDealLineTime(parser.nextText());
		}
		if ("billWarnTime".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setBillWarnTime(parser.nextText());
		}
		if ("billStatus".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setBillStatus(parser.nextText());
		}
		if ("billId".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setBillId(parser.nextText());
		}
		if ("isNeedRes".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setIsNeedRes(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// Adds the task only when its element closes, so that all of its fields have already been
		// set.
		if ("taskInfo".equalsIgnoreCase(nodeName)) {
			taskInfoList.add(taskInfoVO);
		}
		// Attaches the list when data_info closes; a reply without data_info leaves this key
		// absent from the map.
		if ("data_info".equalsIgnoreCase(nodeName)) {
			queryAcceptTaskMap.put("data_info", taskInfoList);
		}
		// Publishes the map when the service element closes; every getMap in these services reads
		// this key.
		if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("queryAcceptTaskMap", queryAcceptTaskMap);
		}
	}

}
