/*
 * Holds a product task record as twenty-two String properties, each with a getter that returns the
 * stored reference and a setter that stores the argument as given. Nothing is parsed, validated or
 * derived, so null or empty values pass straight through, and the class never keeps related fields
 * in step. It extends BaseVO and overrides its getID and toContVals hooks.
 */
package com.dradatro.bill.opeandpro.product.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 产品工单任务信息VO
 * 
 */
public class ProductTaskInfoVo extends BaseVO {
    /**
     * Fixed serialization version: after fields are added, removed or retyped, older serialized
     * instances still carry this same value, so Java serialization does not reject them on version
     * alone.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as null and stays null until its setter is called; no constructor or
     * default fills them.
     */
    private String createReceiver;
    private String createReceiverType;
    private String produceNo;
    private String deptName;
    private String produceName;
    private String urgence;
    private String secret;
    private String district;
    private String content;
    /**
     * Stored apart from createReceiver and createReceiverType, so setting one of these three never
     * changes the others, and each must be set on its own.
     */
    private String createReceiverName;
    private String creator;
    /**
     * Times are kept as text with no format check; comparing two of them with compareTo orders
     * them character by character, which matches time order only if every value uses the same
     * fixed-width layout.
     */
    private String createTime;
    private String auditPeople;
    private String auditTime;
    private String signTimeLimit;
    private String reqBefAlarmTime;
    private String reqCompleteTime;
    /**
     * processFlag and processFlagName are separate strings; changing one leaves the other as it
     * was, so both must be set together to stay consistent.
     */
    private String processFlag;
    private String processFlagName;
    /**
     * The three eva fields are likewise plain text, and evaResult and evaDate are never checked
     * against each other.
     */
    private String evaOperName;
    private String evaDate;
    private String evaResult;

    /**
     * Each getter and setter below only reads or writes its matching field; a setter called twice
     * keeps only the last value.
     */
    public String getCreateReceiver() {
        return createReceiver;
    }

    public void setCreateReceiver(String createReceiver) {
        this.createReceiver = createReceiver;
    }

    public String getCreateReceiverType() {
        return createReceiverType;
    }

    public void setCreateReceiverType(String createReceiverType) {
        this.createReceiverType = createReceiverType;
    }

    public String getProduceNo() {
        return produceNo;
    }

    public void setProduceNo(String produceNo) {
        this.produceNo = produceNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }

    public String getUrgence() {
        return urgence;
    }

    public void setUrgence(String urgence) {
        this.urgence = urgence;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateReceiverName() {
        return createReceiverName;
    }

    public void setCreateReceiverName(String createReceiverName) {
        this.createReceiverName = createReceiverName;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuditPeople() {
        return auditPeople;
    }

    public void setAuditPeople(String auditPeople) {
        this.auditPeople = auditPeople;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getSignTimeLimit() {
        return signTimeLimit;
    }

    public void setSignTimeLimit(String signTimeLimit) {
        this.signTimeLimit = signTimeLimit;
    }

    public String getReqBefAlarmTime() {
        return reqBefAlarmTime;
    }

    public void setReqBefAlarmTime(String reqBefAlarmTime) {
        this.reqBefAlarmTime = reqBefAlarmTime;
    }

    public String getReqCompleteTime() {
        return reqCompleteTime;
    }

    public void setReqCompleteTime(String reqCompleteTime) {
        this.reqCompleteTime = reqCompleteTime;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public String getProcessFlagName() {
        return processFlagName;
    }

    public void setProcessFlagName(String processFlagName) {
        this.processFlagName = processFlagName;
    }

    public String getEvaOperName() {
        return evaOperName;
    }

    public void setEvaOperName(String evaOperName) {
        this.evaOperName = evaOperName;
    }

    public String getEvaDate() {
        return evaDate;
    }

    public void setEvaDate(String evaDate) {
        this.evaDate = evaDate;
    }

    public String getEvaResult() {
        return evaResult;
    }

    public void setEvaResult(String evaResult) {
        this.evaResult = evaResult;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

  
}
