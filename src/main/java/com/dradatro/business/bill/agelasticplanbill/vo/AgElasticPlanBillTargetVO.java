package com.dradatro.business.bill.agelasticplanbill.vo;

import java.io.Serializable;
import java.util.List;

/** Bean of AgElasticPlanBillTargetVO (fields as its callers use them). */
public class AgElasticPlanBillTargetVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AgElasticPlanBillItemVO> itemList;
    private String targetName;
    private String targetAddr;
    private String targetId;
    private String targetInfo;
    private String targetIp;
    private String targetRemark;

    public List<AgElasticPlanBillItemVO> getItemList() {
        return itemList;
    }

    public void setItemList(List<AgElasticPlanBillItemVO> itemList) {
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
