/*
 * Key strings and result codes for operation results; success is 1 and failure is -1.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * The codes are boxed Longs, so compare them with equals.
 */
public class OperResultKeys {

	/**
	 * 服务器操作结果数据
	 */
	public final static String longOperResult = "ExtraKey_Data_Long_OperResult";

	/**
	 * 服务器操作结果的原始OPER包
	 */
	public final static String orgBundle = "ExtraKey_Data_Bundle_OperResult_OrgBundle";

	/**
	 * 服务器操作结果数据：成功
	 */
	public final static Long longSuccess = 1L;

	/**
	 * 服务器操作结果数据：失败
	 */
	public final static Long longFailure = -1L;
}
