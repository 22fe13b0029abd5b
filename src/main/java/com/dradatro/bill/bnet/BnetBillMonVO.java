/*
 * Value object holding one bill type's count summary: the total, the counts past one and two
 * hours, and the overdue count. All counts are kept as strings exactly as received. getID and
 * toContVals both return null, so the BaseVO identity and ContentValues hooks carry nothing for
 * this type.
 */
package com.dradatro.bill.bnet;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BnetBillMonVO extends BaseVO {
    private static final long serialVersionUID = 1L;

    private String            billType;         // 工单类型
    private String            totalNum;         // 工单总数
    private String            oneHourNum;       // 超过1小时工单数
    private String            twoHourNum;       // 超过2小时工单数
    private String            overTimeNum;      // 超期工单数

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getOneHourNum() {
        return oneHourNum;
    }

    public void setOneHourNum(String oneHourNum) {
        this.oneHourNum = oneHourNum;
    }

    public String getTwoHourNum() {
        return twoHourNum;
    }

    public void setTwoHourNum(String twoHourNum) {
        this.twoHourNum = twoHourNum;
    }

    public String getOverTimeNum() {
        return overTimeNum;
    }

    public void setOverTimeNum(String overTimeNum) {
        this.overTimeNum = overTimeNum;
    }

    /**
     * Returns null, so no identifier is available for this object through BaseVO.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null rather than an empty ContentValues, so any caller that converts it has nothing
     * to write.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
