/*
 * Turns an XML reply into the list of input columns for a plan category. Return code, message and
 * count go straight into the response map as strings, under status, message and count. COLLIST
 * creates the list stored under colList, and each COLUMN adds an entry that the following field
 * tags fill in. Tag names are matched ignoring case.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.bill.smms.vo.SmmsBillQueryPlanColVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 动态依据计划类别获取计划类别所填写数据
 */
public class SmmsBillQueryPlanColParser  extends BaseWsResponseParser<BaseWsResponse> {
	// 返回计划单动态填写信息
	private SmmsBillQueryPlanColVO smmsBillQueryPlanColVO;
	/**
	 * Put into the map as soon as it is created, so COLUMN entries added afterwards land in that
	 * list; a second COLLIST replaces both the field and the map entry.
	 */
	private List<SmmsBillQueryPlanColVO> colList;

	public SmmsBillQueryPlanColParser(){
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
		// 总行数
		else if ("COUNT".equalsIgnoreCase(nodeName)) {
			// The count stays raw text and is not parsed to a number.
			this.response.getHashMap().put("count",xmlParser.nextText());
		}
		//动态填写信息列表
		else if ("COLLIST".equalsIgnoreCase(nodeName)) {
			colList = new ArrayList<SmmsBillQueryPlanColVO>();
			this.response.getHashMap().put("colList", colList);
		}
		//动态填写信息对象
		else if ("COLUMN".equalsIgnoreCase(nodeName)) {
			// Current column; the COLCODE through EXDESC tags all write into it, so they need a
			// COLUMN start before them.
			smmsBillQueryPlanColVO = new SmmsBillQueryPlanColVO();
			colList.add(smmsBillQueryPlanColVO);
		}
		//编码
		else if ("COLCODE".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setColCode(xmlParser.nextText());
		}
		//名称
		else if ("COLNAME".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setColName(xmlParser.nextText());
		}
		//数据类型
		else if ("DATATYPE".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setDataType(xmlParser.nextText());
		}
		//最大长度
		else if ("MAXLENGTH".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setMaxLength(xmlParser.nextText());
		}
		//规格
		else if ("SPECIFICATION".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setSpecification(xmlParser.nextText());
		}
		//可选值
		else if ("COLVALUE".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setColValue(xmlParser.nextText());
		}
		//描述
		else if ("COLDSC".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setColDsc(xmlParser.nextText());
		}
		//单位
		else if ("UNIT".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setUnit(xmlParser.nextText());
		}
		//默认值
		else if ("CVALUE".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setcValue(xmlParser.nextText());
		}
		//扩展
		else if ("EXDESC".equalsIgnoreCase(nodeName)) {
			smmsBillQueryPlanColVO.setExDesc(xmlParser.nextText());
		}
	}

}
