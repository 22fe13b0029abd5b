/*
 * Holds one related-bill entry as nine string properties with plain getters and setters and no
 * validation; each starts as null and keeps whatever was last set. Both BaseVO overrides return
 * null, as in StateOpenBillVO.
 */
package com.dradatro.bill.statecosbill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class StateOpenRelateBillVO extends BaseVO {
    private static final long serialVersionUID = 1L;
    /**
     * Spelled mainSn here, giving getMainSn, whereas StateOpenBillVO uses mainsn and getMainsn.
     */
    private String            mainSn;
    private String            serviceOrder;
    private String            title;
    private String            billType;
    private String            userInfo;
    private String            processFlag;
    private String            processName;
    private String            regionId;
    /**
     * A single free-form String; nothing here parses it or enforces a format.
     */
    private String            time;

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Always returns null, so this object yields no ContentValues for storage through this hook.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

    /**
     * Always returns null; mainSn is not exposed as the identifier through this method.
     */
    @Override
    public String getID() {
        return null;
    }
}
