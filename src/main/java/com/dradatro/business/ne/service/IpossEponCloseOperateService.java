/*
 * Sends the four arguments as template strings, with the current session's login name, to the
 * operation predealInterfaceBO.ipossEponCloseOperate. IpossOperateParser turns the reply into an
 * IpossOperateVO stored under the key ipossOperateVO. The reply is kept so getMap can return its
 * map later.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class IpossEponCloseOperateService {
    @SuppressWarnings("rawtypes")
	BaseWsResponse ipossOperateResponse = null;

    /**
	 * <pre>
	 *  EPON光改快速竣工
	 * </pre>
	 *
	 * @param userId：serialNumber
	 *            是 用户号码
	 * @param productNativeNetId：serviceURLId
	 *            是 serviceURLId
	 * @param areaId：areaId
	 *            是 AreaId
	 * @param opType：opType
	 *            是 opType
	 */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public BaseWsResponse ipossEponCloseOperate(String userId,String productNativeNetId,String areaId,String opType){
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", opType);

        WsCaller<IpossOperateParser> wsCaller = new WsCaller<IpossOperateParser>(templateData, Session.currUserVO.loginName, new IpossOperateParser()) ;
        // The reply is kept in the field because getMap reads it. Calling getMap before this
        // method finds the field null.
        ipossOperateResponse = wsCaller.invoke("predealInterfaceBO.ipossEponCloseOperate") ;

        return ipossOperateResponse;
    }

    /**
     * 获取查询Map
     */
    public HashMap<String, Object> getMap(){
        return ipossOperateResponse.getHashMap();
    }
}
