package com.ralvivan.function.openapi.client.dradatro;

/**
 * Server向Client通告时的附加数据Key
 */
public class ClientS2cReportKeys {

	/**
	 * 关联信息
	 */
	public static final String labType = "lab4Type_TheTargetIsAString";
	/**
	 * 通告信息
	 */
	public static final String categoryCame = "Category_S2C_Report_Came";
	/**
	 * 错误消息
	 */
	public static final String categoryError = "Category_S2C_Report_Error";

	/**
	 * 服务器执行初始化过程中的描述
	 */
	public static final String init = "Type_S2C_Report_Init";
	/**
	 * 服务器上报的当前状态
	 */
	public static final String states = "Type_S2C_Report_States";
	/**
	 * 操作回应消息的结果
	 */
	public static final String operResult = "Type_S2C_Report_OperResult";

}
