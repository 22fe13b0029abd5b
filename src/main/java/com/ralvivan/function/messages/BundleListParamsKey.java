/*
 * Holds the params bundle-list key, equal to ClientBundleListParamsKey.value.
 */
package com.ralvivan.function.messages;

public class BundleListParamsKey {

	public static final String value = "ExtraKey_Data_BundleList_Params";
}
