/*
 * Lets the user stop a bill. The screen takes a remark and, on confirm, sends it on a background
 * task to the productTask_stopBill web service, together with the bill's task ID, mainSn, business
 * code and user data. On success the static Contans.returnOK flag becomes true once the user
 * dismisses the dialog. On failure it becomes false and the server's message is shown. Cancelling
 * reopens the detail screen through returnDetail only while that flag is false.
 */
package com.dradatro.bill.opeandpro.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class ProductStopBillActivity extends BaseActivity implements View.OnClickListener {

    private EditText remark;
    private OpeandProVO billVO;
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_feedback);
        // The title set here is then replaced by the text written in initViews.
        this.setModuleTitle(R.string.eoms_stopBill, false);

        Bundle bundle = this.getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        // isDetail must be in the bundle, because unboxing a missing value throws.
        isDetail = (Boolean) bundle.getSerializable("isDetail");

        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.sys$tv_title)).setText("终止");
        // The remark field comes from the shared feedback layout; its text becomes ProcDesc.
        remark = (EditText) this.findViewById(R.id.bill$feedback_et_controlInfo);
        Button define = (Button) findViewById(R.id.bill_open_feedback_define);
        Button cancel = (Button) findViewById(R.id.bill_open_feedback_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No break follows, so the return button also runs the cancel steps below, including
            // returnDetail when isDetail is set.
            case R.id.sys$btn_return:
                this.finish();
            case R.id.bill_open_feedback_cancel:
                if (isDetail) {// 判断是否需要返回详单
                    returnDetail();
                }
                finish();
                break;
            case R.id.bill_open_feedback_define:
                // The remark may be empty; it is sent as ProcDesc without checks.
                String remarkStr = remark.getText().toString();

                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());

                    templateData.putString("ProcDesc", remarkStr);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    BillAsyncTask task = new BillAsyncTask(templateData, this);
                    task.execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 单据处理
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            super();
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String status = (String) resultResponse.getHashMap().get("status");
            // Only "0" counts as success; any other or missing status is treated as failure.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(ProductStopBillActivity.this, "系统提示", "终止成功！",
                        false, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set only when the success dialog is dismissed, so returnDetail
                                // will not reopen the detail screen afterwards.
                                Contans.returnOK = true;// 需要刷新单据详单
                                ProductStopBillActivity.this.finish();
                            }
                        });
            } else {
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                // A missing message becomes empty, so the dialog shows only the failure text
                // rather than appending "null".
                if (message == null) {
                    message = "";
                }
                DialogUtil.displayWarning(ProductStopBillActivity.this, "系统提示", "终止失败！" + message,
                        false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<Object> caller = new WsCaller<Object>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // Sends the prepared request with CommonWsResponseParser, whose map supplies the
            // status and message read in showView.
            BaseWsResponse resultResponse = caller.invoke("productTask_stopBill");
            return resultResponse;
        }

    }

    /**
     * 返回详情
     */
    private void returnDetail() {
        // Reopens the detail screen with the same billVO only while returnOK is false, so after a
        // successful stop it does nothing.
        if (Contans.returnOK == false) {// false不需要刷新

            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            this.finish();
        }

    }
}
