/*
 * Fetches network-quality data for one device by serial number and oui by invoking "getNetInfo"
 * through WsCaller. It parses the reply with NetInfoParser and keeps it.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * <p><li>检测网络信息 服务接口<li></p>
 */
public class NetrInfoService {
    BaseWsResponse NetrInfoResponse = null;

    /**
     * <p><li>查询机顶盒网络质量信息服务接口<li></p>
     */
    public BaseWsResponse getNetInfo(DEVInfoVO dev) {
        TemplateData templateData = new TemplateData();
        templateData.putString("dev_sn", dev.getDev_sn());
        templateData.putString("oui", dev.getOui());
        NetrInfoResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new NetInfoParser()).invoke("getNetInfo");
        return NetrInfoResponse;
    }

    /**
     * <p><li>获取调用结果<li></p>
     */
    public HashMap<String, Object> getMap() {
        // Reads the reply stored by the last getNetInfo call; before any call the field is null.
        return NetrInfoResponse.getHashMap();
    }
}
