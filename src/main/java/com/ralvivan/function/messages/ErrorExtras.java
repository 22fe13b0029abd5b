/*
 * Intent extra key for error detail; both constants hold the same string.
 */
package com.ralvivan.function.messages;

public class ErrorExtras {
	public static final String ERROR_DETAIL_KEY = "ExtraKey_Data_String_Error_Detail";
	public static final String ERROR_DETAIL_ALIAS_KEY = "ExtraKey_Data_String_Error_Detail";

}
