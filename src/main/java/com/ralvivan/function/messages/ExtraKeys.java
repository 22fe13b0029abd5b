package com.ralvivan.function.messages;

/**
 * Keys for extra elements in Intents.
 *
 */
class ExtraKeys {

	/**
	 * The class is package-private, so these keys are visible only inside this package. Several
	 * public classes repeat the same strings for outside use, so edits must be mirrored there. The
	 * documented type of each key follows the Long, String, Bundle or BundleList word in its
	 * string.
	 */
	public static final String LAB4_TYPE_KEY = "lab4Type_TheTargetIsAString";

	/**
	 * A long.
	 */
	public static final String LONG_TIME_KEY = "ExtraKey_Data_Long_Time";

	/**
	 * A Long.
	 */
	public static final String OPER_RESULT_KEY = "ExtraKey_Data_Long_OperResult";

	/**
	 * A String.
	 */
	public static final String TARGET_MODE_KEY = "ExtraKey_Data_String_RequestOper_ChangeModemMode_TagetMode";

	/**
	 * A String.
	 */
	public static final String INIT_DETAIL_KEY = "ExtraKey_Data_String_Init_Detail";

	/**
	 * A String.
	 */
	public static final String INIT_ADDITIONAL_KEY = "ExtraKey_Data_String_Init_Additional";

	/**
	 * A String.
	 */
	public static final String REPORT_STATE_DETAIL_KEY = "ExtraKey_Data_String_ReportState_Detail";

	/**
	 * A String.
	 */
	public static final String REPORT_STATE_ADDITIONAL_KEY = "ExtraKey_Data_String_ReportState_Addtional";

	/**
	 * A String.
	 */
	public static final String ERROR_DETAIL_KEY = "ExtraKey_Data_String_Error_Detail";

	/**
	 * A String.
	 */
	public static final String ERROR_ADDITIONAL_KEY = "ExtraKey_Data_String_Error_Addtional";

	/**
	 * A Bundle.
	 */
	public static final String OPER_RESULT_BUNDLE_KEY = "ExtraKey_Data_Bundle_OperResult_OrgBundle";

	/**
	 * A Bundle.
	 */
	public static final String CONDITION_BUNDLE_KEY = "ExtraKey_Data_Bundle_Condtion";

	/**
	 * A Bundle.
	 */
	public static final String PARAMS_BUNDLE_KEY = "ExtraKey_Data_Bundle_Params";

	/**
	 * A Bundle.
	 */
	public static final String ERROR_STATISTIC_BUNDLE_KEY = "ExtraKey_Data_Bundle_ErrorStatistic";

	/**
	 * A Bundle.
	 */
	public static final String CHANNEL_BIT_BUNDLE_KEY = "ExtraKey_Data_Bundle_ChannelBit";

	/**
	 * A Bundle.
	 */
	public static final String PVC_BUNDLE_KEY = "ExtraKey_Data_Bundle_Pvc";

	/**
	 * A list of Bundles.
	 */
	public static final String CONDITION_BUNDLE_LIST_KEY = "ExtraKey_Data_BundleList_Condtion";

	/**
	 * A list of Bundles.
	 */
	public static final String PARAMS_BUNDLE_LIST_KEY = "ExtraKey_Data_BundleList_Params";

	/**
	 * A list of Bundles.
	 */
	public static final String ERROR_STATISTIC_BUNDLE_LIST_KEY = "ExtraKey_Data_BundleList_ErrorStatistic";

	/**
	 * A list of Bundles.
	 */
	public static final String CHANNEL_BIT_BUNDLE_LIST_KEY = "ExtraKey_Data_BundleList_ChannelBit";

	/**
	 * A list of Bundles.
	 */
	public static final String PVC_BUNDLE_LIST_KEY = "ExtraKey_Data_BundleList_Pvc";

	/**
	 * The identifier keys equal those in C2SOperKeys exactly, and both must change together.
	 */
	public static final String IDENTIFIER1_KEY = "specifiedKey_InData_C2S4Back_Identifier1";

	public static final String IDENTIFIER2_KEY = "specifiedKey_InData_C2S4Back_Identifier2";

	public static final String IDENTIFIER3_KEY = "specifiedKey_InData_C2S4Back_Identifier3";

	/**
	 * The private constructor keeps this constant holder from being instantiated.
	 */
	private ExtraKeys() {

	}

}
