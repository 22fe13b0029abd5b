/*
 * Holds the keys and values for physical-layer rate result maps. phyName, phyUp and phyDown are
 * the map keys. The NameVl_ constants are values stored under phyName to tell which rate a map
 * holds, as LineSpeedInfo does.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class PhyRateKeys {
	public static final String phyName = "phy_name";
	public static final String fastChannelRateKey = "NameVl_FastChannelRate";
	public static final String interleavedRateKey = "NameVl_InterleavedRate";
	public static final String maxSpeedKey = "NameVl_MaxSpeed";
	public static final String biKey = "NameVl_Bi";
	public static final String snrMarginKey = "NameVl_SnrMargin";
	public static final String lineAttnKey = "NameVl_LineAttn";
	public static final String txPowerKey = "NameVl_TxPower";
	public static final String ywzlKey = "NameVl_YWZL";
	public static final String phyUp = "phy_up";
	/**
	 * The four Qos constants form a separate set of upstream quality labels.
	 */
	public static final String qosGoodKey = "keyUpStream_Qos_Good";
	public static final String qosNormalKey = "keyUpStream_Qos_Normal";
	public static final String qosBadKey = "keyUpStream_Qos_Bad";
	public static final String qosUnknownKey = "keyUpStream_Qos_Unknown";
	public static final String phyDown = "phy_down";
}
