/*
 * Holds the attributes of one transferred object as text, one getter and setter pair per field. No
 * method reads or combines another field, so fields can be filled in any order and any of them may
 * stay null. The two BaseVO hooks at the end return null, so an instance gives no identifier and
 * builds no ContentValues.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TransferObjectInfoVO  extends BaseVO{
	/**
	 * Java serialization matches streams to the class by this number; changing it makes instances
	 * serialized under the old value fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private String subNetwork;
	/**
	 * Field names mix camelCase and underscore styles, and each getter and setter copies its
	 * field's spelling exactly, as in getState_name and getCspecLineNo. JavaBeans property names
	 * therefore follow the fields as written, and renaming one changes the name that any
	 * name-based mapping would see.
	 */
	private String state_name;
	private String cspecLineNo;
	private String circuit_name;
	private String user_id;
	private String circuit_type;
	private String spec_id;
	private String ncirsubType;
	private String circuit_level;
	private String nrateId;
	private String status;
	private String service_level;
	private String long_serviceNo;
	private String cuserNameA;
	private String cuserNameZ;
	private String dataDomain_id;
	private String i_vpdn_type;
	/**
	 * Kept as a String like every other field, so a count such as "50" must be parsed by the
	 * caller; nothing here checks that the text is numeric or non-negative.
	 */
	private String i_max_accounts;
	private String i_realm_state;
	private String i_ip_dis_strategy;
	private String i_certification;
	private String nsource;
	
	public String getSubNetwork() {
		return subNetwork;
	}
	/**
	 * Stores the reference as given, with no trimming, check or conversion. Every setter in this
	 * class works the same way, so a null or empty string passes straight through to the matching
	 * getter.
	 */
	public void setSubNetwork(String subNetwork) {
		this.subNetwork = subNetwork;
	}
	public String getState_name() {
		return state_name;
	}
	public void setState_name(String state_name) {
		this.state_name = state_name;
	}
	public String getCspecLineNo() {
		return cspecLineNo;
	}
	public void setCspecLineNo(String cspecLineNo) {
		this.cspecLineNo = cspecLineNo;
	}
	public String getCircuit_name() {
		return circuit_name;
	}
	public void setCircuit_name(String circuit_name) {
		this.circuit_name = circuit_name;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getCircuit_type() {
		return circuit_type;
	}
	public void setCircuit_type(String circuit_type) {
		this.circuit_type = circuit_type;
	}
	public String getSpec_id() {
		return spec_id;
	}
	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}
	public String getNcirsubType() {
		return ncirsubType;
	}
	public void setNcirsubType(String ncirsubType) {
		this.ncirsubType = ncirsubType;
	}
	public String getCircuit_level() {
		return circuit_level;
	}
	public void setCircuit_level(String circuit_level) {
		this.circuit_level = circuit_level;
	}
	public String getNrateId() {
		return nrateId;
	}
	public void setNrateId(String nrateId) {
		this.nrateId = nrateId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getService_level() {
		return service_level;
	}
	public void setService_level(String service_level) {
		this.service_level = service_level;
	}
	public String getLong_serviceNo() {
		return long_serviceNo;
	}
	public void setLong_serviceNo(String long_serviceNo) {
		this.long_serviceNo = long_serviceNo;
	}
	public String getCuserNameA() {
		return cuserNameA;
	}
	public void setCuserNameA(String cuserNameA) {
		this.cuserNameA = cuserNameA;
	}
	/**
	 * cuserNameA and cuserNameZ are separate fields; setting one never changes the other.
	 */
	public String getCuserNameZ() {
		return cuserNameZ;
	}
	public void setCuserNameZ(String cuserNameZ) {
		this.cuserNameZ = cuserNameZ;
	}
	public String getDataDomain_id() {
		return dataDomain_id;
	}
	public void setDataDomain_id(String dataDomain_id) {
		this.dataDomain_id = dataDomain_id;
	}
	public String getI_vpdn_type() {
		return i_vpdn_type;
	}
	public void setI_vpdn_type(String i_vpdn_type) {
		this.i_vpdn_type = i_vpdn_type;
	}
	public String getI_max_accounts() {
		return i_max_accounts;
	}
	public void setI_max_accounts(String i_max_accounts) {
		this.i_max_accounts = i_max_accounts;
	}
	public String getI_realm_state() {
		return i_realm_state;
	}
	public void setI_realm_state(String i_realm_state) {
		this.i_realm_state = i_realm_state;
	}
	public String getI_ip_dis_strategy() {
		return i_ip_dis_strategy;
	}
	public void setI_ip_dis_strategy(String i_ip_dis_strategy) {
		this.i_ip_dis_strategy = i_ip_dis_strategy;
	}
	public String getI_certification() {
		return i_certification;
	}
	public void setI_certification(String i_certification) {
		this.i_certification = i_certification;
	}
	public String getNsource() {
		return nsource;
	}
	public void setNsource(String nsource) {
		this.nsource = nsource;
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
