/*
 * Shows a dialog asking for a CRM work-order number, sends a QRY_YCLInfo query through
 * PreQryAsyncTask, and on success opens PreQryShowActivity with the returned pre-processing
 * records. The click handler builds the request, and the task runs the web service with
 * PreQryParser. showView then chooses between the list screen and a warning from the fault code,
 * the status value and whether the list is empty.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.complex.service.PreQryParser;
import com.dradatro.complex.vo.PreQryVo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PreQryDialog implements IAlterDialog {

	private View dialogView;
	/** 报文模板 */
	private TemplateData templateData;
	/**
	 * Holds the last number submitted; showView clears it to empty once a response arrives.
	 */
	private String info = "";
	private List<PreQryVo> preQryList;

	@Override
	public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {

		CustomDialog formDialog = new CustomDialog(context, R.layout.complex_preqry, 0);
		formDialog.setTitle(context.getString(R.string.colex_preqry));
		dialogView = formDialog.getView();
		formDialog.setDescHeight(0);

		final EditText billnum = (EditText) dialogView.findViewById(R.id.complex_preqryedt);

		// Without dataMap the form is never shown, only the login warning; dataMap is not read
		// otherwise.
		if (dataMap == null) {
			DialogUtil.displayWarning(context, "系统信息", "用户信息错误，请重新登陆", false, null);
		} else {
			formDialog.setPositiveButton(context.getString(R.string.query), new View.OnClickListener() {
				@Override
				public void onClick(View v1) {
					// Blank input stops here with a warning, so no task starts.
					if (TextUtils.isEmpty(billnum.getText().toString())) {
						DialogUtil.displayWarning(context, "系统信息", "CRM10000号工单不能为空！", false, null);
						return;
					} else {
						info = billnum.getText().toString();
						templateData = new TemplateData();
						templateData.putString("IfID", "QRY_YCLInfo");
						templateData.putString("IfType", "1");
						// The request carries only IfID, IfType and CrmCode; unlike the order
						// dialog, no operatorID is added.
						templateData.putString("CrmCode", billnum.getText().toString());
						new PreQryAsyncTask(context, templateData).execute();
					}
				}
			});

			formDialog.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			formDialog.show();
		}
	}

	private class PreQryAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public PreQryAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询...");
		}

		/** 调用预处理记录查询接口 */
		@Override
		protected BaseWsResponse service(String... params) {
			// The endpoint name passed to invoke is complex_preqry, separate from the IfID placed
			// in the template.
			BaseWsResponse response = new WsCaller<PreQryVo>(templateData, Session.currUserVO.loginName,
					new PreQryParser()).invoke("complex_preqry");
			return response;
		}

		/** 显示查询结果 */
		@Override
		public void showView(BaseWsResponse resultResponse) {

			info = "";

			if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
				DialogUtil.displayWarning(activity, "系统信息",
						activity.getResources().getString(R.string.tip_cust_detail_fail_message), false, null);

			} else {
				// Success is keyed on status here, not ResponseStatus; PreQryParser is expected to
				// fill status, preQryList and message.
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// 取出预处理记录
					preQryList = (List<PreQryVo>) resultResponse.getHashMap().get("preQryList");
					// A successful call with a null or empty list is reported as having no records
					// rather than opening an empty screen. For example, status 0 with zero items
					// shows the warning plus the message.
					if (preQryList != null && preQryList.size() > 0) {
						Intent intent = new Intent(activity, PreQryShowActivity.class);
						// The list is cast to Serializable for the extra, so the parser's list
						// must be serializable for the activity to receive it.
						intent.putExtra("preQryList", (Serializable) preQryList);
						activity.startActivity(intent);
					} else {
						DialogUtil.displayWarning(activity, "系统提示", "当前没有预处理记录信息！" + resultResponse.getHashMap().get("message"),
								false, null);
					}
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false,
							null);
				}
			}
		}
	}
}
