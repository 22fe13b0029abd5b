/*
 * Keys for client requests for data: the category and type-label keys, plus one type value for
 * each data kind the client can request.
 */
package com.ralvivan.function.messages;

/**
 * Intents and their elements related to requesting data from the service.
 *
 */
public class C2SRequestKeys {

	/**
	 * Identical to C2SOperKeys' category, so data requests are told apart from operation requests
	 * only by their type value.
	 */
	public static final String C2S_OPER_CATEGORY_KEY = "Category_C2S_Requeast_Oper";

	public static final String LAB4_TYPE_KEY = "lab4Type_TheTargetIsAString";

	public static final String C2S_CONDITION_TYPE_KEY = "Type_C2S_Request_Data_Condition";

	public static final String C2S_PARAMS_TYPE_KEY = "Type_C2S_Request_Data_Params";

	public static final String C2S_ERROR_STATISTIC_TYPE_KEY = "Type_C2S_Request_Data_ErrorStatistic";

	public static final String C2S_CHANNEL_BIT_TYPE_KEY = "Type_C2S_Request_Data_ChinnelBit";

	public static final String C2S_PVC_TYPE_KEY = "Type_C2S_Request_Data_Pvc";

}
