/*
 * Requests the check report for one device by invoking "getMonitorInfo" through WsCaller, parses
 * it with MonitorInfoParser, and keeps the reply for getMap.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * <p>
 * <li>机顶盒检测信息服务接口<li>
 */
public class MonitorInfoService {
    BaseWsResponse monitorInfoResponse = null;

    /**
     * <p>
     * <li>机顶盒检测信息服务接口,参数为服务号码<li>
     */
    public BaseWsResponse getMonitorInfo(String serv_account, DEVInfoVO dev) {
        TemplateData templateData = new TemplateData();
        templateData.putString("serv_account", serv_account);
        // The account number is sent twice, as "serv_account" and as "username".
        templateData.putString("username", serv_account);
        templateData.putString("dev_sn", dev.getDev_sn());
        templateData.putString("oui", dev.getOui());
        monitorInfoResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new MonitorInfoParser())
                .invoke("getMonitorInfo");
        return monitorInfoResponse;
    }

    public HashMap<String, Object> getMap() {
        // Valid only after getMonitorInfo has run; until then the field is null.
        return monitorInfoResponse.getHashMap();
    }
}
