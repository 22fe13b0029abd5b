/*
 * Fetches customer fault bill detail through WsCaller with CusBillDetailInfoParser. It can fetch
 * the current detail by task id, or the history detail by bill id and task id. The latest response
 * is kept in a shared field, and getMap reads the parsed detail map from it, so getMap must follow
 * one of the two request calls.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 * 客户报障单详情接口
 */
public class CusBillDetailInfoService {

    /**
     * Both request methods overwrite this and getMap reads it, so it stays null until a request
     * has run.
     */
    BaseWsResponse saBillDetailInfoResponse = null;

    /**
     * 客户报障单详情接口
     */
    public BaseWsResponse saBillDetailInfo(String taskId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("taskId", taskId);

        saBillDetailInfoResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new CusBillDetailInfoParser())
                .invoke("interfaceBO.saBillDetailInfo");
        return saBillDetailInfoResponse;
    }

    /**
     * 客户报障单历史详情接口
     */
    public BaseWsResponse saHBillDetailInfo(String billId, String taskId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("billId", billId);
        templateData.putString("taskId", taskId);
        // Only the history request sends the session user's native net id.
        templateData.putString("nativeNetCode", Session.currUserVO.nativeNetId);
        saBillDetailInfoResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,
                new CusBillDetailInfoParser()).invoke("interfaceBO.saBillHisDetailInfo");
        return saBillDetailInfoResponse;
    }

    /**
     * Throws NullPointerException if neither request has run yet, and returns null if the parser
     * stored no saBillDetailInfoMap entry.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) saBillDetailInfoResponse.getHashMap().get("saBillDetailInfoMap");
    }

}
