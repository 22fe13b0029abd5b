/*
 * Keys and detail strings for server state reports.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ReportStateKeys {

	/**
	 * Equal to ExtraKeys.reportStateDetail; the error strings below are values for it.
	 */
	public final static String detail = "ExtraKey_Data_String_ReportState_Detail";

	/**
	 * 网卡打开错误
	 */
	public final static String errorNetCardOpen = "Vl_Detail_Error_NetCardOpen";

	/**
	 * modem连接错误
	 */
	public final static String errorModemConnection = "Vl_Detail_Error_ModemConnection";

	/**
	 * Equal to ExtraKeys.reportStateAdditional.
	 */
	public final static String additional = "ExtraKey_Data_String_ReportState_Addtional";
}
