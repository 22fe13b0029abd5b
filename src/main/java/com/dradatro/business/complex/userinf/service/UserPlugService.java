/*
 * Runs the plug-information query for a number and shows its outcome. searchData sends the number
 * as username and the native net id as areaCode to the getUserPlugInf service, and
 * UserPlugInfParser parses the reply. handleResult opens the plug-info screen when the reply's
 * result is "1" and otherwise shows the reply's description. getUserInfo issues a plain user-info
 * query instead and does not depend on the other two methods.
 */
package com.dradatro.business.complex.userinf.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dradatro.business.complex.userinf.activity.UserPlugInf;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class UserPlugService implements IAlterDialogBaseBo {

    @Override
    public BaseWsResponse searchData(Map<String, String> paramsMap) throws BaseException {
        BaseWsResponse response = null;
        TemplateData templateData = new TemplateData();
        templateData.putString("username", paramsMap.get("accNbr"));
        templateData.putString("areaCode", paramsMap.get("productNativeNetId"));
        // The response is returned as parsed, with no fault-code check; handleResult does that
        // check.
        response = new WsCaller<BaseWsResponse>(templateData, paramsMap.get("loginName"), new UserPlugInfParser()).invoke("getUserPlugInf");
        return response;
    }

    @Override
    public void handleResult(BaseWsResponse result, final Dialog alterDialog, final Activity context) {
        if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
            Map<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("resultMap");
            String result_status = (String) resultMap.get("result");
            // Only the text "1", compared ignoring case, counts as success; a missing result is
            // treated as failure.
            if (result_status != null && result_status.equalsIgnoreCase("1")) {
                alterDialog.dismiss();
                Intent intent = new Intent(context, UserPlugInf.class);
                // The record may be null when the reply had no data_info; it is passed as an extra
                // either way.
                intent.putExtra("resultVo", (UserInfVO) resultMap.get("resultVo"));
                context.startActivity(intent);
            } else {
                // The dialog stays open, and a missing desc is concatenated as the text "null".
                DialogUtil.displayWarning(context, "系统信息", "查询失败："+(String)resultMap.get("desc"), false, null);
            }
        } else {
            DialogUtil.displayWarning(context, "系统信息", "获取用户信息失败,请重新操作！", false, null);
        }
    }
    
    /**
     * Same user-info query as UserInfService.getUserInfo, with the caller's accNbrType; it parses
     * with UserInfParser, not UserPlugInfParser.
     */
    public BaseWsResponse getUserInfo(Map<String, String> paramsMap) throws BaseException {
        BaseWsResponse  response = null;
        TemplateData templateData = new TemplateData();
        templateData.putString("accNbr", paramsMap.get("accNbr"));
        templateData.putString("productNativeNetId", paramsMap.get("productNativeNetId"));
        templateData.putString("accNbrType", paramsMap.get("accNbrType"));
        response = new WsCaller<BaseWsResponse>(templateData, paramsMap.get("loginName"), new UserInfParser()).invoke("predealInterfaceBO.queryUserInfo");
        return response;
    }

}
