/*
 * Copies, value for value, the S2cDataKeys strings for data sent from server to client.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * Server向Client返回的数据负载时的附加数据Key
 */
public class ClientS2cDataTypes {
	/**
	 * An empty public constructor, although every member is static.
	 */
	public ClientS2cDataTypes() {
	}

	/**
	 * 关联信息
	 */
	public static final String labType = "lab4Type_TheTargetIsAString";
	/**
	 * 数据到达类别
	 */
	public static final String categoryCame = "Category_S2C_Data_Came";
	/**
	 * 状态信息
	 */
	public static final String condition = "Type_S2C_Data_Condition";
	/**
	 * 上下行速率信息
	 */
	public static final String params = "Type_S2C_Data_Params";
	/**
	 * 误码等错误统计信息
	 */
	public static final String errorStatistic = "Type_S2C_Data_ErrorStatistic";

	/**
	 * These three match S2cDataKeys.pvc, channelBit and timeUpdate.
	 */
	public static final String pvc = "Type_S2C_Data_Pvc";
	public static final String channelBit = "Type_S2C_Data_Channelbit";

	public static final String timeUpdate = "Type_S2C_Data_TimeUpdate";

}
