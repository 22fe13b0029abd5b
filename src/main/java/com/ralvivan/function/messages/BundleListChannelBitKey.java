/*
 * Holds the channel-bit bundle-list extra key string; ClientBundleListChannelBitKey holds the same
 * value.
 */
package com.ralvivan.function.messages;

public class BundleListChannelBitKey {

	public static final String value = "ExtraKey_Data_BundleList_ChannelBit";
}
