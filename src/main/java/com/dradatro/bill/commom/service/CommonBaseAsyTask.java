/*
 * Base AsyncTask that shows a loading dialog the user cannot dismiss, runs service off the UI
 * thread and then hands the response to showView. Subclasses override service and showView. They
 * must set activity before execute, since the dialog is built from it.
 */
package com.dradatro.bill.commom.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

/**
 * 功能描述:公共的AsyTask 提取出来方便引用
 */
public class CommonBaseAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

    protected LoadingDialog proDialog = null;
    protected Activity activity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(activity);
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        return service(params);
    }

    /**
     * 功能描述: 具体实现的service方法
     * @param params
     */
    protected BaseWsResponse service(String... params) {
        return null;
    }

    @Override
    protected void onPostExecute(BaseWsResponse resultResponse) {
        super.onPostExecute(resultResponse);
        // proDialog is set by the time this runs, since AsyncTask calls onPreExecute before
        // doInBackground and onPostExecute.
        proDialog.dismiss();
        showView(resultResponse);
    }

    /**
     * 功能描述:具体加载view
     * @param resultResponse
     */
    public void showView(BaseWsResponse resultResponse) {
    }

}
