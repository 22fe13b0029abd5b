/*
 * Queries stock materials through the web-service operation "matInfBO.getMatInsStockByOrgId",
 * sending loginName as orgId along with the stock type, terminal serial and material id. The
 * response is parsed with ComParser("material"). A non-cancelable loading dialog is shown while
 * the call runs. onPostExecute closes it, then invokes the activity's public getResultData(List)
 * or getErrResult(String), looked up on classType by reflection.
 */
package com.dradatro.business.bill.material.bo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.common.calliface.ComParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * 描述：材料查询
 */
@SuppressLint("NewApi")
public class MatQueryAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
	
	/**
	 * Sent as the orgId parameter; the caller identity for the call is taken separately from the
	 * session user.
	 */
	private String loginName;
	private Activity activity;
	
	private LoadingDialog proDialog;

	private String stockType;
	private String termSerial;
	private String materialId;

	Class classType;// 接收传过来查询业务的class用于回传数据

	public MatQueryAsyTask(Activity activity,String loginName,String stockType,String termSerial,String materialId,Class classType) {
		this.stockType = stockType;
		this.loginName = loginName;
		this.termSerial = termSerial;
		this.materialId = materialId;
		this.activity = activity;
		this.classType = classType;
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		
		if (proDialog != null && proDialog.isShowing()) {
			proDialog.dismiss();
		}

		if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {

			// String.valueOf turns a missing value into "null", which fails the status and message
			// check and leads to the error path.
			String status = String.valueOf(result.getHashMap().get("status"));
			String message = String.valueOf(result.getHashMap().get("message"));

			if (status.equalsIgnoreCase("200 OK") && message.equals("查询成功")) {

				// The list elements are not checked here; a wrong element type surfaces only where
				// the activity uses them.
				List<Map<String, String>> dataList = (List<Map<String, String>>) result.getHashMap().get("dataList");

				try {
					Method md = classType.getMethod("getResultData", List.class); // 获取activity中处理数据的方法
					md.invoke(activity, dataList);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {

				try {
					Method md = classType.getMethod("getErrResult", String.class); // 获取activity中处理错误信息的方法
					md.invoke(activity, message + ",请重新选择查询条件");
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

	@Override
	protected BaseWsResponse doInBackground(Void... params) {
		
		TemplateData templateData = new TemplateData();
		templateData.putString("orgId", this.loginName);
		templateData.putString("stockType", this.stockType);
		templateData.putString("termSerial", this.termSerial);
		templateData.putString("materialId", this.materialId);

		WsCaller<BaseWsResponse> wc = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new ComParser("material"));
		BaseWsResponse resp = wc.invoke("matInfBO.getMatInsStockByOrgId");

		return resp;
	}

}
