package com.ralvivan.function.messages;

/**
 * Intents and their elements related to Oper.
 *
 */
public class OperResultExtras {

	/**
	 * A Long.
	 */
	public static final String OPER_RESULT_KEY = "ExtraKey_Data_Long_OperResult";
	public static final String OPER_RESULT_BUNDLE_KEY = "ExtraKey_Data_Bundle_OperResult_OrgBundle";

	/**
	 * These are boxed Long objects, so compare them with equals, not ==.
	 */
	public static final Long SUCCESS_VALUE = 1l;
	public static final Long FAILURE_VALUE = -1l;

}
