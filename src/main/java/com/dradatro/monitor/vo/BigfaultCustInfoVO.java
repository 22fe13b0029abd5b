package com.dradatro.monitor.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 带宽型障碍工单-客户信息（BigfaultDetailsParser 的 CustInfo）
 */
public class BigfaultCustInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String managerName; // 客户经理
    private String managerTele; // 客户经理电话
    private String custId; // 客户编号
    private String custLevel; // 客户级别
    private String custMark; // 客户标识
    private String subType; // 客户类型
    private String subName; // 客户名称
    private String address; // 地址
    private String cityFlag; // 城乡标识

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setManagerTele(String managerTele) {
        this.managerTele = managerTele;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public void setCustMark(String custMark) {
        this.custMark = custMark;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityFlag(String cityFlag) {
        this.cityFlag = cityFlag;
    }
}
