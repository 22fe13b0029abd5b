/*
 * Lets the user enter a note and confirm an approval for the bill passed in, sending it to the
 * importent_approvalBill web service. onCreate takes the bill and the isDetail flag from the
 * launching intent; the confirm button packs the user, bill and note into a TemplateData for
 * BillAsyncTask, whose showView reports the outcome. The static Contans.returnOK flag is shared by
 * both bill screens: success sets it true, failure sets it false, and cancel or back reopen the
 * bill's detail screen only when isDetail is set and returnOK is false.
 */
package com.dradatro.bill.opeandpro.importent.activity;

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

/**
 * 重大事件处理单批复界面
 */
public class ImportenAuditBillActivity extends BaseActivity implements View.OnClickListener {
    private OpeandProVO billVO;
    private EditText advice;

    private String advicesString;
    private boolean isDetail;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_importent_audit);
        setModuleTitle(R.string.bill_revertBill, false);
        // Requires a bundle under "b" holding "billVO" and "isDetail"; the cast unboxes isDetail,
        // so a missing value throws here.
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        ((TextView) findViewById(R.id.sys$tv_title)).setText("确认批复");
        advice = (EditText) findViewById(R.id.bill_advice);
        Button defineBtn = (Button) findViewById(R.id.bill_define);
        Button canceBtn = (Button) findViewById(R.id.bill_cancel);

        canceBtn.setOnClickListener(this);
        defineBtn.setOnClickListener(this);
        returnBtn.setOnClickListener(this);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_define:
                // Read once per press; an empty note is sent as an empty ProcDesc, with no check.
                advicesString = advice.getText().toString();

                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());//工单号
                    templateData.putString("ProcDesc", advicesString);//说明
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    // execute starts the task; the outcome is handled later in showView, not here.
                    new BillAsyncTask(templateData, this).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.bill_cancel:
                // Cancel and back behave the same: when opened from the detail screen,
                // returnDetail may relaunch it before this screen closes.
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
        }
    }

    private void returnDetail() {
        // Relaunches the detail screen with the same bill under "billBundle" only while
        // Contans.returnOK is false; after a successful approval it is true and this screen simply
        // closes.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);

            intent.setClass(this, OpeandProDetails.class);

            startActivity(intent);
            finish();
        }


    }

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        public void showView(BaseWsResponse response) {
            // Status "0" is the only success value; any other status, including a missing one,
            // takes the failure branch.
            if ("0".equals(response.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ImportenAuditBillActivity.this, "系统提示", "批复确认操作成功！", false,
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                // Set only when the user dismisses the success dialog, so the
                                // screen stays open until then.
                                Contans.returnOK = true;
                                finish();

                            }
                        });
            } else {
                Contans.returnOK = false;
                String message = (String) response.getHashMap().get("message");
                // An empty or missing server message becomes "" so the failure text never ends in
                // "null".
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(ImportenAuditBillActivity.this, "系统提示", "批复确认操作失败！" + message, false, null);
            }
        }

        protected BaseWsResponse service(String... strings) {
            WsCaller<CommonWsResponseParser> service = new WsCaller<CommonWsResponseParser>(this.templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());
            // Sends the prepared template to the importent_approvalBill operation under the
            // current login name and parses the reply with CommonWsResponseParser.
            BaseWsResponse response = service.invoke("importent_approvalBill");
            return response;
        }
    }

}
