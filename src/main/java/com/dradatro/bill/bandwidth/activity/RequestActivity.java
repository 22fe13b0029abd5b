/*
 * Shows a form where the user picks one request type for a bandwidth bill, adds a remark and sends
 * both to the "bandwidth_request" web service. The type options depend on the bill's main process
 * flag, its process flag and its subprocess flag. onCreate reads the bill and the isDetail flag
 * from the launching intent before initViews runs, because the option filter needs the bill. After
 * a successful send, the chosen type is written into the bill's subprocflag and the bill detail
 * screen opens. Cancel and back reopen the detail screen only when this screen was opened from it.
 */
package com.dradatro.bill.bandwidth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class RequestActivity extends BaseActivity implements View.OnClickListener {

	private BandWidthBillVO billVO;
	private boolean isDetail;
	private EditText remark;
	private Spinner typeSpinner;
	/**
	 * Set when the confirm button is pressed and read again in the success dialog's click handler,
	 * so it must not change while a request is in flight.
	 */
	private String requestType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_request);
		setModuleTitle(R.string.bill_request, false);
		// Bundle "b" must carry a Boolean "isDetail" and the bill under "billVO", as
		// BandWidthBillBI.request supplies; the cast unboxes, so a missing flag throws here.
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		billVO = (BandWidthBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();
	}

	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("请求");
		remark = (EditText) findViewById(R.id.bill_open_request_remark);
		typeSpinner = (Spinner) findViewById(R.id.bill_open_request_style);
		List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
		// The placeholder entry has an empty key, which the confirm handler treats as "nothing
		// chosen".
		typeList.add(new KeyValue<String, String>("", "请选择"));
		// Each of the first three types needs the main flag not HANGUP and the process flag
		// REVERT, and each is hidden when subprocflag already equals that type. Example: main flag
		// normal, process flag REVERT, subprocflag REQBOOKING gives transfer and add-dispatch but
		// no booking.
		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && "REVERT".equals(billVO.getProcessFlag())
				&& !"REQBOOKING".equals(billVO.getSubprocflag())) { // 主流程不是挂起 && 回复状态
			typeList.add(new KeyValue<String, String>("REQBOOKING", "请求预约"));
		}
		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && "REVERT".equals(billVO.getProcessFlag())
				&& !"REQCHGDISP".equals(billVO.getSubprocflag())) { // 请求转派
			typeList.add(new KeyValue<String, String>("REQCHGDISP", "请求转派"));
		}
		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && "REVERT".equals(billVO.getProcessFlag())
				&& !"REQADDDISP".equals(billVO.getSubprocflag())) { // 请求加派
			typeList.add(new KeyValue<String, String>("REQADDDISP", "请求加派"));
		}
		// Unlike the first three types, this one does not require REVERT, only that neither the
		// main flag nor the process flag is HANGUP.
		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && !"HANGUP".equals(billVO.getProcessFlag())// 主流程不是挂起
																										// &&
																										// 子流程不是挂起
				&& !"REQHANGUP".equals(billVO.getSubprocflag())) {// 非请求挂起流程
			typeList.add(new KeyValue<String, String>("REQHANGUP", "请求挂起"));
		}
		// The mirror of the hang-up option: the process flag must be HANGUP while the main flag is
		// not.
		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && "HANGUP".equals(billVO.getProcessFlag())// 主流程不是挂起
																									// &&
																									// 子流程是挂起
				&& !"REQHANGDOWN".equals(billVO.getSubprocflag())) { // 非请求解挂流程
			typeList.add(new KeyValue<String, String>("REQHANGDOWN", "请求解挂"));
		}
		// This whole-bill option and the next one are exclusive: the main flag being HANGUP
		// decides which of the two can appear.
		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && !"REQHANGUPALL".equals(billVO.getSubprocflag())) {// 主流程不是整单挂起
																												// &&
																												// 非请求整单挂起流程
			typeList.add(new KeyValue<String, String>("REQHANGUPALL", "请求整单挂起"));
		}
		if ("HANGUP".equals(billVO.getMainProcessFlag()) && !"REQHANGDOWNALL".equals(billVO.getSubprocflag())) {// 主流程是整单挂起
																												// &&
																												// 非请求整单解挂流程
			typeList.add(new KeyValue<String, String>("REQHANGDOWNALL", "请求整单解挂"));
		}
		// The spinner shows typeList in the order it was built, with the placeholder first.
		new SpinnerCreater<String>(this, typeSpinner, typeList);
		Button define = (Button) findViewById(R.id.bill_open_request_define);
		Button cancel = (Button) findViewById(R.id.bill_open_request_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_open_request_cancel:
			if (isDetail) {
				returnDetail();
			}
			finish();
			break;
		case R.id.bill_open_request_define:
			// Every spinner item is a KeyValue, so the cast holds; the key is the type code sent
			// to the server.
			requestType = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getKey();
			try {
				if (!TextUtils.isEmpty(requestType)) {
					TemplateData templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("Dispatchsn", billVO.getDispatchsn());
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("RequestType", requestType);
					// Booking time and segment are sent empty because this form does not collect
					// them.
					templateData.putString("BookingTime", "");
					templateData.putString("BookingSeg", ""); 
					templateData.putString("ProcDesc", remark.getText().toString());
					new BillAsyncTask(templateData, RequestActivity.this).execute();
				} else {
					DialogUtil.displayWarning(this, "系统提示", "请选择请求类型！", false, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.sys$btn_return:
			if (isDetail) {
				returnDetail();
			}
			finish();
			break;
		}
	}

	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Status "0" means success. Any other value shows the server message, if there is one,
			// after the failure text.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(RequestActivity.this, "系统提示", "请求操作成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Recording the sent type lets the detail screen and the next open of this
						// form hide the same request type.
						billVO.setSubprocflag(requestType);
						Intent intent = new Intent(activity, BandWidthBillDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("billVO", billVO);
						// The detail screen receives its bundle under "billBundle", not under "b".
						intent.putExtra("billBundle", bundle);
						activity.startActivity(intent);
						RequestActivity.this.finish();
					}
				});
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				if (TextUtils.isEmpty(message)) {
					message = "";
				}
				DialogUtil.displayWarning(RequestActivity.this, "系统提示", "请求操作失败！" + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Posts the prepared template under the current login name; CommonWsResponseParser
			// fills the map that showView reads status and message from.
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(this.templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser());
			BaseWsResponse response = wsCaller.invoke("bandwidth_request");
			return response;
		}
	}

	/**
	 * Does nothing while Contans.returnOK is true; otherwise it reopens the detail screen with the
	 * current bill and finishes.
	 */
	private void returnDetail() {
		if (!Contans.returnOK) {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(this, BandWidthBillDetailActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
