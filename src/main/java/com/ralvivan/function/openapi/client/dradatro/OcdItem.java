/*
 * Configures a DslItem labeled NameVl_OCD with cached and raw record keys, three variants each,
 * for its up and down values.
 */
package com.ralvivan.function.openapi.client.dradatro;

class OcdItem extends DslItem
{

	public OcdItem()
	{
		lineName = "NameVl_OCD";

		cachedUpRate = "Rmt OCD0";
		cachedUpRateB = "Rmt OCD0";
		cachedUpRateC = "RemoteMgmtOCD0";

		upRateRaw = "Far OCD Interleave";
		upRateRawB = "Far OCD Fast";
		upRateRawC = "RemoteMgmtOCD0";

		cachedDownRate = "Local OCD0";
		cachedDownRateB = "Local OCD0";
		cachedDownRateC = "LocalMgmtOCD0";

		downRateRaw = "Near OCD Interleave";
		downRateRawB = "Near OCD Fast";
		downRateRawC = "LocalMgmtOCD0";
	}

	/**
	 * The up rate is always reported as a dash, whatever the keys yield.
	 */
	@Override
	public Object getUpRate()
	{
		return "-";
	}
}
