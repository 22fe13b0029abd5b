package com.dradatro.complex.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * One sub-order of an activation work order (GetActiveParser, SubOrder element).
 */
public class SubOrderVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String groupId; // 分组
    private String subOrderId; // 子单标识
    private String subOrderName; // 子单名称
    private String platformName; // 平台
    private String state; // 状态
    private String sendDate; // 派发时间
    private String finishDate; // 完成时间
    private String retMessage; // 返回信息

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public void setSubOrderName(String subOrderName) {
        this.subOrderName = subOrderName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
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
