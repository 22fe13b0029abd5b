/*
 * Holds two parallel tables of DSL config field names. displayNames are the names as they appear
 * in device output, and keyNames are the map keys used after parsing. ConfigParser renames entry i
 * of the first table to entry i of the second, and DslParamId ordinals index keyNames, so both
 * arrays must keep the same length and order.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class DslFieldNames {
	/**
	 * Each table has forty entries. For example, index 8 maps "TxAttenuation(dB)" to
	 * "TxAttenuation".
	 */
	public static final String[] displayNames = { "Whip", "Annex Type",
			"Standard", "Trellis coding", "Conn Standard", "Max Down Rate",
			"ExpExchSeq", "Framing structure", "TxAttenuation(dB)",
			"Coding Gain", "TxBinAdjust", "RxBinAdjust", "TxStartBin",
			"TxEndBin", "RxStartBin", "RxEndBin", "Fast Retrain",
			"Esc Fast Retrain", "MaxBits/bin On Rx", "Bit Swap",
			"Dual Latency", "Pmode", "Pilot Request", "Last Failed Status",
			"Oper Status", "Startup Progress", "AC Mode item", "AC Ttr R Offset",
			"AC Pilot Request", "EC Fdm Mode", "Auto SRA", "AutoSRA Sec/CRC",
			"AutoSRA Sec/FEC", "AutoSRA UpShftPerd", "SRA Pwr Mgmt Mode",
			"AutoSRA DnShftPerd", "Profile", "Adv Capability",
			"UpstreamBitswap", "Memory Mode" };

	/**
	 * Spaces become underscores, "/" becomes "-By-", and the "(dB)" suffix is dropped.
	 */
	public static final String[] keyNames = { "Whip", "Annex_Type", "Standard",
			"Trellis_coding", "Conn_Standard", "Max_Down_Rate", "ExpExchSeq",
			"Framing_structure", "TxAttenuation", "Coding_Gain",
			"TxBinAdjust", "RxBinAdjust", "TxStartBin", "TxEndBin",
			"RxStartBin", "RxEndBin", "Fast_Retrain", "Esc_Fast_Retrain",
			"MaxBits-By-bin_On_Rx", "Bit_Swap", "Dual_Latency", "Pmode",
			"Pilot_Request", "Last_Failed_Status", "Oper_Status",
			"Startup_Progress", "AC_Mode_item", "AC_Ttr_R_Offset",
			"AC_Pilot_Request", "EC_Fdm_Mode", "Auto_SRA",
			"AutoSRA_Sec-By-CRC", "AutoSRA_Sec-By-FEC", "AutoSRA_UpShftPerd",
			"SRA_Pwr_Mgmt_Mode", "AutoSRA_DnShftPerd", "Profile",
			"Adv_Capability", "UpstreamBitswap", "Memory_Mode" };
}
