/*
 * Displays one line record and can chain to the broadband line of the same customer. onCreate
 * reads the LineInfoVO, clogCode, specialtyCode and nativeCode from Intent extras. intUI backfills
 * the detail table and shows a search button only when a record exists and specialtyCode is "0".
 * Pressing it runs QueryCustAsyncTask against "crm_queryCustInfo". A reply with a user account
 * then starts QueryLineAsyncTask against "rim_queryResource", and a found line opens a new
 * instance of this activity with specialtyCode "1", which hides the button there. Both tasks read
 * the outer clogCode and nativeCode, and the line task writes the outer lineInfoVO.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.GetCustInfoParser;
import com.dradatro.complex.service.GetLineInfoParser;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.complex.vo.LineInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

/**
 * 类：LinInfoShowActivity.java
 */
public class LinInfoShowActivity extends BaseActivity implements OnClickListener {

	private LineInfoVO lineInfoVO;
	/**
	 * These defaults are overwritten in onCreate by getStringExtra, which yields null when an
	 * extra is missing.
	 */
	private String clogCode = "";
	private String specialtyCode = "";
	private String nativeCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.complex_lineinfo_show);

		// Null when the extra is missing; the detail table is then left unfilled and the search
		// button stays hidden.
		lineInfoVO = (LineInfoVO) getIntent().getSerializableExtra("lineInfoVO");
		clogCode = getIntent().getStringExtra("clogCode");
		specialtyCode = getIntent().getStringExtra("specialtyCode");
		nativeCode = getIntent().getStringExtra("nativeCode");

		intUI();
	}

	private void intUI() {
		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		TextView title_label = (TextView) findViewById(R.id.sys$tv_title);
		title_label.setText("线路信息");
		backBut.setOnClickListener(this);

		// For example, a screen opened with specialtyCode "0" and a record shows the button, while
		// the broadband screen launched later gets "1" and does not.
		if (lineInfoVO != null && "0".equalsIgnoreCase(specialtyCode)) {
			Button queryLineInfoBtn = (Button) findViewById(R.id.sys_search);

			// 设置按钮为选中状态
			queryLineInfoBtn.setBackgroundResource(R.drawable.blue_menu_color);
			queryLineInfoBtn.setText("宽带线路");
			queryLineInfoBtn.setTextSize(12);
			queryLineInfoBtn.setGravity(Gravity.TOP);
			queryLineInfoBtn.setTextColor(Color.WHITE);
			// The click is handled by the R.id.sys_search case of onClick.
			queryLineInfoBtn.setOnClickListener(this);
			queryLineInfoBtn.setVisibility(View.VISIBLE);
		}

		// 填充详情内容
		TableLayout container = (TableLayout) findViewById(R.id.complex_line$detail_tl_container);
		if (lineInfoVO != null) {
			FormsUtils.BackfillForms(lineInfoVO, container);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.sys_search:
			String cityCode = nativeCode;
			// A three-character area code gets one leading zero, e.g. "551" becomes "0551"; other
			// lengths pass unchanged. Only this customer query uses the padded form; the later
			// line query sends nativeCode as received.
			if (cityCode.length() == 3) {
				cityCode = "0" + cityCode;
			}

			TemplateData templateData = new TemplateData();
			templateData.putString("IfID", "QRY_CustInfoForAndroid");
			templateData.putString("IfType", "1");
			templateData.putString("areaCode", cityCode);
			templateData.putString("queryType", "2");
			// The customer lookup is keyed by the account held in clogCode, sent with queryType
			// "2".
			templateData.putString("UserAcct", clogCode);
			new QueryCustAsyncTask(this, templateData).execute();
			break;
		}
	}

	/**
	 * 类：QueryCustAsyncTask.java
	 * @description 查询用户业务信息
	 */
	private class QueryCustAsyncTask extends CommonBaseAsyTask {

		/**
		 * Parameters sent by service; showView replaces them with the follow-up line query
		 * parameters before starting QueryLineAsyncTask.
		 */
		private TemplateData templateData;

		public QueryCustAsyncTask(Activity activity, TemplateData templateData) {
			// activity is an inherited field of the task, used later for dialogs, resources and
			// chaining the next task.
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询用户信息...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A non-empty fault code wins over any status; otherwise status "0" is success for
			// this customer query, unlike the line query, which expects "1".
			if (null != resultResponse.getFaultCode() && !"".equals(resultResponse.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
			} else if ("0".equals(resultResponse.getHashMap().get("status"))) {
				CustInfoVO custInfoVO = (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
				// A null custInfoVO and an empty user account both end in the same warning, with
				// the reply's message appended.
				if (custInfoVO != null) {
					String newClogCode = custInfoVO.getUserAcct();
					if (!TextUtils.isEmpty(newClogCode)) {
						// The line query takes the unpadded nativeCode as AreaCode, the account
						// returned by the customer query as ClogCode, and SpecialtyCode fixed to
						// "1".
						templateData = new TemplateData();
						templateData.putString("AreaCode", nativeCode);
						templateData.putString("SpecialtyCode", "1");
						templateData.putString("ClogCode", newClogCode);
						new QueryLineAsyncTask(activity, templateData).execute();
					} else {
						DialogUtil.displayWarning(activity, "系统提示", "未查询到绑定宽带账号！" + resultResponse.getHashMap().get("message"), false, null);
					}
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "未查询到绑定宽带账号！" + resultResponse.getHashMap().get("message"), false, null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Calls crm_queryCustInfo as the logged-in user; GetCustInfoParser builds the response
			// whose map showView reads for status, custInfoVO and message.
			return new WsCaller<>(templateData, Session.currUserVO.loginName, new GetCustInfoParser()).invoke("crm_queryCustInfo");
		}
	}

	/**
	 * 类：QueryLineAsyncTask.java
	 * @description 查询宽带线路信息
	 */
	private class QueryLineAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;

		public QueryLineAsyncTask(Activity activity, TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询宽带线路...");
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if (null != resultResponse.getFaultCode() && !"".equals(resultResponse.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
			} else if ("1".equals(resultResponse.getHashMap().get("status"))) {
				// Assigns the outer activity's lineInfoVO field, not a local.
				lineInfoVO = (LineInfoVO) resultResponse.getHashMap().get("lineInfoVO");
				if (lineInfoVO != null) {
					Intent intent = new Intent(activity, LinInfoShowActivity.class);
					intent.putExtra("lineInfoVO", lineInfoVO);
					// Forwards the original clogCode, not the account returned by the customer
					// query; specialtyCode "1" keeps the search button off the new screen.
					intent.putExtra("clogCode", clogCode);
					intent.putExtra("specialtyCode", "1");
					intent.putExtra("nativeCode", nativeCode);
					activity.startActivity(intent);
				} else {
					DialogUtil.displayWarning(activity, "系统提示", "当前没有线路信息！" + resultResponse.getHashMap().get("message"), false, null);
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// GetLineInfoParser builds the response whose map showView reads for status,
			// lineInfoVO and message.
			return new WsCaller<>(templateData, Session.currUserVO.loginName, new GetLineInfoParser()).invoke("rim_queryResource");
		}
	}
}
