/*
 * Runs the same bound-device query as BindInfService but without any UI handling, adding
 * specialtyId only when the caller supplied that key. The latest response is kept in a field so
 * getMap can later return the parsed resultMap from it.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取绑定设备信息BO层
 */
public class BindInfService4bill extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Set by each searchData call and replaced by the next one.
     */
    BaseWsResponse bindInfService4billResponse = null; // 接口返回结果

    /**
     * 获取绑定设备信息接口：predealInterfaceBO.itmsBindInfo
     */
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {

        TemplateData templateData = new TemplateData();
        templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));
        templateData.putString("UserInfo", paramsMap.get("UserInfo"));
        templateData.putString("DevSN", paramsMap.get("DevSN"));
        templateData.putString("areaCode", paramsMap.get("areaCode"));
        if (paramsMap.containsKey("specialtyId")) {
            templateData.putString("specialtyId", paramsMap.get("specialtyId"));
        }
        // 生成WsCaller,准备调用
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData,
                paramsMap.get("loginName"), new BindInfParser());
        BaseWsResponse infResponse = caller.invoke("predealInterfaceBO.itmsBindInfo");
        bindInfService4billResponse = infResponse;
        return infResponse;
    }

    /**
     * Requires a prior searchData call, because the field is null before that. Returns the map
     * BindInfParser stored, holding "status" and, when data_info was present, "resultVo".
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) bindInfService4billResponse.getHashMap().get("resultMap");
    }

}
