/*
 * Holds the PVC bundle-list key, the same string as ClientBundleListPvcKey.value.
 */
package com.ralvivan.function.messages;

public class BundleListPvcKey {

	public static final String value = "ExtraKey_Data_BundleList_Pvc";
}
