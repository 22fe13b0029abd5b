/*
 * Turns the body of a fault-bill query response into a `Page` of `CusFaultBillVO` records, and
 * works as a streaming callback driven by the pull-parser base class. Element names are matched
 * without regard to case. Status elements fill the page header. A `RESULT` element opens the
 * record list, each `BILLINFO` element starts a new record, and the known field elements set
 * values on the record most recently started. When the closing `service` tag arrives, the finished
 * page is placed into the response map. The instance keeps its state across callbacks, so each
 * response needs a new parser.
 */
package com.dradatro.bill.cusfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询故障单Parser
 */
public class GetCusFaultBillParser extends BaseWsResponseParser<BaseWsResponse> {
	
	/**
	 * Holds the page being built; it is created once in the constructor and filled as elements
	 * arrive.
	 */
	private Page<CusFaultBillVO> page ;
	/**
	 * Set only when a `RESULT` element is seen, so any `BILLINFO` must come after a `RESULT` in
	 * the stream.
	 */
	private List<CusFaultBillVO> cusFaultBillList;
	/**
	 * The record that field elements write into; it is replaced at every `BILLINFO`, so each field
	 * lands in the last record opened before it.
	 */
	private CusFaultBillVO cusFaultBillVO;
	
	public GetCusFaultBillParser() {
		page = new Page<CusFaultBillVO>(Contans.PAGE_SIZE); 
		// `response` is the inherited field; `parseBodyEnd` later stores the page in its hash map.
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// This header chain stands apart from the record chain below, and none of its names appear
		// there, so each element matches at most one branch overall.
		if ("RETURNCODE".equalsIgnoreCase(name)){			// resultcode
			page.setResultCode(parser.nextText());
		}else if ("MESSAGE".equalsIgnoreCase(name)){		// resultname
			page.setResults(parser.nextText());
		}else if ("TOTALCOUNT".equalsIgnoreCase(name)){
			// `nextText` reads the element's text and leaves the parser on its end tag. Trimming
			// lets a value like " 42 " parse as 42, but empty or non-numeric text throws
			// `NumberFormatException` out of the callback.
			page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
		}
		if ("RESULT".equalsIgnoreCase(name)) {
			// Each `RESULT` creates a new list and attaches it to the page, so a second `RESULT`
			// would replace the records collected so far.
			cusFaultBillList = new ArrayList<CusFaultBillVO>();
			page.setResult(cusFaultBillList);
		} else if ("BILLINFO".equalsIgnoreCase(name)) { 	// BILLINFO
			// The record is added to the list before any of its fields are read, so it is kept
			// even if no field elements follow.
			cusFaultBillVO = new CusFaultBillVO();
			cusFaultBillList.add(cusFaultBillVO);
		} else if ("CLOGCODE".equalsIgnoreCase(name)) {  	// CLOGCODE
			// Field branches read with `nextText`, which needs an element holding text only; an
			// element with child elements makes it throw `XmlPullParserException`. A field element
			// that appears before any `BILLINFO` finds no current record.
			cusFaultBillVO.setClogCode(parser.nextText());
		} else if ("MAINSN".equalsIgnoreCase(name)) { 		// MAINSN
			cusFaultBillVO.setMainsn(parser.nextText());
		} else if ("PROCESSFLAG".equalsIgnoreCase(name)) {  // PROCESSFLAG
			cusFaultBillVO.setProcessFlag(parser.nextText());
		} else if ("PROCESSNAME".equalsIgnoreCase(name)) {  // PROCESSNAME
			cusFaultBillVO.setProcessFlagName(parser.nextText());
		}else if ("MAINSN".equalsIgnoreCase(name)) { 		// MAINSN
			cusFaultBillVO.setMainsn(parser.nextText());
		}else if ("DISPSN".equalsIgnoreCase(name)) { 		// DISPSN
			cusFaultBillVO.setDispatchsn(parser.nextText());
		} else if ("SPECIALTYID".equalsIgnoreCase(name)) {  // SPECIALTYID
			cusFaultBillVO.setSpecialty(parser.nextText());
		} else if ("SPECIALTYNAME".equalsIgnoreCase(name)) { // SPECIALTYNAME
			cusFaultBillVO.setSpecialtyName(parser.nextText());
		}else if ("LIMIT".equalsIgnoreCase(name)) { // LIMIT
			// The limit gets a minutes suffix, so "30" is stored as "30分钟".
			cusFaultBillVO.setBillLimit(parser.nextText()+"分钟");
		}else if ("COMPLCAUSE".equalsIgnoreCase(name)) { // 投诉原因代码
			cusFaultBillVO.setComplCause(parser.nextText());
		}else if ("COMPLCAUSENAME".equalsIgnoreCase(name)) { // 投诉原因名称
			cusFaultBillVO.setComplCauseName(parser.nextText());
		}else if ("ACCEPTTIME".equalsIgnoreCase(name)) { // 接单时间
			cusFaultBillVO.setAcceptTime(parser.nextText());
		}else if ("REQENDTIME".equalsIgnoreCase(name)) {
			cusFaultBillVO.setReqendTime(parser.nextText());
		}else if ("ALARMFLAG".equalsIgnoreCase(name)) { // 是否普修
			cusFaultBillVO.setAlarmFlag(parser.nextText());
		}else if ("ENDTIME".equalsIgnoreCase(name)) { // 修复时间
			cusFaultBillVO.setEndTime(parser.nextText());
		}else if ("BEFALARMFLAG".equalsIgnoreCase(name)) { // 是否是BE故障
			cusFaultBillVO.setBeFalarmFlag(parser.nextText());
		}else if ("REPEATFLAG".equalsIgnoreCase(name)) { // 是否重复故障
			cusFaultBillVO.setRepeatFlag(parser.nextText());
		}else if ("REPAIRFLAG".equalsIgnoreCase(name)) { // 是否二次装移
			cusFaultBillVO.setRepairFlag(parser.nextText());
		}else if ("ALARMSTATUS".equalsIgnoreCase(name)) { // 修复倒计时
			cusFaultBillVO.setAlarmStatus(parser.nextText());
		}else if ("SUBCLASS".equalsIgnoreCase(name)) { // 故障分类
			cusFaultBillVO.setSubClass(parser.nextText());
		}else if ("VIPFLAG".equalsIgnoreCase(name)) { // 是否VIP用户
			cusFaultBillVO.setVIPFlag(parser.nextText());
		}else if ("ACCOUNTNAME".equalsIgnoreCase(name)) { // 用户名称
			cusFaultBillVO.setAccountName(parser.nextText());
		}else if ("CONTACTOR".equalsIgnoreCase(name)) { // 联系人
			cusFaultBillVO.setContactor(parser.nextText());
		}else if ("CONTACTPHONE".equalsIgnoreCase(name)) { // 联系电话
			cusFaultBillVO.setContactphone(parser.nextText());
		}else if ("FirstReceptTime".equalsIgnoreCase(name)) { // 发生时间
			cusFaultBillVO.setFirstReceptTime(parser.nextText());
		}else if ("BLOCCUSTID".equalsIgnoreCase(name)) { // 集团代码
			cusFaultBillVO.setBloccustid(parser.nextText());
		}else if ("ADDRESS".equalsIgnoreCase(name)) { // 地址
			cusFaultBillVO.setAddress(parser.nextText());
		}else if ("LINETYPE".equalsIgnoreCase(name)) { // 线路类型
			cusFaultBillVO.setLineType(parser.nextText());
		}else if ("BUREAUNAME".equalsIgnoreCase(name)) { // 分局名称
			cusFaultBillVO.setBureauName(parser.nextText());
		}else if ("ACCEPTTIME".equalsIgnoreCase(name)) {
			cusFaultBillVO.setAcceptTime(parser.nextText());
		}else if ("DISPSN".equalsIgnoreCase(name)) { // 流水号
			cusFaultBillVO.setDispatchsn(parser.nextText());
		}else if ("REPAIROPERNAME".equalsIgnoreCase(name)) {
			cusFaultBillVO.setRepairoperName(parser.nextText());
		}else if ("REPAIRPOSTNAME".equalsIgnoreCase(name)) { // 工号
			cusFaultBillVO.setJob(parser.nextText());
		}else if ("ISTIMEOUT".equalsIgnoreCase(name)) { // 是否超时
			cusFaultBillVO.setIsTimeOut(parser.nextText());
		}else if ("HASTENFLAG".equalsIgnoreCase(name)) { // 是否催办
			cusFaultBillVO.setHastenFlag(parser.nextText());
		}else if ("HASTENNUM".equalsIgnoreCase(name)) {  // 催办次数
			cusFaultBillVO.setHastenNum(parser.nextText());
		}else if ("HOSTCALL".equalsIgnoreCase(name)) { // 拨打电话
			cusFaultBillVO.setMainCall(parser.nextText());
		}else if ("MARKETINFO".equalsIgnoreCase(name)) { // 营业
			cusFaultBillVO.setMarkInfo(parser.nextText());
		}else if ("ASSMAINSN".equalsIgnoreCase(name)) { // 施工单
			cusFaultBillVO.setAssMainSn(parser.nextText());
		}else if ("REPCLOGNUM".equalsIgnoreCase(name)) { // 关联工单
			cusFaultBillVO.setRepClogNum(parser.nextText());
		}else if ("noLinkUserFlag".equalsIgnoreCase(name)) { // 无联系用户
			cusFaultBillVO.setNoLinkUserFlag(parser.nextText());
		}else if ("urgentFlag".equalsIgnoreCase(name)) { // 紧急程度
		    // The raw code is stored as is, and codes 0 to 3 also set a display name; for example
		    // "2" sets the name to 紧急. Any other value, including empty text, leaves the name
		    // unchanged.
		    String flag = parser.nextText();
			cusFaultBillVO.setUrgentFlag(flag);
			if ("0".equals(flag)) {
				cusFaultBillVO.setUrgentFlagName("不紧急");
			} else if ("1".equals(flag)) {
				cusFaultBillVO.setUrgentFlagName("一般");
			} else if ("2".equals(flag)) {
				cusFaultBillVO.setUrgentFlagName("紧急");
			} else if ("3".equals(flag)) {
				cusFaultBillVO.setUrgentFlagName("非常紧急");
			}
		}else if ("SUBNAME".equalsIgnoreCase(name)) { // 子类名称
			cusFaultBillVO.setSubName(parser.nextText());
		}else if ("MARKETFLAG".equalsIgnoreCase(name)) { // 套餐标识
			cusFaultBillVO.setMarketFlag(parser.nextText());
		}else if ("BANDENJOYFLAG".equalsIgnoreCase(name)) { // 宽带享受标识
			cusFaultBillVO.setBandEnjoyFlag(parser.nextText());
		}else if ("complainFlag".equalsIgnoreCase(name)) { // 是否投诉单
			cusFaultBillVO.setComplainFlag(parser.nextText());
		}else if ("acustname".equalsIgnoreCase(name)) { // 用户名称
			cusFaultBillVO.setAcustname(parser.nextText());
		}else if ("panel1".equalsIgnoreCase(name)) { // 机顶盒编号
			cusFaultBillVO.setPanel1(parser.nextText());
		}else if ("REGIONID".equalsIgnoreCase(name)) {
			cusFaultBillVO.setRegionId(parser.nextText());
		}else if ("SERVICEFLAG".equalsIgnoreCase(name)) { // 是否资管故障工单
			cusFaultBillVO.setServiceFlag(parser.nextText());
		}else if ("custTypeFlag".equalsIgnoreCase(name)) {
			cusFaultBillVO.setCustTypeFlag(parser.nextText());
		}



	}
	@Override
	public void parseBodyEnd(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// The page is published only at the closing `service` tag, so a stream that ends early
		// puts nothing under "page".
		if ("service".equalsIgnoreCase(name)) {
			response.getHashMap().put("page", page);
		}
	}

}
