/*
 * Configures a PhyDataBase row NameVl_MaxSpeed that reads Tx capability upstream and Rx capability
 * downstream.
 */
package com.ralvivan.function.openapi.client.dradatro;

class MaxSpeedItem extends PhyDataBase
{


	public MaxSpeedItem()
	{
		lineName = "NameVl_MaxSpeed";

		upRateRaw = "Tx Line Capability";
		downRateRaw = "Rx Line Capability";
	}

}
