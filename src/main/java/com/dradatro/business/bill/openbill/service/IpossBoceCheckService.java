/*
 * Queries device bill data for one native net id and user name through the web-service caller. It
 * keeps the reply so that getMap can return its parsed map.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class IpossBoceCheckService {
	BaseWsResponse ipossBoceCheckResponse = null;

	public BaseWsResponse ipossBoceCheckCheck(String productNativeNetId,
			String sn) {

		TemplateData d = new TemplateData();

		d.putString("nativeid", productNativeNetId);
		// The service type is sent as the same fixed value on every call.
		d.putString("servicetype", "201");
		d.putString("username", sn);

		ipossBoceCheckResponse = new WsCaller<BaseWsResponse>(d,
				Session.currUserVO.loginName,
				new IpossBoceCheckParser())
				.invoke("predealInterfaceBO.queryDeviceBillService");

		return ipossBoceCheckResponse;
	}

	/**
	 * Call this only after ipossBoceCheckCheck; before that the stored response is null.
	 */
	public HashMap<String, Object> getMap() {
		return ipossBoceCheckResponse.getHashMap();
	}
}
