/*
 * Turns the XML reply of the bill list query into a map that the service layer can read. The
 * pull-parsing base class calls parseBodyStart for each opening tag and parseBodyEnd for each
 * closing tag. Header tags go straight into openBillMap, and each opBill element builds one
 * InstallBillVO. Closing data_info attaches the collected list, and closing service places the
 * finished map into the response under "openBillMap". The three fields carry state across these
 * callbacks, so one instance serves one reply; InstallBillService creates a new parser for each
 * query.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询列表资源居于（装机单解析）
 * 
 * 
 */
public class InstallBillParser extends BaseWsResponseParser<BaseWsResponse>{
	
	/**
	 * Holds the string values of status, count, UnOpBill, begin and end, plus the bill list under
	 * "data_info"; this same map object is what the response finally holds.
	 */
	Map<String,Object> openBillMap = new HashMap<String, Object>();	//返回map
	/**
	 * Each bill is appended when its opBill element closes, in document order; a data_info with no
	 * bills still attaches this list, empty.
	 */
	List<InstallBillVO> openBillList = new ArrayList<InstallBillVO>();	//装机单列表
	/**
	 * Points at the bill currently being read; it is created anew on each opBill start tag, so
	 * every bill field tag must come after an opBill start tag or it finds this null.
	 */
	InstallBillVO installBillVO = null;	//单个装机单
	
	public InstallBillParser(){
		super();
		// parseBodyEnd stores the result map in this response's hash map, and that response is
		// what the caller of the web service gets back.
		response = new BaseWsResponse();	//跟接口有关，固定格式
	}
	
	/**
	 * 标签内容解析
	 */
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {
		
		// Tag names are compared ignoring case, and nextText consumes the element's text, so each
		// branch reads a leaf element's content; a repeated header tag overwrites the earlier
		// value, and tags that match no branch are ignored.
		if ("status".equalsIgnoreCase(nodeName)) {
			openBillMap.put("status", xmlPullParser.nextText());
		} else if ("count".equalsIgnoreCase(nodeName)) {
			openBillMap.put("count", xmlPullParser.nextText());
		} else if ("UnOpBill".equalsIgnoreCase(nodeName)) {
			openBillMap.put("UnOpBill", xmlPullParser.nextText());
		} else if ("begin".equalsIgnoreCase(nodeName)) {
			openBillMap.put("begin", xmlPullParser.nextText());
		} else if ("end".equalsIgnoreCase(nodeName)) {
			openBillMap.put("end", xmlPullParser.nextText());
			
		} else if ("opBill".equalsIgnoreCase(nodeName)) {
			// A new object for each opBill keeps bills separate; the previous bill is already in
			// the list because parseBodyEnd added it when its closing tag was seen.
			installBillVO = new InstallBillVO();
		} else if ("billId".equalsIgnoreCase(nodeName)) {
			// From here on, each matched tag writes its whole text into the current bill through
			// the setter of the same name; for example, a billId element's text becomes that
			// bill's billId, and a second billId within the same bill replaces the first.
			installBillVO.setBillId(xmlPullParser.nextText());
		} else if ("billWarnTime".equalsIgnoreCase(nodeName)) {
			installBillVO.setBillWarnTime(xmlPullParser.nextText());
		} else if ("taskId".equalsIgnoreCase(nodeName)) {
			installBillVO.setTaskId(xmlPullParser.nextText());
		} else if ("serviceNo".equalsIgnoreCase(nodeName)) {
			installBillVO.setServiceNo(xmlPullParser.nextText());
		} else if ("billSn".equalsIgnoreCase(nodeName)) {
			installBillVO.setBillSn(xmlPullParser.nextText());
		} else if ("custName".equalsIgnoreCase(nodeName)) {
			installBillVO.setCustName(xmlPullParser.nextText());
		} else if ("instAddr".equalsIgnoreCase(nodeName)) {
			installBillVO.setInstAddr(xmlPullParser.nextText());
		} else if ("taskStatus".equalsIgnoreCase(nodeName)) {
			installBillVO.setTaskStatus(xmlPullParser.nextText());
		} else if ("taskStatusName".equalsIgnoreCase(nodeName)) {
			installBillVO.setTaskStatusName(xmlPullParser.nextText());
		} else if ("billStatus".equalsIgnoreCase(nodeName)) {
			installBillVO.setBillStatus(xmlPullParser.nextText());
		} else if ("billStatusName".equalsIgnoreCase(nodeName)) {
			installBillVO.setBillStatusName(xmlPullParser.nextText());
		} else if ("linkMan".equalsIgnoreCase(nodeName)) {
			installBillVO.setLinkMan(xmlPullParser.nextText());
		} else if ("linkPhone".equalsIgnoreCase(nodeName)) {
			installBillVO.setLinkPhone(xmlPullParser.nextText());
		} else if ("billType".equalsIgnoreCase(nodeName)) {
			installBillVO.setBillType(xmlPullParser.nextText());
		} else if ("billTypeName".equalsIgnoreCase(nodeName)) {
			installBillVO.setBillTypeName(xmlPullParser.nextText());
		} else if ("bookStartTime".equalsIgnoreCase(nodeName)) {
			installBillVO.setBookStartTime(xmlPullParser.nextText());
		} else if ("bookEndTime".equalsIgnoreCase(nodeName)) {
			installBillVO.setBookEndTime(xmlPullParser.nextText());
		} else if ("applyDate".equalsIgnoreCase(nodeName)) {
			installBillVO.setApplyDate(xmlPullParser.nextText());
		} else if ("createTime".equalsIgnoreCase(nodeName)) {
			installBillVO.setCreateTime(xmlPullParser.nextText());
		} else if ("dealLineTime".equalsIgnoreCase(nodeName)) {
			installBillVO.setDealLineTime(xmlPullParser.nextText());
		} else if ("billLimit".equalsIgnoreCase(nodeName)) {
			installBillVO.setBillLimit(xmlPullParser.nextText());
		} else if ("workType".equalsIgnoreCase(nodeName)) {
			installBillVO.setWorkType(xmlPullParser.nextText());
		}  else if ("workTypeName".equalsIgnoreCase(nodeName)) {
			installBillVO.setWorkTypeName(xmlPullParser.nextText());
		} else if ("workAction".equalsIgnoreCase(nodeName)) {
			installBillVO.setWorkAction(xmlPullParser.nextText());
		} else if ("workActionName".equalsIgnoreCase(nodeName)) {
			installBillVO.setWorkActionName(xmlPullParser.nextText());
		} else if ("isTriggerOdm".equalsIgnoreCase(nodeName)) {
			installBillVO.setIsTriggerOdm(xmlPullParser.nextText());
		} else if ("isTriggerOdmName".equalsIgnoreCase(nodeName)) {
			installBillVO.setIsTriggerOdmName(xmlPullParser.nextText());
		} else if ("specialtyId".equalsIgnoreCase(nodeName)) {
			installBillVO.setSpecialtyId(xmlPullParser.nextText());
		} else if ("specialtyName".equalsIgnoreCase(nodeName)) {
			installBillVO.setSpecialtyName(xmlPullParser.nextText());
		} else if ("isReleate".equalsIgnoreCase(nodeName)) {
			installBillVO.setIsReleate(xmlPullParser.nextText());
		} else if ("hurryNum".equalsIgnoreCase(nodeName)) {
			installBillVO.setHurryNum(xmlPullParser.nextText());
		} else if ("dealObjectGroup".equalsIgnoreCase(nodeName)) {
			installBillVO.setDealObjectGroup(xmlPullParser.nextText());
		} else if ("dealObjectGroupName".equalsIgnoreCase(nodeName)) {
			installBillVO.setDealObjectGroupName(xmlPullParser.nextText());
		} else if ("revertActions".equalsIgnoreCase(nodeName)) {
			installBillVO.setRevertActions(xmlPullParser.nextText());
		} else if ("disFlowInfo".equalsIgnoreCase(nodeName)) {
			installBillVO.setDisFlowInfo(xmlPullParser.nextText());
		} else if ("disFlowInfoName".equalsIgnoreCase(nodeName)) {
			installBillVO.setDisFlowInfoName(xmlPullParser.nextText());
		} else if ("disFlowStatus".equalsIgnoreCase(nodeName)) {
			installBillVO.setDisFlowStatus(xmlPullParser.nextText());
		} else if ("disFlowStatusName".equalsIgnoreCase(nodeName)) {
			installBillVO.setDisFlowStatusName(xmlPullParser.nextText());
		} else if ("presentDevice".equalsIgnoreCase(nodeName)) {
			installBillVO.setPresentDevice(xmlPullParser.nextText());
		} else if ("recycleDevice".equalsIgnoreCase(nodeName)) {
			installBillVO.setRecycleDevice(xmlPullParser.nextText());
		} else if ("isFtth48".equalsIgnoreCase(nodeName)) {
			installBillVO.setIsFtth48(xmlPullParser.nextText());
		} else if ("brandAccessType".equalsIgnoreCase(nodeName)) {
			installBillVO.setBrandAccessType(xmlPullParser.nextText());
		} else if ("groupId".equalsIgnoreCase(nodeName)) {
			installBillVO.setGroupId(xmlPullParser.nextText());
		} else if("isHd".equalsIgnoreCase(nodeName) || "is_hd".equalsIgnoreCase(nodeName)){
			installBillVO.setIsHd(xmlPullParser.nextText());	//isHd与is_hd两种标签都写入isHd
		} else if ("accessMode".equalsIgnoreCase(nodeName)) {
			installBillVO.setAccessMode(xmlPullParser.nextText());
		} else if ("netAccount".equalsIgnoreCase(nodeName)) {
			installBillVO.setNetAccount(xmlPullParser.nextText());
		} else if ("hastenNum".equalsIgnoreCase(nodeName)) {
			installBillVO.setHastenNum(xmlPullParser.nextText());
		} else if ("dealObjectId".equalsIgnoreCase(nodeName)) {
			installBillVO.setDealObjectId(xmlPullParser.nextText());
		} else if ("bandAccPwd".equalsIgnoreCase(nodeName)) {
			installBillVO.setBandAccPwd(xmlPullParser.nextText());
		} else if ("deviceListStr".equalsIgnoreCase(nodeName)) {
			installBillVO.setDeviceListStr(xmlPullParser.nextText());
		} else if ("netRate".equalsIgnoreCase(nodeName)) {
			installBillVO.setNetRate(xmlPullParser.nextText());
		} else if ("deviceGroupStr".equalsIgnoreCase(nodeName)) {
			installBillVO.setDeviceGroupStr(xmlPullParser.nextText());
		} else if ("accessType".equalsIgnoreCase(nodeName)) {
			installBillVO.setAccessType(xmlPullParser.nextText());
		} else if ("accessTypeName".equalsIgnoreCase(nodeName)) {
			installBillVO.setAccessTypeName(xmlPullParser.nextText());
		} else if ("custId".equalsIgnoreCase(nodeName)) {
			installBillVO.setCustId(xmlPullParser.nextText());
		} else if ("bookType".equalsIgnoreCase(nodeName)) {
			installBillVO.setBookType(xmlPullParser.nextText());
		} else if("selfManagementFlag".equalsIgnoreCase(nodeName)){
			installBillVO.setSelfManagementFlag(xmlPullParser.nextText());
		}else if("supportBillId".equalsIgnoreCase(nodeName)){
			installBillVO.setSupportBillId(xmlPullParser.nextText());
		}
	}
	
	/**
	 * 标签结束时解析
	 */
	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {
		if ("opBill".equalsIgnoreCase(nodeName)) {
			// When a bill closes, its action name is rewritten to include its work type before the
			// bill is stored. For example, workTypeName "A" and workActionName "B" give "A/B"; if
			// either tag was absent, string concatenation puts the text "null" in its place,
			// giving "null/B".
			installBillVO.setWorkActionName(installBillVO.getWorkTypeName() + "/" + installBillVO.getWorkActionName());
			openBillList.add(installBillVO);
		}
		
		// The list is attached only when data_info closes, so a reply without a data_info element
		// has no "data_info" key even if bills were parsed.
		if ("data_info".equalsIgnoreCase(nodeName)) {
			openBillMap.put("data_info", openBillList);
		}
		
		if ("service".equalsIgnoreCase(nodeName)) {
			// Closing service is the point where the result becomes visible to the caller;
			// InstallBillService.getMap reads this "openBillMap" key, so the two names must stay
			// the same.
			response.getHashMap().put("openBillMap", openBillMap);
		}
	}
}
