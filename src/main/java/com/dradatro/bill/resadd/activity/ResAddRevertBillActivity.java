/*
 * Collects the reply data for a resource-supplement bill and sends it to a web service. The screen
 * is prefilled from a ResAddBillVO passed in the intent. It estimates the cost from the selected
 * line type, the length and the count. It then checks the fields that the "construction needed"
 * yes/no choice makes mandatory, puts the values into a TemplateData and submits it through
 * BillAsyncTask. When the service returns status "0", the screen registers a REVERT action, shows
 * a success dialog and finishes with result code 1002.
 */
package com.dradatro.bill.resadd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.math.BigDecimal;

/**
 * 资源补录-光电交接箱回单界面
 */
public class ResAddRevertBillActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The text of the selected item picks the cost formula ("光缆", "电缆" or "户线"). It is also sent
	 * as PhotoElecFlag, but only when construction is needed.
	 */
	private Spinner lhxSpinner;

	/**
	 * Only one of these rows is visible at a time: onClick switches them when a radio button is
	 * clicked, and the N row starts hidden.
	 */
	private TableRow isconstructY, isconstructN;
	private RadioButton radioBtnY, radioBtnN;

	/**
	 * These two fields keep the values from the previous step, while the editable fields below
	 * start with the same values. In the "no construction" branch the two "_up" fields are the
	 * ones submitted.
	 */
	private EditText transBoxCode_up;// 上一环节传递的光电交接箱号
	private EditText lineNumber_up;// 上一环节传递的线序号
	private EditText transBoxCodeET;// 实际使用的光电交接箱号
	private EditText lineNumberET;// 实际使用的线序号
	private EditText lineBoxCodeEt;// 实际使用的线盒编号

	private TextView cpmisSnTV;
	private EditText lengthET;
	private EditText manyET;
	/**
	 * Filled automatically when the field is touched or when the spinner selection changes. It
	 * must not be empty when construction is needed.
	 */
	private EditText costET;
	private EditText installedAddrET;
	private EditText coveredAddrET;
	private EditText remarkET;

	private Button define;
	private Button cancel;

	// 列表界面传递过来的vo对象
	private ResAddBillVO resAddBillVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_resourcesupplement_revert);
		setModuleTitle(R.string.bill_revertBill, false);

		// The caller must supply a Bundle under key "b". The VO inside it may be null, and every
		// later use of it in onCreate and onClick checks for null first.
		Bundle b = getIntent().getBundleExtra("b");

		resAddBillVO = (ResAddBillVO) b.getSerializable("resAddBillVO");

		lhxSpinner = (Spinner) findViewById(R.id.bill_resourcesupplement_select);
		new SpinnerCreater<String>(this, lhxSpinner, getResources().getStringArray(
				R.array.bill_common_resourcesupplement_select));

		radioBtnY = (RadioButton) findViewById(R.id.bill_common_resourcesupplement_isconstruct_Y);
		isconstructY = (TableRow) findViewById(R.id.isconstruct_Y_TR);
		radioBtnN = (RadioButton) findViewById(R.id.bill_common_resourcesupplement_isconstruct_N);
		isconstructN = (TableRow) findViewById(R.id.isconstruct_N_TR);

		radioBtnY.setOnClickListener(this);
		radioBtnN.setOnClickListener(this);
		// Hides the N row so that, before any radio click, only the construction row is shown.
		isconstructN.setVisibility(View.GONE);

		transBoxCode_up = (EditText) findViewById(R.id.bill_resourcesupplement_transBoxCode_up);
		lineNumber_up = (EditText) findViewById(R.id.bill_resourcesupplement_lineNumber_up);
		cpmisSnTV = (TextView) findViewById(R.id.bill_resourcesupplement_cpmisSn);

		transBoxCodeET = (EditText) findViewById(R.id.bill_resourcesupplement_transBoxCode);
		lineNumberET = (EditText) findViewById(R.id.bill_resourcesupplement_lineNum);

		lineBoxCodeEt = (EditText) findViewById(R.id.bill_resourcesupplement_lineBoxCode);

		// Both the previous-step fields and the actual fields get the same box code and line
		// number, so the user edits the actual values while the handed-over ones stay visible for
		// comparison.
		if (resAddBillVO != null) {
			cpmisSnTV.setText(resAddBillVO.getCpmisSn());
			cpmisSnTV.setTextSize(16);
			cpmisSnTV.setTextColor(getResources().getColor(R.color.view_title));

			transBoxCode_up.setText(resAddBillVO.getTransBoxCode());
			lineNumber_up.setText(resAddBillVO.getLineNumber());

			transBoxCodeET.setText(resAddBillVO.getTransBoxCode());
			lineNumberET.setText(resAddBillVO.getLineNumber());
			lineBoxCodeEt.setText(resAddBillVO.getLineBoxCode());
		}

		lengthET = (EditText) findViewById(R.id.bill_resourcesupplement_length);
		manyET = (EditText) findViewById(R.id.bill_resourcesupplement_many);
		costET = (EditText) findViewById(R.id.bill_resourcesupplement_cost);

		// The cost is recalculated on each ACTION_DOWN on the cost field. Returning false lets the
		// EditText still handle the touch as usual, for focus and cursor placement.
		costET.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					String select = lhxSpinner.getSelectedItem().toString();
					String lendthStr = lengthET.getText().toString();
					String manyStr = manyET.getText().toString();

					// Example for "光缆": a length of 2500 and a count of 12 give 2500 / 1000 * 12 *
					// 800 = 24000.0.
					if ("光缆".equals(select)) {

						if (TextUtils.isEmpty(lendthStr)) {
							DialogUtil.displayWarning(ResAddRevertBillActivity.this, "系统提示", "请填写长度,以便计算造价！", false,
									null);
						} else if (TextUtils.isEmpty(manyStr)) {
							DialogUtil.displayWarning(ResAddRevertBillActivity.this, "系统提示", "请填写线对/芯的数量,以便计算造价！",
									false, null);
						} else {
							double length;
							int many;
							try {
								length = Double.parseDouble(lendthStr);
								many = Integer.parseInt(manyStr);
							} catch (NumberFormatException e) {
								DialogUtil.displayWarning(ResAddRevertBillActivity.this, "系统提示", "长度或数量格式不正确,无法计算造价！",
										false, null);
								// On unparsable input the cost field is left as it was, and false
								// still passes the touch on.
								return false;
							}
							// 用长度除以1000得到km数（需要将你填写的“长度”单位视为“m”），再用算式，得到造价（金额）
							// 光缆单价*光缆长度*光缆芯数
							double cost = length / 1000 * many * 800;
							// BigDecimal rounds half up to two decimals before the value goes back
							// to a double.
							cost = new BigDecimal(cost).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 金额需要保留两位小数

							// Concatenating a double gives text such as "24000.0", so a whole
							// amount keeps one decimal place.
							costET.setText(cost + "");
						}
					} else if ("电缆".equals(select)) {

						if (TextUtils.isEmpty(lendthStr)) {
							DialogUtil.displayWarning(ResAddRevertBillActivity.this, "系统提示", "请填写长度,以便计算造价！", false,
									null);
						} else if (TextUtils.isEmpty(manyStr)) {
							DialogUtil.displayWarning(ResAddRevertBillActivity.this, "系统提示", "请填写线对/芯的数量,以便计算造价！",
									false, null);
						} else {
							double length;
							int many;
							try {
								length = Double.parseDouble(lendthStr);
								many = Integer.parseInt(manyStr);
							} catch (NumberFormatException e) {
								DialogUtil.displayWarning(ResAddRevertBillActivity.this, "系统提示", "长度或数量格式不正确,无法计算造价！",
										false, null);
								return false;
							}
							// 用长度除以1000得到km数（需要将你填写的“长度”单位视为“m”），再用算式，得到造价（金额）
							// 电缆单价*电缆长度*电缆线对
							double cost = length / 1000 * many * 600;
							cost = new BigDecimal(cost).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 金额需要保留两位小数

							costET.setText(cost + "");
						}
					} else if ("户线".equals(select)) {
						// For "户线" the cost is a fixed 100, and length and count are ignored.
						costET.setText("100");
					}
				}

				return false;
			}
		});

		installedAddrET = (EditText) findViewById(R.id.bill_resourcesupplement_installedAddr);
		coveredAddrET = (EditText) findViewById(R.id.bill_resourcesupplement_coveredAddr);

		if (resAddBillVO != null) {
			installedAddrET.setText(resAddBillVO.getAddGisAddress());
			coveredAddrET.setText(resAddBillVO.getAddGisAddress());
		}

		remarkET = (EditText) findViewById(R.id.bill_resourcesupplement_revertRemark);

		define = (Button) findViewById(R.id.bill_resourcesupplement_revert_define);
		define.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.bill_resourcesupplement_revert_cancel);
		cancel.setOnClickListener(this);

		// A selection change also refills the cost, but with formulas that are not all the same as
		// those in the touch listener.
		lhxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				String select = lhxSpinner.getSelectedItem().toString();
				String lendthStr = lengthET.getText().toString();
				String manyStr = manyET.getText().toString();

				if ("户线".equals(select)) {
					costET.setText("100");
				}
				if ("光缆".equals(select)) {
					if (!TextUtils.isEmpty(manyStr)) {
						// 芯数*300
						int many = Integer.parseInt(manyStr);
						// For "光缆" only the count is used here. For example, 12 gives 3600, and
						// int concatenation writes "3600" with no decimal. The length does not
						// take part.
						int cost = many * 300;
						costET.setText(cost + "");

					}
				}
				if ("电缆".equals(select)) {
					// Both length and count must be filled in. Otherwise the cost field keeps its
					// current text.
					if (!TextUtils.isEmpty(manyStr) && !TextUtils.isEmpty(lendthStr)) {
						// 用长度除以1000得到km数（需要将你填写的“长度”单位视为“m”），再用算式，得到造价（金额）
						// 电缆单价*电缆长度*电缆线对
						double length = Double.parseDouble(lendthStr);
						int many = Integer.parseInt(manyStr);
						double cost = length / 1000 * many * 600;
						cost = new BigDecimal(cost).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 金额需要保留两位小数
						costET.setText(cost + "");
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// The back button uses the same onClick as the other buttons and just closes the screen.
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.sys$btn_return:
				finish();
				break;

			// The visibility changes only when the clicked radio button is checked, so the row of
			// the chosen answer is the one shown.
			case R.id.bill_common_resourcesupplement_isconstruct_Y:
				if (radioBtnY.isChecked()) {
					isconstructY.setVisibility(View.VISIBLE);
					isconstructN.setVisibility(View.GONE);
				}
				break;

			case R.id.bill_common_resourcesupplement_isconstruct_N:
				if (radioBtnN.isChecked()) {
					isconstructY.setVisibility(View.GONE);
					isconstructN.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.bill_resourcesupplement_revert_define:

				// Submission requires one of the two radio buttons to be checked.
				if (!radioBtnY.isChecked() && !radioBtnN.isChecked()) {
					DialogUtil.displayWarning(this, "系统提示", "请选择“是否需要施工”！", false, null);
					return;
				}

				// Any value that a branch does not fill is sent as an empty string. For example,
				// the N branch sends an empty Price, LINEBOXCODE, PhotoElecFlag, MaterialNum and
				// both addresses.
				String Price = "";
				String isConstruct = "";
				String transBoxCode = "";
				String lineNumber = "";
				String lineBoxCode = "";
				String photoElecFlag = "";
				String materialNum = "";
				String installAddr = "";
				String coverAddr = "";

				// The construction branch checks cost, box code, line number and line-box code in
				// that order. The first empty one shows a warning and stops the submission.
				if (radioBtnY.isChecked()) {
					isConstruct = "Y";

					Price = costET.getText().toString();
					if (TextUtils.isEmpty(Price)) {
						DialogUtil.displayWarning(this, "系统提示", "造价为空，不允许回单！", false, null);
						return;
					}

					transBoxCode = transBoxCodeET.getText().toString();
					if (TextUtils.isEmpty(transBoxCode)) {
						DialogUtil.displayWarning(this, "系统提示", "“光/电交接箱号”不允许为空！", false, null);
						return;
					}

					lineNumber = lineNumberET.getText().toString();
					if (TextUtils.isEmpty(lineNumber)) {
						DialogUtil.displayWarning(this, "系统提示", "“线序号”不允许为空！", false, null);
						return;
					}

					lineBoxCode = lineBoxCodeEt.getText().toString();
					if (TextUtils.isEmpty(lineBoxCode)) {
						DialogUtil.displayWarning(this, "系统提示", "“线盒号”不允许为空！", false, null);
						return;
					}

					photoElecFlag = lhxSpinner.getSelectedItem().toString();

					// Count and the two addresses are not checked and may be sent empty.
					materialNum = manyET.getText().toString();
					installAddr = installedAddrET.getText().toString();
					coverAddr = coveredAddrET.getText().toString();

				} else if (radioBtnN.isChecked()) {
					isConstruct = "N";

					// Without construction, the previous-step values are submitted, not the edited
					// actual fields.
					transBoxCode = transBoxCode_up.getText().toString();
					if (TextUtils.isEmpty(transBoxCode)) {
						DialogUtil.displayWarning(this, "系统提示", "“可使用的光/电交接箱号”不允许为空！", false, null);
						return;
					}

					lineNumber = lineNumber_up.getText().toString();
					if (TextUtils.isEmpty(lineNumber)) {
						DialogUtil.displayWarning(this, "系统提示", "“可使用的线序号”不允许为空！", false, null);
						return;
					}
				}

				String remark = remarkET.getText().toString();

				TemplateData templateData = new TemplateData();

				// With no VO, MainSn and DispatchSn are sent as empty strings.
				if (resAddBillVO != null) {
					templateData.putString("MainSn", resAddBillVO.getMainSn());
					templateData.putString("DispatchSn", resAddBillVO.getDispatchSn());
				} else {
					templateData.putString("MainSn", "");
					templateData.putString("DispatchSn", "");
				}

				templateData.putString("PhotoElecFlag", photoElecFlag);
				templateData.putString("ISCONSTRUCT", isConstruct);
				templateData.putString("GDSWAPCODE", transBoxCode);
				templateData.putString("LINENUMBER", lineNumber);
				templateData.putString("LINEBOXCODE", lineBoxCode);
				templateData.putString("MaterialNum", materialNum);// 芯数量
				templateData.putString("Price", Price);
				templateData.putString("InstallAddr", installAddr);// 安装位置
				templateData.putString("CoverAddr", coverAddr);// 覆盖范围
				// Reads the user id from the session, so a logged-in user must be present.
				templateData.putString("Operators", Session.currUserVO.userId);
				templateData.putString("IpAddress", "203.0.113.172");
				templateData.putString("Remark", remark);

				// The reply is handled asynchronously in BillAsyncTask.showView, so onClick
				// returns right after starting the task.
				BillAsyncTask task = new BillAsyncTask(ResAddRevertBillActivity.this, templateData);
				task.execute();

				break;

			case R.id.bill_resourcesupplement_revert_cancel:
				finish();
				break;

			default:
				break;
		}

	}

	/**
	 * 异步请求后台，返回结果，然后现实界面
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {

		/**
		 * Request payload built in onClick and sent unchanged by service().
		 */
		private TemplateData templateData;

		public BillAsyncTask(Activity activity, TemplateData templateData) {

			this.templateData = templateData;
			// Stores the activity in the field that CommonBaseAsyTask provides.
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Only the exact string "0" counts as success. Any other value, including a missing
			// status, takes the failure branch.
			String status = (String) resultResponse.getHashMap().get("status");
			if ("0".equals(status)) {
				// 后台数据操作成功,弹出回单成功，点击确定关闭当前界面
				// 每完成一次操作，往后台发送一条流程实例状态
				CommonActionRegisterAsyTask tReg = new CommonActionRegisterAsyTask();
				// Records a REVERT action for the bill's MainSn in a separate task, started before
				// the success dialog is shown.
				tReg.execute(resAddBillVO.getMainSn(), "REVERT", "IDM_PDA_ANDROID_RESADDBILL", "");

				DialogUtil.displayWarning(ResAddRevertBillActivity.this, "系统提示", "回单操作成功！", false,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 添加意图对象，用于返回上一个activity
								Intent intent = getIntent();

								// The screen closes only after the user confirms the dialog, and
								// it returns result code 1002 with the intent it was started with.
								setResult(1002, intent);

								ResAddRevertBillActivity.this.finish();
							}
						});
			} else {
				// 后台数据操作失败，弹出提示框信息
				String mesg = (String) resultResponse.getHashMap().get("message");
				// Shows the failure text followed by the service's message and leaves the screen
				// open so the user can correct and resend.
				DialogUtil.displayWarning(ResAddRevertBillActivity.this, "系统提示", "回单操作失败！" + mesg, false, null);
			}
		}

		/**
		 * Sends templateData with the current user id, parses the reply with
		 * CommonWsResponseParser, calls the "resadd_revertBill" operation and returns the response
		 * as it was received.
		 */
		@Override
		protected BaseWsResponse service(String... params) {
			// 获取webservice服务调用对象
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId,
					new CommonWsResponseParser());
			// 调用方法
			BaseWsResponse response = wsCaller.invoke("resadd_revertBill");

			return response;
		}
	}

}
