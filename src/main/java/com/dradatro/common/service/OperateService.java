/*
 * Runs one web-service call off the UI thread and reports the outcome on it. onPreExecute shows a
 * loading dialog, and doInBackground copies paramsMap into a TemplateData and invokes ifaceCode
 * through an OperateParser built with messageNode. onPostExecute first closes the dialog, then
 * either warns about a failure or passes the message text to operateResult(String). That method is
 * found on classType and called on context, so context must be an instance of classType that
 * exposes it publicly.
 */
package com.dradatro.common.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;
import android.view.WindowManager;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.lang.reflect.Method;
import java.util.Map;

@SuppressLint("NewApi")
public class OperateService extends AsyncTask<Void, Void, BaseWsResponse> {

    private String ifaceCode;
    private String messageNode;
    private Map<String, String> paramsMap;
    private Context context;
    /**
     * Used only to look up the public operateResult(String) method. The method is then invoked on
     * context.
     */
    private Class classType;

    public OperateService(Context context, Map<String, String> paramsMap, Class classType, String ifaceCode, String messageNode) {
        this.context = context;
        this.paramsMap = paramsMap;
        this.classType = classType;
        this.ifaceCode = ifaceCode;
        this.messageNode = messageNode;

    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }

        // A null result or a non-empty fault code shows the generic failure warning. No callback
        // is made in that case.
        if(result == null || (result.getFaultCode()!=null && !"".equals(result.getFaultCode()))){
            DialogUtil.displayWarning(context,"系统提示", "接口调用失败,请重新操作！", false, null);
            return;
        }

        // String.valueOf turns a missing key into the text "null". A response without a status
        // therefore falls to the else branch and shows "接口处理失败:null".
        String status = String.valueOf(result.getHashMap().get("status"));
        if ("200 OK".equalsIgnoreCase(status)){
            try{
                // If the message node was absent, the callback receives the text "null" rather
                // than a null reference.
                String message = String.valueOf(result.getHashMap().get(messageNode));
                // 通过反射回调调用方的 operateResult(String) 方法
                Method method = classType.getMethod("operateResult", String.class);
                method.invoke(context, message);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            DialogUtil.displayWarning(context, "系统提示", "接口处理失败:"+status, false, null);
        }
    }

    private LoadingDialog proDialog;
    @Override
    protected void onPreExecute() {
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        Window mWindow = proDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // These flags let touches outside the loading dialog pass through to the windows behind
        // it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        proDialog.onWindowAttributesChanged(lp);
        proDialog.show();
        proDialog.setLoadingName("数据读取中...");
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissDialog(){
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    @Override
    protected BaseWsResponse doInBackground(Void... params) {
        return callService();
    }

    /**
     * Runs synchronously on the calling thread. Called directly, outside the task, it shows no
     * loading dialog and makes no callback.
     */
    public BaseWsResponse callService() {
        TemplateData templateData = new TemplateData();

        for(String key:paramsMap.keySet()){
            String value = paramsMap.get(key);
            templateData.putString(key, value);
        }

        // Session.currUserVO must already be set, because its loginName is sent with every call.
        return new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new OperateParser(messageNode)).invoke(ifaceCode);

    }

}
