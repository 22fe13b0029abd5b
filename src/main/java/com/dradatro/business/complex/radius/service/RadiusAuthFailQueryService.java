/*
 * Builds the request parameters for the RADIUS auth-failure query and calls the web service with
 * RadiusAuthFailQueryParser. The response is kept in a field so that getMap can return the parsed
 * data afterwards. getMap works only after radiusAuthFailQuery has run, because the field starts
 * as null.
 */
package com.dradatro.business.complex.radius.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DateUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * radius认证失败日志查询 接口实现
 */
public class RadiusAuthFailQueryService {

    BaseWsResponse radiusAuthFailQueryResponse = null;

    /**
     * ifaceCode = predealInterfaceBO.radiusAuthFailQuery;
     * 
     * @param username
     * @param specialtyId
     */
    public BaseWsResponse radiusAuthFailQuery(String username, String specialtyId) {

        TemplateData inParams = new TemplateData();
        inParams.putString("username", username);
        // The start time is the current moment, formatted by DateUtils.
        inParams.putString("startTime", DateUtils.getDateString(new Date()));
        inParams.putString("specialtyId", specialtyId);

        // The call is made under the login name of the user stored in Session.
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(inParams, Session.currUserVO.loginName,
                new RadiusAuthFailQueryParser());
        radiusAuthFailQueryResponse = wsCaller.invoke("predealInterfaceBO.radiusAuthFailQuery");
        return radiusAuthFailQueryResponse;
    }


    /**
     * Returns the map that the parser filled, including the "radiusAuthFailQueryList" entry.
     */
    public HashMap<String, Object> getMap() {
        return radiusAuthFailQueryResponse.getHashMap();
    }
}
