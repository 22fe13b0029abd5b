/*
 * Builds a request from the user id, the bind service type and an area code derived from the
 * session user's local net id. It then calls radiusPasswordModifyService through WsCaller and
 * parses the reply with WideBandPasswordResetParser. The last response is kept in a field so that
 * getMap can return its hash map.
 */
package com.dradatro.business.ne.service;

import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class WideBandPasswordResetService {

    BaseWsResponse WideBandPwdResetResponse = null;

    public BaseWsResponse WideBandPwdReset(String userId, String bindSerType) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("bindSerType", bindSerType);
        templateData.putString("areaCode", NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId));

        WideBandPwdResetResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new WideBandPasswordResetParser()).invoke("predealInterfaceBO.radiusPasswordModifyService");
        return WideBandPwdResetResponse;
    }

    /**
     * WideBandPwdReset must run first; until then the field is null and this throws
     * NullPointerException.
     */
    public HashMap<String, Object> getMap() {
        return WideBandPwdResetResponse.getHashMap();
    }

}
