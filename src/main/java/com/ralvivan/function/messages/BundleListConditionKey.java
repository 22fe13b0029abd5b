/*
 * Holds the condition bundle-list key; ClientBundleListConditionKey holds the same string.
 */
package com.ralvivan.function.messages;

public class BundleListConditionKey {

	public static final String value = "ExtraKey_Data_BundleList_Condtion";
}
