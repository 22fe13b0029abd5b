/*
 * Lets the user pick a reviewer and submit a product task bill for audit. The bill arrives in the
 * intent's "b" bundle. Tapping the reviewer field calls a web service for the org tree, then opens
 * TreeActivity with request code 9. onActivityResult fills personId and personType from that pick,
 * and the confirm button sends them with the bill to the "productTask_submitAudit" operation
 * through BillAsyncTask. The static Contans.returnOK flag is shared with other screens: a
 * successful submit sets it true and a failure sets it false, and returnDetail reopens the details
 * screen only while it is false.
 */
package com.dradatro.bill.opeandpro.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ProductSubmitAuditActivity extends BaseActivity implements
		View.OnClickListener {
	private OpeandProVO billVO;

	private EditText advice;


	private EditText personEditText;

	private String personId;
	private String personType;

	private List<OrgVO> orgList;
	private Node root = null;

	private boolean isDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_turn_bill);
		setModuleTitle(R.string.eoms_submitAudit, false);
		Bundle b = getIntent().getBundleExtra("b");
		// The "b" bundle must carry both isDetail and billVO; the Boolean is unboxed directly into
		// the field.
		isDetail = (Boolean) b.getSerializable("isDetail");
		
		billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable(
				"billVO");
		initViews();
	}

	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("提交审核");

		advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);
		
		personEditText = (EditText) findViewById(R.id.bill_producttask_turn_person);
		// The field can't take focus, so the reviewer is never typed. It is filled only from the
		// tree picker's result, so personId and personType stay in step with the shown name.
		personEditText.setFocusable(false);
		TextView per_title = (TextView)findViewById(R.id.bill_producttask_turn_person$title);
		TextView pDesc = (TextView)findViewById(R.id.bill_product_turn_procDesc$title);
		per_title.setText("审核人：");
		pDesc.setText("审核意见：");

		Button define = (Button) findViewById(R.id.bill_product_turn_define);
		Button cancel = (Button) findViewById(R.id.bill_product_turn_cancel);

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		back.setOnClickListener(this);
		
		personEditText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Five parameters are passed in the order GetOrgInfoAsyncTask.service
						// reads them: login name, org id, right tag, business code and tree id.
						// Org id and tree id are empty here.
						new GetOrgInfoAsyncTask(ProductSubmitAuditActivity.this)
								.execute(Session.currUserVO.loginName, "",
										"IDR_IDA_SVR_ORG",
										"IDB_EOMS_DIRECT_PRODUCE", "");
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			// When the screen was opened from the detail view, returnDetail may start a new
			// details screen before this one closes.
			if(isDetail){
				returnDetail();
			}
			finish();
			break;

		case R.id.bill_product_turn_define:
			// personId and personType are set only in onActivityResult, so confirm is refused
			// until a reviewer has been picked.
			if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)) {
				DialogUtil.displayWarning(this, "系统提示", "审核人不能为空！", false, null);
				break;
			}
			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("TaskId", billVO.getTaskId());
				templateData.putString("MainSn", billVO.getMainSn());
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
				templateData.putString("Businesscode", billVO.getBusinesscode());
				// For a multi-person pick, OperatId and OperatType hold comma-joined lists in
				// matching order.
				templateData.putString("OperatId", personId);
				templateData.putString("OperatType", personType);
				templateData.putString("ProcDesc", advice.getText().toString());
				new ProductSubmitAuditActivity.BillAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.bill_product_turn_cancel:
			if(isDetail){
				returnDetail();
			}
			finish();
			break;
		}
	}
	
	private void returnDetail() {
		// The details screen is reopened only when the last submit did not succeed. After a
		// confirmed success, the caller is left to handle the return.
		if(!Contans.returnOK){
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
		// 回调获取人员信息
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Matches the request code used when TreeActivity is started from GetOrgInfoAsyncTask.
			case 9:
				String temp = data.getExtras().getString("orgName$Id$type");
				// The result is a semicolon-separated run of name;id;type triples. Exactly one
				// triple takes the else branch. Otherwise whole triples are joined with commas,
				// and a trailing partial triple is dropped by total / 3.
				String[] staffArray = temp.split(";");
				int total = staffArray.length;
				StringBuffer orgNameBuffer = new StringBuffer();
				StringBuffer orgIdBuffer = new StringBuffer();
				StringBuffer typeBuffer = new StringBuffer();
				if (3 != total) {
					// Example: "A;1;u;B;2;p" gives total 6, so the loop runs twice and builds
					// "1,2,", "u,p," and "A,B,".
					for (int i = 0; i < total / 3; i++) {
						orgNameBuffer.append(String.valueOf(staffArray[i * 3])
								+ ",");
						orgIdBuffer.append(String
								.valueOf(staffArray[i * 3 + 1]) + ",");
						typeBuffer.append(String.valueOf(staffArray[i * 3 + 2])
								+ ",");
					}
					personId = orgIdBuffer.toString();
					// Cuts the trailing comma, so "1,2," becomes "1,2".
					personId = personId.substring(0,
							personId.lastIndexOf(","));

					personType = typeBuffer.toString();
					personType = personType.substring(0,
							personType.lastIndexOf(","));

					String orgNameSTafff = orgNameBuffer.toString();
					orgNameSTafff = orgNameSTafff.substring(0,
							orgNameSTafff.lastIndexOf(","));

					personEditText.setText(orgNameSTafff);
				} else {
					personEditText.setText(staffArray[0]);
					personId = staffArray[1];
					personType = staffArray[2];
				}
				break;

			default:
				break;
			}
		}
	}

	/*
	 * 提交审核
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			// activity is a field inherited from CommonBaseAsyTask.
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// CommonWsResponseParser supplies the hash map that showView reads "status" and
			// "message" from.
			BaseWsResponse resultResponse = new WsCaller<>(templateData,
					Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("productTask_submitAudit");
			return resultResponse;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A status of "0" means success. returnOK is set true only when the user dismisses the
			// success dialog, and the screen then closes.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(ProductSubmitAuditActivity.this, "系统提示",
						"提交审核成功！", false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Contans.returnOK = true;
								ProductSubmitAuditActivity.this.finish();
							}
						});
			} else {
				Contans.returnOK = false;
				String msg = (String) resultResponse.getHashMap().get("message");
				// A null or empty message is replaced with "" so the failure text gets no stray
				// suffix.
				if(TextUtils.isEmpty(msg)){
					msg = "";
				}
				DialogUtil.displayWarning(ProductSubmitAuditActivity.this, "系统提示",
						"提交审核失败！" + msg, false, null);
			}
		}

	}
	
	
	/**
	 * 获取组织结构异步任务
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
			if (params.length >= 4) {
				// Fields are filled in the order the reviewer field's click passes them. treeId is
				// read but is not sent in the request below.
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

			BaseWsResponse resultResponse = new WsCaller<>(templateData,
					Session.currUserVO.loginName, new GetOrgParser())
					.invoke("common_getDirectOrgTreeList");
			return resultResponse;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {

				// The list is kept in the activity's orgList field. Only its first entry becomes
				// the tree's root, and the whole list is also handed to the picker.
				orgList = (List<OrgVO>) resultResponse.getHashMap().get(
						"orgList");
				
				if (orgList != null && orgList.size() > 0) {
					List<Node> list = new ArrayList<Node>();
					OrgVO vo = orgList.get(0);
					// The root node is built as a folder that is not a leaf and has no checkbox.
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
						// The picker's business code and org id come from the bill. These differ
						// from the fixed business code used in the web service request.
						bundle.putSerializable("businessCode",
								billVO.getBusinesscode());
						bundle.putSerializable("orgId",
								billVO.getNativeNetId());
						bundle.putSerializable("treeId",
								"IDT_COMMON_ORG_EOMS_TREE");
						bundle.putSerializable("rightTag", "IDR_IDA_SVR_ORG");
						bundle.putSerializable("orgList",
								(Serializable) orgList);
						bundle.putSerializable("actionForward", "pro_submitAudit");
						bundle.putSerializable("selectType", "post$user");
						// onlyOne and the "post$user" selectType are passed to the picker as its
						// selection options.
						bundle.putSerializable("onlyOne", true);
						intent.putExtra("bundle", bundle);
						intent.setClass(
								ProductSubmitAuditActivity.this,
								TreeActivity.class);
						// The selection returns to onActivityResult under request code 9.
						startActivityForResult(intent, 9);
					}

				}

			}  else {
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false,
						null);
			}
		}

	}

}
