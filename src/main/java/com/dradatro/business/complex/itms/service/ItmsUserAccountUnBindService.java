/*
 * Sends the user id, bind service type, binding type code and binding value to the
 * radiusBindModifyService.user interface as the session user, and returns the reply parsed by
 * ItmsUserAccountUnBindParser.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

/**
 * ITMS业务中终端的用户账号解绑时的服务访问逻辑层
 */
public class ItmsUserAccountUnBindService {

    /**
     * 用户账号解绑服务
     */
	 public BaseWsResponse ItmsUserUnBindModServiceMethod(String userId, String bindSerType, String restBandType,String restBandValue) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);     
        templateData.putString("bindSerType", bindSerType);
        templateData.putString("restBandType", restBandType);
        templateData.putString("restBandValue", restBandValue);
        // A new parser is created for each call because the parser builds its response in its own
        // fields; the login name of the current session identifies the caller.
        WsCaller<BaseWsResponse> wsCaller= new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new ItmsUserAccountUnBindParser());
        BaseWsResponse UnBindResponse= wsCaller.invoke("predealInterfaceBO.radiusBindModifyService.user");
        return UnBindResponse;
    }
}
