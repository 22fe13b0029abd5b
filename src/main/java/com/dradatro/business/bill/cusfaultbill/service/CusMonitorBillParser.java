/*
 * Turns the monitor bill list reply into cusBillMap, which holds a status, an isDate flag and a
 * CusMonitorBillVO, filled as the pull parser reports element starts and ends. Start events create
 * a new VO at each saTask and copy each known child element's text into it. End events put the
 * current VO into the map at each closing saTask, then publish the map in the response under
 * cusBillMap at the closing data_info. The map is created once in the constructor and never
 * cleared.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.bill.cusfaultbill.vo.CusMonitorBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusMonitorPagerVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CusMonitorBillParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * This is the VO being filled. It is null until the first saTask starts, so a task child
     * element that arrives before any saTask throws NullPointerException.
     */
    CusMonitorBillVO cusMonitorBillVO = null;

    private CusMonitorPagerVO pager = null;

    /**
     * There is a single cusMonitorBillVO key, so with several saTask elements each closing tag
     * overwrites the previous entry and the map holds the last task.
     */
    Map<String, Object> cusBillMap;

    public CusMonitorBillParser() {
        response = new BaseWsResponse();
        cusBillMap = new HashMap<String, Object>();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // This check stands apart from the chain below. Because nextText consumes the element's
        // text, no later branch reads this element.
        if ("status".equalsIgnoreCase(nodeName)) {
            cusBillMap.put("status", parser.nextText());
        }
        // isDate is set false when data_info opens and turns true once any saTask opens. It
        // therefore shows whether the reply held at least one task; for example, a data_info with
        // no saTask leaves it false.
        if ("data_info".equalsIgnoreCase(nodeName)) {
            cusBillMap.put("isDate", false);
        } else if ("saTask".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO = new CusMonitorBillVO();
            cusBillMap.put("isDate", true);
        } else if ("taskId".equalsIgnoreCase(nodeName)) {
            // Each branch below reads the element text with nextText, leaving the parser on that
            // element's end tag, and writes it into the VO opened at the latest saTask. An element
            // name not listed is ignored.
            cusMonitorBillVO.setTaskId(parser.nextText());
        } else if ("taskSn".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setTaskSn(parser.nextText());
        } else if ("taskStatus".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setTaskStatus(parser.nextText());
        } else if ("taskStatusLabel".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setTaskStatusLabel(parser.nextText());
        } else if ("subTaskStatus".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setSubTaskStatus(parser.nextText());
        } else if ("subTaskStatusLabel".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setSubTaskStatusLabel(parser.nextText());
        } else if ("speechWord".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setSpeechWord(parser.nextText());
        } else if ("dealCode".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setDealCode(parser.nextText());
        } else if ("billLimit".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setBillWarnTime(parser.nextText());
        } else if ("customerName".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setCustomerName(parser.nextText());
        } else if ("customerType".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setCustomerType(parser.nextText());
        } else if ("customerTypeLabel".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setCustomerTypeLabel(parser.nextText());
        } else if ("serviceLevel".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setServiceLevel(parser.nextText());
        } else if ("serviceLevelLabel".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setServiceLevelLabel(parser.nextText());
        } else if ("repeatFaultNum".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setRepeatFaultNum(parser.nextText());
        } else if ("hurryNum".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setHurryNum(parser.nextText());
        } else if ("isNewInstall".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setIsNewInstall(parser.nextText());
        } else if ("spareBillDuration".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setSpareBillDuration(parser.nextText());
        } else if ("userLinkPhone".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setUserLinkPhone(parser.nextText());
        } else if ("complaintCause".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setComplaintCause(parser.nextText());
        } else if ("billDeallineTime".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setBillDeallineTime(parser.nextText());
        } else if ("billWarnTime".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setBillWarnTime(parser.nextText());
        } else if ("faultAddress".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setFaultAddress(parser.nextText());
        } else if ("bookBeginTime".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setBookBeginTime(parser.nextText());
        } else if ("bookEndTime".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setBookEndTime(parser.nextText());
        } else if ("specialtyId".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setSpecialtyId(parser.nextText());
        } else if ("specialtyName".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setSpecialtyName(parser.nextText());
        } else if ("isSourceFault".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setIsSourceFault(parser.nextText());
        } else if ("isRelate".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setIsRelate(parser.nextText());
        } else if ("sourceFaultId".equalsIgnoreCase(nodeName)) {
            cusMonitorBillVO.setSourceFaultId(parser.nextText());
        }
    }

    /**
     * The map is published only at the closing data_info, so a reply without that element leaves
     * cusBillMap out of the response. A closing saTask stores the VO even if it has no children,
     * so every field is still null.
     */
    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("saTask".equalsIgnoreCase(nodeName)) {
            cusBillMap.put("cusMonitorBillVO", cusMonitorBillVO);
        }
        // This match is exact, so only the lowercase data_info spelling publishes the map.
        if ("data_info".equals(nodeName)) {
            response.getHashMap().put("cusBillMap", cusBillMap);
        }
    }
}
