package com.ralvivan.function.openapi.client.dradatro;

/**
 * Client向Server请求命令String的负载类型
 */
public class C2sRequestTypes {

	/**
	 * 关联信息
	 */
	public static final String labType = "lab4Type_TheTargetIsAString";
	/**
	 * 操作信息
	 */
	public static final String categoryOper = "Category_C2S_Requeast_Oper";

	/**
	 * 状态信息
	 */
	public static final String dataCondition = "Type_C2S_Request_Data_Condition";
	/**
	 * 参数信息
	 */
	public static final String dataParams = "Type_C2S_Request_Data_Params";

	/**
	 * 误码统计信息
	 */
	public static final String dataErrorStatistic = "Type_C2S_Request_Data_ErrorStatistic";

	/**
	 * 通道比特信息
	 */
	public static final String dataChannelBit = "Type_C2S_Request_Data_ChinnelBit";

	/**
	 * PVC信息
	 */
	public static final String dataPvc = "Type_C2S_Request_Data_Pvc";

}
