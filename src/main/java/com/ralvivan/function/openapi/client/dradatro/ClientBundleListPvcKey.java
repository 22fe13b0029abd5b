/*
 * PVC bundle-list key, equal to BundleListPvcKey.value.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ClientBundleListPvcKey {

	public static final String value = "ExtraKey_Data_BundleList_Pvc";
}
