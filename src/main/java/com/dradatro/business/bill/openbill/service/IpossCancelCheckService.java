/*
 * Sends an ONU cancel request with the native net id, the OLT pon ip, frame, slot and port, and
 * the onu type, sn and loid values. The reply is parsed with IpossCancelCheckParser.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class IpossCancelCheckService {
	BaseWsResponse ipossEponRigsterCheckResponse = null;

	public BaseWsResponse ipossEponCancelCheck(String productNativeNetId,
			String oltponip, String oltponframe, String oltponslot,
			String oltponport, String onutype, String onusn, String onuloid) {
		
		TemplateData d = new TemplateData();
		d.putString("nativeid", productNativeNetId);
		d.putString("oltponip", oltponip);
		d.putString("oltponframe", oltponframe);
		d.putString("oltponslot", oltponslot);
		d.putString("oltponport", oltponport);
		d.putString("onutype", onutype);
		d.putString("onusn", onusn);
		d.putString("onuloid", onuloid);
		// The login name comes from the static session, so a session user must exist before this
		// call. The same name is passed to the caller for the request.
		ipossEponRigsterCheckResponse = new WsCaller<BaseWsResponse>(d,
				Session.currUserVO.loginName,
				new IpossCancelCheckParser())
				.invoke("predealInterfaceBO.ipossONUcancel");
		return ipossEponRigsterCheckResponse;
	}
	
	/**
	 * Returns the map of the last reply, where IpossCancelMap holds the parsed VO. The response is
	 * null before the first cancel call.
	 */
	public HashMap<String, Object> getMap() {
		return ipossEponRigsterCheckResponse.getHashMap();
	}
}
