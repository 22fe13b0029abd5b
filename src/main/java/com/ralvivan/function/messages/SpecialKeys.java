/*
 * Holds one fixed string constant and declares nothing else.
 */
package com.ralvivan.function.messages;

public class SpecialKeys {

	public static final String SPECIAL_KEY_VALUE = "Senter_SpecialKeyValueInSysPpty_BBB93EF26E3C101FF11CDD21CAB08A94";

}
