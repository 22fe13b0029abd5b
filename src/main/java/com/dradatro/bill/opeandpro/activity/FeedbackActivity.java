/*
 * Screen where the user writes feedback on an order and sends it to the server. onCreate reads the
 * OpeandProVO stored under 'billVO' in the 'b' bundle of the launching intent, and initViews wires
 * the return, cancel and confirm buttons. Confirming requires non-empty text. It then packs the
 * login name, task id, main number, business code, the text and the user's mobile phone into a
 * TemplateData and runs BillAsyncTask, which calls opeandpro_feedBackBill and reports success or
 * failure in a dialog.
 */
package com.dradatro.bill.opeandpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener{

	private OpeandProVO billVO;
	private EditText remark;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_feedback);
		setModuleTitle(R.string.bill_feedback,false);
		Bundle b = getIntent().getBundleExtra("b");
		// The caller must put a bundle under "b" containing a "billVO" entry; without it, b is
		// null and onCreate fails.
		billVO = (OpeandProVO)b.getSerializable("billVO");
		initViews();
	}
	
	private void initViews(){
		Button btn_return = (Button) findViewById(R.id.sys$btn_return);
		btn_return.setOnClickListener(this);
		TextView tv_title = (TextView) findViewById(R.id.sys$tv_title);
		tv_title.setText("反馈");
		remark = (EditText) findViewById(R.id.bill$feedback_et_controlInfo);
		
		Button define = (Button) findViewById(R.id.bill_open_feedback_define);
		Button cancel = (Button) findViewById(R.id.bill_open_feedback_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_open_feedback_define:
	    	String revertRemark = remark.getText().toString();
	    	// TextUtils.isEmpty counts both null and "" as empty, but text made only of spaces
	    	// passes this check.
	    	if(TextUtils.isEmpty(revertRemark)){
				DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈描述不能为空！", false, null);
	    	}else{
	    		try {
	    			TemplateData templateData = new TemplateData();
					// Session.currUserVO must already be set by login, because the login name and
					// mobile phone are read from it.
					templateData.putString("LoginName", Session.currUserVO.loginName);
					templateData.putString("TaskId", billVO.getTaskId());
					templateData.putString("MainSn", billVO.getMainSn());
					templateData.putString("Businesscode", billVO.getBusinesscode());
					templateData.putString("ProcDesc", revertRemark);
					templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
					new BillAsyncTask(templateData,this).execute();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
	    	}
	    	break;
		// Return and cancel share one branch, and both close the screen without sending anything.
		case R.id.sys$btn_return:
		case R.id.bill_open_feedback_cancel:
			finish();
			break;
		default:
			break;
		}
	}
	
	private class BillAsyncTask extends CommonBaseAsyTask{
		private TemplateData templateData = null ; 
		
		public BillAsyncTask(TemplateData templateData, Activity activity){
			this.templateData = templateData;
			this.activity = activity;
		}
		@Override
		public void showView(BaseWsResponse resultResponse) {
			HashMap<?, ?> hm = resultResponse.getHashMap();
			Object status = hm.get("status");
			// Success requires the response map's status to equal the string "0". Any other value,
			// including a missing one, counts as failure and the screen stays open.
			if("0".equals(status)){
				DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈成功！", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FeedbackActivity.this.finish();
					}
				});
			}else{
				DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈失败！",false, null);
			}
		}
		@Override
		protected BaseWsResponse service(String... params) {
			// Sends the template under the current login name to the opeandpro_feedBackBill
			// operation and parses the reply with CommonWsResponseParser into the response whose
			// map showView reads.
			BaseWsResponse baseWsResponse = new WsCaller
					<>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
					.invoke("opeandpro_feedBackBill");
			return baseWsResponse;
		}
		
	}
}
