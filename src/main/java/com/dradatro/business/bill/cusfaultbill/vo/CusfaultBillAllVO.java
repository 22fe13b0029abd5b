/*
 * Holds a short summary of one bill as strings: its id, request code, time limit, status, customer
 * type, service level and repeat fault count. Each setter stores its argument and each getter
 * returns it, with no validation, so unset fields read null.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

public class CusfaultBillAllVO {
    /** 标识 */
    private String billId;
    /** 客户服务请求单编号 */
    private String dealCode;
    /** 超时时间 */
    private String billLimit;
    /** 状态 */
    private String billStatus;
    /** 客户类型 */
    private String customerType;
    /** 服务级别 **/
    private String serviceLevel;
    /** 重复故障次数 */
    private String repeatFaultNum;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getBillLimit() {
        return billLimit;
    }

    public void setBillLimit(String billLimit) {
        this.billLimit = billLimit;
    }

    /**
     * billStatus is a raw status code, and no label or meaning is attached to it in this class.
     */
    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    /**
     * repeatFaultNum is text, so callers that count or compare it must parse it first.
     */
    public String getRepeatFaultNum() {
        return repeatFaultNum;
    }

    public void setRepeatFaultNum(String repeatFaultNum) {
        this.repeatFaultNum = repeatFaultNum;
    }

}
