/*
 * Looks up upgrade addresses for one device, then either shows the failure text or opens
 * UpgradeUrlActivity with the results. It can reuse a loading dialog passed in by an earlier task,
 * so a chain of tasks keeps one dialog on screen. onPreExecute creates and shows its own dialog
 * only when none was given. The device passed to execute is kept in devInfo so onPostExecute can
 * forward it.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.business.itv.activity.UpgradeUrlActivity;
import com.dradatro.business.itv.service.UpgradeUrlService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;

/**
 * <p>
 * <li>查询机顶盒升级地址<li>
 */
public class UpgradeUrlAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {
    private UpgradeUrlService service;
    private Context context;
    private LoadingDialog proDialog;
    private DEVInfoVO devInfo;

    public UpgradeUrlAsyTask(Context context, LoadingDialog proDialog) {
        this.context = context;
        this.proDialog = proDialog;
    }

    @Override
    protected BaseWsResponse doInBackground(DEVInfoVO... args) {
        // Saved here and read in onPostExecute; AsyncTask makes writes done in doInBackground
        // visible to onPostExecute on the UI thread.
        devInfo = args[0];
        service = new UpgradeUrlService();
        BaseWsResponse resultResponse = service.getStbUpgradeUrl(args[0]);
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
        // A dialog handed to the constructor is taken as already showing, so it is neither
        // recreated nor shown again; either way onPostExecute dismisses it.
        if (proDialog == null) {
            proDialog = new LoadingDialog(context);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理,请稍后...");
        }
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        proDialog.dismiss();
        if (AlertDialogUtils.noNetDialog(result, context, proDialog)) return;

        String result_flag = (String) result.getHashMap().get("result_flag");
        if ("0".equals(result_flag)) {
            String resultStr = (String) result.getHashMap().get("result");
            DialogUtil.displayWarning(context, "系统信息", resultStr, false, null);
        } else if ("1".equals(result_flag)) {
            ArrayList list = (ArrayList) result.getHashMap().get("versionList");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("versionMap", result.getHashMap());
            bundle.putSerializable("DEVInfoVO", devInfo);
            intent.putExtra("bundle", bundle);
            intent.setClass(context, UpgradeUrlActivity.class);
            context.startActivity(intent);
        }
    }
}
