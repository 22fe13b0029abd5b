/*
 * Declares one public constant String, SPECIAL_SYSPROP_KEY.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class SpecialPropertyKeys {
	public final static String SPECIAL_SYSPROP_KEY =
		"Senter_SpecialKeyValueInSysPpty_BBB93EF26E3C101FF11CDD21CAB08A94";
}
