package com.dradatro.bill.manage.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 管理工单延期申请任务实体
 */
public class ManageBillApplyTaskInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String count;
    private String dispatchSn;
    private String postName;
    private String procCode;
    private String recordSn;
    private String reqRepairTime;
    private String userName;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDispatchSn() {
        return dispatchSn;
    }

    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getProcCode() {
        return procCode;
    }

    public void setProcCode(String procCode) {
        this.procCode = procCode;
    }

    public String getRecordSn() {
        return recordSn;
    }

    public void setRecordSn(String recordSn) {
        this.recordSn = recordSn;
    }

    public String getReqRepairTime() {
        return reqRepairTime;
    }

    public void setReqRepairTime(String reqRepairTime) {
        this.reqRepairTime = reqRepairTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
