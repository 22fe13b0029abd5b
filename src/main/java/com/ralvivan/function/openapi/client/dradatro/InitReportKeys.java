/*
 * Keys and data strings for server initialization reports; initDetail and initAdditional equal the
 * ExtraKeys values of the same names.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class InitReportKeys {

	/**
	 * 服务器初始化状态返回Key
	 */
	public final static String initDetail = "ExtraKey_Data_String_Init_Detail";

	/**
	 * 服务器初始化开始信息
	 */
	public final static String initBeginData = "Data_S2C_Report_Init_Begain";
	/**
	 * A string constant that sits beside initBeginData.
	 */
	public final static String nameBeginTimes = "nameBegain_Carrier_Times2Long";

	/**
	 * 服务器初始化成功信息
	 */
	public final static String initOkData = "Data_S2C_Report_Init_Ok";

	/**
	 * 服务器初始化附加信息
	 */
	public final static String initAdditional = "ExtraKey_Data_String_Init_Additional";
}
