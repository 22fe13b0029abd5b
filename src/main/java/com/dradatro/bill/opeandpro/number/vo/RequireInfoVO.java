/*
 * Describes one request: its type, content and reason, plus the applied-for and own network
 * settings, terminal range, bank, revenue-share handler, charging company and area it concerns.
 * All ten fields are strings passed straight through their getters and setters with no validation.
 * Null, empty or differently formatted values are kept as given. getID and toContVals return null,
 * so the object supplies no ID and no ContentValues.
 */
package com.dradatro.bill.opeandpro.number.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 需求信息 （各种申请）
 */
public class RequireInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    // 申请类型
    private String applyType;
    // 申请内容
    private String content;
    // 原因说明
    private String reason;
    // 申请电话网桥
    private String applyNetSet;
    // 自有电话网桥
    private String ownNetSet;
    // 终端放号范围
    private String terminalRange;
    // 开户银行
    private String bank;
    // 媒集分成处理单位
    private String shareDeal;
    // 收费单位
    private String chargeCompany;
    // 归属区域
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Always null: a request object carries no identifier of its own.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Null instead of ContentValues built from the fields.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * applyType is free text; nothing here maps it to a fixed set of request kinds.
     */
    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApplyNetSet() {
        return applyNetSet;
    }

    public void setApplyNetSet(String applyNetSet) {
        this.applyNetSet = applyNetSet;
    }

    public String getOwnNetSet() {
        return ownNetSet;
    }

    public void setOwnNetSet(String ownNetSet) {
        this.ownNetSet = ownNetSet;
    }

    public String getTerminalRange() {
        return terminalRange;
    }

    /**
     * terminalRange is a single string, so any start and end it holds are neither split nor
     * checked here.
     */
    public void setTerminalRange(String terminalRange) {
        this.terminalRange = terminalRange;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getShareDeal() {
        return shareDeal;
    }

    public void setShareDeal(String shareDeal) {
        this.shareDeal = shareDeal;
    }

    public String getChargeCompany() {
        return chargeCompany;
    }

    public void setChargeCompany(String chargeCompany) {
        this.chargeCompany = chargeCompany;
    }

}
