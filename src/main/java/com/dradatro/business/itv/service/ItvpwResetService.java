/*
 * Sends a password reset for a service account and one device through WsCaller and keeps the
 * parsed reply for later reads.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * <p><li>重置服务密码 服务接口<li></p>
 */
public class ItvpwResetService {
    private BaseWsResponse response;

    /**
     * <p><li>重置宽带账号服务密码<li></p>
     */
    public BaseWsResponse resetPw(String serAccount, DEVInfoVO dev) {
        // The device supplies its serial number and oui, the account goes in as "serAccount", and
        // the session user's login name goes with the call.
        TemplateData templateData = new TemplateData();
        templateData.putString("serAccount", serAccount);
        templateData.putString("deviceSerialnumber", dev.getDev_sn());
        templateData.putString("oui", dev.getOui());
        // The reply is kept in the field, so getMap must be called after resetPw; before that the
        // field is null.
        response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,  new ItvCommonParser()).invoke("predealInterfaceBO.itvnmSetPasswd");
        return response;
    }

    /**
     * <p><li>获取调用结果<li></p>
     */
    public HashMap<String, Object> getMap() {
        return response.getHashMap();
    }

}
