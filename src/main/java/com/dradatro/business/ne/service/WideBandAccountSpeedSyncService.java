/*
 * Sends userId, bindSerType and radiusDownSpeedValue to predealInterfaceBO.raduisSyncPortService
 * through WsCaller with the current session user's login name. It then holds the reply parsed by
 * WideBandAccountSpeedSyncParser.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/** 
 *手工刷新宽带账号与设备之间的限速信息
 */
public class WideBandAccountSpeedSyncService {

	BaseWsResponse wideBandAccountSpeedSyncResponse = null;
	
	/**
	 * Each call overwrites the stored response, so getMap reflects the latest request.
	 */
	public BaseWsResponse accountSpeedSync(String userId,String bindSerType,String radiusDownSpeedValue) {
		
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", userId);
		templateData.putString("bindSerType", bindSerType);
		templateData.putString("radiusDownSpeedValue", radiusDownSpeedValue);
		
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new WideBandAccountSpeedSyncParser());

        wideBandAccountSpeedSyncResponse = wsCaller.invoke("predealInterfaceBO.raduisSyncPortService");

        return wideBandAccountSpeedSyncResponse;
	}
	
	/**
	 * Valid only after accountSpeedSync; the wideBandAccountSpeedSync object sits under its own
	 * key in the returned map.
	 */
	public HashMap<String,Object> getMap() {
		
		return wideBandAccountSpeedSyncResponse.getHashMap();
	}
}
