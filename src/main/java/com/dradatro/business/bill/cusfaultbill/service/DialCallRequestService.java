/*
 * Asks the thirdPartyCallInf operation to place a call between two numbers, using the session
 * user's login. The reply is parsed with CommonWsResponseParser and kept for getMap.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import com.dradatro.business.CommonWsResponseParser;
import com.dradatro.business.bill.cusfaultbill.vo.DialCallVo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

/**
 *        呼叫
 */
public class DialCallRequestService {
    BaseWsResponse saRevertBillResponse = null;
    
    public BaseWsResponse saRevertBill(DialCallVo dialCallVo) {
        TemplateData templateData = new TemplateData();
        
        templateData.putString("calling_number", dialCallVo.getCalling_number());
        // The called number is taken from the VO's deal_user_id value, not from a called-number
        // property.
        templateData.putString("called_number", dialCallVo.getDeal_user_id());
        
        saRevertBillResponse = new WsCaller<BaseWsResponse>(templateData 
        		,Session.currUserVO.loginName,new CommonWsResponseParser())
        .invoke("thirdPartyCallInf");
        return saRevertBillResponse;
    }
    
    /**
     * Must follow saRevertBill, since the field starts as null. It returns the commonMap entry
     * filled by the common parser.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) saRevertBillResponse.getHashMap().get("commonMap");
    }
}
