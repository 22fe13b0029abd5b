/*
 * Calls the operation predealInterfaceBO.ipossEponQueryOperate with the user number, service URL
 * id, area id and op type, sent with the current session's login name. EPONInfoParser handles the
 * reply. The reply is kept in a field, and getMap then pulls one nested map out of it.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class IpossEponQueryOperateService {
    BaseWsResponse ipossOperateResponse = null;

    /**
	 * 服务功能： EPON发电子工单查询
	 *
	 * @param userId
	 *            ： 是 用户号码
	 * @param productNativeNetId
	 *            ： 是 serviceURLId
	 * @param areaId
	 *            ： 是 AreaId
	 * @param opType
	 *            ： 是 opType
	 */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public BaseWsResponse ipossEponQueryOperate(String userId,String productNativeNetId,String areaId,String opType){
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", opType);

        WsCaller<EPONInfoParser> wsCaller = new WsCaller<EPONInfoParser>(templateData, Session.currUserVO.loginName, new EPONInfoParser()) ;
        ipossOperateResponse = wsCaller.invoke("predealInterfaceBO.ipossEponQueryOperate") ;

        return ipossOperateResponse;
    }

    /**
     * 获取查询Map
     */
    @SuppressWarnings("unchecked")
	public HashMap<String, Object> getMap(){
        // Unlike the other services, this returns the entry eponInfoMap inside the reply map, cast
        // to a HashMap. HashMap.get gives null if no such key was stored. ipossEponQueryOperate
        // must run first, or the field is null.
        return (HashMap<String, Object>)ipossOperateResponse.getHashMap().get("eponInfoMap");
    }
}
