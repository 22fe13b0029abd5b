/*
 * Sends feedback on an equipment fault bill. onCreate reads the bill from the intent and fills the
 * type spinner from the equipbill_feedback_type array. On confirm, the login name, bill and
 * dispatch numbers and a REMARK made of type and description are packed into TemplateData and sent
 * by BillEquipfaultFeedBackAsyncTask to bnetBill_feedBack. Status "0" logs a FEEDBAK action for
 * the bill and shows a success dialog that closes the screen; other statuses show the server's
 * message or a default one.
 */
package com.dradatro.bill.equipfault.activity;

import java.util.HashMap;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

/**
 * 故障单反馈功能
 *
 */
public class EquipfaultBillFeedBackActivity extends BaseActivity implements View.OnClickListener {
	//反馈类型选项
	private Spinner typeSpinner;
	//反馈描述
	private EditText editText;
	//故障单对象
	private EquipfaultBillVO equipfaultBillVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_equipfault_billfeedback);
		setModuleTitle(R.string.bill_feedback,false);
		//获取前一个页面传过来的业务实体对象
		equipfaultBillVO = (EquipfaultBillVO) this.getIntent().getBundleExtra("billBundle").getSerializable("equipfaultBillVO");
		initFeedBackView();
	}

	private void initFeedBackView(){
		typeSpinner = (Spinner) findViewById(R.id.bill_type);
		// The creator binds the string array to the spinner; the instance itself is not kept.
		new SpinnerCreater<String>(this,typeSpinner,getResources().getStringArray(R.array.equipbill_feedback_type));
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		editText = (EditText) findViewById(R.id.bill$equipfaultBill_feedBack_et_controlInfo);
		Button confirm = (Button) findViewById(R.id.bill_equipfaultBill_feedback_define);
		Button cancel = (Button) findViewById(R.id.bill_equipfaultBill_feedback_cancel);
		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_equipfaultBill_feedback_define:
			try {
				TemplateData templateData = new TemplateData();
				//反馈人账号
				templateData.putString("LOGINNAME", Session.currUserVO.loginName);
				// A missing bill sends empty numbers rather than dropping the keys.
				if(equipfaultBillVO!=null){
					//工单号
					templateData.putString("MAINSN", equipfaultBillVO.getMainSn());
					//调度号
					templateData.putString("DISPSN", equipfaultBillVO.getDispSn());
				}else{
					templateData.putString("MAINSN", "");
					templateData.putString("DISPSN", "");
				}
				//反馈类型
				String type = typeSpinner.getSelectedItem().toString();
				//反馈描述
				String feedBackRemark = editText.getText().toString();
				//反馈类型;反馈描述
				templateData.putString("REMARK", type+";"+feedBackRemark);
				
				// No field is required here: an empty description still sends, giving a REMARK of
				// the type followed by ";" and nothing after it.
				new BillEquipfaultFeedBackAsyncTask(templateData, this).execute();
			} catch (Exception e) {
				// Any exception while building or starting the request is only printed, and the
				// user gets no message.
				e.printStackTrace();
			}
			break;
		case R.id.bill_equipfaultBill_feedback_cancel:
			finish();
			break;
		}
	}
	
	/**
	 * 处理故障单反馈
	 */
	private class BillEquipfaultFeedBackAsyncTask extends CommonBaseAsyTask{
		private TemplateData templateData =null;
		/**
		 * 构造函数 
		 * @param data
	         */
		public BillEquipfaultFeedBackAsyncTask(TemplateData data,Activity activity) {
			// Keeps the request for service and sets the inherited activity field used by the base
			// task.
			this.templateData = data;
			this.activity=activity;
		}
		
		/**
		 * new一个WsCaller  调用定义的方法  获取返回结果
		 */
		@Override
		protected BaseWsResponse service(String... params) {
			WsCaller<TemplateData> worker = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId,
					new CommonWsResponseParser());
			BaseWsResponse resultResponse = worker.invoke("bnetBill_feedBack");
			return resultResponse;
		}
		
		/** 
		 * service 返回结果，对调用接口返回的结果进行展示
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			HashMap<String, Object> hashMap = resultResponse.getHashMap();
			// The server's text is read before the status check so that the failure branch can
			// show it.
			String resultResponseSoapObj = (String)hashMap.get("resultResponse");
			if("0".equals(hashMap.get("status"))){
				//登记故障单反馈工单
				if(equipfaultBillVO!=null){
					// The action is logged only when a bill was passed, since its number and
					// region are the log's arguments.
					new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(),
							"FEEDBAK", "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());
				}
				DialogUtil.displayWarning(EquipfaultBillFeedBackActivity.this, "系统提示", "反馈成功！", false, new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						EquipfaultBillFeedBackActivity.this.finish();
					}
				});
			}else{
				// A missing or empty server message falls back to the default failure text.
				if(TextUtils.isEmpty(resultResponseSoapObj)){
					resultResponseSoapObj = "反馈失败！";
				}
				DialogUtil.displayWarning(EquipfaultBillFeedBackActivity.this, "系统提示", resultResponseSoapObj, false, null);
			}
		}

	}
}
