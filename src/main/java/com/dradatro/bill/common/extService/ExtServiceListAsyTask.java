/*
 * Fetches the value-added service and charge lists from the common_getExtServiceList web service
 * off the UI thread, behind a non-cancelable loading dialog, and opens the given activity class
 * with both lists when the reply succeeds. A fault code or a status other than "0" shows a warning
 * dialog instead. The context passed in must be an Activity, because the result screen is started
 * with startActivityForResult on it.
 */
package com.dradatro.bill.common.extService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;

/**
 *查询增值收费主界面
 */
public class ExtServiceListAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
	private Context context;
	private LoadingDialog proDialog = null;
	private Class targetClass;
	/**
	 * Equals the request code 100 passed to startActivityForResult, so the calling activity can
	 * match it in onActivityResult.
	 */
	public static final int mExtserviceRequestCode = 100;
	public ExtServiceListAsyTask(Context fromContext,Class name) {
        this.context = fromContext;
        targetClass = name;
    }
	@Override
	protected BaseWsResponse doInBackground(String... params) {
		TemplateData templateData = new TemplateData();
		templateData.putString("LoginName", Session.currUserVO.loginName);
		// Both inputs are sent as the fixed value "0"; only the login name varies per call.
		templateData.putString("InType", "0");//输入方式:填报；默认0为流水，1为工单；
		templateData.putString("Value", "0");//输入取值；可为流水，派单，bssid等
		// ExtServiceParser turns the reply into the hash map that onPostExecute reads.
		BaseWsResponse billResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new ExtServiceParser())
				.invoke("common_getExtServiceList");
		return billResponse;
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
		proDialog.dismiss();
		if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
			String mes = context.getString(R.string.tip_cust_detail_fail_message);
			DialogUtil.displayWarning(context, "系统信息", mes, false, null);
		} else if (("0").equals(result.getHashMap().get("status"))){
			// These casts rely on the parser having stored ArrayLists under these keys.
			ArrayList<ExtServiceInfoVO> extServiceList = (ArrayList<ExtServiceInfoVO>) result.getHashMap().get("extServiceList");
			ArrayList<ExtChargeInfoVO> extChargeList = (ArrayList<ExtChargeInfoVO>) result.getHashMap().get("extChargeList");
			Intent intent = new Intent();
			intent.putExtra("extChargeList", extChargeList);
			intent.putExtra("extServiceList", extServiceList);
			intent.setClass(context, targetClass);
			((Activity)context).startActivityForResult(intent, 100);
		}else {
			DialogUtil.displayWarning(context, "系统信息", "服务端返回错误码!", false, null);
		}
	}
}
