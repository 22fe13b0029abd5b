/*
 * Parses the response to a repeated-fault query into a `Page` of `CusFaultBillVO` records. Names
 * are matched without regard to case, and the page is placed in the response map under "page" when
 * the `service` element closes. It follows the same pattern as the fault-bill parser: header
 * elements fill the page, `RESULT` opens the list, `BILLINFO` starts a record, and the field
 * elements set values on that record.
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
 * 查询重复故障Parser
 */
public class GetCusFaultRepeatBillParser extends BaseWsResponseParser<BaseWsResponse> {
	
	private Page<CusFaultBillVO> page ;
	private List<CusFaultBillVO> cusFaultBillList;
	private CusFaultBillVO cusFaultBillVO;
	
	public GetCusFaultRepeatBillParser() {
		// State lives in fields across callbacks, so each response needs a new parser instance.
		page = new Page<CusFaultBillVO>(Contans.PAGE_SIZE);
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("RETURNCODE".equalsIgnoreCase(name)){			// resultcode
			page.setResultCode(parser.nextText());
		}else if ("MESSAGE".equalsIgnoreCase(name)){		// resultname
			page.setResults(parser.nextText());
		}else if ("TOTALCOUNT".equalsIgnoreCase(name)){
			// Trimmed before parsing; empty or non-numeric text throws `NumberFormatException`.
			page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
		}
		if ("RESULT".equalsIgnoreCase(name)) {
			// A `RESULT` must come before any `BILLINFO`, because records are appended to this
			// list; a later `RESULT` starts an empty list.
			cusFaultBillList = new ArrayList<CusFaultBillVO>();
			page.setResult(cusFaultBillList);
		} else if ("BILLINFO".equalsIgnoreCase(name)) { 	// BILLINFO
			// Later field elements write into this record until the next `BILLINFO` replaces it.
			cusFaultBillVO = new CusFaultBillVO();
			cusFaultBillList.add(cusFaultBillVO);
		} else if ("mainSn".equalsIgnoreCase(name)) {  // mainSn
			// `nextText` returns the element's text and moves to its end tag; it throws if the
			// element has child elements.
			cusFaultBillVO.setMainsn(parser.nextText());
		} else if ("billTitle".equalsIgnoreCase(name)) {  // billTitle
			cusFaultBillVO.setBillTitle(parser.nextText());
		} else if ("specialtyCode".equalsIgnoreCase(name)) { // specialtyCode
			cusFaultBillVO.setSpecialty(parser.nextText());
		}else if ("specialtyName".equalsIgnoreCase(name)) { // specialtyName
			cusFaultBillVO.setSpecialtyName(parser.nextText());
		}else if ("bureauId".equalsIgnoreCase(name)) { // bureauId
			cusFaultBillVO.setBureauId(parser.nextText());
		}else if ("bureauName".equalsIgnoreCase(name)) { // bureauName
			cusFaultBillVO.setBureauName(parser.nextText());
		}else if ("clogCode".equalsIgnoreCase(name)) { // 故障单号
			cusFaultBillVO.setClogCode(parser.nextText());
		}else if ("processFlag".equalsIgnoreCase(name)) { // 处理状态代码
			cusFaultBillVO.setProcessFlag(parser.nextText());
		}else if ("processName".equalsIgnoreCase(name)) { // 处理状态名称
			cusFaultBillVO.setProcessFlagName(parser.nextText());
		}else if ("repairOper".equalsIgnoreCase(name)) { // 修复人员名称
			cusFaultBillVO.setRepairoperName(parser.nextText());
		}else if ("repairPost".equalsIgnoreCase(name)) {
			cusFaultBillVO.setJob(parser.nextText());
		}else if ("receptTime".equalsIgnoreCase(name)) { // 故障发生时间
			cusFaultBillVO.setFirstReceptTime(parser.nextText());
		}else if ("limit".equalsIgnoreCase(name)) { // 限制时间
			// The limit is stored exactly as received, with no minutes suffix added.
			cusFaultBillVO.setBillLimit(parser.nextText());
		}else if ("duration".equalsIgnoreCase(name)) { // 历时
			cusFaultBillVO.setBillLast(parser.nextText());
		}else if ("isTimeOut".equalsIgnoreCase(name)) { // 是否超时
			cusFaultBillVO.setIsTimeOut(parser.nextText());
		}else if ("satisfactionName".equalsIgnoreCase(name)) {
			cusFaultBillVO.setSatisfactionName(parser.nextText());
		}else if ("isHistory".equalsIgnoreCase(name)) {
			cusFaultBillVO.setIsHistory(parser.nextText());
		} 


	}
	@Override
	public void parseBodyEnd(String name, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("service".equalsIgnoreCase(name)) {
			// The same page object is stored, so it holds every record gathered up to this tag.
			response.getHashMap().put("page", page);
		}
	}

}
