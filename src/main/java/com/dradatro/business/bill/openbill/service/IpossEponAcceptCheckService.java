/*
 * Sends an EPON accept check with the user, native net, area, operation type, sn and the sVlan and
 * cVlan values. The reply is parsed with IpossEponAcceptParser, so the VO lands under
 * IpossEponAcceptMap.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class IpossEponAcceptCheckService {
	BaseWsResponse possEponAcceptCheckResponse = null;

	public BaseWsResponse ipossEponAcceptCheck(String userId,
			String productNativeNetId, String areaId, String opType,
			String sn,String sVlan,String cVlan) {

		TemplateData d = new TemplateData();
		d.putString("userId", userId);
		d.putString("productNativeNetId", productNativeNetId);
		d.putString("areaId", areaId);
		d.putString("opType", opType);
		d.putString("sn", sn);
		d.putString("sVlan", sVlan);
		d.putString("cVlan", cVlan);
		// Each call replaces the stored response, so getMap reflects only the latest check.
		possEponAcceptCheckResponse = new WsCaller<BaseWsResponse>(d,
				Session.currUserVO.loginName,
				new IpossEponAcceptParser())
				.invoke("ipossEponAcceptCheck");

		return possEponAcceptCheckResponse;
	}

	/**
	 * The response is null until ipossEponAcceptCheck has run once.
	 */
	public HashMap<String, Object> getMap() {
		return possEponAcceptCheckResponse.getHashMap();
	}
}
