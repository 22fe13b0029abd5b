/*
 * Asks for one device operation on a user by native net id, and parses the reply with
 * IpossYuyinCheckParser into IpossYuyinCheckMap.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class IpossYuyinCheckService {
	BaseWsResponse ipossYuyinCheckParserResponse = null;
	
	
	public BaseWsResponse ipossYuyinCheckCheck(String productNativeNetId,String sn) {
		TemplateData d = new TemplateData();
		

		d.putString("productNativeNetId", productNativeNetId);
		// Area and operation type are fixed values in every request. Only the native net id and
		// user vary, and the sn argument is sent as userId.
		d.putString("areaId", "001");
		d.putString("opType", "8");
		d.putString("userId", sn);
		ipossYuyinCheckParserResponse = new WsCaller<BaseWsResponse>(d,
				Session.currUserVO.loginName,
				new IpossYuyinCheckParser())
				.invoke("predealInterfaceBO.ipossOperateDeviceBillService");
		
		return ipossYuyinCheckParserResponse;
	}
	
	public HashMap<String, Object> getMap() {
		return ipossYuyinCheckParserResponse.getHashMap();
	}
}
