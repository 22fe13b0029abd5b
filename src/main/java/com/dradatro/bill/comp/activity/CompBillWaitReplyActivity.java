/*
 * Lets the user put a complaint bill into the wait-for-reply state with a required description.
 * onCreate reads the bill passed in by the caller, turns the shared search button into a confirm
 * button and routes both buttons to onClick, where return simply finishes. Confirm runs the inner
 * task: service sends the bill's MainSn, the session user, the device IP and the description to
 * the "compBill_waitReply" call. showView then reads "status" from the reply; on success it starts
 * CommonActionRegisterAsyTask with the bill's MainSn and "WAITREPLY" and closes the screen once
 * the user dismisses the dialog, otherwise it shows the server's message.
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

public class CompBillWaitReplyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read once in onCreate and used by both the request and the action registration.
	 */
	private CompBillVO billVO;
	private EditText describeET;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_comp_billwaitreply);
		setModuleTitle(R.string.bill_waitReply, false);

		// The starting intent must carry a bundle extra "bundle" holding a serializable "billVO";
		// without the bundle this line throws, and the request later needs billVO for its MainSn.
		Bundle b = getIntent().getBundleExtra("bundle");
		billVO = (CompBillVO) b.getSerializable("billVO");
		describeET = (EditText) findViewById(R.id.compBill$bill_describe);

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
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.sys_search:
			// 文本框为空检测
			String describe = describeET.getText().toString();
			// TextUtils.isEmpty treats only an empty string as empty, so text made of spaces alone
			// passes and is sent as the remark.
			if (TextUtils.isEmpty(describe)) {
				DialogUtil.displayWarning(this, "系统提示", "请填写“描述”信息！", false, null);
			} else {
				// The description becomes params[0] in service.
				new CompBillWaitReplyAsyTask(this).execute(describe);
			}
			break;
		default:
			break;
		}

	}

	/** 异步任务，提交待回复 */
	private class CompBillWaitReplyAsyTask extends CommonBaseAsyTask {

		public CompBillWaitReplyAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A null response leaves the screen unchanged and shows no dialog.
			if (resultResponse != null) {
				// Only the exact string "0" under "status" counts as success; any other value or a
				// missing key falls to the error branch.
				if ("0".equals(resultResponse.getHashMap().get("status"))) {

					// 操作编码的方式登记
					new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "WAITREPLY",
							"IDM_PDA_ANDROID_COMPBILL", "");

					// The activity closes only when the user dismisses this dialog, not as soon as
					// the request succeeds.
					DialogUtil.displayWarning(CompBillWaitReplyActivity.this, "系统提示", "待回复成功！", false,
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									CompBillWaitReplyActivity.this.finish();
								}
							});

				} else {
					String message = (String) resultResponse.getHashMap().get("message");
					if (TextUtils.isEmpty(message)) {
						// Fallback when the reply carries no message or an empty one.
						message = "反回复失败！";
					}

					DialogUtil.displayWarning(CompBillWaitReplyActivity.this, "系统提示", message, false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {

			TemplateData templateData = new TemplateData();
			templateData.putString("MainSn", billVO.getMainSn());
			templateData.putString("Operator", Session.currUserVO.userId);
			templateData.putString("IpAddress", "[PDA]" + NativeNetMap.getPsdnIp());
			templateData.putString("Remark", params[0]);

			BaseWsResponse baseWsResponse = new WsCaller<>(templateData, Session.currUserVO.userId,
					new CommonWsResponseParserForResultCode()).invoke("compBill_waitReply");

			return baseWsResponse;
		}
	}
}
