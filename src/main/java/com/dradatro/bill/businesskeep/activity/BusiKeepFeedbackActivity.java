/*
 * Sends a free-text feedback remark for a business-keep bill passed in through the intent.
 * onCreate reads the BusiKeepBillVO and routes the confirm, cancel and back buttons to onClick;
 * confirm requires a non-empty remark and then runs BusiKeepFeedbackAsyTask. Its service posts the
 * bill serials, operator, IP address and remark to "busiKeep_feedback", and showView on status "0"
 * records a FEEDBAK action and closes the screen after the notice, otherwise showing the server's
 * message or a default text.
 */
package com.dradatro.bill.businesskeep.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.NativeNetMap;

/**
 * 反馈
 */
public class BusiKeepFeedbackActivity extends BaseActivity implements OnClickListener {

    private EditText remarkET;

    /**
     * Bill the feedback is for, taken from the "billVO" entry of the intent's "bundle" extra.
     */
    private BusiKeepBillVO billVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_busikeep_feedback);
        setModuleTitle(R.string.bill_feedback, false);
        Intent it = getIntent();
        Bundle bundle = it.getBundleExtra("bundle");
        billVO = (BusiKeepBillVO) bundle.getSerializable("billVO");

        remarkET = (EditText) findViewById(R.id.bill_busikeep_feedback_remark);

        Button feedback_btn = (Button) findViewById(R.id.bill_busikeep_feedback_define);
        feedback_btn.setOnClickListener(this);
        Button feedback_cancel_btn = (Button) findViewById(R.id.bill_busikeep_feedback_cancel);
        feedback_cancel_btn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                // 返回按钮
                finish();
                break;
            case R.id.bill_busikeep_feedback_cancel:
                finish();
                break;
            case R.id.bill_busikeep_feedback_define:
                /**
                 * 点击确定
                 */
                String remark = remarkET.getText().toString();
                // The remark is the only input here, so it is required, unlike booking and phone
                // change where it may be blank; TextUtils.isEmpty checks length only, so "   "
                // (three spaces) still passes.
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(BusiKeepFeedbackActivity.this, "系统提示", "请填写反馈内容！", false,
                            null);
                    return;
                }
                new BusiKeepFeedbackAsyTask(this).execute();
                break;
        }
    }

    private class BusiKeepFeedbackAsyTask extends CommonBaseAsyTask {

        public BusiKeepFeedbackAsyTask(Activity act) {
            this.activity = act;
        }

        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse response) {
            // Only the exact string "0" counts as success; a missing or different status takes the
            // error branch.
            if ("0".equals(response.getHashMap().get("status"))) {
                // FEEDBAK is recorded against the main serial; the screen closes only after the
                // notice's button is tapped, and no result code is set.
                new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainSn(),
                             "FEEDBAK", "IDM_PDA_ANDROID_BILL_BUSIKEEP", ""});
                DialogUtil.displayWarning(BusiKeepFeedbackActivity.this, "系统提示", "反馈成功！", false,
                        new OnClickListener() {

                            public void onClick(View v) {
                                BusiKeepFeedbackActivity.this.finish();
                            }
                        });
            } else {
                String errorMsg = (String) response.getHashMap().get("message");
                // A null or empty server message falls back to the fixed failure text, leaving the
                // typed remark in place for a retry.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "反馈失败！";
                }
                DialogUtil.displayWarning(BusiKeepFeedbackActivity.this, "系统提示", errorMsg, false, null);
            }
        }

        protected BaseWsResponse service(String... params) {

            TemplateData templateData = new TemplateData();
            // Without a bill, the serial keys are left out and only operator, IP and remark are
            // sent.
            if (billVO != null) {
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("DispatchSn", billVO.getDispatchSn());
            }

            templateData.putString("Operator", Session.currUserVO.userId);
            templateData.putString("IpAddress", NativeNetMap.getPsdnIp());
            templateData.putString("Remark", remarkET.getText().toString());

            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.userId, new CommonWsResponseParser());

            // The "busiKeep_feedback" call is made with the current user id given to WsCaller and
            // its response parsed by CommonWsResponseParser.
            BaseWsResponse response = wsCaller.invoke("busiKeep_feedback");

            return response;
        }
    }
}
