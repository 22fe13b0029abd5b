/*
 * Submits a rating for a support bill. score packs the operation way, source, login name, score,
 * remark and bill id into a template, invokes the remote comment method and keeps the response.
 * getMap then reads the commonMap entry from that stored response.
 */
package com.dradatro.business.bill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;

import java.util.HashMap;

/**
 * 
 * Title:BillScoreService.java
 * Description:评分提交
 * 
 */
public class BillScoreService {
    
    BaseWsResponse billScoreResponse = null;
    
    public BillScoreService() {
    }
    
    /**
     * Reads the last stored response, which is null until score has run, so call score first.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) billScoreResponse.getHashMap().get("commonMap");
    }
    
    public BaseWsResponse score(String operateWay, String operateSrc, String loginName, String commentScore, String commentRemark, String supportBillId) {
        TemplateData templateData = new TemplateData();
        
        // 拼xml报文
        templateData.putString("operateWay", operateWay);
        templateData.putString("operateSrc", operateSrc);
        templateData.putString("loginName", loginName);
        templateData.putString("commentScore", commentScore);
        templateData.putString("commentRemark", commentRemark);
        templateData.putString("supportBillId", supportBillId);

        // The loginName parameter is passed to the caller as well as placed in the body.
        WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, loginName, new CommonWsResponseParser());
        billScoreResponse = wsCaller.invoke("gfInterfaceBO.gfSupportBillComment");
        return billScoreResponse;
    }
    
}
