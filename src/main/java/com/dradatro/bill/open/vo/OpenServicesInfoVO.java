/*
 * Holds a flat set of string values through plain getter and setter pairs, with no validation,
 * conversion or logic linking one field to another. Every field starts as null and changes only
 * through its own setter. It meets the BaseVO contract by overriding toContVals and getID, and
 * both return null. An instance therefore carries values but gives no ContentValues mapping and no
 * identifier of its own.
 */
package com.dradatro.bill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class OpenServicesInfoVO extends BaseVO {
  /**
   * Fixed serial version for Java serialization; changing it makes instances that were serialized
   * earlier fail to deserialize into this class.
   */
  private static final long serialVersionUID = 1L;
    /**
     * Each field below is a nullable String with no default and no format rule; whatever text a
     * setter receives, including null or an empty string, the matching getter returns unchanged.
     */
    private String       terminalIn;
    private String       terminalOut;
    private String       cabinet;
    private String       fiberInfo;
    /**
     * The accessors for applyRate sit out of declaration order, after those for logicPort, so
     * search by name rather than by position.
     */
    private String       applyRate;
    private String       onuDevType;
    private String       planeName;
    private String       mdfH;
    /**
     * Kept apart from mdfH; no setter copies one value into the other, so callers must set each
     * one themselves.
     */
    private String       oldMdfH;
    private String       mdfV;
    private String       scableP;
    private String       switchName;
    private String       lanPort;
    private String       layFrameInfo;
    private String       cabinetInfo;
    private String       panelInfo;
    /**
     * The In/Out pairs here and below are independent fields, and nothing checks that both halves
     * of a pair are set together.
     */
    private String       adslMdfIn;
    private String       adslMdfOut;
    private String       scaleDataIn;
    private String       scaleDataOut;
    private String       logicPort;
    private String       bottomequipPort;
    private String       bottomequipAddr;
    private String       conMethod;

    public String getTerminalIn() {
        return terminalIn;
    }

    public void setTerminalIn(String terminalIn) {
        this.terminalIn = terminalIn;
    }

    public String getTerminalOut() {
        return terminalOut;
    }

    public void setTerminalOut(String terminalOut) {
        this.terminalOut = terminalOut;
    }

    public String getCabinet() {
        return cabinet;
    }

    public void setCabinet(String cabinet) {
        this.cabinet = cabinet;
    }

    public String getFiberInfo() {
        return fiberInfo;
    }

    public void setFiberInfo(String fiberInfo) {
        this.fiberInfo = fiberInfo;
    }

    public String getOnuDevType() {
        return onuDevType;
    }

    public void setOnuDevType(String onuDevType) {
        this.onuDevType = onuDevType;
    }

    public String getPlaneName() {
        return planeName;
    }

    public void setPlaneName(String planeName) {
        this.planeName = planeName;
    }

    public String getMdfH() {
        return mdfH;
    }

    public void setMdfH(String mdfH) {
        this.mdfH = mdfH;
    }

    public String getOldMdfH() {
        return oldMdfH;
    }

    public void setOldMdfH(String oldMdfH) {
        this.oldMdfH = oldMdfH;
    }

    public String getMdfV() {
        return mdfV;
    }

    public void setMdfV(String mdfV) {
        this.mdfV = mdfV;
    }

    public String getScableP() {
        return scableP;
    }

    public void setScableP(String scableP) {
        this.scableP = scableP;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public String getLanPort() {
        return lanPort;
    }

    public void setLanPort(String lanPort) {
        this.lanPort = lanPort;
    }

    public String getLayFrameInfo() {
        return layFrameInfo;
    }

    public void setLayFrameInfo(String layFrameInfo) {
        this.layFrameInfo = layFrameInfo;
    }

    public String getCabinetInfo() {
        return cabinetInfo;
    }

    public void setCabinetInfo(String cabinetInfo) {
        this.cabinetInfo = cabinetInfo;
    }

    public String getPanelInfo() {
        return panelInfo;
    }

    public void setPanelInfo(String panelInfo) {
        this.panelInfo = panelInfo;
    }

    public String getAdslMdfIn() {
        return adslMdfIn;
    }

    public void setAdslMdfIn(String adslMdfIn) {
        this.adslMdfIn = adslMdfIn;
    }

    public String getAdslMdfOut() {
        return adslMdfOut;
    }

    public void setAdslMdfOut(String adslMdfOut) {
        this.adslMdfOut = adslMdfOut;
    }

    public String getScaleDataIn() {
        return scaleDataIn;
    }

    public void setScaleDataIn(String scaleDataIn) {
        this.scaleDataIn = scaleDataIn;
    }

    public String getScaleDataOut() {
        return scaleDataOut;
    }

    public void setScaleDataOut(String scaleDataOut) {
        this.scaleDataOut = scaleDataOut;
    }

    public String getLogicPort() {
        return logicPort;
    }

    public void setLogicPort(String logicPort) {
        this.logicPort = logicPort;
    }

    public String getApplyRate() {
        return applyRate;
    }

    public void setApplyRate(String applyRate) {
        this.applyRate = applyRate;
    }

    public String getBottomequipPort() {
        return bottomequipPort;
    }

    public void setBottomequipPort(String bottomequipPort) {
        this.bottomequipPort = bottomequipPort;
    }

    public String getBottomequipAddr() {
        return bottomequipAddr;
    }

    public void setBottomequipAddr(String bottomequipAddr) {
        this.bottomequipAddr = bottomequipAddr;
    }

    public String getConMethod() {
        return conMethod;
    }

    public void setConMethod(String conMethod) {
        this.conMethod = conMethod;
    }

    /**
     * Returns null instead of building ContentValues, so any caller that asks this object for
     * ContentValues gets null back.
     */
    @Override
  protected ContentValues toContVals() {
    return null;
  }

  /**
   * Returns null, so this object supplies no identifier to code that asks BaseVO instances for
   * one.
   */
  @Override
  public String getID() {
    return null;
  }

}
