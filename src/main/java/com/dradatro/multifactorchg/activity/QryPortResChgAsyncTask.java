/*
 * Sends one change request through WsCaller under the "DYS_chgPort" operation. The request is a
 * caller-built TemplateData, sent under the current login name, and the reply is parsed by
 * QryResChgParser. showView reports success for status "0" and otherwise reports failure with the
 * reply's message.
 */
package com.dradatro.multifactorchg.activity;

import android.app.Activity;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.service.QryResChgParser;

class QryPortResChgAsyncTask extends CommonBaseAsyTask {
    /**
     * Request fields passed in by the adapter. They are used only by service.
     */
    private TemplateData templateData;

    public QryPortResChgAsyncTask(Activity activity, TemplateData templateData) {
        // activity is inherited. showView uses it as the owner of its dialogs.
        this.activity = activity;
        this.templateData = templateData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loading label means "system is querying".
        proDialog.setLoadingName("系统正在查询...");
    }
    
    @Override
    public void showView(BaseWsResponse resultResponse) {
        // Success requires a status of exactly "0". Anything else, missing included, shows "change
        // failed!" plus the "message" value. A missing message is concatenated as "null".
        if("0".equals(resultResponse.getHashMap().get("status"))){
            DialogUtil.displayWarning(activity, "系统提示", "变更成功！", false, null);
        } else {
            DialogUtil.displayWarning(activity, "系统提示", "变更失败！" + resultResponse.getHashMap().get("message"), false, null);
        }
    }
    
    @Override
    protected BaseWsResponse service(String... arg0) {
        // The request is made under Session.currUserVO's login name.
        WsCaller<Object> wsCaller = new WsCaller<Object>(templateData, Session.currUserVO.loginName,
                new QryResChgParser());
        BaseWsResponse response = wsCaller.invoke("DYS_chgPort");
        return response;
    }
}
