/*
 * Lets a user book a visit time for the bill passed in through the intent, or pick another booking
 * reason. onCreate reads the bill, the reason list and a detail flag from the bundle, and
 * initViews filters the reasons and wires the widgets. Choosing a reason shows or hides the date,
 * time, notify and phone fields. Tapping the time field runs two chained web calls, duration and
 * then capability, and then opens MonitorBookSegActivity. That screen's result fills the booking
 * time fields, which the confirm button checks and sends through BillAsyncTask; on success the
 * shared Contans.returnOK flag is set and the screen closes.
 */
package com.dradatro.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.monitor.service.GetBookDurationParser;
import com.dradatro.monitor.service.GetBookSegInfoParser;
import com.dradatro.monitor.vo.BookSegInfoVO;
import com.dradatro.monitor.vo.MonitorVO;
import com.dradatro.monitor.vo.SegVO;
import com.dradatro.utils.HideModeUtil;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监控预约
 */
public class FaultBookActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * When true, the back and cancel buttons call returnDetail before finishing.
	 */
	private boolean isDetail;
	
	private MonitorVO billVO;
	
	private List<ItemInfoVO> bookCodeList;
	
	private TextView reqBookTimeT,reqBookTime;
	
	private EditText remark;
	
	private TextView clientTelTV;
	
	private EditText clientTel;
	
	private Spinner procCodeSpinner;
	
	private TextView bookDateTV,bookTimeSegTV;
	
	private EditText bookDate,bookTimeSeg;
	
	private Map<String, String> codeMap;
	
	private TextView isnotifyT;
	
	/**
	 * Sent as InformCustFlag, "1" to notify the customer and "0" not to. It is changed both by the
	 * radio group and by the reason listener.
	 */
	private String isnotify = "1";
	
	private RadioButton yes,no;
	
	private RadioGroup isnotifyRG;
	
	/**
	 * Set by GetCapabilityAsyncTask from the parsed response and passed to the segment picker.
	 */
	private List<BookSegInfoVO> bookSegInfoVOList;
	
	private List<SegVO> segVOList;
	
	private String reqBookTimeStr,clientTelStr;
	
	/**
	 * startTime, endTime and bookingDate come back from the segment picker, and bookingBegTime and
	 * bookingEndTime join the date with each time. All of them are reset to "" when a reason hides
	 * the date fields, so empty means no slot has been chosen.
	 */
	private String bookingBegTime = "",bookingEndTime = "",startTime = "",
	               bookingDate = "",endTime = "";
	
	/**
	 * Number of half-hour segments a booking needs. It stays -1 until the duration call succeeds.
	 */
	private int length = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monitor_fault_book_main);
		setModuleTitle(R.string.monitor_book, false);
		// The caller must supply bundle "b" holding isDetail, billVO and bookCodeList. Unboxing a
		// missing isDetail to boolean throws a NullPointerException.
		Bundle b = this.getIntent().getBundleExtra("b");
		isDetail = (Boolean) b.getSerializable("isDetail");
		billVO = (MonitorVO) b.getSerializable("billVO");
		bookCodeList = (List<ItemInfoVO>) b.getSerializable("bookCodeList");
		initViews();
	}
	
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText(getResources().getString(R.string.monitor_book));
		
		reqBookTimeT = (TextView) findViewById(R.id.monitor_fault_book_booktime);//要求预约时间说明
		reqBookTime = (TextView) findViewById(R.id.monitor_fault_book_booktime_value);//要求预约时间
		remark = (EditText) findViewById(R.id.monitor_fault_book_remark);//备注
		clientTelTV = (TextView) findViewById(R.id.monitor_fault_book_clientTel$title);//客户电话TV
		clientTel = (EditText) findViewById(R.id.monitor_fault_book_clientTel$value);//客户电话
		procCodeSpinner = (Spinner) findViewById(R.id.monitor_fault_book_bookCource);//预约原因
		bookDateTV = (TextView) findViewById(R.id.monitor_fault_book_date$title);//预约日期TV
		bookTimeSegTV = (TextView) findViewById(R.id.monitor_fault_book_timeSeg$title);//预约时间段TV
		bookDate = (EditText) findViewById(R.id.monitor_fault_book_date$value);//预约日期
		bookTimeSeg = (EditText) findViewById(R.id.monitor_fault_book_timeSeg$value);//预约时间段
		bookTimeSeg.requestFocus();
		bookTimeSeg.setFocusableInTouchMode(true);
		// This runs before any listener fires, so the visibility here is the one set by the
		// layout.
		if(clientTel.getVisibility() == View.VISIBLE){
  		   clientTel.setText(billVO.getContactphone());  
  		}
		
		String bookBegTime = billVO.getReqbookingBegTime();
		String bookEndTime = billVO.getReqbookingEndTime();
		// The requested time line is shown only when both bill times are present and parse. For
		// example, begin "D 09:30:00" and end "D 11:00:00" show "D 09:30-11:00".
		if(TextUtils.isEmpty(bookBegTime) || TextUtils.isEmpty(bookEndTime)){
			reqBookTime.setVisibility(View.GONE);
			reqBookTimeT.setVisibility(View.GONE);
		}else{
			String[] timeStarts = bookBegTime.split(" ");
			String[] timeEnds = bookEndTime.split(" ");
			String[] times = null,times2 = null;
			if(timeStarts != null && timeEnds != null){
				if(timeStarts.length >= 2 && timeEnds.length >= 2){
				   times = timeStarts[1].split(":");
				   times2 = timeEnds[1].split(":");
				}	
			}
			// Each value needs a space-separated time part with at least three colon fields, and
			// must not be the literal "1900-01-01"; otherwise the line stays hidden.
			if(times == null || times.length < 3 || times2 == null || times2.length < 3
					|| "1900-01-01".equals(bookBegTime) || "1900-01-01".equals(bookEndTime)){
				reqBookTime.setVisibility(View.GONE);
				reqBookTimeT.setVisibility(View.GONE);
			}else{
				reqBookTimeT.setVisibility(View.VISIBLE);//要求预约时间说明
				reqBookTime.setVisibility(View.VISIBLE);//要求预约时间
				reqBookTime.setPadding(20, 0, 0, 0);
				// Only the start's date part is used. The string is appended to the label's
				// existing text and kept in reqBookTimeStr, which is sent to the segment picker.
				reqBookTimeStr = timeStarts[0] + " " + times[0] + ":" + times[1] + "-" + times2[0] + ":" + times2[1];
				reqBookTime.setText(reqBookTime.getText() + reqBookTimeStr);
			}	
		}
		
		// Attaches a date picker to bookDate that writes dates as yyyy-MM-dd.
		new DateTimeDialog(this, bookDate, "yyyy-MM-dd");//选择日期	
		
		// When the bill has no real requested begin time (empty or "1900-01-01"), CHGBOOK reasons
		// are removed. ENDBOOKING reasons are removed too, except item code "5" when the
		// sub-process flag is DOORCLOSED. With a real begin time the list is left as is. The
		// removals change the list object taken from the bundle.
		for (int i = 0; i < bookCodeList.size(); i++) {
			ItemInfoVO itemVO = bookCodeList.get(i);
			if(!TextUtils.isEmpty(bookBegTime) && !"1900-01-01".equals(bookBegTime)){
			}else{
				if("CHGBOOK".equals(itemVO.getInternalCode())){
					bookCodeList.remove(itemVO);
					// Removing shifts the later items down by one, so stepping back keeps the next
					// item from being skipped.
					i--;
				}else if("ENDBOOKING".equals(itemVO.getInternalCode())){
					if("DOORCLOSED".equals(billVO.getSubprocflag())){
					   if(!"5".equals(itemVO.getItemCode())){
					      bookCodeList.remove(itemVO);
					      i--;
					   }
					}else{
					   bookCodeList.remove(itemVO);
					   i--;
					}
				}	
			}
		}
		
		List<KeyValue<String, String>> bookCodeLists = new ArrayList<KeyValue<String,String>>();
		codeMap = new HashMap<String, String>();
		// The placeholder has an empty key, so leaving it selected fails the "reason cannot be
		// empty" check on confirm.
		bookCodeLists.add(new KeyValue("", "请选择"));
		for(ItemInfoVO vo : bookCodeList){
			bookCodeLists.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
			// Maps the item code to its internal code for ItemSelectedListener. If two items share
			// a code, the later one wins.
			codeMap.put(vo.getItemCode(), vo.getInternalCode());
		}
		new SpinnerCreater(this,procCodeSpinner,bookCodeLists);//预约原因
		procCodeSpinner.setOnItemSelectedListener(new ItemSelectedListener());
		
		isnotifyT = (TextView) findViewById(R.id.monitor_fault_isNotify$title);//是否通知客户TV
		yes = (RadioButton) findViewById(R.id.monitor_fault_book_notify_y);//是
		no = (RadioButton) findViewById(R.id.monitor_fault_book_notify_n);//否
		isnotifyRG = (RadioGroup) findViewById(R.id.monitor_fault_book_notify);//是否通知客户
		// Choosing yes shows the phone fields and refills them from the bill; choosing no hides
		// them. The phone check on confirm runs only while the phone field is visible.
		isnotifyRG.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == yes.getId()) {
					isnotify = "1";
					clientTelTV.setVisibility(View.VISIBLE);//客户电话TV
					clientTel.setVisibility(View.VISIBLE);//客户电话
					clientTel.setText(billVO.getContactphone());
				} else if (checkedId == no.getId()) {
					isnotify = "0";
					clientTelTV.setVisibility(View.GONE);//客户电话TV
					clientTel.setVisibility(View.GONE);//客户电话
					clientTelStr = "";
				} 
			}
		});
		
		HideModeUtil.hideSoftInputMode(bookTimeSeg,this,true);
		// Each tap fetches the duration with the date text as it is then. An empty date makes the
		// capability query cover a week instead of one day.
		bookTimeSeg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HideModeUtil.hideSoftInputMode(bookTimeSeg,FaultBookActivity.this,true);
				new GetCapabilityLengthAsyncTask(FaultBookActivity.this, billVO,
						bookDate.getText().toString()).execute();
			}
		});
		Button define = (Button) findViewById(R.id.monitor_fault_book_define);
		Button cancel = (Button) findViewById(R.id.monitor_fault_book_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// 200 is the request code used when GetCapabilityAsyncTask starts the segment picker.
			if(requestCode == 200){
				Bundle b= data.getExtras();
				startTime = b.getString("bookingBegTime");
				bookingDate = b.getString("bookingDate");
				endTime = b.getString("bookEndTime");
				// If the picker returns no date, the begin and end booking times keep their
				// earlier values, while the text fields below are still overwritten.
				if(!TextUtils.isEmpty(bookingDate)){
				   // The result must read "yyyy-MM-dd HH:mm" to pass the parse on confirm.
				   // Otherwise the parse throws into the catch, which warns, and nothing is submitted.
				   bookingBegTime = bookingDate + " " + startTime;
				   bookingEndTime = bookingDate + " " + endTime;
				}
				bookDate.setText(bookingDate);
				bookTimeSeg.setText(startTime + " - " + endTime);			      
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Return and cancel share one path; in detail mode returnDetail may reopen the detail
		// screen first.
		case R.id.sys$btn_return:
		case R.id.monitor_fault_book_cancel:
			if(isDetail){
				returnDetail();
			}
			finish();
			break;
		case R.id.monitor_fault_book_define:
		
				try {
					// The spinner holds KeyValue entries, so the key is the item code and the
					// value is the text shown.
					String procCode = (String)((KeyValue)procCodeSpinner.getSelectedItem()).getKey();
					String procCodeDesc = (String)((KeyValue)procCodeSpinner.getSelectedItem()).getValue();
					String bookDateStr = bookDate.getText().toString();
					String remarkStr = remark.getText().toString();
					clientTelStr = clientTel.getText().toString();
					// Date checks run only while the date field is visible. The second check
					// catches a date edited after a slot was picked; for example, the picker
					// returned date X and the field now reads Y, so the user must pick the time
					// again.
					if(bookDate.getVisibility() == View.VISIBLE){
						if(TextUtils.isEmpty(bookDateStr)){
							   DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约日期不能为空！", false, null);
							   return;
						}else if(!TextUtils.isEmpty(bookingDate) 
								&& !bookingDate.equals(bookDateStr)){
						   DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "您已重新选择过预约日期，请重新选择时间段！", false, null);
						   return;
						}
					}
					if(bookTimeSeg.getVisibility() == View.VISIBLE){
						if(TextUtils.isEmpty(bookingBegTime) || TextUtils.isEmpty(bookingEndTime)){
							   DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约开始时间和结束时间不能为空！", false, null);
							   bookTimeSeg.requestFocus();
							   bookTimeSeg.setFocusableInTouchMode(true);
							   return;
						}
						// Begin and end are compared with the current time and with each other. A
						// begin time already past, an end time already past, or a begin time after
						// the end time each stops the submit with a warning.
						SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						Date curDate = new Date();
						Date begTime = null,endTime = null;
						// When the date text is empty both dates stay null, and all three
						// comparisons below are skipped.
						if(!TextUtils.isEmpty(bookDateStr)){
							begTime = sd.parse(bookingBegTime);
							endTime = sd.parse(bookingEndTime);
						}
						if(begTime != null && curDate.after(begTime)){
							DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约开始时间：" 
								+ sd.format(begTime)+"不能在当前时间之前！", false, null);
							bookTimeSeg.requestFocus();
							bookTimeSeg.setFocusableInTouchMode(true);
							return;
						}else if(endTime != null && curDate.after(endTime)){
							DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约结束时间：" 
							        + sd.format(endTime) + "不能在当前时间之前！", false, null);
							bookTimeSeg.requestFocus();
							bookTimeSeg.setFocusableInTouchMode(true);
							return;
						}else if(begTime != null && endTime != null && begTime.after(endTime)){
							DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约开始时间：" 
							        + sd.format(begTime) +"不能在预约结束时间:" +  sd.format(endTime) + "之后！", false, null);
							bookTimeSeg.requestFocus();
							bookTimeSeg.setFocusableInTouchMode(true);
							return;
						}
					}
					// Checked after the date and time checks, so with the placeholder selected and
					// date fields visible, the date errors are reported first.
					if(TextUtils.isEmpty(procCode) || TextUtils.isEmpty(procCodeDesc)){
						   DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约原因不能为空！", false, null);
						   return;
					}
					if(clientTel.getVisibility() == View.VISIBLE){
						if(TextUtils.isEmpty(clientTelStr)){
							DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "联系电话不能为空！", false, null);
							return;
						}else{
							// matches() needs the whole string to fit, so only exactly 7 or
							// exactly 11 digits pass. "1234567" passes; a 9-digit number or one
							// with a dash fails.
							Pattern pattern = Pattern.compile("[\\d]{7}|[\\d]{11}");
							Matcher matcher = pattern.matcher(clientTelStr);
							if(!matcher.matches()){
								DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "请输入正确的电话号码！【注：只能输入7或11位的数字】", false, null);
								return;
							}
						}
					}
					
					// When the reason hid the date fields, the booking times are sent as empty
					// strings and InformCustFlag as "0".
					TemplateData templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("MainSn", billVO.getMainsn());
					templateData.putString("Dispatchsn", billVO.getDispatchsn());
					templateData.putString("Businesscode",billVO.getBusiness());
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("ClientTel", clientTelStr);
					templateData.putString("ClientName", billVO.getContactor());
					templateData.putString("BookingBegTime", bookingBegTime);
					templateData.putString("BookingEndTime", bookingEndTime);
					templateData.putString("ProcCode", procCode);
					templateData.putString("ProcCodeDesc", procCodeDesc);
					templateData.putString("InformCustFlag", isnotify);
					templateData.putString("Remark", remarkStr);
					new BillAsyncTask(templateData,FaultBookActivity.this).execute();
				
				} catch (Exception e) {
				     e.printStackTrace();
				     DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约操作失败！", false, null);
				}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reopens the detail screen with the bill only while Contans.returnOK is false, that is, when
	 * no booking has succeeded. Once BillAsyncTask sets the flag, this screen just closes.
	 */
	private void returnDetail(){
		if(!Contans.returnOK){
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(this,MonitorDetailsActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	//预约
  	private class BillAsyncTask extends CommonBaseAsyTask {

  		/**
  		 * Request payload built by onClick; service sends it as the "monitor_fault_book" call.
  		 */
  		private TemplateData templateData = null;
  		
  		public BillAsyncTask(TemplateData templateData,Activity activity) {
  			this.templateData = templateData;
  			this.activity = activity;
  		}

  		@Override
  		protected BaseWsResponse service(String... p) {
  			BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
  				Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("monitor_fault_book");//预约
  			return response;
  		}
  		
  		@Override
  		public void showView(BaseWsResponse resultResponse) {
  			// Status "0" means success. The flag is set and the screen closed only when the user
  			// dismisses the success dialog.
  			if ("0".equals(resultResponse.getHashMap().get("status"))) {
  				DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约操作成功！", false, new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Contans.returnOK = true;
						FaultBookActivity.this.finish();
					}
				});
  			} else {
  				// On failure the flag is cleared and the server message, if any, is appended to
  				// the warning.
  				Contans.returnOK = false;
  				String message = (String)resultResponse.getHashMap().get("message");
  				if(TextUtils.isEmpty(message)){
  					message = "";
  				}
  				DialogUtil.displayWarning(FaultBookActivity.this, "系统提示", "预约操作失败！"+message, false,null);
  			}
  		}
  	}
  	
  	class ItemSelectedListener implements OnItemSelectedListener {

  		@Override
  		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
  			// Reads the key from the spinner's selected item rather than from position. The
  			// placeholder's empty key has no entry in codeMap, so it gives null and reaches the
  			// last branch, which shows the fields.
  			String selectString = (String)(((KeyValue)procCodeSpinner.getSelectedItem()).getKey());
  			String internalCode = codeMap.get(selectString);
  			// DOORCLOSED and ENDBOOKING need no visit time. All time, notify and phone widgets are
  			// hidden, and the stored times are cleared, though the date and time text fields keep
  			// their text here.
  			if("DOORCLOSED".equals(internalCode) || "ENDBOOKING".equals(internalCode)){
  				bookDateTV.setVisibility(View.GONE);//预约日期TV
  				bookTimeSegTV.setVisibility(View.GONE);//预约时间段TV
  				bookDate.setVisibility(View.GONE);//预约日期
  				bookTimeSeg.setVisibility(View.GONE);//预约时间段
  				bookingBegTime = "";
  				bookingEndTime = "";
  				startTime = "";
  				bookingDate = "";
  				endTime = "";
  				isnotify = "0";
  				isnotifyT.setVisibility(View.GONE);
  				isnotifyRG.setVisibility(View.GONE);
  				no.setVisibility(View.GONE);
  				yes.setVisibility(View.GONE);
  				clientTelTV.setVisibility(View.GONE);//客户电话TV
  				clientTel.setVisibility(View.GONE);//客户电话
  				clientTelStr = "";
  			}else if("CHGBOOK".equals(internalCode) && "6".equals(selectString)){
  				bookDateTV.setVisibility(View.GONE);//预约日期TV
  				bookTimeSegTV.setVisibility(View.GONE);//预约时间段TV
  				bookDate.setVisibility(View.GONE);//预约日期
  				bookTimeSeg.setVisibility(View.GONE);//预约时间段
  				bookDate.setText("");
  				bookTimeSeg.setText("");
  				bookingBegTime = "";
  				bookingEndTime = "";
  				startTime = "";
  				bookingDate = "";
  				endTime = "";
  				isnotify = "0";
  				isnotifyT.setVisibility(View.GONE);
  				isnotifyRG.setVisibility(View.GONE);
  				no.setVisibility(View.GONE);
  				yes.setVisibility(View.GONE);
  				clientTelTV.setVisibility(View.GONE);//客户电话TV
  				clientTel.setVisibility(View.GONE);//客户电话
  				clientTelStr = "";
  			}else{
  				bookDateTV.setVisibility(View.VISIBLE);//预约日期TV
  				bookTimeSegTV.setVisibility(View.VISIBLE);//预约时间段TV
  				bookDate.setVisibility(View.VISIBLE);//预约日期
  				bookTimeSeg.setVisibility(View.VISIBLE);//预约时间段
  				HideModeUtil.hideSoftInputMode(bookTimeSeg,FaultBookActivity.this,true);
  				// A date is kept only if one came back from the picker. A date typed without
  				// picking a slot is cleared.
  				if(!TextUtils.isEmpty(bookingDate)){
  					bookDate.setText(bookDate.getText().toString());
  				}else{
  					bookDate.setText("");
  				}
  				// Restores the last picked slot text, or clears the field if none was picked.
  				if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
  					bookTimeSeg.setText(startTime + " - " + endTime);
  				}else{
  					bookTimeSeg.setText("");
  				}
  				bookTimeSeg.requestFocus();
				bookTimeSeg.setFocusableInTouchMode(true);
				isnotify = "1";
  				// Selecting yes here also keeps the radio listener's state in step with the phone
  				// fields being shown.
  				isnotifyRG.check(yes.getId());
  				isnotifyT.setVisibility(View.VISIBLE);
  				isnotifyRG.setVisibility(View.VISIBLE);
  				no.setVisibility(View.VISIBLE);
  				yes.setVisibility(View.VISIBLE);
  				clientTelTV.setVisibility(View.VISIBLE);//客户电话TV
  				clientTel.setVisibility(View.VISIBLE);//客户电话
  				clientTel.setText(billVO.getContactphone());
  			}
  		}

  		@Override
  		public void onNothingSelected(AdapterView<?> parent) {
  		}   		
  	}
  	
  	//获取预约的能力长度
  	public class GetCapabilityLengthAsyncTask extends CommonBaseAsyTask {

  		protected LoadingDialog proDialog = null;
  		
  		private MonitorVO billVO;
  		
  		private String bookDateStr;

  		public GetCapabilityLengthAsyncTask(Activity activity, MonitorVO billVO, String bookDate)
  		{
  			this.activity = activity;
  			this.billVO = billVO;
  			this.bookDateStr = bookDate;
  		}
  		
  		@Override
  		protected BaseWsResponse service(String... p) {
  			TemplateData templateData = new TemplateData();
  			templateData.putString("LoginName",Session.currUserVO.loginName);
  			templateData.putString("Businesscode",billVO.getBusiness());
  			templateData.putString("NativeNetId",billVO.getNativeNetId());
  			BaseWsResponse response = new WsCaller<BaseWsResponse>(
  					templateData, Session.currUserVO.loginName,
  					new GetBookDurationParser()).invoke("monitor_getBookDuration");//获取预约时长
  			return response;
  		}
  		@Override
  		public void showView(BaseWsResponse result) {
  			if ("0".equals(result.getHashMap().get("status"))) {
  				String lengthStr = (String) result.getHashMap().get("duration");
  				// A null or non-numeric duration makes the Double constructor throw a
  				// NumberFormatException.
  				Double len = new Double(lengthStr);
  				// 时长按半小时换算为时间段个数
  				length = (int)(len/0.5);
  				// The capability call starts only once the duration is known, and the segment
  				// count goes with it to the picker.
  				new GetCapabilityAsyncTask(FaultBookActivity.this, billVO, bookDateStr,length).execute();
  			} else {
  				DialogUtil.displayWarning(activity, "系统提示", "获取预约时间段长度失败！", false,null);
  			}
  		}
  	}
  	
  	//获取预约能力
  	public class GetCapabilityAsyncTask extends CommonBaseAsyTask {
  		
  		protected LoadingDialog proDialog = null;
  		
  		private MonitorVO billVO;
  		
  		private String bookDate;
  		
  		private int length;

  		public GetCapabilityAsyncTask(Activity activity, MonitorVO billVO, String bookDate,int length)
  		{
  			this.activity = activity;
  			this.billVO = billVO;
  			this.bookDate = bookDate;
  			this.length = length;
  		}
  		
  		@Override
  		protected BaseWsResponse service(String... p) {
  			TemplateData templateData = new TemplateData();
  			templateData.putString("Businesscode",billVO.getBusiness());
  			templateData.putString("BookingDate",bookDate);
  			templateData.putString("RepairOper",billVO.getRepairoper());
  			// QryFlag is ONEWEEK when no date is chosen and ONEDAY otherwise. BookingDate is sent
  			// as is, even when empty.
  			if(TextUtils.isEmpty(bookDate)){
  				templateData.putString("QryFlag", "ONEWEEK");
  			}else{
  				templateData.putString("QryFlag", "ONEDAY");
  			}
  			BaseWsResponse response = new WsCaller<BaseWsResponse>(
  					templateData, Session.currUserVO.loginName,
  					new GetBookSegInfoParser()).invoke("monitor_getCapability");//获取预约能力
  			return response;
  		}
  		@SuppressWarnings("unchecked")
  		@Override
  		public void showView(BaseWsResponse result) {
  			if ("0".equals(result.getHashMap().get("status"))) {
  				// The list comes from GetBookSegInfoParser. A null or empty list gets the same
  				// warning as a failed status.
  				bookSegInfoVOList = (List<BookSegInfoVO>) result.getHashMap().get("bookSegInfoVOList");
  				if(bookSegInfoVOList != null && !bookSegInfoVOList.isEmpty()){
  					segVOList = bookSegInfoVOList.get(0).getSegVOList();
  					Intent intent = new Intent(activity,MonitorBookSegActivity.class);
  					Bundle b = new Bundle();
  					intent.putExtra("b", b);
					// Segment count, requested time text and the capability list are what
					// MonitorBookSegActivity gets in bundle "b".
					b.putSerializable("length", length);
					b.putSerializable("reqBookTime", reqBookTimeStr);
  					b.putSerializable("bookSegInfoVOList",(Serializable)bookSegInfoVOList);//预约时间段
  					// Request code 200 is the one onActivityResult handles to fill in the booking
  					// times.
  					activity.startActivityForResult(intent, 200);
  				}else{
  					DialogUtil.displayWarning(activity, "系统提示", "获取预约能力失败！", false,null);
  				}
  			} else {
  				DialogUtil.displayWarning(activity, "系统提示", "获取预约能力失败！", false,null);
  			}
  		}
  	}
}
