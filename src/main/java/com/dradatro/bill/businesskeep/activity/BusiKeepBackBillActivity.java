/*
 * Lets the user return (退单) a business-keep bill with a written reason. onCreate takes the bill
 * from the intent's "bundle" extra and wires the confirm, cancel and return buttons. Confirm
 * checks that the reason is non-empty, then runs BusiKeepBackBillAsyTask. Its service sends the
 * bill numbers, operator, IP and remark to the "busiKeep_backBill" call, and its showView acts on
 * the returned status. On status "0" a RECEDEBILL action is registered and a success dialog is
 * shown; dismissing that dialog returns RESULT_OK to the caller. On any other status the server
 * message is shown instead.
 */
package com.dradatro.bill.businesskeep.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dradatro.utils.NativeNetMap;

public class BusiKeepBackBillActivity extends BaseActivity implements View.OnClickListener {

    private BusiKeepBillVO billVO;
    /**
     * Holds the return reason. It is read on confirm for validation and again when the request is
     * built.
     */
    private EditText remarkET; // 批注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bill_busikeep_backbill);
        this.setModuleTitle(R.string.bill_backBill, false);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        billVO = (BusiKeepBillVO) bundle.getSerializable("billVO");
        remarkET = (EditText) findViewById(R.id.bill_busikeep_backbill_remark);
        Button define = (Button) findViewById(R.id.bill_busikeep_backbill_define);
        define.setOnClickListener(this);
        Button cancel = (Button) findViewById(R.id.bill_busikeep_backbill_cancel);
        cancel.setOnClickListener(this);
        Button imageButton = (Button) findViewById(R.id.sys$btn_return);
        imageButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_busikeep_backbill_define:
                // TextUtils.isEmpty checks only for null or zero length, so a reason made of
                // spaces alone passes the check.
                String remark = remarkET.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(BusiKeepBackBillActivity.this, "系统提示", "请填写退单原因！", false, null);
                    // The break stops the request from being sent while the reason is empty, and
                    // the screen stays open.
                    break;
                }
                new BusiKeepBackBillAsyTask(BusiKeepBackBillActivity.this).execute();
                break;
            case R.id.bill_busikeep_backbill_cancel:
                BusiKeepBackBillActivity.this.finish();
                break;
            case R.id.sys$btn_return:
                BusiKeepBackBillActivity.this.finish();
                break;
        }
    }

    private class BusiKeepBackBillAsyTask extends CommonBaseAsyTask {

        public BusiKeepBackBillAsyTask(Activity context) {
            activity = context;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The status is compared as the string "0". A missing status or any other value takes
            // the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Records the return as a RECEDEBILL action against the bill's main number, under
                // the business-keep menu code, with an empty final argument.
                new CommonActionRegisterAsyTask().execute(new String[] {billVO.getMainSn(), "RECEDEBILL",
                        "IDM_PDA_ANDROID_BILL_BUSIKEEP", ""});
                DialogUtil.displayWarning(BusiKeepBackBillActivity.this, "系统提示", "退单成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The result is set only when the success dialog is dismissed. The
                        // original intent is passed back, so the caller gets the same extras it
                        // sent.
                        BusiKeepBackBillActivity.this.setResult(RESULT_OK, getIntent());
                        BusiKeepBackBillActivity.this.finish();
                    }
                });
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    // A fallback text is used when the server sends no message, so the dialog is
                    // never blank.
                    message = "退单失败！";
                }
                DialogUtil.displayWarning(BusiKeepBackBillActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // With no bill, MainSn and DispatchSn are left out of the request, but it is still
            // sent.
            if (billVO != null) {
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("DispatchSn", billVO.getDispatchSn());
            }
            templateData.putString("Operator", Session.currUserVO.userId);
            templateData.putString("IpAddress", NativeNetMap.getPsdnIp());
            // The remark is read again from the field at this point, so the request carries
            // whatever text the field holds when it is built.
            templateData.putString("Remark", remarkET.getText().toString());

            WsCaller<TemplateData> caller =
                    new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("busiKeep_backBill");
            return response;
        }
    }
}
