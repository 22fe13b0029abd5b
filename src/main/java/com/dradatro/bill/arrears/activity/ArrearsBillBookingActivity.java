/*
 * Schedules a visit for an arrears bill handed in through the launching intent. The user picks a
 * required start time and an optional end time and may add a remark. onCreate reads the bill from
 * the "bundle" extra and wires the date pickers and buttons. On confirm, onClick checks the times
 * and starts ArrearsBillBookingAsyTask. Its service sends the bill identifiers, the times, the
 * remark, the current user id and the device IP to the "arrears_bookingBill" web service, and
 * showView reports the result.
 */
package com.dradatro.bill.arrears.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.NativeNetMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 预约
 *
 */
@SuppressLint("SimpleDateFormat")
public class ArrearsBillBookingActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Bill taken from the intent's "bundle" extra under "billVO"; when it is null, the request
	 * sends empty serial numbers and the action log gets an empty main serial number.
	 */
	private ArrearsBillInfoVO billVO;
	
	private EditText bookBeginTimeET;
	
	private EditText bookEndTimeET;
	
	private EditText remark;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_arrears_booking);
		setModuleTitle(R.string.bill_booking, false);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		billVO = (ArrearsBillInfoVO) bundle.getSerializable("billVO");
				
		bookBeginTimeET = (EditText) findViewById(R.id.bill_arrears_bookBeginTime);
        // The picker writes text in the same "yyyy-MM-dd HH:mm:ss" pattern that onClick parses, so
        // the two patterns must stay identical or the time checks stop working.
        new DateTimeDialog(this, bookBeginTimeET, "yyyy-MM-dd HH:mm:ss");
        bookEndTimeET = (EditText) findViewById(R.id.bill_arrears_bookEndTime);
        new DateTimeDialog(this, bookEndTimeET, "yyyy-MM-dd HH:mm:ss");
        
		remark = (EditText) findViewById(R.id.bill_arrears_request_remark);
		
		// 重置按钮 “预约开始时间”
		Button beginResetBtn = (Button) findViewById(R.id.bill_arrears_bookBeginTime_resetBtn);
		beginResetBtn.setOnClickListener(this);
		// 重置按钮 “预约结束时间”
		Button endResetBtn = (Button) findViewById(R.id.bill_arrears_bookEndTime_resetBtn);
		endResetBtn.setOnClickListener(this);
		// 确认
		Button defineBtn = (Button) findViewById(R.id.bill_arrears_booking_define);
		defineBtn.setOnClickListener(this);
		// 取消
		Button cancelBtn = (Button) findViewById(R.id.bill_arrears_booking_cancel);
		cancelBtn.setOnClickListener(this);
		// 返回按钮
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
	}


	/**
	 * Handles the two reset buttons, confirm, cancel and return; cancel and return simply close
	 * the screen without a result.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_arrears_bookBeginTime_resetBtn: // “预约开始时间” 重置
			bookBeginTimeET.setText("");
			break;
		case R.id.bill_arrears_bookEndTime_resetBtn: // “预约结束时间”重置
			bookEndTimeET.setText("");
			break;
		case R.id.bill_arrears_booking_define: { // 确认
			
			String beginTime = this.bookBeginTimeET.getText().toString();
			String endTime = this.bookEndTimeET.getText().toString();
			if(TextUtils.isEmpty(beginTime)){ // “预约开始时间”不能为空
				DialogUtil.displayWarning(this, "系统提示", "请选择预约开始时间！", false, null);			
				return;
			}
			
			// If parsing fails, the ParseException is only printed, that check is skipped and the
			// request is still sent.
			SimpleDateFormat sdf = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try{
				Date begin = sdf.parse(beginTime);
				// The comparison is against the current moment to the millisecond, so picking the
				// current minute with seconds already past is rejected.
				if(begin.before(new Date())){ // “预约开始时间”不能早于当前时间，请重新选择！
					DialogUtil.displayWarning(this, "系统提示", "\"预约开始时间\"不能早于当前时间，请重新选择！", false, null);			
					return;
				}
			}catch(ParseException e){
				e.printStackTrace();
			}
			
			// The end time is optional; an empty end skips this check and is sent as an empty
			// string. An end equal to the start passes because before() is strict.
			if(!TextUtils.isEmpty(endTime)){ // 预约结束时间不为空，预约结束时间不能早于预约开始时间
				try{
					Date end = sdf.parse(endTime);
					// The start is parsed again because the earlier Date is scoped to the first
					// try block.
					Date begin = sdf.parse(beginTime);
					if(end.before(begin)){ // “预约结束时间”不能早于“预约开始时间”，请重新选择！
						DialogUtil.displayWarning(this, "系统提示", "\"预约结束时间\"不能早于\"预约开始时间\"，请重新选择！", false, null);			
						return;
					}
				}catch(ParseException e){
					e.printStackTrace();
				}

			} 
			
			ArrearsBillBookingAsyTask asyTask = new ArrearsBillBookingAsyTask(this);
			asyTask.execute();
		} break;
		case R.id.bill_arrears_booking_cancel: // 取消
			finish();
			break;
		case R.id.sys$btn_return: // 返回按钮
			finish();
			break;
		}
	}


	/**
	 * 预约操作，异步类
	 *
	 */
	private class ArrearsBillBookingAsyTask extends CommonBaseAsyTask {
		public ArrearsBillBookingAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			super.showView(resultResponse);
			// The parsed response map is read for "status" and, on failure, "message"; only the
			// exact string "0" counts as success. A missing message is appended as "null".
			HashMap<String, String> hashMap = (HashMap)resultResponse.getHashMap();
			String status = hashMap.get("status");

			if ("0".equals(status)) { // 成功
				// Logs the action with the main serial number, the action code "BOOKING" and a
				// module id; this task is started and not awaited.
				new CommonActionRegisterAsyTask().execute(billVO != null ? billVO.getMainSn() : "", "BOOKING", "IDM_PDA_ANDROID_ARREARS_BOOKING", "");
				// The screen closes only after the user taps the success dialog; on failure it
				// stays open so the times can be changed.
				DialogUtil.displayWarning(ArrearsBillBookingActivity.this, "系统提示", "预约成功！ ", false, new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			} else {
				String message = hashMap.get("message");
				DialogUtil.displayWarning(ArrearsBillBookingActivity.this, "系统提示", "预约失败！ " + message, false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// Without a bill, only MAINSN and TASKID are sent, as empty strings; CLIENTNAME and
			// CLIENTTEL are left out entirely.
			if (billVO != null) {
				templateData.putString("MAINSN", billVO.getMainSn());// 主流水号
				templateData.putString("TASKID", billVO.getRecordSn());// 环节流水号
				templateData.putString("CLIENTNAME", billVO.getCustName());// 用户姓名
				templateData.putString("CLIENTTEL", billVO.getBakContactPhone());// 用户电话
			} else {
				templateData.putString("MAINSN", "");
				templateData.putString("TASKID", "");
			}
			// The fields are read when service runs, not when confirm was tapped.
			templateData.putString("BEGINTIME", bookBeginTimeET.getText().toString());// 预约开始时间
			templateData.putString("ENDTIME", bookEndTimeET.getText().toString());// 预约结束时间
			templateData.putString("REMARK", remark.getText().toString());// 预约描述
			// Session.currUserVO must already be set; its userId is both the operator in the
			// payload and the caller id passed to WsCaller.
			templateData.putString("DEALOPER", Session.currUserVO.userId);// 工号
			templateData.putString("IPADDRESS", "[PDA]"+NativeNetMap.getPsdnIp());// IP地址

			WsCaller<?> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
			// The response from this call is handed back to CommonBaseAsyTask, which passes it to
			// showView.
			BaseWsResponse response = wsCaller.invoke("arrears_bookingBill");
			return response;
		}
	}
}
