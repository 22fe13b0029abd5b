/*
 * Reassigns an arrears bill to a node chosen from an organisation tree. The target field stays
 * disabled, showing a loading message, until OrgBO reports that the tree for the current user has
 * loaded. Choosing a node in TreeDialog stores its id, type and name in fields. Confirm starts
 * ArrearsBillChangeAsyTask, which sends those values with the bill ids, user id, IP and remark to
 * "arrears_changeBill". On status "0" it logs a "CHGDISP" action, and dismissing the success
 * dialog returns RESULT_OK to the caller.
 */
package com.dradatro.bill.arrears.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgBO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.TreeDialog;
import com.dradatro.utils.NativeNetMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 转派
 *
 */
public class ArrearsBillChangeActivity extends BaseActivity implements OnClickListener {
	
	private ArrearsBillInfoVO billVO;
	
	private EditText changeOpraET;
	
	private EditText remark;
	
	/**
	 * changeOpraId, changeOpraType and changeOpraName are set only in the tree dialog's onConfirm
	 * and stay null until a node is chosen.
	 */
	private String changeOpraId;
	
	private String changeOpraType;
	
	private String	changeOpraName;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_arrears_change);
		setModuleTitle(R.string.bill_change, false);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		billVO = (ArrearsBillInfoVO) bundle.getSerializable("billVO");

		changeOpraET = (EditText) findViewById(R.id.bill_arrears_changeOpra);
		// 设置成不可用状态，在组织机构树加载完成之后设置成可用状态
		changeOpraET.setFocusable(false);
		// onInitComplte restores clickable and enabled but not focusable, so the field takes its
		// value from the tree dialog rather than from typing.
		changeOpraET.setClickable(false);
		changeOpraET.setEnabled(false);
		changeOpraET.setText("正在加载数据，请稍后...");
		
		// The current user id is the argument for loading the "orgTree" data shown in the dialog.
		String[] args = { Session.currUserVO.userId };
		List<String> nodeShowList = new ArrayList<String>();
		nodeShowList.add("");
		TreeDialog treeDialog = new TreeDialog(this, changeOpraET, "orgTree", args, null) {
			@Override
			public void onConfirm(List<TreeNodeVO> itemListSelected) {
				// Only the first selected node is used; any others are ignored.
				TreeNodeVO treeNodeVO = itemListSelected.get(0);
				changeOpraET.setText(treeNodeVO.name);

				changeOpraId = treeNodeVO.id;
				changeOpraType = treeNodeVO.type;
				// Reading the name back from the field gives the same value as treeNodeVO.name
				// just written.
				changeOpraName = changeOpraET.getText().toString();
			}
		};
		// 组织机构树加载完成之后设置成可用状态
		new OrgBO(this){
			@Override
			public void onInitComplte() { // 组织机构树加载完成
				changeOpraET.setClickable(true);
				changeOpraET.setEnabled(true);
				changeOpraET.setText("");
			}
		}.init(Session.currUserVO.userId);
		// This title is set after OrgBO.init is called, so it is in place before the user can open
		// the dialog through the enabled field.
		treeDialog.setTitle("组织结构");
		
		remark = (EditText) findViewById(R.id.bill_arrears_changeRemark);			

		// 确认
		Button defineBtn = (Button) findViewById(R.id.bill_arrears_change_define);
		defineBtn.setOnClickListener(this);
		// 取消
		Button cancelBtn = (Button) findViewById(R.id.bill_arrears_change_cancel);
		cancelBtn.setOnClickListener(this);
		// 返回
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_arrears_change_define: // 转派
			// A new task is created on each confirm; no target or remark check runs before
			// sending.
			ArrearsBillChangeAsyTask asyTask = new ArrearsBillChangeAsyTask(this);
			asyTask.execute();

			break;
		case R.id.bill_arrears_change_cancel: // 取消
			finish();
			break;
		case R.id.sys$btn_return: // 返回按钮
			finish();
			break;
		}
	}


	/**
	 * 转派操作，异步类
	 *
	 */
	private class ArrearsBillChangeAsyTask extends CommonBaseAsyTask {
		public ArrearsBillChangeAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			super.showView(resultResponse);
			// Same convention as booking: only the string "0" in "status" is success, otherwise
			// "message" is shown after the failure text.
			HashMap<String, String> hashMap = (HashMap)resultResponse.getHashMap();
			String status = hashMap.get("status");

			if ("0".equals(status)) {
				new CommonActionRegisterAsyTask().execute(billVO != null ? billVO.getMainSn() : "", "CHGDISP", "IDM_PDA_ANDROID_ARREARS_CHANGE", "");
				// Returning RESULT_OK with the original intent happens only when the user
				// dismisses this dialog, then the screen closes.
				DialogUtil.displayWarning(ArrearsBillChangeActivity.this, "系统提示", "转派成功！", false, new OnClickListener() {
					@Override
					public void onClick(View view) {
						// 返回结果
						setResult(Activity.RESULT_OK, getIntent());
						
						finish();
					}
				});
			} else {
				String message = hashMap.get("message");
				DialogUtil.displayWarning(ArrearsBillChangeActivity.this, "系统提示", "转派失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {

			TemplateData templateData = new TemplateData();
			// Without a bill, both MainSn and DispatchSn are sent as empty strings.
			if (billVO != null) {
				templateData.putString("MainSn", billVO.getMainSn());// 主流水号
				templateData.putString("DispatchSn", billVO.getDispatchSn());// 当前处理环节号
			} else {
				templateData.putString("MainSn", "");
				templateData.putString("DispatchSn", "");
			}
			System.out.println("----changeOpraId:"+changeOpraId);
			System.out.println("----changeOpraType:"+changeOpraType);
			System.out.println("----changeOpraName:"+changeOpraName);
			// These three values come from the last tree selection and are sent as they are, null
			// if no node was chosen.
			templateData.putString("RepairOper", changeOpraId);// 转派对象ID
			templateData.putString("RepairOperType", changeOpraType);// 转派类型
			templateData.putString("RepairOperName", changeOpraName);// 转派对象名称
			templateData.putString("Operator", Session.currUserVO.userId);// 工号
			templateData.putString("IpAddress", "[PDA]"+NativeNetMap.getPsdnIp());// IP地址
			templateData.putString("Remark", remark.getText().toString());// 转派处理事宜

			WsCaller<?> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
			// Blocks until the web service replies; the response goes to showView through the base
			// task.
			BaseWsResponse response = wsCaller.invoke("arrears_changeBill");
			return response;
		}
	}

}
