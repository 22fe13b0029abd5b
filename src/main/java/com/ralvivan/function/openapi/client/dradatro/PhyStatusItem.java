/*
 * Configures a PhyDataBase row NameVl_YWZL. Its down value is always a dash, and its up value
 * grades remote attenuation into a quality key.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.HashMap;

class PhyStatusItem extends PhyDataBase
{
	public String unit = "-";

	public PhyStatusItem()
	{
		lineName = "NameVl_YWZL";

		upRateRaw = "phy_up";
		downRateRaw = "phy_down";
		unitSuffix = "";
	}

	@Override
	public HashMap defaultItemMap()
	{
		HashMap map = new HashMap();
		map.put(nameKey, lineName);
		map.put(upKey, unit);
		map.put(downKey, "-");
		return map;
	}

	@Override
	public Object getDownValue()
	{
		return "-";
	}

	@Override
	public Object getUpValue()
	{
		String dispVl = "";
		Float value = this.getRemoteAtten();
		if (value == null)
		{
			dispVl = "-";
		}
		else if (this.isConfigEnabled())
		{
			// Example: 40.0 is not below 35.5 but is below 55.0, so it grades Normal. Null
			// attenuation or a disabled config shows a dash.
			if (value < 35.5f)
			{
				dispVl = "keyUpStream_Qos_Good";
			}
			else if (value < 55.0f)
			{
				dispVl = "keyUpStream_Qos_Normal";
			}
			else if (value >= 55.0f)
			{
				dispVl = "keyUpStream_Qos_Bad";
			}

		}
		else
		{
			dispVl = "-";
		}
		return dispVl;
	}
}
