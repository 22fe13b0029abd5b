/*
 * String keys and type tags for data coming from server to client. Every value equals its
 * counterpart in ClientS2cDataTypes.
 */
package com.ralvivan.function.messages;

/**
 * Server向Client返回数据时的附加数据Key
 */
public class S2cDataKeys {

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
	 * Type tags in the same Type_S2C_Data_ family as condition and params.
	 */
	public static final String pvc = "Type_S2C_Data_Pvc";
	public static final String channelBit = "Type_S2C_Data_Channelbit";

	/**
	 * Type tag for a time update.
	 */
	public static final String timeUpdate = "Type_S2C_Data_TimeUpdate";

}
