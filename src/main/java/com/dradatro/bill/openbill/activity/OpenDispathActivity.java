/*
 * Assigns an open bill to a handler chosen from a list, with a reason, through the "open_dispatch"
 * web service. onCreate reads the bill, the candidate handlers and the reasons from the launching
 * intent's bundle "b" and builds two spinners, each starting with an empty-key placeholder. The
 * confirm button validates both choices, then runs BillAsyncTask, whose success dialog sets the
 * shared Contans.returnOK flag and closes the screen. Cancel and back call returnDetail, which
 * reopens OpenBillDetails only while that flag is false, and then finish this screen.
 */
package com.dradatro.bill.openbill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 指派
 * 
 */
public class OpenDispathActivity extends BaseActivity implements View.OnClickListener {
	private OpenBillVO billVO;

	/**
	 * Source of the handler spinner: each entry uses the org id as key and the org name as label.
	 */
	private List<DispUserVO> dispUserList;
	private List<ItemInfoVO> procCodeList;

	private EditText remark;
	private Spinner procCodeSpinner;
	private Spinner repairOperSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_cusfault_dispatch);
		setModuleTitle(R.string.bill_dispatch, false);
		// The launching intent must carry bundle "b" with "billVO", "dispUserList" and
		// "procCodeList"; both lists are iterated in initViews.
		this.billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		this.dispUserList = (List<DispUserVO>) getIntent().getBundleExtra("b").getSerializable("dispUserList");
		this.procCodeList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("procCodeList");
		initViews();
	}

	private void initViews() {
		Button back = (Button) this.findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);

		TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
		title.setText("指派");

		this.remark = (EditText) findViewById(R.id.bill_cusfault_dispatch_remark);
		this.procCodeSpinner = (Spinner) findViewById(R.id.bill_cusfault_dispatch_procCode);
		this.repairOperSpinner = (Spinner) findViewById(R.id.bill_cusfault_dispatch_repairOper);

		List<KeyValue<String, String>> procCodeLists = new ArrayList<KeyValue<String, String>>();
		List<KeyValue<String, String>> repairOperList = new ArrayList<KeyValue<String, String>>();

		// Empty-key placeholder at position 0, rejected by the check in onClick.
		repairOperList.add(new KeyValue<String, String>("", "请选择"));
		for (DispUserVO vo : this.dispUserList) {
			repairOperList.add(new KeyValue<String, String>(vo.getOrgId(), vo.getOrgName()));
		}

		procCodeLists.add(new KeyValue<String, String>("", "请选择"));
		for (ItemInfoVO vo : this.procCodeList) {
			procCodeLists.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
		}

		new SpinnerCreater<String>(this, procCodeSpinner, procCodeLists);
		new SpinnerCreater<String>(this, repairOperSpinner, repairOperList);

		Button define = (Button) this.findViewById(R.id.bill_cusfault_dispatch_define);
		Button cancel = (Button) this.findViewById(R.id.bill_cusfault_dispatch_cancel);

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_cusfault_dispatch_define:
			try {
				// Key and label come from the same selected entry, so id and name always match.
				String repairOper = ((KeyValue<String, String>) this.repairOperSpinner.getSelectedItem()).getKey();
				String repairOperName = ((KeyValue<String, String>) this.repairOperSpinner.getSelectedItem())
						.getValue();
				String procCode = ((KeyValue<String, String>) this.procCodeSpinner.getSelectedItem()).getKey();
				
				
				// The reason is checked before the handler, so with neither chosen only the reason
				// warning appears.
				if (TextUtils.isEmpty(procCode)) {
					DialogUtil.displayWarning(this, "系统提示", "请选择指派原因！", false, null);
					return;
				}
				
				if (TextUtils.isEmpty(repairOper) || TextUtils.isEmpty(repairOperName)) {
					DialogUtil.displayWarning(this, "系统提示", "请选择处理人员！", false, null);
					return;
				}

				// Unlike the reassignment request, no handler type is sent.
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("Dispatchsn", billVO.getDispatchsn());

				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
				templateData.putString("ProcCode", procCode);
				templateData.putString("RepairOper", repairOper);
				templateData.putString("RepairOperName", repairOperName);
				templateData.putString("ProcDesc", this.remark.getText().toString());
				
				
				// The call runs in the task; its result is shown by showView.
				new BillAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.bill_cusfault_dispatch_cancel:
			returnDetail();
			// returnDetail does not close this screen, so each exit path finishes it here.
			this.finish();
			break;

		case R.id.sys$btn_return:
			returnDetail();
			this.finish();
			break;
		}
	}

	private void returnDetail() {
		// The flag is set true only by the success dialog; the failure branch below leaves it as
		// it was.
		if (!Contans.returnOK) {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);

			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(OpenDispathActivity.this, OpenBillDetails.class);

			startActivity(intent);
		}
	}

	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		public void showView(BaseWsResponse resultResponse) {
			// Status "0" means success; any other or missing status shows the failure dialog.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(OpenDispathActivity.this, "系统提示", "指派操作成功！", false,
						new View.OnClickListener() {
							public void onClick(View v) {
								// Set before finishing so that a later returnDetail does not
								// reopen the detail screen.
								Contans.returnOK = true;
								OpenDispathActivity.this.finish();
							}
						});
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				// Avoids appending "null" when the response has no message.
				if(TextUtils.isEmpty(message)){
					message = "";
				}
				DialogUtil.displayWarning(OpenDispathActivity.this, "系统提示", "指派操作失败！"+message, false, null);
			}
		}

		protected BaseWsResponse service(String... params) {
			// Calls the "open_dispatch" operation as the current user, parsed by
			// CommonWsResponseParser.
			BaseWsResponse resultResponse = new WsCaller<>(this.templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("open_dispatch");
			return resultResponse;
		}
	}
}
