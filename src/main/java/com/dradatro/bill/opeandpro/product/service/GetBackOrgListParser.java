/*
 * Turns a web-service XML reply into a BaseWsResponse whose hash map holds the result code under
 * "status", the message under "message" and a list of TaskInfoVO under "taskInfoVOList". Element
 * names are matched ignoring case. A TaskInfoList element opens the list, each TaskInfo appends a
 * new entry, and the task fields that follow fill the most recent entry.
 */
package com.dradatro.bill.opeandpro.product.service;

import com.dradatro.bill.opeandpro.product.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName: GetBackOrgListParser
 *
 */
public class GetBackOrgListParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * These two fields keep their values between calls, so TaskInfoList must come before any
	 * TaskInfo, and a TaskInfo before its child fields, or there is no list or entry to write to.
	 */
	private List<TaskInfoVO> taskInfoVOList;
	private TaskInfoVO taskInfoVO;

	public GetBackOrgListParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("ResultCode".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("status", parser.nextText());
		} else if ("Message".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("message", parser.nextText());
		} else if ("TaskInfoList".equalsIgnoreCase(nodeName)) {
			taskInfoVOList = new ArrayList<TaskInfoVO>();
			// The map holds this same list object, so entries added by later TaskInfo elements
			// show up under this key.
			response.getHashMap().put("taskInfoVOList", taskInfoVOList);
		} else if ("TaskInfo".equalsIgnoreCase(nodeName)) {
			taskInfoVO = new TaskInfoVO();
			taskInfoVOList.add(taskInfoVO);
		} else if ("TaskId".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setTaskId(parser.nextText());
		} else if ("RepairDept".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairDept(parser.nextText());
		} else if ("RepairPost".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairPost(parser.nextText());
		} else if ("RepairOper".equalsIgnoreCase(nodeName)) {
			taskInfoVO.setRepairOper(parser.nextText());
		}
	}
}
