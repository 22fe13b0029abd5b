/*
 * Collects feedback for an open work order: a project completion percentage and a description.
 * onClick checks both fields, then sends them to the "cusfault_feedback" service through
 * BillAsyncTask. On success the task registers a "FEEDBAK" action for the bill and closes the
 * screen once the user dismisses the dialog.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class StatecosFeedbackActivity extends BaseActivity implements OnClickListener {

	private EditText proFinish;
	private EditText remark;

	private StateOpenBillVO billVO;

	@Override
	protected void onCreate(Bundle data) {
		super.onCreate(data);
		setContentView(R.layout.bill_statecos_open_feedback);

		this.setModuleTitle(R.string.bill_feedback, false);
		Bundle b = getIntent().getBundleExtra("b");

		// Bill from the intent bundle "b"; its record serial number is sent as DISPSN, and its
		// main serial number and region id are used for registration.
		billVO = (StateOpenBillVO) b.getSerializable("billVO");

		initViews();
	}

	/**
	 * Both the title-bar return button and the cancel button are wired to onClick, which just
	 * finishes the activity for either of them.
	 */
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		proFinish = (EditText) findViewById(R.id.bill_statecos_open$feedback_et_profinish);
		remark = (EditText) findViewById(R.id.bill_statecos_open$feedback_et_controlInfo);

		Button confirm = (Button) findViewById(R.id.bill_statecos_open_feedback_define);
		Button back2 = (Button) findViewById(R.id.bill_statecos_open_feedback_cancel);
		back2.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sys$btn_return:
				finish();
				break;
			case R.id.bill_statecos_open_feedback_define: {
				String strRemark = remark.getText().toString();
				String strProFinish = proFinish.getText().toString();

				// Checks run in order and stop at the first failure: completion value empty, then
				// its range, then description empty.
				if (TextUtils.isEmpty(strProFinish)) {
					DialogUtil.displayWarning(StatecosFeedbackActivity.this, "系统提示", "项目完成比例不能为空！", false, null);
				} else if (Integer.parseInt(strProFinish) > 100 || strProFinish.contains("-")) {
					DialogUtil.displayWarning(StatecosFeedbackActivity.this, "系统提示", "项目完成比例不能大于100%或小于0！", false, null);
				} else if (TextUtils.isEmpty(strRemark)) {
					DialogUtil.displayWarning(StatecosFeedbackActivity.this, "系统提示", "反馈描述不能为空！", false, null);
				} else {
					// 开启网络请求
					try {
						TemplateData templateData = new TemplateData();
						templateData.putString("USERID", Session.currUserVO.userId);

						templateData.putString("DISPSN", billVO.getRecordSn());
						templateData.putString("PROFINISH", strProFinish);
						// The description text is sent under both DESC and REMARK, and
						// FEEDBACKCODE is always "0".
						templateData.putString("FEEDBACKCODE", "0");
						templateData.putString("DESC", strRemark);
						templateData.putString("REMARK", strRemark);
						new BillAsyncTask(templateData, this).execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
				break;
			case R.id.bill_statecos_open_feedback_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity act) {
			this.templateData = templateData;
			this.activity = act;
		}

		/**
		 * Status "0" registers the action and shows a dialog whose button closes the screen. Any
		 * other status shows a failure dialog and keeps the screen open with the entered values.
		 */
		@Override
		public void showView(BaseWsResponse bwr) {
			if ("0".equals(bwr.getHashMap().get("status"))) {// 反馈成功
				new CommonActionRegisterAsyTask().execute(
						billVO.getMainsn(), // 工单流水
						"FEEDBAK",
						"IDM_PDA_ANDROID_STATECOSBILL", //流程编码
						billVO.getRegionId()// 地区编码
				);

				DialogUtil.displayWarning(StatecosFeedbackActivity.this, "系统提示", "反馈成功！", false, new OnClickListener() {
					@Override
					public void onClick(View v) {
						StatecosFeedbackActivity.this.finish();
					}
				});
			} else {
				DialogUtil.displayWarning(StatecosFeedbackActivity.this, "系统提示", "反馈失败！", false, null);
			}
		}

		/**
		 * Sends the prepared template with CommonWsResponseParser, whose map supplies the "status"
		 * read in showView.
		 */
		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse respone = new WsCaller<>(templateData, Session.currUserVO.userId,
					new CommonWsResponseParser()).invoke("cusfault_feedback");
			return respone;
		}
	}

}
