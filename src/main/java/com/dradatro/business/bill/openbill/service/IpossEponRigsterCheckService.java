/*
 * Sends an ONU register request for one pon port and ONU, using the same eight fields as the
 * cancel request. The reply is parsed with IpossEponRigsterCheckParser.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class IpossEponRigsterCheckService {
	BaseWsResponse ipossEponRigsterCheckResponse = null;

	public BaseWsResponse ipossEponRigsterCheck(String productNativeNetId,
			String oltIp, String oltponframe, String oltponslot,
			String oltponport, String onutype, String onusn, String onuloid) {
		TemplateData d = new TemplateData();
		d.putString("nativeid", productNativeNetId);
		// The oltIp argument is sent under the key oltponip, the same key the cancel request uses.
		d.putString("oltponip", oltIp);
		d.putString("oltponframe", oltponframe);
		d.putString("oltponslot", oltponslot);
		d.putString("oltponport", oltponport);
		d.putString("onutype", onutype);
		d.putString("onusn", onusn);
		d.putString("onuloid", onuloid);
		
		ipossEponRigsterCheckResponse = new WsCaller<BaseWsResponse>(d,
				Session.currUserVO.loginName,
				new IpossEponRigsterCheckParser())
				.invoke("predealInterfaceBO.ipossONUregister");
		return ipossEponRigsterCheckResponse;
	}
	
	/**
	 * Reads the map of the last register reply, where the VO sits under IpossRigstertMap. Call it
	 * only after ipossEponRigsterCheck has returned.
	 */
	public HashMap<String, Object> getMap() {
		return ipossEponRigsterCheckResponse.getHashMap();
	}
}
