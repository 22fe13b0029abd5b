/*
 * Collects the fields of a new temporary job and submits them through the job_addTempTask service
 * call. initViews wires the two spinners, two date pickers and three radio groups, whose listeners
 * keep taskType, assignType and checkType in step with what is checked. The executor and auditor
 * cannot be typed in: tapping either field runs GetOrgInfoAsyncTask, which fetches the
 * organization list and opens TreeActivity with request code 11 (auditor), 10 (person) or 9
 * (department). onActivityResult splits the returned "name;id" string into the matching id and
 * name fields. The confirm button validates the input in a fixed order, builds a TemplateData and
 * starts BillAsyncTask, which closes the screen after a confirmed success.
 */
package com.dradatro.bill.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：新增临时任务 <br/>
 */

public class JobAddBillActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Tree root built from the first fetched organization; it is rebuilt on every successful fetch
	 * and passed to TreeActivity.
	 */
	private Node root = null;
	private Spinner specialtySpinner; // 专业Spinner
	private Spinner jobTypeSpinner; // 临时作业类型
	private EditText starttime; // 计划开始时间
	private EditText timeLimit; // 计划完成时间
	private EditText jobName; // 临时作业名称
	private EditText jobItemName; // 临时作业细项名称
	private EditText equipment; // 所属设备
	private EditText itemDesc; // 临时任务描述
	private EditText executeName; // 执行人/执行组织
	private EditText auditName; // 抽检审核人

	/**
	 * These defaults must match the radio buttons that initViews checks by default, or the
	 * submitted values would disagree with the screen.
	 */
	private String taskType = "PERSON"; // 检查对象(PERSON=人员, UNIT=组织) (预置为PERSON=人员)
	private String assignType = "one"; // 指派方式(one=一对一, many=一对多)(预置为one=一对一)
	private String checkType = "random"; // 是否必检(random=随机抽检, must=必检)(预置为random=随机抽检)
	/**
	 * The ids and names are filled only from TreeActivity results in onActivityResult, and each
	 * switch of the check-object radio clears all four.
	 */
	private String userId = ""; // 执行人id
	private String userName = ""; // 执行人名称
	private String deptId = ""; // 执行组织id
	private String deptName = ""; // 执行人组织名称
	private String auditPeopleId = ""; // 抽检审核人id

	/**
	 * Comes from the caller's bundle and may be null, in which case the specialty spinner has no
	 * entries.
	 */
	private List<ItemInfoVO> itemInfoList; // 专业集合
	private List<OrgVO> orgList; // 获取组织机构列表

	private JobBillVO jobBillVO; // 工单vo

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bill_job_addtaskbill);
		setModuleTitle(R.string.bill_addBill, false);

		Bundle b = getIntent().getBundleExtra("b");
		jobBillVO = (JobBillVO) b.getSerializable("billVO");
		// Unchecked cast; a missing entry leaves itemInfoList null, which initViews tolerates.
		itemInfoList = (List<ItemInfoVO>) b.getSerializable("itemInfoList");

		initViews();
	}

	private void initViews() {
		final Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		final TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("新增临时任务");

		specialtySpinner = (Spinner) findViewById(R.id.bill_job_add_specialty);
		jobTypeSpinner = (Spinner) findViewById(R.id.bill_job_add_jobtype);

		Button define = (Button) findViewById(R.id.bill_job_add_define); // 确定
		Button cancel = (Button) findViewById(R.id.bill_job_add_cancel); // 取消
		jobName = (EditText) findViewById(R.id.tempJobName); // 临时作业名称
		jobItemName = (EditText) findViewById(R.id.tempJobItemName); // 临时作业细项名称
		equipment = (EditText) findViewById(R.id.equipment); // 所属设备
		starttime = (EditText) findViewById(R.id.starttime); // 计划开始时间
		timeLimit = (EditText) findViewById(R.id.timeLimit); // 计划完成时间
		itemDesc = (EditText) findViewById(R.id.itemDesc); // 临时任务描述

		executeName = (EditText) findViewById(R.id.bill_job_add_executeName); // 执行人/执行组织
		auditName = (EditText) findViewById(R.id.bill_job_add_auditName); // 抽检审核人
		// 执行人/执行组织
		final TextView executeText = (TextView) findViewById(R.id.bill_job_add_execute);
		executeText.setText(R.string.bill_detail_executeUser); // 默认为人员

		// 计划开始日期
		new DateTimeDialog(JobAddBillActivity.this,
				(EditText) findViewById(R.id.starttime), "yyyy-MM-dd HH:mm");

		// 计划完成日期
		new DateTimeDialog(JobAddBillActivity.this,
				(EditText) findViewById(R.id.timeLimit), "yyyy-MM-dd HH:mm");

		// 临时作业类型集合
		List<KeyValue<String, String>> jobTypeList = new ArrayList<KeyValue<String, String>>();
		// The key (NORMAL, ROOM, OTHER) is what gets sent as JobType; the second value is only the
		// label shown.
		jobTypeList.add(new KeyValue<String, String>("NORMAL", "日常作业"));
		jobTypeList.add(new KeyValue<String, String>("ROOM", "机房巡检"));
		jobTypeList.add(new KeyValue<String, String>("OTHER", "其他作业"));
		new SpinnerCreater<String>(JobAddBillActivity.this, jobTypeSpinner,
				jobTypeList);

		// 专业集合
		List<KeyValue<String, String>> itemList = new ArrayList<KeyValue<String, String>>();
		if (itemInfoList != null && itemInfoList.size() > 0) {
			for (ItemInfoVO vo : itemInfoList) {
				// The item code becomes the spinner key and is sent as Specialty; the item value
				// is shown.
				itemList.add(new KeyValue<String, String>(vo.getItemCode(), vo
						.getItemValue()));
			}
		}
		new SpinnerCreater<String>(JobAddBillActivity.this, specialtySpinner,
				itemList);

		// 检查对象Id
		final RadioGroup tasktypeGroup = (RadioGroup) findViewById(R.id.bill_job_add_tasktype);
		final RadioButton person = (RadioButton) findViewById(R.id.bill_job_add_tasktype_person);
		person.setChecked(true); // 默认职员
		final RadioButton department = (RadioButton) findViewById(R.id.bill_job_add_tasktype_department);

		// taskType starts as "PERSON", so this replaces the default label set above with the
		// user-name label.
		if (taskType.equals("PERSON")) {
			executeText.setText(R.string.bill_detail_userName);
		} else if (taskType.equals("UNIT")) {
			executeText.setText(R.string.bill_detail_executeDept);
		}
		
		// 检查对象动态值显示
		tasktypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Both branches clear the current selection, so an id picked under one
				// check-object type is never submitted under the other.
				if (checkedId == person.getId()) {
					taskType = "PERSON";
					executeText.setText(R.string.bill_detail_userName);
					userId = "";
					userName = "";
					deptId = "";
					deptName = "";
					executeName.setText("");
				} else if (checkedId == department.getId()) {
					taskType = "UNIT";
					executeText.setText(R.string.bill_detail_executeDept);
					userId = "";
					userName = "";
					deptId = "";
					deptName = "";
					executeName.setText("");
				}
			}
		});

		// 指派方式
		final RadioGroup assignTypeGroup = (RadioGroup) findViewById(R.id.bill_job_add_assignType);
		final RadioButton oneToOne = (RadioButton) findViewById(R.id.bill_job_add_assignType_oneToOne);
		oneToOne.setChecked(true); // 默认一对一
		final RadioButton oneToMany = (RadioButton) findViewById(R.id.bill_job_add_assignType_oneToMany);
		assignTypeGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						if (checkedId == oneToOne.getId()) {
							assignType = "one";
						} else if (checkedId == oneToMany.getId()) {
							assignType = "many";
						}
					}
				});

		// 是否必检
		final RadioGroup checkTypeGroup = (RadioGroup) findViewById(R.id.bill_job_add_isMustCheck);
		final RadioButton sampling = (RadioButton) findViewById(R.id.bill_job_add_isMustCheck_sampling);
		sampling.setChecked(true); // 默认随机抽检
		final RadioButton mustCheck = (RadioButton) findViewById(R.id.bill_job_add_isMustCheck_mustCheck); 
		checkTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == sampling.getId()) {
					checkType = "random";
				} else if (checkedId == mustCheck.getId()) {
					checkType = "must";
				}
			}
		});
		
		// 执行人/执行组织
		executeName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 取得组织结构
				if (taskType.equals("PERSON")) {
					new GetOrgInfoAsyncTask(JobAddBillActivity.this,
							"JOB_ADD_EXECUTE", "PERSON").execute();
				} else if (taskType.equals("UNIT")) {
					new GetOrgInfoAsyncTask(JobAddBillActivity.this,
							"JOB_ADD_EXECUTE", "UNIT").execute();
				}
			}
		});

		// 抽检审核人
		auditName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 取得组织结构
				new GetOrgInfoAsyncTask(JobAddBillActivity.this,
						"JOB_ADD_AUDIT", "").execute();
			}
		});
		
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers are ignored, so the previous selection and field text stay as they
		// were.
		if (resultCode == RESULT_OK) {

			if (requestCode == 11) { // 获取抽检审核人返回值
				// The result is split on ";" with the name at index 0 and the id at index 1; for
				// example, "Ops;42" gives the name "Ops" and the id "42".
				String[] str = data.getExtras().getString("orgName$Id").split(";");
				auditPeopleId = str[1];
				auditName.setText(str[0]);
				auditName.setEnabled(true);
				auditName.setClickable(true);
			} else if (requestCode == 9) { // 获取执行组织返回值
				String[] str = data.getExtras().getString("orgName$Id").split(";");
				deptName = str[0];
				deptId = str[1];
				executeName.setText(deptName);
				executeName.setEnabled(true);
				executeName.setClickable(true);
			} else if (requestCode == 10) { // 获取执行人员返回值
				String[] str = data.getExtras().getString("orgName$Id").split(";");
				userId = str[1];
				userName = str[0];
				executeName.setText(userName);
				executeName.setEnabled(true);
				executeName.setClickable(true);
			} 
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.bill_job_add_define: // 确定
			try {
				
				// This parse pattern must match the DateTimeDialog format; parse errors fall
				// through to the catch below.
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String starttimeStr = starttime.getText().toString(); // 计划开始时间
				String timeLimitStr = timeLimit.getText().toString(); // 计划完成时间
				String jobNameStr = jobName.getText().toString(); // 临时作业名称
				String jobItemNameStr = jobItemName.getText().toString(); // 临时作业细项名称
				String equipmentStr = equipment.getText().toString(); // 所属设备
				String itemDescStr = itemDesc.getText().toString(); // 临时任务描述
				// The casts rely on SpinnerCreater holding KeyValue items; an empty specialty
				// spinner returns a null selection, and the resulting exception ends in the catch
				// warning.
				String jobTypeStr = (String) ((KeyValue) jobTypeSpinner.getSelectedItem()).getKey(); // 临时作业类型
				String specialtyStr = (String) ((KeyValue) specialtySpinner.getSelectedItem()).getKey(); // 专业
				
				Date curDate = new Date(); // 当前系统时间
				
				// The checks run in order: both dates present, start not after end, end not before
				// now, three required texts, then an auditor plus a person or a department. The
				// first check that fails shows its own warning and nothing is sent.
				if (!TextUtils.isEmpty(starttimeStr) && !TextUtils.isEmpty(timeLimitStr)) { // 开始与结束时间不能为空
					
					Date startDate = sd.parse(starttimeStr);
					Date endDate = sd.parse(timeLimitStr);
					
					// after() is strict, so equal start and end times pass this check.
					if (startDate.after(endDate)) { // 开始时间不能晚于结束时间
						DialogUtil.displayWarning(JobAddBillActivity.this, "系统提示", "计划完成时间："
								+ sd.format(endDate) + "! 计划开始时间不能在计划完成时间之后！", false, null);
					} else {
						// The completion time is compared with the device clock at the moment of
						// the tap.
						if (curDate.after(endDate)) { // 结束时间不能早于当前时间
							DialogUtil.displayWarning(JobAddBillActivity.this, "系统提示", 
									"当前时间：" + sd.format(curDate) + "!计划完成时间不能在当前时间之前！", false, null);
						} else {
							if (!(TextUtils.isEmpty(jobNameStr) || TextUtils.isEmpty(jobItemNameStr) || TextUtils.isEmpty(equipmentStr))) { // 必填项
								
								// This passes only when auditPeopleId is set and at least one of
								// userId or deptId is set. Those come only from the tree picker,
								// so text typed into the fields never satisfies it.
								if (!(TextUtils.isEmpty(auditPeopleId) || (TextUtils.isEmpty(userId) && TextUtils.isEmpty(deptId)))) { // 抽检审核人与负责人不能为空也不能手工填
									// 新增临时任务
									TemplateData templateData = new TemplateData();
									templateData.putString("LoginName", Session.currUserVO.loginName); // 账号
									templateData.putString("MobilePhone", Session.currUserVO.mobilePhone); // 移动电话
									templateData.putString("TempJobName", jobNameStr); // 临时作业名称
									templateData.putString("TempJobItemName", jobItemNameStr); // 临时作业细项名称
									templateData.putString("JobType", jobTypeStr); // 临时作业类型
									templateData.putString("Specialty", specialtyStr); // 专业
									templateData.putString("Equipment", equipmentStr); // 所属设备
									templateData.putString("PlanStartTime", starttimeStr); // 计划开始时间
									templateData.putString("TimeLimit", timeLimitStr); // 计划完成时间
									// The key is spelled "TtemDesc" exactly as the service call
									// receives it.
									templateData.putString("TtemDesc", itemDescStr); // 临时任务描述
									
									// All four executor fields are always sent; the pair that does
									// not match taskType is empty after the radio listener clears
									// it.
									templateData.putString("TaskType", taskType); // 检查人员类型
									templateData.putString("UserId", userId); // 用户Id
									templateData.putString("UserName", userName); // 用户姓名
									templateData.putString("DeptId", deptId); // 机构Id
									templateData.putString("DeptName", deptName); // 机构名称
									templateData.putString("AssignType", assignType); // 指派方式
									templateData.putString("CheckType", checkType); // 是否必检
									templateData.putString("AuditPeopleId", auditPeopleId); // 抽检审核人
									
									new BillAsyncTask(templateData, JobAddBillActivity.this).execute();
								} else {
									DialogUtil.displayWarning(JobAddBillActivity.this, "系统提示", 
											"抽检责任人、负责人或负责部门不能为空！也不能手工输入！", false, null);
								}
								
							} else {
								DialogUtil.displayWarning(JobAddBillActivity.this, "系统提示", 
										"临时作业名称、临时作业细项名称、所属设备不能为空！", false, null);
							}
						}
					}
				} else {
					DialogUtil.displayWarning(JobAddBillActivity.this, "系统提示", 
							"计划开始时间与计划完成时间时间不能为空！", false, null);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.displayWarning(JobAddBillActivity.this, "系统提示", 
						"专业或计划时间无效，新增临时任务失败！", false, null);
			}
			break ;
			
		case R.id.bill_job_add_cancel: // 取消
			// Cancel and the header back button both just finish, dropping any input without
			// asking.
			JobAddBillActivity.this.finish();
			break ;
			
		case R.id.sys$btn_return: // 头部返回按钮
			JobAddBillActivity.this.finish();
			break ;
			
		default:
			break ;
		}
	}

	/**
	 * 提交工单
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public BillAsyncTask(TemplateData templateData, Activity context) {
			super();
			this.templateData = templateData;
			this.activity = context;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {

			// The screen closes only when the user taps the success dialog's button; on failure it
			// stays open so the input can be resubmitted.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(JobAddBillActivity.this, "系统提示", "新增临时任务成功！",
						false, new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								JobAddBillActivity.this.finish();
							}
		        });
			} else {
				DialogUtil.displayWarning(JobAddBillActivity.this, "系统提示", "新增临时任务失败！",
						false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {

			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser());

			BaseWsResponse response = wsCaller.invoke("job_addTempTask");
			return response;
		}
	}
	
	/**
	 * 获取组织机构 AsyncTask
	 */
	public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

		protected LoadingDialog proDialog = null;

		/**
		 * The login name is read from Session when the task object is constructed, not when the
		 * call runs.
		 */
		private String loginName = Session.currUserVO.loginName;
		/**
		 * The empty orgId and the fixed right, business and tree codes are sent to the service and
		 * also passed to TreeActivity in the bundle.
		 */
		private String orgId = "";
		private String rightTag = "IDR_PUB_UNIT";
		private String businessCode = "IDB_EOMS_PLAN";
		private String treeId = "IDT_COMMON_ORG_USER_TREE";

		private String requestStr= ""; // 请求范围
		private String requestType= ""; // 请求类型

		public GetOrgInfoAsyncTask(Activity context, String requestStr, String requestType) {
			super();
			this.activity = context;
			this.requestStr = requestStr;
			this.requestType = requestType;
		}

		@Override
		protected BaseWsResponse service(String... params) {

			TemplateData templateData = new TemplateData();

			templateData.putString("LoginName", loginName);
			templateData.putString("OrgId", orgId);
			templateData.putString("RightTag", rightTag);
			templateData.putString("BusinessCode", businessCode);
			templateData.putString("TreeId", treeId);

			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
					templateData,Session.currUserVO.loginName,new GetOrgParser());

			BaseWsResponse response = wsCaller.invoke("common_getOneTreeOrgList");
			return response;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				// Unchecked cast of the list that GetOrgParser put under "orgList"; the result
				// also replaces the activity's orgList field.
				orgList = (List<OrgVO>) result.getHashMap().get("orgList");
				// A successful call that returns an empty list opens nothing and shows no message.
				if (orgList != null && orgList.size() > 0) {
					// Only the first organization becomes the root node, but the whole list is
					// also placed in the bundle.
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
						// Per the code's own note, onlyOne asks TreeActivity for a single
						// selection.
						bundle.putSerializable("onlyOne", true); // 单选

						// The request codes here must match the branches in onActivityResult. A
						// requestStr or requestType that matches none of these branches opens no
						// picker.
						if ("JOB_ADD_AUDIT".equals(requestStr)) { // 抽检审核人

							bundle.putSerializable("actionForward", "jobAddBill_audit"); // 抽检审核人actionForward
							bundle.putSerializable("selectType", "user"); // 可勾选类型

							intent.putExtra("bundle", bundle);
							intent.setClass(JobAddBillActivity.this, TreeActivity.class);
							startActivityForResult(intent, 11); // 获取抽检审核人返回值
						} else if ("JOB_ADD_EXECUTE".equals(requestStr)) { // 执行人
							bundle.putSerializable("actionForward", "jobAddBill_execute");
							if ("PERSON".equals(requestType)) { // 执行人
								bundle.putSerializable("selectType", "user"); // 选择的类型，如果不是这个类型的Node节点,则不能勾选

								intent.putExtra("bundle", bundle);
								intent.setClass(JobAddBillActivity.this, TreeActivity.class);
								startActivityForResult(intent, 10); // 获取执行人返回值
							} else if ("UNIT".equals(requestType)) { // 执行组织
								bundle.putSerializable("selectType", "department"); // 选择的类型，如果不是这个类型的Node节点,则不能勾选

								intent.putExtra("bundle", bundle);
								intent.setClass(JobAddBillActivity.this, TreeActivity.class);
								startActivityForResult(intent, 9); // 获取执行组织返回值
							}
						}
					}
				}
			} else {
				// A non-"0" status only warns, and the current executor and auditor selections are
				// left unchanged.
				DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
			}
		}

	}

}
