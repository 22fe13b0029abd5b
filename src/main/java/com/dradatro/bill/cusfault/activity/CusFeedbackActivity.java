/*
 * Sends a feedback remark for a repair fault bill. The bill arrives through the intent, and the
 * remark must be non-empty. The confirm button sends it with the user id and dispatch serial to
 * cusfault_feedback. On status "0" it also records a FEEDBAK action for the bill's main serial and
 * region, then shows a dialog whose button closes the screen; any other status shows a fixed
 * failure text.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 修复故障单反馈
 * 
 */
public class CusFeedbackActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText remark;
	private CusFaultBillVO billVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_cusfault_feedback);
		setModuleTitle(R.string.bill_feedback, false);

		// Requires the launching intent to carry bundle "b" holding "billVO". The bill's dispatch
		// serial is sent on confirm, and its main serial and region id are used after success.
		Bundle bundle = getIntent().getBundleExtra("b");
		billVO = (CusFaultBillVO) bundle.getSerializable("billVO");

		initViews();
	}

	/** 初始化界面控件 **/
	private void initViews() {
		// 返回按钮
		Button back = (Button) this.findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		// Title
		TextView tv_title = (TextView) this.findViewById(R.id.sys$tv_title);
		tv_title.setText("反馈");

		remark = (EditText) findViewById(R.id.bill$feedback_et_controlInfo);

		// 确定
		Button define = (Button) findViewById(R.id.bill_open_feedback_define);
		// 取消
		Button cancel = (Button) findViewById(R.id.bill_open_feedback_cancel);

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cancel and the system return button both just close the screen.
		switch (v.getId()) {
		// 取消
		case R.id.bill_open_feedback_cancel:
			finish();
			break;
		// 确定
		case R.id.bill_open_feedback_define:
			String remarkStr = remark.getText().toString();
			if (TextUtils.isEmpty(remarkStr)) {
				DialogUtil.displayWarning(this, "系统提示", "反馈描述不能为空！", false, null);
				return;
			}
			try {
				TemplateData data = new TemplateData();
				data.putString("USERID", Session.currUserVO.userId);
				data.putString("DISPSN", billVO.getDispatchsn());
				// PROFINISH and FEEDBACKCODE go out as fixed "0" values alongside the user's
				// remark.
				data.putString("PROFINISH", "0");
				data.putString("FEEDBACKCODE", "0");
				data.putString("REMARK", remarkStr);
				new BillAsyncTask(data, this).execute();
			} catch (Exception e) {
				// An exception while building or starting the request is only printed.
				e.printStackTrace();
			}
			break;
		// 返回
		case R.id.sys$btn_return:
			finish();
			break;
		}
	}

	private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only status "0" counts as success. The action record is started and the success
			// dialog is shown right away in the same call, without waiting for the record's
			// result.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				// 记录当前操作 ACTIONS
				new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainsn(),
						"FEEDBAK", "IDM_PDA_ANDROID_BILL_CUSFAULT",
						billVO.getRegionId() });

				DialogUtil.displayWarning(CusFeedbackActivity.this, "系统提示",
						"反馈成功！", false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CusFeedbackActivity.this.finish();
							}
						});
			} else {
				DialogUtil.displayWarning(CusFeedbackActivity.this, "系统提示",
						"反馈失败！", false, null);
			}

		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Sends the data under the session user id to cusfault_feedback, with
			// CommonWsResponseParser parsing the reply.
			WsCaller<CommonWsResponseParser> caller = new WsCaller<CommonWsResponseParser>(
					templateData, Session.currUserVO.userId,
					new CommonWsResponseParser());
			BaseWsResponse ret = caller.invoke("cusfault_feedback");
			return ret;
		}
	}
}
