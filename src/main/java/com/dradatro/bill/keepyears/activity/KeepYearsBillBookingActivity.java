/*
 * Books an appointment for a maintenance bill passed in through the launching intent. On creation
 * it prefills the contact fields from the bill, defaults the date to today, and starts two
 * background tasks that load the booking reasons and the time slots from dictionaries into the two
 * spinners. The confirm button validates the form, turns the chosen date and slot into start and
 * end timestamps, and then runs the booking task. That task reads the activity fields that onClick
 * has just set, and on status "0" it registers a BOOKING action and closes the screen once the
 * user acknowledges the message.
 */
package com.dradatro.bill.keepyears.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParserForResultCode;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 维保单-预约
 */
public class KeepYearsBillBookingActivity extends BaseActivity implements OnClickListener{
	/**
	 * Hidden when the screen is created; if shown, a click on it empties the date field.
	 */
	private Button clearBtn;
	private EditText remark;
	private EditText contactorET; // 联系人
	private EditText contactPhoneET; // 联系电话
	private Spinner bookingreasonSpinner; // 预约原因
	/**
	 * Key of the selected reason, written in onClick and read by the booking task as ProcCode.
	 */
	private String bookingreasonCode;
	private EditText bookingTimeET; // 预约时间
	private Spinner bookingTimeSegSpinner; // 预约时间段
	/**
	 * Set together with bookingEndTime in onClick as "yyyy-MM-dd HH:mm:ss", only when the selected
	 * slot has a non-empty value; otherwise both keep their earlier values, which are null on the
	 * first attempt.
	 */
	private String bookingStartTime;
	private String bookingEndTime;
	/**
	 * May be null; then the contact fields are not prefilled, MainSn is not sent and no action is
	 * registered.
	 */
	private KeepYearsBillInfoVO billVO;
	
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_keepyears_booking);
		setModuleTitle(R.string.bill_booking, false);
		
		// The launching intent must carry a Bundle under "bundle", or getSerializable is called on
		// null; the "billVO" entry inside it may be absent.
		billVO = (KeepYearsBillInfoVO) this.getIntent().getBundleExtra("bundle").getSerializable("billVO");
		
		// 初始化组件
		this.contactorET = (EditText) findViewById(R.id.bill_keepyears_contactor);
		this.contactPhoneET = (EditText) findViewById(R.id.bill_keepyears_contactPhone);
		this.bookingreasonSpinner = (Spinner) findViewById(R.id.bill_keepyears_bookingreason);
		this.bookingTimeET = (EditText) findViewById(R.id.bill_keepyears_bookingTime);
		// The picker writes dates as yyyy-MM-dd, the same form onClick expects when it appends the
		// slot times.
		new DateTimeDialog(this, bookingTimeET, "yyyy-MM-dd");
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String now = sdf.format(date);
		// Defaults the booking date to today so that only a slot has to be chosen.
		this.bookingTimeET.setText(now);
		this.clearBtn = (Button) findViewById(R.id.bill_keepyears_clearBtn);
		this.clearBtn.setOnClickListener(this);
		this.clearBtn.setVisibility(View.GONE);
		this.bookingTimeSegSpinner = (Spinner) findViewById(R.id.bill_keepyears_bookingTimeSeg);
		this.remark = (EditText) findViewById(R.id.bill_keepyears_remark);
		if(billVO != null){
			this.contactorET.setText(billVO.getContactor());
			this.contactPhoneET.setText(billVO.getContactPhone());
		}
		
		// Reuses the shared title-bar search button as the confirm button and gives it a confirm
		// image.
		Button confirm = (Button) findViewById(R.id.sys_search);
		confirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_comfirn));
		confirm.setVisibility(View.VISIBLE);
		confirm.setOnClickListener(this);
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		
		// Each task shows its own loading dialog, and both spinners stay empty until their task
		// fills them.
		new KeepYearsBillGetBookReasonAsyTask().execute();
		new KeepYearsBillGetBookTimesAsyTask().execute();
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		// In the confirm branch, checks run in order and the first failing one shows a warning and
		// returns without booking.
		switch (v.getId()) {
		case R.id.sys$btn_return: // 返回
			this.finish();
			break;
		case R.id.bill_keepyears_clearBtn:
			bookingTimeET.setText("");
			break;
		case R.id.sys_search: // 确定-预约
			String contactorStr = contactorET.getText().toString();
			if(TextUtils.isEmpty(contactorStr)){
				DialogUtil.displayWarning(this,"系统提示","请填入\"联系人\"！",false,null);
				return;
			}
			String contactPhoneStr = contactPhoneET.getText().toString();
			if(TextUtils.isEmpty(contactPhoneStr)){
				DialogUtil.displayWarning(this,"系统提示","请填入\"联系电话\"！",false,null);
				return;
			}
			Object reasonItem = this.bookingreasonSpinner.getSelectedItem();
			// The reason list starts with a "请选择" entry whose key is "", so isEmpty rejects it and
			// forces a real choice.
			this.bookingreasonCode = reasonItem == null ? null : (String) ((KeyValue) reasonItem).getKey();
			if(TextUtils.isEmpty(bookingreasonCode)){
				DialogUtil.displayWarning(this,"系统提示","请选择\"预约原因\"！",false,null);
				return;
			}
			String bookingTimeStr = this.bookingTimeET.getText().toString();
			if(TextUtils.isEmpty(bookingTimeStr)){
				DialogUtil.displayWarning(this,"系统提示","预约时间不能为空！",false,null);
				return;
			}
			Object timeSegItem = this.bookingTimeSegSpinner.getSelectedItem();
			// For a slot value such as "08:00-12:00" on date D, the lines below give "D 08:00:00"
			// and "D 12:00:00".
			String timeSeg = timeSegItem == null ? null : (String) ((KeyValue) timeSegItem).getValue();
			if (!TextUtils.isEmpty(timeSeg)) {
				// The value needs at least one "-", since timeSegs[1] is read next.
				String[] timeSegs = timeSeg.split("-");
				bookingStartTime = bookingTimeStr + " " + timeSegs[0] + ":00";
				bookingEndTime = bookingTimeStr + " " + timeSegs[1] + ":00";
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date bookingEndTimeDate = sdf.parse(bookingEndTime);
					Date now = new Date();  
					// Only the slot end is compared with the current time, so a slot that has
					// started but not yet ended today is accepted.
					if(bookingEndTimeDate.before(now)){
						DialogUtil.displayWarning(this, "系统提示", "时间输入错误，预约时间不能小于当前时间！", false, null);
						return;
					}
				} catch (ParseException e) {
					e.printStackTrace();
					DialogUtil.displayWarning(this, "系统提示", "时间输入错误，预约时间格式应为yyyy-MM-dd！", false, null);
					return;
				}
			}
			new KeepYearsBillBookingAsyTask().execute();
			break;
		default:
			break;
		}
	}
	
	//-------------------------------  预约   --------------------------------------------------------------
		private class KeepYearsBillBookingAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
			/**
			 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
			 */
			private LoadingDialog proDialog = null;
			
			@SuppressWarnings("unchecked")
			@Override
			protected BaseWsResponse doInBackground(String... params) {
				// 生成入参
				TemplateData templateData = new TemplateData();
				// MainSn is sent only when a bill was passed in.
				if(billVO != null)
					templateData.putString("MainSn", billVO.getMainSn());
				templateData.putString("ProcCode", KeepYearsBillBookingActivity.this.bookingreasonCode);
				// Display text of the selected reason, read again from the spinner here; it
				// assumes the selection still holds a KeyValue.
				templateData.putString("ProcCodeDesc", (String) ((KeyValue) KeepYearsBillBookingActivity.this.bookingreasonSpinner.getSelectedItem()).getValue());
				templateData.putString("ClientName", KeepYearsBillBookingActivity.this.contactorET.getText().toString());
				templateData.putString("ClientTel", KeepYearsBillBookingActivity.this.contactPhoneET.getText().toString());
				templateData.putString("BookingBegTime", bookingStartTime);
				templateData.putString("BookingEndTime", bookingEndTime);
				// The operator and the caller identity both come from the logged-in user in
				// Session.
				templateData.putString("Operator", Session.currUserVO.userId);
				templateData.putString("Remark", remark.getText().toString());
				
				// The parser puts "status" and "message" into the response map that onPostExecute
				// reads.
				WsCaller<?> caller = new WsCaller(templateData, Session.currUserVO.userId, new CommonWsResponseParserForResultCode());
				BaseWsResponse response = caller.invoke("keepyears_booking");
				return response;
			}
					
			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(BaseWsResponse resultResponse) {
				super.onPostExecute(resultResponse);
				this.proDialog.dismiss();				
				// The server message is shown when present; otherwise a default success or failure
				// text is used.
				String message = resultResponse == null ? null : (String) resultResponse.getHashMap().get("message");
				// Status "0" means success; with a bill present, it then registers the BOOKING
				// action for its MainSn in a separate task before showing the message.
				if (resultResponse != null && "0".equals(resultResponse.getHashMap().get("status"))) {
					// 注册环节
					if(billVO != null) new CommonActionRegisterAsyTask().execute(
							KeepYearsBillBookingActivity.this.billVO.getMainSn(), 
							"BOOKING", 
							"IDM_PDA_ANDROID_KEEPYEARS", 
							""
					);
					
					if(TextUtils.isEmpty(message)){
						message = "预约成功！";
					}
					// The screen closes only after the user dismisses the success dialog.
					DialogUtil.displayWarning(KeepYearsBillBookingActivity.this,"系统提示",message,false,new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							KeepYearsBillBookingActivity.this.finish();
						}
					});
				} else {
					if(TextUtils.isEmpty(message)){
						message = "预约失败！";
					}
					// On failure the screen stays open with the form intact, so the user can
					// retry.
					DialogUtil.displayWarning(KeepYearsBillBookingActivity.this,"系统提示",message,false,null);
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				this.proDialog = new LoadingDialog(KeepYearsBillBookingActivity.this);
				this.proDialog.setCancelable(true);
                this.proDialog.show();
                this.proDialog.setLoadingName("正在预约，请等候...");
			}			
		}
	
	// ++++++++++++++++++++++++++++++ 获取预约原因 ++++++++++++++++++++++++++++
		
	/**
	 * 获取"预约原因"异步任务
	 */
	private class KeepYearsBillGetBookReasonAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null;

		@SuppressWarnings("unchecked")
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// 生成入参
			TemplateData templateData = new TemplateData();
			// Dictionary code for booking reasons; the server returns its items through
			// getItemInfo.
			templateData.putString("DictionaryCode", "IDD_SVR_PRECONTRACTCAUSE");
			
			WsCaller<?> caller = new WsCaller(templateData, Session.currUserVO.userId, new GetItemInfoParser());
			BaseWsResponse response = caller.invoke("getItemInfo");
			return response;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.proDialog = new LoadingDialog(KeepYearsBillBookingActivity.this);
			this.proDialog.setCancelable(true);
            this.proDialog.show();
            this.proDialog.setLoadingName("正在获取\"预约原因\"...");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);
			this.proDialog.dismiss();			
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					// GetItemInfoParser supplies this list; each item's code becomes the spinner
					// key and its value the label.
					List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
					List<KeyValue<String, String>> reasonList = new ArrayList<KeyValue<String, String>>();
					reasonList.add(new KeyValue<String, String>("", "请选择"));
					for (int i = 0; i < itemVOList.size(); i++) {
						reasonList.add(new KeyValue<String, String>(itemVOList.get(i).getItemCode(), itemVOList.get(i).getItemValue()));
					}
					// Binds the list to the reason spinner, placeholder first.
					new SpinnerCreater<String>(KeepYearsBillBookingActivity.this, KeepYearsBillBookingActivity.this.bookingreasonSpinner, reasonList);
				}else {
					String errorMsg = null;
					// Server message first, else a hint to check the dictionary code.
					if(resultResponse.getHashMap().get("message") != null){
						errorMsg = (String) resultResponse.getHashMap().get("message");
					}else{
						errorMsg = "获取\"预约原因\"失败！请查看字典‘IDD_SVR_PRECONTRACTCAUSE’是否正确";
					}
					DialogUtil.displayWarning(KeepYearsBillBookingActivity.this,"系统提示",errorMsg,false,null);
				}
			}else {
				// A null response means the call itself failed, and it gets the same dictionary
				// hint.
				DialogUtil.displayWarning(KeepYearsBillBookingActivity.this,"系统提示","获取\"预约原因\"失败！请查看字典‘IDD_SVR_PRECONTRACTCAUSE’是否正确！",false,null);
			}
		}

	}
	
	// ++++++++++++++++++++++++++++++ 获取预约时间段 ++++++++++++++++++++++++++++
	
	/**
	 * 获取"预约时间段"异步任务
	 */
	private class KeepYearsBillGetBookTimesAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
		private LoadingDialog proDialog = null;

		@SuppressWarnings("unchecked")
		@Override
		protected BaseWsResponse doInBackground(String... params) {
			// 生成入参
			TemplateData templateData = new TemplateData();
			// Dictionary code for time slots; the item values are the "start-end" strings that
			// onClick splits.
			templateData.putString("DictionaryCode", "IDD_SVR_BOOKING_TIMES");
			
			WsCaller<?> caller = new WsCaller(templateData, Session.currUserVO.userId, new GetItemInfoParser());
			BaseWsResponse response = caller.invoke("getItemInfo");
			return response;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BaseWsResponse resultResponse) {
			super.onPostExecute(resultResponse);
			this.proDialog.dismiss();			
			if (resultResponse != null) {
				if ("0".equals(resultResponse.getHashMap().get("status"))) {
					List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
					List<KeyValue<String, String>> timesList = new ArrayList<KeyValue<String, String>>();
					// No placeholder is added here, so the first slot is selected by default and
					// onClick always sees a slot when the list is non-empty.
					for (int i = 0; i < itemVOList.size(); i++) {
						timesList.add(new KeyValue<String, String>(itemVOList.get(i).getItemCode(), itemVOList.get(i).getItemValue()));
					}
					// Binds the slots to the time-segment spinner.
					new SpinnerCreater<String>(KeepYearsBillBookingActivity.this, KeepYearsBillBookingActivity.this.bookingTimeSegSpinner, timesList);
				}else {
					String errorMsg = null;
					// Server message first, else a hint to check the time-slot dictionary.
					if(resultResponse.getHashMap().get("message") != null){
						errorMsg = (String) resultResponse.getHashMap().get("message");
					}else{
						errorMsg = "获取\"预约时间段\"失败！请查看字典‘IDD_SVR_BOOKING_TIMES’是否正确";
					}
					DialogUtil.displayWarning(KeepYearsBillBookingActivity.this,"系统提示",errorMsg,false,null);
				}
			}else {
				// A null response means the call failed, and the user is shown the dictionary
				// hint.
				DialogUtil.displayWarning(KeepYearsBillBookingActivity.this,"系统提示","获取\"预约时间段\"失败！请查看字典‘IDD_SVR_BOOKING_TIMES’是否正确！",false,null);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.proDialog = new LoadingDialog(KeepYearsBillBookingActivity.this);
			this.proDialog.setCancelable(true);
            this.proDialog.show();
            // Set after show(), so the label is applied to a dialog that is already visible.
            this.proDialog.setLoadingName("正在获取\"预约时间段\"...");
		}
	}
}
