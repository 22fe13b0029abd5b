package com.dradatro.business.bill.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/** One row of MOP_CL_BILLPHOTO: a photo taken for a bill. */
public class Bill2PhotoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String attachType;
    private String billId;
    private String groupId;
    private String picPath;
    private String uuid;

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getID() {
        return uuid;
    }

    @Override
    protected ContentValues toContVals() {
        ContentValues cv = new ContentValues();
        cv.put("uuid", uuid);
        cv.put("attachType", attachType);
        cv.put("billId", billId);
        cv.put("groupId", groupId);
        cv.put("picPath", picPath);
        return cv;
    }
}
