/*
 * Asks for a device's video-standard settings by serial number and oui by invoking
 * "queryStbVideoStandard" through WsCaller. It uses QueryStbVideoStandardParser and stores the
 * reply for getMap.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * <p><li>机顶盒视频标准 服务接口<li></p>
 */
public class QueryStbVedioStandardService {
    BaseWsResponse queryStbVedioStandardResponse = null;

    /**
     * <p><li>查询具体机顶盒视频标准信息服务接口<li></p>
     */
    public BaseWsResponse queryStbVideoStandard(DEVInfoVO dev) {
        TemplateData templateData = new TemplateData();
        templateData.putString("dev_sn", dev.getDev_sn());
        templateData.putString("oui", dev.getOui());
        queryStbVedioStandardResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new QueryStbVideoStandardParser()).invoke("queryStbVideoStandard");
        return queryStbVedioStandardResponse;
    }

    /**
     * <p><li>获取调用结果<li></p>
     */
    public HashMap<String, Object> getMap() {
        // Returns the map of the last queryStbVideoStandard reply, so it has to be called after
        // that method; the field starts out null.
        return queryStbVedioStandardResponse.getHashMap();
    }
}
