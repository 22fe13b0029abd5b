package com.dradatro.business.bill.agelasticplanbill.vo;

import java.io.Serializable;

public class AgElasticPlanBillItemVO implements Serializable {
    /**
     * Pinned version id, so serialized items stay compatible while this value is unchanged.
     */
    private static final long serialVersionUID = -3575967864035824007L;
    private String itemId;
    private String itemName;
    private String planContent;
    private String normalContent;
    private String abortContent;
    /**
     * Read as the itemRemark slot when items are packed; an empty remark is written there as a
     * single space, while null is not replaced.
     */
    private String remark;
    private String resultValue;
    /**
     * isConfirm and confirm both default to "" rather than null, so readers get empty text until a
     * setter runs.
     */
    private String isConfirm="";
    private String confirm="";
    private String isNeedAttach;
    /**
     * Packed into the dealResult string of the operation arguments; an empty value there becomes a
     * single space, so each slot keeps a character.
     */
    private String dealResult;
    private String finalTime;
    private String attach;
    private String resultFlag;
    private String resultNewValue;
    /**
     * Packed as the resultOldValue slot; resultNewValue is not read by the packing code.
     */
    private String resultOldValue;
    private String verificationRemark;
    /**
     * Kept separately from itemId; nothing in this class relates the two values.
     */
    private String taskItemId;


    public String getItemId() {
        return itemId;
    }

    public void setItemId( String itemId ) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName( String itemName ) {
        this.itemName = itemName;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent( String planContent ) {
        this.planContent = planContent;
    }

    public String getNormalContent() {
        return normalContent;
    }

    public void setNormalContent( String normalContent ) {
        this.normalContent = normalContent;
    }

    public String getAbortContent() {
        return abortContent;
    }

    public void setAbortContent( String abortContent ) {
        this.abortContent = abortContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark( String remark ) {
        this.remark = remark;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue( String resultValue ) {
        this.resultValue = resultValue;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm( String isConfirm ) {
        this.isConfirm = isConfirm;
    }

    public String getIsNeedAttach() {
        return isNeedAttach;
    }

    public void setIsNeedAttach( String isNeedAttach ) {
        this.isNeedAttach = isNeedAttach;
    }

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult( String dealResult ) {
        this.dealResult = dealResult;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach( String attach ) {
        this.attach = attach;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime( String finalTime ) {
        this.finalTime = finalTime;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm( String confirm ) {
        this.confirm = confirm;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag( String resultFlag ) {
        this.resultFlag = resultFlag;
    }

    public String getResultNewValue() {
        return resultNewValue;
    }

    public void setResultNewValue( String resultNewValue ) {
        this.resultNewValue = resultNewValue;
    }

    public String getResultOldValue() {
        return resultOldValue;
    }

    public void setResultOldValue( String resultOldValue ) {
        this.resultOldValue = resultOldValue;
    }

    public String getVerificationRemark() {
        return verificationRemark;
    }

    public void setVerificationRemark( String verificationRemark ) {
        this.verificationRemark = verificationRemark;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId( String taskItemId ) {
        this.taskItemId = taskItemId;
    }

}
