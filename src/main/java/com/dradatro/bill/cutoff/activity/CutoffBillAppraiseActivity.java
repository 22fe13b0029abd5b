/*
 * Lets the signed-in user appraise a cutover bill passed in through the launching Intent. Confirm
 * starts an async task that sends the bill's ids, a fixed opinion, the user's session ids and the
 * typed remark to the cutoffBill_handle web-service operation. On status "0" a dialog shows the
 * server message, and closing it returns RESULT_OK and ends the screen; any other status only
 * reports failure. Cancel and return close the screen with no result set.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 割接单评价Activity
 */

public class CutoffBillAppraiseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Filled in onCreate from the Intent; when it is null the request omits the three bill ids.
	 */
	private CutoffBillVO cutoffBillVO;
	private EditText suggestionET;
	/**
	 * Sent as OPINION; nothing in this class reassigns it, so every submission carries "agree".
	 */
	private String opinion = "agree";
	/**
	 * 割接评价Activity创建
	 * @param instanceState
	 */
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		// 初始化View
		setContentView(R.layout.bill_cutoff_appraise);
		setModuleTitle("评价", false);
		// 初始化数据
		Intent intent = getIntent();
		// The Intent must carry a Bundle under "bundle", and the bill is read from it under the
		// key "cutoffBillVO".
		cutoffBillVO = (CutoffBillVO) intent.getBundleExtra("bundle").getSerializable("cutoffBillVO");
		suggestionET = (EditText) findViewById(R.id.bill_cutoff_appraise_suggestion);
		Button defineBtn = (Button) findViewById(R.id.bill_cutoff_appraise_define);
		defineBtn.setOnClickListener(this);
		Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_appraise_cancel);
		cancelBtn.setOnClickListener(this);

		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		backBut.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.bill_cutoff_appraise_define:
			// A new task is created on each click, because an AsyncTask instance can be executed
			// only once.
			CutoffBillAppraiseAsyTask cutoffBillAppraiseAsyTask = new CutoffBillAppraiseAsyTask(this);
			cutoffBillAppraiseAsyTask.execute();
			break;
		case R.id.bill_cutoff_appraise_cancel:
			finish();
			break;
		case R.id.sys$btn_return:
			finish();
			break;
		}
	}
	
	/**
	 * 类说明：评价异步对象
	 */
	private class CutoffBillAppraiseAsyTask extends CommonBaseAsyTask {
		public CutoffBillAppraiseAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse result) {
			String message = (String) result.getHashMap().get("message");
			// Comparing with "0".equals(...) treats a missing status as failure instead of
			// throwing.
			if ("0".equals(result.getHashMap().get("status"))) {
				if (TextUtils.isEmpty(message)) {
					message = "操作成功！";
				}
				DialogUtil.displayWarning(CutoffBillAppraiseActivity.this,
						"系统提示", message, false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {

						// Returns the launching Intent unchanged as the result data, so the caller
						// sees RESULT_OK with its own extras.
						CutoffBillAppraiseActivity.this.setResult(RESULT_OK, CutoffBillAppraiseActivity.this.getIntent());
						CutoffBillAppraiseActivity.this.finish();

							}
						});
			} else {
				if (TextUtils.isEmpty(message)) {
					message = "操作失败！";
				}
				DialogUtil.displayWarning(CutoffBillAppraiseActivity.this,
						"系统提示", message, false, null);
			}
		}
		
		@Override
		protected BaseWsResponse service(String... args) {
			TemplateData templateData = new TemplateData();
			if (cutoffBillVO != null) {
				templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
				templateData.putString("BILLSTATUS", cutoffBillVO.getBillStatus());
				templateData.putString("TASKID", cutoffBillVO.getTaskId());
			}
			templateData.putString("OPINION", opinion);
			// TO_STATUS and REALCUTOVERENDTIME are always sent as empty strings.
			templateData.putString("TO_STATUS", "");
			// Depends on Session.currUserVO being set by the time the task runs.
			templateData.putString("DEALOPERID", Session.currUserVO.userId);
			templateData.putString("DEALPOSTID", Session.currUserVO.postId);
			templateData.putString("DEALUNITID", Session.currUserVO.unitId);
			templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
			templateData.putString("REALCUTOVERENDTIME", "");
			templateData.putString("REMARK", suggestionET.getText().toString());
			CommonWsResponseParser parser = new CommonWsResponseParser();
			WsCaller<CommonWsResponseParser> wsCaller = new WsCaller<CommonWsResponseParser>(
					templateData, Session.currUserVO.userId, parser);
			BaseWsResponse result = wsCaller.invoke("cutoffBill_handle");
			return result;
		}

	}


}
