/*
 * A serializable value object that holds one address/resource check record returned with a receipt
 * query. Every property is a String with a plain getter and setter. The object has no identifier
 * and no ContentValues form, so it only carries data between the layers that fill it and those
 * that read it.
 */
package com.dradatro.multifactorchg.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.io.Serializable;

/**
 * 回单查询资源返回核查VO
 */
public class AddrCheckVO extends BaseVO implements Serializable {
    
    /**
     * A fixed id of 1L keeps the serialized form readable after fields are added or removed;
     * fields that are absent from an older stream are left null.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Each property is stored as the raw string it was given, with no conversion or validation, so
     * callers parse any numeric-looking value themselves.
     */
    private String ADDR_ID;
    
    private String DIRE_NO;
    
    private String SN;
    
    private String CODE_HEAD;
    
    private String FREE_PAIR;
    
    private String IS_EXISTS_USER;
    
    private String ADDR;
    
    private String COVER_MODE;
    
    private String GDDHFZ;
    
    private String RES_ID;
    
    private String DIRE_NAME;
    
    private String RES_TYPE;
    
    private String REAL_RATE;
    
    private String RES_NO;
    
    private String ORDER_RATE;
    
    private String POS_PORT;
    
    private String ACCESS_TYPE;
    
    private String CAPACITY;
    
    private String ITVFZ;
    
    private String TYYXKDFZ;
    
    private String PON_TYPE;
    
    private String IMS;
    
    private String BATCH_ID;
    
    private String FREE_DATA;
    
    private String FREE_PSTN;
    
    private String POS_PORT_FREE;
    
    private String E8_B;// 家宽的E8B端口的数据
    
    private String E8_C;// 家宽的E8C端口的数据
    
    /**
     * Returns null, so this record has no identifier of its own.
     */
    @Override
    public String getID() {
        return null;
    }
    
    /**
     * Returns null, so none of these fields is turned into a ContentValues mapping.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
    
    /**
     * The getter and setter pairs that follow only read and write the matching field; none copies,
     * trims or checks its argument, so null is stored as given.
     */
    public String getE8_B() {
        return E8_B;
    }
    
    /**
     * The upper-case field names carry over into the accessor names, so renaming a field also
     * renames the methods that other code calls.
     */
    public void setE8_B(String e8_B) {
        E8_B = e8_B;
    }
    
    public String getE8_C() {
        return E8_C;
    }
    
    public void setE8_C(String e8_C) {
        E8_C = e8_C;
    }
    
    public String getFREE_PSTN() {
        return FREE_PSTN;
    }
    
    public void setFREE_PSTN(String fREE_PSTN) {
        FREE_PSTN = fREE_PSTN;
    }
    
    public String getPOS_PORT_FREE() {
        return POS_PORT_FREE;
    }
    
    public void setPOS_PORT_FREE(String pOS_PORT_FREE) {
        POS_PORT_FREE = pOS_PORT_FREE;
    }
    
    public String getBATCH_ID() {
        return BATCH_ID;
    }
    
    public void setBATCH_ID(String bATCH_ID) {
        BATCH_ID = bATCH_ID;
    }
    
    public String getFREE_DATA() {
        return FREE_DATA;
    }
    
    public void setFREE_DATA(String fREE_DATA) {
        FREE_DATA = fREE_DATA;
    }
    
    public String getPON_TYPE() {
        return PON_TYPE;
    }
    
    public void setPON_TYPE(String pON_TYPE) {
        PON_TYPE = pON_TYPE;
    }
    
    public String getIMS() {
        return IMS;
    }
    
    public void setIMS(String iMS) {
        IMS = iMS;
    }
    
    public String getADDR_ID() {
        return ADDR_ID;
    }
    
    public void setADDR_ID(String aDDR_ID) {
        ADDR_ID = aDDR_ID;
    }
    
    public String getDIRE_NO() {
        return DIRE_NO;
    }
    
    public void setDIRE_NO(String dIRE_NO) {
        DIRE_NO = dIRE_NO;
    }
    
    public String getSN() {
        return SN;
    }
    
    public void setSN(String sN) {
        SN = sN;
    }
    
    public String getCODE_HEAD() {
        return CODE_HEAD;
    }
    
    public void setCODE_HEAD(String cODE_HEAD) {
        CODE_HEAD = cODE_HEAD;
    }
    
    public String getFREE_PAIR() {
        return FREE_PAIR;
    }
    
    public void setFREE_PAIR(String fREE_PAIR) {
        FREE_PAIR = fREE_PAIR;
    }
    
    public String getIS_EXISTS_USER() {
        return IS_EXISTS_USER;
    }
    
    public void setIS_EXISTS_USER(String iS_EXISTS_USER) {
        IS_EXISTS_USER = iS_EXISTS_USER;
    }
    
    public String getADDR() {
        return ADDR;
    }
    
    public void setADDR(String aDDR) {
        ADDR = aDDR;
    }
    
    public String getCOVER_MODE() {
        return COVER_MODE;
    }
    
    public void setCOVER_MODE(String cOVER_MODE) {
        COVER_MODE = cOVER_MODE;
    }
    
    public String getGDDHFZ() {
        return GDDHFZ;
    }
    
    public void setGDDHFZ(String gDDHFZ) {
        GDDHFZ = gDDHFZ;
    }
    
    public String getRES_ID() {
        return RES_ID;
    }
    
    public void setRES_ID(String rES_ID) {
        RES_ID = rES_ID;
    }
    
    public String getDIRE_NAME() {
        return DIRE_NAME;
    }
    
    public void setDIRE_NAME(String dIRE_NAME) {
        DIRE_NAME = dIRE_NAME;
    }
    
    public String getRES_TYPE() {
        return RES_TYPE;
    }
    
    public void setRES_TYPE(String rES_TYPE) {
        RES_TYPE = rES_TYPE;
    }
    
    public String getREAL_RATE() {
        return REAL_RATE;
    }
    
    public void setREAL_RATE(String rEAL_RATE) {
        REAL_RATE = rEAL_RATE;
    }
    
    public String getRES_NO() {
        return RES_NO;
    }
    
    public void setRES_NO(String rES_NO) {
        RES_NO = rES_NO;
    }
    
    public String getORDER_RATE() {
        return ORDER_RATE;
    }
    
    public void setORDER_RATE(String oRDER_RATE) {
        ORDER_RATE = oRDER_RATE;
    }
    
    public String getPOS_PORT() {
        return POS_PORT;
    }
    
    public void setPOS_PORT(String pOS_PORT) {
        POS_PORT = pOS_PORT;
    }
    
    public String getACCESS_TYPE() {
        return ACCESS_TYPE;
    }
    
    public void setACCESS_TYPE(String aCCESS_TYPE) {
        ACCESS_TYPE = aCCESS_TYPE;
    }
    
    public String getCAPACITY() {
        return CAPACITY;
    }
    
    public void setCAPACITY(String cAPACITY) {
        CAPACITY = cAPACITY;
    }
    
    public String getITVFZ() {
        return ITVFZ;
    }
    
    public void setITVFZ(String iTVFZ) {
        ITVFZ = iTVFZ;
    }
    
    public String getTYYXKDFZ() {
        return TYYXKDFZ;
    }
    
    public void setTYYXKDFZ(String tYYXKDFZ) {
        TYYXKDFZ = tYYXKDFZ;
    }
    
    /**
     * Static accessor that returns the same constant 1L as the field above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
}
