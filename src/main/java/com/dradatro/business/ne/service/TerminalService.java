/*
 * Sends UserInfoType, UserInfo and areaCode to the interface named by ifaceCode, with the session
 * user's login name, and parses the reply with TerminalParser. The result is both returned and
 * kept in a field.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

/**
 * 调用itms接口-ITMS_Devversion
 */
public class TerminalService {

    private BaseWsResponse response;

    /**
     * The interface code comes from the caller rather than being fixed.
     */
    public BaseWsResponse itmsDevversion(String ifaceCode,String userInfoType,String userInfo,String areaCode) {
        TemplateData templateData = new TemplateData();
        templateData.putString("UserInfoType", userInfoType);
        templateData.putString("UserInfo", userInfo);
        templateData.putString("areaCode", areaCode);
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new TerminalParser());
        response = wsCaller.invoke(ifaceCode);
        return response;
    }

}
