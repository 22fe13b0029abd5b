/*
 * Turns the paged task-list reply into a map holding status, count, begin, end and a list of task
 * records. parseBodyStart reads the header values and the leaf fields of the task opened last.
 * parseBodyEnd adds each finished task to the list, stores the list when data_info closes, and
 * publishes the map on the response under queryAgPlanBillMap when service closes. Every tag
 * comparison here ignores case.
 */
package com.dradatro.business.bill.agplanbill.service;

import com.dradatro.business.bill.agplanbill.vo.AgPlanBillVO;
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
 * 规划工单执行   查询接口 解析类
 * Title: QueryAgPlanBillParser
 */
public class QueryAgPlanBillParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> queryAgPlanBillMap = new HashMap<String, Object>();
    /**
     * Created once per parser, so one instance handles one reply. A second parse would append to
     * the same list.
     */
    List<AgPlanBillVO> billInfoList =  new ArrayList<AgPlanBillVO>();
    AgPlanBillVO agPlanBillVO = null;

    public QueryAgPlanBillParser() {
        super();
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(nodeName)) {
            // Header values stay strings; count, begin and end are not converted to numbers here.
            queryAgPlanBillMap.put("status", parser.nextText());
        }else if ("count".equalsIgnoreCase(nodeName)) {
            queryAgPlanBillMap.put("count", parser.nextText());
        }else if ("begin".equalsIgnoreCase(nodeName)) {
            queryAgPlanBillMap.put("begin", parser.nextText());
        }else if ("end".equalsIgnoreCase(nodeName)) {
            queryAgPlanBillMap.put("end", parser.nextText());
           
        }else if ("agPlanTask".equalsIgnoreCase(nodeName)) {
            // A new record starts at each agPlanTask. The setters below write to it, so field tags
            // arriving before any agPlanTask would hit a null reference.
            agPlanBillVO =  new AgPlanBillVO();
        }else if ("billSn".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setBillSn(parser.nextText());
        }else if ("task_status".equalsIgnoreCase(nodeName)) {
            // Once case is ignored, task_status and taskStatus differ only by the underscore. The
            // first fills the status name and the second fills taskStatus.
            agPlanBillVO.setTaskStatusName(parser.nextText());
        }else if ("taskStatus".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setTaskStatus(parser.nextText());
        }else if ("planInfo".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setPlanInfo(parser.nextText());
        }else if ("perform_type".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setPerformType(parser.nextText());
        }else if ("createTime".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setCreateTime(parser.nextText());
        }else if ("plan_target_type".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setPlanTargetType(parser.nextText());
        }else if ("work_type".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setWorkType(parser.nextText());
        }else if ("task_limit_times".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setTaskLimitTimes(parser.nextText());
        }else if ("planName".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setPlanName(parser.nextText());
        }else if ("plan_class".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setPlanClass(parser.nextText());
        }else if ("taskId".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setTaskId(parser.nextText());
        }else if ("taskDeallineTime".equalsIgnoreCase(nodeName)) {
            agPlanBillVO.setTaskDeallineTime(parser.nextText());
        }
    }

    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("agPlanTask".equalsIgnoreCase(nodeName)) {
            // Records are added in reply order. For example, three agPlanTask elements yield a
            // list of three.
            billInfoList.add(agPlanBillVO);
        }if ("data_info".equalsIgnoreCase(nodeName)) {
            queryAgPlanBillMap.put("data_info", billInfoList);
        }else if ("service".equalsIgnoreCase(nodeName)) {
            // The map is published when service closes, after the closing data_info has already
            // stored the list in it.
            response.getHashMap().put("queryAgPlanBillMap", queryAgPlanBillMap);
        }
    }
}
