/*
 * Params bundle-list key, equal to BundleListParamsKey.value.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ClientBundleListParamsKey {

	public static final String value = "ExtraKey_Data_BundleList_Params";
}
