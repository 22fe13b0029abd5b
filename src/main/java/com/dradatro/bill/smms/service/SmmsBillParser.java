/*
 * Builds a paged list of plan bills from an XML reply. Each element start is matched by name,
 * ignoring case. It then sets a page-level value, opens the bill list, starts a new bill, or
 * copies the element's text into one field of the current bill. The page, the list and the current
 * bill are fields kept between calls, so tags are expected in document order: PLANLIST, then PLAN,
 * then that bill's field tags. Only when SERVICE closes is the page stored in the response map
 * under the key page.
 */
package com.dradatro.bill.smms.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 计划单分页查询结果解析
 */
public class SmmsBillParser extends BaseWsResponseParser<BaseWsResponse> {
	// 计划单基本信息列表
	private SmmsBillInfoVO smmsBillInfoVO;
	/**
	 * Created anew on each PLANLIST start and passed to the page at once; every later PLAN is
	 * added to this list.
	 */
	private List<SmmsBillInfoVO> smmsBillInfoList = null;

	/**
	 * Collects return code, message, total and bill list while parsing, and is published once in
	 * parseBodyEnd.
	 */
	private Page<SmmsBillInfoVO> page = new Page<SmmsBillInfoVO>(Contans.PAGE_SIZE);

	public SmmsBillParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		// 返回码
		if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
			// nextText reads the text-only content of the current element, and each branch below
			// uses it the same way.
			page.setResultCode(xmlParser.nextText());
		}
		// 返回消息
		else if ("MESSAGE".equalsIgnoreCase(nodeName)) {
			// The message text goes through setResults, not a separate message field.
			page.setResults(xmlParser.nextText());
		}
		// 总行数
		else if ("TOTALROWS".equalsIgnoreCase(nodeName)) {
			// The text is trimmed first, so " 25 " gives 25. Empty or non-numeric text makes
			// Integer.parseInt throw NumberFormatException, which is not caught here.
			page.setTotalCount(Integer.parseInt(xmlParser.nextText().trim()));
		}
		// 计划单列表
		else if ("PLANLIST".equalsIgnoreCase(nodeName)) {
			smmsBillInfoList = new ArrayList<SmmsBillInfoVO>();
			page.setResult(smmsBillInfoList);
		}
		// 计划单信息
		else if ("PLAN".equalsIgnoreCase(nodeName)) {
			// This becomes the current bill: every field tag after it writes here until the next
			// PLAN, so field tags need a PLAN start before them.
			smmsBillInfoVO = new SmmsBillInfoVO();
			smmsBillInfoList.add(smmsBillInfoVO);
		}
		else if ("MainSN".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setMainSn(xmlParser.nextText());
		}
		else if ("DISPATCHSN".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setDispatchSn(xmlParser.nextText());
		}
		else if ("TITLE".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setTitle(xmlParser.nextText());
		}
		else if ("REGIONID".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRegionId(xmlParser.nextText());
		}
		else if ("NATIVENETID".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setNativenetId(xmlParser.nextText());
		}
		else if ("BIGSPECIALTYNAME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setBigSpecialtyName(xmlParser.nextText());
		}
		else if ("REPAIROPER".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRepairOper(xmlParser.nextText());
		}
		else if ("REPAIROPERNAME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRepairOperName(xmlParser.nextText());
		}
		else if ("REPAIRPOST".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRepairPost(xmlParser.nextText());
		}
		else if ("REPAIRPOSTNAME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRepairPostName(xmlParser.nextText());
		}
		else if ("REPAIRUNIT".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRepairUnit(xmlParser.nextText());		
		}
		else if ("REPAIRUNITNAME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRepairUnitName(xmlParser.nextText());		
		}
		else if ("PROCESSFLAG".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setProcessFlag(xmlParser.nextText());	
		}
		else if ("PROCESSFLAGNAME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setProcessFlagName(xmlParser.nextText());
		}
		else if ("STEPLIMIT".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setStepLimit(xmlParser.nextText());
		}
		else if ("STEPREQENDTIME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setStepReqendTime(xmlParser.nextText());		
		}
		else if ("ISTIMEOUT".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setIsTimeOut(xmlParser.nextText());	
		}else if ("REMARK".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRemark(xmlParser.nextText());		
		}
		else if ("SPECIALTY".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setSpecialty(xmlParser.nextText());		
		}
		else if ("SPECIALTYNAME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setSpecialtyName(xmlParser.nextText());		
		}
		else if ("OBJECTCODE".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setObjectCode(xmlParser.nextText());		
		}
		else if ("OBJECTNAME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setObjectName(xmlParser.nextText());		
		}
		else if ("ISRECORD".equalsIgnoreCase(nodeName)) {
			// The recording flag becomes display text: "1" gives 是, "0" gives 否, and any other
			// value, including empty, leaves the field unset.
			String recordName = xmlParser.nextText();
			if("1".equals(recordName)){
				smmsBillInfoVO.setIsRecord("是");
			}else if("0".equals(recordName)){
				smmsBillInfoVO.setIsRecord("否");
			}		
		}
		else if ("RECORDTIME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setRecordTime(xmlParser.nextText());		
		}
		else if ("ISADD".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setIsAdd(xmlParser.nextText());		
		}
		else if ("STARTTIME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setStartTime(xmlParser.nextText());		
		}
		else if ("STEPBEFALARMTIME".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setStepBefAlarmTime(xmlParser.nextText());		
		}
		else if ("COLORFLAG".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setColorFlag(xmlParser.nextText());		
		}
		else if ("JD".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setJD(xmlParser.nextText());		
		}
		else if ("WD".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setWD(xmlParser.nextText());		
		}
		else if ("ISCONFIRMLOCATION".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setIsConfirmLocation(xmlParser.nextText());	
		}
		else if ("BILLTYPE".equalsIgnoreCase(nodeName)) {
			smmsBillInfoVO.setBillType(xmlParser.nextText());	
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		// The page goes into the map at SERVICE close, after all count and bill tags are read;
		// with no SERVICE end tag, no page entry is stored.
		if ("SERVICE".equalsIgnoreCase(nodeName)) {
			this.response.getHashMap().put( "page", page );
		}
	}

}
