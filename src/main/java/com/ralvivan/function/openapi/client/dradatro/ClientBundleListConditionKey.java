/*
 * Condition bundle-list key, equal to BundleListConditionKey.value.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ClientBundleListConditionKey {

	public static final String value = "ExtraKey_Data_BundleList_Condtion";
}
