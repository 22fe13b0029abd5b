/*
 * Lets the user dispatch a customer fault bill: it reads the bill and the option lists from the
 * launching intent, fills two spinners, checks the choices and submits them to the
 * cusfault_dispatch web service. BILLTYPE decides which bill object is used: "ZQCUSTFAULT" selects
 * zqCustFaultBillVO and any other value selects billVO, and the same test recurs in submit,
 * cancel, back and result handling. After success the ZQ flow returns RESULT_OK to its caller,
 * while the other flow sets the static Contans.returnOK, which returnDetail reads to decide
 * whether to reopen the detail screen.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class CusfaultDispathActivity extends BaseActivity implements OnClickListener{
	/**
	 * Only one of billVO and zqCustFaultBillVO is filled in onCreate, depending on BILLTYPE; the
	 * other stays null.
	 */
	private CusFaultBillVO billVO;
	private ZqCustFaultBillVO zqCustFaultBillVO;
	
	private List<DispUserVO> dispUserList;
	private List<ItemInfoVO> procCodeList;
	
	private Spinner procCodeSpinner;
	private Spinner repairOperSpinner;
	private EditText remark;
	
	private boolean isDetail;
	
	private String BILLTYPE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_cusfault_dispatch);
		setModuleTitle(R.string.bill_dispatch,false);
		
		// Every extra comes from the bundle under key "b"; isDetail is unboxed from Boolean, so
		// the launcher must supply it or this line throws.
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		BILLTYPE = (String)getIntent().getBundleExtra("b").getSerializable("BILLTYPE");
		if(!TextUtils.isEmpty(BILLTYPE)&&"ZQCUSTFAULT".equals(BILLTYPE)){
			zqCustFaultBillVO = (ZqCustFaultBillVO) getIntent().getBundleExtra("b").getSerializable("zqCustFaultBillVO");
		}else{
			billVO = (CusFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		}
		dispUserList = (List<DispUserVO>) getIntent().getBundleExtra("b").getSerializable("dispUserList");
		procCodeList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("procCodeList");
		
		initViews();
	}
	
	private void initViews(){
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("指派");
		
		remark = (EditText) findViewById(R.id.bill_cusfault_dispatch_remark);
		
		procCodeSpinner = (Spinner) findViewById(R.id.bill_cusfault_dispatch_procCode);
		repairOperSpinner = (Spinner) findViewById(R.id.bill_cusfault_dispatch_repairOper);
		
		List<KeyValue<String,String>> procCodeLists = new ArrayList<KeyValue<String,String>>();
		List<KeyValue<String,String>> repairOperList = new ArrayList<KeyValue<String,String>>();
		
		// Each spinner starts with a placeholder entry whose key is empty, and onClick treats an
		// empty key as nothing chosen; dispUserList and procCodeList are iterated directly, so
		// both extras must be non-null.
		repairOperList.add(new KeyValue<String,String>("","请选择"));
		for(DispUserVO vo : dispUserList){
			repairOperList.add(new KeyValue<String,String>(vo.getOrgId(),vo.getOrgName()));
		}
		
		procCodeLists.add(new KeyValue<String,String>("","请选择"));
		for(ItemInfoVO vo : procCodeList){
			procCodeLists.add(new KeyValue<String,String>(vo.getItemCode(),vo.getItemValue()));
		}
		
		new SpinnerCreater<String>(this, procCodeSpinner,procCodeLists);
		new SpinnerCreater<String>(this, repairOperSpinner,repairOperList);
		
		Button define = (Button) findViewById(R.id.bill_cusfault_dispatch_define);
		Button cancel = (Button) findViewById(R.id.bill_cusfault_dispatch_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		TemplateData templateData;
		switch ( v.getId() ) {
			case R.id.bill_cusfault_dispatch_define:
				try{
					// Selections come back as the KeyValue pairs handed to SpinnerCreater in
					// initViews: the key is the org id or item code, the value the display text.
					String repairOper = ((KeyValue<String,String>) repairOperSpinner.getSelectedItem()).getKey();
					String repairOperName = ((KeyValue<String,String>) repairOperSpinner.getSelectedItem()).getValue();
					String procCode = ((KeyValue<String,String>) procCodeSpinner.getSelectedItem()).getKey();
					
					// The break leaves the switch, so a missing choice only shows a warning and
					// sends nothing; the reason is checked before the operator.
					if(TextUtils.isEmpty(procCode)){
						DialogUtil.displayWarning(this, "系统提示", "请选择指派原因！", false, null);
						break;
					}
					
					if(TextUtils.isEmpty(repairOper) || TextUtils.isEmpty(repairOperName)) {
						DialogUtil.displayWarning(this, "系统提示", "请选择处理人员！", false, null);
						break;
					}
					
					templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					
					// The dispatch serial is taken from whichever bill object onCreate filled for
					// this BILLTYPE.
					if (!TextUtils.isEmpty(BILLTYPE)&&"ZQCUSTFAULT".equals(BILLTYPE)) {
						templateData.putString("Dispatchsn", zqCustFaultBillVO.getDispatchsn());
					} else {
						templateData.putString("Dispatchsn", billVO.getDispatchsn());
					}
					
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("ProcCode", procCode);
					templateData.putString("RepairOper", repairOper);
					templateData.putString("RepairOperName", repairOperName);
					// The remark is optional and is sent as typed, possibly empty.
					templateData.putString("ProcDesc", remark.getText().toString());
					
					// The request starts only after both checks pass; an exception while building
					// it is printed by the catch below and no request is made.
					new BillAsyncTask(templateData,this).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.bill_cusfault_dispatch_cancel:
				if (!TextUtils.isEmpty(BILLTYPE)&&"ZQCUSTFAULT".equals(BILLTYPE)) {
					finish();
				} else {
					// Outside the ZQ flow, an activity opened from the detail screen may reopen
					// that screen before closing.
					if(isDetail) { // 从详情界面进入
						returnDetail();
					}
					finish();
				}
				break;
			//单击返回
			case R.id.sys$btn_return:
				if (!TextUtils.isEmpty(BILLTYPE)&&"ZQCUSTFAULT".equals(BILLTYPE)) {
					finish();
				} else {
					if(isDetail) { // 从详情界面进入
						returnDetail();
					}
					finish();
				}
				break;
		}
	}

	/**
	 * service builds a WsCaller for the cusfault_dispatch operation from the prepared fields and
	 * the current login name, with CommonWsResponseParser as its parser; showView then acts on the
	 * response it returns.
	 */
	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData = null;

		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			// activity is a field inherited from CommonBaseAsyTask, not declared here.
			this.activity = activity;
		}

		public void showView(BaseWsResponse resultResponse) {
			// A status of "0" counts as success; any other value, including a missing one, takes
			// the failure branch.
			if("0".equals(resultResponse.getHashMap().get("status"))) {
				DialogUtil.displayWarning(CusfaultDispathActivity.this, "系统提示", "指派操作成功！", false, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The activity closes only when the user dismisses the success dialog, not
						// when the response arrives.
						if (!TextUtils.isEmpty(BILLTYPE)&&"ZQCUSTFAULT".equals(BILLTYPE)) {
							Intent intent = new Intent();
							CusfaultDispathActivity.this.setResult(RESULT_OK, intent);
							CusfaultDispathActivity.this.finish(); 
						} else {
							Contans.returnOK = true;
							CusfaultDispathActivity.this.finish();  //关闭界面
						}
					}
				});
			} else {
				String message = (String) resultResponse.getHashMap().get("message");
				// A null message is replaced with "" so the failure text does not end in "null".
				if(TextUtils.isEmpty(message)) {
					message = "";
				}
				DialogUtil.displayWarning(CusfaultDispathActivity.this, "系统提示", "指派操作失败！" + message, false, null);
			}
		}

		protected BaseWsResponse service(String... params) {
			// 创建一个Ws调用者
			String ws = "cusfault_dispatch";
			WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());

			return wsCaller.invoke(ws);
		}
	}

	/**
	 * Reopens CusFaultBillDetails with billVO unless a dispatch has already set Contans.returnOK,
	 * in which case nothing is started here.
	 */
	private void returnDetail() {
		if(!Contans.returnOK) {
			Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent();
			intent.putExtra("billBundle", billBundle);
			intent.setClass(this, CusFaultBillDetails.class);
			startActivity(intent);
			finish();
		}
	}
}
