/*
 * Submits free-text feedback on one bandwidth bill to the "bandwidth_feedback" web service.
 * onCreate reads the bill from the bundle under "b" and initViews wires the buttons. The confirm
 * button rejects an empty description before building the request that the inner BillAsyncTask
 * sends. showView closes the screen only after a successful reply is acknowledged.
 */
package com.dradatro.bill.bandwidth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText remark;
    private BandWidthBillVO billVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_feedback);
        setModuleTitle(R.string.bill_feedback, false);
        // Only "billVO" is read, and its dispatch number is the one bill value sent with the
        // feedback.
        billVO = (BandWidthBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.sys$tv_title);
        tv_title.setText("反馈");

        remark = (EditText) this.findViewById(R.id.bill$feedback_et_controlInfo);

        Button define = (Button) this.findViewById(R.id.bill_open_feedback_define);
        Button cancel = (Button) this.findViewById(R.id.bill_open_feedback_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_open_feedback_define:
            String remarkStr = remark.getText().toString();
            // 判断非空
            if (TextUtils.isEmpty(remarkStr)) {
                // TextUtils.isEmpty treats null and "" alike; text made only of spaces passes this
                // check and is sent.
                DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈描述不能为空！", false, null);
                return;
            }
            try {
                TemplateData templateData = new TemplateData();

                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("Dispatchsn", billVO.getDispatchsn());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("ProcDesc", remarkStr);

                new BillAsyncTask(templateData, this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_open_feedback_cancel:
            this.finish();
            break;
        case R.id.sys$btn_return:
            this.finish();
            break;
        }
    }

    /**
     * 反馈
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        /**
         * The host activity is stored in the activity field inherited from CommonBaseAsyTask.
         */
        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Success is a "status" of "0", and the screen closes only when the warning's button
            // is clicked. A failure leaves the form open so the text can be sent again. Unlike the
            // revert screen, the server's message is not shown.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedbackActivity.this.finish();
                    }
                });
            } else {
                DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Same call shape as the revert task, but it targets the "bandwidth_feedback"
            // operation as the logged-in user.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("bandwidth_feedback");
            return response;
        }
    }

}
