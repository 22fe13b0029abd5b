/*
 * Triggers an operation through TriggerOdmService off the UI thread and reports the outcome from
 * the "switchPortInfo" entry of the service's result map. The service is created in doInBackground
 * and read again in onPostExecute, which AsyncTask runs afterwards on the UI thread. The loading
 * dialog from onPreExecute is passed to noNetDialog, and this class dismisses it only when
 * noNetDialog returns false.
 */
package com.dradatro.business.ne.bo;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.business.bill.openbill.service.TriggerOdmService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

public class TriggerOdmServiceAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

    private String loginName;
    private String serviceNo;
    private String nativeNetId;
    private Context context;
    private TriggerOdmService service;
    private LoadingDialog proDialog;

    public TriggerOdmServiceAsyTask(String loginName, String serviceNo, String nativeNetId, Context context) {
        this.loginName = loginName;
        this.serviceNo = serviceNo;
        this.nativeNetId = nativeNetId;
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(String... value) {
        service = new TriggerOdmService();
        // The first two arguments are fixed literals and the two nulls are sent as they are; only
        // the login name, service number and native net id come from the caller.
        return service.triggerOdm("pda", "1", loginName, null, null, serviceNo, nativeNetId);
    }

    @Override
    protected void onPostExecute(BaseWsResponse baseWsResponse) {
        if (!AlertDialogUtils.noNetDialog(baseWsResponse, context, proDialog)) {
            HashMap<String, Object> resultMap;
            try {// 避免界面错误
                resultMap = service.getMap();
            } catch (Exception e) {
                resultMap = new HashMap<String, Object>();
                resultMap.put("switchPortInfo", "");
            }
            String switchPortInfo = (String) resultMap.get("switchPortInfo");
            if (TextUtils.isEmpty(switchPortInfo)) {
                DialogUtil.displayWarning(context, "系统消息", "接口异常", false, null);
            } else {
                // "Y" and "N" match in any letter case; any other text is appended to the failure
                // message, so the user sees the reason the service returned.
                if ("Y".equalsIgnoreCase(switchPortInfo)) {
                    DialogUtil.displayWarning(context, "系统消息", "触发网管操作成功", false, null);
                } else if ("N".equalsIgnoreCase(switchPortInfo)) {
                    DialogUtil.displayWarning(context, "系统消息", "触发网管操作失败", false, null);
                } else {
                    DialogUtil.displayWarning(context, "系统消息", "触发网管操作失败：" + switchPortInfo, false, null);
                }
            }
            proDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

}
