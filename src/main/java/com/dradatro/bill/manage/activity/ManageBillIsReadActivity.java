/*
 * Lets the user enter a remark for a to-do bill and report it as read. The bill comes from the
 * starting intent; confirm checks that the remark is not empty, then runs ManageBillIsReadAsyTask,
 * whose service sends the bill, task, specialty, user and remark through the manage_isRead call
 * and whose showView reports the outcome. Only after the success dialog is dismissed does the
 * activity return RESULT_OK and close.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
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
 * <strong>Title : ManageBillIsReadActivity.java<br>
 * </strong> <strong>Description : 待办查阅<br>
 * </strong>
 */

public class ManageBillIsReadActivity extends BaseActivity implements View.OnClickListener {

    private ManageBillVO billVO;
    private EditText remarkET;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_manage_isread);
        setModuleTitle(R.string.bill_isRead, false);
        // The caller must pass a Bundle under "bundle" holding the serializable bill under
        // "billVO"; without that bundle this line throws a NullPointerException.
        billVO = (ManageBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
        remarkET = (EditText) findViewById(R.id.bill_manage_isread_text);
        Button define = (Button) findViewById(R.id.bill_manage_isread_define);
        define.setOnClickListener(this);
        Button cancel = (Button) findViewById(R.id.bill_manage_isread_cancel);
        cancel.setOnClickListener(this);
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: {
                finish();
            }
                break;
            case R.id.bill_manage_isread_define: {
                String remark = remarkET.getText().toString();
                // An empty remark stops here with a warning and no request is sent.
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(this, "系统提示", "请填入“内容”！", false, null);
                } else {
                    new ManageBillIsReadAsyTask(this).execute();
                }
            }
                break;
            case R.id.bill_manage_isread_cancel: {
                finish();
            }
                break;
            default:
                break;
        }
    }

    private class ManageBillIsReadAsyTask extends CommonBaseAsyTask {

        public ManageBillIsReadAsyTask(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // With no bill the request still goes out, only without bill, task and specialty ids.
            if(billVO!=null){
                templateData.putString("billId", billVO.getBillId());
                templateData.putString("taskId", billVO.getTaskId());
                templateData.putString("specialty",billVO.getSpecialtyId());
            }
            templateData.putString("dealoperId", Session.currUserVO.userId);
            // The remark is read again from the field when the request is built, not taken from
            // the value checked in onClick.
            templateData.putString("remark", remarkET.getText().toString());

            BaseWsResponse response = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
                .invoke("manage_isRead");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The server message is read before the status check so it is shown for both outcomes,
            // with default text only when it is empty.
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if(TextUtils.isEmpty(message)){
                    message="查阅成功！";
                }
                DialogUtil.displayWarning(ManageBillIsReadActivity.this, "系统提示", message, false, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Runs inside the dialog's click listener, so the result is returned and
                        // the page closed only once the user acknowledges success; on failure the
                        // page stays open for another try.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });
            } else {
                if(TextUtils.isEmpty(message)){
                    message="查阅失败！";
                }
                DialogUtil.displayWarning(ManageBillIsReadActivity.this, "系统提示", message, false, null);
            }
        }
    }
}
