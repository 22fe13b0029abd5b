/*
 * Background task that resets an ITV user's password through the "itv_pwd_chg" web service. It
 * sends the screen's TemplateData, reads the reply with ItvPwdchgParser, and then shows a success
 * or failure dialog.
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

public class ItvPwdAsyTask extends CommonBaseAsyTask {

    private TemplateData templateData;

    /**
     * @param act 本界面类
     * @param templateData 界面数据
     */
    public ItvPwdAsyTask(Activity act, TemplateData templateData) {
        this.activity = act;
        this.templateData = templateData;
    }

    @Override
    protected void onPreExecute() {
        // The base setup runs before proDialog is given this task's loading text.
        super.onPreExecute();
        proDialog.setLoadingName("系统正在复位密码...");
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
        // A non-empty fault code means the call itself failed and gets a generic resource message.
        // Otherwise "status" "0" from the parser means the reset succeeded, and the server's
        // "message" is appended to either text.
        if (resultResponse.getFaultCode() == null || "".equals(resultResponse.getFaultCode())){
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "ITV用户密码重置成功！" + resultResponse.getHashMap().get("message"), false, null);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "ITV用户密码重置失败！" + resultResponse.getHashMap().get("message"), false, null);
            }
        } else {
            int message = R.string.tip_cust_detail_fail_message;
            DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
        }
    }

    /**
     * 开始调用接口   params无用
     */
    @Override
    protected BaseWsResponse service(String... params) {

        // The params are ignored. The request needs Session.currUserVO to be set, since its
        // loginName is read here.
        BaseWsResponse resultResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
            new ItvPwdchgParser()).invoke("itv_pwd_chg");
        return resultResponse;
    }

}
