/*
 * Holds the time-data extra key, the same string as ClientLongTimeKey.value.
 */
package com.ralvivan.function.messages;

public class LongTimeKey {

	/**
	 * 时间数据的Key
	 */
	public static final String value = "ExtraKey_Data_Long_Time";

}
