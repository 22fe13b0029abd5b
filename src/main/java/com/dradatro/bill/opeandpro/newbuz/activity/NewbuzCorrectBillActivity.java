/*
 * Approval screen for a bill: the user picks pass or reject and, on pass, must choose one or more
 * dispatch persons before submitting. Tapping the person field runs GetOrgInfoAsyncTask, which
 * queries the org list and opens TreeActivity with request code 8. onActivityResult parses the
 * returned "name;id;type" string into personId, personType and the label. The confirm button packs
 * the bill fields and the choice into a TemplateData, and BillAsyncTask sends it to the
 * "newbuz_approvalBill" service. On success the screen sets Contans.returnOK and finishes; cancel
 * and back reopen OpeandProDetails when opened from detail and returnOK is still false.
 */
package com.dradatro.bill.opeandpro.newbuz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.List;

public class NewbuzCorrectBillActivity extends BaseActivity implements View.OnClickListener{

	private TextView personTextView;
	private EditText advice; 
	/**
	 * "1" is pass and "0" is reject; it starts at "1", so the person check in onClick applies
	 * until the reject button is chosen.
	 */
	private String auditResult = "1";
	/**
	 * Holds one id, or several ids joined by commas from the tree selection; reset to "" on
	 * reject.
	 */
	private String personId;
	private String personType;
	
	/**
	 * True when opened from the detail screen, in which case cancel and back go through
	 * returnDetail.
	 */
	private boolean isDetail;
	private OpeandProVO billVO;
	private List<OrgVO> orgList;
	private Node root = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_opeandprobill_newbuz_opeaudit);
		
		// Both extras are read from the same "b" bundle; isDetail is unboxed, so the caller has to
		// supply it.
		Bundle b = getIntent().getBundleExtra("b");
		this.billVO = (OpeandProVO) b.getSerializable("billVO");
		this.isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		initViews();
	}
	
	private void initViews() {
		
		Button back = (Button) this.findViewById(R.id.sys$btn_return);
		TextView tilteTextView = (TextView)this.findViewById(R.id.sys$tv_title);
		tilteTextView.setText("审批");
		
		this.personTextView = (TextView) this.findViewById(R.id.bill_newbuz_person);
		// Not focusable, so a tap reaches the click listener that opens the picker.
		this.personTextView.setFocusable(false);
		this.advice = (EditText) this.findViewById(R.id.bill_newbuz_advice);
		final Button define = (Button) this.findViewById(R.id.bill_newbuz_define);
		Button cancel = (Button) this.findViewById(R.id.bill_newbuz_cancel);
		final TableRow t1 = (TableRow)this.findViewById(R.id.bill_new_t1_ope);
		final TableRow t2 = (TableRow)this.findViewById(R.id.bill_new_t2_ope);
		final RadioButton buttonyes = (RadioButton) this.findViewById(R.id.bill_satisfy_y);
		final RadioButton buttonno = (RadioButton) this.findViewById(R.id.bill_satisfy_n);
		
		// 不通过时清空派单人并隐藏选择行
		RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.bill_pro_radio);
		radioGroup.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Clearing the person on reject keeps an earlier selection from being
						// submitted along with a rejection.
						if (checkedId == buttonno.getId()) {
							auditResult = "0";
							personId = "";
							personType = "";
							personTextView.setText("");
							t1.setVisibility(View.GONE);
							t2.setVisibility(View.GONE);
						} else if (checkedId == buttonyes.getId()) {
							auditResult = "1";
							t1.setVisibility(View.VISIBLE);
							t2.setVisibility(View.VISIBLE);
						}
					}
				});

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		back.setOnClickListener(this);
		
		// 选择派单人
		personTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GetOrgInfoAsyncTask getOrgAsyTask = new GetOrgInfoAsyncTask(NewbuzCorrectBillActivity.this);
				// Arguments are positional: login name, empty org id, right tag, business code,
				// tree id, matching the indices read in GetOrgInfoAsyncTask.service.
				getOrgAsyTask.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_DIRECT_PRODUCE",
						"IDT_COMMON_ORG_USER_TREE");
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bill_newbuz_define:
			// 审批通过时必须选择派单人
			if ("1".equals(this.auditResult) && (TextUtils.isEmpty(this.personId) || TextUtils.isEmpty(this.personType))) {
				DialogUtil.displayWarning(this, "系统提示", "必须选择派单人！", false, null);
			}else{
				try {
					TemplateData templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("TaskId", this.billVO.getTaskId());
					templateData.putString("MainSn", this.billVO.getMainSn());
					templateData.putString("Businesscode", this.billVO.getBusinesscode());
					templateData.putString("ResultFlag", this.auditResult);
					templateData.putString("OperatId", this.personId);
					templateData.putString("OperatType", this.personType);
					templateData.putString("ProcDesc", this.advice.getText().toString());
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					
					BillAsyncTask signAsyn = new BillAsyncTask(templateData, this);
					signAsyn.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.bill_newbuz_cancel:
			// 返回到详情
			if(isDetail){
				returnDetail();
			}
			this.finish();
			break;
		case R.id.sys$btn_return:
			// 返回到详情
			if(isDetail){
				returnDetail();
			}
			this.finish();
			break;
		default:
			break;
		}
	}
	
	private void returnDetail() {
		// returnOK is set true after a successful approval, so the detail screen is then not
		// reopened from here.
		if(!Contans.returnOK){
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", this.billVO);
			
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(this, OpeandProDetails.class);
			startActivity(intent);
			this.finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 派单人选择结果：名称;ID;类型 */
		if (resultCode == RESULT_OK && requestCode == 8) {

			// The extra holds name;id;type triples, for example "A;11;U;B;12;P".
			String[] orgInfos = data.getExtras().getString("orgName$Id$type").split(";");
			int length = orgInfos.length;
			StringBuffer nameBuf = new StringBuffer();
			StringBuffer idBuf = new StringBuffer();
			StringBuffer typeBuf = new StringBuffer();

			// Exactly three parts is a single selection, taken as is.
			if (length == 3) {// 单选
				personTextView.setText(orgInfos[0]);
				personId = orgInfos[1];
				personType = orgInfos[2];
			} else {
				// Walks whole triples, using integer division, so a trailing partial triple is
				// ignored; "A;11;U;B;12;P" gives two passes.
				for (int i = 0; i < length / 3; i++) {
					int n = i * 3;
					int m = n + 1;
					int k = n + 2;
					String value = String.valueOf(orgInfos[n]);
					nameBuf.append(value + ",");
					value = String.valueOf(orgInfos[m]);
					idBuf.append(value + ",");
					value = String.valueOf(orgInfos[k]);
					typeBuf.append(value + ",");
				}
				// The trailing comma is cut at lastIndexOf, so the example yields personId
				// "11,12", personType "U,P" and the label "A,B".
				personId = idBuf.toString();
				personId = personId.substring(0, personId.lastIndexOf(","));
				personType = typeBuf.toString();
				personType = personType.substring(0, personType.lastIndexOf(","));

				String personName = nameBuf.toString();
				personName = personName.substring(0, personName.lastIndexOf(","));
				personTextView.setText(personName);
			}
		}
	}
	
	//提交、审核
	private class BillAsyncTask extends CommonBaseAsyTask {

		/**
		 * Built in onClick with the bill keys, the audit result and the chosen persons.
		 */
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" from the service means the approval was accepted.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {

				DialogUtil.displayWarning(NewbuzCorrectBillActivity.this, "系统提示", "审批成功！", false,
						new android.view.View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Set before finishing, so a later returnDetail call does not
								// reopen the detail screen.
								Contans.returnOK = true;
								NewbuzCorrectBillActivity.this.finish();
							}
						});
			} else {

				String message = (String) resultResponse.getHashMap().get("message");
				// Null becomes empty so the dialog does not show the text "null".
				message = message == null ? "" : message;
				DialogUtil.displayWarning(NewbuzCorrectBillActivity.this, "系统提示", "审批失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// CommonWsResponseParser produces the map whose "status" and "message" entries
			// showView reads.
			WsCaller wsCaller = new WsCaller(this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
			BaseWsResponse response = wsCaller.invoke("newbuz_approvalBill");
			return response;
		}
	}

	// ###############GetOrgInfoAsyncTask###############
	/**
	 * <p>
	 * 描述：异步查询组织信息
	 * </p>
	 */
	public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

		/** 进度条对话框 */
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
			BaseWsResponse result = null;
			// Fills the query fields from the positional parameters passed to execute in
			// initViews.
			if (params.length >= 4) {
				loginName = params[0];
				orgId = params[1];
				rightTag = params[2];
				businessCode = params[3];
				treeId = params[4];
			}
			// 查询方法 1.根据标志获取组织或人员信息 common_getOneTreeOrgList
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", loginName);
			templateData.putString("OrgId", orgId);
			templateData.putString("RightTag", rightTag);
			templateData.putString("BusinessCode", businessCode);
			templateData.putString("TreeId", treeId);
			WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new GetOrgParser());
			result = wsCaller.invoke("common_getOneTreeOrgList");
			return result;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				// Kept in the activity field and also passed to TreeActivity below.
				orgList = (List<OrgVO>) result.getHashMap().get("orgList");

				if (orgList != null && orgList.size() > 0) {
					// The first org in the list becomes the tree root: a folder-icon, non-leaf
					// node without a checkbox, typed with that org's type.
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
						// Besides the query parameters, TreeActivity receives these selection
						// options; onlyOne is false, and onActivityResult accepts several returned
						// triples.
						bundle.putSerializable("actionForward", "new_correct");
						bundle.putSerializable("selectType", "post$user");
						bundle.putSerializable("onlyOne", false);
						intent.putExtra("bundle", bundle);
						intent.setClass(NewbuzCorrectBillActivity.this, TreeActivity.class);
						// The result comes back through onActivityResult with request code 8.
						startActivityForResult(intent, 8);
					}
				}
			} else {
				// Any status other than "0" shows only this warning, and the picker is not opened.
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
			}

		}
	}
	
}
