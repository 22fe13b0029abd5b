package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One pre-deal record of a 10000-number bill, as PreQryParser reads it from a recordInfo element.
 */
public class PreQryVo extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String faultCode; // 障碍号
    private String mainSn; // 工单流水号
    private String opCatalog; // 操作类别
    private String opDate; // 操作时间
    private String opDesc; // 操作描述
    private String opName; // 操作人
    private String opValue; // 操作结果
    private String userId; // 用户号码

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getOpCatalog() {
        return opCatalog;
    }

    public void setOpCatalog(String opCatalog) {
        this.opCatalog = opCatalog;
    }

    public String getOpDate() {
        return opDate;
    }

    public void setOpDate(String opDate) {
        this.opDate = opDate;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpValue() {
        return opValue;
    }

    public void setOpValue(String opValue) {
        this.opValue = opValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
