/*
 * Closes out a work order by reporting whether the suggestion was adopted and a reason text, plus,
 * when it was not adopted, another department picked from a list the caller supplies. onCreate
 * reads the order, that list and an isDetail flag from the intent's "b" bundle, then initViews
 * wires the buttons, a camera shortcut and the radio group that toggles the department rows.
 * Confirm builds a TemplateData and runs BillAsyncTask against sug_revert. On success it sets the
 * static Contans.returnOK before finishing, and returnDetail reads that flag to decide whether to
 * reopen SugBillDetail.
 */
package com.dradatro.bill.suggest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能： 回单
 * sug_revert
 */
public class SugRevertActivity extends BaseActivity implements OnClickListener{
	
	private SugBillVO billVO;//工单实体
    private TableRow otherDeptTRow; // 其他部门行
	private TableRow otherDeptVRow;
	private Spinner otherDeptSP; // 其他部门
    private Button photoButton;
    private EditText remark;//故障原因
    private List<ItemInfoVO> otherDeptInfoList;//其它部门数据入口
    /**
     * Value sent as CompSolve; it starts as the adopted case and is replaced by the radio listener
     * whenever the selection changes.
     */
    private String compSolveStr = "SVR_COMP_YES";
    private boolean isDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_req_revert);
		 this.setModuleTitle(R.string.bill_revertBill, false);
		 this.billVO = (SugBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
		 this.otherDeptInfoList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("b").getSerializable("otherDeptInfoList");
 		 // Unboxing a missing "isDetail" extra would throw, so the caller must always set it.
 		 this.isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
		 
		 initViews();
		 
	}
	
	private void initViews(){
		Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
		TextView title = (TextView) super.findViewById(R.id.sys$tv_title);
		title.setText("回单");
		Button define = (Button) findViewById(R.id.bill_req_revert_define);
		Button cancel = (Button) findViewById(R.id.bill_req_revert_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
		
        // The title bar's search button is reused as the camera button: it is made visible, given
        // the camera image and handled by the sys_search case in onClick.
        photoButton = (Button)findViewById(R.id.sys_search);
		photoButton.setVisibility(View.VISIBLE);
		photoButton.setBackgroundResource(R.drawable.camare);
		photoButton.setOnClickListener(this);
        
        TextView textViewOtherDept = (TextView)findViewById(R.id.bill_req_revert_compSolve$title);
		textViewOtherDept.setText("是否采用");
        otherDeptTRow = (TableRow)this.findViewById(R.id.bill_req_revert_otherDept_titleRow);
		otherDeptVRow = (TableRow)this.findViewById(R.id.bill_req_revert_otherDept_valueRow);
		remark = (EditText) findViewById(R.id.req$revert_et_remark);
        otherDeptSP = (Spinner) findViewById(R.id.bill_req_revert_otherDept);
        final RadioButton yes = (RadioButton)findViewById(R.id.bill_req_revert_compSolve_y);
        final RadioButton no = (RadioButton)findViewById(R.id.bill_req_revert_compSolve_n);
        RadioGroup compSolve = (RadioGroup)findViewById(R.id.bill_req_revert_compSolve);
        // Applies the initial radio state before any change event fires, hiding the department
        // rows so the confirm handler will not require a department.
        if(yes.isChecked()){
        	compSolveStr = "SVR_COMP_YSE";
        	otherDeptTRow.setVisibility(View.GONE);
        	otherDeptVRow.setVisibility(View.GONE);
		}
        compSolve.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == yes.getId()){
					compSolveStr = "SVR_COMP_YSE";
					otherDeptTRow.setVisibility(View.GONE);
					otherDeptVRow.setVisibility(View.GONE);
				}else if (checkedId == no.getId()) {
					compSolveStr = "SVR_COMP_NO";
					otherDeptTRow.setVisibility(View.VISIBLE);
					otherDeptVRow.setVisibility(View.VISIBLE);
					// The spinner is filled only when "no" is chosen, and each later switch back
					// to "no" rebuilds it from otherDeptInfoList.
					getOtherData();
				}
			}
		});
	}
	
	private void getOtherData(){
		// With a null or empty list the spinner gets no items, so getSelectedItem returns null;
		// the confirm handler then treats it as an empty department and shows the warning.
		if (otherDeptInfoList != null && otherDeptInfoList.size() > 0) {
			List<KeyValue<String, String>> otherDeptList = new ArrayList<KeyValue<String, String>>();
			for (ItemInfoVO infoVO : otherDeptInfoList) {
				otherDeptList.add(new KeyValue<String, String>(infoVO.getItemCode(), infoVO.getItemValue()));
			}
			new SpinnerCreater<String>(SugRevertActivity.this, otherDeptSP, otherDeptList);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Opens the Camera activity with the order's main and dispatch serials, a fixed business code
     * for this order type and the uploader's phone identifier; it is started without expecting a
     * result.
     */
    public void camera(SugBillVO billVO, String actionType,
			String dealInfo, String operateMachineIp) {
      Intent intent = new Intent(this, Camera.class);
      intent.putExtra("MainSn", billVO.getMainSn());
      intent.putExtra("Dispatchsn", billVO.getDispatchsn());
      intent.putExtra("Businesscode", "IDB_SVR_SUG");
      intent.putExtra("actionType", actionType);
      intent.putExtra("dealInfo", dealInfo);
      intent.putExtra("UploadPhone", operateMachineIp);
      startActivity(intent);
  }
	
	/**
	 *  实现按钮监听事件
     */
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.sys$btn_return:
            case R.id.bill_req_revert_cancel:
				// When this screen came from the detail view, leaving goes through returnDetail,
				// which does nothing once a revert has succeeded.
				if(isDetail){
					returnDetail();
				}
        		this.finish();
        		break;
            case R.id.bill_req_revert_define:
            	String remarkStr = this.remark.getText().toString();//故障原因
				try {
					String otherDeptStr = "";
					// Row visibility stands in for the radio choice: a department is required only
					// while the "no" rows are shown.
					if (otherDeptVRow.getVisibility() == View.VISIBLE) {
						KeyValue otherDeptItem = (KeyValue) otherDeptSP.getSelectedItem();
						otherDeptStr = otherDeptItem == null ? "" : (String) otherDeptItem.getKey();
						if (TextUtils.isEmpty(otherDeptStr)) {
							DialogUtil.displayWarning(SugRevertActivity.this, "系统提示", "传输分局名称不能为空！", false, null);
							// This break leaves the switch, so nothing is submitted until a
							// department is picked.
							break;
						}
					}
					TemplateData templateData = new TemplateData();
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					templateData.putString("Dispatchsn", billVO.getDispatchsn());
					templateData.putString("OtherDept", otherDeptStr);
					templateData.putString("CompSolve", compSolveStr);
					templateData.putString("FaultReason", remarkStr);
					new BillAsyncTask(templateData,SugRevertActivity.this).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
            case R.id.sys_search:
               // Uses the session's mobile number as the upload identifier, falling back to the
               // SIM subscriber ID when the number is null or empty.
               String  operateMachineIp = Session.currUserVO.mobilePhone;
               if ((operateMachineIp == null) || ("".equals(operateMachineIp))) {
                 TelephonyManager tel = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                 operateMachineIp = tel.getSubscriberId();
               }
               camera(this.billVO, "TAKE_PHOTO", "上传", operateMachineIp);
               break;
        }
    }
    
    private void returnDetail() {
		// Contans.returnOK is the shared flag BillAsyncTask sets after a successful revert; while
		// it is false the detail screen is relaunched with the same order.
		if (!Contans.returnOK) {
	   		Bundle billBundle = new Bundle();
			billBundle.putSerializable("billVO", billVO);
			Intent intent = new Intent() ;
		    intent.putExtra("billBundle",billBundle);
			intent.setClass(this, SugBillDetail.class);
			startActivity(intent);
			finish();
		}
		
	}
	
	//提交回单信息
	private class BillAsyncTask extends CommonBaseAsyTask {
		private TemplateData templateData;
		public BillAsyncTask(TemplateData templateData, Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			final Object code = resultResponse.getHashMap().get("status");
			// Only the string "0" under "status" counts as success; dismissing the dialog sets the
			// shared flag before finishing, so returnDetail then sees the revert as done.
			if("0".equals(code)){
				DialogUtil.displayWarning(SugRevertActivity.this, "系统提示", "回单操作成功！", false, new OnClickListener() {
					public void onClick(View v) {
						Contans.returnOK = true;
						SugRevertActivity.this.finish();
					}
				});
			}else{
				// The service's "message" is appended to the failure text; a missing or empty
				// message adds nothing.
				String alert = (String) resultResponse.getHashMap().get("message");
				if (TextUtils.isEmpty(alert)) alert = "";
				DialogUtil.displayWarning(SugRevertActivity.this, "系统提示", "回单操作失败！" + alert, false, null);
			}
		}
		@Override
		protected BaseWsResponse service(String... params) {
			// Sends the payload to sug_revert with the session login name; CommonWsResponseParser
			// produces the map that showView reads.
			WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(
					this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
			BaseWsResponse resultResponse = wsCaller.invoke("sug_revert");
			return resultResponse;
		}
	}
}
