/*
 * Holds one record of text attributes as String properties with paired getters and setters, and
 * carries no logic of its own. Each setter stores its argument unchecked, each getter returns it
 * unchanged, and an unset property reads as null. Both BaseVO overrides return null, so the data
 * is reachable only through the property accessors.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TransferOpRoadInfoVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	
	/**
	 * All properties are Strings, including counts such as I_MAX_ACCOUNTS, so a caller parsing ""
	 * or null with Integer.parseInt gets a NumberFormatException.
	 */
	private String SUBNETWORK; //线路类型
	private String CSPECLINENO; // 业务专线号
	private String USER_ID;
	private String CIRCUIT_NAME;// 线路名称
	private String DATADOMAIN_ID;// 数据域ID
	private String CIRCUIT_TYPE;//专线分类
	private String SERVICE_LEVEL;// 服务等级
	private String LONG_SERVICENO;// 移网专线业务号  
	private String SPEC_ID; // 规格名称
	private String CUSERNAMEA; // 用户名A
	private String CUSERNAMEZ;// 用户名Z
	private String STATUS;//状态
	private String NSOURCE; //线路来源
	private String I_VPDN_TYPE; // 虚拟专网类型
	private String I_MAX_ACCOUNTS; // 最大接入账户数量
	private String I_REALM_STATE; // 空域状态
	private String I_IP_DIS_STRATEGY; // IP地址分配策略
	private String I_CERTIFICATION; // 认证信息
	private String CIRCUIT_LEVEL; // 线路等级 物联网专用
	private String NRATEID;//速率
	private String NCIRSUBTYPE;//BOSS子专线类型
	/**
	 * STATE_NAME is stored separately from STATUS; setting one never changes the other, so keeping
	 * them consistent falls to the caller.
	 */
	private String STATE_NAME;
	/**
	 * The accessors are not in field order, which has no effect at runtime; each pair still reads
	 * and writes only its own field.
	 */
	public String getSUBNETWORK() {
		return SUBNETWORK;
	}
	public void setSUBNETWORK(String sUBNETWORK) {
		SUBNETWORK = sUBNETWORK;
	}
	public String getSTATE_NAME() {
		return STATE_NAME;
	}
	public void setSTATE_NAME(String sTATE_NAME) {
		STATE_NAME = sTATE_NAME;
	}
	public String getCSPECLINENO() {
		return CSPECLINENO;
	}
	public void setCSPECLINENO(String cSPECLINENO) {
		CSPECLINENO = cSPECLINENO;
	}

	
	
	
	public String getCIRCUIT_NAME() {
		return CIRCUIT_NAME;
	}

	/**
	 * Parameter names drop the underscore and differ in case, keeping them distinct from the
	 * fields so these unqualified assignments reach the fields.
	 */
	public void setCIRCUIT_NAME(String cIRCUITNAME) {
		CIRCUIT_NAME = cIRCUITNAME;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSERID) {
		USER_ID = uSERID;
	}
	
	public String getCIRCUIT_TYPE() {
		return CIRCUIT_TYPE;
	}
	public void setCIRCUIT_TYPE(String cIRCUITTYPE) {
		CIRCUIT_TYPE = cIRCUITTYPE;
	}
	public String getSPEC_ID() {
		return SPEC_ID;
	}
	public void setSPEC_ID(String sPECID) {
		SPEC_ID = sPECID;
	}
	public String getNCIRSUBTYPE() {
		return NCIRSUBTYPE;
	}
	public void setNCIRSUBTYPE(String nCIRSUBTYPE) {
		NCIRSUBTYPE = nCIRSUBTYPE;
	}
	public String getCIRCUIT_LEVEL() {
		return CIRCUIT_LEVEL;
	}
	public void setCIRCUIT_LEVEL(String cIRCUITLEVEL) {
		CIRCUIT_LEVEL = cIRCUITLEVEL;
	}
	public String getNRATEID() {
		return NRATEID;
	}
	public void setNRATEID(String nRATEID) {
		NRATEID = nRATEID;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getSERVICE_LEVEL() {
		return SERVICE_LEVEL;
	}
	public void setSERVICE_LEVEL(String sERVICELEVEL) {
		SERVICE_LEVEL = sERVICELEVEL;
	}
	public String getLONG_SERVICENO() {
		return LONG_SERVICENO;
	}
	public void setLONG_SERVICENO(String lONGSERVICENO) {
		LONG_SERVICENO = lONGSERVICENO;
	}
	public String getCUSERNAMEA() {
		return CUSERNAMEA;
	}
	public void setCUSERNAMEA(String cUSERNAMEA) {
		CUSERNAMEA = cUSERNAMEA;
	}
	public String getCUSERNAMEZ() {
		return CUSERNAMEZ;
	}
	public void setCUSERNAMEZ(String cUSERNAMEZ) {
		CUSERNAMEZ = cUSERNAMEZ;
	}
	public String getDATADOMAIN_ID() {
		return DATADOMAIN_ID;
	}
	public void setDATADOMAIN_ID(String dATADOMAINID) {
		DATADOMAIN_ID = dATADOMAINID;
	}
	public String getI_VPDN_TYPE() {
		return I_VPDN_TYPE;
	}
	public void setI_VPDN_TYPE(String iVPDNTYPE) {
		I_VPDN_TYPE = iVPDNTYPE;
	}
	public String getI_MAX_ACCOUNTS() {
		return I_MAX_ACCOUNTS;
	}
	public void setI_MAX_ACCOUNTS(String iMAXACCOUNTS) {
		I_MAX_ACCOUNTS = iMAXACCOUNTS;
	}
	public String getI_REALM_STATE() {
		return I_REALM_STATE;
	}
	public void setI_REALM_STATE(String iREALMSTATE) {
		I_REALM_STATE = iREALMSTATE;
	}
	public String getI_IP_DIS_STRATEGY() {
		return I_IP_DIS_STRATEGY;
	}
	public void setI_IP_DIS_STRATEGY(String iIPDISSTRATEGY) {
		I_IP_DIS_STRATEGY = iIPDISSTRATEGY;
	}
	public String getI_CERTIFICATION() {
		return I_CERTIFICATION;
	}
	public void setI_CERTIFICATION(String iCERTIFICATION) {
		I_CERTIFICATION = iCERTIFICATION;
	}
	public String getNSOURCE() {
		return NSOURCE;
	}
	public void setNSOURCE(String nSOURCE) {
		NSOURCE = nSOURCE;
	}
    /**
     * Always returns null, so no identifier is exposed through the BaseVO contract.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Always returns null, so no ContentValues are produced; callers must handle a null result.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
