/*
 * Checks whether a broadband user is online and, if so, starts AdslOnlineDelService to remove
 * them. searchData stores userId and businessType in fields and runs the online query.
 * handleResult later reads those fields, so both calls must be made on the same instance, with
 * searchData first.
 */
package com.dradatro.business.complex.adsl.service;

import android.app.Activity;
import android.app.Dialog;

import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.Map;

public class AdslQueryRadiusGetUserOnlineService implements IAlterDialogBaseBo {

    BaseWsResponse userOnlineQueryResponse = null;
    String userId;
    String businessType;
   
    // 查询用户在线
    public BaseWsResponse queryRadiusGetUserOnlineQuery( String username, String servicetype) {
        TemplateData templateData = new TemplateData();
        templateData.putString("username", username);
        templateData.putString("servicetype", servicetype);
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                new AdslOnlineDelParser());
        // The online query sends the keys username and servicetype, while the later removal sends
        // userId and businessType.
        userOnlineQueryResponse = wsCaller.invoke("predealInterfaceBO.queryRadiusGetUserOnlineQuery");
        return userOnlineQueryResponse;
    }

    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
        userId = paramsMap.get("userId");
        businessType = paramsMap.get("businessType");
        return queryRadiusGetUserOnlineQuery(userId, businessType);
    }

    @Override
    public void handleResult(final BaseWsResponse result, final Dialog alterDialog, final Activity context) {
        if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
            // Only the key's presence is checked, not its value.
            Boolean isOnline = result.getHashMap().containsKey("servicetypeName");
            if (isOnline) {
                // The code sent to the removal can differ from the query's: with "301" the query
                // goes out as 301 and the removal as "200"; "203" stays as is, and any other code
                // passes through unchanged.
                if ("201".equals(businessType) || "301".equals(businessType)) {
                    businessType = "200";
                } else if ("203".equals(businessType)) {
                    businessType = "203";
                }
                AdslOnlineDelService onlineService = new AdslOnlineDelService(userId, businessType, context);
                // Starts a second AsyncTask, which shows its own loading dialog and result
                // message.
                onlineService.execute((Void[]) null);
            } else {
                DialogUtil.displayWarning(context, "系统信息", "该宽带账号填写错误或不在线无需剔除！", false,null);
            }
        } else {
            DialogUtil.displayWarning(context, "系统信息", "调用宽带在线剔除接口失败,请重新操作！", false,null);
        }
    }
}
