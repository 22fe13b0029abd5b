/*
 * Keys for client-to-server operation requests: a category, a type-label key, type values for PVC
 * and modem-mode changes, and three identifier keys.
 */
package com.ralvivan.function.messages;

/**
 *
 * Intents and their elements related to operating the service.
 *
 */
public class C2SOperKeys {

	/**
	 * Same value as C2SRequestKeys.C2S_OPER_CATEGORY_KEY, so operation and data requests share one
	 * category.
	 */
	public static final String C2S_OPER_CATEGORY_KEY = "Category_C2S_Requeast_Oper";

	public static final String LAB4_TYPE_KEY = "lab4Type_TheTargetIsAString";

	public static final String C2S_CHANGE_PVC_TYPE_KEY = "Type_C2S_Requeast_Oper_Change_Pvc";

	public static final String C2S_CHANGE_MODEM_MODE_TYPE_KEY = "Type_C2S_Requeast_Oper_Change_ModemMode";

	public static final String IDENTIFIER1_KEY = "specifiedKey_InData_C2S4Back_Identifier1";

	public static final String IDENTIFIER2_KEY = "specifiedKey_InData_C2S4Back_Identifier2";

	public static final String IDENTIFIER3_KEY = "specifiedKey_InData_C2S4Back_Identifier3";
}
