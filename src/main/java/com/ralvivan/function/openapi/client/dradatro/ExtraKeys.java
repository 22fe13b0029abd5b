/*
 * Gathers into one package-private class extra-key strings that also appear one by one in other
 * classes.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * 汇总所有的Extra Key类型<br>
 */
class ExtraKeys {
	/**
	 * A private constructor, so the class cannot be instantiated.
	 */
	private ExtraKeys() {
	}

	/**
	 * 指定数据类型
	 */
	public static final String labType = "lab4Type_TheTargetIsAString";

	/**
	 * 时间数据
	 */
	public static final String longTime = "ExtraKey_Data_Long_Time";

	/**
	 * 操作结果
	 */
	public static final String longOperResult = "ExtraKey_Data_Long_OperResult";

	/**
	 * 指定Modem模式
	 */
	public static final String modemModeTarget = "ExtraKey_Data_String_RequestOper_ChangeModemMode_TagetMode";

	/**
	 * 初始化系统时返回结果描述
	 */
	public static final String initDetail = "ExtraKey_Data_String_Init_Detail";
	/**
	 * 初始化系统时返回结果的附加描述
	 */
	public static final String initAdditional = "ExtraKey_Data_String_Init_Additional";
	/**
	 * 服务器状态时返回的描述
	 */
	public static final String reportStateDetail = "ExtraKey_Data_String_ReportState_Detail";
	/**
	 * 服务器状态时返回的描述的附加描述
	 */
	public static final String reportStateAdditional = "ExtraKey_Data_String_ReportState_Addtional";
	/**
	 * 错误时的描述
	 */
	public static final String errorDetail = "ExtraKey_Data_String_Error_Detail";
	/**
	 * 错误时的描述的附加描述
	 */
	public static final String errorAdditional = "ExtraKey_Data_String_Error_Addtional";

	/**
	 * Equal to OperResultKeys.orgBundle.
	 */
	public final static String bundleOperResultOrg = "ExtraKey_Data_Bundle_OperResult_OrgBundle";

	/**
	 * The Bundle_ keys differ from the BundleList_ keys; for example, bundlePvc equals
	 * PvcBundleKeys.bundle.
	 */
	public final static String bundleCondition = "ExtraKey_Data_Bundle_Condtion";
	public final static String bundleParams = "ExtraKey_Data_Bundle_Params";
	public final static String bundleErrorStatistic = "ExtraKey_Data_Bundle_ErrorStatistic";
	public final static String bundleChannelBit = "ExtraKey_Data_Bundle_ChannelBit";
	public final static String bundlePvc = "ExtraKey_Data_Bundle_Pvc";

	/**
	 * These equal the messages BundleList*Key and Client*Key values, including the "Condtion"
	 * spelling. Editing one copy without the others makes them differ.
	 */
	public final static String bundleListCondition = "ExtraKey_Data_BundleList_Condtion";
	public final static String bundleListParams = "ExtraKey_Data_BundleList_Params";
	public final static String bundleListErrorStatistic = "ExtraKey_Data_BundleList_ErrorStatistic";
	public final static String bundleListChannelBit = "ExtraKey_Data_BundleList_ChannelBit";
	public final static String bundleListPvc = "ExtraKey_Data_BundleList_Pvc";

	/**
	 * 专供Server端返回结果时使用的temp标志
	 */
	public static final String identifier1 = "specifiedKey_InData_C2S4Back_Identifier1";

	/**
	 * 专供Server端返回结果时使用的temp标志
	 */
	public static final String identifier2 = "specifiedKey_InData_C2S4Back_Identifier2";

	/**
	 * 专供Server端返回结果时使用的temp标志
	 */
	public static final String identifier3 = "specifiedKey_InData_C2S4Back_Identifier3";

}
