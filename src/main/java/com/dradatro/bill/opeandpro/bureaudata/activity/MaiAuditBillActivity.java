/*
 * Records an operations audit decision for the bill given in bundle "b". The radio group sets
 * auditResult to "0" for yes, the default, or "1" for no, the reverse of the flag values
 * CreatorConfirmActivity uses. Pressing confirm packs that flag, the advice text and the bill keys
 * into a TemplateData and starts BillAsyncTask, which invokes the bureaudata_maiAuditBill
 * operation. The static Contans.returnOK flag records the outcome, and cancel or back reopen the
 * details screen through returnDetail only when the screen was opened from there and no success
 * was recorded.
 */
package com.dradatro.bill.opeandpro.bureaudata.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class MaiAuditBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Audit opinion, sent as ProcDesc.
     */
    private EditText advice;

    private OpeandProVO billVO;

    /**
     * Sent as ResultFlag: "0" for yes, the initial value, and "1" for no.
     */
    private String auditResult = "0";

    /**
     * When true, cancel and back go through returnDetail so the details screen can be reopened.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bill_opeandprobill_bureaudata_opeaudit);
        this.setModuleTitle(R.string.opeandprobill_opeandproaudit, false);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("b");
        // Precondition: the intent must carry bundle "b" holding a Boolean "isDetail" and a
        // "billVO"; if either the bundle or "isDetail" is absent, unboxing null throws here.
        isDetail = (Boolean) bundle.getSerializable("isDetail");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button btnReturn = (Button) findViewById(R.id.sys$btn_return);
        TextView txvModuleTitle = (TextView) findViewById(R.id.sys$tv_title);
        txvModuleTitle.setText("运维审核");
        advice = (EditText) findViewById(R.id.bill_bur_maiAudit_advice);
        Button bt_define = (Button) findViewById(R.id.bill_bur_maiAudit_define);
        Button bt_cancel = (Button) findViewById(R.id.bill_bur_maiAudit_cancel);
        final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_bur_maiAudit_y);
        final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_bur_maiAudit_n);
        final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_bur_maiAudit_radiogroup);
        bt_cancel.setOnClickListener(this);
        bt_define.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == buttonno.getId()) {
                    auditResult = "1";
                } else if (checkedId == buttonyes.getId()) {
                    auditResult = "0";
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_bur_maiAudit_define:
                try {
                    // Unlike the confirm screen, no field is required: an empty advice text is
                    // sent as an empty ProcDesc.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ResultFlag", auditResult);
                    templateData.putString("ProcDesc", advice.getText().toString());
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_bur_maiAudit_cancel:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            case R.id.sys$btn_return:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Reopens OpeandProDetails with the same bill only while Contans.returnOK is false; it
     * finishes this activity itself, and both callers then call finish() again.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(MaiAuditBillActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of exactly "0" counts as success; any other value, including a missing
            // one, takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(MaiAuditBillActivity.this, "系统提示", "运维审核操作成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set when the success dialog is dismissed, so a later
                                // returnDetail does not reopen the details screen.
                                Contans.returnOK = true;
                                MaiAuditBillActivity.this.finish();

                            }
                        });

            } else {
                Contans.returnOK = false;
                // The optional server "message" is appended to the failure text to show why the
                // audit failed.
                String message = (String) resultResponse.getHashMap().get("message");
                // A null or empty message becomes "", so the warning never ends with the text
                // "null".
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(MaiAuditBillActivity.this, "系统提示", "运维审核操作失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            String loginName = Session.currUserVO.loginName;
            // The operation name selects the server action; the common parser's result is what
            // showView reads for "status" and "message".
            BaseWsResponse response = new WsCaller<>(templateData, loginName,
                    new CommonWsResponseParser()).invoke("bureaudata_maiAuditBill");
            return response;
        }

    }

}
