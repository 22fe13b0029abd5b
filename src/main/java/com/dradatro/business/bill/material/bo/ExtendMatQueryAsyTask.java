/*
 * Runs a fee-price query for a net id and an "often" flag through ExetendMatFeeService off the UI
 * thread, while a non-cancelable loading dialog is shown. onPostExecute closes the dialog. It then
 * looks up a public method on classType by reflection and invokes it on the activity:
 * getResultData(List) for a successful response, or getErrResult(String) otherwise. Any failure to
 * find or invoke these methods is only printed.
 */
package com.dradatro.business.bill.material.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.business.bill.material.service.ExetendMatFeeService;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.view.LoadingDialog;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 描述：外包材料工具费单价查询
 */
@SuppressLint("NewApi")
public class ExtendMatQueryAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
	
	private Activity activity;
	/**
	 * Must declare public getResultData(List) and getErrResult(String), and the activity must be
	 * an instance of it, or invoke fails.
	 */
	Class classType;// 接收传过来查询业务的class用于回传数据

	private String nativenetId;
	private String isOften;
	
	private LoadingDialog proDialog;

	public ExtendMatQueryAsyTask(Activity context,String nativenetId,String isOften,Class classType) {
		this.nativenetId = nativenetId;
		this.isOften = isOften;
		this.activity = context;
		this.classType = classType;
	}
	
	@Override
	protected BaseWsResponse doInBackground(Void... params) {

		ExetendMatFeeService svr = new ExetendMatFeeService();
		BaseWsResponse resp = svr.queryExtendFeePriceByNat(this.nativenetId, this.isOften);

		return resp;
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		
		if (proDialog != null && proDialog.isShowing()) {
			proDialog.dismiss();
		}

		// Success needs a non-null response with a null or empty fault code; anything else is
		// reported as a call failure.
		if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {

			String status = String.valueOf(result.getHashMap().get("status"));
			String message = String.valueOf(result.getHashMap().get("message"));

			if (status.equalsIgnoreCase("200 OK") && message.equals("查询成功")) {

				List dataList = (List) result.getHashMap().get("dataList");
				
				try {
					Method md = classType.getMethod("getResultData", List.class); // 获取activity中处理数据的方法
					md.invoke(activity, dataList);
				} catch (Exception e) {
					e.printStackTrace();
				}
				

			} else {
				
				try {
					Method md = classType.getMethod("getErrResult", String.class);
					md.invoke(activity, message+",请重新选择查询条件");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else {
			
			try {
				Method md = classType.getMethod("getErrResult", String.class);
				md.invoke(activity, "接口调用失败,请重新操作！");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	protected void onPreExecute() {
		proDialog = new LoadingDialog(activity);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统查询中...");
	}

}
