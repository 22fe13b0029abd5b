/*
 * Base AsyncTask that shows a loading dialog, runs service on the background thread, then
 * dismisses the dialog and hands the result to showView on the UI thread. Subclasses override both
 * hooks and set activity, which onPreExecute uses to build the dialog.
 */
package com.dradatro.bill.common.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

public class CommonBaseAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

    protected Activity activity;

    protected LoadingDialog proDialog = null;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        proDialog = new LoadingDialog(activity);
        // Not cancelable, so it stays up until onPostExecute or closeDialog dismisses it.
        proDialog.setCancelable(false);
        proDialog.show();
        proDialog.setLoadingName("系统正在进行处理...");

    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        return service(params);
    }

    @Override
    protected void onPostExecute(BaseWsResponse resultResponse) {
        super.onPostExecute(resultResponse);
        proDialog.dismiss();
        showView(resultResponse);
    }

    public void showView(BaseWsResponse resultResponse) {
    }

    protected BaseWsResponse service(String... params) {
        // The default returns null, which reaches showView unchanged.
        return null;
    }

    public void closeDialog() {
        if (proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }
}
