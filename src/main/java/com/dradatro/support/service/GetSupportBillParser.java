/*
 * Turns the body of a web-service XML reply into a paged list of support bills and stores it in
 * the response's map under the key "page". parseBodyStart is given start tags in document order:
 * header tags fill the Page, BillList opens a new list, and each BillInfo starts a record that the
 * following field tags fill. Between calls, the current list and the current record are kept in
 * fields. parseBodyEnd publishes the Page only when the closing service tag arrives.
 */
package com.dradatro.support.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.support.vo.CommonSupportBillVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能介绍：获取通用请求信息<br>
 * 
 */
public class GetSupportBillParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Record that the field tags write into; it must be set by a BillInfo tag before any field tag
	 * arrives.
	 */
	private CommonSupportBillVO supportVO = null;
	private List<CommonSupportBillVO> supportBillList = null;
	/**
	 * Made once per parser and never reset, so each parser instance serves a single reply.
	 */
	private Page<CommonSupportBillVO> page = new Page<CommonSupportBillVO>(Contans.PAGE_SIZE);
	
	public GetSupportBillParser(){
		response = new BaseWsResponse();
	}
	
	/**
	 * Tag names are matched case-insensitively, and tags not listed here are skipped.
	 */
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException{
		if("ResultCode".equalsIgnoreCase(nodeName)){
			page.setResultCode(parser.nextText() + "");
		}else if("Message".equalsIgnoreCase(nodeName)){
			page.setResults(parser.nextText() + "");
		}else if("TotalCount".equalsIgnoreCase(nodeName)){
			// The text is trimmed before parsing, so " 25 " gives 25; text that is not a number
			// throws NumberFormatException.
			page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
		}else if("BillList".equalsIgnoreCase(nodeName)){
			// The new list is attached to the page at once, so the records added later by BillInfo
			// land in the page's result; a second BillList would replace the first.
			supportBillList = new ArrayList<CommonSupportBillVO>();
			page.setResult(supportBillList);
		}else if("BillInfo".equalsIgnoreCase(nodeName)){
			// The record joins the list before its fields are read, so it stays in the result even
			// if no field tags follow.
			supportVO = new CommonSupportBillVO();
			supportBillList.add(supportVO);
		}else if("BillId".equalsIgnoreCase(nodeName)){
			supportVO.setBillId(parser.nextText()); 
		}else if("MainSn".equalsIgnoreCase(nodeName)){
			supportVO.setMainSn(parser.nextText()); 
		}else if("ProcessFlag".equalsIgnoreCase(nodeName)){
			supportVO.setProcessFlag(parser.nextText()); 
		}else if("BillType".equalsIgnoreCase(nodeName)){
			supportVO.setBillType(parser.nextText()); 
		}else if("SupportContent".equalsIgnoreCase(nodeName)){
			supportVO.setSupportContent(parser.nextText()); 
		}else if("CreateTime".equalsIgnoreCase(nodeName)){
			supportVO.setCreateTime(parser.nextText()); 
		}else if("MonitorPost".equalsIgnoreCase(nodeName)){
			supportVO.setMonitorPost(parser.nextText()); 
		}else if("MonitorUnit".equalsIgnoreCase(nodeName)){
			supportVO.setMonitorUnit(parser.nextText()); 
		}else if("Creator".equalsIgnoreCase(nodeName)){
			supportVO.setCreator(parser.nextText()); 
		}else if("CreatorName".equalsIgnoreCase(nodeName)){
			supportVO.setCreatorName(parser.nextText()); 
		}else if("Remark".equalsIgnoreCase(nodeName)){
			supportVO.setRemark(parser.nextText()); 
		}else if("IsMoble".equalsIgnoreCase(nodeName)){
			supportVO.setIsMoble(parser.nextText()); 
		}
	}
	
	public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException{
		// Until this tag closes, the map holds no "page" entry.
		if("service".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("page", page);
		}
	}
	
}
