package com.dradatro.bill.opeandpro.demand.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 政企需求工单-资源信息
 */
public class ResourcesVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /** 资源编号 */
    private String resourceNo;
    /** 资源人 */
    private String resourcePerson;
    /** 公司名称 */
    private String companyName;
    /** 地址 */
    private String address;
    /** 联系人 */
    private String contactPerson;
    /** 联系人电话 */
    private String contactPersonPhone;
    /** 业务类型 */
    private String businessType;
    /** 速率 */
    private String rate;
    /** 端口类型 */
    private String portType;

    public void setResourceNo(String resourceNo) {
        this.resourceNo = resourceNo;
    }

    public void setResourcePerson(String resourcePerson) {
        this.resourcePerson = resourcePerson;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPersonPhone(String contactPersonPhone) {
        this.contactPersonPhone = contactPersonPhone;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setPortType(String portType) {
        this.portType = portType;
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
