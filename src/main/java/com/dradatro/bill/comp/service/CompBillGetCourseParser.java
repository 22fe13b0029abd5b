/*
 * Builds a BaseWsResponse from a course-list reply: the RETURNCODE text goes under "status", and
 * each REASONINFO element becomes a CompBillCourseInfoVO filled from its REASONID and REASONNAME
 * and collected in the list stored under "courseList". Tag names are compared case-insensitively.
 */
package com.dradatro.bill.comp.service;

import com.dradatro.bill.comp.vo.CompBillCourseInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** "获取可进行的流程数据"结果解析器实现。 */
public class CompBillGetCourseParser extends BaseWsResponseParser<BaseWsResponse> {

	private List<CompBillCourseInfoVO> courseList;
	private CompBillCourseInfoVO compBillCourseInfoVO;

	public CompBillGetCourseParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser xpp) throws XmlPullParserException, IOException {

		if ("RETURNCODE".equalsIgnoreCase(tag)) {
			response.getHashMap().put("status", xpp.nextText());
		} else if ("RESULTDATA".equalsIgnoreCase(tag)) {
			// The list is put in the map at once and filled later through the same reference, so
			// REASONINFO must come after RESULTDATA or courseList is still null and the add
			// throws.
			courseList = new ArrayList<CompBillCourseInfoVO>();
			response.getHashMap().put("courseList", courseList);
		} else if ("REASONINFO".equalsIgnoreCase(tag)) {
			compBillCourseInfoVO = new CompBillCourseInfoVO();
			courseList.add(compBillCourseInfoVO);
		} else if ("REASONID".equalsIgnoreCase(tag)) {
			compBillCourseInfoVO.setReasonId(xpp.nextText());
		} else if ("REASONNAME".equalsIgnoreCase(tag)) {
			compBillCourseInfoVO.setReasonName(xpp.nextText());
		}
		
	}

}
