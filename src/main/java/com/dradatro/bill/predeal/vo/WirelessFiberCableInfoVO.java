/*
 * Holds one fiber cable record as text: identifiers, network and configuration names, two device
 * references, a mode and a modification time. Each field is read and written only through its own
 * getter and setter, so fields can be set in any order and any may stay null. The two BaseVO hooks
 * at the end return null.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class WirelessFiberCableInfoVO extends BaseVO{

    private static final long serialVersionUID = 1L;
    
    /**
     * SMOI, MOI and MEID are plain strings with no format check; their accessors appear first but,
     * like the rest, touch only their own field.
     */
    private String SMOI;
    private String MOI;
    private String subNetwork;	//子网
    private String MEID;
    private String configSet;
    private String fiberCable;
    private String description;
    private String userLabel;
    /**
     * The two device references are independent; nothing requires both to be set or to differ.
     */
    private String ref1FiberDevice;
    private String ref2FiberDevice;
    private String ratMode;	//模式
    /**
     * Stored as text without parsing, so comparing two times needs the caller to parse them; the
     * accessors keep this exact spelling, giving the property name lastModifedTime.
     */
    private String lastModifedTime;
    
    public String getMOI() {
		return MOI;
	}
	public void setMOI(String mOI) {
		MOI = mOI;
	}
	public String getSMOI() {
		return SMOI;
	}
	public void setSMOI(String sMOI) {
		SMOI = sMOI;
	}
	public String getSubNetwork() {
		return subNetwork;
	}
	public void setSubNetwork(String subNetwork) {
		this.subNetwork = subNetwork;
	}
	public String getMEID() {
        return MEID;
    }
    public void setMEID(String mEID) {
        MEID = mEID;
    }
    public String getConfigSet() {
        return configSet;
    }
    public void setConfigSet(String configSet) {
        this.configSet = configSet;
    }
    public String getFiberCable() {
        return fiberCable;
    }
    public void setFiberCable(String fiberCable) {
        this.fiberCable = fiberCable;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getUserLabel() {
        return userLabel;
    }
    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }
    public String getRef1FiberDevice() {
        return ref1FiberDevice;
    }
    public void setRef1FiberDevice(String ref1FiberDevice) {
        this.ref1FiberDevice = ref1FiberDevice;
    }
    public String getRef2FiberDevice() {
        return ref2FiberDevice;
    }
    public void setRef2FiberDevice(String ref2FiberDevice) {
        this.ref2FiberDevice = ref2FiberDevice;
    }
    public String getRatMode() {
        return ratMode;
    }
    public void setRatMode(String ratMode) {
        this.ratMode = ratMode;
    }
    public String getLastModifedTime() {
        return lastModifedTime;
    }
    public void setLastModifedTime(String lastModifedTime) {
        this.lastModifedTime = lastModifedTime;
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
