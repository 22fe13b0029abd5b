/*
 * Runs the broadband online-removal call as an AsyncTask. onPreExecute shows a non-cancelable
 * loading dialog, doInBackground calls the radiusOnlineUserDeleteService operation off the UI
 * thread, and onPostExecute dismisses the dialog and shows one of four messages. The constructor's
 * userId and businessType are the only inputs, and the response is read through the item0 and
 * item2 keys filled by AdslOnlineDelParser.
 */
package com.dradatro.business.complex.adsl.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

// 宽带在线剔除
public class AdslOnlineDelService extends AsyncTask<Void, Void, BaseWsResponse> {

    Activity activity;
    /**
     * Created in onPreExecute, so the task must be started through execute for onPostExecute to
     * find it.
     */
    private LoadingDialog proDialog = null; // 进度条

    private String businessType;
    private String userId;

    public AdslOnlineDelService(String userId, String businessType, Activity activity) {
       
        this.businessType = businessType;
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(final BaseWsResponse result) {
        super.onPostExecute(result);
        proDialog.dismiss();
        // A null or empty fault code means the call itself went through; the message then depends
        // on the parsed fields.
        if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
            String resultCode = (String) result.getHashMap().get("item0");
            String resultCause = (String) result.getHashMap().get("item2");
            // item0 equal to "0" in any case means success; otherwise a non-empty item2 is shown
            // as the reason, and with neither present a generic failure message appears.
            if (resultCode != null && resultCode.equalsIgnoreCase("0")) {
                DialogUtil.displayWarning(activity, "系统信息", "宽带在线剔除成功！", false,null);
            }
            else if (resultCause != null && !"".equals(resultCause)) {
                DialogUtil.displayWarning(activity, "系统信息", resultCause, false,null);
            }
            else {
                DialogUtil.displayWarning(activity, "系统信息", "宽带在线剔除失败！", false,null);
            }
        }else {
            DialogUtil.displayWarning(activity, "系统信息", "调用宽带在线剔除接口失败,请重新操作！", false,null);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(activity);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在运行...");
    }

    @Override
    protected BaseWsResponse doInBackground(Void... params) {
        return radiusOnlineUserDeleteService(userId, businessType);
    }

    /**
     * Sends userId and businessType with the current session's login name and parses the reply
     * with the same parser used by the online query.
     */
    public BaseWsResponse radiusOnlineUserDeleteService(String userId, String businessType) {
        TemplateData templateData = new TemplateData();
        templateData.putString("userId", userId);
        templateData.putString("businessType", businessType);
        WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new AdslOnlineDelParser());
        BaseWsResponse baseWsResponse = wsCaller.invoke("predealInterfaceBO.radiusOnlineUserDeleteService");
        return baseWsResponse;
    }
}
