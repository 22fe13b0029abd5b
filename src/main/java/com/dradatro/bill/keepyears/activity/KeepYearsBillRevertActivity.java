/*
 * Submits a revert for one keep-years bill with a description and a remark. The bill arrives
 * serialized under key billVO inside the bundle extra. The confirm button starts an AsyncTask that
 * shows a loading dialog and calls the keepyears_billrevert web service in the background. On
 * status 0 it registers a REVERT action, shows success and finishes with RESULT_OK.
 */
package com.dradatro.bill.keepyears.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParserForResultCode;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

public class KeepYearsBillRevertActivity extends BaseActivity implements
		View.OnClickListener {
	private KeepYearsBillInfoVO billVO;

	private EditText describeET;
	private EditText remarkET;

	private LoadingDialog proDialog = null;// 提交时的进度条

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_keepyears_revertbill);
		setModuleTitle(R.string.bill_revertBill, false);// 设置标题

		// The launching intent must carry a bundle extra named bundle that holds the bill.
		billVO = (KeepYearsBillInfoVO) getIntent().getBundleExtra("bundle")
				.getSerializable("billVO");

		describeET = (EditText) findViewById(R.id.bill_keepyears_describe);
		remarkET = (EditText) findViewById(R.id.bill_keepyears_remark);

		// The shared title-bar search button is reused as the confirm button, with its background
		// swapped.
		Button confirm = (Button) findViewById(R.id.sys_search);
		confirm.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bill_comfirn));
		confirm.setVisibility(View.VISIBLE);
		confirm.setOnClickListener(this);

		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys_search: // 提交保存
			// Each tap starts a new task with its own loading dialog.
			new KeepYearsBillRevertAsyTask().execute();
			break;
		case R.id.sys$btn_return: // 返回按钮
			finish();
			break;
		default:
			break;
		}
	}

	private class KeepYearsBillRevertAsyTask extends
			AsyncTask<String, Void, BaseWsResponse> {

		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// Reads both text fields here on the background thread and sends them as ProcDesc and
			// Remark, with the current user as Operator; MainSn is left out when no bill was
			// passed.
			TemplateData templateData = new TemplateData();
	
			templateData.putString("Operator", Session.currUserVO.userId);
			if (billVO != null) {
				templateData.putString("MainSn", billVO.getMainSn());
			}
			templateData.putString("ProcDesc", describeET
					.getText().toString());
			templateData.putString("Remark", remarkET.getText()
					.toString());
			BaseWsResponse response = new WsCaller<>(
					templateData, Session.currUserVO.userId,
					new CommonWsResponseParserForResultCode())
					.invoke("keepyears_billrevert");
			return response;
		}

		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);
			// proDialog is created in onPreExecute, which runs on the UI thread before this.
			proDialog.dismiss();
			// Only the string 0 in status counts as success; any other value, or none, takes the
			// failure branch.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				new CommonActionRegisterAsyTask().execute(billVO.getMainSn(),
						"REVERT","IDM_PDA_ANDROID_KEEPYEARS", "");
				DialogUtil.displayWarning(KeepYearsBillRevertActivity.this,"系统提示", "回单成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Hands back the original intent with RESULT_OK before closing the screen.
						setResult(Activity.RESULT_OK, getIntent());
						finish();
					}
				});
			} else {
				String message = (String) resultResponse.getHashMap().get(
						"message");
				// Falls back to a fixed failure text when the service gives no message.
				if (TextUtils.isEmpty(message)) {
					message = "回单失败！";

				}
				DialogUtil.displayWarning(KeepYearsBillRevertActivity.this,
						"系统提示", message, false, null);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(KeepYearsBillRevertActivity.this);
			proDialog.setCancelable(true);
			proDialog.show();
			proDialog.setLoadingName("正在回单，请等候...");
		}
	}
}
