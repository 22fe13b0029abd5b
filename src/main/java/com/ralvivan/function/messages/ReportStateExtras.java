package com.ralvivan.function.messages;

/**
 * Intents and their elements related to ReportState.
 *
 */
public class ReportStateExtras {
	/**
	 * A String.
	 */
	public static final String REPORT_STATE_DETAIL_KEY = "ExtraKey_Data_String_ReportState_Detail";
	/**
	 * Error reported while opening net cards.
	 */
	public static final String NET_CARD_OPEN_ERROR = "Vl_Detail_Error_NetCardOpen";

	/**
	 * Error reported while connecting to the modem.
	 */
	public static final String MODEM_CONNECTION_ERROR = "Vl_Detail_Error_ModemConnection";
	/**
	 * A String.
	 */
	public static final String REPORT_STATE_ADDITIONAL_KEY = "ExtraKey_Data_String_ReportState_Addtional";

}
