/*
 * Holds one fiber optical power test as strings. It records the test result, the OLT address,
 * model and port, and the ONU id, together with the OLT send and receive power and downstream
 * attenuation and the ONU upstream send and receive power and attenuation. Values are stored as
 * given, with no unit conversion or checks, and both BaseVO overrides return null.
 */
package com.dradatro.ne.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class PonFiberPowerVO extends BaseVO {
	
	/**
	 * Pinned to 1 so the serialized form does not change when the class is recompiled.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set independently of the power readings; nothing here derives it from them.
	 */
	private String testResult;//测试结果

	private String oltIp;//设备IP
	private String deviceModel;//设备类型
	private String oltPort;//端口
	private String ontId;//ONUID
	private String oltOmsoPower;//OLT发送功率
	private String oltOmroPower;//OLT接收功率
	private String oltDnOptAttenuator;//OLT下行光衰
	private String onuOmSoPower;//ONU上行发送功率
	private String onuOmRoPower;//ONU上行接收功率
	private String onuUpOptAttenuator;//ONU上行光衰
	
	public String getTestResult() {
		return testResult;
	}

	public void setTestResult(String testResult) {
		this.testResult = testResult;
	}

	public String getOltIp() {
		return oltIp;
	}

	public void setOltIp(String oltIp) {
		this.oltIp = oltIp;
	}


	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getOltPort() {
		return oltPort;
	}

	public void setOltPort(String oltPort) {
		this.oltPort = oltPort;
	}

	public String getOntId() {
		return ontId;
	}

	public void setOntId(String ontId) {
		this.ontId = ontId;
	}

	public String getOltOmsoPower() {
		return oltOmsoPower;
	}

	public void setOltOmsoPower(String oltOmsoPower) {
		this.oltOmsoPower = oltOmsoPower;
	}

	public String getOltOmroPower() {
		return oltOmroPower;
	}

	public void setOltOmroPower(String oltOmroPower) {
		this.oltOmroPower = oltOmroPower;
	}

	public String getOltDnOptAttenuator() {
		return oltDnOptAttenuator;
	}

	public void setOltDnOptAttenuator(String oltDnOptAttenuator) {
		this.oltDnOptAttenuator = oltDnOptAttenuator;
	}

	public String getOnuOmSoPower() {
		return onuOmSoPower;
	}

	public void setOnuOmSoPower(String onuOmSoPower) {
		this.onuOmSoPower = onuOmSoPower;
	}

	public String getOnuOmRoPower() {
		return onuOmRoPower;
	}

	public void setOnuOmRoPower(String onuOmRoPower) {
		this.onuOmRoPower = onuOmRoPower;
	}

	public String getOnuUpOptAttenuator() {
		return onuUpOptAttenuator;
	}

	public void setOnuUpOptAttenuator(String onuUpOptAttenuator) {
		this.onuUpOptAttenuator = onuUpOptAttenuator;
	}

	/**
	 * Returns null, so these results have no identifier for BaseVO code.
	 */
	@Override
	public String getID() {
		return null;
	}

	/**
	 * Returns null, so there is no ContentValues form to write to a database.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
}
