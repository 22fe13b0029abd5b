/*
 * Generic map key names shared by DSL data entries.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class DslCommonKeys {


	/**
	 * Plain key string "name".
	 */
	public static final String name = "name";

	/**
	 * for ATUC or ATUR
	 */
	public static final String frequency = "Frequnce";

	/**
	 * 通用Key
	 */
	public static final String value = "Value";
}
