/*
 * Carries the criteria picked for a combined user query. These are an account, a service number,
 * local-net code and id, a business type, and three type/value pairs for account, IP and MAC.
 * Every field is a String or Integer that starts as null and is reached only through plain getters
 * and setters. Callers must therefore treat null as "criterion not set". They must also check the
 * Integer fields before unboxing them, because unboxing an unset one throws NullPointerException.
 */
package com.dradatro.business.ne.vo;

/**
 * 
 * 存储选中组合查询的条件（根据宽带账号，用户三码、业务类型、本地网等）
 * 
 */
public class SelectArgsVO {
    private String wideAccount;
    private String serviceNo; /*  业务号码 */
    private String nativeNetCode; /*  本地网编码 */
    private Integer currLocalNet; /* 用户当前所属本地网ID */
    private Integer businessType;  /* 业务类型 */
    private String userInfoTypeValue; /* 用户三码类型值 用户宽带账号 */
    /**
     * Each type field pairs with the value field above it; they are set separately, so nothing
     * keeps a type and its value consistent.
     */
    private Integer userInfoType; /* 用户三码类型 用户宽带账号 */
	private String userInfoTypeFiveValue; /* 用户三码类型值 用户IP */
    private Integer userInfoFiveType; /* 用户三码类型 用户IP */
	private String userInfoTypeSixValue; /* 用户三码类型值 用户MAC */
    private Integer userInfoSixType; /* 用户三码类型 用户MAC */

    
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

    /**
     * @param businessType 业务类型
     */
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
    
    /**
     * The getter name for the IP type is getUserInfoFiveType, not getUserInfoTypeFive; it does not
     * match the value getter's pattern, so call it as spelled.
     */
    public Integer getUserInfoFiveType() {
        return userInfoFiveType;
    }

    public void setUserInfoFiveType(Integer userInfoFiveType) {
        this.userInfoFiveType = userInfoFiveType;
    }

	//MAC地址
	public String getUserInfoTypeSixValue() {
        return userInfoTypeSixValue;
    }

    public void setUserInfoTypeSixValue(String userInfoTypeSixValue) {
        this.userInfoTypeSixValue = userInfoTypeSixValue;
    }

    /**
     * The MAC pair follows the same pattern: getUserInfoSixType for the type,
     * getUserInfoTypeSixValue for the value.
     */
    public Integer getUserInfoSixType() {
        return userInfoSixType;
    }

    public void setUserInfoSixType(Integer userInfoSixType) {
        this.userInfoSixType = userInfoSixType;
    }

}
