package com.dradatro.business.bill.agelasticplanbill.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 通信参数
 */
public class AgElasticPlanBillOperateArgsVO implements Serializable {
    private static final long serialVersionUID = -7317959373701386450L;
    private String operateWay;// 操作方式
    private String operateSrc;// 操作来源
    private String loginName;// 当前登录人
    private String taskId;// 任务ID
    private String nativeNetId;// 原生网资源id(网元id)
    private String remark;// 备注
    private String targetId;// 目标ID
    private String itemId;// 项目名称id
    private String itemName;// 项目名称
    private String dealResult;//项目结果
    private String resultOldValue;//项目数据
    private String startTime;
    private String endTime;
    private String itemRemark;
    private AgElasticPlanBillDetailVO agPlanBillDetailVO;
    /**
     * Leaves every field null, including targetId and the five packed item strings, because
     * intTargetItemInfo is not run.
     */
    public AgElasticPlanBillOperateArgsVO() {
        
    }
    /**
     * Packing happens once here, so later edits to the detail's lists do not change the packed
     * strings until intTargetItemInfo is called again.
     */
    public AgElasticPlanBillOperateArgsVO(AgElasticPlanBillDetailVO agPlanBillDetailVO){
        this.agPlanBillDetailVO = agPlanBillDetailVO;
        intTargetItemInfo();
    }

    public String getOperateWay() {
        return operateWay;
    }

    public void setOperateWay( String operateWay ) {
        this.operateWay = operateWay;
    }

    public String getOperateSrc() {
        return operateSrc;
    }

    public void setOperateSrc( String operateSrc ) {
        this.operateSrc = operateSrc;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName( String loginName ) {
        this.loginName = loginName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId( String taskId ) {
        this.taskId = taskId;
    }

    public String getNativeNetId() {
        return nativeNetId;
    }

    public void setNativeNetId( String nativeNetId ) {
        this.nativeNetId = nativeNetId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark( String remark ) {
        this.remark = remark;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId( String targetId ) {
        this.targetId = targetId;
    }

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult( String dealResult ) {
        this.dealResult = dealResult;
    }

    public String getResultOldValue() {
        return resultOldValue;
    }

    public void setResultValue( String resultOldValue ) {
        this.resultOldValue = resultOldValue;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark( String itemRemark ) {
        this.itemRemark = itemRemark;
    }

    public AgElasticPlanBillDetailVO getAgPlanBillDetailVO() {
        return agPlanBillDetailVO;
    }

    /**
     * Stores only; targetId and the packed item strings keep their old values until
     * intTargetItemInfo is rerun.
     */
    public void setAgPlanBillDetailVO( AgElasticPlanBillDetailVO agPlanBillDetailVO ) {
        this.agPlanBillDetailVO = agPlanBillDetailVO;
    }
    public void setItemId( String itemId ) {
        this.itemId = itemId;
    }
    public String getItemId() {
        return this.itemId;
    }
    public void setItemName( String itemName ) {
        this.itemName = itemName;
    }
    public String getItemName() {
        return this.itemName;
    }
    public void setEndTime( String endTime ) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return this.endTime;
    }
    public void setStartTime( String startTime ) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return this.startTime;
    }
    /**
     * Rebuilds targetId and the five item strings from agPlanBillDetailVO. The same separators are
     * appended to all five strings, so the n-th slot of itemId, itemName, dealResult,
     * resultOldValue and itemRemark always refers to the same item.
     */
    public void intTargetItemInfo(){
        // The reset comes first so a repeated call rebuilds the strings instead of appending to
        // old ones; with no detail or a null target list, all six fields end as empty strings.
        this.targetId = "";
        this.itemId = "";
        this.itemName = "";
        this.dealResult = "";
        this.resultOldValue = "";
        this.itemRemark = "";
        if (this.agPlanBillDetailVO != null){
            List<AgElasticPlanBillTargetVO> targetList = this.agPlanBillDetailVO.getTargetList();
            if (targetList != null){
                // Reads target and item lists through the detail's getters without copying them,
                // so the result reflects their contents at call time.
                for (int k = 0; k < targetList.size(); k++){
                    AgElasticPlanBillTargetVO item = targetList.get(k);
                    
                    List<AgElasticPlanBillItemVO> itemList = item.getItemList();
                    if (itemList != null){
                        for (int i = 0; i < itemList.size(); i++){
                            AgElasticPlanBillItemVO itemvo = itemList.get(i);
                            // The first item of the first target starts each string. A first item
                            // of a later target is appended with no separator, because the
                            // previous target already ended with ";". Any later item gets a "#"
                            // prefix.
                            if (i == 0 && k == 0){
                                this.itemId = itemvo.getItemId();
                                this.itemName = itemvo.getItemName();
                                // An empty value becomes one space so every slot holds text; a
                                // null value is not replaced, so it is assigned as null here and
                                // appears as the text "null" when appended later.
                                this.dealResult = "".equals(itemvo.getDealResult()) ? " " : itemvo.getDealResult();
                                this.resultOldValue = "".equals(itemvo.getResultOldValue()) ? " " : itemvo.getResultOldValue();
                                this.itemRemark = "".equals(itemvo.getRemark()) ? " " : itemvo.getRemark();
                            }else if (i == 0 && k > 0){
                                this.itemId += itemvo.getItemId();
                                this.itemName += itemvo.getItemName();
                                this.dealResult += "".equals(itemvo.getDealResult()) ? " " : itemvo.getDealResult();
                                this.resultOldValue += "".equals(itemvo.getResultOldValue()) ? " " : itemvo.getResultOldValue();
                                this.itemRemark += "".equals(itemvo.getRemark()) ? " " : itemvo.getRemark();
                                
                            }else{
                                this.itemId += "#" + itemvo.getItemId();
                                this.itemName += "#" + itemvo.getItemName();
                                this.dealResult += "#" + ("".equals(itemvo.getDealResult()) ? " " : itemvo.getDealResult());
                                this.resultOldValue += "#" + ("".equals(itemvo.getResultOldValue()) ? " " : itemvo.getResultOldValue());
                                this.itemRemark += "#" + ("".equals(itemvo.getRemark()) ? " " : itemvo.getRemark());
                            }
                        }
                        
                    }else{
                        // A target whose item list is null adds one space to each string as its
                        // placeholder; an empty but non-null list runs no iterations and adds
                        // nothing.
                        this.itemId += " ";
                        this.itemName += " ";
                        this.dealResult += " ";
                        this.resultOldValue += " ";
                        this.itemRemark += " ";
                    }
                    
                    // targetId joins target ids with ";" in list order, for example "T1;T2" for
                    // two targets.
                    if (k == 0){
                        this.targetId = item.getTargetId();
                    }else{
                        this.targetId += ";" + item.getTargetId();
                    }
                    // A target with two or more items also gets a trailing "#", so items a and b
                    // give "a#b#", while a single item gives just "a".
                    if (itemList != null && itemList.size() > 1){
                        this.itemId += "#";
                        this.itemName += "#";
                        this.dealResult += "#";
                        this.resultOldValue += "#";
                        this.itemRemark += "#";
                    }
                    // A ";" after every target except the last separates the targets' groups of
                    // items.
                    if (targetList.size() > 1 && k < targetList.size()-1){
                        this.itemId += ";";
                        this.itemName += ";";
                        this.dealResult += ";";
                        this.resultOldValue += ";";
                        this.itemRemark += ";";
                    }
                }
                // With more than one target, one more ";" closes each string. For example, T1 with
                // items a and b and T2 with item c give itemId "a#b#;c;". A single target gets no
                // trailing ";".
                if (targetList.size() > 1){
                    this.itemId += ";";
                    this.itemName += ";";
                    this.dealResult += ";";
                    this.resultOldValue += ";";
                    this.itemRemark += ";";
                }
            }
        }
    }
    
}
