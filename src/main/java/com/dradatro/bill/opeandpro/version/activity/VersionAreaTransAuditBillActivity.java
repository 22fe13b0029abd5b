/*
 * Lets the user audit a bill by choosing approve ("2") or reject ("0"), picking next auditors from
 * an organisation tree and writing an advice, then submits to the "version_areaauditBill" web
 * service. Tapping the person field runs GetOrgInfoAsyncTask, which fetches the org list, builds a
 * root Node from its first entry and opens TreeActivity with request code 8. onActivityResult
 * turns the returned "name;id;type" string into the displayed names and into personId and
 * personType. Confirm requires a person unless the result is reject. A success dialog sets the
 * shared Contans.returnOK flag to true, which Cancel and Back check before reopening the details
 * screen.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

/**
 * 区传输局审核处理类
 */
public class VersionAreaTransAuditBillActivity extends BaseActivity implements View.OnClickListener {
	private OpeandProVO billVO;
	private EditText advice;
	private TextView personEditText;
	private Spinner spinner;
	/**
	 * Starts as "2", which matches the approve radio button; the reject button sets "0".
	 */
	private String auditResult = "2";
	private List<OrgVO> orgList;
	private Node root = null;

	/**
	 * These hold comma-joined ids and types from the tree pick, for example "1,2". They stay null
	 * until a pick is made or approve is chosen again.
	 */
	private String personId;
	private String personType;

	private boolean isDetail = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_version_areatransaudit);
		setModuleTitle("区传输局审核", false);

		billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		initViews();
	}

	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		personEditText = (TextView) findViewById(R.id.version_areatrans_editText1);

		personEditText.setFocusable(false);
		advice = (EditText) findViewById(R.id.bill_version_areatrans_advice);
		Button define = (Button) findViewById(R.id.bill_version_areatrans_define);
		Button cancel = (Button) findViewById(R.id.bill_version_areatrans_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		back.setOnClickListener(this);

		final TableRow t1 = (TableRow) findViewById(R.id.version_areatrans_t1);
		((TextView) findViewById(R.id.version_areasign_textview1)).setText("下一审核人：[派工策略]");

		// 处理意见的快速定位功能
		spinner = (Spinner) findViewById(R.id.version_quickanswer_areatrans);
		ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses, 
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		final RadioButton button1 = (RadioButton) findViewById(R.id.version_areatrans_radioButton1);
		final RadioButton button5 = (RadioButton) findViewById(R.id.version_areatrans_radioButton5);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_version_areatrans_radio);
		button1.setText("同意");
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {
				// Choosing approve shows the person row and clears any earlier pick, so a new
				// person must be chosen before confirming. Choosing reject hides the row but keeps
				// personId and personType, and those values are still sent.
				if (checkedId == button1.getId()) {
					auditResult = "2";
					t1.setVisibility(View.VISIBLE);
					personId = "";
					personType = "";
					personEditText.setFocusableInTouchMode(true);
					personEditText.requestFocus();
				} else if (checkedId == button5.getId()) {
					auditResult = "0";
					t1.setVisibility(View.GONE);
				}
			}
		});

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (!"请选择".equals(spinner.getSelectedItem().toString())) {
					advice.setText(spinner.getSelectedItem().toString() + "；");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		personEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The five values are, in order: login name, empty org id, right tag, business
				// code and empty tree id. GetOrgInfoAsyncTask.service reads them by position.
				new GetOrgInfoAsyncTask(VersionAreaTransAuditBillActivity.this).execute(Session.currUserVO.loginName, "",
						"IDR_IDA_SVR_ORG", "IDB_EOMS_SOFT_VERSION", "");
			}
		});
		personEditText.setFocusableInTouchMode(true);
		personEditText.requestFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_version_areatrans_define: // 确定
			try {
				// The person check is skipped only for reject. Approve needs both an id and a
				// type, otherwise it warns and sends nothing.
				if (!"0".equals(auditResult)) {
					if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)) {
						DialogUtil.displayWarning(this, "系统提示", "必须选择人员！", false, null);
						return;
					}
				}

				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("TaskId", billVO.getTaskId());
				templateData.putString("MainSn", billVO.getMainSn());
				templateData.putString("Businesscode", billVO.getBusinesscode());
				// ResultFlag carries the audit choice, and OperatId and OperatType carry the
				// picked people, possibly comma-joined lists.
				templateData.putString("ResultFlag", auditResult);
				templateData.putString("OperatId", personId);
				templateData.putString("OperatType", personType);
				templateData.putString("ProcDesc", advice.getText().toString());
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
				new BillAsyncTask(templateData,this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.bill_version_areatrans_cancel: // 取消按钮处理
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
		if (!Contans.returnOK) {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(VersionAreaTransAuditBillActivity.this, OpeandProDetails.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 8 matches the startActivityForResult call in GetOrgInfoAsyncTask; any other
		// result is ignored.
		if ((resultCode == RESULT_OK) && (requestCode == 8)) {
			String orgName;

			// The extra holds semicolon-separated triples of name, id and type, one triple per
			// picked entry.
			String resultStr = data.getExtras().getString("orgName$Id$type");
			Log.i("resultStr", resultStr);
			String[] names = resultStr.split(";");
			int n = names.length;
			StringBuffer names1 = new StringBuffer();
			StringBuffer ids1 = new StringBuffer();
			StringBuffer type1 = new StringBuffer();
			// Exactly three parts is a single pick. Otherwise the parts are read in n/3 groups,
			// and leftover parts are dropped. For "A;1;P;B;2;U" the names become "A,B" and the
			// types "P,U". With fewer than three parts nothing is appended, and the substring
			// calls below then throw.
			if (n != 3) {// 多选
				for (int i = 0; i < n / 3; i++) {
					orgName = String.valueOf(names[3 * i]);
					names1.append(orgName + ",");
					orgName = String.valueOf(names[3 * i + 1]);
					ids1.append(orgName + ",");
					orgName = String.valueOf(names[3 * i + 2]);
					type1.append(orgName + ",");
				}
				// Ids, types and names are joined with commas and the trailing one is cut, for
				// example ids "1,2".
				personId = ids1.toString();
				personId = personId.substring(0, personId.lastIndexOf(","));
				personType = type1.toString();
				personType = personType.substring(0, personType.lastIndexOf(","));
				resultStr = names1.toString();
				resultStr = resultStr.substring(0, resultStr.lastIndexOf(","));
				personEditText.setText(resultStr);
			} else { // 单选
				// In a single pick, index 0 is the displayed name, 1 is the id and 2 is the type.
				personEditText.setText(names[0]);
				personId = names[1];
				personType = names[2];
				Log.i("type", personType);
			}
			// The person field stays enabled and clickable, so the user can open the tree again to
			// change the pick.
			personEditText.setEnabled(true);
			personEditText.setClickable(true);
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
				DialogUtil.displayWarning(VersionAreaTransAuditBillActivity.this, "系统提示", "区传输局审核成功！", false,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The flag is set when the user taps the success dialog; on
								// failure it is reset to false.
								Contans.returnOK = true;
								VersionAreaTransAuditBillActivity.this.finish();
							}

						});
			} else {
				Contans.returnOK = false;
				DialogUtil.displayWarning(VersionAreaTransAuditBillActivity.this, "系统提示", "区传输局审核失败！", false,
						null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The execute arguments are unused; the request comes from the templateData built in
			// onClick.
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser() ).invoke("version_areaauditBill");
			return response;
		}
	}

	/** 获取组织信息 */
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
			// The values are copied into fields so that showView can forward the same business
			// code, org id, tree id and right tag to the tree screen.
			if (params.length >= 4) {
				loginName = params[0];// 当前登陆工号
				orgId = params[1];// 部门ID
				rightTag = params[2];// 权限标识
				businessCode = params[3];// 业务编码
				treeId = params[4];
			}
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", loginName);
			templateData.putString("OrgId", orgId);
			templateData.putString("RightTag", rightTag);
			templateData.putString("BusinessCode", businessCode);
			templateData.putString("TreeId", treeId);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetOrgParser())
					.invoke("common_getDirectOrgTreeList");
			return response;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				// The list is kept in the activity field and also handed to TreeActivity. A
				// success status with an empty or missing list does nothing, and no dialog is
				// shown.
				orgList = (List<OrgVO>) result.getHashMap().get("orgList");
				// 将查询取到的组织信息赋予给Node，并打开组织树选择人员
				if ((null != orgList) && (orgList.size() > 0)) {
					@SuppressWarnings("unused")
					List<Node> baseNodeList = new ArrayList<Node>();
					// The root is built from the first org only and marked as a non-leaf folder
					// with no checkbox and children not yet loaded. This leaves TreeActivity to
					// fetch the lower levels.
					OrgVO baseOrgVO = orgList.get(0);
					root = new Node(baseOrgVO.getOrgName(), baseOrgVO.getOrgId());
					root.setIcon(R.drawable.sys_tree_folder);
					root.setCheckBox(false);
					root.setGetchildren(false);
					root.setLeaf(false);
					root.setType(baseOrgVO.getOrgType());

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					if (null != root) {
						bundle.putSerializable("node", root);
						bundle.putSerializable("businessCode", businessCode);
						bundle.putSerializable("orgId", orgId);
						bundle.putSerializable("treeId", treeId);
						bundle.putSerializable("rightTag", rightTag);
						bundle.putSerializable("orgList", (Serializable) orgList);
						// These extras set how TreeActivity behaves: "post$user" is the selection
						// type, and onlyOne false allows several picks. The several-pick case is
						// what the multi-pick branch of onActivityResult parses.
						bundle.putSerializable("actionForward", "ver_areatransaudit");
						bundle.putSerializable("selectType", "post$user");
						bundle.putSerializable("onlyOne",false);
						intent.putExtra("bundle", bundle);
						intent.setClass(VersionAreaTransAuditBillActivity.this, TreeActivity.class);
						// The result returns to onActivityResult with request code 8.
						startActivityForResult(intent, 8);
					}
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
			}
		}
	}
}
