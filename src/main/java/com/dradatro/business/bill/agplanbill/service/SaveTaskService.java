/*
 * Temporarily saves one task item's result. It copies the operator, task, target and item fields
 * into a template and invokes agPlanInterfaceBO.agPlanTaskItemListSave with a
 * CommonWsResponseParser. The reply is kept for getMap.
 */
package com.dradatro.business.bill.agplanbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.agplanbill.vo.AgPlanOperateArgsVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 任务条目暂存
 * Title: SaveTaskService
 */
public class SaveTaskService {
    /**
     * Holds the reply of the latest saveTask call, which getMap reads.
     */
    BaseWsResponse revertTaskResponse = null;
    
    public BaseWsResponse saveTask( AgPlanOperateArgsVO agPlanOperateArgsVO ){
        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", agPlanOperateArgsVO.getOperateWay());  //操作项
        templateData.putString("operateSrc", agPlanOperateArgsVO.getOperateSrc());  //操作渠道
        templateData.putString("loginName", agPlanOperateArgsVO.getLoginName());    //工号
        templateData.putString("taskId", agPlanOperateArgsVO.getTaskId());          //任务编码
        templateData.putString("target_ID", agPlanOperateArgsVO.getTargetId());     //目标编码
        templateData.putString("item_ID", agPlanOperateArgsVO.getItemId());         //条目编码
        templateData.putString("item_name", agPlanOperateArgsVO.getItemName());     //条目名称
        templateData.putString("deal_result", agPlanOperateArgsVO.getDealResult()); //处理结论
        // As in the revert request, result_value takes the old result value.
        templateData.putString("result_value", agPlanOperateArgsVO.getResultOldValue()); //填入值
        // Here the item remark goes under the key remark, and no separate task remark or
        // netNativeId is sent.
        templateData.putString("remark", agPlanOperateArgsVO.getItemRemark());      //条目备注
             
        
        // The login name is used both in the template and as the caller identity.
        revertTaskResponse = new WsCaller<BaseWsResponse>(templateData, agPlanOperateArgsVO.getLoginName(), new CommonWsResponseParser())
            .invoke("agPlanInterfaceBO.agPlanTaskItemListSave");
        return revertTaskResponse;
    }
    
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Valid only after saveTask has run. Returns the commonMap entry of the stored reply.
        return (HashMap<String, Object>) revertTaskResponse.getHashMap().get("commonMap");
    }
}
