package com.dradatro.bill.opeandpro.newbuz.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 业务开通工单-工单详细信息
 */
public class NewbuzdataDetailsVo extends BaseVO {

    private static final long serialVersionUID = 1L;
    /** 工单流水号 */
    private String mainSn;
    /** 客户名称 */
    private String custName;
    /** 客户编码 */
    private String custCode;
    /** 客户星级 */
    private String custStart;
    /** 客户等级 */
    private String custLevel;
    /** 客户行业 */
    private String custIndustry;
    /** 开户银行 */
    private String openAccountBank;
    /** 银行账号 */
    private String bankAccountNum;
    /** 开户人 */
    private String bankOfUser;
    /** 付费方式 */
    private String payWay;
    /** 客户地址 */
    private String custAddress;
    /** 申请人 */
    private String applyPeople;
    /** 申请部门 */
    private String applyDep;
    /** 申请时间 */
    private String applyTime;
    /** 本地网 */
    private String nativeNetName;
    /** 联系人 */
    private String contractor;
    /** 联系电话 */
    private String conPhone;
    /** 申请说明 */
    private String applyRemark;
    /** 审核人 */
    private String auditor;
    /** 审核人名称 */
    private String auditName;
    /** 审核结果 */
    private String auditResult;
    /** 审核时间 */
    private String auditorTime;
    /** 审核意见 */
    private String auditAdvice;
    /** 复核人 */
    private String checker;
    /** 复核结果 */
    private String checkResult;
    /** 复核时间 */
    private String checkTime;
    /** 复核意见 */
    private String checkAdvice;
    /** 要求反馈时间 */
    private String reqFeedbackTime;
    /** 要求完成时间 */
    private String reqFinishTime;
    /** 到期时间 */
    private String expireTime;

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public void setCustStart(String custStart) {
        this.custStart = custStart;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public void setCustIndustry(String custIndustry) {
        this.custIndustry = custIndustry;
    }

    public void setOpenAccountBank(String openAccountBank) {
        this.openAccountBank = openAccountBank;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public void setBankOfUser(String bankOfUser) {
        this.bankOfUser = bankOfUser;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setCustAddress(String custAddress) {
        this.custAddress = custAddress;
    }

    public void setApplyPeople(String applyPeople) {
        this.applyPeople = applyPeople;
    }

    public void setApplyDep(String applyDep) {
        this.applyDep = applyDep;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setNativeNetName(String nativeNetName) {
        this.nativeNetName = nativeNetName;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public void setConPhone(String conPhone) {
        this.conPhone = conPhone;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public void setAuditorTime(String auditorTime) {
        this.auditorTime = auditorTime;
    }

    public void setAuditAdvice(String auditAdvice) {
        this.auditAdvice = auditAdvice;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckAdvice(String checkAdvice) {
        this.checkAdvice = checkAdvice;
    }

    public void setReqFeedbackTime(String reqFeedbackTime) {
        this.reqFeedbackTime = reqFeedbackTime;
    }

    public void setReqFinishTime(String reqFinishTime) {
        this.reqFinishTime = reqFinishTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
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
