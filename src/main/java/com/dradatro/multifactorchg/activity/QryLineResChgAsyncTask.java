/*
 * Sends a line resource change through the "DYS_chgLine" service, using the given template data
 * and the logged-in user's name, and reports the outcome in a dialog. It shows "变更成功！" when the
 * response map's "status" is "0", and otherwise shows "变更失败！" followed by the map's "message".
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

/** 
 * <pre>
 *    线路资源变更异步任务
 * </pre> 
 */
class QryLineResChgAsyncTask  extends CommonBaseAsyTask {
    
    //线路信息
    private TemplateData templateData;

    public QryLineResChgAsyncTask(Activity activity,TemplateData templateData) {
        this.activity = activity;
        this.templateData = templateData;
    }

    @Override
    protected void onPreExecute() {
              super.onPreExecute();
              proDialog.setLoadingName("系统正在查询...");
    }
    
    @Override
    public void showView(BaseWsResponse resultResponse) {
        // Any status other than "0", including none at all, counts as failure; the fault code is
        // not consulted here.
        if("0".equals(resultResponse.getHashMap().get("status"))){

            DialogUtil.displayWarning(activity, "系统提示", "变更成功！", false, null);
        } else {
            DialogUtil.displayWarning(activity, "系统提示", "变更失败！"+resultResponse.getHashMap().get("message"), false, null);
        }
    }

    
    @Override
    protected BaseWsResponse service(String... params) {
        // The caller is given a QryResChgParser to handle the reply.
        BaseWsResponse baseWsResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,new QryResChgParser()).invoke("DYS_chgLine");
        
        return baseWsResponse;
    }

}
