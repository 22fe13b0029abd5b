/*
 * Holds the fields of one outbound phone call as plain strings: the calling and called numbers and
 * the operator id going out, and the status code and description coming back. The accessors only
 * store and return values, with no checks.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

/**
 * 拨打电话接口
 */
public class DialCallVo {

	private String calling_number; // 　null required　呼叫端电话
	private String called_number;  // null required　被叫端电话
	/**
	 * deal_user_id and loginName are separate fields, both noted as 工号; setting one leaves the
	 * other unchanged.
	 */
	private String deal_user_id ;    //　null required　工号
	/**
	 * The status code is kept as text and is never interpreted here.
	 */
	private String result_code ;    //　null required　外呼状态码
	private String error_info  ;   //　null required　外呼状态描述
	private String loginName;      // 　null required　工号 
	 public String getCalling_number() {
		return calling_number;
	}

	public void setCalling_number(String calling_number) {
		this.calling_number = calling_number;
	}

	public String getCalled_number() {
		return called_number;
	}

	public void setCalled_number(String called_number) {
		this.called_number = called_number;
	}

	public String getDeal_user_id() {
		return deal_user_id;
	}

	public void setDeal_user_id(String deal_user_id) {
		this.deal_user_id = deal_user_id;
	}

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getError_info() {
		return error_info;
	}

	public void setError_info(String error_info) {
		this.error_info = error_info;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

}
