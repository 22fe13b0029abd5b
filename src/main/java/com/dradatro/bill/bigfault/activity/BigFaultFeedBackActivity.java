/*
 * Lets the user send text feedback on a big-fault bill. onCreate takes the bill from the launching
 * intent, and the confirm button requires a non-empty remark. BillAsyncTask then posts the remark
 * with the bill's dispatch number and the user's login name and phone. The result is shown in a
 * dialog, and a successful send closes the screen once the dialog is dismissed.
 */
package com.dradatro.bill.bigfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class BigFaultFeedBackActivity extends BaseActivity implements View.OnClickListener {

    private BigFaultBillVO billVO;
    private EditText remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_feedback);
        setModuleTitle(R.string.bill_feedback, false);

        // The launcher must put billVO into the bundle named "b"; its dispatch number is read on
        // confirm.
        billVO = (BigFaultBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.sys$tv_title);
        tvTitle.setText("反馈");

        remark = (EditText) findViewById(R.id.bill$feedback_et_controlInfo);

        Button define = (Button) findViewById(R.id.bill_open_feedback_define);
        Button cancel = (Button) findViewById(R.id.bill_open_feedback_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                // Back and cancel both just close the screen, without returning to the detail
                // view.
                finish();
                break;
            case R.id.bill_open_feedback_define:

                String remarkStr = remark.getText().toString();
                // An empty remark stops here; return leaves onClick entirely, so no request is
                // built.
                if (TextUtils.isEmpty(remarkStr)) {
                    DialogUtil.displayWarning(BigFaultFeedBackActivity.this, "系统提示", "反馈描述不能为空！", false, null);
                    return;
                }

                // Feedback carries no reason code or handler, only the remark as ProcDesc.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("Dispatchsn", billVO.getDispatchsn());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("ProcDesc", remarkStr);

                new BillAsyncTask(templateData, this).execute();
                break;
            case R.id.bill_open_feedback_cancel:
                finish();
                break;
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
            // Status "0" means success; the screen finishes only from the dialog's click handler,
            // and unlike the dispatch screens no shared return flag is touched.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BigFaultFeedBackActivity.this, "系统提示", "反馈成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                BigFaultFeedBackActivity.this.finish();
                            }
                        });
            } else {
                // Any other status shows a fixed failure text without reading the server message,
                // and the screen stays open for another try.
                DialogUtil.displayWarning(BigFaultFeedBackActivity.this, "系统提示", "反馈失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // Posts the fields built in onClick to the custfault_feedback operation.
            BaseWsResponse response = caller.invoke("custfault_feedback");

            return response;
        }

    }
}
