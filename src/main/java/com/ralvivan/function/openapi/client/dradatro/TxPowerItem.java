/*
 * Configures a PhyDataBase row NameVl_TxPower from local (up) and remote (down) transmit power
 * keys, suffixed dBm.
 */
package com.ralvivan.function.openapi.client.dradatro;

class TxPowerItem extends PhyDataBase
{

	public TxPowerItem()
	{
		lineName = "NameVl_TxPower";

		upRateRaw = "Local Tx. Power(dB)";
		downRateRaw = "Remote Tx.Power(dB)";
		unitSuffix = "dBm";
	}

}
