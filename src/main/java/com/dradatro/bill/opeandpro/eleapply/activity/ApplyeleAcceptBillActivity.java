/*
 * Screen for accepting an electricity-application bill. The user picks yes or no, may choose a
 * handler from an organisation tree, types an opinion and submits. Tapping the handler field runs
 * GetOrgInfoAsyncTask, whose result opens TreeActivity with request code 8. onActivityResult then
 * splits the returned selection into name, id and type. Confirm sends these, with auditResult and
 * the bill's identifiers, through BillAsyncTask to the elecapply_auditBill service. The static
 * flag Contans.returnOK records whether the submission succeeded and decides whether back or
 * cancel reopens the details screen.
 */
package com.dradatro.bill.opeandpro.eleapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 受理单
 */
public class ApplyeleAcceptBillActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bill passed in the "b" bundle; supplies TaskId, MainSn and Businesscode for the submission,
	 * and is handed back to the details screen by returnDetail.
	 */
	private OpeandProVO billVO;
	/**
	 * True when opened from the details screen; back and cancel then go through returnDetail.
	 */
	private boolean isDetail;
	/**
	 * "1" for yes and "0" for no, kept in step with the radio group; it starts at "1", so
	 * submitting without touching the radios sends yes.
	 */
	private String auditResult = "1"; // 审核结果
	private Spinner spinner;
	private EditText advice;
	private EditText personTextView;
	private List<OrgVO> orgList;
	private Node root = null;
	/**
	 * Handler ids, types and names, comma-joined when several are picked. They stay null until a
	 * selection returns, and OperatId and OperatType are sent even then.
	 */
	private String personId;
	private String person;
	private String personType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_eleapply_accept);
		setModuleTitle("受理", false);
		billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		// Both extras must be in the "b" bundle; isDetail is unboxed into a primitive boolean.
		isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
		initViews();
	}

	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		personTextView = (EditText) findViewById(R.id.ele_accept_editText1);
		// Not focusable, so it cannot be typed into; a tap starts the handler lookup instead.
		personTextView.setFocusable(false);
		advice = (EditText) findViewById(R.id.bill_ele_accept_advice);
		Button define = (Button) findViewById(R.id.bill_ele_accept_define);
		Button cancel = (Button) findViewById(R.id.bill_ele_accept_cancel);
		spinner = (Spinner) findViewById(R.id.ele_accept_s1);
		ArrayAdapter<?> adapter;
		adapter = ArrayAdapter.createFromResource(this, R.array.choses, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// 显示选项
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Picking a preset phrase other than the placeholder replaces the whole opinion
				// with that phrase plus a full-width semicolon, overwriting anything typed
				// earlier.
				if (!"请选择".equals(spinner.getSelectedItem().toString())) {
					advice.setText(spinner.getSelectedItem().toString() + "；");
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		final TableRow t1 = (TableRow) findViewById(R.id.ele_accept_t1);
		final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_ele_accept_y);
		final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_ele_accept_n);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_ele_radio);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// No also hides row t1; yes shows it again.
				if (checkedId == buttonno.getId()) {
					auditResult = "0";// 选择否，隐藏该行
					t1.setVisibility(View.GONE);
				} else if (checkedId == buttonyes.getId()) {
					auditResult = "1";// 选择是，显示该行
					t1.setVisibility(View.VISIBLE);
				}
			}
		});
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		back.setOnClickListener(this);
		personTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(ApplyeleAcceptBillActivity.this);
				// Five arguments in the order service reads them: login name, empty org id, right
				// tag, business code and empty tree id.
				task.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_ELECAPPLY", "");
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_ele_accept_define:
			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("TaskId", billVO.getTaskId());
				templateData.putString("MainSn", billVO.getMainSn());
				templateData.putString("Businesscode", billVO.getBusinesscode());
				templateData.putString("ResultFlag", auditResult);
				templateData.putString("OperatId", personId);
				templateData.putString("OperatType", personType);
				templateData.putString("ProcDesc", advice.getText().toString());
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
				// The request runs asynchronously, and its outcome is handled in
				// BillAsyncTask.showView.
				BillAsyncTask billAsyncTask = new BillAsyncTask(templateData, this);
				billAsyncTask.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.sys$btn_return:
			if (isDetail) {
				returnDetail();
			}
			finish();
			break;
		case R.id.bill_ele_accept_cancel:
			if (isDetail) {
				returnDetail();
			}
			finish();
			break;
		}
	}

	/**
	 * Reopens OpeandProDetails with the same bill only while returnOK is false, that is, when no
	 * accept has succeeded since the flag was last cleared.
	 */
	private void returnDetail() {
		if (!Contans.returnOK) {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);	
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(this, OpeandProDetails.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 获取处理人
			case 8:
				// TreeActivity returns a semicolon list of name;id;type triples. For example,
				// "A;11;post;B;22;user" has length 6 and gives two loop passes: person "A,B",
				// personId "11,22", personType "post,user". Integer division drops any trailing
				// incomplete triple.
				String orgIds[] = data.getExtras().getString("orgName$Id$type").split(";");
				int length = orgIds.length;
				StringBuffer name = new StringBuffer();
				StringBuffer id = new StringBuffer();
				StringBuffer type = new StringBuffer();
				if (length != 3) {
					for (int i = 0; i < length / 3; i++) {
						String date;
						date = String.valueOf(orgIds[i * 3]);
						name.append(date + ",");
						date = String.valueOf(orgIds[i * 3 + 1]);
						id.append(date + ",");
						date = String.valueOf(orgIds[i * 3 + 2]);
						type.append(date + ",");
					}
					personId = id.toString();
					// Strips the trailing comma the loop appends after the last item.
					personId = personId.substring(0, personId.lastIndexOf(","));
					personType = type.toString();
					personType = personType.substring(0, personType.lastIndexOf(","));
					person = name.toString();
					person = person.substring(0, person.lastIndexOf(","));
					personTextView.setText(person);
				} else {
					// Exactly one triple: the name, id and type are taken directly.
					String result = orgIds[0];
					personTextView.setText(result);
					personId = orgIds[1];
					personType = orgIds[2];
				}
				break;
			}
		}
	}

	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" is success. returnOK is set, and the screen closed, only when the user
			// dismisses the dialog.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(ApplyeleAcceptBillActivity.this, "系统提示", "受理成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Contans.returnOK = true;
						ApplyeleAcceptBillActivity.this.finish();
					}
				});
			} else {
				// Failure clears returnOK, so a later back or cancel in detail mode reopens the
				// details screen; a null message is shown as empty text.
				Contans.returnOK = false;
				String message = (String) resultResponse.getHashMap().get("message");
				if (message == null) {
					message = "";
				}
				DialogUtil.displayWarning(ApplyeleAcceptBillActivity.this, "系统提示", "受理失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// 调用WebService
			WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData,
					Session.currUserVO.loginName, new CommonWsResponseParser());
			BaseWsResponse response = caller.invoke("elecapply_auditBill");
			return response;
		}
	}

	/**
	 * 选择审核人的异步线程
	 */
	public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
		protected LoadingDialog proDialog = null;
		private String loginName = null;
		private String orgId = null;
		private String rightTag = null;
		private String businessCode = null;
		private String treeId = null;

		public GetOrgInfoAsyncTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Copies the execute arguments into the request fields by position.
			if (params.length >= 4) {
				loginName = params[0];
				orgId = params[1];
				rightTag = params[2];
				businessCode = params[3];
				treeId = params[4];
			}
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", loginName);
			templateData.putString("OrgId", orgId);
			templateData.putString("RightTag", rightTag);
			templateData.putString("BusinessCode", businessCode);
			templateData.putString("TreeId", treeId);
			WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
					new GetOrgParser());
			BaseWsResponse response = caller.invoke("common_getDirectOrgTreeList");
			return response;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				// Only the first org becomes the tree root; the full list also goes into the
				// bundle.
				orgList = (List<OrgVO>) result.getHashMap().get("orgList");
				if (orgList != null && orgList.size() > 0) {
					OrgVO vo = orgList.get(0);
					root = new Node(vo.getOrgName(), vo.getOrgId());
					root.setIcon(R.drawable.sys_tree_folder);
					root.setCheckBox(false);
					root.setGetchildren(false);
					root.setLeaf(false);
					root.setType(vo.getOrgType());
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					if (root != null) {
						bundle.putSerializable("node", root);
						bundle.putSerializable("businessCode", businessCode);
						bundle.putSerializable("orgId", orgId);
						bundle.putSerializable("treeId", treeId);
						bundle.putSerializable("rightTag", rightTag);
						bundle.putSerializable("orgList", (Serializable) orgList);
						bundle.putSerializable("actionForward", "ele_accept");
						bundle.putSerializable("selectType", "post$user");
						bundle.putSerializable("onlyOne", true);
						intent.putExtra("bundle", bundle);
						intent.setClass(ApplyeleAcceptBillActivity.this, TreeActivity.class);
						// Request code 8 is the case onActivityResult handles to fill the handler
						// fields.
						startActivityForResult(intent, 8);
					}
				}
			} else {
				// Reached only for a status other than "0"; a successful reply with an empty or
				// missing orgList does nothing.
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
			}
		}
	}
}
