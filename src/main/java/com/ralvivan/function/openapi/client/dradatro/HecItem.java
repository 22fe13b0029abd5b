/*
 * Configures a DslItem labeled NameVl_HEC with the record keys for its up and down values, cached
 * and raw, in three variants each.
 */
package com.ralvivan.function.openapi.client.dradatro;

class HecItem extends DslItem
{

	public HecItem()
	{
		lineName = "NameVl_HEC";

		cachedUpRate = "Rmt HEC0";
		cachedUpRateB = "Rmt HEC0";
		cachedUpRateC = "RemoteMgmtHEC0";

		upRateRaw = "Far HEC Interleave";
		upRateRawB = "Far HEC Fast";
		upRateRawC = "RemoteMgmtHEC0";

		cachedDownRate = "Local HEC0";
		cachedDownRateB = "Local HEC0";
		cachedDownRateC = "LocalMgmtHEC0";

		downRateRaw = "Near HEC Interleave";
		downRateRawB = "Near HEC Fast";
		downRateRawC = "LocalMgmtHEC0";
	}

}
