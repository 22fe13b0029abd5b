/*
 * Keys for an error-counter entry: the physical name, one name key per counter type, and up and
 * down value keys. The phy_ keys equal those in VlRateKeys.
 */
package com.ralvivan.function.messages;

public class VlErrorKeys {

	public static final String PHY_NAME_KEY = "phy_name";

	public static final String VL_CRC_NAME_KEY = "NameVl_CRC";

	public static final String VL_HEC_NAME_KEY = "NameVl_HEC";

	public static final String VL_FEC_NAME_KEY = "NameVl_FEC";

	public static final String VL_OCD_NAME_KEY = "NameVl_OCD";

	public static final String VL_NCD_NAME_KEY = "NameVl_NCD";
	
	
	public static final String PHY_UP_KEY = "phy_up";
	
	public static final String PHY_DOWN_KEY = "phy_down";

}
