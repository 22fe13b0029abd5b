/*
 * Holds the customer and asset details of one bill, filled by the details parser from the children
 * of BusiBillData. Each value stays the raw text string from the reply, so times and codes are not
 * parsed or checked. getID and toContVals both return null, so this object supplies no identifier
 * and no ContentValues to BaseVO callers.
 */
package com.dradatro.bill.businesskeep.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class BusiKeepBillDetailInfoVO extends BaseVO{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The parser's nextText result goes straight in, so a field that was present but empty holds
	 * an empty string, and a field never sent stays null.
	 */
	private String contactPhone;//联系电话
	private String bakcontactPhone;//备用联系电话
	private String custType;//客户类型
	private String IDType;//证件类型
	private String IDCno;//证件号
	/**
	 * Kept as text; no date format is parsed or checked here.
	 */
	private String serviceStartTime;//开通时间
	private String managerName;//经理
	private String tradeName;//市场类型
	/**
	 * Filled from the Branchbane1 tag, and branchbane2 from Branchbane2, with spelling kept as in
	 * the reply.
	 */
	private String branchbane1;//二级支局
	private String branchbane2;//三级支局
	private String gridCode;//网格信息
	private String assetsCode;//移网资产标识
	private String assetId;//语音资产标识
	
	public String getContactPhone() {
		return contactPhone;
	}
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public String getBakcontactPhone() {
		return bakcontactPhone;
	}
	public void setBakcontactPhone(String bakcontactPhone) {
		this.bakcontactPhone = bakcontactPhone;
	}
	public String getCustType() {
		return custType;
	}
	public void setCustType(String custType) {
		this.custType = custType;
	}
	public String getIDType() {
		return IDType;
	}
	/**
	 * The parameter differs from the field only in case, so the assignment needs no this prefix.
	 */
	public void setIDType(String iDType) {
		IDType = iDType;
	}
	public String getIDCno() {
		return IDCno;
	}
	public void setIDCno(String iDCno) {
		IDCno = iDCno;
	}
	public String getServiceStartTime() {
		return serviceStartTime;
	}
	public void setServiceStartTime(String serviceStartTime) {
		this.serviceStartTime = serviceStartTime;
	}
	public String getManagerName() {
		return managerName;
	}
	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
	public String getTradeName() {
		return tradeName;
	}
	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}
	public String getBranchbane1() {
		return branchbane1;
	}
	public void setBranchbane1(String branchbane1) {
		this.branchbane1 = branchbane1;
	}
	public String getBranchbane2() {
		return branchbane2;
	}
	public void setBranchbane2(String branchbane2) {
		this.branchbane2 = branchbane2;
	}
	public String getGridCode() {
		return gridCode;
	}
	public void setGridCode(String gridCode) {
		this.gridCode = gridCode;
	}
	public String getAssetsCode() {
		return assetsCode;
	}
	public void setAssetsCode(String assetsCode) {
		this.assetsCode = assetsCode;
	}
	public String getAssetId() {
		return assetId;
	}
	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}

	/**
	 * Always null, so code that keys objects by getID cannot tell two of these apart.
	 */
	@Override
	public String getID() {
		return null;
	}
	/**
	 * Always null, so nothing in this class can be turned into ContentValues for storage.
	 */
	@Override
	protected ContentValues toContVals() {
		return null;
	}
	
	
}
