/*
 * Collects a feedback description for a request bill and sends it, with the bill's dispatch number
 * and the user's login name and mobile phone, to the request_feedback operation. The bill arrives
 * in the "b" bundle extra. Confirm checks that the description is not empty before starting
 * BillAsyncTask, whose result dialog closes the screen only on success. Cancel and back simply
 * finish, without reopening any detail screen.
 */
package com.dradatro.bill.request.activity;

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
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 *@see 工单业务 - 反馈
 */
public class ReqFeedbackActivity extends BaseActivity implements OnClickListener {

	private EditText remark;//反馈意见

	private RequestBillVO billVO;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_feedback);
		setModuleTitle(R.string.bill_feedback, false);

		// The intent must carry bundle "b" with "billVO"; the bill's dispatch number identifies it
		// in the request.
		billVO = (RequestBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("反馈");

		remark = (EditText) findViewById(R.id.bill$feedback_et_controlInfo);

		Button define = (Button) findViewById(R.id.bill_open_feedback_define);
		Button cancel = (Button) findViewById(R.id.bill_open_feedback_cancel);

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bill_open_feedback_define : {// 定义
				String remarkStr = remark.getText().toString();
				// An empty description shows a warning and sends nothing; text made only of spaces
				// is not empty and is sent.
				if (TextUtils.isEmpty(remarkStr)) {
					DialogUtil.displayWarning(ReqFeedbackActivity.this, "系统提示", "反馈描述不能为空！", false, null);
				} else {
					// 发送数据
					TemplateData templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("Dispatchsn", billVO.getDispatchsn());
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("ProcDesc", remarkStr);

					new BillAsyncTask(templateData, this).execute();
				}

				break;
			}
			case R.id.bill_open_feedback_cancel : {// 取消
				finish();
				break;
			}
			case R.id.sys$btn_return : {// 返回键
				finish();
				break;
			}
		}
	}

	/**
	 * 发送数据AsyncTask
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		// 构造函数
		public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
			this.templateData = templateData;
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" closes the screen when the dialog button is pressed; any other status
			// leaves the screen open with the entered text still in place.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(ReqFeedbackActivity.this, "系统提示", "反馈成功！", false, new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}

				});
			} else {
				DialogUtil.displayWarning(ReqFeedbackActivity.this, "系统提示", "反馈失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... param) {
			// Only login name, dispatch number, phone and description are sent; no handler fields
			// are included.
			return new WsCaller<>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
					.invoke("request_feedback");
		}
	}
}
