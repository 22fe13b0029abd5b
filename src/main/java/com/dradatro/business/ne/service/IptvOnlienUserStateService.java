/*
 * Wraps two web-service calls, iptvOnlineTokenQueryService with a user ID and
 * iptvOnlineTokenDeleteService with a user ID plus stbID. Each builds a request from its arguments
 * and sends it with the current session's login name and its own reply parser. Each stores the
 * reply in its own field before returning it.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

@SuppressWarnings("rawtypes")
public class IptvOnlienUserStateService {
    BaseWsResponse iptvOnlineTokenQueryService = null; //查询
    BaseWsResponse delIptvOnlineTokenResponse  = null; //删除

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public BaseWsResponse getIptvOnlineTokenResult(String userID){
        TemplateData templateData = new TemplateData();
        // The key is userID with a capital D, unlike the userId key the other services send.
        templateData.putString("userID", userID);
        WsCaller<IptvOnlineTokenQueryParse> wsCaller = new WsCaller<IptvOnlineTokenQueryParse>(templateData, Session.currUserVO.loginName, new IptvOnlineTokenQueryParse()) ;
        iptvOnlineTokenQueryService = wsCaller.invoke("predealInterfaceBO.iptvOnlineTokenQueryService") ;

        return iptvOnlineTokenQueryService;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public BaseWsResponse delIptvOnlineToken(String userID,String stbID){
        TemplateData templateData = new TemplateData();
        templateData.putString("userID", userID);
        templateData.putString("stbID", stbID);
        WsCaller<DelIptvOnlineTokenParse> wsCaller = new WsCaller<DelIptvOnlineTokenParse>(templateData, Session.currUserVO.loginName, new DelIptvOnlineTokenParse()) ;
        delIptvOnlineTokenResponse = wsCaller.invoke("predealInterfaceBO.iptvOnlineTokenDeleteService") ;

        return delIptvOnlineTokenResponse;
    }
}
