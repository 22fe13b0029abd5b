/*
 * Holds one time-stamped reading of receive and transmit power with their peak values, all kept as
 * text and set field by field. No method derives or checks one field from another.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TransferPmDataVO extends BaseVO{

    private static final long serialVersionUID = 1L;
    
    private String D_MP_TYPE_TIME; // 时间
    private String I_PMP_RPL;      // 接收环回功率(dBm)
    /**
     * The peak fields are stored apart from I_PMP_RPL, and nothing keeps MIN ≤ value ≤ MAX; a
     * caller needing that must check it.
     */
    private String I_PMP_RPL_MAX;  // 接收环回功率（最大峰值）(dBm)
    private String I_PMP_RPL_MIN;  // 接收环回功率（最小峰值）(dBm)
    /**
     * Power values are strings, so parse them before comparing: String compareTo puts "-5" before
     * "-60" because '5' is below '6', though -5 dBm is the higher power.
     */
    private String I_PMP_TPL;      // 发射环回功率(dBm)
    private String I_PMP_TPL_MAX;  // 发射环回功率（最大峰值）(dBm)
    private String I_PMP_TPL_MIN;  // 发射环回功率（最小峰值）(dBm)
    
    public String getD_MP_TYPE_TIME() {
        return D_MP_TYPE_TIME;
    }
    public void setD_MP_TYPE_TIME(String d_MP_TYPE_TIME) {
        D_MP_TYPE_TIME = d_MP_TYPE_TIME;
    }
    public String getI_PMP_RPL() {
        return I_PMP_RPL;
    }
    public void setI_PMP_RPL(String i_PMP_RPL) {
        I_PMP_RPL = i_PMP_RPL;
    }
    public String getI_PMP_RPL_MAX() {
        return I_PMP_RPL_MAX;
    }
    public void setI_PMP_RPL_MAX(String i_PMP_RPL_MAX) {
        I_PMP_RPL_MAX = i_PMP_RPL_MAX;
    }
    public String getI_PMP_RPL_MIN() {
        return I_PMP_RPL_MIN;
    }
    public void setI_PMP_RPL_MIN(String i_PMP_RPL_MIN) {
        I_PMP_RPL_MIN = i_PMP_RPL_MIN;
    }
    public String getI_PMP_TPL() {
        return I_PMP_TPL;
    }
    public void setI_PMP_TPL(String i_PMP_TPL) {
        I_PMP_TPL = i_PMP_TPL;
    }
    public String getI_PMP_TPL_MAX() {
        return I_PMP_TPL_MAX;
    }
    public void setI_PMP_TPL_MAX(String i_PMP_TPL_MAX) {
        I_PMP_TPL_MAX = i_PMP_TPL_MAX;
    }
    public String getI_PMP_TPL_MIN() {
        return I_PMP_TPL_MIN;
    }
    public void setI_PMP_TPL_MIN(String i_PMP_TPL_MIN) {
        I_PMP_TPL_MIN = i_PMP_TPL_MIN;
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
