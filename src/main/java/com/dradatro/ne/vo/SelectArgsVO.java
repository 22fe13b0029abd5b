/*
 * Collects the request arguments of the port query screen as a plain bean: business number,
 * service number, local network code and id, product type, and three value-and-type pairs for user
 * information. It does not extend BaseVO, is neither Serializable nor Parcelable, and applies no
 * checks, so every field stays null until set.
 */
package com.dradatro.ne.vo;

/**
 * 端口查询界面请求参数VO
 */
public class SelectArgsVO {

	private String wideAccount;//业务号码
	
	private String serviceNo;//端口查询服务号码

	/**
	 * A string code, kept apart from the Integer currLocalNet; nothing here keeps the two in step.
	 */
	private String nativeNetCode;
	
	//设备所属归属本地网
	private Integer currLocalNet;

	/**
	 * A boxed Integer, so it may be null, and unboxing it into an int before it is set throws
	 * NullPointerException. The same holds for every Integer field here.
	 */
	private Integer businessType;//产品类型

	/**
	 * Paired with userInfoType below; the five and six pairs follow the same value-then-type
	 * layout.
	 */
	private String userInfoTypeValue;
	
	private Integer userInfoType;
	

	private String userInfoTypeFiveValue;// 智能光网络接口ID userInfoTypeFive
	
	private Integer userInfoFiveType;
	

	private String userInfoTypeSixValue;// 电子商务接口ID userInfoTypeSix
	
	private Integer userInfoSixType;

	

	public String getWideAccount() {
		return wideAccount;
	}

	public void setWideAccount(String wideAccount) {
		this.wideAccount = wideAccount;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getNativeNetCode() {
		return nativeNetCode;
	}

	public void setNativeNetCode(String nativeNetCode) {
		this.nativeNetCode = nativeNetCode;
	}

	public Integer getCurrLocalNet() {
		return currLocalNet;
	}

	public void setCurrLocalNet(Integer currLocalNet) {
		this.currLocalNet = currLocalNet;
	}

	public Integer getBusinessType() {
		return businessType;
	}

	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}

	public String getUserInfoTypeValue() {
		return userInfoTypeValue;
	}

	public void setUserInfoTypeValue(String userInfoTypeValue) {
		this.userInfoTypeValue = userInfoTypeValue;
	}

	public Integer getUserInfoType() {
		return userInfoType;
	}

	public void setUserInfoType(Integer userInfoType) {
		this.userInfoType = userInfoType;
	}

	public String getUserInfoTypeFiveValue() {
		return userInfoTypeFiveValue;
	}

	public void setUserInfoTypeFiveValue(String userInfoTypeFiveValue) {
		this.userInfoTypeFiveValue = userInfoTypeFiveValue;
	}

	public Integer getUserInfoFiveType() {
		return userInfoFiveType;
	}

	public void setUserInfoFiveType(Integer userInfoFiveType) {
		this.userInfoFiveType = userInfoFiveType;
	}

	public String getUserInfoTypeSixValue() {
		return userInfoTypeSixValue;
	}

	public void setUserInfoTypeSixValue(String userInfoTypeSixValue) {
		this.userInfoTypeSixValue = userInfoTypeSixValue;
	}

	public Integer getUserInfoSixType() {
		return userInfoSixType;
	}

	public void setUserInfoSixType(Integer userInfoSixType) {
		this.userInfoSixType = userInfoSixType;
	}

	
	
}
