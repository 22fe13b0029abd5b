package com.dradatro.business.bill.agplanbill.vo;

import java.io.Serializable;
import java.util.List;

/** Bean of AgPlanBillTargetVO (fields as its callers use them). */
public class AgPlanBillTargetVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AgPlanBillItemVO> itemList;
    private String targetName;
    private String targetAddr;
    private String targetId;
    private String targetInfo;
    private String targetIp;
    private String targetRemark;

    public List<AgPlanBillItemVO> getItemList() {
        return itemList;
    }

    public void setItemList(List<AgPlanBillItemVO> itemList) {
        this.itemList = itemList;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetAddr() {
        return targetAddr;
    }

    public void setTargetAddr(String targetAddr) {
        this.targetAddr = targetAddr;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(String targetInfo) {
        this.targetInfo = targetInfo;
    }

    public String getTargetIp() {
        return targetIp;
    }

    public void setTargetIp(String targetIp) {
        this.targetIp = targetIp;
    }

    public String getTargetRemark() {
        return targetRemark;
    }

    public void setTargetRemark(String targetRemark) {
        this.targetRemark = targetRemark;
    }

}
