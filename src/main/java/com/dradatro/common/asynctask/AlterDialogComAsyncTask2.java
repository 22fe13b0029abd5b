/*
 * Follows the same flow as the map-parameter task, but the request map is fixed at construction
 * and execute takes no arguments. The loading dialog is shown every time. onPostExecute dismisses
 * it unless setDismissproDialog(false) was called, then passes the response, the caller's dialog
 * and the activity to handleResult.
 */
package com.dradatro.common.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.util.Map;

/**
 * 带对话框的通用异步请求提交框（有调用额外的方法 和 有 返回一个 BaseWsResponse
 * 参数 提交查询 返回结果 提交的参数不能 通用）
 */
public class AlterDialogComAsyncTask2 extends AsyncTask<Void, Void, BaseWsResponse> {
  private IAlterDialogBaseBo iBaseBo = null;

  private LoadingDialog proDialog = null;

  /** 页面是否关闭x对话框 */
  private boolean isDismissproDialog = true;

  private Dialog alterDialog;

  private Activity context;

  /**
   * Captured at construction and read on the worker thread in doInBackground.
   */
  private Map<String, String> paramMap;

  public AlterDialogComAsyncTask2(Dialog alterDialog, Activity context, IAlterDialogBaseBo iBaseBo,
      Map<String, String> paramMap) {
    this.alterDialog = alterDialog;
    this.context = context;
    this.iBaseBo = iBaseBo;
    this.paramMap = paramMap;
  }

  @Override
  protected BaseWsResponse doInBackground(Void... params) {
    // Runs on the worker thread; by this point onPreExecute has already shown the dialog on the UI
    // thread.
    return iBaseBo.searchData(paramMap);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    proDialog = new LoadingDialog(context);
    proDialog.setCancelable(false);
    proDialog.show();
    proDialog.setLoadingName("系统正在进行处理...");
  }

  @Override
  protected void onPostExecute(BaseWsResponse result) {
    super.onPostExecute(result);
    // When dismissal is turned off, the dialog stays open and the caller must close it through
    // getProDialog.
    if (isDismissproDialog) {
      proDialog.dismiss();
    }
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
