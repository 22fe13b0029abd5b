/*
 * Lets the user confirm taking a cutover bill, with an optional remark, and submits it to a web
 * service. onCreate reads the bill from the launching intent and wires the confirm, cancel and
 * back buttons. Confirm asks a yes/no question, and only the yes answer starts the background
 * task. The task sends the bill identifiers, an agree opinion, the session user's ids and the
 * remark, then shows the result. On success the activity returns RESULT_OK and closes; on failure
 * it stays open.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class CutoffBillReceiveActivity extends BaseActivity implements View.OnClickListener{
	private CutoffBillVO cutoffBillVO;
	private EditText suggestionET;
	@Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_cutoff_receivebill);
        setModuleTitle("接单", false);
        
        // The intent must carry a bundle under key bundle with the bill under key cutoffBillVO,
        // the keys the list adapter's more button writes; if the bundle is missing, getBundleExtra
        // yields null and this line throws.
        cutoffBillVO = (CutoffBillVO) this.getIntent().getBundleExtra("bundle").getSerializable("cutoffBillVO");
        
        suggestionET = (EditText) findViewById(R.id.bill_cutoff_receive_suggestion);
        Button defineBtn = (Button) findViewById(R.id.bill_cutoff_receive_define);
        defineBtn.setOnClickListener(this);
        
        Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_receive_cancel);
        cancelBtn.setOnClickListener(this);
        
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.bill_cutoff_receive_define:
			// The bill is submitted only from the first listener, after the user accepts the
			// question; the second listener does nothing on decline.
			DialogUtil.displayQuestion(CutoffBillReceiveActivity.this,"温馨提示","您正在“接单”处理，请确认！", new View.OnClickListener(){
			
				@Override
				public void onClick(View v) {
					new CutoffBillReceiveAsyTask(CutoffBillReceiveActivity.this).execute();
				}
			},new View.OnClickListener(){
			
				@Override
				public void onClick(View v) {
				}
				
			});
		break;
		// Cancel and back both close the screen without setting a result.
		case R.id.bill_cutoff_receive_cancel:
			finish();
		break;
		case R.id.sys$btn_return:
			finish();
		break;	
		default:
		break;
		}
	}
	
	private class CutoffBillReceiveAsyTask extends CommonBaseAsyTask{
		public CutoffBillReceiveAsyTask(Activity activity) {
            this.activity = activity;
        }
		
		@Override
        protected BaseWsResponse service(String... param) {
			// Request fields: bill id, status and task id from the bill, a fixed agree opinion, an
			// empty target status and end time, the session user's user, post, unit and network
			// ids, and the typed remark, all sent to the cutoffBill_handle call.
			TemplateData templateData = new TemplateData();
    		templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
    		templateData.putString("BILLSTATUS", cutoffBillVO.getBillStatus());
    		templateData.putString("TASKID", cutoffBillVO.getTaskId());
    		templateData.putString("OPINION", "agree");
    		templateData.putString("TO_STATUS", "");
    		templateData.putString("DEALOPERID", Session.currUserVO.userId);
    		templateData.putString("DEALPOSTID", Session.currUserVO.postId);
    		templateData.putString("DEALUNITID", Session.currUserVO.unitId);
    		templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
    		templateData.putString("REALCUTOVERENDTIME", "");
    		templateData.putString("REMARK", suggestionET.getText().toString());
    		BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,new CommonWsResponseParser()).invoke("cutoffBill_handle");
    		return response;
        }
		
		@Override
        public void showView(BaseWsResponse resultResponse){
			String message = (String) resultResponse.getHashMap().get("message");
			
			// Only the string "0" as status counts as success; any other value, including a
			// missing one, takes the failure branch. An empty server message is replaced by a
			// default text in either branch.
			if("0".equals(resultResponse.getHashMap().get("status"))){
    			if (TextUtils.isEmpty(message)) {
    				message = "接单成功！";
    			}
				/*************************************************************
				 * 提交接单成功
				 ************************************************************/
				DialogUtil.displayWarning(CutoffBillReceiveActivity.this,"系统提示", message, false, new View.OnClickListener() {
					public void onClick(View v) {
						// The caller learns of success through RESULT_OK, which is set only once
						// the user dismisses the success dialog.
						setResult(RESULT_OK, getIntent());
		        		finish();
					}
				});
    		
    		} else {
    			if (TextUtils.isEmpty(message)) {
    				message = "接单失败！";
    			}
    			/*************************************************************
    			 * 提交接单失败
    			 ************************************************************/
    			DialogUtil.displayWarning(CutoffBillReceiveActivity.this, "系统提示",message, false, null);
    				
    		}
        }
	}
	
}
