/*
 * Configures a PhyDataBase row NameVl_SnrMargin from remote (up) and local (down) SNR margin keys,
 * suffixed dB.
 */
package com.ralvivan.function.openapi.client.dradatro;

class SnrMarginItem extends PhyDataBase
{

	public SnrMarginItem()
	{
		lineName = "NameVl_SnrMargin";

		upRateRaw = "Remote SNR Margin(dB)";
		downRateRaw = "Local SNR Margin(dB)";
		unitSuffix = "dB";
	}

}
