/*
 * Turns a history-record XML reply into a BaseWsResponse whose hash map receives "status",
 * "message" and a list of BusiKeepHisRecordInfoVO under "hisRecordInfoVOList". A ResultData tag
 * creates the list, and each Result tag appends a new record. The named child tags that follow
 * fill the record most recently appended. These tags rely on ResultData and Result having come
 * first, since only those create the list and the record. Tag names match ignoring case.
 */
package com.dradatro.bill.businesskeep.service;

import com.dradatro.bill.businesskeep.vo.BusiKeepHisRecordInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BusiKeepGetHisRecordInfoParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Shared between calls, so one record's tags can fill a record only after the list exists.
	 */
	private List<BusiKeepHisRecordInfoVO> hisRecordInfoVOList;
	private BusiKeepHisRecordInfoVO hisRecordInfoVO;
	
	public BusiKeepGetHisRecordInfoParser() {
		response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if("ReturnCode".equalsIgnoreCase(tag)){
			response.getHashMap().put("status", parser.nextText());
		}else if("Message".equalsIgnoreCase(tag)){
			response.getHashMap().put("message",parser.nextText());
		}else if("ResultData".equalsIgnoreCase(tag)){
			hisRecordInfoVOList = new ArrayList<BusiKeepHisRecordInfoVO>();
			response.getHashMap().put("hisRecordInfoVOList", hisRecordInfoVOList);
		}else if("Result".equalsIgnoreCase(tag)){
			// Appended empty and then filled in place, because the list holds the same object this
			// field points to.
			hisRecordInfoVO = new BusiKeepHisRecordInfoVO();
			hisRecordInfoVOList.add(hisRecordInfoVO);
		}else if("CampName".equalsIgnoreCase(tag)){
			hisRecordInfoVO.setCampName(parser.nextText());
		}else if("ChannelName".equalsIgnoreCase(tag)){
			hisRecordInfoVO.setChannelName(parser.nextText());
		}else if("InacModeName".equalsIgnoreCase(tag)){
			hisRecordInfoVO.setInacModeName(parser.nextText());
		}else if("ReplyDate".equalsIgnoreCase(tag)){
			hisRecordInfoVO.setReplyDate(parser.nextText());
		}else if("ResultName".equalsIgnoreCase(tag)){
			hisRecordInfoVO.setResultName(parser.nextText());
		}else if("CauseName".equalsIgnoreCase(tag)){
			hisRecordInfoVO.setCauseName(parser.nextText());
		}else if("Remark".equalsIgnoreCase(tag)){
			hisRecordInfoVO.setRemark(parser.nextText());
		}
		
		
	}
	


	
}
