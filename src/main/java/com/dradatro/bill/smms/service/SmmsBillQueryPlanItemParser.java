/*
 * Reads an XML reply listing the fill-in items of a plan category. RETURNCODE and MESSAGE go into
 * the response map as status and message. ITEMLIST creates the list stored under itemList, and
 * each ITEM adds an entry that the SPECIALTY, ITEMID, SORTID and ITEMNAME tags then fill. Names
 * are matched without regard to case.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.bill.smms.vo.SmmsBillQueryPlanItemVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 动态依据计划类别获取计划类别所有填写项目
 */
public class SmmsBillQueryPlanItemParser  extends BaseWsResponseParser<BaseWsResponse> {
	// 返回计划单填写项目信息
	private SmmsBillQueryPlanItemVO smmsBillQueryPlanItemVO;
	/**
	 * Stored in the map when created, so items added later belong to the list that callers read.
	 */
	private List<SmmsBillQueryPlanItemVO> itemList;

	public SmmsBillQueryPlanItemParser(){
		this.response = new BaseWsResponse();
	}
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser xmlParser)
			throws XmlPullParserException, IOException {
		// 返回码
		if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
			this.response.getHashMap().put("status",xmlParser.nextText());
		}
		// 返回消息
		else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
			this.response.getHashMap().put("message",xmlParser.nextText());
		}
		//填写项目信息列表
		else if ("ITEMLIST".equalsIgnoreCase(nodeName)) {
			itemList = new ArrayList<SmmsBillQueryPlanItemVO>();
			this.response.getHashMap().put("itemList", itemList);
		}
		//填写项目信息对象
		else if ("ITEM".equalsIgnoreCase(nodeName)) {
			// Current item; the field tags that follow write into this entry.
			smmsBillQueryPlanItemVO = new SmmsBillQueryPlanItemVO();
			itemList.add(smmsBillQueryPlanItemVO);
		}
		//专业
		else if ("SPECIALTY".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanItemVO.setSpecialty(xmlParser.nextText());
		}
		//计划类别大项编码
		else if ("ITEMID".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanItemVO.setItemID(xmlParser.nextText());
		}
		//计划类别小项编码
		else if ("SORTID".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanItemVO.setSortID(xmlParser.nextText());
		}
		//大项名称
		else if ("ITEMNAME".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanItemVO.setItemName(xmlParser.nextText());
		}
	}

}
