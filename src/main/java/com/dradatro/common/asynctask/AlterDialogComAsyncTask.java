/*
 * Runs a query in the background while a loading dialog is shown. onPreExecute optionally shows a
 * non-cancelable dialog, doInBackground passes the first parameter map to the business object's
 * searchData, and onPostExecute dismisses the dialog and then hands the response, the caller's
 * dialog and the activity to handleResult. Calling setDismissproDialog(false) keeps the loading
 * dialog open so the caller can close it later through getProDialog.
 */
package com.dradatro.common.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.util.Map;

/**
 * 带对话框的通用异步请求提交框（有调用额外的方法 和 有 返回一个 BaseWsResponse
 * 参数 提交查询 返回结果）
 */
@SuppressLint("NewApi")
public class AlterDialogComAsyncTask extends AsyncTask<Map<String, String>, String, BaseWsResponse> {
  /**
   * Supplies both the background query and the result handling that runs on the UI thread.
   */
  private IAlterDialogBaseBo iBaseBo = null;
  private LoadingDialog proDialog = null;
  /** 页面是否关闭x对话框 */
  private boolean isDismissproDialog = true;
  /** 页面是否展示对话框 */
  private boolean isShowLoadingDialog = true;
  private Dialog alterDialog;
  private Activity context;

  public AlterDialogComAsyncTask(Dialog alterDialog, Activity context, IAlterDialogBaseBo iBaseBo) {
    this.alterDialog = alterDialog;
    this.context = context;
    this.iBaseBo = iBaseBo;
  }

  public AlterDialogComAsyncTask(Dialog alterDialog, Activity context, IAlterDialogBaseBo iBaseBo,
      boolean isShowLoadingDialog) {
    this.alterDialog = alterDialog;
    this.context = context;
    this.iBaseBo = iBaseBo;
    this.isShowLoadingDialog = isShowLoadingDialog;
  }

  @Override
  protected BaseWsResponse doInBackground(Map<String, String>... params) {
    // Only params[0] is used; extra maps passed to execute are ignored, and calling execute with
    // none throws.
    return iBaseBo.searchData(params[0]);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (isShowLoadingDialog) {
      proDialog = new LoadingDialog(context);
      // Made non-cancelable so the user cannot back out while the request is running.
      proDialog.setCancelable(false);
      proDialog.show();
      proDialog.setLoadingName("系统正在进行处理...");
    }
  }

  @Override
  protected void onPostExecute(BaseWsResponse result) {
    super.onPostExecute(result);
    // Dismisses only when the dialog was created and dismissal is still wanted.
    if (isDismissproDialog && isShowLoadingDialog) {
      proDialog.dismiss();
    }
    // Runs on the UI thread after the dialog is dismissed, so handleResult may update views.
    iBaseBo.handleResult(result, alterDialog, context);
  }

  public boolean isDismissproDialog() {
    return isDismissproDialog;
  }

  public void setDismissproDialog(boolean isDismissproDialog) {
    this.isDismissproDialog = isDismissproDialog;
  }

  public LoadingDialog getProDialog() {
    return proDialog;
  }

  public void setProDialog(LoadingDialog proDialog) {
    this.proDialog = proDialog;
  }

}
