/*
 * Serializable bean holding one customer's service, account, product, payment and status details
 * as strings, each read and written through a plain getter and setter.
 */
package com.dradatro.business.complex.userinf.vo;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of this class needs no other type to be
 * Serializable.
 */
public class UserInfVO implements Serializable {
	
	/**
	 * Kept fixed so that serialized forms stay readable while the fields change compatibly;
	 * changing it makes earlier serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5481979834917323767L;
	
	/**
	 * Every field starts as null until its setter is called; there are no defaults, no constructor
	 * arguments and no checks on values.
	 */
	private String id; //服务号码
	private String name;//客户名称
	private String partyTypeCd;//客户类型
	private String custStratagemId;//客户级别
	private String custServGradeId;//服务等级
	private String vipIdentifierId;//VIP身份标识
	private String custTypeId;//客户大类
	private String industryClassCd;//行业分类（行业大类）
	private String indentNbr;//有效身份证明号码
	private String indentNbrType;//证件类型
	private String areaId;//局站信息
	/**
	 * addr and address are separate fields with separate accessors, so setting one leaves the
	 * other unchanged.
	 */
	private String addr;//地址
	private String upId;
	/**
	 * servLevelId and custServGradeId are independent fields even though their comments match;
	 * updating one does not update the other.
	 */
	private String servLevelId;//服务等级
	private String servEnsureId;//服务保障等级
	private String secuGradeId;//安全等级
	private String linkNbr;//联系资料
	/**
	 * The field name starts with a capital R, so the setter's parameter remarks does not shadow it
	 * and the assignment needs no this; renaming either one to match the other would turn that
	 * line into a self-assignment.
	 */
	private String Remarks;//备注
	private String custTypeName;//客户小类
	private String indentInfo;//证件信息
	private String areaName;//小区名
	private String netAccount; //上网账号
	private String accNbr;//账户编号
	private String prodId;//客户产品ID
	private String prodSpecId;//用户套餐ID
	private String prodSpecName;//客户套餐名称
	private String exchCode;//局向编码
	private String offeringId;//商品ID
	private String prodKindId;
	private String exchName;//局向名称
	private String address;//安装地址
	private String servCreateDate;//开户日期
	private String orgProdFlag;//缺省服务标记
	private String productStatusCd;
	private String productStatusName;
	private String payMethod;//对应产品的付费关系
	private String payMethodName;
	private String payType;//对应产品的支付类型
	private String payTypeName;
	private String openSvr;
	private String propertys;//项目属性
	private String groupProduct;
	private String priceInfos; //产品价格信息
	/**
	 * Held as a String rather than a boolean, so it carries whatever value the source supplies,
	 * and null means it was never set.
	 */
	private String isBlockUser;//判断用户是否为隐性退单用户
	private String blockInfo;//隐性退单用户的描述
	private String desc;//用户状态描述
	
	/**
	 * Accessors only read or assign the field; none copies, trims or validates, so null and empty
	 * strings pass through unchanged.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPartyTypeCd() {
		return partyTypeCd;
	}
	public void setPartyTypeCd(String partyTypeCd) {
		this.partyTypeCd = partyTypeCd;
	}
	public String getCustStratagemId() {
		return custStratagemId;
	}
	public void setCustStratagemId(String custStratagemId) {
		this.custStratagemId = custStratagemId;
	}
	public String getCustServGradeId() {
		return custServGradeId;
	}
	public void setCustServGradeId(String custServGradeId) {
		this.custServGradeId = custServGradeId;
	}
	public String getVipIdentifierId() {
		return vipIdentifierId;
	}
	public void setVipIdentifierId(String vipIdentifierId) {
		this.vipIdentifierId = vipIdentifierId;
	}
	public String getCustTypeId() {
		return custTypeId;
	}
	public void setCustTypeId(String custTypeId) {
		this.custTypeId = custTypeId;
	}
	public String getIndustryClassCd() {
		return industryClassCd;
	}
	public void setIndustryClassCd(String industryClassCd) {
		this.industryClassCd = industryClassCd;
	}
	public String getIndentNbr() {
		return indentNbr;
	}
	public void setIndentNbr(String indentNbr) {
		this.indentNbr = indentNbr;
	}
	public String getIndentNbrType() {
		return indentNbrType;
	}
	public void setIndentNbrType(String indentNbrType) {
		this.indentNbrType = indentNbrType;
	}
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getUpId() {
		return upId;
	}
	public void setUpId(String upId) {
		this.upId = upId;
	}
	public String getServLevelId() {
		return servLevelId;
	}
	public void setServLevelId(String servLevelId) {
		this.servLevelId = servLevelId;
	}
	public String getServEnsureId() {
		return servEnsureId;
	}
	public void setServEnsureId(String servEnsureId) {
		this.servEnsureId = servEnsureId;
	}
	public String getSecuGradeId() {
		return secuGradeId;
	}
	public void setSecuGradeId(String secuGradeId) {
		this.secuGradeId = secuGradeId;
	}
	public String getLinkNbr() {
		return linkNbr;
	}
	public void setLinkNbr(String linkNbr) {
		this.linkNbr = linkNbr;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	public String getCustTypeName() {
		return custTypeName;
	}
	public void setCustTypeName(String custTypeName) {
		this.custTypeName = custTypeName;
	}
	public String getIndentInfo() {
		return indentInfo;
	}
	public void setIndentInfo(String indentInfo) {
		this.indentInfo = indentInfo;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getNetAccount() {
		return netAccount;
	}
	public void setNetAccount(String netAccount) {
		this.netAccount = netAccount;
	}
	public String getAccNbr() {
		return accNbr;
	}
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}
	public String getProdId() {
		return prodId;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	public String getProdSpecId() {
		return prodSpecId;
	}
	public void setProdSpecId(String prodSpecId) {
		this.prodSpecId = prodSpecId;
	}
	public String getProdSpecName() {
		return prodSpecName;
	}
	public void setProdSpecName(String prodSpecName) {
		this.prodSpecName = prodSpecName;
	}
	/**
	 * Accessors follow a different order from the fields (offeringId and prodKindId come before
	 * exchCode here), so find them by name rather than by position.
	 */
	public String getOfferingId() {
		return offeringId;
	}
	public void setOfferingId(String offeringId) {
		this.offeringId = offeringId;
	}
	public String getProdKindId() {
		return prodKindId;
	}
	public void setProdKindId(String prodKindId) {
		this.prodKindId = prodKindId;
	}
	public String getProductStatusCd() {
		return productStatusCd;
	}
	public void setProductStatusCd(String productStatusCd) {
		this.productStatusCd = productStatusCd;
	}
	public String getProductStatusName() {
		return productStatusName;
	}
	public void setProductStatusName(String productStatusName) {
		this.productStatusName = productStatusName;
	}
	public String getServCreateDate() {
		return servCreateDate;
	}
	public void setServCreateDate(String servCreateDate) {
		this.servCreateDate = servCreateDate;
	}
	public String getExchCode() {
		return exchCode;
	}
	public void setExchCode(String exchCode) {
		this.exchCode = exchCode;
	}
	public String getExchName() {
		return exchName;
	}
	public void setExchName(String exchName) {
		this.exchName = exchName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getOrgProdFlag() {
		return orgProdFlag;
	}
	public void setOrgProdFlag(String orgProdFlag) {
		this.orgProdFlag = orgProdFlag;
	}
	public String getPayMethod() {
		return payMethod;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	public String getPayMethodName() {
		return payMethodName;
	}
	public void setPayMethodName(String payMethodName) {
		this.payMethodName = payMethodName;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getPayTypeName() {
		return payTypeName;
	}
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
	public String getOpenSvr() {
		return openSvr;
	}
	public void setOpenSvr(String openSvr) {
		this.openSvr = openSvr;
	}
	public String getPropertys() {
		return propertys;
	}
	public void setPropertys(String propertys) {
		this.propertys = propertys;
	}
	public String getGroupProduct() {
		return groupProduct;
	}
	public void setGroupProduct(String groupProduct) {
		this.groupProduct = groupProduct;
	}
	public String getPriceInfos() {
		return priceInfos;
	}
	public void setPriceInfos(String priceInfos) {
		this.priceInfos = priceInfos;
	}
	public String getIsBlockUser() {
		return isBlockUser;
	}
	public void setIsBlockUser(String isBlockUser) {
		this.isBlockUser = isBlockUser;
	}
	public String getBlockInfo() {
		return blockInfo;
	}
	public void setBlockInfo(String blockInfo) {
		this.blockInfo = blockInfo;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
