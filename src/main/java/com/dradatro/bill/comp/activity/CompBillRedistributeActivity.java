/*
 * Lets the user choose a handling unit or post for a bill and submit a redistribution request with
 * a remark. Touching the read-only unit/post field starts a background query for candidate
 * organisations. A non-empty list opens CompBillRedistributeWindowActivity, and the chosen code,
 * name and type come back through onActivityResult into repairOperCode, repairOperName,
 * repairOperType and the field's text. The confirm button checks that the field and the remark are
 * filled, then a second task sends those values with the bill's main and dispatch numbers. On
 * success it logs the action and closes the screen once the dialog is dismissed.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParserForResultCode;
import com.dradatro.bill.comp.service.CompBillGetRedistributeOperatorParser;
import com.dradatro.bill.comp.vo.CompBillRedistributeInfoVO;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.NativeNetMap;

import java.io.Serializable;
import java.util.List;

public class CompBillRedistributeActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText					postNameET;
	private EditText					remarkET;

	/**
	 * Read from the launching intent in onCreate, and both tasks read its serial numbers, so the
	 * intent must carry it under "bundle"/"billVO".
	 */
	private CompBillVO					billVO;
	/**
	 * Stay null until the picker returns RESULT_OK. The unit/post field is not focusable and its
	 * text is set only together with these values, so the non-empty check in onClick stands in for
	 * "a choice was made".
	 */
	private String						repairOperCode;
	private String						repairOperName;
	// POST：岗位；UNIT：专业公司
	private String						repairOperType	= "POST";

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_comp_billredistribute);
		setModuleTitle(R.string.bill_redistribute, false);

		// The caller must pass a Bundle extra named "bundle" holding a serialized CompBillVO under
		// "billVO".
		Bundle bundle = getIntent().getBundleExtra("bundle");
		billVO = (CompBillVO) bundle.getSerializable("billVO");

		// 处理部门/岗位
		postNameET = (EditText) findViewById(R.id.compBill$redistribute_deal_unitOrPost);
		// Not focusable, so the keyboard cannot edit it; its text changes only when a picker
		// result arrives.
		postNameET.setFocusable(false);
		postNameET.setTextColor(getResources().getColor(R.color.view_value));
		postNameET.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN starts a query, so one tap sends one request rather than one
				// per move or up event. Returning false leaves the event to the view's normal
				// handling.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					new CompBillGetRedistributeOperatorAsyTask(
							CompBillRedistributeActivity.this)
									.execute(new String[] {});
				}
				return false;
			}

		});

		remarkET = (EditText) findViewById(R.id.compBill$redistribute_remark);

		// The shared title-bar search button is reused as the confirm button and handled in
		// onClick by its id.
		Button comfirn = (Button) findViewById(R.id.sys_search);
		comfirn.setVisibility(View.VISIBLE);
		comfirn.setBackgroundResource(R.drawable.bill_comfirn);
		comfirn.setOnClickListener(this);

		Button cancel = (Button) findViewById(R.id.sys$btn_return);
		cancel.setOnClickListener(this);

	}

	/**
	 * Asks the service for the organisations the current user may dispatch to and opens the picker
	 * with them.
	 */
	private class CompBillGetRedistributeOperatorAsyTask extends
			CommonBaseAsyTask {
		public CompBillGetRedistributeOperatorAsyTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" counts as success. Any other status shows a failure text with the
			// server's "message" appended; if no message is present, the text ends in "null".
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				@SuppressWarnings("unchecked")
				List<CompBillRedistributeInfoVO> compBillRedistributeInfoVOList = (List<CompBillRedistributeInfoVO>) resultResponse
						.getHashMap().get("compBillRedistributeInfoVOList");
				// A null or empty list shows a warning instead of opening an empty picker.
				if (compBillRedistributeInfoVOList != null
						&& compBillRedistributeInfoVOList.size() > 0) {
					Intent intent = new Intent(
							CompBillRedistributeActivity.this,
							CompBillRedistributeWindowActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("compBillRedistributeInfoVOList",
							(Serializable) compBillRedistributeInfoVOList);
					intent.putExtra("bundle", bundle);
					// This request code must equal the case in onActivityResult, or the returned
					// choice is ignored.
					startActivityForResult(intent, 14111901);
				} else {
					DialogUtil.displayWarning(CompBillRedistributeActivity.this, "系统提示",
							"获取加派组织结构为空！", false, null);
				}

			} else {
				String mesg = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(CompBillRedistributeActivity.this, "系统提示", "获取加派组织结构失败！"+mesg, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Requests both UNIT and POST entries for the logged-in user under a fixed right tag
			// and sub-factor id. The params passed by execute are not read.
			TemplateData templateData = new TemplateData();
			// 登陆人
			templateData.putString("USERID", Session.currUserVO.userId);
			// 权限标识
			templateData.putString("RIGHTTAG", "IDR_IDA_SVR_DISP_ORG");
			templateData.putString("SUBFACTORID",
					"8A8296675675CE1B196212BFA85F6935");
			// 显示专业公司、岗位
			templateData.putString("DISPLAYDATA", "UNIT,POST");

			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.userId,
					new CompBillGetRedistributeOperatorParser())
							.invoke("compBill_getQuickOrgByUser");
			return response;
		}

	}

	@Override
	public void onClick(View v) {
		// Title-bar buttons are told apart by id: return closes the screen, and search confirms
		// the redistribution.
		switch (v.getId()) {
		// 返回
		case R.id.sys$btn_return:
			finish();
			break;
		// 加派
		case R.id.sys_search:
			// 验证
			String oper = postNameET.getText().toString();
			// Validation runs in order: first the chosen unit/post, then the remark. Each failure
			// shows a warning and breaks out without sending a request. The remark becomes
			// params[0] of the redistribute task.
			if (TextUtils.isEmpty(oper)) {
				DialogUtil.displayWarning(CompBillRedistributeActivity.this, "系统提示", "请选择“处理部门/岗位”！",
						false, null);
				break;
			}
			String remark = remarkET.getText().toString();
			if (TextUtils.isEmpty(remark)) {
				DialogUtil.displayWarning(CompBillRedistributeActivity.this, "系统提示", "请填写“处理意见”！",
						false, null);
				break;
			}

			// 加派
			new CompBillRedistributeAsyTask(CompBillRedistributeActivity.this)
					.execute(new String[] { remark });
			break;
		default:
			break;
		}
	}

	private class CompBillRedistributeAsyTask extends CommonBaseAsyTask {
		public CompBillRedistributeAsyTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A null response shows nothing. Status "0" is success; otherwise the server message
			// is shown, or a fixed failure text if that message is empty.
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// 记录操作
					new CommonActionRegisterAsyTask().execute(new String[] {
							billVO.getMainSn(), "REDISTRIBUTE",
							"IDM_PDA_ANDROID_COMPBILL", ""});

					// The screen closes only after the user dismisses the success dialog, and no
					// result is set for the caller.
					DialogUtil.displayWarning(CompBillRedistributeActivity.this,
							"系统提示", "加派成功！", false, new View.OnClickListener() {
					
								@Override
								public void onClick(View view) {
									finish();
								}
							});
				} else {
					String message = (String) resultResponse.getHashMap().get("message");
					// An empty or missing server message falls back to the generic
					// redistribution-failed text.
					if (TextUtils.isEmpty(message)) {
						message = "加派失败！";
					}
					DialogUtil.displayWarning(CompBillRedistributeActivity.this, "系统提示", message, false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Remark comes from params[0]. repairOperType is "POST" until a picker result
			// overwrites it, and the IP value is the network address prefixed with "[PDA]".
			TemplateData templateData = new TemplateData();
			// 工单号
			templateData.putString("MainSn", billVO.getMainSn());
			// 派单号
			templateData.putString("DispatchSn", billVO.getDispatchSn());
			// 处理部门、岗位ID
			templateData.putString("RepairOper", repairOperCode);
			// 处理部门、岗位名称
			templateData.putString("RepairOperName", repairOperName);
			// 处理部门、岗位类型(岗位【POST】、专业公司【UNIT】)
			templateData.putString("RepairOperType", repairOperType);
			// 操作人
			templateData.putString("Operator", Session.currUserVO.userId);
			// 操作IP
			templateData.putString("IpAddress",
					"[PDA]" + NativeNetMap.getPsdnIp());
			// 处理意见
			templateData.putString("Remark", params[0]);

			// showView reads the "status" and "message" keys from the map of the response this
			// call returns.
			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.userId,
					new CommonWsResponseParserForResultCode())
							.invoke("compBill_redistribute");
			return response;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's request code is handled. A cancelled picker leaves the earlier choice
		// and the field text as they were.
		switch (requestCode) {
		case 14111901:
			if (Activity.RESULT_OK == resultCode) {
				repairOperCode = data.getStringExtra("repairOperCode");
				repairOperName = data.getStringExtra("repairOperName");
				repairOperType = data.getStringExtra("repairOperType");
				String parentName = data.getStringExtra("parentName");

				// Writes the returned values to standard output; parentName is not used anywhere
				// else.
				System.out.println("--" + "repairOperCode:" + repairOperCode
						+ ";" + "--" + "repairOperName:" + repairOperName
						+ ";" + "--" + "repairOperType:" + repairOperType
						+ ";" + "--" + "parentName:" + parentName);

				// Only the name is shown; the code and type stay in the fields for the
				// redistribute request.
				postNameET.setText(repairOperName);
			}
			break;
		default:
			break;
		}
	}

}
