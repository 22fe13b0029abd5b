/*
 * Collects a release reason for a bill and submits a release request through a background task.
 * onClick checks that the reason is not empty and passes it as the task's only parameter. The
 * task's service sends the reason with the bill's main number, the user id and the device address,
 * and showView reports the outcome. On success it logs the action and, after the dialog is
 * dismissed, finishes with RESULT_OK and its launching intent.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParserForResultCode;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.NativeNetMap;

public class CompBillReleaseActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText	reasonET;

	/**
	 * Read in onCreate from the "billVO" entry of the intent's "bundle" extra. The task's service
	 * and its success logging both need its main serial number.
	 */
	private CompBillVO	billVO;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_comp_billrelease);
		setModuleTitle(R.string.bill_release, false);

		Bundle bundle = getIntent().getBundleExtra("bundle");
		billVO = (CompBillVO) bundle.getSerializable("billVO");

		reasonET = (EditText) findViewById(R.id.compBill$bill_release_reason);

		// The shared title-bar search button serves as the release confirm button.
		Button comfirn = (Button) findViewById(R.id.sys_search);
		comfirn.setVisibility(View.VISIBLE);
		comfirn.setBackgroundResource(R.drawable.bill_comfirn);
		comfirn.setOnClickListener(this);

		Button cancel = (Button) findViewById(R.id.sys$btn_return);
		cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.sys$btn_return:
			finish();
			break;
		// 释放
		case R.id.sys_search:
			String reason = reasonET.getText().toString();
			// An empty reason shows a warning and breaks out without starting the task.
			if (TextUtils.isEmpty(reason)) {
				DialogUtil.displayWarning(CompBillReleaseActivity.this, "系统提示", "请填写“释放原因”！",
						false, null);
				break;
			}

			// 释放
			new CompBillReleaseAsyTask(CompBillReleaseActivity.this)
					.execute(new String[] { reason });
			break;
		default:
			break;
		}
	}

	private class CompBillReleaseAsyTask extends CommonBaseAsyTask {
		public CompBillReleaseAsyTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A null response shows nothing. Status "0" is success; any other status shows the
			// server message or a fallback text.
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// 记录操作
					new CommonActionRegisterAsyTask().execute(new String[] {
							billVO.getMainSn(), "RELEASE",
							"IDM_PDA_ANDROID_COMPBILL", ""});

					DialogUtil.displayWarning(CompBillReleaseActivity.this, "系统提示",
							"工单释放成功！", false, new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									// Sets RESULT_OK with the unchanged launching intent before
									// closing, so the caller's onActivityResult can tell that the
									// release succeeded.
									setResult(Activity.RESULT_OK,
											getIntent());
									finish();
								}
							});
				} else {
					String message = (String) resultResponse.getHashMap().get(
							"message");
					// A missing or empty server message falls back to the generic release-failed
					// text.
					if (TextUtils.isEmpty(message)) {
						message = "工单释放失败！";
					}
					DialogUtil.displayWarning(CompBillReleaseActivity.this, "系统提示",
							message, false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// params[0] is the reason from onClick, and the IP value is the device network address
			// prefixed with "[PDA]".
			TemplateData templateData = new TemplateData();
			// 工单号
			templateData.putString("MainSn", billVO.getMainSn());
			// 操作人
			templateData.putString("Operator", Session.currUserVO.userId);
			// 操作IP
			templateData.putString("IpAddress",
					"[PDA]" + NativeNetMap.getPsdnIp());
			// 释放原因
			templateData.putString("Remark", params[0]);

			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.userId,
					new CommonWsResponseParserForResultCode())
							.invoke("compBill_release");
			return response;
		}

	}
}
