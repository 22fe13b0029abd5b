/*
 * Lets the user enter a countersign advice for a bill and submit it to the "version_areasignBill"
 * web service. The bill and an isDetail flag arrive in the launching intent's "b" bundle. Confirm
 * packs the session user's login name and phone, the bill keys and the advice text into a
 * TemplateData and runs BillAsyncTask. On status "0" the shared Contans.returnOK flag becomes true
 * once the success dialog is dismissed, and on failure it becomes false. Cancel and Back read that
 * flag to decide whether to reopen the details screen before closing.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 区会签单处理类
 */
public class VersionAreaSignBillActivity extends BaseActivity implements View.OnClickListener {

	private OpeandProVO billVO;
	private EditText advice;
	private Spinner spinner;

	private boolean isDetail = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_version_copypersonyes);
		setModuleTitle("区会签", false);
		// Both extras come from the bundle stored under "b"; a launch without that bundle, or
		// without an "isDetail" value, throws here because the Boolean is cast and unboxed.
		billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		initViews();
	}

	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		advice = (EditText) findViewById(R.id.bill_version_advice_areasign);
		Button define = (Button) findViewById(R.id.bill_version_define_areasign);
		Button cancel = (Button) findViewById(R.id.bill_version_cancel_areasign);

		// 处理意见的快速定位功能
		spinner = (Spinner) findViewById(R.id.version_quickanswer_areasign);
		ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses, 
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The guard skips the "请选择" placeholder entry. Any other phrase replaces the whole
				// advice text rather than appending to it: a phrase P becomes "P；" with a
				// full-width semicolon.
				if (!"请选择".equals(spinner.getSelectedItem().toString())) {
					advice.setText(spinner.getSelectedItem().toString() + "；");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		// 取消按钮
		cancel.setOnClickListener(this);
		// 确定按钮
		define.setOnClickListener(this);
		// 返回按钮
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_version_define_areasign: // 确定
			try {
				TemplateData templateData = new TemplateData();
				// Session.currUserVO must already be set, because both the login name and the
				// mobile phone are read from it.
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("TaskId", billVO.getTaskId());
				templateData.putString("MainSn", billVO.getMainSn());
				templateData.putString("Businesscode", billVO.getBusinesscode());
				// The advice is sent as typed, even when it is empty, since nothing here checks
				// it.
				templateData.putString("ProcDesc", advice.getText().toString());
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

				// The web call runs in the background through CommonBaseAsyTask, and the outcome
				// comes back in showView.
				new BillAsyncTask(templateData,this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.bill_version_cancel_areasign: // 取消按钮处理
			// The details screen is reopened only for screens launched from it; in both cases this
			// screen then closes.
			if (isDetail) {
				returnDetail();
			}
			finish();
			break;
		case R.id.sys$btn_return: // 返回按钮处理
			if (isDetail) {
				returnDetail();
			}
			finish();
			break;
		default:
			break;
		}
	}

	// 重新打开详情页面，自动刷新数据
	private void returnDetail() {
		// Contans.returnOK is static state shared across screens. Here it is set true by the
		// success dialog and false on failure, so details are reopened only when no success has
		// been recorded.
		if (!Contans.returnOK) {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(VersionAreaSignBillActivity.this, OpeandProDetails.class);
			startActivity(intent);
			finish();
		}
	}

	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData,Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// 提示出请求结果
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(VersionAreaSignBillActivity.this, "系统提示", "区会签成功！", false,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The flag is set only when the user taps the dialog, not when the
								// response arrives.
								Contans.returnOK = true;
								VersionAreaSignBillActivity.this.finish();
							}

						});
			} else {
				Contans.returnOK = false;
				DialogUtil.displayWarning(VersionAreaSignBillActivity.this, "系统提示", "区会签失败！", false,
						null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The execute arguments are ignored; the request is built entirely from the
			// templateData captured on the UI thread.
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser() ).invoke("version_areasignBill");
			return response;
		}
	}
}
