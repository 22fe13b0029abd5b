/*
 * Lets the user redispatch a request bill to another post or person. Tapping the handler field
 * queries an organization tree from the web service and opens TreeActivity, and the result of that
 * screen fills the handler name, id and type strings. The confirm button sends those strings, with
 * the bill's dispatch number and the remark, to the comp_chgDisp operation. GetOrgInfoAsyncTask
 * and onActivityResult are tied together by request code 114. Leaving through cancel or back goes
 * through disOK, which either finishes or reopens RequestBillDetail with the same bill, depending
 * on the static Contans.returnOK flag that the success dialog sets.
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
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.request.vo.RequestBillVO;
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
 *@see 转派
 */
public class ReqChgDispatchActivity extends BaseActivity implements OnClickListener {

	/**
	 * Bill being redispatched, read in onCreate; within this screen only its dispatch number is
	 * sent, and the object itself is handed back to RequestBillDetail in disOK.
	 */
	private RequestBillVO billVO;

	private EditText repairOperET, remark;//处理岗位，处理意见

	/**
	 * Raw semicolon-separated selection returned by the tree screen, parsed in onActivityResult.
	 */
	private String repairOperStr;

	/**
	 * Semicolon-terminated lists rebuilt in onActivityResult, one entry per chosen node; they
	 * start empty, so confirming before any selection shows the warning instead of sending.
	 */
	private String operId = "", operName = "", operType = "";

	/**
	 * Organization list from the last tree query; its first element becomes the tree root, and the
	 * whole list is handed to TreeActivity.
	 */
	private List<OrgVO> orgList;

	private Node root = null;

	private boolean isOK = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_comp_chgdispatch);

		setModuleTitle(R.string.bill_chgDispatch, false);

		// The launching intent must carry a bundle extra "b" holding a serializable "billVO";
		// without the bundle this line throws a NullPointerException.
		billVO = (RequestBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("转派");

		remark = (EditText) findViewById(R.id.bill_comp_chgdispatch_remark);

		repairOperET = (EditText) findViewById(R.id.bill_comp_chgdispatch_repairOper);
		repairOperET.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts a new tree query; service reads the five strings by position as
				// login name, org id (empty here), right tag, business code and tree id.
				new GetOrgInfoAsyncTask(ReqChgDispatchActivity.this)
						.execute(new String[] {Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG",
								"IDB_SVR_REQ", "IDT_SVR_COMMON_ORG_TREE"});
			}
		});

		Button define = (Button) findViewById(R.id.bill_comp_chgdispatch_define);
		Button cancel = (Button) findViewById(R.id.bill_comp_chgdispatch_cancel);

		cancel.setOnClickListener(this);
		define.setOnClickListener(this);

	}

	@Override
	/**
	 * 返回调整结束后
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results from the picker started with request code 114 are handled; a cancelled pick
		// leaves the previous selection in place.
		if (resultCode == Activity.RESULT_OK && requestCode == 114) {
			repairOperStr = (String) data.getSerializableExtra("orgName$Id$type");
			if (repairOperStr != null) {
				// The lists are cleared before rebuilding, so a new pick replaces the old one
				// rather than appending to it.
				operName = "";
				operId = "";
				operType = "";
				String[] array = repairOperStr.split(";");
				if (array != null) {
					// The string holds name;id;type triples. For "A;1;post;B;2;user" the loop runs
					// twice, giving operName "A;B;", operId "1;2;" and operType "post;user;";
					// trailing items that do not form a full triple are dropped.
					for (int i = 0; i < array.length / 3; i++) {
						operName += array[i * 3] + ";";
						operId += array[i * 3 + 1] + ";";
						operType += array[i * 3 + 2] + ";";
					}
				}
			}

			// If the returned extra was null, operName keeps its earlier value and the field shows
			// that.
			repairOperET.setText(operName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bill_comp_chgdispatch_define : {// 定义
				try {
					// 判断岗位或人员是否为空
					if (!TextUtils.isEmpty(operName) && !TextUtils.isEmpty(operId) && !TextUtils.isEmpty(operType)) {
						// All three lists must be non-empty; the ids and types go out as the
						// semicolon-separated strings built in onActivityResult.
						TemplateData templateData = new TemplateData();
						templateData.putString("LoginName", Session.currUserVO.loginName);
						templateData.putString("Dispatchsn", billVO.getDispatchsn());
						templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
						templateData.putString("RepairOper", operId);
						templateData.putString("OperType", operType);
						templateData.putString("RepairOperName", operName);
						templateData.putString("ProcDesc", remark.getText().toString());

						new BillAsyncTask(templateData, this).execute();
					} else {
						DialogUtil.displayWarning(ReqChgDispatchActivity.this, "系统提示", "请选择处理岗位或人员！", false, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.bill_comp_chgdispatch_cancel : {// 取消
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
		// The flag is static and is set by the success dialog here and in ReqDispathActivity;
		// while it is false, leaving starts a fresh RequestBillDetail with the unchanged bill
		// instead of only finishing.
		if (Contans.returnOK) {
			finish();
		} else {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);// 需要传回的对象

			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(ReqChgDispatchActivity.this, RequestBillDetail.class);
			startActivity(intent);// 直接进行页面切换，跳过startActivityForResult这个环节
			finish();
		}
	}

	/**
	 * 发送数据Task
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
			// A status of "0" in the response map means success; any other value, including a
			// missing one, takes the failure branch.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(ReqChgDispatchActivity.this, "系统提示", "转派操作成功！", false,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Because the flag is static, it stays set for later disOK calls.
								Contans.returnOK = true;
								finish();
							}
						});
			} else {
				String mesString = (String) resultResponse.getHashMap().get("message");
				// A null or empty message is replaced by "", so the failure text is just the fixed
				// prefix.
				if (TextUtils.isEmpty(mesString))
					mesString = "";
				DialogUtil.displayWarning(ReqChgDispatchActivity.this, "系统提示", "转派操作失败！" + mesString, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... param) {
			return new WsCaller<>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
					.invoke("comp_chgDisp");
		}
	}

	/**
	 * 获取机构tree Task
	 */
	public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
		protected LoadingDialog proDialog = null; // 进度条

		private String loginName = null;

		private String orgId = null;

		private String rightTag = null;

		private String businessCode = null;

		private String treeId = null;

		public GetOrgInfoAsyncTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		protected BaseWsResponse service(String... param) {

			// With fewer than five parameters, all five fields stay null and are put into the
			// request as null.
			if (param.length >= 5) {
				loginName = param[0];
				orgId = param[1];
				rightTag = param[2];
				businessCode = param[3];
				treeId = param[4];
			}
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", loginName);
			templateData.putString("OrgId", orgId);
			templateData.putString("RightTag", rightTag);
			templateData.putString("BusinessCode", businessCode);
			templateData.putString("TreeId", treeId);

			return new WsCaller<>(templateData, Session.currUserVO.loginName, new GetOrgParser())
					.invoke("common_getOneTreeOrgList");
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				// The parsed list is stored in the activity field, so each new query overwrites
				// the previous one.
				orgList = (List<OrgVO>) result.getHashMap().get("orgList");
				// When the status is "0" but the list is empty or missing, nothing happens: no
				// tree opens and no warning is shown.
				if (orgList != null && orgList.size() > 0) {
					Node node;
					List<Node> nodes = new ArrayList<Node>();
					// Only the first organization becomes the root; before it is passed on, it is
					// marked as a non-leaf folder without a checkbox.
					OrgVO orgVO = orgList.get(0);
					node = new Node(orgVO.getOrgName(), orgVO.getOrgId());// 获取下级机构的名称和id
					root = node;
					//设置树形根节点-图标、是否有选择框、叶子节点是否可点击选择、是否叶子节点
					root.setIcon(R.drawable.sys_tree_folder);
					root.setCheckBox(false);
					root.setGetchildren(false);
					root.setLeaf(false);

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					if (root != null) {
						bundle.putSerializable("node", root);// 把对应的机构树的对象传入到TreeActivity中
						bundle.putSerializable("businessCode", businessCode);//业务ID IDB_SVR_REQ
						bundle.putSerializable("orgId", orgId);//机构级别ID ""
						bundle.putSerializable("treeId", treeId);//树ID
						bundle.putSerializable("rightTag", rightTag);//权限ID
						bundle.putSerializable("orgList", (Serializable) orgList);//岗位list
						// These extras configure TreeActivity: the action name identifies this
						// caller, selectType names posts and users, and onlyOne is set true.
						bundle.putSerializable("actionForward", "reqChgDispatch");//操作返回
						bundle.putSerializable("selectType", "post$user");//保存类型
						bundle.putSerializable("onlyOne", true);// 只能选择一个人（岗位）

						intent.putExtra("bundle", bundle);
						intent.setClass(ReqChgDispatchActivity.this, TreeActivity.class);
						// Request code 114 must match the check in onActivityResult, or the
						// returned selection is ignored.
						ReqChgDispatchActivity.this.startActivityForResult(intent, 114);
					}

				}
			} else {
				// A failed query only shows a warning; the current selection is left unchanged.
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
			}
		}

	}
}
