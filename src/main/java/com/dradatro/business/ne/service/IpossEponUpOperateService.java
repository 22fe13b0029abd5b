/*
 * Builds the same four-string request as the other EPON services and invokes
 * predealInterfaceBO.ipossEponUpOperate, parsing the reply with IpossOperateParser. The reply
 * stays in the field so getMap can return its whole map, where the parsed record sits under
 * ipossOperateVO.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class IpossEponUpOperateService {
    @SuppressWarnings("rawtypes")
	BaseWsResponse ipossOperateResponse = null;
    /**
     * EPON光改工单生成
     * @param userId ：用户号码
     * @param productNativeNetId ：serviceURLId
     * @param areaId ：AreaId
     * @param opType ：opType
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public BaseWsResponse IpossEponUpOperate(String userId,String productNativeNetId,String areaId,String opType){
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", opType);

        WsCaller<IpossOperateParser> wsCaller = new WsCaller<IpossOperateParser>(templateData, Session.currUserVO.loginName, new IpossOperateParser()) ;
        ipossOperateResponse = wsCaller.invoke("predealInterfaceBO.ipossEponUpOperate") ;

        return ipossOperateResponse;
    }

    /**
     * 获取查询Map
     */
    public HashMap<String, Object> getMap(){
        // Returns the map of the last reply, so IpossEponUpOperate must already have run on this
        // instance.
        return ipossOperateResponse.getHashMap();
    }
}
