/*
 * Lets the user send a feedback description for a complaint work order through a web-service call.
 * The order arrives in the intent bundle "b" under billVO. Confirming checks that the description
 * is not empty, builds a TemplateData and runs BillAsyncTask, whose showView reports success or
 * failure. On success the screen closes once the user dismisses the message; on failure it stays
 * open so the text can be corrected and sent again.
 */
package com.dradatro.bill.comp.activity;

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
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class CompFeedbackActivity extends BaseActivity implements View.OnClickListener {
	private CompBillVO billVO;
	private EditText remark;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view ids looked up below carry the bill_open prefix, so any change to this layout
		// must keep those ids.
		setContentView(R.layout.bill_open_feedback);
		setModuleTitle(R.string.bill_feedback, false);
		this.billVO = (CompBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
		initViews();
	}
	
	private void initViews(){
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("反馈");
		
		remark = (EditText) findViewById(R.id.bill$feedback_et_controlInfo);
		
		Button define = (Button) findViewById(R.id.bill_open_feedback_define);//确定
		Button cancel = (Button) findViewById(R.id.bill_open_feedback_cancel);//取消
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_open_feedback_cancel:
			finish();
            break;
		case R.id.bill_open_feedback_define:

            String remarkStr = remark.getText().toString();
            // An empty description stops here with a warning and no request; the break leaves the
            // switch and the screen stays open.
            if (TextUtils.isEmpty(remarkStr)) {
                DialogUtil.displayWarning(this, "系统提示", "反馈描述不能为空！", false, null);
                break;
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);// 工号 dealerCode
            // Only the order's dispatch serial is sent, together with the user's login name and
            // phone number from the session.
            templateData.putString("Dispatchsn", billVO.getDispatchsn());// 派发单流水
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);// 手机号
            templateData.putString("ProcDesc", remarkStr);// 反馈描述
            new BillAsyncTask(templateData, this).execute();
			break;
		default:
			break;
		}
	}
	
    private class BillAsyncTask extends CommonBaseAsyTask {

		private TemplateData templateData;
		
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
            // Only a status of exactly "0" counts as success; unlike the dispatch screen, failure
            // does not show the server's message.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                DialogUtil.displayWarning(CompFeedbackActivity.this, "系统提示", "反馈成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        // Closing waits until the user dismisses the success message.
                        CompFeedbackActivity.this.finish();
                    }
                });
            }
            else {
                DialogUtil.displayWarning(CompFeedbackActivity.this, "系统提示", "反馈失败！", false,null);
            }
        }

        /**
         * 调用wsdl获取数据
         */
        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the "comp_feedback" operation with the prepared fields and the current login
            // name.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser())
                    .invoke("comp_feedback");
            return response;
        }
    }
}
