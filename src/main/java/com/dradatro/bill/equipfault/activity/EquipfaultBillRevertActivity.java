/*
 * Lets the user submit a revert (return) request for one equipment-fault bill. onCreate loads the
 * layout, reads the bill from the "billBundle" extra and wires the buttons. The return and cancel
 * buttons close the screen. Confirm builds a TemplateData with the login name, the bill's MAINSN
 * and DISPSN, and the remark, then runs BillEquipfaultRevertAsyTask against "bnetBill_revert". On
 * status "0" the task also starts CommonActionRegisterAsyTask to register the REVERT action, then
 * shows a success dialog that closes the activity.
 */
package com.dradatro.bill.equipfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

// 回单申请
public class EquipfaultBillRevertActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Remark input, bound in initRevertView and read only when confirm is pressed.
	 */
	private EditText editTextRemark;
	private EquipfaultBillVO equipfaultBillVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_equipfault_billrevert);
		this.setModuleTitle(R.string.bill_revertBill, false);
		Bundle data = getIntent().getBundleExtra("billBundle");
		equipfaultBillVO = (EquipfaultBillVO) data.getSerializable("equipfaultBillVO");

		// Must follow setContentView, because initRevertView looks up views in that layout.
		this.initRevertView();
	}

	private void initRevertView() {
		Button backBtn = (Button) this.findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		editTextRemark = (EditText) this.findViewById(R.id.bill_equipfault_revertRemark);
		Button confirmBtn = (Button) this.findViewById(R.id.bill_equipfault_revert_define);
		confirmBtn.setOnClickListener(this);
		Button cancelBtn = (Button) this.findViewById(R.id.bill_equipfault_revert_cancel);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.sys$btn_return:
				EquipfaultBillRevertActivity.this.finish();
				break;
			case R.id.bill_equipfault_revert_define:
				// Any exception while building or starting the request is only printed. The screen
				// stays open and the user gets no message.
				try {
					TemplateData data = new TemplateData();
					data.putString("LOGINNAME", Session.currUserVO.loginName);
					if (equipfaultBillVO != null) {
						data.putString("MAINSN", equipfaultBillVO.getMainSn());
						data.putString("DISPSN", equipfaultBillVO.getDispSn());
					} else {
						data.putString("MAINSN", "");
						data.putString("DISPSN", "");
					}
					// An empty remark is sent as it is. No length or emptiness check happens here.
					String revertRemark = editTextRemark.getText().toString();
					data.putString("REMARK", revertRemark);
					//场地相关信息传“”
					data.putString("JD", "");
					data.putString("WD", "");
					BillEquipfaultRevertAsyTask task = new BillEquipfaultRevertAsyTask(data, this);
					task.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.bill_equipfault_revert_cancel:
				EquipfaultBillRevertActivity.this.finish();
				break;
		}
	}

	private class BillEquipfaultRevertAsyTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillEquipfaultRevertAsyTask(TemplateData templateData, Activity ownerActivity) {
			this.templateData = templateData;
			this.activity = ownerActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A null response shows no dialog at all, so the user is left on the form.
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// The action is registered in parallel with the success dialog. The dialog
					// does not wait for this registration.
					CommonActionRegisterAsyTask appRegistTask = new CommonActionRegisterAsyTask();
					// 0: 工单主串码 1: 动作描述 2.申请来源系统 3，区划ID
					appRegistTask.execute(new String[]{
							equipfaultBillVO.getMainSn(),
							"REVERT",
							"IDM_PDA_ANDROID_EQUIPFAULTBILL",
							equipfaultBillVO.getRegionId()
					});

					// Finishing happens only when the user dismisses the success dialog, not
					// straight after the response.
					DialogUtil.displayWarning(EquipfaultBillRevertActivity.this, "系统提示", "回单成功！", false, new View.OnClickListener() {
						public void onClick(View v) {
							EquipfaultBillRevertActivity.this.finish();
						}
					});
				} else {
					DialogUtil.displayWarning(EquipfaultBillRevertActivity.this, "系统提示", "回单失败！", false, null);
				}
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("bnetBill_revert");
			return response;
		}
	}
}
