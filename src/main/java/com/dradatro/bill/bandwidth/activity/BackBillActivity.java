/*
 * Lets the user send back a bandwidth bill with a reason and a remark. onCreate reads the "b"
 * bundle for the detail flag, the bill and the server's reason list, and initViews turns that list
 * into code/name pairs for the spinner. Confirming looks up the chosen reason's name, packs the
 * request into a TemplateData and runs BillAsyncTask, which calls "bandwidth_backBill" and shows
 * the outcome. A success sets the shared Contans.returnOK flag. Cancel and return go back to the
 * detail screen only when the activity was opened from it and that flag is still false.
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
import com.dradatro.bill.openbill.vo.BackBillInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BackBillActivity  extends BaseActivity  implements View.OnClickListener{

	private EditText remark;
	
	private Spinner backTextSpinner;
	
	/**
	 * True when this screen was opened from the bill detail screen; only then do cancel and return
	 * call returnDetail.
	 */
	private boolean isDetail; 
	//BillVO
	private BandWidthBillVO billVO;
	// 使用sppinner
	private List<KeyValue<String,String>> backList;
	//服务器返回的退单信息
	private List<BackBillInfoVO> backBillInfoList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_backbill);
		super.setModuleTitle(R.string.bill_revertBill,false);
		Bundle b = getIntent().getBundleExtra("b");
		// The launching intent must carry a bundle "b" holding an "isDetail" Boolean; if either is
		// missing, unboxing or the lookup throws here.
		isDetail = (Boolean)b.getSerializable("isDetail");
		billVO = (BandWidthBillVO)b.getSerializable("billVO");
		// The reason list may be absent (null); initViews checks for that before reading it.
		backBillInfoList = (List<BackBillInfoVO>)b.getSerializable("backBillInfoList");
		
		initViews();
		
	}
	private void initViews(){
		Button btn_return = (Button) findViewById(R.id.sys$btn_return);
		btn_return.setOnClickListener(this);
		((TextView)findViewById(R.id.sys$tv_title)).setText("退单");
		remark = (EditText) findViewById(R.id.bill_open_back_procDesc);
		backTextSpinner= (Spinner) findViewById(R.id.bill_open_back_backText);
		//spinner数据
		backList = new ArrayList<KeyValue<String,String>>();
		// A null or empty reason list leaves the spinner empty. Confirming then shows the
		// empty-reason warning, and nothing is sent.
		if(backBillInfoList!=null&&backBillInfoList.size()>0){
			for(BackBillInfoVO backBillInfoVO : backBillInfoList){
				backList.add(new KeyValue<String,String>(backBillInfoVO.getBackCode(),backBillInfoVO.getBackName()));
			}
		}
		// The spinner's items are the KeyValue objects themselves, which is why onClick casts
		// getSelectedItem back to KeyValue.
		new SpinnerCreater<KeyValue<String,String>>(this,backTextSpinner,backList);
		Button bill_open_back_define = (Button) findViewById(R.id.bill_open_back_define);
		Button bill_open_back_cancel = (Button) findViewById(R.id.bill_open_back_cancel);
		bill_open_back_cancel.setOnClickListener(this);
		bill_open_back_define.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_open_back_define:
			try {
				// An empty spinner returns null here, so backCode stays null and the empty check
				// below rejects the request.
				Object selected = backTextSpinner.getSelectedItem();
				String backCode = selected == null ? null : ((KeyValue<String,String>)selected).getKey();
				String backText="";
				// The loop rescans the whole list for the selected code, so with duplicate codes
				// the last match wins: for codes A, B, A named x, y, z, choosing A sends "z".
				for(int i=0;i<backList.size();i++){
					KeyValue<String,String> keyValue = backList.get(i);
					String code = keyValue.getKey();
					if(code.equals(backCode)){
						backText = keyValue.getValue();
					}
				}
				if (TextUtils.isEmpty(backCode) || TextUtils.isEmpty(backText)) {
					DialogUtil.displayWarning(this, "系统提示", "退单原因不能为空！", false, null);
				}else {
					TemplateData templateData = new TemplateData();
					// Session.currUserVO must already be set; every request field is read here, on
					// the UI thread, before the task starts.
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("Dispatchsn", billVO.getDispatchsn());
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("BackText", backText);						
					templateData.putString("BackCode", backCode);						
					templateData.putString("ProcDesc", remark.getText().toString());
					
					BillAsyncTask myTask = new BillAsyncTask(templateData,this);
					myTask.execute();					
				}
			} catch (Exception e) {
				e.printStackTrace(); 
			}				
			break;

		case R.id.bill_open_back_cancel:
			if (isDetail) {
				returnDetail();
			}
			finish();
			break;
		case R.id.sys$btn_return:
			if (isDetail) {
				returnDetail();
			}
			finish();
			break;
		}
	}
	
	/**
	 * Opens a fresh detail screen for this bill with the same "billBundle"/"billVO" extras the
	 * list adapter uses. It does nothing once a send-back has succeeded and set Contans.returnOK.
	 */
	private void returnDetail(){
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
	
	/**
	 * Carries the request built in onClick. service sends it as "bandwidth_backBill", and showView
	 * turns the response map into a dialog.
	 */
	private class BillAsyncTask extends CommonBaseAsyTask  {
		private TemplateData mTemplateData = null;
		
		public BillAsyncTask(TemplateData templateData,Activity activity) {
			this.mTemplateData = templateData;
			this.activity = activity;
		}
		
		@Override
		public void showView(BaseWsResponse result) {
			HashMap map = result.getHashMap();
			String status = (String)map.get("status");
			// Only status "0" counts as success. Any other value, including a missing one, shows
			// the failure text followed by the server's message, or by nothing when that message
			// is empty.
			if ("0".equals(status)){
				DialogUtil.displayWarning(BackBillActivity.this, "系统提示", "退单操作成功！", false, new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The shared flag is set only when the user dismisses the success dialog,
						// so returnDetail still sees false until then.
						Contans.returnOK = true;
						finish();
					}
				});
			}else{
				String message = (String)map.get("message");
				if(TextUtils.isEmpty(message))message="";
				DialogUtil.displayWarning(BackBillActivity.this, "系统提示", "退单操作失败！"+message, false, null);
			}
		}

		
		@Override 
		protected BaseWsResponse service(String... arg0) {
			// The caller is built from the request data, the current login name and
			// CommonWsResponseParser; the map that showView reads comes from this response.
			BaseWsResponse objVo = new WsCaller<>(mTemplateData, 
					Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("bandwidth_backBill");
			return objVo;
		}
		
	}
		
}
