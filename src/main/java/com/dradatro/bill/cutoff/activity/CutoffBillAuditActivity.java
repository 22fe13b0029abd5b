/*
 * Shows the approval screen for the cutover bill carried in the launching intent's "bundle" extra,
 * lets the user choose agree, reject or upgrade, and on confirm sends that choice to the
 * "cutoffBill_audit" web service call. The radio group listener keeps opinion in step with the
 * checked button, and the task's service reads opinion, the bill, the session user and the remark
 * when it builds the request. The three auditor fields are filled only by the tree dialog's
 * confirm callback and are sent only when opinion is "upgrade". A "0" status returns RESULT_OK and
 * closes the screen once the user dismisses the message; any other status shows the failure and
 * leaves the screen open.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.OrgPostBO;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.TreeDialog;

import java.util.List;

/**
 * 割接工单审批
 */
public class CutoffBillAuditActivity extends BaseActivity implements
		View.OnClickListener {

	/** 割接单 */
	private CutoffBillVO cutoffBillVO;

	/** 单选按钮:同意、退单、升级 */
	private RadioGroup radioGroup;
	/**
	 * Only the ids of these buttons are used, to tell in the group listener which option was
	 * checked, and the upgrade button is also checked on confirm.
	 */
	private RadioButton radioBtnAgree;
	private RadioButton radioBtnRegist;
	private RadioButton radioBtnCheckUp;

	/** 升级时的审批处理人 */
	private TextView repairOperNameTitle;
	/**
	 * Hidden unless upgrade is checked; the confirm check reads this field's text, not
	 * auditOperId, to decide whether an auditor was chosen.
	 */
	private EditText repairOperName;

	/** 升级时选中的审批人 */
	private String auditOperName;// 审批人：选中的名字
	/**
	 * Null until the tree dialog is confirmed with at least one node; a later pick overwrites all
	 * three together.
	 */
	private String auditOperId;// 审批人ID
	private String auditOrparentId;// 选中节点的parentId

	/** 备注 */
	private EditText remarkET;

	/** “agree”-同意，“reject”-退单，“upgrade”-升级 */
	private String opinion = "agree";// 默认同意

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_cutoff_audit);
		this.setModuleTitle("审批", false);

		Intent intent = getIntent();
		System.out.println("getIntent()--" + getIntent());
		// A missing "bundle" extra makes this call throw; a missing "cutoffBillVO" key leaves the
		// bill null, and the service then omits the three bill keys.
		cutoffBillVO = (CutoffBillVO) intent.getBundleExtra("bundle")
				.getSerializable("cutoffBillVO");

		repairOperNameTitle = (TextView) findViewById(R.id.bill_cutoff_repairOperName_title);
		repairOperName = (EditText) findViewById(R.id.bill_cutoff_repairOperName);
		repairOperNameTitle.setVisibility(View.GONE);
		repairOperName.setVisibility(View.GONE);
		repairOperName.setFocusable(false);
		repairOperName.setClickable(false);
		repairOperName.setEnabled(false);
		// Editing stays off until the org data has loaded, so the tree dialog can't be used on an
		// empty tree.
		repairOperName.setText("正在加载数据，请稍后...");

		// When loading for the user's native net finishes, the field is enabled and the loading
		// text cleared, so an empty field again means no auditor picked.
		new OrgPostBO(this) {
			@Override
			public void onInitComplte() {
				repairOperName.setFocusable(true);
				repairOperName.setEnabled(true);
				repairOperName.setClickable(true);
				repairOperName.setText("");
			}
		}.initOrgPost(Session.currUserVO.nativeNetId);

		String[] args = { Session.currUserVO.nativeNetId };
		// The tree is keyed by "orgPostTree" with the native net id as its only argument; when
		// several nodes come back only the first is used.
		new TreeDialog(this, repairOperName, "orgPostTree", args, null) {
			@Override
			public void onConfirm(List<TreeNodeVO> nodeList) {
				if (nodeList != null && nodeList.size() > 0) {
					TreeNodeVO node = nodeList.get(0);
					repairOperName.setText(node.name);
					auditOperName = node.name;
					auditOperId = node.id;
					auditOrparentId = node.parentId;
				}
			}
		}.setTitle("组织结构");

		// 单选按钮&监听
		radioBtnAgree = (RadioButton) findViewById(R.id.bill_cutoff_audit_agree);
		radioBtnAgree.setChecked(true);// 默认同意
		radioBtnRegist = (RadioButton) findViewById(R.id.bill_cutoff_audit_regist);
		radioBtnCheckUp = (RadioButton) findViewById(R.id.bill_cutoff_auditcheck_up);
		radioGroup = (RadioGroup) findViewById(R.id.bill_cutoff_auditcheck_RG);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radiogroup,
							int checkId) {
						// The checked id is compared against each button's id; an id matching none
						// of them leaves opinion unchanged.
						if (checkId == radioBtnAgree.getId()) {
							opinion = "agree";
							repairOperNameTitle.setVisibility(View.GONE);
							repairOperName.setVisibility(View.GONE);
						} else if (checkId == radioBtnRegist.getId()) {
							opinion = "reject";
							repairOperNameTitle.setVisibility(View.GONE);
							repairOperName.setVisibility(View.GONE);
						} else if (checkId == radioBtnCheckUp.getId()) {
							opinion = "upgrade";
							// Clearing the text makes a confirm fail the auditor check until a
							// node is picked again, even if the auditor fields still hold an
							// earlier pick.
							repairOperName.setText("");
							repairOperNameTitle.setVisibility(View.VISIBLE);
							repairOperName.setVisibility(View.VISIBLE);
						}
					}
				});

		// 备注输入框
		remarkET = (EditText) findViewById(R.id.bill_cutoff_audit_remark);

		// 按钮
		Button defineBtn = (Button) findViewById(R.id.bill_cutoff_audit_define);
		defineBtn.setOnClickListener(this);

		Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_audit_cancel);
		cancelBtn.setOnClickListener(this);

		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 确定
		case R.id.bill_cutoff_audit_define:

			// 选“升级”时须选择审批处理人
				if (radioBtnCheckUp.isChecked()
						&& TextUtils.isEmpty(repairOperName.getText().toString())) {
					// The break leaves the switch without starting the task, so the screen stays
					// open for the user to pick an auditor.
					DialogUtil.displayWarning(CutoffBillAuditActivity.this,
							"系统提示", "请选择审批处理人！", false, null);
					break;
				}

			new CutoffBillAuditAsyTask(CutoffBillAuditActivity.this)
					.execute();
			break;

		// 取消
		case R.id.bill_cutoff_audit_cancel:
			this.finish();
			break;

		case R.id.sys$btn_return:
			this.finish();
			break;

		default:
			break;
		}
	}

	/** 割接接口 */
	private class CutoffBillAuditAsyTask extends CommonBaseAsyTask {

		/**
		 * Stores the host in the inherited activity field.
		 */
		public CutoffBillAuditAsyTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		// 结果显示
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap()
					.get("message");

			// The status is compared as the string "0"; a missing or different status takes the
			// failure branch, and a null message gets the default text because TextUtils.isEmpty
			// treats null as empty.
			if ("0".equals(resultResponse.getHashMap().get("status"))) { // 成功

				if (TextUtils.isEmpty(message)) {
					message = "审批成功！";
				}

				DialogUtil.displayWarning(CutoffBillAuditActivity.this, "系统提示",
						message, false, new View.OnClickListener() {
							public void onClick(View v) {
								// The launching intent is handed back as the result data before
								// the screen closes.
								CutoffBillAuditActivity.this.setResult(
										Activity.RESULT_OK, getIntent());
								CutoffBillAuditActivity.this.finish();
							}
						});

			} else {

				if (TextUtils.isEmpty(message)) {
					message = "审批失败！";
				}
				DialogUtil.displayWarning(CutoffBillAuditActivity.this, "系统提示",
						message, false, null);

			}
		}

		@Override
		protected BaseWsResponse service(String... params) {

			// 构造webservice参数
			TemplateData templateData = new TemplateData();

			// With no bill, only the opinion, operator, remark and any upgrade keys are sent.
			if (CutoffBillAuditActivity.this.cutoffBillVO != null) {
				// 割接单id
				templateData.putString("CUTOVERID", CutoffBillAuditActivity.this.cutoffBillVO
						.getCutoverId());
				// 现流程状态 即 taskStatus
				templateData.putString("BILLSTATUS", CutoffBillAuditActivity.this.cutoffBillVO
						.getTaskStatus());
				// 任务id
				templateData.putString("TASKID", CutoffBillAuditActivity.this.cutoffBillVO
						.getTaskId());
			}

			// 操作意见
			templateData.putString("OPINION", CutoffBillAuditActivity.this.opinion);

			// 当前操作员，即审批人 工号 名称 归属
			templateData.putString("DEALOPERID", Session.currUserVO.userId);
			templateData.putString("DEALPOSTID", Session.currUserVO.postId);
			templateData.putString("DEALUNITID", Session.currUserVO.unitId);
			// 本网
			templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);

			// 升级时，下一级审批人
			if ("upgrade".equalsIgnoreCase(CutoffBillAuditActivity.this.opinion)) {
				// The next auditor is sent only for upgrade, with AUDITOPERTYPE fixed to "POST"
				// and the picked node's parent id alongside it.
				templateData.putString("AUDITOPERNAME", CutoffBillAuditActivity.this.auditOperName);
				templateData.putString("AUDITOPERID", CutoffBillAuditActivity.this.auditOperId);
				templateData.putString("AUDITOPERTYPE", "POST");
				// 选中节点的parentId
				templateData.putString("AUDITORPARENTID", CutoffBillAuditActivity.this.auditOrparentId);
			}

			// 备注
			templateData.putString("REMARK", CutoffBillAuditActivity.this.remarkET.getText()
					.toString());

			// 调用接口
			WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new CommonWsResponseParser());
			// The parsed response is returned unchanged as the task's result.
			BaseWsResponse response = ws.invoke("cutoffBill_audit");

			return response;
		}
	}
}
