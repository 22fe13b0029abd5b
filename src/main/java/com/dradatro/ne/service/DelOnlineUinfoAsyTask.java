/*
 * Invokes the "del_online_user" web-service operation in the background and reports the result in
 * a warning dialog. service builds a WsCaller from the stored TemplateData, the logged-in user's
 * name and a DelOnlineUinfoDialogParser, and showView then reads the parsed status and message.
 */
package com.dradatro.ne.service;

import android.app.Activity;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class DelOnlineUinfoAsyTask extends CommonBaseAsyTask {

    private TemplateData templateData;

    public DelOnlineUinfoAsyTask(Activity activity, TemplateData templateData) {
        this.activity = activity;
        this.templateData = templateData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        //显示提示信息
        proDialog.setLoadingName("系统正在复位密码...");
    }

    @Override
    public void showView(BaseWsResponse rs) {

        // A fault code means the call itself failed, so a fixed resource string is shown.
        // Otherwise status "0" is the only success; any other value or a missing status shows the
        // failure text. The server message is appended in both cases.
        if (rs.getFaultCode() == null || "".equals(rs.getFaultCode())) {
            if("0".equals(rs.getHashMap().get("status"))){
                DialogUtil.displayWarning(activity, "系统提示", "删除成功！"+rs.getHashMap().get("message"), false, null);
            }
            else{
                DialogUtil.displayWarning(activity, "系统提示", "刪除失败！"+rs.getHashMap().get("message"), false, null);

            }
            }else {
            int tip = R.string.tip_cust_detail_fail_message;
            DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(tip), false, null);
        }
    }

    @Override
    protected BaseWsResponse service(String... tokens) {

        WsCaller<BaseWsResponse> caller =  new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new DelOnlineUinfoDialogParser());
        BaseWsResponse response = caller.invoke("del_online_user");

        return response;
    }
}
