package com.dradatro.business.bill.visit.vo;

import java.io.Serializable;

/** Bean of VisitBillArgsVO (fields as its callers use them). */
public class VisitBillArgsVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billSn;
    private String reordId;
    private String projectNo;
    private String projectName;
    private String businessId;
    private String questionAnswerInfo;
    private String taskIds;
    private String remark;

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public String getReordId() {
        return reordId;
    }

    public void setReordId(String reordId) {
        this.reordId = reordId;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getQuestionAnswerInfo() {
        return questionAnswerInfo;
    }

    public void setQuestionAnswerInfo(String questionAnswerInfo) {
        this.questionAnswerInfo = questionAnswerInfo;
    }

    public String getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
