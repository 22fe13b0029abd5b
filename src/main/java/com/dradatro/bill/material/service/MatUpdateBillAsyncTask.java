/*
 * Runs material back-entry off the UI thread while a loading dialog is shown. doInBackground picks
 * the customer-fault or the open-service request by checking whether the parameter map holds
 * CUSFAULT_BILLVO. onPostExecute closes the dialog and shows one of three warnings: success,
 * server failure or call failure. Clicking any of them closes this activity and also
 * MaterialActivity.instance if it is set.
 */
package com.dradatro.bill.material.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.dradatro.bill.material.activity.MaterialActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.HashMap;

/**
 * 描述:单据补录
 *
 */
public class MatUpdateBillAsyncTask extends
		AsyncTask<String, Void, BaseWsResponse> {

	LoadingDialog proDialog = null;
	Activity activity;
	/**
	 * Passed unchanged to MatUpdateBillService, which reads its MATERIAL entry as a String.
	 */
	HashMap<String, Object> ParamMap;
	/**
	 * Set only by the three-argument constructor; when it is non-null, onPostExecute calls
	 * saveText on success.
	 */
	String billId = null;

	public MatUpdateBillAsyncTask(Activity activity, HashMap<String, Object> map) {
		ParamMap = map;
		this.activity = activity;
	}

	public MatUpdateBillAsyncTask(Activity activity,
			HashMap<String, Object> map, String billId) {
		ParamMap = map;
		this.activity = activity;
		this.billId = billId;
	}

	@Override
	protected BaseWsResponse doInBackground(String... arg0) {
		MatUpdateBillService service = new MatUpdateBillService();
		// A non-null CUSFAULT_BILLVO entry sends the customer-fault request, and any other map,
		// one without that key included, sends the open request.
		return ParamMap.get("CUSFAULT_BILLVO") != null ? service.cusUpdateMat(ParamMap) : service.openUpdateMat(ParamMap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is made here because onPreExecute runs on the UI thread before
		// doInBackground, so it shows for the whole request.
		proDialog = new LoadingDialog(activity);
		proDialog.setCancelable(true);
		proDialog.show();
		proDialog.setLoadingName("材料正在补录中,请稍后...");
	}

	private void saveText() {

	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		super.onPostExecute(result);

		proDialog.dismiss();

		// A null or empty fault code means the call got an answer, so the body status is checked
		// next; any other code means the call itself failed.
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {

			HashMap<String, Object> commonMap = (HashMap<String, Object>) result
					.getHashMap().get("commonMap");
			String status = (String) commonMap.get("status");

			// Only the status "200 OK" counts as success, in any letter case; any other value, or
			// none, goes to the failure dialog.
			if ("200 OK".equalsIgnoreCase(status)) { // 如果返回成功

				if (billId != null)
					saveText();

				DialogUtil.displayWarning(activity, "系统信息", "材料补录成功", false,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								
									activity.finish();
									// The static instance is checked because MaterialActivity may
									// already be gone.
									if(MaterialActivity.instance != null){
										MaterialActivity.instance.finish();
									}
								

							}
						});
			} else { // 服务器后台失败
				DialogUtil.displayWarning(activity, "系统信息", "材料补录失败", false,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								activity.finish();
								if(MaterialActivity.instance != null){
									MaterialActivity.instance.finish();
								}

							}
						});
			}
		} else {// 失败信息
			
			DialogUtil.displayWarning(activity, "系统信息",
					"调接口失败，请检查网络是否连接", false, new View.OnClickListener() {
						public void onClick(View arg0) {
							activity.finish();
							if(MaterialActivity.instance != null){
								MaterialActivity.instance.finish();
							}
						}
					});
		}
	
	}
}
