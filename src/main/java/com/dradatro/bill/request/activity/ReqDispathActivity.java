/*
 * Lets the user assign a request bill to one handler chosen from a spinner. The bill and the list
 * of candidate handlers arrive in the "b" bundle extra, and the spinner lists each candidate's org
 * id and name after a blank placeholder. The confirm button sends the chosen id and name, with the
 * bill's dispatch number and the remark, to the comp_dispatch operation. On success the dialog
 * sets both the local isOK flag and the static Contans.returnOK flag and finishes; on failure,
 * cancel or back, disOK reopens RequestBillDetail with the same bill.
 */
package com.dradatro.bill.request.activity;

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
import com.dradatro.bill.request.vo.RequestBillVO;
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
 * @ClassName: ReqDispathActivity
 * @see 工单业务 - 指派
 */
public class ReqDispathActivity extends BaseActivity implements OnClickListener {

	private Spinner repairOperSpinner;//处理人
	private EditText remark;//处理意见

	/**
	 * Candidate handlers from the launching intent; the list must not be null, since initViews
	 * iterates it without a check.
	 */
	private List<DispUserVO> dispUserList;

	private RequestBillVO billVO;

	/**
	 * Set true only in the success dialog; disOK reads it to choose between finishing and
	 * reopening the detail screen.
	 */
	private boolean isOK = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_comp_dispatch);
		setModuleTitle(R.string.bill_dispatch, false);

		billVO = (RequestBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");//工单对象
		dispUserList = (List<DispUserVO>) this.getIntent().getBundleExtra("b").getSerializable("dispUserList");//用户列表
		initViews();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("指派");

		remark = (EditText) findViewById(R.id.bill_comp_dispatch_remark);
		repairOperSpinner = (Spinner) findViewById(R.id.bill_comp_dispatch_repairOper);

		List<KeyValue<String, String>> types = new ArrayList<KeyValue<String, String>>();
		// The placeholder has an empty key, so leaving it selected fails the check in onClick and
		// shows the warning.
		types.add(new KeyValue<String, String>("", "请选择"));
		for (DispUserVO tmp : dispUserList) {
			// Each entry pairs the candidate's org id, sent as RepairOper, with its org name, sent
			// as RepairOperName.
			types.add(new KeyValue<String, String>(tmp.getOrgId(), tmp.getOrgName()));
		}
		SpinnerCreater<String> agreegateNameCreater = new SpinnerCreater<String>(this, repairOperSpinner, types);

		Button define = (Button) findViewById(R.id.bill_comp_dispatch_define);
		Button cancel = (Button) findViewById(R.id.bill_comp_dispatch_cancel);

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bill_comp_dispatch_define : {// 定义
				try {
					// The cast assumes the spinner still holds the KeyValue list built in
					// initViews.
					String repairOper = ((KeyValue<String, String>) repairOperSpinner.getSelectedItem())
							.getKey();
					String repairOperName = ((KeyValue<String, String>) repairOperSpinner.getSelectedItem())
							.getValue();

					// 判断选择人员是否为空
					if (!TextUtils.isEmpty(repairOper) && !TextUtils.isEmpty(repairOperName)) {

						TemplateData templateData = new TemplateData();
						templateData.putString("LoginName", Session.currUserVO.loginName);
						templateData.putString("Dispatchsn", billVO.getDispatchsn());
						templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
						templateData.putString("RepairOper", repairOper);
						templateData.putString("RepairOperName", repairOperName);
						templateData.putString("ProcDesc", remark.getText().toString());

						new BillAsyncTask(templateData, this).execute();
					} else {
						DialogUtil.displayWarning(ReqDispathActivity.this, "系统提示", "请选择处理人员！", false, null);
					}
				} catch (Exception e) {
					// Any exception while reading the selection or building the request is only
					// printed, so the screen stays open with no message.
					e.printStackTrace();
				}
				break;
			}
			case R.id.bill_comp_dispatch_cancel : {// 取消
				disOK();
				break;
			}
			case R.id.sys$btn_return : {// 返回键
				disOK();
				break;
			}
		}
	}

	private void disOK() {
		// While isOK is false, leaving starts RequestBillDetail with the unchanged bill, passed as
		// "billVO" inside a "billBundle" extra, and then closes this screen.
		if (isOK) {
			finish();
		} else {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);// 需要传回的对象

			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(ReqDispathActivity.this, RequestBillDetail.class);
			startActivity(intent);// 直接进行页面切换，跳过startActivityForResult这个环节
			finish();
		}
	}

	/**
	 * 发送数据AsyncTask
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData = null;

		// 构造函数
		public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
			this.templateData = templateData;
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(ReqDispathActivity.this, "系统提示", "指派操作成功！", false, new OnClickListener() {
					@Override
					public void onClick(View v) {
						isOK = true;
						Contans.returnOK = true;
						finish();
					}

				});
			} else {
				// Resetting isOK here makes the failure dialog's button route through disOK back
				// to RequestBillDetail.
				isOK = false;
				// An empty or missing message becomes "", so the failure text is just the fixed
				// prefix.
				String mesString = (String) resultResponse.getHashMap().get("message");
				if (TextUtils.isEmpty(mesString))
					mesString = "";
				DialogUtil.displayWarning(ReqDispathActivity.this, "系统提示", "指派操作失败！" + mesString, false, new OnClickListener() {
					@Override
					public void onClick(View v) {
						disOK();
					}
				});
			}
		}

		@Override
		protected BaseWsResponse service(String... param) {
			return new WsCaller<>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
					.invoke("comp_dispatch");
		}
	}
}
