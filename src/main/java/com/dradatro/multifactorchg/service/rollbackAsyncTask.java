package com.dradatro.multifactorchg.service;

import android.app.Activity;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * <pre>
 *    资源回退异步任务: rolls back the resource change of the current business application
 *    (session "sequence", set by QryRoutesShowActivity); the reply is read by ResRollbackParser,
 *    status "0" meaning success like the other change tasks.
 * </pre>
 */
public class rollbackAsyncTask extends CommonBaseAsyTask {

    public rollbackAsyncTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog.setLoadingName("系统正在进行资源回退...");
    }

    @Override
    public void showView(BaseWsResponse result) {
        if ("0".equals(result.getHashMap().get("status"))) {
            DialogUtil.displayWarning(activity, "系统提示", "回退成功！", false, null);
        } else {
            DialogUtil.displayWarning(activity, "系统提示", "回退失败！" + result.getHashMap().get("message"), false,
                    null);
        }
    }

    @Override
    protected BaseWsResponse service(String... params) {
        TemplateData templateData = new TemplateData();
        templateData.putString("Sequence", (String) Session.getSession().getAttribute("sequence"));
        templateData.putString("ProdId", (String) Session.getSession().getAttribute("productId"));
        return new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ResRollbackParser())
                .invoke("DYS_resRollback");
    }
}
