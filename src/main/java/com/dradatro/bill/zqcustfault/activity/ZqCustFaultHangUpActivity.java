/*
 * Lets the user suspend a fault order. It loads the hang-up cause dictionary into a spinner,
 * offers a date-time picker for the suspension end, and sends order number, user details, cause,
 * end time and remark to zqcustfault_hangUp. The bill is read from the "billVO" entry of the "b"
 * bundle extra before the views are built. GetDataAsyncTask, started from initViews, is the only
 * thing that fills procCodeSp, and onClick reads it. Confirming therefore fails validation until a
 * non-empty cause list has arrived. A "0" status returns RESULT_OK to the caller after the success
 * dialog is tapped.
 */
package com.dradatro.bill.zqcustfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class ZqCustFaultHangUpActivity extends BaseActivity implements
		View.OnClickListener {
	private Spinner procCodeSp;
	private EditText remarkEt;
	private EditText hangUpEndTimeEt;
	private ZqCustFaultBillVO billVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_zqcustfault_hangup);
		this.setModuleTitle(R.string.bill_hangUp, false);
		// The launcher must supply a bundle extra "b" holding the bill as "billVO". A missing
		// bundle throws here, and a missing entry leaves billVO null for the request built in
		// onClick.
		billVO = (ZqCustFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();
	}
	private void initViews(){
		Button back = (Button) this.findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
		title.setText(this.getResources().getString(R.string.bill_hangUp));
		hangUpEndTimeEt = (EditText) this.findViewById(R.id.bill_zqcustfault$hangup_hangupEndTime_et);
		procCodeSp = (Spinner) this.findViewById(R.id.bill_zqcustfault$hangup_procCode_sp);
		remarkEt = (EditText) this.findViewById(R.id.bill_zqcustfault$hangup_remark_et);
		// The picker writes into hangUpEndTimeEt with seconds, for example 2 hours 5 minutes past
		// noon as "HH:mm:ss" = "12:05:00" after the date part.
		new DateTimeDialog(this, hangUpEndTimeEt, "yyyy-MM-dd HH:mm:ss");
		
		// The cause list loads alongside the rest of setup. Until its response arrives the spinner
		// is empty and getSelectedItem returns null.
		new GetDataAsyncTask(this).execute();
		//确定
		Button define = (Button) this.findViewById(R.id.bill_zqcustfault_hangup_define);
		//取消
		Button cancel = (Button) this.findViewById(R.id.bill_zqcustfault_hangup_cancel);
		
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_zqcustfault_hangup_cancel:
			finish();
			break;
		case R.id.bill_zqcustfault_hangup_define:
			
			String remarkStr = remarkEt.getText().toString();
			// The end time is sent exactly as the field holds it, including an empty string. Only
			// the cause is checked before the call.
			String hangUpEndTimeStr = hangUpEndTimeEt.getText().toString();
			// 挂起原因
			if(procCodeSp.getSelectedItem() == null){
				DialogUtil.displayWarning(this, "系统提示", "请选择挂起原因！", false, null);
				break;
			}
			String procCodeStr = (String) ((KeyValue)procCodeSp.getSelectedItem()).getKey();
			String procCodeDescStr = (String) ((KeyValue)procCodeSp.getSelectedItem()).getValue();
			// Catches the leading placeholder, whose key is "". A list of three dictionary items
			// gives four entries, and only entries 1 to 3 pass this check.
			if(TextUtils.isEmpty(procCodeStr)){
				DialogUtil.displayWarning(this, "系统提示", "请选择挂起原因！", false, null);
				break;
			}
			// LoginName and MobilePhone come from Session.currUserVO, so a logged-in session user
			// is required here. Dispatchsn identifies the order being suspended.
			TemplateData templateData = new TemplateData();
			//工号
			templateData.putString("LoginName", Session.currUserVO.loginName);
			//工单号
			templateData.putString("Dispatchsn", billVO.getDispatchsn());
			//手机号码
			templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
			//挂起原因
			templateData.putString("ProcCode", procCodeStr);
			//挂起原因描述
			templateData.putString("ProcCodeDesc", procCodeDescStr);
			//挂起结束时间
			templateData.putString("HangUpEndTime", hangUpEndTimeStr);
			//说明
			templateData.putString("ProcDesc", remarkStr);
			
			new BillAsyncTask(templateData, this).execute();
			break;
		default:
			break;
		}
	}
	/**
	 * Posts the request to zqcustfault_hangUp using the TemplateData given to the constructor. The
	 * varargs passed to service are unused.
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData ;
		public BillAsyncTask(TemplateData templateData ,Activity activity){
			this.templateData =  templateData;
			this.activity = activity;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// Success is only the string "0" in the response map. Every other value shows the
			// failure dialog and keeps this screen open.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(ZqCustFaultHangUpActivity.this, "系统提示", "挂起成功！", false, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// RESULT_OK with an empty intent is set only inside the success dialog's
						// click handler, so backing out earlier returns no OK result.
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					}
				});
			} else {
				
				DialogUtil.displayWarning(ZqCustFaultHangUpActivity.this, "系统提示", "挂起失败！", false, null);
				
			}
			
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			 BaseWsResponse initResponse =new WsCaller<CommonWsResponseParser>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("zqcustfault_hangUp");
             return initResponse;
		}
	}
	public class GetDataAsyncTask extends CommonBaseAsyTask{
		 public GetDataAsyncTask(Activity activity){
		        this.activity = activity;
		    }
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);
			// Requests the hang-up cause dictionary, which differs from the hang-down screen's
			// code but uses the same common_getDictionaryItems call.
			templateData.putString("DictionaryCode", "IDD_SVR_HANGUPCAUSE"); 
			BaseWsResponse baseResponse =new WsCaller<GetItemInfoParser>(templateData, Session.currUserVO.loginName, new GetItemInfoParser()).invoke("common_getDictionaryItems");
			return baseResponse;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				List<ItemInfoVO> procCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
			    if (procCodeList != null && procCodeList.size() > 0) {
			    	// 挂起原因
			    	 List<KeyValue<String, String>> procCodeKVList = new ArrayList<KeyValue<String, String>>();
			    	// The placeholder goes first so the spinner opens on "请选择" with an empty key,
			    	// forcing an explicit choice.
			    	procCodeKVList.add(new KeyValue("", "请选择"));
					for (ItemInfoVO vo : procCodeList) {
						// Each dictionary item maps code to key (sent as ProcCode) and value to
						// label (sent as ProcCodeDesc).
						KeyValue keyValue = new KeyValue(vo.getItemCode(),vo.getItemValue());
						procCodeKVList.add(keyValue);	
					}
					new SpinnerCreater<KeyValue<String,String>>(ZqCustFaultHangUpActivity.this, procCodeSp, procCodeKVList);
				}else {
					DialogUtil.displayWarning(ZqCustFaultHangUpActivity.this, "系统提示", "挂起原因数据为空！", false, null);
				}
			}else {
				DialogUtil.displayWarning(ZqCustFaultHangUpActivity.this, "系统提示", "获取挂起原因失败！", false, null);
			}
			
		}
		 
	}
}
