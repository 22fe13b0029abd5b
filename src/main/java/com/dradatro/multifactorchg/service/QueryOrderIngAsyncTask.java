/*
 * Queries the web service for in-progress orders on the product held in the session, and writes
 * the outcome into a map that the caller supplies. service() reads four session attributes, joins
 * them into one comma-separated DataNumber value and invokes "DYS_queryOrderIng" with
 * QryOrderIngParser. showView() then reads the parsed status. A status of "0" or "1" sets isfinish
 * to "yes" and copies the status. Any other status, or a missing one, sets isfinish to "yesbut"
 * and shows a warning that includes the returned message.
 */
package com.dradatro.multifactorchg.service;

import android.app.Activity;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;

/**
 * 异步查询在途单
 *
 */
public class QueryOrderIngAsyncTask extends CommonBaseAsyTask {
    
    private HashMap<String, Object> resultMap;
    
    public QueryOrderIngAsyncTask(Activity activity, HashMap<String, Object> map) {
        this.activity = activity;
        // A null map is replaced by a private one, so a caller that passed null has no way to read
        // the results.
        resultMap = (map == null ? new HashMap<String, Object>() : map);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog.setLoadingName("系统正在查询在途单...");
    }
    
    @Override
    public void showView(BaseWsResponse _response) {
        if (_response.getHashMap().get("status") != null) {
            String _status = (String) _response.getHashMap().get("status");
            // For example, status "1" stores status="1" and isfinish="yes", while status "9"
            // stores only isfinish="yesbut" and leaves any earlier status entry in place.
            if ("0".equals(_status) || "1".equalsIgnoreCase(_status)) {
                resultMap.put("status", _status);
                resultMap.put("isfinish", "yes");
            } else {
                resultMap.put("isfinish", "yesbut");
                DialogUtil.displayWarning(activity, "系统提示", "系统异常！" + _response.getHashMap().get("message"),
                    false,
                    null);
            }
        } else {
            resultMap.put("isfinish", "yesbut");
            DialogUtil.displayWarning(activity, "系统提示", "系统异常！" + _response.getHashMap().get("message"), false, null);
        }
    }
    
    @Override
    protected BaseWsResponse service(String... params) {
        TemplateData templateData = new TemplateData();
        String areaCode = (String) Session.getSession().getAttribute("areaCode");
        String productNo = (String) Session.getSession().getAttribute("productNo");
        String changType = (String) Session.getSession().getAttribute("changeType");
        String productId = (String) Session.getSession().getAttribute("productId");
        
        // The order is area, product number, product id, change type, so "A", "P", "I", "C" gives
        // "A,P,I,C"; a missing attribute is concatenated as the text "null".
        String ORDER = areaCode + "," + productNo + "," + productId + "," + changType;
        
        templateData.putString("DataNumber", ORDER);
        // The call is made under the login name of the current session user.
        WsCaller<String> caller = new WsCaller<String>(templateData, Session.currUserVO.loginName,
            new QryOrderIngParser());
        BaseWsResponse _response = caller.invoke("DYS_queryOrderIng");
        return _response;
    }
}
