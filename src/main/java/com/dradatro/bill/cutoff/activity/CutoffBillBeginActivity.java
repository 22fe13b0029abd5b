/*
 * Shows the cutover start screen for the bill carried in the launching intent's "bundle" extra,
 * asks whether to send it back, and on confirm sends the "cutoffBill_handle" web service call. On
 * the reject path the user must confirm a question, choose a return step in the person type
 * spinner and write a suggestion before the task starts. On the agree path a bill without a gjId
 * first raises a warning question, and that warning text is added in brackets to the remark. The
 * confirm handler writes opinion, desc and personTypeSelected before any task starts, and the
 * task's service reads them together with the bill and the session user. A "0" status returns
 * RESULT_OK and closes the screen; any other status shows the failure and leaves it open.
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
import android.widget.Spinner;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cutoff.service.GetPersonTypeAsyTask;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 割接启动
 */
public class CutoffBillBeginActivity extends BaseActivity implements View.OnClickListener {

	/** 割接单 */
	private CutoffBillVO cutoffBillVO;

	/** 单选按钮:是否退单 */
	private RadioButton radioBtnYes;
	/**
	 * These buttons get click listeners rather than a group listener, and onClick shows or hides
	 * the return step rows from them.
	 */
	private RadioButton radioBtnNo;
	
	/** 环节类型  代表退单目的环节 */
	private TableRow personTypeTitle;
	private TableRow personTypeValue;
	private Spinner personTypeSpinner;
	/**
	 * Sent as TO_STATUS; it is set only when the reject dialog is confirmed and is cleared on the
	 * agree path.
	 */
	private String personTypeSelected = "";

	/** 备注 */
	private EditText suggestionET;

	/**
	 * opinion is set again on every confirm click. desc is set on the no-gateway-event path
	 * and cleared on the reject path.
	 */
	private String opinion = "agree";// 默认同意  
	private String desc = "";
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_cutoff_begin);
		this.setModuleTitle("割接启动", false);

		Intent intent = getIntent();
		// A missing "bundle" extra throws here; unlike the approval screen, the service reads the
		// bill without a null check.
		cutoffBillVO = (CutoffBillVO)intent.getBundleExtra("bundle").getSerializable("cutoffBillVO");  

		radioBtnYes = (RadioButton) findViewById(R.id.bill_cutoff_begin_yes);
		radioBtnYes.setOnClickListener(this);
		radioBtnNo = (RadioButton) findViewById(R.id.bill_cutoff_begin_no);
		radioBtnNo.setOnClickListener(this);
		// No is checked first, so the return step rows stay hidden until Yes is clicked.
		radioBtnNo.setChecked(true);
		
		//环节类型
		personTypeTitle = (TableRow) findViewById(R.id.bill_cutoff_begin_personType_TR_title);
		personTypeValue = (TableRow) findViewById(R.id.bill_cutoff_begin_personType_TR_value);
		personTypeTitle.setVisibility(View.GONE);
		personTypeValue.setVisibility(View.GONE);
		personTypeSpinner = (Spinner) findViewById(R.id.bill_cutoff_begin_personType);
		List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
		// The placeholder's empty key is what the reject check rejects, so leaving the spinner on
		// "请选择" blocks the task.
		list.add(new KeyValue<String, String>("", "请选择"));
		// The spinner starts with only this placeholder; GetPersonTypeAsyTask is then started for
		// "IDD_CUTOVER_PERSON_TYPE" with the same spinner.
		new SpinnerCreater<>(this, personTypeSpinner, list);
		
		// 备注输入框
		suggestionET = (EditText) findViewById(R.id.bill_cutoff_begin_suggestion);

		// 按钮
		Button defineBtn = (Button) findViewById(R.id.bill_cutoff_begin_define);
		defineBtn.setOnClickListener(this);
		
		Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_begin_cancel);
		cancelBtn.setOnClickListener(this);

		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		
		// “退单环节类型”
		new GetPersonTypeAsyTask(CutoffBillBeginActivity.this, personTypeSpinner, "IDD_CUTOVER_PERSON_TYPE")
											.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_cutoff_begin_yes:
			personTypeTitle.setVisibility(View.VISIBLE);
			personTypeValue.setVisibility(View.VISIBLE);
			break;
		case R.id.bill_cutoff_begin_no:
			personTypeTitle.setVisibility(View.GONE);
			personTypeValue.setVisibility(View.GONE);
			break;

		// 确定
		case R.id.bill_cutoff_begin_define:
			// Opinion and desc are set before the question is shown, and desc is cleared so an
			// earlier agree warning is not added to a reject remark.
			if (radioBtnYes.isChecked()) {// 退单
				opinion = "reject";
				desc = "";
				DialogUtil.displayQuestion(CutoffBillBeginActivity.this, "系统提示", "你确定要退单吗？", 
						new View.OnClickListener() {
							// The spinner is read when the user confirms, not when the button was
							// pressed, and each item is cast to KeyValue.
							public void onClick(View v) {
								// 获取“环节类型”
								personTypeSelected = ((KeyValue<String, String>) personTypeSpinner
										.getSelectedItem()).getKey();
								// A failed check only warns and returns; the user has to press
								// confirm and answer the question again.
								if (TextUtils.isEmpty(personTypeSelected)) {
									DialogUtil.displayWarning(
											CutoffBillBeginActivity.this, "系统提示",
											"请选择退单“环节类型”！", false, null);
									return;
								}
								// 退单意见
								String suggestion = suggestionET.getText().toString();
								if (TextUtils.isEmpty(suggestion)) {
									DialogUtil.displayWarning(CutoffBillBeginActivity.this,
											"系统提示", "请填写退单意见！", false, null);
									return;
								}else{
									// The task starts only when both a return step and a
									// suggestion are present.
									new CutoffBillBeginAsyTask(CutoffBillBeginActivity.this).execute();
								}
							}
						},
						new View.OnClickListener() {
							public void onClick(View v) {
							}
						});
			} else if (radioBtnNo.isChecked()) {
				opinion = "agree";
				// Cleared so a return step chosen earlier on the reject path is not sent as
				// TO_STATUS with an agree.
				personTypeSelected = "";
				// 判断是否已生成割接拦截事件
				if (TextUtils.isEmpty(cutoffBillVO.getGjId())) {
					// This text is both the question shown and the bracketed remark suffix; it
					// stays set if the user cancels, but the next confirm sets it again.
					desc = "该割接工单未在智能网关生成割接拦截事件，请确认是否继续割接？";
					DialogUtil.displayQuestion(CutoffBillBeginActivity.this,
							"系统提示", desc, new View.OnClickListener() {
								public void onClick(View v) {
									new CutoffBillBeginAsyTask(
											CutoffBillBeginActivity.this)
											.execute();
								}
							}, new View.OnClickListener() {
								public void onClick(View v) {
								}
							});
				} else {
					// With a gjId the task starts directly without any question.
					new CutoffBillBeginAsyTask(
							CutoffBillBeginActivity.this).execute();
				}
			}
			break;

		// 取消
		case R.id.bill_cutoff_begin_cancel:
			this.finish();
			break;

		case R.id.sys$btn_return:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	private class CutoffBillBeginAsyTask extends CommonBaseAsyTask {

		public CutoffBillBeginAsyTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		// 结果显示
		@Override
		public void showView(BaseWsResponse resultResponse) {
			String message = (String) resultResponse.getHashMap().get(
					"message");

			// Same result handling as on the approval screen: only the string "0" counts as
			// success, and a null message gets the default start text.
			if ("0".equals(resultResponse.getHashMap().get("status"))) { // 成功

				if (TextUtils.isEmpty(message)) {
					message = "割接启动成功！";
				}

				DialogUtil.displayWarning(CutoffBillBeginActivity.this,
						"系统提示", message, false, new View.OnClickListener() {
							public void onClick(View v) {
								// The launching intent is handed back as the result data before
								// the screen closes.
								CutoffBillBeginActivity.this.setResult(
										Activity.RESULT_OK, getIntent());
								CutoffBillBeginActivity.this.finish();
							}
						});

			} else {

				if (TextUtils.isEmpty(message)) {
					message = "割接启动失败！";
				}
				DialogUtil.displayWarning(CutoffBillBeginActivity.this,"系统提示", message, false, null);

			}
		}

		/**
		 * Unlike the approval request, BILLSTATUS here comes from the bill's billStatus, and all
		 * three bill keys are always sent.
		 */
		@Override
		protected BaseWsResponse service(String... params) {

			// 构造webservice参数
			TemplateData templateData = new TemplateData();

			// 割接单id
			templateData.putString("CUTOVERID", CutoffBillBeginActivity.this.cutoffBillVO
					.getCutoverId());
			// 工单状态
			templateData.putString("BILLSTATUS", CutoffBillBeginActivity.this.cutoffBillVO
					.getBillStatus());
			// 任务id
			templateData.putString("TASKID", CutoffBillBeginActivity.this.cutoffBillVO
					.getTaskId());

			// 操作意见
			templateData.putString("OPINION", CutoffBillBeginActivity.this.opinion);
			
			//退单环节  环节类型 
			templateData.putString("TO_STATUS", CutoffBillBeginActivity.this.personTypeSelected);

			// 当前操作员 工号 岗位 归属
			templateData.putString("DEALOPERID", Session.currUserVO.userId);
			templateData.putString("DEALPOSTID", Session.currUserVO.postId);
			templateData.putString("DEALUNITID", Session.currUserVO.unitId);
			// 本网
			templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
			
			// This key is always sent with an empty value.
			templateData.putString("REALCUTOVERENDTIME", "");

			// 备注
			String remark = CutoffBillBeginActivity.this.suggestionET.getText().toString()
					+ (TextUtils.isEmpty(CutoffBillBeginActivity.this.desc) ? ""
							: "(" + CutoffBillBeginActivity.this.desc + ")");
			// For example a suggestion "ok" with desc set gives "ok(" + desc + ")", while an empty
			// desc leaves the remark as "ok".
			templateData.putString("REMARK", remark);

			// 调用接口
			WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.userId,
					new CommonWsResponseParser());
			// The parsed response is returned unchanged as the task's result.
			BaseWsResponse response = ws.invoke("cutoffBill_handle");

			return response;
		}
	}
}
