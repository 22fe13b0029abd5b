package com.ralvivan.function.messages;

/**
 * Intents and their elements related to initialization.
 *
 */
public class InitExtras {
	/**
	 * Actions must match the receiving filter exactly, including the spelling "Begain".
	 */
	public static final String INIT_BEGIN_ACTION = "Data_S2C_Report_Init_Begain";

	public static final String INIT_OK_ACTION = "Data_S2C_Report_Init_Ok";

	public static final String INIT_CARRIER_TIMES_KEY = "nameBegain_Carrier_Times2Long";

	/**
	 * A String.
	 */
	public static final String INIT_DETAIL_KEY = "ExtraKey_Data_String_Init_Detail";

	/**
	 * A String.
	 */
	public static final String INIT_ADDITIONAL_KEY = "ExtraKey_Data_String_Init_Additional";

}
