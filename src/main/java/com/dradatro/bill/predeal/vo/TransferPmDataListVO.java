/*
 * Carries an object id, a code, a flag, a remark and a list of TransferPmDataVO readings. Each is
 * stored and returned exactly as set, with no checks.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

public class TransferPmDataListVO extends BaseVO{

    private static final long serialVersionUID = 1L;
    
    private String S_OBJ_ID;
    private String code;
    private String TASK_FLAG;
    private String remark;
    /**
     * Null until setPmDataList is called. The setter keeps the caller's own list, so an add or
     * remove made through either reference shows in both places.
     */
    private List<TransferPmDataVO>  pmDataList;
    
    
    public String getS_OBJ_ID() {
        return S_OBJ_ID;
    }
    public void setS_OBJ_ID(String s_OBJ_ID) {
        // The field and parameter differ only in case, so the bare name on the left is the field.
        S_OBJ_ID = s_OBJ_ID;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getTASK_FLAG() {
        return TASK_FLAG;
    }
    public void setTASK_FLAG(String tASK_FLAG) {
        TASK_FLAG = tASK_FLAG;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public List<TransferPmDataVO> getPmDataList() {
        return pmDataList;
    }
    public void setPmDataList(List<TransferPmDataVO> pmDataList) {
        this.pmDataList = pmDataList;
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
