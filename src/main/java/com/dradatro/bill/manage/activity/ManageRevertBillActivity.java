/*
 * Lets the user answer ("revert") a managed bill. It takes the bill from the launching intent,
 * shows or hides the workload, auditor, test-result and edit-result rows based on the bill's task
 * type and specialty id, and sends the form to one of two web-service operations. The auditor is
 * picked through a chain of steps: first the user's posts are fetched and shown in a unit dialog.
 * A chosen unit or post then fetches its children, and a post opens a people-picker activity whose
 * result returns through onActivityResult. The three auditor fields are shared state: the dialogs,
 * the picker result and the clear link write them, and the main revert request reads them.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetTreeInfoParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.commom.vo.OrgTreeVO;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 回复单据
 */
public class ManageRevertBillActivity extends BaseActivity implements OnClickListener {

	/**
	 * Layout constants for every row built in the dialogs. Each row fills the parent's width and
	 * wraps its content's height.
	 */
	private int WC = TableRow.LayoutParams.WRAP_CONTENT;
	private int FP = TableRow.LayoutParams.FILL_PARENT;
	private EditText workloadET;
	private EditText auditorET;
	private EditText remarkET;
	
	private Spinner testresultSpinner;
	private Spinner editResultSpinner;
	
	/**
	 * Holds null when the "bundle" extra has no "billVO" entry. init then skips all row
	 * adjustments, and the main revert task sends empty strings for the bill fields.
	 */
	private ManageBillVO billVO;
	/**
	 * The chosen auditor's org id, type and parent org id. They start empty and are reset by the
	 * clear link. Either dialog's confirm button or a picker result sets them. They are sent as
	 * the REPAIROPER fields of the main revert request.
	 */
	private String auditorId = "";
	private String auditorType = "";
	private String auditorParentId = "";
	
	/**
	 * Set in init from task type and specialty id, together with the matching row's visibility.
	 * They decide whether TESTRESULT and MODRESULT carry spinner values or empty strings.
	 */
	private boolean hasTestresult = false;
	private boolean hasEditResult = false;
	
	/**
	 * Code mapped from the test-result label on confirm: "1" for 通过 (pass), "0" for 不通过 (fail),
	 * "2" for 部分通过 (partial pass). It is null until the first confirm.
	 */
	private String testresult;

	private Button define;
	private Button cancel;
	
	/**
	 * formDialog lists the posts of one unit, and unitFormDialog lists the user's own posts and
	 * units. A successful picker result dismisses both.
	 */
	private CustomDialog formDialog;
	private CustomDialog unitFormDialog;
	/**
	 * checkboxs belongs to formDialog and firstCheckboxs to unitFormDialog. onClick makes each
	 * list behave as a single-choice group. Each list is cleared when its dialog is built,
	 * confirmed or cancelled.
	 */
	private List<CheckBox> checkboxs = new ArrayList<>();
	private List<CheckBox> firstCheckboxs = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_manage_revert);
		this.setModuleTitle(R.string.bill_revertBill, false);
		// The caller must supply a "bundle" extra. The bill is read from its "billVO" key.
		billVO = (ManageBillVO) this.getIntent().getBundleExtra("bundle").getSerializable("billVO");
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {

		// Two underlined text links share this variable. The first opens the quick-choice
		// activity, and the second clears the chosen auditor.
		TextView checkedPersonnelTV = (TextView) findViewById(R.id.bill_manage_checkedPersonnel_fast_revert);
		checkedPersonnelTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		checkedPersonnelTV.setOnClickListener(this);
		checkedPersonnelTV = (TextView) findViewById(R.id.bill_manage_checkedPersonnel_setEmpty_revert);
		checkedPersonnelTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		checkedPersonnelTV.setOnClickListener(this);
		
		TextView workloadTV = (TextView) findViewById(R.id.bill_manage_workload_title);
		TableRow workloadTR = (TableRow) findViewById(R.id.bill_manage_workload_tr);
		workloadET = (EditText)findViewById(R.id.bill_manage_workload);
		
		TableRow auditorTitleTR = (TableRow) findViewById(R.id.bill_manage_auditor_title_TR);
		TableRow auditorTR = (TableRow) findViewById(R.id.bill_manage_auditor_tr);
		auditorET = (EditText)findViewById(R.id.bill_manage_auditor);
		// The field is not focusable, so no keyboard opens and the auditor can only be set by the
		// lookup. Each touch-down starts a new lookup task. Returning false leaves normal touch
		// handling in place.
		auditorET.setFocusable(false);
		auditorET.setTextColor(getResources().getColor(R.color.view_value));
		auditorET.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					new ManageGetAuditorAsyTask(ManageRevertBillActivity.this).execute();
				}
				return false;
			}
		});
		
		TextView testresultTV = (TextView) findViewById(R.id.bill_manage_testresult_title);
		TableRow tr = (TableRow)findViewById(R.id.bill_manage_testresult_tr);
		testresultSpinner = (Spinner)findViewById(R.id.bill_manage_testresult);
		
		// The test-result row is hidden by default. Only the MAIN-plus-specialty check below shows
		// it again.
		testresultTV.setVisibility(View.GONE);
		tr.setVisibility(View.GONE);
		
		// onClick compares the selected label against these exact strings to derive testresult, so
		// the labels here and there must stay identical.
		new SpinnerCreater<String>(this, testresultSpinner, new String[] {"通过", "不通过", "部分通过" });
		
		TextView editResultTV = (TextView)findViewById(R.id.bill_manage_editresult_title);
		editResultTV.setVisibility(View.GONE);
		TableRow editResultTR = (TableRow)findViewById(R.id.bill_manage_editresult_tr);
		editResultTR.setVisibility(View.GONE);
		
		editResultSpinner = (Spinner)findViewById(R.id.bill_manage_editresult);
		// Each item pairs a key with its label. The key ("1" for 已修改, "0" for 未修改) is what gets
		// sent as MODRESULT.
		List<KeyValue<String, String>> editList = new ArrayList<>();
		editList.add(new KeyValue<String, String>("1", "已修改"));
		editList.add(new KeyValue<String, String>("0", "未修改"));
		new SpinnerCreater<KeyValue<String, String>>(this, editResultSpinner, editList);
		
		remarkET = (EditText) findViewById(R.id.bill_manage_remark);
		
		// MAIN tasks show workload and auditor, and CO tasks hide them. Any other task type keeps
		// the layout's default visibility for those rows. The specialty checks run after the
		// task-type checks, so they can re-show the test-result row that both branches hide.
		if (billVO != null) {
			if ("MAIN".equalsIgnoreCase(billVO.getTaskType())) {
				workloadTV.setVisibility(View.VISIBLE);
				workloadTR.setVisibility(View.VISIBLE);
				auditorTitleTR.setVisibility(View.VISIBLE);
				auditorTR.setVisibility(View.VISIBLE);
				
				testresultTV.setVisibility(View.GONE);
				tr.setVisibility(View.GONE);
			}
			if ("CO".equalsIgnoreCase(billVO.getTaskType())) {
				workloadTV.setVisibility(View.GONE);
				workloadTR.setVisibility(View.GONE);
				auditorTitleTR.setVisibility(View.GONE);
				auditorTR.setVisibility(View.GONE);
				
				testresultTV.setVisibility(View.GONE);
				tr.setVisibility(View.GONE);
			}
			
			// For example, task type "main" (compared case-insensitively) with this specialty id
			// sets hasTestresult and shows the row. A CO task with the same id keeps it hidden.
			// The edit-result check below ignores task type.
			if ("MAIN".equalsIgnoreCase(billVO.getTaskType()) 
					&& "CC4281BA54C61A1C6A24C5BC4FCBD825".equals(billVO.getSpecialtyId())) {
				hasTestresult = true;
				testresultTV.setVisibility(View.VISIBLE);
				tr.setVisibility(View.VISIBLE);
			}
			if ("7568C6BB57C7A46FED0C94EDE58E8FE0".equals(billVO.getSpecialtyId())) {
				hasEditResult = true;
				editResultTV.setVisibility(View.VISIBLE);
				editResultTR.setVisibility(View.VISIBLE);
			}
		}
		
		define = (Button) findViewById(R.id.bill_manage_revert_define);
		define.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.bill_manage_revert_cancel);
		cancel.setOnClickListener(this);
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		
		// This one handler serves both the screen buttons and the dialog checkboxes, because both
		// dialogs register this activity as their checkboxes' listener.
		switch (v.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		case R.id.bill_manage_checkedPersonnel_fast_revert:
			Intent intentChooseFastChecked = new Intent(ManageRevertBillActivity.this, ManageBillChooseFastActivity.class);
			intentChooseFastChecked.putExtra("type", "checkedPersonnel");
			// The quick-choice activity uses the same request code as the people picker, so
			// onActivityResult copies its result into the auditor fields the same way.
			startActivityForResult(intentChooseFastChecked, 20150204);
			break;
		case R.id.bill_manage_checkedPersonnel_setEmpty_revert:
			// Clears the text and all three ids, so the main revert request sends empty auditor
			// values.
			auditorET.setText("");
			auditorId = "";
			auditorType = "";
			auditorParentId = "";
			break;
		case R.id.bill_manage_revert_define:
			String remark = remarkET.getText().toString();
			// A remark is required. Returning here sends no request and also skips the checkbox
			// loops below.
			if (TextUtils.isEmpty(remark)) {
				DialogUtil.displayWarning(this, "系统提示", "请填写“处理意见”！", false, null);
				return;
			}
			// The label is mapped on every confirm, but the main task sends the mapped code only
			// when hasTestresult is set.
			String testresultStr = testresultSpinner.getSelectedItem().toString();
			if ("通过".equals(testresultStr)) {
				testresult = "1";
			} else if ("不通过".equals(testresultStr)) {
				testresult = "0";
			} else if ("部分通过".equals(testresultStr)) {
				testresult = "2";
			}
			
			// Task type CO uses a separate operation with a smaller payload, and every other type
			// uses the main revert operation.
			if ("CO".equalsIgnoreCase(billVO.getTaskType())) {
				new ManageBillRevertForCoAsyncTask(this).execute();
			} else {
				new ManageBillRevertAsyncTask(this).execute();
			}
			break;
		case R.id.bill_manage_revert_cancel:
			this.finish();
			break;

		default:
			break;
		}
		// Single-choice handling: the clicked box ends checked and every other box in the list
		// unchecked. For example, with three boxes, clicking the second leaves only the second
		// checked. A view found in neither list, such as a button, leaves all boxes unchecked.
		// Clicking a box in one dialog also unchecks every box in the other list.
		for (int k = 0; k < checkboxs.size(); k++) {
			if (v == checkboxs.get(k)) {
				checkboxs.get(k).setChecked(true);
			} else {
				checkboxs.get(k).setChecked(false);
			}
		}
		for (int k = 0; k < firstCheckboxs.size(); k++) {
			if (v == firstCheckboxs.get(k)) {
				firstCheckboxs.get(k).setChecked(true);
			} else {
				firstCheckboxs.get(k).setChecked(false);
			}
		}
	}

	/**
	 * Fetches the current user's posts through "manage_getPostByUserId" using GetTreeInfoParser.
	 * On status "0" with a non-empty list, it passes the list to showRedistributeUnitView. On an
	 * empty list or a failed status, it warns and appends the server message on failure.
	 */
	private class ManageGetAuditorAsyTask extends CommonBaseAsyTask {

		public ManageGetAuditorAsyTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {

			if ("0".equals(resultResponse.getHashMap().get("status"))) {

				@SuppressWarnings("unchecked")
				List<OrgTreeVO> orgTreeList = (List<OrgTreeVO>) resultResponse.getHashMap().get("orgTreeList");

				if (orgTreeList != null && orgTreeList.size() > 0) {
					showRedistributeUnitView(orgTreeList);
				} else {
					DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "获取组织结构为空！", false, null);
				}

			} else {
				String mesg = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "获取组织结构失败！" + mesg, false,
						null);
			}

		}

		@Override
		protected BaseWsResponse service(String... params) {

			TemplateData templateData = new TemplateData();
			// The only input is the current user's id, which also identifies the caller to
			// WsCaller.
			templateData.putString("UserId", Session.currUserVO.userId);

			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.userId, new GetTreeInfoParser())
					.invoke("manage_getPostByUserId");

			return response;

		}
	}

	/**
	 * Fetches the children of one org node through "manage_getOrgByPostId", keyed by its org id
	 * and tree code. postType decides what a successful result does. For "POST", the USER nodes
	 * directly under the node go to the people picker. For "UNIT", the whole list goes to
	 * showRedistributeView. Any other value leads to no action on success.
	 */
	private class ManageGetOrgByPostIdAsyTask extends CommonBaseAsyTask {

		private OrgTreeVO orgVO;
		private String postType;

		public ManageGetOrgByPostIdAsyTask(Activity hostActivity, OrgTreeVO orgVO, String postType) {
			this.activity = hostActivity;
			this.orgVO = orgVO;
			this.postType = postType;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {

			// Label inserted into the warnings: 岗位 (post) for POST, 部门 (unit) for UNIT, empty
			// otherwise.
			String msg = "";
			if ("POST".equalsIgnoreCase(postType)) {
				msg = "岗位";
			} else if ("UNIT".equalsIgnoreCase(postType)) {
				msg = "部门";
			}
			
			if ("0".equals(resultResponse.getHashMap().get("status"))) {

				@SuppressWarnings("unchecked")
				List<OrgTreeVO> orgTreeList = (List<OrgTreeVO>) resultResponse.getHashMap().get("orgTreeList");

				if (orgTreeList != null && orgTreeList.size() > 0) {
					// Keeps only USER nodes whose parent id equals the requested node's id. For
					// example, requesting P1 and getting back a USER under P1, a USER under P2 and
					// a POST under P1 keeps just the first.
					List<OrgTreeVO> forUserList = new ArrayList<>();
					for (int i = 0; i < orgTreeList.size(); i++) {
						String parentOrgId = orgTreeList.get(i).getParentOrgId();
						if (orgTreeList.get(i).getOrgType().equalsIgnoreCase("USER")
								&& parentOrgId.equals(orgVO.getOrgId())) {
							forUserList.add(orgTreeList.get(i));
						}
					}
					if ("POST".equalsIgnoreCase(postType)) {
						Intent intent = new Intent(ManageRevertBillActivity.this, ManageBillRegistForPeopleActivity.class);
						Bundle bundle = new Bundle();
						// The picker receives an empty type, the post's name as its title source,
						// and the filtered list. forUserList is an ArrayList, so the Serializable
						// cast holds.
						bundle.putSerializable("type", "");
						bundle.putSerializable("post", orgVO.getOrgName());
						bundle.putSerializable("forUserList", (Serializable) forUserList);
						intent.putExtra("bundle", bundle);
						startActivityForResult(intent, 20150204);
					} else if ("UNIT".equalsIgnoreCase(postType)) {
						showRedistributeView(orgTreeList);
					}
				} else {
					DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "获取" + msg + "为空！" , false, null);
				}
				
			} else {
				String mesg = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "获取" + msg + "失败！" + mesg, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("ORGID", orgVO.getOrgId());
			templateData.putString("TREECODE", orgVO.getTreeCode());
			BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetTreeInfoParser()).
					invoke("manage_getOrgByPostId");
			return response;
		}
	}
	
	/**
	 * If the list holds exactly one node and it is a UNIT, no dialog appears. That unit's children
	 * are fetched directly and lead straight to the post dialog. Otherwise every non-USER node
	 * gets a tappable row, and tapping a row fetches that node's children as POST or UNIT.
	 */
	public void showRedistributeUnitView(List<OrgTreeVO> orgTreeList) {

		if (orgTreeList == null || orgTreeList.size() != 1
				|| !"UNIT".equalsIgnoreCase(orgTreeList.get(0).getOrgType())) {
			unitFormDialog = new CustomDialog(this, R.layout.bill_manage_orgtree_item);
			unitFormDialog.setTitle("请选择");
			unitFormDialog.setDescHeight(700);
			boolean hasPost = false;

			TableLayout tl = (TableLayout) unitFormDialog.getView().findViewById(R.id.bill_manage_orgtree_tl);
			firstCheckboxs.clear();
			for (int i = 0; i < orgTreeList.size(); i++) {
				if (!orgTreeList.get(i).getOrgType().equals("USER")) {
					TableRow tb = new TableRow(this);
					LinearLayout ll = new LinearLayout(this);
					tb.setTag(orgTreeList.get(i));
					final CheckBox box = new CheckBox(this);
					TextView tv = new TextView(this);
					tb.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							OrgTreeVO orgVO = (OrgTreeVO) v.getTag();
							String postType = "";

							if ("POST".equalsIgnoreCase(orgVO.getOrgType())) {
								postType = "POST";
							} else if ("UNIT".equalsIgnoreCase(orgVO.getOrgType())) {
								postType = "UNIT";
							}
							new ManageGetOrgByPostIdAsyTask(ManageRevertBillActivity.this, orgVO, postType).execute();

						}
					});

					box.setButtonDrawable(getResources().getDrawable(R.drawable.mycheck_selection));
					box.setTag(orgTreeList.get(i));
					// Every non-USER row gets a checkbox so firstCheckboxs stays aligned with the
					// rows. Only POST rows make theirs visible, so a unit cannot be chosen as the
					// auditor directly.
					box.setVisibility(View.INVISIBLE);

					if ("POST".equals(orgTreeList.get(i).getOrgType())) {
						// POST rows show the parent org name in parentheses, so posts with equal
						// names in different units can be told apart.
						tv.setText(orgTreeList.get(i).getOrgName() + "(" + orgTreeList.get(i).getParentOrgName() + ")");
					} else {
						tv.setText(orgTreeList.get(i).getOrgName());
					}

					tv.setTextSize(20);
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setTextColor(getResources().getColor(R.color.white));

					firstCheckboxs.add(box);
					ll.addView(box);

					if ("POST".equals(orgTreeList.get(i).getOrgType())) {
						hasPost = true;
						box.setVisibility(View.VISIBLE);
					}

					ll.addView(tv);
					tb.addView(ll, new TableRow.LayoutParams(FP, WC));
					tl.addView(tb, new TableLayout.LayoutParams(FP, WC));
				}
			}

			// The confirm button exists only when at least one post is listed. It copies the
			// checked box's node into the auditor fields. If no box is checked, the fields stay
			// unchanged.
			if (hasPost) {
				for (int i = 0; i < firstCheckboxs.size(); i++) {
					firstCheckboxs.get(i).setOnClickListener(this);
				}

				unitFormDialog.setPositiveButton(getString(R.string.define), new OnClickListener() {
					@Override
					public void onClick(View v) {

						for (int k = 0; k < firstCheckboxs.size(); k++) {
							if (firstCheckboxs.get(k).isChecked()) {
								auditorET.setText(((OrgTreeVO) firstCheckboxs.get(k).getTag()).getOrgName());
								auditorId = ((OrgTreeVO) firstCheckboxs.get(k).getTag()).getOrgId();
								auditorType = ((OrgTreeVO) firstCheckboxs.get(k).getTag()).getOrgType();
								auditorParentId = ((OrgTreeVO) firstCheckboxs.get(k).getTag()).getParentOrgId();
							}
						}
						firstCheckboxs.clear();
					}
				});
			}

			// Cancel only clears the list. The auditor fields keep whatever they held before.
			unitFormDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
				@Override
				public void onClick(View v) {
					firstCheckboxs.clear();
				}
			});
			unitFormDialog.show();
		} else {
			// For example, a user whose posts lookup returns one UNIT node goes straight to that
			// unit's post list.
			new ManageGetOrgByPostIdAsyTask(ManageRevertBillActivity.this, orgTreeList.get(0), "UNIT").execute();
		}
	}
	
	/**
	 * Lists only the POST nodes of a unit's result. Tapping a row needs no new request: it filters
	 * the same captured list for USER nodes under that post and opens the people picker, or warns
	 * that the post has no staff. Checking a post's box and confirming picks the post itself as
	 * auditor and also closes the unit dialog.
	 */
	public void showRedistributeView(final List<OrgTreeVO> orgTreeList) {
		formDialog = new CustomDialog(this, R.layout.bill_manage_orgtree_item);
		formDialog.setTitle("点击岗位获取下级人员");
		formDialog.setDescHeight(700);

		TableLayout tl = (TableLayout) formDialog.getView().findViewById(R.id.bill_manage_orgtree_tl);
		checkboxs.clear();

		for (int i = 0; i < orgTreeList.size(); i++) {
			if ("POST".equalsIgnoreCase(orgTreeList.get(i).getOrgType())) {

				TableRow tb = new TableRow(this);
				LinearLayout ll = new LinearLayout(this);
				tb.setTag(orgTreeList.get(i));
				final CheckBox box = new CheckBox(this);
				TextView tv = new TextView(this);
				tb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						OrgTreeVO postVO = (OrgTreeVO) v.getTag();
						// The post's org id is matched against each USER node's parent id to build
						// the picker list.
						String postId = postVO.getOrgId();
						boolean hasUser = false;
						List<OrgTreeVO> forUserList = new ArrayList<>();

						for (int i = 0; i < orgTreeList.size(); i++) {
							String parentOrgId = orgTreeList.get(i).getParentOrgId();
							if (orgTreeList.get(i).getOrgType().equalsIgnoreCase("USER") && parentOrgId.equals(postId)) {
								hasUser = true;
								forUserList.add(orgTreeList.get(i));
							}
						}

						if (hasUser) {
							Intent intent = new Intent(ManageRevertBillActivity.this, ManageBillRegistForPeopleActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("type", "");
							bundle.putSerializable("forUserList", (Serializable) forUserList);
							intent.putExtra("bundle", bundle);
							startActivityForResult(intent, 20150204);
						} else {
							DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "该岗位下无配置人员", false, null);
						}
					}
				});

				box.setButtonDrawable(getResources().getDrawable(R.drawable.mycheck_selection));
				box.setTag(orgTreeList.get(i));
				tv.setText(orgTreeList.get(i).getOrgName() + "(" + orgTreeList.get(i).getParentOrgName() + ")");
				tv.setTextSize(20);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setTextColor(getResources().getColor(R.color.white));

				checkboxs.add(box);
				ll.addView(box);
				ll.addView(tv);
				tb.addView(ll, new TableRow.LayoutParams(FP, WC));
				tl.addView(tb, new TableLayout.LayoutParams(FP, WC));
			}
		}

		for (int i = 0; i < checkboxs.size(); i++) {
			checkboxs.get(i).setOnClickListener(this);
		}

		formDialog.setPositiveButton(getString(R.string.define), new OnClickListener() {
			@Override
			public void onClick(View v) {

				for (int k = 0; k < checkboxs.size(); k++) {
					if (checkboxs.get(k).isChecked()) {
						auditorET.setText(((OrgTreeVO) checkboxs.get(k).getTag()).getOrgName());
						auditorId = ((OrgTreeVO) checkboxs.get(k).getTag()).getOrgId();
						auditorType = ((OrgTreeVO) checkboxs.get(k).getTag()).getOrgType();
						auditorParentId = ((OrgTreeVO) checkboxs.get(k).getTag()).getParentOrgId();
					}
				}

				checkboxs.clear();
				// Both dialogs close only once a post is confirmed. Cancel here leaves the unit
				// dialog open for another choice.
				if (unitFormDialog != null && unitFormDialog.isShowing()) {
					unitFormDialog.dismiss();
				}
			}
		});

		formDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkboxs.clear();
			}
		});

		formDialog.show();
	}

	/**
	 * Results from the quick-choice activity and the people picker both arrive under this request
	 * code. An OK result closes any open dialog and copies orgName, orgId, orgType and parentOrgId
	 * into the auditor fields. A cancelled result changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 20150204 && resultCode == Activity.RESULT_OK) {

			if (unitFormDialog != null && unitFormDialog.isShowing()) {
				unitFormDialog.dismiss();
			}
			if (formDialog != null && formDialog.isShowing()) {
				formDialog.dismiss();
			}
			auditorET.setText(data.getStringExtra("orgName"));
			auditorId = data.getStringExtra("orgId");
			auditorType = data.getStringExtra("orgType");
			auditorParentId = data.getStringExtra("parentOrgId");
		}
	}
	
	/**
	 * Sends the main revert request through "manage_revertBill". On status "0", it records a
	 * REVERT action for the bill's serial number, then shows a success dialog whose button returns
	 * RESULT_OK and closes the screen. On failure, it appends the server message and leaves the
	 * form open for another try.
	 */
	private class ManageBillRevertAsyncTask extends CommonBaseAsyTask {

		public ManageBillRevertAsyncTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				// 操作记录
				new CommonActionRegisterAsyTask().execute(new String[] { billVO.getBillSn(), "REVERT",
						"IDM_PDA_ANDROID_MANAGEBILL", "" });
				// 弹出回单成功对话框
				DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "回单操作成功！", false,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Returns the launching intent with RESULT_OK, so the caller gets
								// its own extras back.
								Intent intent = getIntent();
								setResult(Activity.RESULT_OK, intent);
								ManageRevertBillActivity.this.finish();
							}
						});
			} else {
				String mesg = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "回单操作失败！" + mesg, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// Without a bill, the four bill fields are sent as empty strings rather than left out.
			if (billVO != null) {
				templateData.putString("MAINSN", billVO.getBillId());
				templateData.putString("DISPATCHSN", billVO.getTaskId());
				templateData.putString("SPECIALTYID", billVO.getSpecialtyId());
				templateData.putString("TASKTYPE", billVO.getTaskType());
			} else {
				templateData.putString("MAINSN", "");
				templateData.putString("DISPATCHSN", "");
				templateData.putString("SPECIALTYID", "");
				templateData.putString("TASKTYPE", "");
			}
			
			// The workload text is sent as typed, including when empty or when its row is hidden.
			// No numeric check is made here.
			templateData.putString("WORKTIME", workloadET.getText().toString());
			templateData.putString("REPAIROPER", auditorId);
			templateData.putString("REPAIROPERTYPE", auditorType);
			templateData.putString("REPAIROPERPARENTID", auditorParentId);
			// For example, a MAIN task of the test-result specialty with 部分通过 selected sends
			// TESTRESULT "2".
			if (hasTestresult) {
				templateData.putString("TESTRESULT", testresult);	
			} else {
				templateData.putString("TESTRESULT", "");
			}
			
			if (hasEditResult) {
				// Sends the selected item's key, so choosing 已修改 sends "1".
				templateData.putString("MODRESULT", ((KeyValue<String, String>) editResultSpinner.getSelectedItem()).getKey());
			} else {
				templateData.putString("MODRESULT", "");
			}
			
			templateData.putString("REMARK", remarkET.getText().toString());
			templateData.putString("OPERATOR", Session.currUserVO.userId);
			
			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParser())
					.invoke("manage_revertBill");
			return response;
		}
	}
	
	/**
	 * Sends the CO revert through "manage_revertBillForCo" with only the bill id, task id, current
	 * user and remark, using lowercase keys. Without a bill, the two id keys are left out rather
	 * than sent empty. The result handling matches the main revert task.
	 */
	private class ManageBillRevertForCoAsyncTask extends CommonBaseAsyTask {

		public ManageBillRevertForCoAsyncTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				// 操作记录
				new CommonActionRegisterAsyTask().execute(new String[] { billVO.getBillSn(), "REVERT",
						"IDM_PDA_ANDROID_MANAGEBILL", "" });
				// 弹出回单成功对话框
				DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "回单操作成功！", false,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = getIntent();
								setResult(Activity.RESULT_OK, intent);
								ManageRevertBillActivity.this.finish();
							}
						});
			} else {
				String mesg = (String) resultResponse.getHashMap().get("message");
				DialogUtil.displayWarning(ManageRevertBillActivity.this, "系统提示", "回单操作失败！" + mesg, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			if (billVO != null) {
				templateData.putString("billId", billVO.getBillId());
				templateData.putString("taskId", billVO.getTaskId());
			}
			// The current user is sent as the handling operator. Workload, auditor, test-result
			// and edit-result values are not part of this payload.
			templateData.putString("dealoperId", Session.currUserVO.userId);
			templateData.putString("remark", remarkET.getText().toString());
			
			BaseWsResponse response = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParser())
					.invoke("manage_revertBillForCo");
			return response;
		}
	}
}
