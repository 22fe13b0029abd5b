/*
 * Lets a user submit a reply (回单) with a free-text note for an operations-and-production bill and
 * sends it to the service named "version_revertBill". The bill and an isDetail flag come from the
 * launching Intent's "b" bundle. Define builds a TemplateData from the bill, the current user and
 * the note and runs BillAsyncTask. Its result dialog sets or clears the shared Contans.returnOK
 * flag, which cancel and back read through returnDetail to decide whether to reopen the bill's
 * details screen.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class VersionRevertBillActivity extends BaseActivity implements View.OnClickListener {

    private OpeandProVO billVO;
    /**
     * When true, cancel and back reopen OpeandProDetails unless Contans.returnOK is set.
     */
    private boolean isDetail;
    private EditText advice;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_revert_describe);
        setModuleTitle(R.string.bill_revertBill, false);
        Intent intent = getIntent();
        // The launcher must supply "billVO" and "isDetail" in the "b" bundle; a missing isDetail
        // cannot be unboxed and onCreate fails.
        Bundle bundle = intent.getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        isDetail = (Boolean) bundle.getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        TextView title_tv = (TextView) findViewById(R.id.sys$tv_title);
        // Overwrites the title set by setModuleTitle with the literal "回单".
        title_tv.setText("回单");
        advice = (EditText) findViewById(R.id.bill_eoms_version_revert_advice);// 回单审核意见
        Button define = (Button) findViewById(R.id.bill_eoms_version_revert_define);
        Button cancel = (Button) findViewById(R.id.bill_eoms_version_revert_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bill_eoms_version_revert_define:
            try {
                // Any exception while building or starting the request is only printed, and the
                // screen stays open.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ProcDesc", advice.getText().toString());
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MainSn", billVO.getMainSn());

                BillAsyncTask task = new BillAsyncTask(templateData, VersionRevertBillActivity.this);
                task.execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        	break;
        // Cancel and back share one path: returnDetail runs first when isDetail is set, then this
        // screen closes.
        case R.id.bill_eoms_version_revert_cancel:
            if (isDetail)
                returnDetail();
            finish();
            break;
        case R.id.sys$btn_return:
            if (isDetail)
                returnDetail();
            finish();
            break;
        }
    }

    /**
     * The details screen is reopened with the same bill only while Contans.returnOK records no
     * success.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(VersionRevertBillActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts templateData to "version_revertBill" through WsCaller with CommonWsResponseParser and
     * shows the outcome in showView.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" is success; the flag is set and the screen closed only once the user
            // dismisses the dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(VersionRevertBillActivity.this, "系统提示", "回单操作成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                VersionRevertBillActivity.this.finish();
                            }
                        });
            } else {
                Contans.returnOK = false;
                // The server's message is appended to the failure text; a null or empty message
                // appends nothing.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(VersionRevertBillActivity.this, "系统提示", "回单操作失败！" + message, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... args) {
            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("version_revertBill");
            return response;
        }
    }
}
