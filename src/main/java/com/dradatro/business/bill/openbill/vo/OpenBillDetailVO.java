/*
 * Groups the result of an opening order query: a status string plus the bill, extra line, customer
 * and initial task objects. The getters and setters hold references only, so edits made through a
 * returned object show up in this one.
 */
package com.dradatro.business.bill.openbill.vo;

/**
 * @Description 开通单信息VO
 * 
 */
public class OpenBillDetailVO {

    /**
     * 状态 0正常 其它异常
     */
    private String status;
    /**
     * 受理业务单信息
     */
    private BillInfoVO billInfo;
    /**
     * 附加线路信息
     */
    private LineInfoVO lineInfo;
    /**
     * 客户基本信息 客户宽带信息
     */
    private CustInfoVO custInfo;
    /**
     * 初始任务
     */
    private Task task;
    /**
     * Status is a string, so compare it with equals against "0", not with ==.
     */
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public BillInfoVO getBillInfo() {
        return billInfo;
    }
    public void setBillInfo(BillInfoVO billInfo) {
        this.billInfo = billInfo;
    }
    public LineInfoVO getLineInfo() {
        return lineInfo;
    }
    public void setLineInfo(LineInfoVO lineInfo) {
        this.lineInfo = lineInfo;
    }
    public CustInfoVO getCustInfo() {
        return custInfo;
    }
    public void setCustInfo(CustInfoVO custInfo) {
        this.custInfo = custInfo;
    }
    public Task getTask() {
        return task;
    }
    public void setTask(Task task) {
        this.task = task;
    }

}
