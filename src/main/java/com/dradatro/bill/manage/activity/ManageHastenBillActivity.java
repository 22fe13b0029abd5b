/*
 * Sends a hasten message for a management work order to the web service "manage_hastenBill".
 * onCreate reads the order from the intent's "bundle" extra and wires the confirm, cancel and back
 * buttons. Confirm refuses empty text and then starts ManageBillHastenAsyncTask. Its service
 * builds the request from the order ids, the typed text and the session user, and its showView
 * either registers a HASTEN action and closes the screen, or shows the failure message.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 【管理工单】催单界面
 *
 */
public class ManageHastenBillActivity extends BaseActivity implements OnClickListener {

    /**
     * Order supplied under "billVO" in the "bundle" extra; its ids go into the request and its
     * serial number into the action record.
     */
    private ManageBillVO billVO;
    private EditText hastenTextET;
    private Button define;
    private Button cancel;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_hasten);
        setModuleTitle(R.string.bill_hasten, false);
        billVO = (ManageBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
        hastenTextET = (EditText) findViewById(R.id.bill_manage_hastenText);
        define = (Button) findViewById(R.id.bill_manage_hasten_define);
        define.setOnClickListener(this);
        cancel = (Button) findViewById(R.id.bill_manage_hasten_cancel);
        cancel.setOnClickListener(this);
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: // 返回
                finish();
                break;
            case R.id.bill_manage_hasten_define: // 确定
                String hastenText = hastenTextET.getText().toString();
                // TextUtils.isEmpty rejects only a zero-length string, so text made only of spaces
                // is accepted; on rejection the warning is shown and no request starts.
                if (TextUtils.isEmpty(hastenText)) {
                    DialogUtil.displayWarning(this, "系统提示", "请填写“催修内容”！", false, null);
                    return;
                }
                // No parameters are passed, because service reads the text again from
                // hastenTextET.
                new ManageBillHastenAsyncTask(this).execute();
                break;
            case R.id.bill_manage_hasten_cancel: // 取消
                finish();
                break;
        }
    }

    private class ManageBillHastenAsyncTask extends CommonBaseAsyTask {
        public ManageBillHastenAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // With no order, MAINSN and DISPATCHSN are sent empty.
            if (billVO != null) {
                templateData.putString("MAINSN", billVO.getBillId());
                templateData.putString("DISPATCHSN", billVO.getTaskId());
            } else {
                templateData.putString("MAINSN", "");
                templateData.putString("DISPATCHSN", "");
            }
            templateData.putString("REMARK", hastenTextET.getText().toString());
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            templateData.putString("IPADDRESS", "");

            BaseWsResponse baseWsResponse = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("manage_hastenBill");
            return baseWsResponse;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" marks success; the HASTEN code and module code
            // "IDM_PDA_ANDROID_MANAGEBILL" are recorded against the bill serial number, and the
            // dialog's button closes this screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                new CommonActionRegisterAsyTask().execute(billVO.getBillSn(), "HASTEN",
                        "IDM_PDA_ANDROID_MANAGEBILL", "");
                DialogUtil.displayWarning(ManageHastenBillActivity.this, "系统提示", "催单成功！", false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ManageHastenBillActivity.this.finish();
                    }
                });
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                // An empty or missing server message falls back to a fixed failure text, whereas
                // the evaluate screen appends whatever message came back.
                if (TextUtils.isEmpty(message)) {
                    message = "催单失败!";
                }
                DialogUtil.displayWarning(ManageHastenBillActivity.this, "系统提示", message, false, null);
            }
        }
    }

}
