/*
 * Sends a feedback remark for an open bill and, on success, records a BACKBILL action and closes.
 * onCreate reads billVO from the intent's "bundle" extra. The confirm button packs the login name,
 * the bill's main and dispatch serial numbers and the remark into a TemplateData, and the async
 * task sends it to the openBill_feedBack service. showView checks for status "0" in the response
 * map to choose between a success dialog, whose button finishes the activity, and a failure
 * warning.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 开通工单-反馈
 * 
 */
public class OpenBillFeedBackActivity extends BaseActivity implements View.OnClickListener{

	/** 反馈说明 */
	private EditText editText;

	/**
	 * 工单基本信息VO
	 */
	private OpenBillVO billVO;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);

		setContentView(R.layout.bill_openbill_feedback);
		setModuleTitle(R.string.bill_feedback, false);
		// 获取用户所点击的工单对象
		billVO = (OpenBillVO) this.getIntent().getBundleExtra("bundle").getSerializable("billVO");

		initFeedBackView();
	}

	private void initFeedBackView() {
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);

		editText = (EditText) findViewById(R.id.bill$openBill_feedBack_et_controlInfo);

		Button confirm = (Button) findViewById(R.id.bill_openBill_feedback_define);
		Button cancel = (Button) findViewById(R.id.bill_openBill_feedback_cancel);
		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_openBill_feedback_define:
			try {
				// 组装反馈参数
				TemplateData templateData = new TemplateData();
				// The serial numbers fall back to empty strings when no bill was passed; the
				// remark is sent as typed, even if it is empty.
				templateData.putString("LOGINNAME", Session.currUserVO.loginName);
				
				//获取主键ID,如果为空，传空字符串
				if(billVO!=null){
					templateData.putString("MAINSN", billVO.getMainsn());
					templateData.putString("DISPSN", billVO.getDispatchsn());
				}else{
					templateData.putString("MAINSN", "");
					templateData.putString("DISPSN", "");
				}
				
				String feedBackRemark=editText.getText().toString();
				templateData.putString("REMARK", feedBackRemark);
				// Any exception while building or starting the task is only printed, and the
				// screen stays open.
				new BillOpenFeedBackAsyncTask(templateData,this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.bill_openBill_feedback_cancel:
			this.finish();
			break;
		}
	}
	
	
	/**
	 * Task : 工单反馈
	 */
	private class BillOpenFeedBackAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData = null;
		
		public BillOpenFeedBackAsyncTask(TemplateData templateData,Activity activity) {
			this.templateData=templateData;
			this.activity=activity;
		}
		@Override
		protected BaseWsResponse service(String... param) {
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
			.invoke("openBill_feedBack");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// On success the action-register task gets the main serial number, the action
			// BACKBILL, a module id and the bill's region id. The activity closes only when the
			// user taps the success dialog; on failure it stays open so the user can retry.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				new CommonActionRegisterAsyTask().execute(billVO.getMainsn(),
						"BACKBILL", "IDM_PDA_ANDROID_BILL_OPEN",
						billVO.getRegionId());

				DialogUtil.displayWarning(OpenBillFeedBackActivity.this, "系统提示", "反馈成功！", false,
						new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								OpenBillFeedBackActivity.this.finish();
							}
						});
			} else {
				DialogUtil.displayWarning(OpenBillFeedBackActivity.this, "系统提示", "反馈失败！", false, null);
			}
		}
	}
}
