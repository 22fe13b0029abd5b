/*
 * Time-data key, equal to LongTimeKey.value.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ClientLongTimeKey {

	/**
	 * 时间数据的Key
	 */
	public static final String value = "ExtraKey_Data_Long_Time";

}
