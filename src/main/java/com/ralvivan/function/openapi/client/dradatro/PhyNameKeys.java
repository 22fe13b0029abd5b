/*
 * Holds the keys for physical-layer error-counter result maps: a name entry whose value is one
 * counter name, plus up and down entries.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class PhyNameKeys {
	public static final String phyName = "phy_name";
	public static final String crcVlName = "NameVl_CRC";
	public static final String hecVlName = "NameVl_HEC";
	public static final String fecVlName = "NameVl_FEC";
	public static final String ocdVlName = "NameVl_OCD";
	public static final String ncdVlName = "NameVl_NCD";
	public static final String phyUp = "phy_up";
	public static final String phyDown = "phy_down";
}
