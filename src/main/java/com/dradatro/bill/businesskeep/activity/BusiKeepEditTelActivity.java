/*
 * Lets a user change the contact phone number on a business-keep bill passed in through the
 * intent. onCreate reads the BusiKeepBillVO and routes the confirm, cancel and back buttons to
 * onClick; confirm accepts the number only when CommonUtils.isPhoneNum does and then runs
 * BusiKeepEditTelAsyTask. Its service sends the bill serials, operator, IP address, new number and
 * remark to "busiKeep_editTel", and showView on status "0" registers an EDITPHONE action and
 * closes the screen after the notice, otherwise showing the server's message or a default text.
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
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.NativeNetMap;

/**
 * 修改联系电话
 */
public class BusiKeepEditTelActivity extends BaseActivity implements OnClickListener {

    private EditText telET;
    private EditText remarkET;

    /**
     * Bill being edited, taken from the "billVO" entry of the intent's "bundle" extra; only its
     * main and dispatch serials are used.
     */
    private BusiKeepBillVO billVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_busikeep_edittel);
        setModuleTitle(R.string.bill_editTel, false);
        Intent it = getIntent();
        Bundle bundle = it.getBundleExtra("bundle");
        billVO = (BusiKeepBillVO) bundle.getSerializable("billVO");

        telET = (EditText) findViewById(R.id.bill_busikeep_editTel_contactorPhone);

        remarkET = (EditText) findViewById(R.id.bill_busikeep_editTel_remark);

        Button editTel_btn = (Button) findViewById(R.id.bill_busikeep_editTel_define);
        editTel_btn.setOnClickListener(this);
        Button editTel_cancel_btn = (Button) findViewById(R.id.bill_busikeep_editTel_cancel);
        editTel_cancel_btn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                // 返回按钮
                finish();
                break;
            case R.id.bill_busikeep_editTel_cancel:
                finish();
                break;
            case R.id.bill_busikeep_editTel_define:
                /**
                 * 点击确定
                 */
                String tel = telET.getText().toString();
                // The number's format rule lives in CommonUtils.isPhoneNum; the remark is optional
                // and not checked.
                if(!CommonUtils.isPhoneNum(tel)){
                    DialogUtil.displayWarning(BusiKeepEditTelActivity.this, "系统提示", "请填写正确的电话号码！",
                            false, null);
                    return;
                }

                // The task reads telET again when it builds the request, so the text sent is the
                // field's content at that moment.
                new BusiKeepEditTelAsyTask(this).execute();
                break;
        }
    }

    private class BusiKeepEditTelAsyTask extends CommonBaseAsyTask {

        public BusiKeepEditTelAsyTask(Activity act) {
            this.activity = act;
        }

        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse response) {
            // Only the exact string "0" is success; a missing or different status takes the error
            // branch.
            if ("0".equals(response.getHashMap().get("status"))) {
                // EDITPHONE is recorded against the main serial; the screen closes only after the
                // notice's button is tapped, and no result code is set.
                new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainSn(),
                             "EDITPHONE", "IDM_PDA_ANDROID_BILL_BUSIKEEP", ""});
                DialogUtil.displayWarning(BusiKeepEditTelActivity.this, "系统提示", "号码修改成功！", false,
                        new OnClickListener() {

                            public void onClick(View v) {
                                BusiKeepEditTelActivity.this.finish();
                            }
                        });
            } else {
                String errorMsg = (String) response.getHashMap().get("message");
                // A null or empty server message falls back to the fixed failure text, and the
                // screen stays open for another try.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "号码修改失败！";
                }
                DialogUtil.displayWarning(BusiKeepEditTelActivity.this, "系统提示", errorMsg, false, null);
            }
        }

        protected BaseWsResponse service(String... params) {

            TemplateData templateData = new TemplateData();
            // Without a bill, the serial keys are left out of the request.
            if (billVO != null) {
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("DispatchSn", billVO.getDispatchSn());
            }

            templateData.putString("Operator", Session.currUserVO.userId);
            templateData.putString("IpAddress", NativeNetMap.getPsdnIp());
            templateData.putString("Tel", telET.getText().toString());
            templateData.putString("Remark", remarkET.getText().toString());

            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.userId, new CommonWsResponseParser());

            // The "busiKeep_editTel" call is made with the current user id given to WsCaller and
            // its response parsed by CommonWsResponseParser.
            BaseWsResponse response = wsCaller.invoke("busiKeep_editTel");

            return response;
        }
    }
}
