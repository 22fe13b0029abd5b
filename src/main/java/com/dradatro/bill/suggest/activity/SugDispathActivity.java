/*
 * Lets the user assign a suggestion bill to one of the dispatch users supplied by the caller.
 * onCreate reads billVO and dispUserList from the "b" bundle extra. initViews fills a spinner with
 * a placeholder followed by one entry per user. Confirm sends the selected key and name with the
 * remark through the "comp_dispatch" call. Success sets isOK and Contans.returnOK and finishes;
 * cancel and return use disOK to reopen SugBillDetail unless isOK is set.
 */
package com.dradatro.bill.suggest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class SugDispathActivity extends BaseActivity implements
		OnClickListener {
	private SugBillVO billVO;
	/**
	 * Supplied by the launching screen. Each entry becomes one spinner option, keyed by its org id
	 * and labelled with its org name.
	 */
	private List<DispUserVO> dispUserList;
	private EditText remark;
	private Spinner repairOperSpinner;
	private boolean isOK = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_comp_dispatch);
		setModuleTitle(R.string.bill_dispatch, false);
		billVO = (SugBillVO) this.getIntent().getBundleExtra("b")
				.getSerializable("billVO");
		dispUserList = (List<DispUserVO>) this.getIntent().getBundleExtra("b")
				.getSerializable("dispUserList");
		initViews();
	}

	private void initViews() {
		Button returnbtn = (Button) this.findViewById(R.id.sys$btn_return);
		returnbtn.setOnClickListener(this);
		TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
		title.setText("指派");
		remark = (EditText) this.findViewById(R.id.bill_comp_dispatch_remark);
		repairOperSpinner = (Spinner) this
				.findViewById(R.id.bill_comp_dispatch_repairOper);
		List<KeyValue<String, String>> repairOperList = new ArrayList<KeyValue<String, String>>();
		// The placeholder has an empty key, so the check in onClick blocks sending while it is
		// selected.
		repairOperList.add(new KeyValue<String, String>("", "请选择"));
		for (DispUserVO disp : dispUserList) {
			repairOperList.add(new KeyValue<String, String>(disp.getOrgId(), disp.getOrgName()));
		}
		new SpinnerCreater<KeyValue<String, String>>(this, repairOperSpinner, repairOperList);
		Button define = (Button) this.findViewById(R.id.bill_comp_dispatch_define);
		Button cancel = (Button) this.findViewById(R.id.bill_comp_dispatch_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_comp_dispatch_define:
			try {
				// The selected item is a KeyValue: its key is sent as RepairOper and its value as
				// RepairOperName.
				String repairOper = ((KeyValue<String, String>) repairOperSpinner.getSelectedItem()).getKey();
				String repairOperName = ((KeyValue<String, String>) repairOperSpinner.getSelectedItem()).getValue();

				if (TextUtils.isEmpty(repairOper) || TextUtils.isEmpty(repairOperName)){
					DialogUtil.displayWarning(this,"系统提示","请选择处理人员！",false,null);
					break;
				}

				// Same fields as the reassignment request except that no OperType is sent, since
				// the spinner holds a single id per entry.
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName",Session.currUserVO.loginName);
				templateData.putString("Dispatchsn",billVO.getDispatchsn());
				templateData.putString("MobilePhone",Session.currUserVO.mobilePhone);

				templateData.putString("RepairOper", repairOper);
				templateData.putString("RepairOperName",repairOperName);
				templateData.putString("ProcDesc", remark.getText().toString());
				new BillAsyncTask(templateData, this).execute();
			}catch (Exception e){
				// Exceptions while building the request are only printed; no dialog appears.
				e.printStackTrace();
			}

			break;
		case R.id.bill_comp_dispatch_cancel:
			disOK();
			break;
		case R.id.sys$btn_return:
			disOK();
			break;
		}
	}

	/**
	 * 指派操作返回
	 * 
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {
		/**
		 * Built by onClick and read by service to make the call.
		 */
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" means success. The dialog's button then sets isOK and the static
			// Contans.returnOK before finishing.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(
						SugDispathActivity.this,
						"系统提示",
						"指派操作成功！",
						false,
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								isOK = true;
								Contans.returnOK = true;
								SugDispathActivity.this.finish();
							}
						});
			} else {
				// A null or empty server message is replaced by "", so the failure text still
				// reads cleanly.
				String message = (String) resultResponse.getHashMap().get(
						"message");
				if (TextUtils.isEmpty(message))
					message = "";
				DialogUtil.displayWarning(
						SugDispathActivity.this,
						"系统提示",
						"指派操作失败！" + message,
						false,
						null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			WsCaller<CommonWsResponseParser> wsCaller = new WsCaller<CommonWsResponseParser>(
					templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
			// CommonWsResponseParser supplies the "status" and "message" entries that showView
			// reads.
			BaseWsResponse response = wsCaller.invoke("comp_dispatch");
			return response;
		}

	}

	/**
	 * After a success, just finish. Otherwise reopen SugBillDetail with the bill under "billVO" in
	 * "billBundle", then finish.
	 */
	private void disOK() {
		if (isOK) {
			this.finish();
		} else {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(SugDispathActivity.this, SugBillDetail.class);
			startActivity(intent);
			this.finish();
		}
	}

}
