/*
 * Groups three calls to the same operation, predealInterfaceBO.ipossPositionOperate, that differ
 * in request fields and reply parser. saBillDetailInfo and commQuery parse with
 * IpossOperateParser, and eponFaultInfo with EponFaultParser. The first two named calls keep their
 * replies in separate fields, read back by getMap and getEponMap, so each getter needs its call to
 * have run first. commQuery only returns its reply.
 */
package com.dradatro.business.ne.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;
import java.util.Map;

public class IpossOperateService {
    @SuppressWarnings("rawtypes")
	BaseWsResponse ipossOperateResponse = null;

    /**
     * Reply of eponFaultInfo, held apart from ipossOperateResponse so a fault query does not
     * overwrite the detail query's result.
     */
    @SuppressWarnings("rawtypes")
	BaseWsResponse eponOperateResponse = null;

    /**
     * 查询竣工信息
     * @param userId
     * @param productNativeNetId
     * @param areaId
     * @param opType
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public BaseWsResponse saBillDetailInfo(String userId,String productNativeNetId,String areaId,String opType){
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", opType);

        WsCaller<IpossOperateParser> wsCaller = new WsCaller<IpossOperateParser>(templateData, Session.currUserVO.loginName, new IpossOperateParser()) ;
        ipossOperateResponse = wsCaller.invoke("predealInterfaceBO.ipossPositionOperate") ;

        return ipossOperateResponse;
    }
    /**
     * EPON故障彩屏查询
     * @param userId
     * @param productNativeNetId
     * @param areaId
     * @param opType
     */
    @SuppressWarnings("unchecked")
	public BaseWsResponse eponFaultInfo(String userId,String productNativeNetId,String areaId,String opType){
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("productNativeNetId", productNativeNetId);
        templateData.putString("areaId", areaId);
        templateData.putString("opType", opType);

        WsCaller<EponFaultParser> wsCaller = new WsCaller<EponFaultParser>(templateData, Session.currUserVO.loginName, new EponFaultParser()) ;
        eponOperateResponse = wsCaller.invoke("predealInterfaceBO.ipossPositionOperate") ;

        return eponOperateResponse;
    }

    /**
     * Copies every entry of paramMap into the request as a string, so the caller picks all field
     * names; an empty map sends no fields. The reply is not kept in a field, so getMap and
     * getEponMap do not see it.
     */
    public BaseWsResponse commQuery(Map<String, String> paramMap) {
        TemplateData templateData = new TemplateData();
        for (String objKey : paramMap.keySet()) {
            templateData.putString(objKey, paramMap.get(objKey));
        }
        @SuppressWarnings({ "unchecked", "rawtypes" })
		WsCaller<IpossOperateParser> wsCaller = new WsCaller<IpossOperateParser>(
                templateData, Session.currUserVO.loginName,
                new IpossOperateParser());

        BaseWsResponse macIPTVIptvResponse = wsCaller
                .invoke("predealInterfaceBO.ipossPositionOperate");
        return macIPTVIptvResponse;
    }

    /**
     * 获取查询Map
     */
    public HashMap<String, Object> getMap(){
        return ipossOperateResponse.getHashMap();
    }

    /**
     * 获取查询Map
     */
    public HashMap<String, Object> getEponMap(){
        // Reads the map filled by EponFaultParser, where the record sits under eponFaultVO.
        return eponOperateResponse.getHashMap();
    }
}
