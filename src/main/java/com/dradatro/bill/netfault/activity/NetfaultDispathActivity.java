/*
 * Assigns a network-fault bill to a handler. The bill, the candidate handlers (dispUserList), the
 * assignment reasons (procCodeList) and an isDetail flag come in the intent bundle "b" and fill
 * two spinners. Confirming validates both choices and sends them to the "cusfault_dispatch" web
 * service through BillAsyncTask. On success it sets the shared Contans.returnOK flag and only
 * finishes. Cancel or back reopens the details screen through returnDetail only when isDetail is
 * true and that flag is still false.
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
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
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

public class NetfaultDispathActivity extends BaseActivity implements View.OnClickListener{
	private NetFaultBillVO billVO;
	/**
	 * Handlers for the operator spinner; each one contributes its org id as the key and its org
	 * name as the label.
	 */
	private List<DispUserVO> dispUserList;
	/**
	 * Assignment reasons; each item code becomes the key sent as ProcCode.
	 */
	private List<ItemInfoVO> procCodeList ;
	private Spinner repairOperSpinner;
	private Spinner procCodeSpinner;
	private EditText remark;
	private boolean isDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_cusfault_dispatch);
		setModuleTitle(R.string.bill_dispatch, false);//设置标题内容
		
		billVO = (NetFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		// Both lists must be present because initViews iterates them without a null check. An
		// empty list leaves its spinner with only the placeholder, so confirming always stops at a
		// warning.
		dispUserList = (List<DispUserVO>) getIntent().getBundleExtra("b").getSerializable("dispUserList");
		procCodeList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("procCodeList");
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		initViews();
	}
	
	private void initViews() {
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("指派");
		
		this.remark = (EditText) findViewById(R.id.bill_cusfault_dispatch_remark);
		this.procCodeSpinner = (Spinner) findViewById(R.id.bill_cusfault_dispatch_procCode);
		this.repairOperSpinner = (Spinner) findViewById(R.id.bill_cusfault_dispatch_repairOper);
		
		List<KeyValue<String, String>> procCodeLists = new ArrayList<KeyValue<String,String>>();
		List<KeyValue<String, String>> repairOperList = new ArrayList<KeyValue<String,String>>();
		
		// The empty-key placeholder is read by onClick as nothing chosen.
		repairOperList.add(new KeyValue<String, String>("", "请选择"));
		for(DispUserVO v : dispUserList){
			repairOperList.add(new KeyValue<String, String>(v.getOrgId(), v.getOrgName()));
		}
		procCodeLists.add(new KeyValue<String, String>("", "请选择"));
		for(ItemInfoVO v : procCodeList){
			procCodeLists.add(new KeyValue<String, String>(v.getItemCode(), v.getItemValue()));
		}
		new SpinnerCreater<String>(this, procCodeSpinner, procCodeLists);
		new SpinnerCreater<String>(this, repairOperSpinner, repairOperList);
		
		Button define = (Button) findViewById(R.id.bill_cusfault_dispatch_define);
		Button cancel = (Button) findViewById(R.id.bill_cusfault_dispatch_cancel);
		
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
		
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_cusfault_dispatch_define:
			try {
				// Both the key and the label of the handler are sent, so both must be non-empty.
				String repairOper = ((KeyValue<String, String>)this.repairOperSpinner.getSelectedItem()).getKey();
				String repairOperName = ((KeyValue<String, String>)this.repairOperSpinner.getSelectedItem()).getValue();
				String procCode = ((KeyValue<String, String>)this.procCodeSpinner.getSelectedItem()).getKey();
				// The reason is checked before the handler, so with neither chosen the user sees
				// only the reason warning.
				if(TextUtils.isEmpty(procCode)){
					DialogUtil.displayWarning(this, "系统提示", "请选择指派原因！", false, null);
					return;
				}else if(TextUtils.isEmpty(repairOper) || TextUtils.isEmpty(repairOperName)){
					DialogUtil.displayWarning(this, "系统提示", "请选择处理人员！", false, null);
					return;
				}else{
					TemplateData templateData = new TemplateData();	
					
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("Dispatchsn", billVO.getDispatchsn());
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("ProcCode", procCode);
					templateData.putString("RepairOper", repairOper);
					templateData.putString("RepairOperName", repairOperName);
					templateData.putString("ProcDesc", remark.getText().toString());
					
					new BillAsyncTask(templateData, this).execute();
				}
			} catch (Exception e) {
				// Any exception while reading the selections or starting the call is reported to
				// the user as a failed dispatch.
				e.printStackTrace();
				DialogUtil.displayWarning(this, "系统提示", "指派操作失败！", false, null);
			}
			
			break;
		case R.id.bill_cusfault_dispatch_cancel:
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
		default:
			break;
		}
	}
	/**
	 * Reopens the details screen with the unchanged bill, but only while Contans.returnOK is
	 * false, so it is skipped after a successful dispatch here.
	 */
	private void returnDetail(){
		if(!Contans.returnOK){
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO",billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle",billBundle);
			intent.setClass(NetfaultDispathActivity.this, NetFaultBillDetails.class);
			NetfaultDispathActivity.this.startActivity(intent);
			finish();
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
			// A status of "0" means success; any other value, including a missing one, takes the
			// failure branch.
			if("0".equals(resultResponse.getHashMap().get("status"))){			
				DialogUtil.displayWarning(NetfaultDispathActivity.this, "系统提示", "指派操作成功！", false, new View.OnClickListener() {
					public void onClick(View v) {
						// The flag is set before finishing so that returnDetail and other readers
						// of Contans.returnOK see that the dispatch went through; no details
						// screen is started here.
						Contans.returnOK = true;
						NetfaultDispathActivity.this.finish();
					}
				});
			}else{
				String message = (String)resultResponse.getHashMap().get("message");
				// Turns a null message into an empty one so that "null" is not appended to the
				// failure text.
				if(TextUtils.isEmpty(message)){
					message = "";
				}
				DialogUtil.displayWarning(NetfaultDispathActivity.this, "系统提示", "指派操作失败！"+message, false, null);					
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The call is made as the session's login name, and any params passed to execute are
			// ignored.
			WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName,
					new CommonWsResponseParser());
			return wsCaller.invoke("cusfault_dispatch");
		}
	}
}
