/*
 * Lets the user enter a remark and submit a scheduling request for the work order passed in by the
 * launching screen. onCreate reads the bill from the intent and wires the confirm, cancel and
 * return buttons. Confirm starts a task whose service method builds a request from the current
 * user, the remark and the bill's dispatch serial number, then calls the "smmsbill_scheduling"
 * operation and parses the reply with SmmsBillCommonParser. showView then shows a success or
 * failure dialog depending on the parsed status.
 */
package com.dradatro.bill.smms.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.smms.service.SmmsBillCommonParser;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 调度
 * 
 */
public class SmmsBillSchedulingActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText remarkET;
	/**
	 * Bill taken from the launching intent; it may be null, in which case service sends an empty
	 * dispatch serial number.
	 */
	private SmmsBillInfoVO billVO;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_smms_scheduling);
		setModuleTitle(R.string.bill_smms_scheduling, false);
		// Expects a Bundle extra named "bundle" holding a serializable "billVO", which is the
		// layout SmmsBillBI.scheduling builds.
		billVO = (SmmsBillInfoVO) this.getIntent().getBundleExtra("bundle")
				.getSerializable("billVO");
		remarkET = (EditText) this.findViewById(R.id.bill_smms_schedulingRemark);

		Button defineBtn = (Button) this
				.findViewById(R.id.bill_smms_scheduling_define);
		defineBtn.setOnClickListener(this);
		Button cancelBtn = (Button) this
				.findViewById(R.id.bill_smms_scheduling_cancel);
		cancelBtn.setOnClickListener(this);
		Button returnBtn = (Button) this.findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_smms_scheduling_define:
			// A new task is created on each click, so pressing confirm twice sends two scheduling
			// requests.
			new SmmsBillSchedulingAsyncTask(this).execute();
			break;
		case R.id.bill_smms_scheduling_cancel:
			finish();
		case R.id.sys$btn_return:
			finish();
		default:
			break;
		}
	}

	private class SmmsBillSchedulingAsyncTask extends CommonBaseAsyTask {

		public SmmsBillSchedulingAsyncTask(Activity activity) {
			// activity is the field inherited from CommonBaseAsyTask, so the base task can refer
			// to this screen.
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("USERID", Session.currUserVO.userId);
			// The remark is read from the text field when service runs, not when the task is
			// created.
			templateData.putString("REMARK", remarkET.getText().toString());
			// The repair operator, parent id and repair operator type are always sent as empty
			// strings from this screen.
			templateData.putString("REPAIROPER", "");
			templateData.putString("PARENTID", "");
			templateData.putString("REPAIROPERTYPE", "");
			// The dispatch serial number is the only bill field sent, and an empty string stands
			// in when no bill was passed.
			if (billVO != null) {
				templateData.putString("DISPATCHSN", billVO.getDispatchSn());
			} else {
				templateData.putString("DISPATCHSN", "");
			}
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new SmmsBillCommonParser());
			BaseWsResponse response = wsCaller.invoke("smmsbill_scheduling");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only a status of exactly "0" counts as success; a missing status (null) or any other
			// code shows the failure message, and comparing from the literal avoids a null
			// dereference.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(SmmsBillSchedulingActivity.this,
						"系统提示", "调度成功！", false,null);
			} else {
				DialogUtil.displayWarning(SmmsBillSchedulingActivity.this,
						"系统提示", "调度失败！", false,null);
			}
		}
	}
}
