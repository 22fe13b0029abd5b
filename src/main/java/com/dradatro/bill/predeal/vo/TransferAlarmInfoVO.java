/*
 * Describes one alarm on a transmission circuit or device as strings: alarm type, hardware name,
 * circuit and client names, the cable segment ID and name, the raise and clear times, and the
 * fault title. Plain accessors only.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TransferAlarmInfoVO extends BaseVO{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The alarm type is kept as text, so callers compare strings. Nothing here converts it or
	 * restricts it to its two documented values.
	 */
	private String I_ALARM_TYPE;// 当前告警故障类型，0表示光路的告警故障 1表示设备的告警故障
	private String S_OBJECT_NAME; // 告警所在的硬件名称
	private String S_CIRCUIT_NAME; // 电路名称，一条电路有双向，所以还有另一个电路名称
	private String I_CLIENT_ID; // 电路名称A 告警或设备名称A告警
	private String S_CLIENT_NAME; // 电路名称Z 告警或设备名称Z告警
	private String I_OP_CABLE_SEG_ID; // 最后第一个汇聚点局向主光缆段
	private String S_OP_CABLE_SEG_NAME;//最后第一个汇聚点局向主光缆段名称

	/**
	 * Both times stay in whatever format they arrive in and are not parsed. The clear time may be
	 * absent while an alarm is still active.
	 */
	private String D_SYSTEM_TIME;// 系统故障时间
	private String D_SYSTEM_CLEAR_TIME;// 系统故障清除时间
	private String S_PROB_CAUSE;// 故障标题
	
	public String getS_PROB_CAUSE() {
		return S_PROB_CAUSE;
	}
	public void setS_PROB_CAUSE(String s_PROB_CAUSE) {
		// Setter parameters start with a lower-case letter, as in s_PROB_CAUSE, so each assignment
		// reaches its upper-case field without this.
		S_PROB_CAUSE = s_PROB_CAUSE;
	}

	public String getI_ALARM_TYPE() {
		return I_ALARM_TYPE;
	}
	public void setI_ALARM_TYPE(String i_ALARM_TYPE) {
		I_ALARM_TYPE = i_ALARM_TYPE;
	}
	public String getS_OBJECT_NAME() {
		return S_OBJECT_NAME;
	}
	public void setS_OBJECT_NAME(String s_OBJECT_NAME) {
		S_OBJECT_NAME = s_OBJECT_NAME;
	}
	public String getS_CIRCUIT_NAME() {
		return S_CIRCUIT_NAME;
	}
	public void setS_CIRCUIT_NAME(String s_CIRCUIT_NAME) {
		S_CIRCUIT_NAME = s_CIRCUIT_NAME;
	}
	public String getI_CLIENT_ID() {
		return I_CLIENT_ID;
	}
	public void setI_CLIENT_ID(String i_CLIENT_ID) {
		I_CLIENT_ID = i_CLIENT_ID;
	}
	public String getS_CLIENT_NAME() {
		return S_CLIENT_NAME;
	}
	public void setS_CLIENT_NAME(String s_CLIENT_NAME) {
		S_CLIENT_NAME = s_CLIENT_NAME;
	}
	public String getI_OP_CABLE_SEG_ID() {
		return I_OP_CABLE_SEG_ID;
	}
	public void setI_OP_CABLE_SEG_ID(String i_OP_CABLE_SEG_ID) {
		I_OP_CABLE_SEG_ID = i_OP_CABLE_SEG_ID;
	}
	public String getS_OP_CABLE_SEG_NAME() {
		return S_OP_CABLE_SEG_NAME;
	}
	public void setS_OP_CABLE_SEG_NAME(String s_OP_CABLE_SEG_NAME) {
		S_OP_CABLE_SEG_NAME = s_OP_CABLE_SEG_NAME;
	}
	public String getD_SYSTEM_TIME() {
		return D_SYSTEM_TIME;
	}
	public void setD_SYSTEM_TIME(String d_SYSTEM_TIME) {
		D_SYSTEM_TIME = d_SYSTEM_TIME;
	}
	public String getD_SYSTEM_CLEAR_TIME() {
		return D_SYSTEM_CLEAR_TIME;
	}
	public void setD_SYSTEM_CLEAR_TIME(String d_SYSTEM_CLEAR_TIME) {
		D_SYSTEM_CLEAR_TIME = d_SYSTEM_CLEAR_TIME;
	}
	/**
	 * Returns null for every instance, and toContVals below does likewise.
	 */
	@Override
	public String getID() {
		return null;
	}
	@Override
	protected ContentValues toContVals() {
		return null;
	}

}
