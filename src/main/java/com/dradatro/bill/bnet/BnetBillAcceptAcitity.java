/*
 * Screen for accepting a bill. It reads a BnetBillVO from the "billBundle" extra of the starting
 * intent and requires the user to enter a remark. It then sends the user id, the remark and the
 * bill's main and dispatch serials to the "bnetBill_accept" web service on a background task. The
 * nested task makes the call in service() and reports the result in showView(), and the screen
 * closes only after the success dialog is dismissed. The back and cancel buttons finish the screen
 * without calling the service.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 *
 *
 * 类说明 : 接单
 */
public class BnetBillAcceptAcitity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent; if the "billBundle" extra or its "bnetBillVO" entry is
     * absent, onCreate throws a NullPointerException, at the latest when toString is called.
     */
    private BnetBillVO bnetBillVO;
    private EditText editText;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        this.setContentView(R.layout.bill_bnet_billaccept);
        setModuleTitle(R.string.bill_acceptBill, false);
        bnetBillVO = (BnetBillVO) getIntent().getBundleExtra("billBundle").getSerializable("bnetBillVO");
        initAcceptView();
        System.out.println(bnetBillVO.toString());
    }

    private void initAcceptView() {
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        // Remark field read by onClick when the confirm button is pressed.
        editText = (EditText) findViewById(R.id.bill$bnetBill_accept_et_controlInfo);
        Button confirmBtn = (Button) findViewById(R.id.bill_bnetBill_accept_define);
        confirmBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_bnetBill_accept_cancel);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_bnetBill_accept_define:
                // The remark is mandatory here: empty text only shows a warning and no request is
                // sent.
                String acceptRemark = editText.getText().toString();
                if (TextUtils.isEmpty(acceptRemark)) {
                    DialogUtil.displayWarning(this, "系统提示", "接单备注不能为空！", false, null);
                } else {
                    try {
                        // The request keys USERID, REMARK, MAINSN and DISPSN are the names the web
                        // service reads, so renaming them changes what the service receives.
                        TemplateData templateData = new TemplateData();
                        templateData.putString("USERID", Session.currUserVO.userId);
                        templateData.putString("REMARK", acceptRemark);
                        templateData.putString("MAINSN", bnetBillVO.getMainSn());
                        templateData.putString("DISPSN", bnetBillVO.getDispSn());
                        // execute() only starts the background call, so exceptions raised during
                        // the web request are not caught by this try block.
                        new BillBnetAcceptAsyncTask(templateData, this).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Cancel and the return button both close the screen without calling the service.
            case R.id.bill_bnetBill_accept_cancel: {
                finish();
            }
            break;
            case R.id.sys$btn_return:
                finish();
            break;
            default:
                break;
        }
    }

    /**
     * Holds the request built in onClick; the activity field it sets is inherited from
     * CommonBaseAsyTask.
     */
    private class BillBnetAcceptAsyncTask extends CommonBaseAsyTask {
        TemplateData templateData = null;

        public BillBnetAcceptAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of exactly "0" means success; any other value, or a missing status (null),
            // shows the failure message.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BnetBillAcceptAcitity.this, "系统提示", "接单成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // finish() runs only when the success dialog is clicked, so the screen
                        // stays open until the user confirms.
                        finish();
                    }
                });

            } else {
                DialogUtil.displayWarning(BnetBillAcceptAcitity.this, "系统提示", "接单失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The params passed to service() are ignored, since execute() supplies none and all
            // input comes from templateData.
            BaseWsResponse response = new WsCaller<Object>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("bnetBill_accept");
            return response;
        }
    }

}
