/*
 * Sends a feedback note on a suggestion bill. onCreate reads billVO from the "b" bundle extra.
 * Confirm requires non-empty text and sends it as ProcDesc through "sug_feedback", along with the
 * user's login, phone and the bill's Dispatchsn. Unlike the dispatch screens, cancel and return
 * simply finish, and success sets no shared flag.
 */
package com.dradatro.bill.suggest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class SugFeedbackActivity extends BaseActivity implements OnClickListener {

	/**
	 * Only its Dispatchsn is used, to identify the bill in the request.
	 */
	private SugBillVO billVO;
	private EditText  remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_feedback);
		setModuleTitle(R.string.bill_feedback, false);
		billVO = (SugBillVO) this.getIntent().getBundleExtra("b")
				.getSerializable("billVO");
		initViews();
	}

	private void initViews() {
		Button returnbtn = (Button) this.findViewById(R.id.sys$btn_return);
		returnbtn.setOnClickListener(this);
		TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
		title.setText("反馈");
		remark = (EditText) this.findViewById(R.id.bill$feedback_et_controlInfo);

		Button define = (Button) this
				.findViewById(R.id.bill_open_feedback_define);
		Button cancel = (Button) this
				.findViewById(R.id.bill_open_feedback_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_open_feedback_define:
			String remarkStr = remark.getText().toString();
			// Empty text shows a warning and returns before any request is built.
			if (TextUtils.isEmpty(remarkStr)) {
				DialogUtil.displayWarning(this, "系统提示", "反馈描述不能为空！",
						false, null);
				return;
			}

			// The request carries the current user's login and phone from Session, the bill's
			// Dispatchsn and the feedback text.
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName",Session.currUserVO.loginName);
			templateData.putString("Dispatchsn",billVO.getDispatchsn());
			templateData.putString("MobilePhone",Session.currUserVO.mobilePhone);

			templateData.putString("ProcDesc", remarkStr);
			new BillAsyncTask(templateData, this).execute();
			break;
		case R.id.bill_open_feedback_cancel:
			// Cancel and return only close this screen; no detail screen is reopened.
			this.finish();
			break;
		case R.id.sys$btn_return:
			this.finish();
			break;
		}
		
	}
	
	private class BillAsyncTask extends CommonBaseAsyTask {
		/**
		 * Set by the constructor and read by service when the call is made.
		 */
		private TemplateData templateData;
		
		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" means success. The dialog's button only finishes the screen, and on
			// failure no server message is shown.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(
						SugFeedbackActivity.this,
						"系统提示",
						"反馈成功！",
						false,
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								SugFeedbackActivity.this.finish();
							}
						});
			} else {
				DialogUtil.displayWarning(SugFeedbackActivity.this, "系统提示",
						"反馈失败！", false, null);
			}
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			WsCaller<CommonWsResponseParser> wsCaller = new WsCaller<CommonWsResponseParser>(templateData, Session.currUserVO
					.loginName, new CommonWsResponseParser());
			// CommonWsResponseParser supplies the "status" entry that showView checks.
			BaseWsResponse response = wsCaller.invoke("sug_feedback");
			return response;
		}
		
	}
}
