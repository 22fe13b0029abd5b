/*
 * Holds the detail fields of one complaint bill as plain String properties. Each property is read
 * and written through its own getter and setter, with no check or conversion, so null or empty
 * values pass through unchanged. A field stays null until its setter is called, and no call order
 * is required. getID and toContVals both return null, so the object supplies neither an identifier
 * nor ContentValues. It does not extend CompBillVO, so it cannot be used where a CompBillVO is
 * expected, even though many field names match.
 */
package com.dradatro.bill.comp.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CompBillDetailInfoVO extends BaseVO {

    /**
     * Keeps the serialization version at 1L. If instances are written with Java serialization,
     * changing this value makes previously written instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    private String mainSn;
    private String clogCode;
    private String inComer;
    private String idcNo;
    private String contactor;
    private String contactPhone;
    private String contactAddr;
    private String isSpecialCust;
    private String processFlag;
    /**
     * The field name starts with four capitals. Under the JavaBeans rule, a name whose first two
     * letters are capitals is not lower-cased, so the property seen through getCTZJCircuitNumber
     * is named CTZJCircuitNumber, matching the field.
     */
    private String CTZJCircuitNumber;
    private String productName;
    private String preDealInfo;
    private String remark;
    /**
     * Times are kept as raw text and nothing here parses them, so any date comparison or format
     * check falls to the caller.
     */
    private String uregency;
    private String expectFinishTime;
    /**
     * controlCode, bigPhenoMena and phenoMena each have a companion Name field. The code and the
     * name are set independently, so updating a code leaves its name unchanged.
     */
    private String controlCode;
    private String controlCodeName;
    private String bigPhenoMena;
    private String bigPhenoMenaName;
    /**
     * Spelled phenoMena, unlike phenomena in CompBillVO. A mapper that matches names with case
     * sensitivity treats the two as different properties.
     */
    private String phenoMena;
    private String phenoMenaName;
    
    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getClogCode() {
        return clogCode;
    }

    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }

    public String getInComer() {
        return inComer;
    }

    public void setInComer(String inComer) {
        this.inComer = inComer;
    }

    public String getIdcNo() {
        return idcNo;
    }

    public void setIdcNo(String idcNo) {
        this.idcNo = idcNo;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public String getIsSpecialCust() {
        return isSpecialCust;
    }

    public void setIsSpecialCust(String isSpecialCust) {
        this.isSpecialCust = isSpecialCust;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public String getCTZJCircuitNumber() {
        return CTZJCircuitNumber;
    }

    public void setCTZJCircuitNumber(String cTZJCircuitNumber) {
        // The parameter differs from the field only in the case of its first letter, so the bare
        // assignment reaches the field without this.
        CTZJCircuitNumber = cTZJCircuitNumber;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPreDealInfo() {
        return preDealInfo;
    }

    public void setPreDealInfo(String preDealInfo) {
        this.preDealInfo = preDealInfo;
    }
    
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public String getUregency() {
        return uregency;
    }

    public void setUregency(String uregency) {
        this.uregency = uregency;
    }
    
    public String getExpectFinishTime() {
        return expectFinishTime;
    }

    public void setExpectFinishTime(String expectFinishTime) {
        this.expectFinishTime = expectFinishTime;
    }

    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }
    
    public String getControlCodeName() {
        return controlCodeName;
    }

    public void setControlCodeName(String controlCodeName) {
        this.controlCodeName = controlCodeName;
    }
    
    public String getBigPhenoMena() {
        return bigPhenoMena;
    }

    public void setBigPhenoMena(String bigPhenoMena) {
        this.bigPhenoMena = bigPhenoMena;
    }

    public String getBigPhenoMenaName() {
        return bigPhenoMenaName;
    }

    public void setBigPhenoMenaName(String bigPhenoMenaName) {
        this.bigPhenoMenaName = bigPhenoMenaName;
    }

    public String getPhenoMena() {
        return phenoMena;
    }

    public void setPhenoMena(String phenoMena) {
        this.phenoMena = phenoMena;
    }

    public String getPhenoMenaName() {
        return phenoMenaName;
    }

    public void setPhenoMenaName(String phenoMenaName) {
        this.phenoMenaName = phenoMenaName;
    }

    /**
     * Returns null rather than a key, so any caller that uses getID to look up or compare this
     * object gets null.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so none of the fields above are mapped to content columns by this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
