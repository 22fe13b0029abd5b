/*
 * Lets the user ask for a complaint bill to be hung up until a chosen "hope off" time, with a
 * reason. onCreate pre-fills the time as seven days ahead and starts GetSysParameterAsyncTask.
 * That task may raise the limit to ninety days when the bill's phenomenon and product type appear
 * in the system parameter. onClick checks the time against whichever limit is active, then sends
 * the request through CompBillApplyHangUpAsyTask. The shared fields isNinty, nintyDate and
 * sevenDate are the state that links the parameter lookup to validation.
 */
package com.dradatro.bill.comp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParserForResultCode;
import com.dradatro.bill.commom.service.GetSysParameterParser;
import com.dradatro.bill.commom.vo.SysParameter;
import com.dradatro.bill.comp.vo.CompBillVO;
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
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class CompBillApplyHangUpActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Bill being hung up, read from the "billVO" serializable in the "bundle" extra; its main and
	 * dispatch serials go into the request.
	 */
	private CompBillVO billVO;
	/**
	 * Key searched for inside the system parameter value, shaped "#phenomena#productTypeOne#" so
	 * one code cannot match part of a longer one; for example "#P1#T1#" is found in
	 * "#P0#T0#P1#T1#".
	 */
	private String compareWithStr;
	private EditText hopeOffTimeET;
	private EditText reasonET;
	/**
	 * Stays false until the parameter lookup succeeds and matches, so a confirm pressed before
	 * that reply arrives is checked against the seven-day limit.
	 */
	private boolean isNinty = false; //是否挂起90天
	/**
	 * Set only when isNinty becomes true, which is the only case in which onClick reads it.
	 */
	private Date nintyDate;//结束时间
	/**
	 * Fixed once in onCreate, so the seven-day limit counts from when the screen opened, not from
	 * when confirm is pressed.
	 */
	private Date sevenDate;
	
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.bill_comp_billhangup);
		setModuleTitle(R.string.bill_request_hangup, false);
		
		billVO = (CompBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
		compareWithStr = "#"+billVO.getPhenomena()+"#"+billVO.getProductTypeOne()+"#";
		
		hopeOffTimeET = (EditText) findViewById(R.id.compBill$bill_hopeHangDownTime);
		// Attaches a date-time picker that writes into the field using the same pattern the
		// validation later parses.
		new DateTimeDialog(this, hopeOffTimeET, "yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		Calendar tt = Calendar.getInstance();
		tt.setTime(date);
		// Seven calendar days from now; if the screen opens at 09:30, the default and the limit
		// are 09:30 seven days later.
		tt.add(Calendar.DATE, 7);
		sevenDate = tt.getTime();
		String time = format.format(sevenDate);
		hopeOffTimeET.setText(time);
		
		reasonET = (EditText) findViewById(R.id.compBill$bill_hangupReason);
		
		
		Button comfirn = (Button) findViewById(R.id.sys_search);
		comfirn.setVisibility(View.VISIBLE);
		comfirn.setBackgroundResource(R.drawable.bill_comfirn);
		comfirn.setOnClickListener(this);
		
		Button cancel = (Button) findViewById(R.id.sys$btn_return);
		cancel.setOnClickListener(this);
		
		// Started after the field is pre-filled, so a matching parameter overwrites the seven-day
		// default with the ninety-day one.
		new GetSysParameterAsyncTask(this).execute();
	}

	public void onClick(View v) {
		switch (v.getId()){
			case R.id.sys$btn_return:
				this.finish();
				break;
				
			case R.id.sys_search:
				if(TextUtils.isEmpty(hopeOffTimeET.getText().toString())){
					DialogUtil.displayWarning(this, "系统提示", "请填入“期望解挂时间”！", false, null);
					return;
				}
			    // A parse failure and a time past the active limit both stop here, before the
			    // reason is checked.
			    try {
					SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = sdf.parse(hopeOffTimeET.getText().toString());
					
					if(isNinty){
						// after() is strict, so a time exactly equal to the limit (the pre-filled
						// value) passes.
						if(date.after(nintyDate)){
							DialogUtil.displayWarning(this, "系统提示", "期望解挂时间不能超过90天！", false, null);
							return;	
						}
					}else{
						if(date.after(sevenDate)){
							DialogUtil.displayWarning(this, "系统提示", "期望解挂时间不能超过7天！", false, null);
							return;	
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
					DialogUtil.displayWarning(this, "系统提示", "“期望解挂时间”格式不正确！", false, null);
					return;
				}
				
				String reason = reasonET.getText().toString();
				if(TextUtils.isEmpty(reason)){
					DialogUtil.displayWarning(this, "系统提示", "请填写“挂起原因”！", false, null);
					return;
				}
				// The reason is passed as params[0]; the time is not passed and is read again from
				// the field when the request is built.
				new CompBillApplyHangUpAsyTask(this).execute(reason);
				break;
			}
	}
	
	
	/**
	 * Sends the hang-up request through service and handles the outcome in showView.
	 */
	private class CompBillApplyHangUpAsyTask extends CommonBaseAsyTask{
        public CompBillApplyHangUpAsyTask(Activity activity) {
           this.activity = activity;
        }
        
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("MainSn", billVO.getMainSn());
			templateData.putString("DispatchSn", billVO.getDispatchSn());
			// Uses the field's current text, which onClick has already validated.
			templateData.putString("HangDownTime", hopeOffTimeET.getText().toString());
			templateData.putString("Operator", Session.currUserVO.userId);
			templateData.putString("IpAddress", "[PDA]"+NativeNetMap.getPsdnIp());
			templateData.putString("Remark", params[0]);
			WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(
					templateData,
					Session.currUserVO.userId,
					new CommonWsResponseParserForResultCode());
			BaseWsResponse response = ws.invoke("compBill_applyHangUp");
			return response;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse!=null){
				// Status "0" means success: the action is registered, and the screen closes after
				// the user dismisses the dialog. A null response shows nothing.
				if("0".equals(resultResponse.getHashMap().get("status"))){
					CommonActionRegisterAsyTask asyTask = new CommonActionRegisterAsyTask();
					asyTask.execute(billVO.getMainSn(), "WAITAPPLY", "IDM_PDA_ANDROID_COMPBILL", "");
					DialogUtil.displayWarning(CompBillApplyHangUpActivity.this, "系统提示", "申请挂起成功！", false, new View.OnClickListener() {
						public void onClick(View v) {
							CompBillApplyHangUpActivity.this.finish();
						}
					});
				}else{
					String message = (String) resultResponse.getHashMap().get("message");
					if(TextUtils.isEmpty(message)){
						// Falls back to a generic failure text when the server sends no message.
						message = "申请挂起失败！";
					}
					DialogUtil.displayWarning(CompBillApplyHangUpActivity.this, "系统提示", message, false, null);
				}
			}
		}
	}
	
	
	/**
	 * 系统参数：产品和现象编码
	 */
	private class GetSysParameterAsyncTask extends CommonBaseAsyTask {
        public GetSysParameterAsyncTask(Activity activity) {
           this.activity = activity;
        }
        
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("OWNERID", "");
			templateData.putString("PARAMETERNAME", "IDA30_SVR_COMP_WLANISPAY");
			WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(
					templateData,
					Session.currUserVO.userId,
					new GetSysParameterParser());
			BaseWsResponse response = ws.invoke("getSysParameter");
			return response;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if(resultResponse!=null && "0".equals(resultResponse.getHashMap().get("status"))){
				SysParameter parameter = (SysParameter) resultResponse.getHashMap().get("parameter");
				if(parameter!=null){
					String value = parameter.getParameterValue();
					// The ninety-day window applies only when the key is a substring of the
					// parameter value; otherwise the seven-day default and limit stay in force.
					if(value.contains(compareWithStr)){
						isNinty = true;
						SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date date = new Date();
						Calendar tt = Calendar.getInstance();
						tt.setTime(date);
						tt.add(Calendar.DATE, 90);
						nintyDate = tt.getTime();
						String time = format.format(nintyDate);
						hopeOffTimeET.setText(time);
					}
				}
			}else{
				// Unlike the hang-up task, a null response also lands here and shows the warning;
				// the seven-day rule stays active.
				DialogUtil.displayWarning(activity, "系统提示", "获取“产品和现象编码”失败！请查看系统参数“IDA30_SVR_COMP_WLANISPAY”", false, null);
			}
		}
	}
	
	
}
