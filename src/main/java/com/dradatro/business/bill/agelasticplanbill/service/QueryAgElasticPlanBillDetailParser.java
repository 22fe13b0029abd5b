/*
 * Turns a streamed XML bill-detail response into value objects. parseBodyStart creates an object
 * when its element opens and fills the current object from each child element's text. parseBodyEnd
 * links finished objects when they close: each item joins itemList, itemList goes to the open
 * target, each target joins targetList, targetList goes to the bill at agPlanTaskItem, and the
 * bill goes into the map at data_info. Actions collect separately. On the closing service tag, the
 * map and the action list are both put into the response. Child fields must arrive after their
 * parent's opening tag, or their setter runs on a null object.
 */
package com.dradatro.business.bill.agelasticplanbill.service;

import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillActionInfoVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillDetailVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillItemVO;
import com.dradatro.business.bill.agelasticplanbill.vo.AgElasticPlanBillTargetVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryAgElasticPlanBillDetailParser extends BaseWsResponseParser<BaseWsResponse>{    
    // 响应map
    Map<String,Object> queryAgPlanBillDetailMap = new HashMap<String,Object>();

    AgElasticPlanBillDetailVO agPlanBillDetailVO = null;
    /**
     * Created once per parser and never cleared, so one parser instance gathers the targets of a
     * single response.
     */
    ArrayList<AgElasticPlanBillTargetVO> targetList = new ArrayList<AgElasticPlanBillTargetVO>();
    AgElasticPlanBillTargetVO agPlanBillTargetVO = null;
    /**
     * Stays null until an itemList element opens; a new list is made for each one, so every target
     * gets its own items.
     */
    List<AgElasticPlanBillItemVO> itemList = null;
    AgElasticPlanBillItemVO agPlanBillItemVO = null;
    
    // -----------------------------流程信息---------------------------
    private AgElasticPlanBillActionInfoVO actionVO = null;
    //工单流程信息列表
    private List<AgElasticPlanBillActionInfoVO> actionVOList = new ArrayList<AgElasticPlanBillActionInfoVO>();
    // ---------------------------------------------------------------
    
    
    public QueryAgElasticPlanBillDetailParser(){
        // The inherited response is filled in parseBodyEnd and published when service closes.
        response = new BaseWsResponse();
    }
    
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        // Matching is case-insensitive for status, the bill fields and the action fields, but
        // exact-case for extend_Info, targettInfo and every target and item field. The first
        // matching branch wins.
        if ("status".equalsIgnoreCase(nodeName)) // 作业状态
            queryAgPlanBillDetailMap.put("status", xmlParser.nextText());
        else if("billInfo".equalsIgnoreCase(nodeName)) // 工单基本信息
            agPlanBillDetailVO = new AgElasticPlanBillDetailVO();
        else if("plan_name".equalsIgnoreCase(nodeName)) // 巡检计划名称
            agPlanBillDetailVO.setPlanName(xmlParser.nextText());
        else if("extend_Info".equals(nodeName)) // 自定义扩展信息
            agPlanBillDetailVO.setExtendInfo(xmlParser.nextText());
        else if("targettInfo".equals(nodeName)) // 网元信息
            agPlanBillDetailVO.setTargettInfo(xmlParser.nextText());
        else if("plan_target_type".equalsIgnoreCase(nodeName)) // 巡检网元类型
            agPlanBillDetailVO.setPlanTargetType(xmlParser.nextText());
        else if("work_type".equalsIgnoreCase(nodeName)) // 任务类别
            agPlanBillDetailVO.setWorkType(xmlParser.nextText());
        else if("plan_class".equalsIgnoreCase(nodeName)) // 巡检项目类型
            agPlanBillDetailVO.setPlanClass(xmlParser.nextText());
        else if("perform_type".equalsIgnoreCase(nodeName)) // 任务执行方式
            agPlanBillDetailVO.setPerformType(xmlParser.nextText());
        else if("task_status".equalsIgnoreCase(nodeName)) // 工单当前状态
            agPlanBillDetailVO.setTaskStatus(xmlParser.nextText());
        else if("plan_info".equalsIgnoreCase(nodeName)) // 备注
            agPlanBillDetailVO.setPlanInfo(xmlParser.nextText());
        else if("task_limit_times".equalsIgnoreCase(nodeName)) // 任务延迟提交次数
            agPlanBillDetailVO.setTaskLimitTimes(xmlParser.nextText());
        else if("target".equals(nodeName)){ // 巡检网元
            // Only the reference is replaced here; the previous target was already added to
            // targetList when its own element closed.
            agPlanBillTargetVO = new AgElasticPlanBillTargetVO();
        }
        else if("target_ID".equals(nodeName)) // 网元id
            agPlanBillTargetVO.setTargetId(xmlParser.nextText());
        else if("target_name".equals(nodeName)) // 网元名称
            agPlanBillTargetVO.setTargetName(xmlParser.nextText());
        else if("target_addr".equals(nodeName)) // 网元地址
            agPlanBillTargetVO.setTargetAddr(xmlParser.nextText());
        else if("target_ip".equals(nodeName)) // 网元ip
            agPlanBillTargetVO.setTargetIp(xmlParser.nextText());
        else if("target_info".equals(nodeName)) // 网元信息
            agPlanBillTargetVO.setTargetInfo(xmlParser.nextText());
        else if("target_remark".equals(nodeName)) // 网元备注
            agPlanBillTargetVO.setTargetRemark(xmlParser.nextText());
        else if("itemList".equals(nodeName)){
            // Replaces the list reference, so the previous target keeps the list it was given when
            // its itemList closed.
            itemList = new ArrayList<AgElasticPlanBillItemVO>();
        }
        else if("item".equals(nodeName)){
            // Fields such as item_ID and result_flag are written into this object until the item
            // element closes.
            agPlanBillItemVO = new AgElasticPlanBillItemVO();
        }
        else if("item_ID".equals(nodeName)){
            agPlanBillItemVO.setItemId(xmlParser.nextText());
        }
        else if("item_name".equals(nodeName)){
            agPlanBillItemVO.setItemName(xmlParser.nextText());
        }
        else if("plan_content".equals(nodeName)){
            agPlanBillItemVO.setPlanContent(xmlParser.nextText());
        }
        else if("normal_content".equals(nodeName)){
            agPlanBillItemVO.setNormalContent(xmlParser.nextText());
        }
        else if("abort_content".equals(nodeName)){
            agPlanBillItemVO.setAbortContent(xmlParser.nextText());
        }
        else if("result_remark".equals(nodeName)){
            // The item's remark comes from result_remark; a bare "remark" element is routed to the
            // current action instead.
            agPlanBillItemVO.setRemark(xmlParser.nextText());
        }
        else if("result_value".equals(nodeName)){
            agPlanBillItemVO.setResultValue(xmlParser.nextText());
        }
        else if("is_confirm".equals(nodeName)){
            agPlanBillItemVO.setIsConfirm(xmlParser.nextText());
        }
        else if("is_need_attach".equals(nodeName)){
            agPlanBillItemVO.setIsNeedAttach(xmlParser.nextText());
        }
        else if("deal_result".equals(nodeName)){
            agPlanBillItemVO.setDealResult(xmlParser.nextText());
        }
        else if("attach".equals(nodeName)){
            agPlanBillItemVO.setAttach(xmlParser.nextText());
        }
        else if("final_time".equals(nodeName)){
            agPlanBillItemVO.setFinalTime(xmlParser.nextText());
        }
        else if("confirm".equals(nodeName)){
            agPlanBillItemVO.setConfirm(xmlParser.nextText());
        }
        else if("result_new_value".equals(nodeName)){
            agPlanBillItemVO.setResultNewValue(xmlParser.nextText());
        }
        else if("result_old_value".equals(nodeName)){
            // result_old_value and result_flag are the values the list adapter uses to prefill the
            // field and pick radio or text input.
            agPlanBillItemVO.setResultOldValue(xmlParser.nextText());
        }
        else if("result_flag".equals(nodeName)){
            agPlanBillItemVO.setResultFlag(xmlParser.nextText());
        }
        else if("verification_remark".equals(nodeName)){
            agPlanBillItemVO.setVerificationRemark(xmlParser.nextText());
        }
        
        // ---------------------------------------工单流程信息-----------------------------------------------
        else if ("action".equalsIgnoreCase(nodeName)) {//命令信息
            // Actions are tracked separately from the bill tree and collected in actionVOList.
            actionVO = new AgElasticPlanBillActionInfoVO();
        }
        else if ("taskSn".equalsIgnoreCase(nodeName)) {//工单编号
            actionVO.setTaskSn(xmlParser.nextText());
        }
        else if ("actionType".equalsIgnoreCase(nodeName)) {//操作类型
            actionVO.setActionType(xmlParser.nextText());
        }
        else if ("operateEndtime".equalsIgnoreCase(nodeName)) {//工单执行的结束时间
            actionVO.setOperateEndtime(xmlParser.nextText());
        }
        else if ("nativenetName".equalsIgnoreCase(nodeName)) {//本地网名称
            actionVO.setNativenetName(xmlParser.nextText());
        }
        else if ("operator".equalsIgnoreCase(nodeName)) {//执行人
            actionVO.setOperator(xmlParser.nextText());
        }
        else if ("operatorGroup".equalsIgnoreCase(nodeName)) {//执行人组别
            actionVO.setOperatorGroup(xmlParser.nextText());
        }
        else if ("agentorGroup".equalsIgnoreCase(nodeName)) {//代办人组别
            actionVO.setAgentorGroup(xmlParser.nextText());
        }
        else if ("agentor".equalsIgnoreCase(nodeName)) {//代办人
            actionVO.setAgentor(xmlParser.nextText());
        }
        else if ("taskStatus".equalsIgnoreCase(nodeName)) {//工单状态
            actionVO.setTaskStatus(xmlParser.nextText());
        }
        else if ("operateWay".equalsIgnoreCase(nodeName)) {//操作方式
            actionVO.setOperateWay(xmlParser.nextText());
        }
        else if ("remark".equalsIgnoreCase(nodeName)) {//备注
            actionVO.setRemark(xmlParser.nextText());
        }
        else if ("dealInfo".equalsIgnoreCase(nodeName)) {//步骤名
            actionVO.setDealInfo(xmlParser.nextText());
        }
        // ----------------------------------------------------------------------------------------------
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
         // Independent ifs rather than else-if, but each closing tag name matches at most one of
         // them.
         if ("data_info".equalsIgnoreCase(nodeName)) // 巡检工单
            queryAgPlanBillDetailMap.put("data_info", agPlanBillDetailVO);
         if("agPlanTaskItem".equalsIgnoreCase(nodeName)) // 巡检网元列表
             agPlanBillDetailVO.setTargetList(targetList);
         // Runs when the target element closes, which is after its itemList element closed, so the
         // target is added with its items already attached.
         if("target".equalsIgnoreCase(nodeName)) // 巡检网元
             targetList.add(agPlanBillTargetVO);
         // Attaches the list to whichever target is currently open.
         if("itemList".equalsIgnoreCase(nodeName))
             agPlanBillTargetVO.setItemList(itemList);
         if("item".equalsIgnoreCase(nodeName))
             itemList.add(agPlanBillItemVO);
         
         // ---------------------------------------工单流程信息-----------------------------------------------
         if ("action".equalsIgnoreCase(nodeName)) {
             // A new action object is appended each time an action element closes, in document
             // order.
             actionVOList.add(actionVO);
         }
         // Both entries are published only here; if the response has no closing service tag, the
         // response map gets neither key.
         if ("service".equalsIgnoreCase(nodeName)) {
             response.getHashMap().put("queryAgPlanBillDetailMap", queryAgPlanBillDetailMap);
             response.getHashMap().put("actionVOList", actionVOList);
         }
    }
}
