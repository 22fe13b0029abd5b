/*
 * Lets the user file a request against an open bill and send it to the "open.request" web service.
 * The bill and a detail flag arrive in the intent's "b" bundle. The request-type spinner's options
 * depend on the bill's main process flag, process flag and sub-process flag. The submission
 * carries the chosen type, plus the booking date and booking segment when those are shown, and a
 * remark. Choosing the booking type reveals the booking rows and fetches the segments from the
 * dictionary service. On success the bill's sub-process flag is set to the submitted type and
 * OpenBillDetails is started with the bill; cancel and back may reopen the details screen, then
 * finish.
 */
package com.dradatro.bill.openbill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class RequestActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bill passed in by the caller: its flags decide the offered request types, its dispatch
	 * serial is sent, and its sub-process flag is overwritten after a successful request.
	 */
	private OpenBillVO billVO;
	/**
	 * When true, cancel and back go through returnDetail before finishing.
	 */
	private boolean isDetail;
	// 预约时间
	private EditText bookStartTime;
	// 预约时间段
	private Spinner bookSegSpinner;
	// 预约时间段下拉List
	private List<KeyValue<String, String>> bookSegList = new ArrayList<KeyValue<String, String>>();
	/**
	 * Raw dictionary items from the latest successful segment fetch; bookSegList is rebuilt from
	 * them.
	 */
	private List<ItemInfoVO> bookTimeSegList;

	// 备注信息
	private EditText remark;
	private Spinner typeSpinner;
	private TableRow bookStartTimeTRow;
	private TableRow bookStartTimeVRow;
	private TableRow bookTimeSegTRow;
	private TableRow bookTimeSegVRow;
	/**
	 * Key of the type chosen at submit time; the success dialog reads it later to update the bill,
	 * so it must stay a field rather than a local.
	 */
	private String requestType="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_request);
		setModuleTitle(R.string.bill_request, false);
		// 获取传递来的参数
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		// initViews reads billVO to build the type list, so both extras must be loaded first.
		initViews();
	}

	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("请求");

		bookStartTimeTRow = (TableRow) this.findViewById(R.id.bill_open_reqBookStartTime_titlerow);
		bookStartTimeVRow = (TableRow) this.findViewById(R.id.bill_open_reqBookStartTime_valuerow);
		bookTimeSegTRow = (TableRow) this.findViewById(R.id.bill_open_request_bookTimeSeg_titleRow);
		bookTimeSegVRow = (TableRow) this.findViewById(R.id.bill_open_request_bookTimeSeg_valueRow);

		bookStartTime = (EditText) this.findViewById(R.id.bill_open_reqBookStart);
		bookSegSpinner = (Spinner) this.findViewById(R.id.bill_open_request_bookTimeSeg);
		new DateTimeDialog(this, bookStartTime, "yyyy-MM-dd");
		remark = (EditText) this.findViewById(R.id.bill_open_request_remark);
		typeSpinner = (Spinner) findViewById(R.id.bill_open_request_style);
		List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
		// The placeholder has an empty key and always comes first, so leaving it selected yields
		// an empty requestType, which onClick rejects.
		typeList.add(new KeyValue<String, String>("", "请选择"));
		// Unhanging is offered only for a hung-up bill not already marked REQHANGDOWN. Example:
		// main flag HANGUP, sub flag REQBOOKING gives just the placeholder and this option, since
		// the other three need a non-HANGUP main flag.
		if ("HANGUP".equals(billVO.getMainProcessFlag()) && !"REQHANGDOWN".equals(billVO.getSubprocflag()))
			typeList.add(new KeyValue<String, String>("REQHANGDOWN", "请求解挂"));

		// This and the next two options need a non-HANGUP main flag and process flag REVERT, and
		// each is left out when the sub flag already equals its own key. Example: process REVERT,
		// sub REQCHGDISP gives placeholder, booking and hang-up.
		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && "REVERT".equals(billVO.getProcessFlag())
				&& !"REQBOOKING".equals(billVO.getSubprocflag()))
			typeList.add(new KeyValue<String, String>("REQBOOKING", "请求预约"));

		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && "REVERT".equals(billVO.getProcessFlag())
				&& !"REQCHGDISP".equals(billVO.getSubprocflag()))
			typeList.add(new KeyValue<String, String>("REQCHGDISP", "请求转派"));

		if (!"HANGUP".equals(billVO.getMainProcessFlag()) && "REVERT".equals(billVO.getProcessFlag())
				&& !"REQHANGUP".equals(billVO.getSubprocflag()))
			typeList.add(new KeyValue<String, String>("REQHANGUP", "请求挂起"));

		@SuppressWarnings("unused")
		SpinnerCreater<String> perSpinnerCreater = new SpinnerCreater<String>(this, typeSpinner, typeList);
		typeSpinner.setOnItemSelectedListener(new ItemSelectedListener());
		

		Button define = (Button) findViewById(R.id.bill_open_request_define);
		Button cancel = (Button) findViewById(R.id.bill_open_request_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_open_request_define:
			String bookStartTimeStr = "";
			String bookingSeg = "";
			// Booking values are read only while their fields are visible, so for non-booking
			// types both are sent as empty strings.
			if (bookStartTime.getVisibility() == View.VISIBLE)
				bookStartTimeStr = bookStartTime.getText().toString();

			if (bookSegSpinner.getVisibility() == View.VISIBLE && bookSegSpinner.getSelectedItem() != null)
				bookingSeg = ((KeyValue<String, String>) bookSegSpinner.getSelectedItem()).getValue();

			requestType = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getKey();
			try {
				// 提交请求数据
				if (TextUtils.isEmpty(requestType)) {
					DialogUtil.displayWarning(this, "系统提示", "请选择请求类型！", false, null);
					return;
				}
				TemplateData templateData = new TemplateData();
				// Session.currUserVO must already be set, or building the request throws and the
				// catch below only prints it.
				templateData.putString("LoginName", Session.currUserVO.loginName);// 接口
				templateData.putString("Dispatchsn", billVO.getDispatchsn());// 接口

				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);// 本人联系电话
				templateData.putString("RequestType", requestType);// 请求类型
				templateData.putString("BookingTime", bookStartTimeStr);// 预约开始时间
				templateData.putString("BookingSeg", bookingSeg);// 预约时间段
				templateData.putString("Remark", remark.getText().toString());// 请求备注
				// BillAsyncTask's service method makes the call with this data and its showView
				// method handles the reply.
				new BillAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.bill_open_request_cancel:
			// Cancel and the title-bar back button behave the same way.
			if (isDetail)
				returnDetail();
			finish();
			break;
		case R.id.sys$btn_return:
			if (isDetail)
				returnDetail();
			finish();
			break;

		default:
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
			// Status "0" counts as success; any other value, including a missing one, shows the
			// failure warning.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(RequestActivity.this, "系统提示", "请求操作成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runs when the success dialog is dismissed: recording the submitted type
						// means that, if this bill comes back here, the option with that key is
						// left out of the type list.
						billVO.setSubprocflag(requestType);
						Intent intent = new Intent(activity, OpenBillDetails.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("billVO", billVO);
						// The bill is passed under "billBundle", the same key returnDetail uses.
						intent.putExtra("billBundle", bundle);
						activity.startActivity(intent);
						RequestActivity.this.finish();
					}
				});
			} else {
				DialogUtil.displayWarning(RequestActivity.this, "系统提示", "请求操作失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser()).invoke("open.request");
			return response;
		}
	}

	private void returnDetail() {
		// The details screen is started again only while Contans.returnOK is false; otherwise the
		// caller simply finishes.
		if (!Contans.returnOK) {
			// 传递参数，回到初始页面
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(this, OpenBillDetails.class);
			this.startActivity(intent);
		}
	}

	public class GetbookSegAsyncTask extends CommonBaseAsyTask {
		protected LoadingDialog proDialog = null;

		public GetbookSegAsyncTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected BaseWsResponse service(String... ps) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			// Asks the dictionary service for the items of the booking time-segment dictionary.
			templateData.putString("DictionaryCode", "IDD_SVR_BOOKING_TIMES");
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
					new GetItemInfoParser());
			BaseWsResponse response = wsCaller.invoke("common_getDictionaryItems");
			return response;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				// GetItemInfoParser's list is read from "itemInfoList"; a null or empty list
				// leaves the segment spinner with no entries.
				bookTimeSegList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
				// 重新加载时先清空，避免重复项
				bookSegList.clear();
				if (bookTimeSegList != null && bookTimeSegList.size() > 0) {
					for (int i = 0; i < bookTimeSegList.size(); i++) {
						ItemInfoVO vo = bookTimeSegList.get(i);
						// Item code becomes the key and item value the displayed text, which
						// onClick later sends.
						bookSegList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
					}
				}
				// The spinner is rebuilt from the list on every successful fetch.
				new SpinnerCreater<String>(RequestActivity.this, bookSegSpinner, bookSegList);
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取预约时间段失败！", false, null);
			}
		}
	}

	class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Matches on the display label of the booking entry rather than its key.
			String selectString = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getValue();
			if ("请求预约".equals(selectString)) {
				bookStartTimeTRow.setVisibility(View.VISIBLE);
				bookStartTimeVRow.setVisibility(View.VISIBLE);
				bookStartTime.setVisibility(View.VISIBLE);
				bookTimeSegTRow.setVisibility(View.VISIBLE);
				bookTimeSegVRow.setVisibility(View.VISIBLE);
				bookSegSpinner.setVisibility(View.VISIBLE);
				// The segments are fetched again each time the booking type is selected, which is
				// why bookSegList is cleared before refilling.
				new GetbookSegAsyncTask(RequestActivity.this).execute();
			} else {
				// Any other choice, including the placeholder, hides all booking rows, so onClick
				// sends empty booking values.
				bookStartTimeTRow.setVisibility(View.GONE);
				bookStartTimeVRow.setVisibility(View.GONE);
				bookStartTime.setVisibility(View.GONE);
				bookTimeSegTRow.setVisibility(View.GONE);
				bookTimeSegVRow.setVisibility(View.GONE);
				bookSegSpinner.setVisibility(View.GONE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
}
