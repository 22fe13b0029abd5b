/*
 * Lets a user file a request against a network-fault bill. The bill and an isDetail flag arrive in
 * the intent bundle "b", and the spinner offers only the request types that the bill's flags
 * allow. Confirming sends the choice to the "netfault_request" web service through BillAsyncTask.
 * On success the bill's subprocflag is set to the chosen type and the details screen is opened
 * with that bill. On cancel or back the details screen is reopened only when isDetail is true and
 * Contans.returnOK is false.
 */
package com.dradatro.bill.netfault.activity;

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
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class NetRequestActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText remark;
	private Spinner typeSpinner;
	private NetFaultBillVO billVO;
	/**
	 * Kept as a field because the success dialog's callback in BillAsyncTask reads it later to
	 * update the bill; it holds the key of the most recently confirmed selection.
	 */
	private String requestType="";
	private boolean isDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_request);
		setModuleTitle(R.string.bill_request, false);//设置标题内容
		
		// The caller must put a bundle under "b" holding "billVO" and "isDetail"; initViews reads
		// billVO's flags straight away.
		billVO = (NetFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
				
		initViews();
	}
	
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("请求");
		
		this.remark = (EditText) findViewById(R.id.bill_open_request_remark);
		this.typeSpinner = (Spinner) findViewById(R.id.bill_open_request_style);
		
		List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String,String>>();
		// The placeholder has an empty key, which onClick treats as nothing chosen.
		typeList.add(new KeyValue<String, String>("", "请选择"));
		// Each option appears only when subprocflag is not already that request type, so a pending
		// request is not offered again. For example, processFlag "REVERT", a mainProcFlag other
		// than "HANGUP" and subprocflag "REQHANGUP" yield transfer, add-dispatch and whole-bill
		// hang-up, but not hang-up. When mainProcFlag is "HANGUP", every condition except the last
		// one fails, so only whole-bill resume can appear.
		if("HANGUP".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag()) 
				&& !"REQHANGDOWN".equals(billVO.getSubprocflag())){
			typeList.add(new KeyValue<String, String>("REQHANGDOWN", "请求解挂"));
		}
		if("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag()) 
				&& !"REQHANGUP".equals(billVO.getSubprocflag())){
			typeList.add(new KeyValue<String, String>("REQHANGUP", "请求挂起"));
		}
		if("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag()) 
				&& !"REQCHGDISP".equals(billVO.getSubprocflag())){
			typeList.add(new KeyValue<String, String>("REQCHGDISP", "请求转派"));
		}
		if("REVERT".equals(billVO.getProcessFlag()) && !"HANGUP".equals(billVO.getMainProcFlag()) 
				&& !"REQADDDISP".equals(billVO.getSubprocflag())){
			typeList.add(new KeyValue<String, String>("REQADDDISP", "请求加派"));
		}
		// The whole-bill options depend only on mainProcFlag, so at most one of this option and
		// the next is offered.
		if(!"HANGUP".equals(billVO.getMainProcFlag()) 
				&& !"REQHANGUPALL".equals(billVO.getSubprocflag())){	
			typeList.add(new KeyValue<String, String>("REQHANGUPALL", "请求整单挂起"));
		}
		if("HANGUP".equals(billVO.getMainProcFlag()) 
				&& !"REQHANGDOWNALL".equals(billVO.getSubprocflag())){	
			typeList.add(new KeyValue<String, String>("REQHANGDOWNALL", "请求整单解挂"));
		}
		new SpinnerCreater<String>(this, typeSpinner, typeList);
		
		Button define = (Button) findViewById(R.id.bill_open_request_define);
		Button cancel = (Button) findViewById(R.id.bill_open_request_cancel);
		
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_open_request_define:
			// The cast relies on the spinner's items being the KeyValue entries built in
			// initViews.
			this.requestType = ((KeyValue<String, String>)this.typeSpinner.getSelectedItem()).getKey();
			try {
				if(TextUtils.isEmpty(requestType)){
					DialogUtil.displayWarning(this, "系统提示", "请选择请求类型！", false, null);
					return;
				}else{
					// The payload carries the session user, the bill's dispatch serial, the chosen
					// type and the remark, which may be empty.
					TemplateData templateData = new TemplateData();		
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("Dispatchsn", billVO.getDispatchsn());
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("RequestType", requestType);
					templateData.putString("ProcDesc", remark.getText().toString());
					
					new BillAsyncTask(templateData, this).execute();
				}
			} catch (Exception e) {
				// Failures here are only printed, and the user sees no dialog.
				e.printStackTrace();
			}
			
			break;
		case R.id.bill_open_request_cancel:
			if(isDetail){
				returnDetail();
			}
			finish();
			break;
		case R.id.sys$btn_return:
			if(isDetail){
				returnDetail();
			}
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Reopens the details screen with the unchanged bill unless a shown-elsewhere step has set
	 * Contans.returnOK.
	 */
	private void returnDetail(){
		if(!Contans.returnOK){
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO",billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle",billBundle);
			intent.setClass(NetRequestActivity.this, NetFaultBillDetails.class);
			NetRequestActivity.this.startActivity(intent);
			finish();
		}
	}
	/**
	 * Wraps the call in CommonBaseAsyTask: service builds and invokes the web call, and showView
	 * turns the parsed response into a dialog.
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A status of "0" means success; any other value, including a missing one, takes the
			// failure branch.
			if("0".equals(resultResponse.getHashMap().get("status"))){			
				DialogUtil.displayWarning(NetRequestActivity.this, "系统提示", "请求操作成功！", false, new View.OnClickListener() {
					public void onClick(View v) {
						// Records the new request on the local bill so the details screen shows
						// it; the bill goes under "billBundle", the same key that returnDetail
						// uses.
						billVO.setSubprocflag(requestType);
						Intent intent = new Intent(activity, NetFaultBillDetails.class);
						Bundle bundle = new Bundle();	
						bundle.putSerializable("billVO", billVO);
						intent.putExtra("billBundle", bundle);
						activity.startActivity(intent);
						NetRequestActivity.this.finish();
					}
				});
			}else{
				String message = (String)resultResponse.getHashMap().get("message");
				// Turns a null message into an empty one so that "null" is not appended to the
				// text.
				if(TextUtils.isEmpty(message)){
					message = "";
				}
				DialogUtil.displayWarning(NetRequestActivity.this, "系统提示", "请求操作失败！"+message, false, null);					
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The call is made as the session's login name; any params passed to execute are
			// ignored.
			WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser());
			return wsCaller.invoke("netfault_request");
		}
	}
}
