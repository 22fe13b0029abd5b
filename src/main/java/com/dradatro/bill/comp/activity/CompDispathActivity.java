/*
 * Lets the user dispatch a complaint work order to a handler picked from a spinner, then sends the
 * dispatch through a web-service call. The intent bundle "b" carries three things: the order, a
 * flag saying whether the screen was opened from the detail page, and the list of candidate
 * handlers. Confirming validates the choice, packs the fields into a TemplateData and runs
 * BillAsyncTask, whose showView reports the outcome. The static Contans.returnOK flag links the
 * exits: a successful dispatch sets it, and while it is set, leaving the screen does not reopen
 * the detail page.
 */
package com.dradatro.bill.comp.activity;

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
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class CompDispathActivity extends BaseActivity implements View.OnClickListener {
	
    /** 是否返回详情页面 */
    private boolean isDetail;
	/**
	 * The order being dispatched; only its dispatch serial is sent, and the whole object is handed
	 * back when the detail page is reopened.
	 */
	private CompBillVO billVO;
	/**
	 * Candidate handlers; each one adds its org id as the spinner key and its org name as the
	 * label.
	 */
	private List<DispUserVO> dispUserList;
	
	private Spinner repairOperSpinner;//处理人员
	private EditText remark;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_comp_dispatch);
		setModuleTitle(R.string.bill_dispatch, false);
		// The bundle must contain isDetail, because the stored value is unboxed into a boolean.
		isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
		this.billVO = (CompBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		this.dispUserList = (List<DispUserVO>) getIntent().getBundleExtra("b").getSerializable("dispUserList");
		initViews();
	}
	
	private void initViews(){
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("指派");
		
		remark = (EditText) findViewById(R.id.bill_comp_dispatch_remark);//反馈描述
		repairOperSpinner = (Spinner) findViewById(R.id.bill_comp_dispatch_repairOper);//处理人
		List<KeyValue<String,String>> repairOperList = new ArrayList<KeyValue<String,String>>();
		// Placeholder with an empty key, so the confirm check can tell that no real handler was
		// chosen.
		repairOperList.add(new KeyValue<String,String>("","请选择"));
		for(DispUserVO vo:dispUserList){
			repairOperList.add(new KeyValue<String,String>(vo.getOrgId(),vo.getOrgName())); 
		}
		new SpinnerCreater<String>(CompDispathActivity.this, repairOperSpinner, repairOperList);

		Button define = (Button) findViewById(R.id.bill_comp_dispatch_define);//确定
		Button cancel = (Button) findViewById(R.id.bill_comp_dispatch_cancel);//取消
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sys$btn_return:
	        // Back and cancel behave alike: they reopen the detail page when this screen came from
	        // it, then close.
	        if (isDetail) {
                returnDetail();
            }
			finish();
			break;
		case R.id.bill_comp_dispatch_cancel:
            if (isDetail) {
                returnDetail();
            }
			finish();
			break;
		case R.id.bill_comp_dispatch_define:
			try {
				String repairOper=((KeyValue<String,String>)repairOperSpinner.getSelectedItem()).getKey();
				String repairOperName=((KeyValue<String,String>)repairOperSpinner.getSelectedItem()).getValue();
				
				// Both key and name must be non-empty; the placeholder fails on its empty key, and
				// an entry with a blank org name fails as well.
				if(TextUtils.isEmpty(repairOper) || TextUtils.isEmpty(repairOperName)){
					DialogUtil.displayWarning(this, "系统提示", "请选择处理人员！", false, null);
					return;
				}
				// 指派
				TemplateData templateData = new TemplateData();
				templateData.putString("LoginName", Session.currUserVO.loginName);// 工号 dealerCode
				templateData.putString("Dispatchsn", billVO.getDispatchsn());// 派发单流水
				templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);// 手机号
				templateData.putString("RepairOper", repairOper);// 处理人工号
				templateData.putString("RepairOperName", repairOperName);// 处理人姓名
				templateData.putString("ProcDesc", remark.getText().toString());// 反馈描述

				// Exceptions while reading the spinner or building the request are only printed,
				// and the screen stays open.
				new BillAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}
	
    private void returnDetail() {
        // Does nothing once a dispatch has succeeded, so no detail page is reopened after a
        // successful dispatch.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            // The order goes back under the key compBillVO, inside the billBundle extra.
            billBundle.putSerializable("compBillVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, CompBillDetailActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * 初始化请求wsdl所需数据
         */
        private TemplateData templateData = null;

        /**
         * @param templateData 请求wsdl所需的数据
         */
        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        /**
         * 请求后展示的结果
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" means success; any other value, including a missing one, is treated
            // as failure.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(CompDispathActivity.this, "系统提示", "指派操作成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        // Set before finishing; returnDetail checks this flag and does nothing
                        // while it is true.
                        Contans.returnOK = true;// 操作成功，返回工单主界面
                        CompDispathActivity.this.finish();
                    }
                });
            }
            else {
            	String message = (String) resultResponse.getHashMap().get("message");
        		// A null or empty server message becomes "", so the warning reads just 指派操作失败！
        		// instead of ending in "null".
        		if (TextUtils.isEmpty(message)) {
        			message="";
        		}
                DialogUtil.displayWarning(CompDispathActivity.this, "系统提示", "指派操作失败！" + message, false, null);
            }
        }

        /**
         * 调用wsdl获取数据
         */
        @Override
        protected BaseWsResponse service(String... params) {
            // Runs the "comp_dispatch" operation with the fields built in onClick and the current
            // login name, and parses the reply with CommonWsResponseParser.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
                    .invoke("comp_dispatch");
            return response;
        }
    }
}
