/*
 * Builds the item-list detail of an elastic plan bill from a streamed XML reply. parseBodyStart
 * creates a detail, target or item object when its container tag opens, and fills the current
 * object from each leaf tag's text. parseBodyEnd links each finished object into its parent when
 * the container closes. The fields carry the currently open object of each level between calls,
 * and the finished map of status and detail goes into the response under queryAgPlanBillDetailMap
 * at the service end tag.
 */
package com.dradatro.business.bill.agelasticplanbill.service;

import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillDetailVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillItemVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillTargetVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryAgElasticPlanBillItemListParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Holds the status text, and the detail object under data_info once the agPlanTaskItem end tag
	 * has been seen.
	 */
	Map<String, Object> queryAgPlanBillDetailMap = new HashMap<String, Object> ();
	AgElasticPlanBillDetailVO agPlanBillDetailVO = null;
	/**
	 * Every closed target is appended here, and nothing clears the list, so a second response
	 * parsed by the same instance would add to it.
	 */
	ArrayList<AgElasticPlanBillTargetVO> targetList = new ArrayList<AgElasticPlanBillTargetVO> ();
	AgElasticPlanBillTargetVO agPlanBillTargetVO = null;
	/**
	 * Replaced at each itemList start tag, so each target gets its own item list.
	 */
	List<AgElasticPlanBillItemVO> itemList = null;
	AgElasticPlanBillItemVO agPlanBillItemVO = null;

	/** 初始化respose */
	public QueryAgElasticPlanBillItemListParser () {
		response = new BaseWsResponse ();	
	}

	/**
	 * Only status and data_info are matched without regard to case; every other tag must match
	 * exactly. Each leaf branch reads the text with nextText, which under the XmlPull API leaves
	 * the parser on that element's end tag. A leaf tag that arrives before its container's start
	 * tag (target_ID before target, item_ID before item) finds the current object null and throws
	 * NullPointerException.
	 */
	@Override
	public void parseBodyStart (String localName, XmlPullParser parser) throws XmlPullParserException, IOException {

		if ("status".equalsIgnoreCase (localName)) {
			queryAgPlanBillDetailMap.put ("status", parser.nextText ());
		} else if ("data_info".equalsIgnoreCase (localName)) {
			agPlanBillDetailVO = new AgElasticPlanBillDetailVO ();
			
		} else if ("target".equals (localName)) {
			agPlanBillTargetVO = new AgElasticPlanBillTargetVO ();
		} else if ("target_ID".equals (localName)) {
			agPlanBillTargetVO.setTargetId (parser.nextText ());
		} else if ("target_name".equals (localName)) {
			agPlanBillTargetVO.setTargetName (parser.nextText ());
		} else if ("target_addr".equals (localName)) {
			agPlanBillTargetVO.setTargetAddr (parser.nextText ());
		} else if ("target_ip".equals (localName)) {
			agPlanBillTargetVO.setTargetIp (parser.nextText ());
		} else if ("target_info".equals (localName)) {
			agPlanBillTargetVO.setTargetInfo (parser.nextText ());
		} else if ("target_remark".equals (localName)) {
			agPlanBillTargetVO.setTargetRemark (parser.nextText ());
		} else if ("itemList".equals (localName)) {
			itemList =  new ArrayList<AgElasticPlanBillItemVO>();
		} else if ("item".equals (localName)) {
			agPlanBillItemVO = new AgElasticPlanBillItemVO();
		} else if ("item_ID".equals (localName)) {
			agPlanBillItemVO.setItemId (parser.nextText ());
		} else if ("item_name".equals (localName)) {
			agPlanBillItemVO.setItemName (parser.nextText ());
		} else if ("plan_content".equals (localName)) {
			agPlanBillItemVO.setPlanContent (parser.nextText ());
		} else if ("normal_content".equals (localName)) {
			agPlanBillItemVO.setNormalContent (parser.nextText ());
		} else if ("abort_content".equals (localName)) {
			agPlanBillItemVO.setAbortContent (parser.nextText ());		
		} else if ("result_remark".equals (localName)) {
			// result_remark is stored through setRemark.
			agPlanBillItemVO.setRemark (parser.nextText ());
		} else if ("result_value".equals (localName)) {
			agPlanBillItemVO.setResultValue (parser.nextText ());
		} else if ("is_confirm".equals (localName)) {
			agPlanBillItemVO.setIsConfirm (parser.nextText ());
		} else if ("is_need_attach".equals (localName)) {
			agPlanBillItemVO.setIsNeedAttach (parser.nextText ());
		} else if ("task_item_ID".equals (localName)) {
			agPlanBillItemVO.setTaskItemId (parser.nextText ());
		} else if ("deal_result".equals (localName)) {
			agPlanBillItemVO.setDealResult (parser.nextText ());
		} else if ("attach".equals (localName)) {
			agPlanBillItemVO.setAttach (parser.nextText ());
		} else if ("final_time".equals (localName)) {
			agPlanBillItemVO.setFinalTime (parser.nextText ());
		} else if ("confirm".equals (localName)) {
			agPlanBillItemVO.setConfirm (parser.nextText ());
		} else if ("result_new_value".equals (localName)) {
			agPlanBillItemVO.setResultNewValue (parser.nextText ());
		} else if ("result_old_value".equals (localName)) {
			agPlanBillItemVO.setResultOldValue (parser.nextText ());
		} else if ("result_flag".equals (localName)) {
			agPlanBillItemVO.setResultFlag (parser.nextText ());
		} else if ("verification_remark".equals (localName)) {
			agPlanBillItemVO.setVerificationRemark (parser.nextText ());
		} 
	}

	/**
	 * End tags are matched without regard to case and close containers from the inside out. Item
	 * appends the item, itemList attaches the list to the target, and target adds the target to
	 * targetList. For example, a target holding an itemList of two items ends up as one entry in
	 * targetList carrying both items.
	 */
	@Override
	public void parseBodyEnd (String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// The detail created at the data_info start tag is only published here; with no earlier
		// data_info it is null and this throws.
		if("agPlanTaskItem".equalsIgnoreCase(localName)){
			agPlanBillDetailVO.setTargetList(targetList);
			queryAgPlanBillDetailMap.put("data_info", agPlanBillDetailVO);
		}
		if("target".equalsIgnoreCase(localName)){
			targetList.add(agPlanBillTargetVO);
		}
		if("itemList".equalsIgnoreCase(localName)){
			agPlanBillTargetVO.setItemList(itemList);
		}
		if("item".equalsIgnoreCase(localName)){
			itemList.add(agPlanBillItemVO);
		}
		if ("service".equalsIgnoreCase (localName)) {
			response.getHashMap ().put ("queryAgPlanBillDetailMap", queryAgPlanBillDetailMap);
		}
	}
}
