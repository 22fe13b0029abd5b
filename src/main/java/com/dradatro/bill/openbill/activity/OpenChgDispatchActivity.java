/*
 * Reassigns an open bill to a handler post or user with a reason, sending the request to the
 * "open_chgDispBill" web service. onCreate reads the bill and the list of reasons from the
 * launching intent's bundle "b" and fills the reason spinner. Tapping the handler field opens
 * TreeActivity, whose answer onActivityResult splits into operName, operId and operType. The
 * confirm button checks these and the reason, then runs BillAsyncTask, whose showView sets the
 * shared Contans.returnOK flag. returnDetail reads that flag to decide whether to reopen
 * OpenBillDetails.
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
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 转派
 * 
 */
public class OpenChgDispatchActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Passed in by the caller; only its dispatch serial number goes into the request.
	 */
	private OpenBillVO billVO;
	private List<ItemInfoVO> chgCodeList;

	private EditText remark;
	private Spinner chgCourseSP;
	private EditText repairOperET;

	/**
	 * These three are filled only by onActivityResult and stay empty until a handler is picked,
	 * which the confirm check relies on.
	 */
	private String operId = "";
	private String operName = "";
	private String operType = "";
	private String repairOperStr;
	private List<OrgVO> orgList;
	/**
	 * Rebuilt on every tap of the handler field, so each picker session starts from the current
	 * user's network node.
	 */
	private Node root = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_chgdispatch);
		setModuleTitle(R.string.bill_chgDispatch, false);
		// The launching intent must carry a bundle under key "b" holding "billVO" and
		// "chgCodeList", or startup fails here.
		billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		chgCodeList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("chgCodeList");
		initViews();
	}

	private void initViews() {
		Button back = (Button) this.findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);

		TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
		title.setText("转派");
		this.chgCourseSP = (Spinner) findViewById(R.id.bill_open_chgdispatch_chgCource);
		this.remark = (EditText) findViewById(R.id.bill_open_chgdispatch_remark);

		List<KeyValue<String, String>> codeList = new ArrayList<KeyValue<String, String>>();
		// Position 0 is a placeholder with an empty key; onClick rejects an empty key, so the user
		// must choose a real reason.
		codeList.add(new KeyValue<String, String>("", "请选择"));
		for (ItemInfoVO vo : chgCodeList) {
			codeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
		}
		new SpinnerCreater<String>(this, this.chgCourseSP, codeList);

		this.repairOperET = (EditText) this.findViewById(R.id.bill_open_chgdispatch_repairOper);
		this.repairOperET.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Contans con = new Contans();
				HashMap<String, String> nativeMap = con.nativeMap;
				// The root's label is looked up in the Contans nativeMap by the user's native
				// network id, which also serves as the node id.
				root = new Node(nativeMap.get(Session.currUserVO.nativeNetId), Session.currUserVO.nativeNetId);
				
				root.setIcon(R.drawable.sys_tree_folder);
				root.setCheckBox(false);
				root.setGetchildren(false);
				root.setLeaf(false);

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				if (root != null) {
					bundle.putSerializable("node", root);
					bundle.putSerializable("businessCode", "IDB_SVR_TEL97");
					bundle.putSerializable("orgId", Session.currUserVO.nativeNetId);

					bundle.putSerializable("treeId", "IDT_SVR_COMMON_ORG_TREE");
					bundle.putSerializable("rightTag", "IDR_IDA_SVR_DISP_ORG"); // 权限标识

					bundle.putSerializable("orgList", (Serializable) orgList);
					bundle.putSerializable("actionForward", "openChgDispatch");
					bundle.putSerializable("selectType", "post$user");
					bundle.putSerializable("onlyOne", true);

					intent.putExtra("bundle", bundle);
					intent.setClass(OpenChgDispatchActivity.this, TreeActivity.class);

					// Request code 114 is matched in onActivityResult to recognise the picker's
					// answer.
					startActivityForResult(intent, 114);
				}
			}
		});

		Button define = (Button) this.findViewById(R.id.bill_open_chgdispatch_define);
		Button cancel = (Button) this.findViewById(R.id.bill_open_chgdispatch_cancel);

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The reset happens inside this branch, so a cancelled picker keeps the previous
		// selection.
		if (resultCode == RESULT_OK && requestCode == 114) {
			operName = "";
			operId = "";
			operType = "";
			// The picker returns one string of the form name;id;type, e.g. "Team A;1001;T" gives
			// operName "Team A", operId "1001" and operType "T".
			repairOperStr = (String) data.getSerializableExtra("orgName$Id$type");
			if (repairOperStr != null) {
				String[] str = repairOperStr.split(";");
				if (str != null) {
					repairOperET.setText(str[0]);
					operId = str[1];
					operType = str[2];
					operName = str[0];
				}
			}
			// When no string came back, operName is still empty here, so this clears the field.
			repairOperET.setText(operName);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_open_chgdispatch_define:
			try {
				if (TextUtils.isEmpty(operName) || TextUtils.isEmpty(operId) || TextUtils.isEmpty(operType)) {
					DialogUtil.displayWarning(this, "系统提示", "请选择处理岗位或人员！", false, null);
					return;
				}

				// The selected spinner item is a KeyValue, so the placeholder yields an empty key
				// and the warning below.
				String procCode = ((KeyValue<String, String>) this.chgCourseSP.getSelectedItem()).getKey();
				if (TextUtils.isEmpty(procCode)) {
					DialogUtil.displayWarning(this, "系统提示", "请选择转派原因！", false, null);
					return;
				}

				// TemplateData collects the request fields; the remark may be empty, since it is
				// the only field not checked.
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("Dispatchsn", billVO.getDispatchsn());
				templateData.putString("ProcCode", procCode);
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
				templateData.putString("RepairOper", operId);
				templateData.putString("RepairOperType", operType);
				templateData.putString("RepairOperName", operName);
				templateData.putString("ProcDesc", this.remark.getText().toString());

				// The web call runs in the task; the result is shown later by showView.
				new BillAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.bill_open_chgdispatch_cancel:
			returnDetail();
			break;

		case R.id.sys$btn_return:
			returnDetail();
			break;
		}
	}

	private void returnDetail() {
		// After a successful reassignment the flag is true and nothing happens; otherwise the
		// detail screen is reopened with the same bill.
		if (!Contans.returnOK) {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);

			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(OpenChgDispatchActivity.this, OpenBillDetails.class);

			startActivity(intent);
			this.finish();
		}

	}

	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		public void showView(BaseWsResponse resultResponse) {
			// A status of "0" in the parsed response means success; any other value, including a
			// missing one, takes the failure branch.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(OpenChgDispatchActivity.this, "系统提示", "转派操作成功！", false,
						new View.OnClickListener() {
							public void onClick(View v) {
								// The flag is set only when the user dismisses the success dialog,
								// just before this screen closes.
								Contans.returnOK = true;
								OpenChgDispatchActivity.this.finish();
							}
						});
			} else {
				// Clearing the flag on failure makes a later cancel or back reopen the detail
				// screen.
				Contans.returnOK = false;

				String message = (String) resultResponse.getHashMap().get("message");
				// A null or empty message is turned into "" so the text is not followed by "null".
				if (TextUtils.isEmpty(message)) {
					message = "";
				}
				DialogUtil.displayWarning(OpenChgDispatchActivity.this, "系统提示", "转派操作失败！" + message, false, null);
			}
		}

		protected BaseWsResponse service(String... params) {
			// Calls the "open_chgDispBill" operation as the current user with the collected
			// fields, parsed by CommonWsResponseParser.
			BaseWsResponse resultResponse = new WsCaller<>(this.templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("open_chgDispBill");
			return resultResponse;
		}
	}
}
