/*
 * Groups one transferred order's serial number with the list of its steps, each a SubStepInfoVO.
 */
package com.dradatro.bill.common.billStep.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

/**
 * 转派工单
 */
public class SubBillStepVO extends BaseVO{

    private static final long serialVersionUID = 1L;

    private String dispatchSn; //调派单流水号

    /**
     * Null until set; the getter returns the same list object it was given, so changes through
     * either reference are shared.
     */
    private List<SubStepInfoVO> subStepInfoList; //调派单步骤List

    public String getDispatchSn() {
        return dispatchSn;
    }

    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }

    public List<SubStepInfoVO> getSubStepInfoList() {
        return subStepInfoList;
    }

    public void setSubStepInfoList(List<SubStepInfoVO> subStepInfoList) {
        this.subStepInfoList = subStepInfoList;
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
