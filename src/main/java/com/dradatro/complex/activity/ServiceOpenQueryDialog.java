/*
 * Shows a query dialog where the user enters a CRM order code, prefilled from the caller's
 * "orderId" entry when present. On confirm, it calls "iom_queryOrderState" in a background task
 * and opens OpenServiceShowActivity with the returned OpenServiceInfoVO. The orderId and
 * templateData fields are shared between the button handler and the task. The task clears orderId
 * when the response arrives.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.GetServiceOpenParser;
import com.dradatro.complex.vo.OpenServiceInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;

import java.util.HashMap;

public class ServiceOpenQueryDialog implements IAlterDialog {

	private OpenServiceInfoVO openServiceInfoVO;
	private TemplateData templateData;
	private View dialogView;
	/**
	 * Holds the prefilled or typed order code; reset to "" when any response arrives.
	 */
	private String orderId = "";

	public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
		final CustomDialog formDialog = new CustomDialog(context, R.layout.complex_ida_query, 0);
	    formDialog.setTitle(context.getString(R.string.complex_query));
		dialogView = formDialog.getView();
		formDialog.setDescHeight(0);
		final EditText orderIdET = (EditText) dialogView.findViewById(R.id.complex_serviceOpen_paraValue$value_query);
		// dataMap is optional, and a missing "orderId" key leaves the field empty.
		if(dataMap != null){
			orderId = dataMap.get("orderId");
			if( orderId != null){
				orderIdET.setText(orderId);
			}
		}
		formDialog.setPositiveButton(context.getString(R.string.query), new OnClickListener() {
			public void onClick(View view) {
				
				// Re-read on every press, so edits made after prefilling are used.
				orderId = orderIdET.getText().toString();
				if(TextUtils.isEmpty(orderId)){
					// Confirming the warning shows formDialog again so the user can enter a code.
					DialogUtil.displayWarning(context, "系统信息", "订单编号不能为空！", false, new OnClickListener() {
						@Override
						public void onClick(View v) {
							formDialog.show();
						}
					});
				} else {
					// A fresh request is built per query, with fixed revision "1.0" and operation
					// "query".
					templateData = new TemplateData();
					templateData.putString("CRM_ORDER_CODE", orderId); 
					templateData.putString("REVISION", "1.0"); 
					templateData.putString("ORDER_OPERATE", "query");
					new QueryOpenServiceAsyncTask(context, templateData).execute();
				}
			}
		});
		formDialog.setNegativeButton("取消", new OnClickListener() {
			public void onClick(View arg0) {
			}
		});
		formDialog.show();
	}

	private class QueryOpenServiceAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public QueryOpenServiceAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Cleared before the outcome is checked, so it is reset on success and on failure
			// alike.
			orderId = "";
			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(activity, "系统信息",
						activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);
			} else {
				// This service reports success as "1".
				if ("1".equals(resultResponse.getHashMap().get("status"))) {
					openServiceInfoVO = (OpenServiceInfoVO) resultResponse.getHashMap().get("openServiceInfoVO");
					if (openServiceInfoVO != null) {
						Intent intent = new Intent(activity, OpenServiceShowActivity.class);
						// Compiles only because OpenServiceInfoVO fits a putExtra overload, so it
						// must stay Serializable or Parcelable.
						intent.putExtra("openServiceInfoVO", openServiceInfoVO);
						activity.startActivity(intent);
					} else {
						DialogUtil.displayWarning(activity, "系统提示", "当前没有服务开通系统信息！" + resultResponse.getHashMap().get("message"), false, null);
						return;
					}
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
				}

			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = null;
			WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetServiceOpenParser());
			response = caller.invoke("iom_queryOrderState");

			return response;
		}

	}

	
}
