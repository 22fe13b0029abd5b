/*
 * Configures a PhyDataBase row NameVl_LineAttn that reads remote attenuation upstream and local
 * attenuation downstream, suffixed dB.
 */
package com.ralvivan.function.openapi.client.dradatro;

class LineAttnItem extends PhyDataBase
{

	public LineAttnItem()
	{
		lineName = "NameVl_LineAttn";

		upRateRaw = "Remote Line Atten(dB)";
		downRateRaw = "Local Line Atten(dB)";

		unitSuffix = "dB";
	}

}
