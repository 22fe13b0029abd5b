/*
 * Configures a DslItem labeled NameVl_NCD with the record keys for its up and down values, cached
 * and raw, in three variants each.
 */
package com.ralvivan.function.openapi.client.dradatro;

class NcdItem extends DslItem
{

	public NcdItem()
	{
		lineName = "NameVl_NCD";

		cachedUpRate = "Rmt NCD0";
		cachedUpRateB = "Rmt NCD0";
		cachedUpRateC = "RemoteMgmtNCD0";

		upRateRaw = "Far NCD Interleave";
		upRateRawB = "Far NCD Fast";
		upRateRawC = "RemoteMgmtNCD0";

		cachedDownRate = "Local NCD0";
		cachedDownRateB = "Local NCD0";
		cachedDownRateC = "LocalMgmtNCD0";

		downRateRaw = "Near NCD Interleave";
		downRateRawB = "Near NCD Fast";
		downRateRawC = "LocalMgmtNCD0";
	}

}
