/*
 * Carries one service result: name, value, type and raw data set by the constructor, plus a status
 * that defaults to "0" and alone has a setter. Fields are package-private, so same-package code
 * can write them directly.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * 
 *服务数据
 * 
 */
public class ServiceData {
	String name = "";// 服务效果名称
	String value = "";// 服务效果参数值
	String status = "0";// 状态值
	String type = "";// 效果参数类型
	String data = "";// 原始数据

	public ServiceData(String name, String value, String type, String data) {
		this.name = name;
		this.value = value;
		this.type = type;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public void setStatus(String status) {
		this.status = status;

	}

	public String getValue() {
		return value;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getData() {
		return data;
	}

}
