/*
 * Holds six independent strings, each with a plain getter and setter, all null until set. Both
 * BaseVO overrides return null, so the object has no identifier or ContentValues form.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CusBillPredealJHInfoVO extends BaseVO {

    /**
     * A fixed serial version keeps Java serialization from deriving one from the fields.
     */
    private static final long serialVersionUID = 1L;
    private String jhDetail;
    private String voiceRegistNetwork;
    private String terminalId;
    private String deviceId;
    /**
     * The logical and physical numbers are stored separately, and neither setter checks or fills
     * the other.
     */
    private String jhLogicalNo;
    private String jhPhysicalNo;
    
    public String getJhDetail() {
        return jhDetail;
    }

    public void setJhDetail(String jhDetail) {
        this.jhDetail = jhDetail;
    }

    public String getVoiceRegistNetwork() {
        return voiceRegistNetwork;
    }

    public void setVoiceRegistNetwork(String voiceRegistNetwork) {
        this.voiceRegistNetwork = voiceRegistNetwork;
    }

    public String getJhLogicalNo() {
        return jhLogicalNo;
    }

    public void setJhLogicalNo(String jhLogicalNo) {
        this.jhLogicalNo = jhLogicalNo;
    }

    public String getJhPhysicalNo() {
        return jhPhysicalNo;
    }

    public void setJhPhysicalNo(String jhPhysicalNo) {
        this.jhPhysicalNo = jhPhysicalNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * Returns null for every instance, so no field here acts as the identifier.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so none of the six fields are exported through this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
