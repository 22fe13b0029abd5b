/*
 * Turns a monitor-bill list reply into a shared map by reacting to the start and end tags that the
 * base parser passes to its two callbacks. A start tag named opBill opens a new bill object, and
 * each known child tag after it copies its element text into that object. The end of opBill stores
 * the object in the map, and the end of service hands the map to the response. The map and the
 * current bill are fields shared by both callbacks, so one parser instance holds the state of one
 * reply.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.bill.openbill.vo.InstallMonitorBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InstallMonitorBillParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Results sit under fixed keys: isDate holds a Boolean, states holds the status text, and
	 * InstallMonitorBillVO holds a bill. Values are typed Object, so readers must cast them.
	 */
	Map<String, Object> openMonitorBillMap = new HashMap<String, Object>();
	List<InstallMonitorBillVO> openMonitorBillList = new ArrayList<InstallMonitorBillVO>();
	/**
	 * The bill being filled. It is null until the first opBill start tag and is replaced by a
	 * fresh object at each later one.
	 */
	InstallMonitorBillVO installMonitorBill = null;

	public InstallMonitorBillParser() {
		response = new BaseWsResponse();
	}

	/**
	 * Every name test ignores case, so BILLID and billId take the same branch. Each field branch
	 * calls nextText, which reads the element's text and leaves the parser on that element's end
	 * tag.
	 */
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		// This test sits outside the else-if chain, so data_info sets the flag to false and then
		// runs through the chain without matching anything.
		if ("data_info".equalsIgnoreCase(nodeName)) {
			openMonitorBillMap.put("isDate",false);
		}
		// Sets the flag to true. For data_info followed by opBill the flag goes false and then
		// true, so it ends true once any bill has started.
		if ("opBill".equalsIgnoreCase(nodeName)) {
			installMonitorBill = new InstallMonitorBillVO();
			openMonitorBillMap.put("isDate",true);
		} else if ("billId".equalsIgnoreCase(nodeName)) {
			// Values are stored as raw strings with no trimming or number parsing, so counts,
			// codes and times all stay text.
			installMonitorBill.setBillId(parser.nextText());
		} else if ("taskId".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setTaskId(parser.nextText());
		} else if ("serviceNo".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setServiceNo(parser.nextText());
		} else if ("billSn".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBillSn(parser.nextText());
		} else if ("custName".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setCustName(parser.nextText());
		} else if ("instAddr".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setInstAddr(parser.nextText());
		} else if ("taskStatus".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setTaskStatus(parser.nextText());
		} else if ("taskStatusName".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setTaskStatusName(parser.nextText());
		} else if ("hastenNum".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setHastenNum(parser.nextText());
		}  else if ("billStatus".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBillStatus(parser.nextText());
		} else if ("billStatusName".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBillStatusName(parser.nextText());
		} else if ("linkMan".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setLinkMan(parser.nextText());
		} else if ("linkPhone".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setLinkPhone(parser.nextText());
		} else if ("billType".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBillType(parser.nextText());
		} else if ("billTypeName".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBillTypeName(parser.nextText());
		} else if ("bookStartTime".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBookStartTime(parser.nextText());
		} else if ("bookEndTime".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBookEndTime(parser.nextText());
		} else if ("applyDate".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setApplyDate(parser.nextText());
		} else if ("createTime".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setCreateTime(parser.nextText());
		} else if ("dealLineTime".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setDealLineTime(parser.nextText());
		} else if ("billLimit".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBillLimit(parser.nextText());
		} else if ("workType".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setWorkType(parser.nextText());
		} else if ("workTypeName".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setWorkTypeName(parser.nextText());
		}else if ("workAction".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setWorkAction(parser.nextText());
		} else if ("workActionName".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setWorkActionName(parser.nextText());
		} else if ("isTriggerOdm".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setIsTriggerOdm(parser.nextText());
		} else if ("isTriggerOdmName".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setIsTriggerOdmName(parser.nextText());
		} else if ("specialtyId".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setSpecialtyId(parser.nextText());
		} else if ("specialtyName".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setSpecialtyName(parser.nextText());
		} else if ("billWarnTime".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setBillWarnTime(parser.nextText());
		} else if ("isReleate".equalsIgnoreCase(nodeName)) {
			installMonitorBill.setIsReleate(parser.nextText());
		}else if ("status".equalsIgnoreCase(nodeName)) {
			openMonitorBillMap.put("states", parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		// Every closing opBill writes to the same key, so three bills in one reply leave only the
		// third in the map.
		if ("opBill".equalsIgnoreCase(nodeName)) {
			openMonitorBillMap.put("InstallMonitorBillVO", installMonitorBill);
		}
		if ("service".equalsIgnoreCase(nodeName)) {
			// The map is published when service ends (the status end tag is consumed by nextText).
			response.getHashMap().put("openBillMap", openMonitorBillMap);
		}
	}
}
