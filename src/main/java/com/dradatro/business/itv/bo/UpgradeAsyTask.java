/*
 * Runs one upgrade request for a device off the UI thread and reports the outcome in a warning
 * dialog. onPreExecute shows a non-cancelable loading dialog. doInBackground calls
 * UpgradeService.setStbReboot with the first device and the URL given to the constructor.
 * onPostExecute closes the dialog and shows the response's "result" text.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.business.itv.service.UpgradeService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

/**
 * <p>
 * <li>升级机顶盒<li>
 */
public class UpgradeAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {
    private UpgradeService service;
    private String url;
    private Context context;
    private LoadingDialog proDialog;

    public UpgradeAsyTask(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    @Override
    protected BaseWsResponse doInBackground(DEVInfoVO... args) {
        service = new UpgradeService();
        BaseWsResponse resultResponse = service.setStbReboot(args[0], url);
        // A missing "result_flag" becomes flag "0" with a timeout message, so the final dialog
        // still has text to display.
        String result_flag = (String) resultResponse.getHashMap().get("result_flag");
        if (result_flag == null) {
            // 接口未响应
            resultResponse.getHashMap().put("result_flag", "0");
            resultResponse.getHashMap().put("result", "接口平台超时未响应!");
        }
        return resultResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(context);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理,请稍后...");
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        proDialog.dismiss();
        // When noNetDialog returns true the method stops before reading the response map.
        if (AlertDialogUtils.noNetDialog(result, context, proDialog)) return;
        String resultStr = (String) result.getHashMap().get("result");
        DialogUtil.displayWarning(context, "系统信息", resultStr, false, null);
    }
}
