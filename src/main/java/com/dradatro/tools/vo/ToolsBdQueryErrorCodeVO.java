/*
 * String-only value holder for one BD authentication record: NAS address, port type code and name,
 * time and result of the authentication, remark and account. Setters store the given value as-is
 * and getters return it, with no parsing or checks.
 */
package com.dradatro.tools.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ToolsBdQueryErrorCodeVO extends BaseVO{

    private static final long serialVersionUID = 1L;
    
    /**nas设备地址*/
    private String nasIp;
    /**nas端口类型*/
    private String nasPortType;
    /**nas端口类型名称*/
    private String nasPortTypeName;
    /**认证时间*/
    private String authTime;
    /**认证结果*/
    private String authResult;
    /**备注*/
    private String remark;
    /**Bd账号*/
    private String bdAccount;

    /**
     * Like all fields here, starts as null until set.
     */
    public String getBdAccount() {
        return bdAccount;
    }

    public void setBdAccount(String bdAccount) {
        this.bdAccount = bdAccount;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public String getAuthResult() {
        return authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNasIp() {
        return nasIp;
    }

    public void setNasIp(String nasIp) {
        this.nasIp = nasIp;
    }

    public String getNasPortType() {
        return nasPortType;
    }

    public void setNasPortType(String nasPortType) {
        this.nasPortType = nasPortType;
    }

    public String getNasPortTypeName() {
        return nasPortTypeName;
    }

    public void setNasPortTypeName(String nasPortTypeName) {
        this.nasPortTypeName = nasPortTypeName;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Both overrides below return null: no identifier, no ContentValues.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
