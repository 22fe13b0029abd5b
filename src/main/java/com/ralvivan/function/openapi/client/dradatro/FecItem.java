/*
 * Configures a DslItem labeled NameVl_FEC with the record keys for its up and down values, cached
 * and raw, in three variants each.
 */
package com.ralvivan.function.openapi.client.dradatro;

class FecItem extends DslItem
{

	public FecItem()
	{
		lineName = "NameVl_FEC";

		cachedUpRate = "Rmt FEC0";
		cachedUpRateB = "Rmt FEC0";
		cachedUpRateC = "RemoteMgmtFEC0";

		upRateRaw = "Far FEC Interleave";
		upRateRawB = "Far FEC Fast";
		upRateRawC = "RemoteMgmtFEC0";

		cachedDownRate = "Local FEC0";
		cachedDownRateB = "Local FEC0";
		cachedDownRateC = "LocalMgmtFEC0";

		downRateRaw = "Near FEC Interleave";
		downRateRawB = "Near FEC Fast";
		downRateRawC = "LocalMgmtFEC0";
	}

}
