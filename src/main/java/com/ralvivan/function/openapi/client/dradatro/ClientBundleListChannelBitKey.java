/*
 * Channel-bit bundle-list key, equal to BundleListChannelBitKey.value.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ClientBundleListChannelBitKey {

	public static final String value = "ExtraKey_Data_BundleList_ChannelBit";
}
