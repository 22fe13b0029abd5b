/*
 * Turns the streamed XML body of the task-item list reply into a status string plus one detail
 * object whose targets each carry their own item list. The pull parser calls parseBodyStart on
 * each opening tag and parseBodyEnd on each closing tag, and the fields hold the objects under
 * construction between those calls, so tags are expected to nest as data_info, target, itemList,
 * item. Leaf tags are read with nextText and copied into the target or item opened most recently.
 * Closing tags attach finished objects upward, and the closing service tag publishes the whole map
 * on the response under queryAgPlanBillDetailMap.
 */
package com.dradatro.business.bill.agplanbill.service;

import com.dradatro.business.bill.agplanbill.vo.AgPlanBillDetailVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillItemVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillTargetVO;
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
 * 规划工单执行 任务条目列表查询   接口 解析类
 * Title: QueryAgPlanBillItemListParser
 */
public class QueryAgPlanBillItemListParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Collects the result under the keys status and data_info. It reaches the response only when
     * the service tag closes.
     */
    Map<String, Object> queryAgPlanBillDetailMap = new HashMap<String, Object>();
    AgPlanBillDetailVO agPlanBillDetailVO = null;
    
    /**
     * One list gathers every target in the reply. It is created once per parser, so one instance
     * handles one reply, and a second parse would append to the same list.
     */
    ArrayList<AgPlanBillTargetVO> targetList = new ArrayList<AgPlanBillTargetVO>();
    AgPlanBillTargetVO agPlanBillTargetVO = null;
    
    /**
     * Stays null until an itemList tag opens. Each itemList start replaces it with a fresh list,
     * so each target keeps the list built inside its own itemList element.
     */
    List<AgPlanBillItemVO> itemList = null;
    AgPlanBillItemVO agPlanBillItemVO = null;
    
    public QueryAgPlanBillItemListParser() {
        super();
        // parseBodyEnd publishes the map into this response object.
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Only status and data_info match regardless of case. Every other tag below must match
        // case exactly, so a tag spelled target_id would be ignored.
        if ("status".equalsIgnoreCase(nodeName)) {
            queryAgPlanBillDetailMap.put("status", parser.nextText());
        }else if ("data_info".equalsIgnoreCase(nodeName)) {
            // This is the only place the detail object is created. parseBodyEnd dereferences it
            // when agPlanTaskItem closes, so that tag depends on a data_info element having opened
            // earlier.
            agPlanBillDetailVO =  new AgPlanBillDetailVO();
        }else if ("target".equals(nodeName)) {
            agPlanBillTargetVO = new AgPlanBillTargetVO();
        }else if ("target_ID".equals(nodeName)) {
            // Target fields are written to the target opened last, so a target_ID tag arriving
            // before any target tag would hit a null reference.
            agPlanBillTargetVO.setTargetId(parser.nextText());
        }else if ("target_name".equals(nodeName)) {
            agPlanBillTargetVO.setTargetName(parser.nextText());
        }else if ("target_addr".equals(nodeName)) {
            agPlanBillTargetVO.setTargetAddr(parser.nextText());
        }else if ("target_ip".equals(nodeName)) {
            agPlanBillTargetVO.setTargetIp(parser.nextText());
        }else if ("target_info".equals(nodeName)) {
            agPlanBillTargetVO.setTargetInfo(parser.nextText());
        }else if ("target_remark".equals(nodeName)) {
            agPlanBillTargetVO.setTargetRemark(parser.nextText());
            
        }else if("itemList".equals(nodeName)){
            itemList = new ArrayList<AgPlanBillItemVO>();
        }else if ("item".equals(nodeName)) {
            agPlanBillItemVO = new AgPlanBillItemVO();
        }else if ("item_ID".equals(nodeName)) {
            // Item fields go to the item opened most recently. For example, two items in one
            // itemList each get their own item_ID, because the item tag resets the object first.
            agPlanBillItemVO.setItemId(parser.nextText());
        }else if ("item_name".equals(nodeName)) {
            agPlanBillItemVO.setItemName(parser.nextText());
        }else if ("plan_content".equals(nodeName)) {
            agPlanBillItemVO.setPlanContent(parser.nextText());
        }else if ("normal_content".equals(nodeName)) {
            agPlanBillItemVO.setNormalContent(parser.nextText());
        }else if ("abort_content".equals(nodeName)) {
            agPlanBillItemVO.setAbortContent(parser.nextText());
        }else if ("result_remark".equals(nodeName)) {
            // The result_remark tag is stored through setRemark.
            agPlanBillItemVO.setRemark(parser.nextText());
        }else if ("result_value".equals(nodeName)) {
            agPlanBillItemVO.setResultValue(parser.nextText());
        }else if ("is_confirm".equals(nodeName)) {
            agPlanBillItemVO.setIsConfirm(parser.nextText());
        }else if ("is_need_attach".equals(nodeName)) {
            agPlanBillItemVO.setIsNeedAttach(parser.nextText());
        }else if ("task_item_ID".equals(nodeName)) {
            agPlanBillItemVO.setTaskItemId(parser.nextText());
        }else if ("deal_result".equals(nodeName)) {
            agPlanBillItemVO.setDealResult(parser.nextText());
        }else if ("attach".equals(nodeName)) {
            agPlanBillItemVO.setAttach(parser.nextText());
        }else if ("final_time".equals(nodeName)) {
            agPlanBillItemVO.setFinalTime(parser.nextText());
        }else if ("confirm".equals(nodeName)) {
            agPlanBillItemVO.setConfirm(parser.nextText());
        }else if ("result_new_value".equals(nodeName)) {
            agPlanBillItemVO.setResultNewValue(parser.nextText());
        }else if ("result_old_value".equals(nodeName)) {
            agPlanBillItemVO.setResultOldValue(parser.nextText());
        }else if ("result_flag".equals(nodeName)) {
            agPlanBillItemVO.setResultFlag(parser.nextText());
        }else if ("verification_remark".equals(nodeName)) {
            agPlanBillItemVO.setVerificationRemark(parser.nextText());
          
        }
    }

    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Each check is a separate if, but any tag name matches at most one of them. Closing
        // agPlanTaskItem attaches the shared target list to the detail object and stores it under
        // data_info.
        if ("agPlanTaskItem".equalsIgnoreCase(nodeName)) {
            agPlanBillDetailVO.setTargetList(targetList);
            queryAgPlanBillDetailMap.put("data_info", agPlanBillDetailVO);
        }if ("target".equalsIgnoreCase(nodeName)) {
            targetList.add(agPlanBillTargetVO);
        }if("itemList".equalsIgnoreCase(nodeName)){
            // Hands the finished item list to the current target. For example, a target holding
            // items 1 and 2 ends up with a list of size 2.
            agPlanBillTargetVO.setItemList(itemList);
        }if ("item".equalsIgnoreCase(nodeName)) {
            itemList.add(agPlanBillItemVO);
        }if ("service".equalsIgnoreCase(nodeName)) {
            // Publishing happens only on the closing service tag. Until then the response holds no
            // queryAgPlanBillDetailMap entry.
            response.getHashMap().put("queryAgPlanBillDetailMap", queryAgPlanBillDetailMap);
        }
    }
}
