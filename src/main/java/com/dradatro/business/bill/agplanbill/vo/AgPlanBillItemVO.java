/*
 * Serializable holder for one item under a plan target: its ids and name, the planned, normal and
 * abort content, the result values and flags, attachment data and remarks. The class does no
 * checks; every field starts null except isConfirm and confirm, which start as an empty string.
 * AgPlanOperateArgsVO.intTargetItemInfo reads itemId, itemName, dealResult, resultOldValue and
 * remark from each item and joins them into its own strings.
 */
package com.dradatro.business.bill.agplanbill.vo;

import java.io.Serializable;

/**
 * 预佳计划任务目标项
 * 
 */
public class AgPlanBillItemVO implements Serializable {

    private static final long serialVersionUID = -3575967864035824007L;

    private String itemId;

    private String itemName;

    private String planContent;

    private String normalContent;

    private String abortContent;

    /**
     * Read by intTargetItemInfo as the item remark. There an empty string turns into a single
     * space, while null is kept as null or, once a separator is joined to it, becomes the text
     * "null".
     */
    private String remark;

    /**
     * isConfirm and confirm both start as an empty string, so their getters return "" on a new
     * object rather than null.
     */
    private String isConfirm = "";

    private String resultValue;

    private String isNeedAttach;

    /**
     * Joined into AgPlanOperateArgsVO.dealResult, where an empty value becomes one space; for
     * example, items with results "ok" and "" under one target join as "ok# #".
     */
    private String dealResult;

    private String attach;

    private String finalTime;

    private String confirm = "";

    private String resultFlag;

    private String resultNewValue;

    // 接口旧值
    private String resultOldValue;

    private String verificationRemark;

    private String taskItemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public String getNormalContent() {
        return normalContent;
    }

    public void setNormalContent(String normalContent) {
        this.normalContent = normalContent;
    }

    public String getAbortContent() {
        return abortContent;
    }

    public void setAbortContent(String abortContent) {
        this.abortContent = abortContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getIsNeedAttach() {
        return isNeedAttach;
    }

    public void setIsNeedAttach(String isNeedAttach) {
        this.isNeedAttach = isNeedAttach;
    }

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getResultNewValue() {
        return resultNewValue;
    }

    public void setResultNewValue(String resultNewValue) {
        this.resultNewValue = resultNewValue;
    }

    public String getResultOldValue() {
        return resultOldValue;
    }

    public void setResultOldValue(String resultOldValue) {
        this.resultOldValue = resultOldValue;
    }

    public String getVerificationRemark() {
        return verificationRemark;
    }

    public void setVerificationRemark(String verificationRemark) {
        this.verificationRemark = verificationRemark;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

}
