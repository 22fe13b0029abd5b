/*
 * Collects a booking date and one of four time slots for a bill and sends them, with the bill's
 * contact details, to the "open_booking" web service. initViews attaches a date dialog to the date
 * field and a radio-group listener that records the chosen slot as a string. onClick validates
 * both and starts BillAsyncTask directly, without a confirmation step. On success the action is
 * logged under BOOKING and the activity closes once the user dismisses the message.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;

public class BookingActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText bookStartTime;
	private EditText remark;
	//限制根据不同时间段设置的时间
	private RadioGroup radioGroup;
	private RadioButton timeseg8;
	private RadioButton timeseg10;
	private RadioButton timeseg12;
	private RadioButton timeseg14;
	/**
	 * Stays null until a slot is checked, so the empty check in onClick also rejects a form where
	 * no radio button was chosen.
	 */
	private String timeString;
	
	private OpenBillVO billVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_booking);
		setModuleTitle(R.string.bill_booking, false);
		
		// Expects the bill under "billVO" in the bundle stored at key "b"; its main serial,
		// contact name, phone and region id are all read later.
		billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		//初始化view
		initViews();
	}
	
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("预约");
		
		bookStartTime = (EditText) findViewById(R.id.bill_open_reqBookTime);
		//此处设置radiogroup
		radioGroup = (RadioGroup) findViewById(R.id.bill_open_book_radioGroup);
		timeseg8 = (RadioButton) findViewById(R.id.bill_open_book_time8);
		timeseg10 = (RadioButton) findViewById(R.id.bill_open_book_time10);
		timeseg12 = (RadioButton) findViewById(R.id.bill_open_book_time12);
		timeseg14 = (RadioButton) findViewById(R.id.bill_open_book_time14);
		//给radiogroup注册事件，获取相对应的值
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			// Maps the checked button to its slot label; for example, checking timeseg12 sets
			// timeString to "12". Any other id leaves the previous value in place.
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//此处获取相应的值赋值给timeString
				if (checkedId == timeseg8.getId()){
					timeString = "8";
				}else if (checkedId == timeseg10.getId()){
					timeString = "10";
				}else if (checkedId == timeseg12.getId()){
					timeString = "12";
				}else if (checkedId == timeseg14.getId()){
					timeString = "14";
				}
				
			}
		});
		
		// The dialog is given the date field and the pattern yyyy-MM-dd and is not kept; whatever
		// text the field holds is later sent unchanged as BEGINTIME.
		new DateTimeDialog(this, bookStartTime, "yyyy-MM-dd");
		
		remark = (EditText) findViewById(R.id.bill_open_request_remark);
		Button define = (Button) findViewById(R.id.bill_open_booking_define);
		Button cancel = (Button) findViewById(R.id.bill_open_booking_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.sys$btn_return:
			finish();
			break;
		//确认按钮
		case R.id.bill_open_booking_define:
			try {
				// Both the date text and the slot must be non-empty; a date without a slot, or a
				// slot without a date, is rejected.
				String bookSTime = bookStartTime.getText().toString();
				//预约时间不能为空
				if(TextUtils.isEmpty(bookSTime)||TextUtils.isEmpty(timeString)){
					DialogUtil.displayWarning(BookingActivity.this, "系统提示", "预约时间和时间段不能为空！", false, null);
					break;
				}
				// The client name and phone come from the bill, not from this form; the remark is
				// sent as an empty string when left blank.
				final TemplateData templateData = new TemplateData();  
		        templateData.putString("USERID", Session.currUserVO.userId);
		        templateData.putString("MAINSN", billVO.getMainsn());
		        templateData.putString("CLIENTNAME", billVO.getContactor());
		        templateData.putString("CLIENTTEL",billVO.getContactphone());
		        templateData.putString("BEGINTIME", bookSTime);
		        templateData.putString("TIMEKIND", timeString);
		        templateData.putString("REMARK", remark.getText().toString());
		        
		        // There is no confirmation prompt here, so each tap on the confirm button starts a
		        // new request.
		        BillAsyncTask bat = new BillAsyncTask(templateData, this);
		        bat.execute();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		//取消按钮
		case R.id.bill_open_booking_cancel:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 预约按钮执行异步操作
	 * 
	 */
	private class BillAsyncTask extends CommonBaseAsyTask{
		
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData,
				Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}


		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Success requires the response status to equal "0"; otherwise a failure message is
			// shown and the form stays open for another try.
			if("0".equals(resultResponse.getHashMap().get("status"))){
				new CommonActionRegisterAsyTask().execute(billVO.getMainsn(),"BOOKING","IDM_PDA_ANDROID_BILL_OPEN",billVO.getRegionId());
				DialogUtil.displayWarning(BookingActivity.this, "系统提示", "请求预约操作成功！", false, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						BookingActivity.this.finish();
					}
				});
			}else{
				DialogUtil.displayWarning(BookingActivity.this, "系统提示", "请求预约操作失败！", false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// Sends the template to the "open_booking" service under the current user's id.
			BaseWsResponse baseWsResponse = new WsCaller<>(templateData,
					Session.currUserVO.userId, new CommonWsResponseParser()).invoke("open_booking");
			
			return baseWsResponse;
		}
		
	}



}
