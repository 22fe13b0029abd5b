/*
 * Runs an STB monitoring query for one service account and one device on a background thread. On
 * the UI thread it then shows a warning or opens UserStbInfoActivity with the returned error list.
 * The account is fixed at construction, and the device is the first argument to execute. The
 * loading dialog field links onPreExecute and onPostExecute.
 */
package com.dradatro.business.itv.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.business.itv.activity.UserStbInfoActivity;
import com.dradatro.business.itv.service.MonitorInfoService;
import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.business.itv.vo.ErrorVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;

/**
 * 用户STB信息监测
 */
public class MonitorInfoAsyTask extends AsyncTask<DEVInfoVO, Void, BaseWsResponse> {
	/**
	 * The caller may supply this dialog, or onPreExecute creates it; onPostExecute dismisses it in
	 * both cases.
	 */
	private LoadingDialog proDialog;
	private Context context;
	private MonitorInfoService service;
	private String serv_account;
	
	public MonitorInfoAsyTask(Context context,String serv_account,LoadingDialog proDialog) {
		super();	
		this.serv_account = serv_account;
		this.context = context;
		this.proDialog = proDialog;
	}

	@Override
	protected BaseWsResponse doInBackground(DEVInfoVO... param) {
        //---------用户STB信息监测-----------
		service=new MonitorInfoService();
		// Only param[0] is read, so execute needs at least one DEVInfoVO, and extra arguments are
		// ignored.
		BaseWsResponse resultResponse=service.getMonitorInfo(serv_account,param[0]);
		return resultResponse;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A caller-supplied dialog is not shown or relabelled here; only a missing one is created,
		// made non-cancelable and shown.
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
		// When noNetDialog returns true, the response is not inspected any further.
		if(!AlertDialogUtils.noNetDialog(result, context,proDialog)){
			String result_flag=null;
			if(result.getHashMap().get("result_flag")!=null){
				result_flag = (String) result.getHashMap().get("result_flag");
			}
			// A missing or empty result_flag is reported as an interface timeout. Flag 0 shows the
			// server's result text, flag 1 opens the detail screen, and any other flag shows
			// nothing.
			if (TextUtils.isEmpty(result_flag)) {
                DialogUtil.displayWarning(context, "系统信息", "接口平台超时未响应!", false, null);
			}else if ("0".equals(result_flag)) {
                DialogUtil.displayWarning(context, "系统信息", (String) result.getHashMap().get("result"), false, null);
			}else if("1".equals(result_flag)){
				@SuppressWarnings("unchecked")
				ArrayList<ErrorVO> errorList=(ArrayList<ErrorVO>) result.getHashMap().get("errorList");
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				// The error list is placed under key error inside a nested Bundle, which travels
				// as the extra named bundle.
				bundle.putSerializable("error", errorList);
				it.putExtra("bundle", bundle);
				it.setClass(context, UserStbInfoActivity.class);
				context.startActivity(it);
			}
		}
	}
}
