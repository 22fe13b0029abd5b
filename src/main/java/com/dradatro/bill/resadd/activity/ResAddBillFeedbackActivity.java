/*
 * Collects a feedback remark for a resource-supplement order and submits it. onCreate reads the
 * order from the intent bundle and wires the confirm, cancel and return buttons. Confirm rejects
 * an empty remark and otherwise runs ResaddBillFeedbackAsyTask, which sends the order numbers,
 * user, remark and device IP as transaction "resadd_feedback". On status "0" it registers a
 * FEEDBAK action and closes the screen once the success dialog is confirmed.
 */
package com.dradatro.bill.resadd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.NativeNetMap;

/**
 * 资源增补反馈
 */
public class ResAddBillFeedbackActivity extends BaseActivity implements View.OnClickListener {
	private ResAddBillVO billVO;
	private EditText remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_resadd_feedback);
		setModuleTitle(R.string.bill_feedback, false);

		Intent it = this.getIntent();
		Bundle b = it.getBundleExtra("bundle");
		// Unlike the details screen, the bundle key here is "bundle", and it must hold a
		// serialized ResAddBillVO under "billVO".
		billVO = (ResAddBillVO) b.getSerializable("billVO");

		remark = (EditText) findViewById(R.id.bill_resadd_feedback_remark);

		Button defineBtn = (Button) findViewById(R.id.bill_resadd_revert_define);
		defineBtn.setOnClickListener(this);

		Button cancelBtn = (Button) findViewById(R.id.bill_resadd_revert_cancel);
		cancelBtn.setOnClickListener(this);

		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_resadd_revert_define:
			String remarkStr = remark.getText().toString();
			// An empty remark stops here, so no request is sent.
			if (TextUtils.isEmpty(remarkStr)) {
				DialogUtil.displayWarning(this, "系统提示", "请输入反馈内容！", false, null);
				return;
			}

			ResaddBillFeedbackAsyTask task = new ResaddBillFeedbackAsyTask(this);
			task.execute();
			break;
		case R.id.bill_resadd_revert_cancel:
			finish();
			break;
		}
	}

	/**
	 * 反馈
	 */
	private class ResaddBillFeedbackAsyTask extends CommonBaseAsyTask {

		public ResaddBillFeedbackAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// The superclass handling runs first. Success here is status "0", not the "1" used by
			// the details query.
			super.showView(resultResponse);
			String status = (String) resultResponse.getHashMap().get("status");
			if ("0".equals(status)) {
				// The action is registered only after a successful feedback, passing the order
				// number, the FEEDBAK action code and the feedback menu code.
				CommonActionRegisterAsyTask command = new CommonActionRegisterAsyTask();
				command.execute(new String[] { billVO.getMainSn(), "FEEDBAK", "IDM_PDA_ANDROID_RESADDBILL_FEEDBACK", "" });

				DialogUtil.displayWarning(ResAddBillFeedbackActivity.this, "系统提示", "反馈成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(ResAddBillFeedbackActivity.this, "系统提示", "反馈失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... arg0) {
			BaseWsResponse response;
			TemplateData templateData = new TemplateData();
			// Both order numbers fall back to empty strings when no order is held.
			if (billVO != null) {
				templateData.putString("MainSn", billVO.getMainSn());
				templateData.putString("DispatchSn", billVO.getDispatchSn());
			} else {
				templateData.putString("MainSn", "");
				templateData.putString("DispatchSn", "");
			}
			templateData.putString("Operator", Session.currUserVO.userId);
			// The remark is read from the field again while the request is built, so it sends
			// whatever the field holds at that moment.
			templateData.putString("Remark", remark.getText().toString());
			// The device IP is sent with a "[PDA]" prefix.
			templateData.putString("IpAddress", "[PDA]" + NativeNetMap.getPsdnIp());

			String transaction = "resadd_feedback";
			String userno = Session.currUserVO.userId;
			WsCaller wsCaller = new WsCaller(templateData, userno, new CommonWsResponseParser());
			response = wsCaller.invoke(transaction);
			return response;
		}

	}
}
