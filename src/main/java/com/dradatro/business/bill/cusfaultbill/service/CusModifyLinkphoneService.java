/*
 * Sends a contact phone change for a bill, with a remark, operate way and source, to
 * interfaceBO.saUpdateLinkphone. The response is stored in a field that getMap later reads for the
 * commonMap entry built by CommonWsResponseParser. The bill is identified by billId rather than
 * taskId, and the caller supplies the login name.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 修改联系电话接口
 */
public class CusModifyLinkphoneService {

    BaseWsResponse saModifyLinkphoneResponse = null;

    /**
     * 修改联系人电话
     */
    public BaseWsResponse saUpdateLinkphone(String operateWay, String operateSrc, String loginName, String linkphone,
                                        String remark, String billId) {

        TemplateData templateData = new TemplateData();
        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("linkphone", linkphone);
        templateData.putString("remark", remark);
        templateData.putString("billId", billId);

        // The caller's login name, not the session's, is passed to WsCaller as the caller
        // identity.
        saModifyLinkphoneResponse = new WsCaller<>(templateData, loginName, new CommonWsResponseParser())
                .invoke("interfaceBO.saUpdateLinkphone");
        return saModifyLinkphoneResponse;
    }

    /**
     * Must follow saUpdateLinkphone, because the response field starts null.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) saModifyLinkphoneResponse.getHashMap().get("commonMap");
    }

}
