/*
 * Keys for a rate entry: the physical name, one name key per rate metric, up and down value keys,
 * and four upstream QoS grade keys.
 */
package com.ralvivan.function.messages;

public class VlRateKeys {

	/**
	 * PHY_NAME_KEY, PHY_UP_KEY and PHY_DOWN_KEY equal the VlErrorKeys values, so rate and error
	 * entries use the same name and direction keys.
	 */
	public static final String PHY_NAME_KEY = "phy_name";

	public static final String FAST_CHANNEL_RATE_KEY = "NameVl_FastChannelRate";

	public static final String INTERLEAVED_RATE_KEY = "NameVl_InterleavedRate";

	public static final String MAX_SPEED_KEY = "NameVl_MaxSpeed";

	public static final String BI_KEY = "NameVl_Bi";

	public static final String SNR_MARGIN_KEY = "NameVl_SnrMargin";

	public static final String LINE_ATTN_KEY = "NameVl_LineAttn";
	
	public static final String TX_POWER_KEY = "NameVl_TxPower";
	
	public static final String YWZL_KEY = "NameVl_YWZL";

	public static final String PHY_UP_KEY = "phy_up";
	
	/**
	 * Four QoS grade keys: good, normal, bad and unknown.
	 */
	public static final String QOS_GOOD_KEY = "keyUpStream_Qos_Good";
	
	public static final String QOS_NORMAL_KEY = "keyUpStream_Qos_Normal";
	
	public static final String QOS_BAD_KEY = "keyUpStream_Qos_Bad";
	
	public static final String QOS_UNKNOWN_KEY = "keyUpStream_Qos_Unknown";
	
	public static final String PHY_DOWN_KEY = "phy_down";

}
