/*
 * Android screen for forming a project team on a bill: the user picks a project manager and
 * project members from an organisation tree, chooses an approval option, adds remarks and submits
 * to the "bcproject_buildTeamBill" service. Tapping either person field runs an async task that
 * fetches the organisation list from "common_getOneTreeOrgList", builds a root Node from its first
 * entry and opens TreeActivity with request code 8 (manager) or 9 (members). onActivityResult
 * turns the returned semicolon-separated name;id;type triples into display text and comma-joined
 * id and type fields. The confirm button checks both fields and sends the stored ids, so a tree
 * pick must complete before submission carries any ids.
 */
package com.dradatro.bill.opeandpro.bcproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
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
 * Activity handles its own confirm, cancel and back clicks; the two person fields use separate
 * anonymous listeners.
 */
public class BcprojectbuildteamBillActivity extends BaseActivity implements View.OnClickListener {

	private EditText			advice;
	private EditText			name;
	private EditText			personTextView;
	private EditText			personsTextView;
	/**
	 * person holds the manager text read at submit time; personId and personType are comma-joined
	 * values filled only by the request-code-8 result.
	 */
	private String				person, personType, personId;
	/**
	 * Same roles as the manager fields, filled only by the request-code-9 result.
	 */
	private String				persons, personsType, personsId;
	/**
	 * Starts at "1" to match the "yes" radio option; the radio listener switches it to "2" for the
	 * send option, and it is sent as ResultFlag.
	 */
	private String				auditResult	= "1";
	private String				advicesString;
	private OpeandProVO			billVO;
	private Node				root;
	/**
	 * Shared by both tree tasks; each successful fetch overwrites it, and the last list is passed
	 * on to TreeActivity.
	 */
	private List<OrgVO>			orgList	= null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root  = null;
		this.setContentView(R.layout.bill_opeandprobill_bcproject_buildteam);
		this.setModuleTitle("组建团队", false);

		// The caller must put a bundle under "b" holding an OpeandProVO under "billVO"; without it
		// bundle is null and the next line throws.
		Bundle bundle = this.getIntent().getBundleExtra("b");
		billVO = (OpeandProVO) bundle.getSerializable("billVO");

		this.initViews();
	}

	private void initViews() {
		Button back = (Button) this.findViewById(R.id.sys$btn_return);
		TextView title = (TextView) this.findViewById(R.id.sys$tv_title);

		name = (EditText) this.findViewById(R.id.bill_bcp_buildteam_person);
		personTextView = (EditText) this.findViewById(R.id.bill_bcp_buildteam_person_write);
		personsTextView = (EditText) this.findViewById(R.id.bill_bcp_buildteam_persons);
		// Both person fields are non-focusable, so taps open the tree picker instead of the
		// keyboard, and their text changes only through onActivityResult.
		personTextView.setFocusable(false);
		personsTextView.setFocusable(false);
		advice = (EditText) this.findViewById(R.id.bill_bcp_buildteam_advice);

		Button define = (Button) this.findViewById(R.id.bill_bcp_buildteam_define);
		Button cancel = (Button) this.findViewById(R.id.bill_bcp_buildteam_cancel);
		RadioButton buttonyes = (RadioButton) this.findViewById(R.id.bill_satisfy_y);
		RadioButton buttonsend = (RadioButton) this.findViewById(R.id.bill_satisfy_send);
		RadioGroup buttongroup = (RadioGroup) this.findViewById(R.id.bill_pro_radio);
		// Besides setting auditResult, the listener relabels the name field, so the label shows
		// which role the manager field stands for.
		buttongroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == buttonsend.getId()) {
					auditResult = "2";
					name.setText("审批人");
				} else if (checkedId == buttonyes.getId()) {
					auditResult = "1";
					name.setText("项目主管");
				}
			}
		});
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		back.setOnClickListener(this);

		personTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The argument order (login name, empty org id, right tag, business code, tree id)
				// must match the indexes read in the task's service method.
				GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(BcprojectbuildteamBillActivity.this);
				task.execute(new String[] { Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_BCPROJECT",
						"IDT_COMMON_ORG_EOMS_TREE" });
			}
		});
		personsTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same arguments as the manager picker; only the task class differs, which decides
				// selection mode and request code.
				GetOrgInfoAsyncTask2 task = new GetOrgInfoAsyncTask2(BcprojectbuildteamBillActivity.this);
				task.execute(new String[] { Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_BCPROJECT",
						"IDT_COMMON_ORG_EOMS_TREE" });
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bill_bcp_buildteam_define:
				// Remarks may be empty; only the manager and members fields are required, and each
				// missing one stops submission with its own warning.
				advicesString = advice.getText().toString();
				Log.i("advice", advicesString);
				person = personTextView.getText().toString();
				if (TextUtils.isEmpty(person)) {
					DialogUtil.displayWarning(BcprojectbuildteamBillActivity.this, "系统提示", "必须选择项目主管！", false, null);
					return;
				}
				persons = personsTextView.getText().toString();
				if (TextUtils.isEmpty(persons)) {
					DialogUtil.displayWarning(BcprojectbuildteamBillActivity.this, "系统提示", "必须选择项目成员！", false, null);
					return;
				}

				TemplateData templateData;
				try {
					templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("TaskId", billVO.getTaskId());
					templateData.putString("MainSn", billVO.getMainSn());
					templateData.putString("Businesscode", billVO.getBusinesscode());
					templateData.putString("ResultFlag", auditResult);
					// Sends the ids kept from the tree result, not the displayed names.
					templateData.putString("ProjectManager", personId);
					templateData.putString("ProjectMember", personsId);
					templateData.putString("ProcDesc", advicesString);
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

					// The request runs in the background; BillAsyncTask reports the outcome and
					// closes the screen only on success.
					new BillAsyncTask(templateData, this).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.bill_bcp_buildteam_cancel:
				finish();
				break;
			case R.id.sys$btn_return:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request code 8 comes from GetOrgInfoAsyncTask (single user); 9 comes from
			// GetOrgInfoAsyncTask2.
			if (requestCode == 8) {// 获取用户，项目主管
				String oidstr = data.getExtras().getString("orgName$Id$type");
				// The result is flat name;id;type triples, e.g. "A;1;u;B;2;u" gives count 6, two
				// loop passes, names "A,B", ids "1,2", types "u,u".
				String[] strs = oidstr.split(";");
				int count = strs.length;
				StringBuffer orgNamebuff = new StringBuffer();
				StringBuffer orgIdbuff = new StringBuffer();
				StringBuffer orgTypebuff = new StringBuffer();
				String orgNames, orgIds, orgTypes;
				// A single triple is stored directly; otherwise count/3 triples are read, so a
				// trailing partial triple is dropped and a count of 1 or 2 yields empty strings.
				if (count != 3) {
					for (int i = 0; i < count / 3; i++) {
						orgNames = String.valueOf(strs[3 * i]);
						orgNamebuff.append(orgNames + ",");
						orgIds = String.valueOf(strs[3 * i + 1]);
						orgIdbuff.append(orgIds + ",");
						orgTypes = String.valueOf(strs[3 * i + 2]);
						orgTypebuff.append(orgTypes + ",");
					}
					personId = orgIdbuff.toString();
					// Removes the trailing comma; Math.max keeps the end index at 0 when nothing
					// was appended and lastIndexOf returns -1.
					personId = personId.substring(0, Math.max(0, personId.lastIndexOf(",")));
					personType = orgTypebuff.toString();
					personType = personType.substring(0, Math.max(0, personType.lastIndexOf(",")));
					orgNames = orgNamebuff.toString();
					orgNames = orgNames.substring(0, Math.max(0, orgNames.lastIndexOf(",")));
					personTextView.setText(orgNames);
				} else {
					personTextView.setText(strs[0]);
					personId = strs[1];
					personType = strs[2];
				}
				// Keeps the field enabled and clickable so the user can reopen the picker to
				// change the choice.
				personTextView.setEnabled(true);
				personTextView.setClickable(true);
			}
			// Same parsing as the manager branch, but results go into the members fields.
			if (requestCode == 9) {// 获取用户,项目成员
				String oidstr = data.getExtras().getString("orgName$Id$type");
				String[] strs = oidstr.split(";");
				int count = strs.length;
				StringBuffer orgNamebuff = new StringBuffer();
				StringBuffer orgIdbuff = new StringBuffer();
				StringBuffer orgTypebuff = new StringBuffer();
				String orgNames, orgIds, orgTypes;
				if (count != 3) {
					for (int i = 0; i < count / 3; i++) {
						orgNames = String.valueOf(strs[3 * i]);
						orgNamebuff.append(orgNames + ",");
						orgIds = String.valueOf(strs[3 * i + 1]);
						orgIdbuff.append(orgIds + ",");
						orgTypes = String.valueOf(strs[3 * i + 2]);
						orgTypebuff.append(orgTypes + ",");
					}
					personsId = orgIdbuff.toString();
					personsId = personsId.substring(0, Math.max(0, personsId.lastIndexOf(",")));
					personsType = orgTypebuff.toString();
					personsType = personsType.substring(0, Math.max(0, personsType.lastIndexOf(",")));
					orgNames = orgNamebuff.toString();
					orgNames = orgNames.substring(0, Math.max(0, orgNames.lastIndexOf(",")));
					personsTextView.setText(orgNames);
				} else {
					personsTextView.setText(strs[0]);
					personsId = strs[1];
					personsType = strs[2];
				}
				personsTextView.setEnabled(true);
				personsTextView.setClickable(true);
			}
		}

	}

	/**
	 * Submits the prepared TemplateData; service runs in the background and showView reacts to the
	 * parsed response.
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData	templateData	= null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		public void showView(BaseWsResponse result) {
			// Status "0" marks success; the success dialog's button finishes the activity, while
			// failure leaves the screen open for another try.
			if ("0".equals(result.getHashMap().get("status"))) {
				DialogUtil.displayWarning(BcprojectbuildteamBillActivity.this, "系统提示", "提交成功！", false,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 关闭页面
								BcprojectbuildteamBillActivity.this.finish();
							}
						});
			} else {
				DialogUtil.displayWarning(BcprojectbuildteamBillActivity.this, "系统提示", "提交失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// CommonWsResponseParser turns the reply into the hash map that showView reads for
			// "status".
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("bcproject_buildTeamBill");
			return response;
		}
	}

	/** 获取组织机构 **/
	public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

		/**
		 * Declared but never assigned in this class.
		 */
		protected LoadingDialog	proDialog	= null;
		private String			loginName	= null;
		private String			orgId		= null;
		private String			rightTag	= null;
		private String			businessCode= null;
		private String			treeId		= null;

		public GetOrgInfoAsyncTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Copies the click handler's arguments in order into fields, which showView later puts
			// into the TreeActivity bundle; without them the fields stay null.
			if (params.length >= 4) {
				loginName = params[0];
				orgId = params[1];
				rightTag = params[2];
				businessCode =params[3];
				treeId =  params[4];
			}
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", loginName);
			templateData.putString("OrgId", orgId);
			templateData.putString("RightTag", rightTag);
			templateData.putString("BusinessCode", businessCode);
			templateData.putString("TreeId", treeId);

			// GetOrgParser puts the organisation list under "orgList" in the response map.
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetOrgParser())
					.invoke("common_getOneTreeOrgList");
			return response;
		}

		public void showView(BaseWsResponse result) {
			// Only a "0" status continues; an empty or null list quietly opens nothing.
			if ("0".equals(result.getHashMap().get("status"))) {
				orgList = (List<OrgVO>) result.getHashMap().get("orgList");
				if ( orgList != null && orgList.size() > 0) {
					List<OrgVO> list = new ArrayList<OrgVO>();
					// The first organisation becomes the tree root: a folder with no checkbox, not
					// a leaf and with children not yet loaded, so TreeActivity fetches them
					// itself.
					OrgVO node = orgList.get(0);
					root = new Node(node.getOrgName(), node.getOrgId());
					root.setIcon(R.drawable.sys_tree_folder);
					root.setCheckBox(false);
					root.setGetchildren(false);
					root.setLeaf(false);
					root.setType(node.getOrgType());
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					if (root != null) {
						bundle.putSerializable("node", root);
						bundle.putSerializable("businessCode", businessCode);
						bundle.putSerializable("orgId", orgId);
						bundle.putSerializable("treeId", treeId);
						bundle.putSerializable("rightTag", rightTag);
						bundle.putSerializable("orgList", (Serializable)orgList);
						// "user" with onlyOne true lets the picker return a single user, and
						// request code 8 sends the result to the manager branch of
						// onActivityResult.
						bundle.putSerializable("actionForward", "bcp_buildteam1");
						bundle.putSerializable("selectType", "user");
						bundle.putSerializable("onlyOne", true);
						intent.putExtra("bundle", bundle);
						intent.setClass(BcprojectbuildteamBillActivity.this, TreeActivity.class);
						startActivityForResult(intent, 8);
					}
				}
			} else {
				//呈现提示信息
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
			}
		}
	}
	/**
	 * Same fetch and root setup as GetOrgInfoAsyncTask, but it opens the picker for several posts
	 * or users with request code 9.
	 */
	public class GetOrgInfoAsyncTask2 extends CommonBaseAsyTask {
		protected LoadingDialog	proDialog	= null;
		private String			loginName	= null;
		private String			orgId		= null;
		private String			rightTag	= null;
		private String			businessCode= null;
		private String			treeId		= null;

		public GetOrgInfoAsyncTask2(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Reads the same five arguments as the manager task, in the same order.
			if ( params.length >= 4){
				loginName = params[0];
				orgId = params[1];
				rightTag = params[2];
				businessCode =params[3];
				treeId =  params[4];
			}
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", loginName);
			templateData.putString("OrgId", orgId);
			templateData.putString("RightTag", rightTag);
			templateData.putString("BusinessCode", businessCode);
			templateData.putString("TreeId", treeId);
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName ,new GetOrgParser()).invoke("common_getOneTreeOrgList");
			return response;
		}
		
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				 // Overwrites the shared orgList and root fields, replacing whatever the manager
				 // task left there.
				 orgList = (List<OrgVO>) result.getHashMap().get("orgList");
				 if (orgList != null && orgList.size() > 0) {
					 List<OrgVO> list = new ArrayList<OrgVO>();
					 OrgVO node = orgList.get(0);// 取组织机构列表中的第一个作为根节点
					 root = new Node(node.getOrgName(), node.getOrgId());
					 root.setIcon(R.drawable.sys_tree_folder);
					 root.setCheckBox(false);
					 root.setGetchildren(false);
					 root.setLeaf(false);
					 root.setType(node.getOrgType());
					 
					 Intent intent = new Intent();
					 Bundle bundle = new Bundle();
					 if (root != null) {
						 bundle.putSerializable("node", root);// 向其他activity传递根节点
						 bundle.putSerializable("businessCode", businessCode);// 业务编码
						 bundle.putSerializable("orgId", orgId);
						 bundle.putSerializable("treeId", treeId);
						 bundle.putSerializable("rightTag", rightTag);
						 bundle.putSerializable("orgList", (Serializable)orgList);
						 // "post$user" with onlyOne false allows multiple selections, and request
						 // code 9 routes the result to the members branch of onActivityResult.
						 bundle.putSerializable("actionForward", "bcp_buildteam2");
						 bundle.putSerializable("selectType", "post$user");
						 bundle.putSerializable("onlyOne", false);
						 intent.putExtra("bundle", bundle);
						 intent.setClass(BcprojectbuildteamBillActivity.this, TreeActivity.class);
						 startActivityForResult(intent, 9);
					 }
				}
			} else {
				//呈现提示信息
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！",false, null);
			}
		}
	}
}
