/*
 * Holds two parallel 40-entry arrays: labels for display and the keys used in data, where the same
 * index means the same stat.
 */
package com.ralvivan.function.messages;

public class DslStatNames {
	/**
	 * The trailing comma is legal Java and adds no entry, so the array holds 40 entries.
	 */
	public static final String[] DISPLAY_NAMES = {
		"Whip","Annex Type","Standard","Trellis coding","Conn Standard",
		"Max Down Rate","ExpExchSeq","Framing structure","TxAttenuation(dB)","Coding Gain",
		"TxBinAdjust","RxBinAdjust","TxStartBin","TxEndBin","RxStartBin",
		"RxEndBin","Fast Retrain","Esc Fast Retrain","MaxBits/bin On Rx","Bit Swap",
		"Dual Latency","Pmode","Pilot Request","Last Failed Status","Oper Status",
		"Startup Progress","AC Mode item","AC Ttr R Offset","AC Pilot Request","EC Fdm Mode",
		"Auto SRA","AutoSRA Sec/CRC","AutoSRA Sec/FEC","AutoSRA UpShftPerd","SRA Pwr Mgmt Mode",
		"AutoSRA DnShftPerd","Profile","Adv Capability","UpstreamBitswap","Memory Mode",};
	
	/**
	 * Each key is its label with spaces replaced by underscores and "/" replaced by "-By-", e.g.
	 * "MaxBits/bin On Rx" becomes "MaxBits-By-bin_On_Rx". A new stat must go at the same index
	 * here, in DISPLAY_NAMES and in DslStatId.
	 */
	public static final String[] FIELD_KEYS = {
		"Whip","Annex_Type","Standard","Trellis_coding","Conn_Standard",
		"Max_Down_Rate","ExpExchSeq","Framing_structure","TxAttenuation","Coding_Gain",
		"TxBinAdjust","RxBinAdjust","TxStartBin","TxEndBin","RxStartBin",
		"RxEndBin","Fast_Retrain","Esc_Fast_Retrain","MaxBits-By-bin_On_Rx","Bit_Swap",
		"Dual_Latency","Pmode","Pilot_Request","Last_Failed_Status","Oper_Status",
		"Startup_Progress","AC_Mode_item","AC_Ttr_R_Offset","AC_Pilot_Request","EC_Fdm_Mode",
		"Auto_SRA","AutoSRA_Sec-By-CRC","AutoSRA_Sec-By-FEC","AutoSRA_UpShftPerd","SRA_Pwr_Mgmt_Mode",
		"AutoSRA_DnShftPerd","Profile","Adv_Capability","UpstreamBitswap","Memory_Mode",};
	
}
