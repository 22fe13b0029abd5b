/*
 * Submits one job bill either as accepted or as turned back to unaccepted, and the "title" extra
 * picks which: "accept" gives the accept wording and the job_distillBill call, and any other value
 * gives the job_unDistillBill call. onCreate reads the extras, sets the header and starts
 * AcceptBillAsyTask at once, with no confirmation step. The task's service method sends login
 * name, task id and mobile phone, and its showView reports the outcome in a dialog. The shared
 * flag Contans.jobAcceptOK is cleared when the task is built and is set to true only when the user
 * dismisses the success dialog, just before the screen closes.
 */
package com.dradatro.bill.job.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 功能：提单和转未提单界面view <br/>
 */

public class AcceptBillActivity extends BaseActivity implements View.OnClickListener{

	private JobBillVO billVO;
	private boolean isDetail;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bill_job_acceptbill);

		// All three values come from the bundle extra "b"; isDetail is unboxed from Boolean, so a
		// missing "isDetail" entry throws here.
		isDetail =(Boolean)getIntent().getBundleExtra("b").getSerializable("isDetail");
		billVO = (JobBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		title = (String) getIntent().getBundleExtra("b").getSerializable("title");

		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		backBut.setOnClickListener(this);
		
		TextView titleTV = (TextView) findViewById(R.id.sys$tv_title);
		if ("accept".equals(title)) {
			titleTV.setText("提单");
		}else{
			titleTV.setText("转未提单");
		}

		new AcceptBillAsyTask(billVO, AcceptBillActivity.this).execute();

	}

	/**
	 * 提单和转未提单Task
	 */
	private class AcceptBillAsyTask extends CommonBaseAsyTask {

		private JobBillVO billVO;

		public AcceptBillAsyTask(JobBillVO billVO, Activity context) {
			super();
			this.billVO = billVO;
			this.activity = context;
			// Clearing the flag at construction means it can only read true after this submission
			// succeeded and the user confirmed the success dialog.
			Contans.jobAcceptOK = false;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message;
			if ("accept".equals(title)) {
				message = "提单";
			}else{
				message = "转未提单";
			}
			// Only a status of "0" counts as success; any other status, or none, takes the failure
			// branch and keeps the flag false.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(activity, "系统提示", message+"成功！", false,
						new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								Contans.jobAcceptOK = true;
								AcceptBillActivity.this.finish();
							}
		        });
			} else {
				DialogUtil.displayWarning(activity, "系统提示", message+"失败！", false, null);
				Contans.jobAcceptOK = false;
			}
			
		}

		@Override
		protected BaseWsResponse service(String... params) {
			String interCode = "";
			// This repeats the title test from onCreate, so the header, the dialog wording and the
			// service code always match.
			if ("accept".equals(title)) {
				interCode = "job_distillBill";
			}else{
				interCode = "job_unDistillBill";
			}

			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName); // 账号
			templateData.putString("DeptTaskId", billVO.getTaskId()); // 工单Id
			templateData.putString("MobilePhone", Session.currUserVO.mobilePhone); // 移动电话

			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
			BaseWsResponse response = wsCaller.invoke(interCode);

			return response;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sys$btn_return: // 头部返回按钮
				AcceptBillActivity.this.finish();
				break ;
			default:
				break ;
		}
		
	}

}
