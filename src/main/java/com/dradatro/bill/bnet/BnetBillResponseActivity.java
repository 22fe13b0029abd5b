/*
 * Lets the user type a response description for a bill and submit it. A confirm click with
 * non-empty text builds TemplateData holding LOGINNAME, MAINSN (empty when no bill is present) and
 * PROCDESC, then runs BillBneResponseAsyncTask, which invokes "bnetBill_response". On status "0",
 * a "RESPONSE" action is registered and a success dialog closes the screen when dismissed. Cancel
 * and return simply finish.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class BnetBillResponseActivity extends BaseActivity implements View.OnClickListener {

    private EditText editText;
    private BnetBillVO bnetBillVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

        setContentView(R.layout.bill_bnet_billresponse);
        setModuleTitle(R.string.bill_response, false);
        Bundle bundle = getIntent().getBundleExtra("billBundle");
        // The caller must supply a "billBundle" extra containing a serializable "bnetBillVO".
        bnetBillVO = (BnetBillVO) bundle.getSerializable("bnetBillVO");

        initResponseView();
    }

    private void initResponseView() {
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        editText = (EditText) findViewById(R.id.bill$bnetBill_response_et_controlInfo);
        Button confirm = (Button) findViewById(R.id.bill_bnetBill_response_define);
        Button cancel = (Button) findViewById(R.id.bill_bnetBill_response_cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_bnetBill_response_define:

            try {

                String responseRemark = editText.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so a description made
                // of spaces is still sent.
                if (TextUtils.isEmpty(responseRemark)) {
                    DialogUtil.displayWarning(this, "系统提示", "响应描述不能为空！", false, null);
                    // Leaves the switch without starting a task, and the screen stays open for the
                    // user to type a description.
                    break;
                } else {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LOGINNAME", Session.currUserVO.loginName);
                    if (bnetBillVO != null) {
                        templateData.putString("MAINSN", bnetBillVO.getMainSn());
                    } else {
                        templateData.putString("MAINSN", "");
                    }
                    templateData.putString("PROCDESC", responseRemark);

                    // Each confirm click builds fresh TemplateData and starts a new request with
                    // it.
                    new BillBneResponseAsyncTask(templateData, this).execute();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_bnetBill_response_cancel:
            finish();
            break;
        case R.id.sys$btn_return:
            finish();
            break;
        default:

            break;
        }
    }

    private class BillBneResponseAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillBneResponseAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" counts as success. Any other status shows a failure warning and keeps the
            // screen open so the user can try again.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Records the "RESPONSE" action for this bill's main sn and region under the
                // "IDM_PDA_ANDROID_BNETBILL" module name.
                new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "RESPONSE",
                        "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());
                // The activity closes only from the dialog's button, after the user has seen the
                // result.
                DialogUtil.displayWarning(BnetBillResponseActivity.this, "系统提示", "响应成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BnetBillResponseActivity.this.finish();
                            }
                });
            } else {
                DialogUtil.displayWarning(BnetBillResponseActivity.this, "系统提示", "响应失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The reply is parsed by CommonWsResponseParser under the current session user's id,
            // and its "status" entry decides which branch showView takes.
            WsCaller<?> wsCall = new WsCaller<>(templateData,
                    Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse response = wsCall.invoke("bnetBill_response");
            return response;
        }
    }

}
