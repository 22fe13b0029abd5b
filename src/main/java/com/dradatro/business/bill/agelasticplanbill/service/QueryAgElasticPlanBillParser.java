/*
 * Turns a paged list reply into a map. Status, count, begin and end are stored as text. Each
 * agPlanTask element becomes one AgElasticPlanBillVO, filled from its child tags and appended to
 * billInfoList when it closes. The list goes into the map under data_info when data_info closes,
 * and at the service end tag the map is put in the response under queryAgPlanBillMap. All tag
 * names are matched without regard to case.
 */
package com.dradatro.business.bill.agelasticplanbill.service;

import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryAgElasticPlanBillParser extends BaseWsResponseParser<BaseWsResponse>{
	Map<String, Object> queryAgPlanBillMap = new HashMap<String, Object> ();
	AgElasticPlanBillVO agPlanBillVO = null;
	/**
	 * Shared by all agPlanTask elements and never cleared, so one parser instance serves one
	 * response.
	 */
	List<AgElasticPlanBillVO> billInfoList = new ArrayList<AgElasticPlanBillVO> ();

	/** 初始化respose */
	public QueryAgElasticPlanBillParser () {
		response = new BaseWsResponse ();	
	}

	/**
	 * A child tag such as billSn that arrives before any agPlanTask start finds agPlanBillVO null
	 * and throws NullPointerException. Each nextText call leaves the parser on that element's end
	 * tag.
	 */
	@Override
	public void parseBodyStart (String localName, XmlPullParser parser) throws XmlPullParserException, IOException {

		if ("status".equalsIgnoreCase (localName)) {
			queryAgPlanBillMap.put ("status", parser.nextText ());
		} else if ("count".equalsIgnoreCase (localName)) {
			queryAgPlanBillMap.put ("count", parser.nextText ());
		} else if ("begin".equalsIgnoreCase (localName)) {
			queryAgPlanBillMap.put ("begin", parser.nextText ());
		} else if ("end".equalsIgnoreCase (localName)) {
			queryAgPlanBillMap.put ("end", parser.nextText ());
		} else if ("agPlanTask".equalsIgnoreCase (localName)) {//获取工单详细信息节点
			agPlanBillVO = new AgElasticPlanBillVO ();
		} else if ("billSn".equalsIgnoreCase (localName)) {
			agPlanBillVO.setBillSn (parser.nextText ());
		} else if ("task_status".equalsIgnoreCase (localName)) {
			agPlanBillVO.setTaskStatus (parser.nextText ());
		} else if ("planInfo".equalsIgnoreCase (localName)) {
			agPlanBillVO.setPlanInfo (parser.nextText ());
		} else if ("createTime".equalsIgnoreCase (localName)) {
			agPlanBillVO.setCreateTime(parser.nextText ());
		} else if ("work_type".equalsIgnoreCase (localName)) {
			agPlanBillVO.setWorkType (parser.nextText ());
		} else if ("planName".equalsIgnoreCase (localName)) {
			agPlanBillVO.setPlanName (parser.nextText ());
		} else if ("plan_class".equalsIgnoreCase (localName)) {
			agPlanBillVO.setPlanClass (parser.nextText ());
		}else if ("taskId".equalsIgnoreCase (localName)) {
			agPlanBillVO.setTaskId (parser.nextText ());
		} else if ("work_subtyp".equalsIgnoreCase (localName)) {
			agPlanBillVO.setWorkSubTyp (parser.nextText ());
		} else if ("deadline".equalsIgnoreCase (localName)) {
			// The deadline text is stored through setDealLine.
			agPlanBillVO.setDealLine (parser.nextText ());
		} 
	}

	@Override
	public void parseBodyEnd (String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if("agPlanTask".equalsIgnoreCase(localName)){
			billInfoList.add(agPlanBillVO);
		}
		
		// Without a data_info end tag the map gets no data_info entry, even though the list was
		// filled.
		if("data_info".equalsIgnoreCase(localName)){
			queryAgPlanBillMap.put("data_info", billInfoList);
		}
		
		if ("service".equalsIgnoreCase (localName)) {
			response.getHashMap ().put ("queryAgPlanBillMap", queryAgPlanBillMap);
		}
	}
}
