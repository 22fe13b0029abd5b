/*
 * Shows a return-bill form for one open bill. The reason names and ids arrive in the launching
 * intent's bundle "b", the user adds a remark, and after validation and a confirmation dialog an
 * inner task calls the statecos_open_backbill web service. On success the task registers the
 * action, shows a message and finishes with result code 444; on failure it shows the server
 * message or a default. onCreate must fill the fields before initViews reads them.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class BackBillActivity extends BaseActivity implements OnClickListener {
    private StateOpenBillVO billVO;
    private EditText remark;
    private TextView bigReason;
    private String bigReasonName = "";
    private TextView smallReason;
    private String smallReasonId = "";
    private String smallReasonName = "";
    private String returnReasonConfigId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_statecos_open_backbill);
        setModuleTitle(R.string.bill_backBill, false);
        // Every value comes from the bundle extra "b". Without that bundle, getBundleExtra returns
        // null and onCreate throws. A missing key just leaves the field null, and for the two
        // names the emptiness check in onClick later catches that.
        billVO = (StateOpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        bigReasonName = (String) getIntent().getBundleExtra("b").getSerializable("returnReasonName");
        smallReasonName = (String) getIntent().getBundleExtra("b").getSerializable("subReturnReasonName");
        smallReasonId = (String) getIntent().getBundleExtra("b").getSerializable("subReturnReasonId");
        returnReasonConfigId = (String) getIntent().getBundleExtra("b").getSerializable("returnReasonConfigId");

        initViews();
    }

    private void initViews() {
        remark = (EditText) findViewById(R.id.bill_statecos_open_back_procDesc);
        bigReason = (TextView) findViewById(R.id.bill_statecos_open_back_backText);
        smallReason = (TextView) findViewById(R.id.bill_statecos_open_back_smallReason);
        bigReason.setText(bigReasonName);
        smallReason.setText(smallReasonName);
        Button up = (Button) findViewById(R.id.bill_statecos_open_back_up);
        up.setOnClickListener(this);
        Button btnRemark = (Button) findViewById(R.id.bill_statecos_open_back_define);
        btnRemark.setOnClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.bill_statecos_open_back_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button leaves without calling setResult.
            case R.id.bill_statecos_open_back_up:
                finish();
                break;
            case R.id.bill_statecos_open_back_define:
                try {
                    // Only the two names are checked; the ids and the remark may be empty and are
                    // still sent.
                    if (TextUtils.isEmpty(bigReasonName) || TextUtils.isEmpty(smallReasonName)) {
                        DialogUtil.displayWarning(this, "系统提示", "退单原因大小类不能为空！", false, null);
                    } else {
                        TemplateData templateData = new TemplateData();
                        templateData.putString("USERID", Session.currUserVO.userId);
                        templateData.putString("MAINSN", billVO.getMainsn());
                        templateData.putString("RETURNREASONCONFIGID", returnReasonConfigId);
                        templateData.putString("BACKCODE", smallReasonId);
                        // The remark is captured when the submit button is pressed, before
                        // confirmation, and an empty remark is allowed.
                        templateData.putString("REMARK", remark.getText().toString());
                        DialogUtil
                                .displayWarning(this, "系统提示", "您正在做退单操作，是否确定？", true, new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        // The request is sent only from the confirmation button;
                                        // the negative button's handler is empty.
                                        new BillAsyncTask(templateData, BackBillActivity.this).execute();
                                    }
                                })
                                .setNegativeButton("取消", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                });
                    }
                } catch (Exception e) {
                    // Any exception while building the request, such as a missing session user or
                    // bill, is only printed; the user gets no message and stays on the screen.
                    e.printStackTrace();
                }
                break;
            case R.id.bill_statecos_open_back_cancel:
                // Cancel returns 444 with the launching intent, the same pair the success dialog
                // sends.
                setResult(444, getIntent());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Non-static so it can read billVO and finish the enclosing activity. service fetches the
     * response and showView interprets it.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // "0" is the only success status; a null or any other status takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Registers the return action for this bill and region without waiting on it,
                // before the success dialog appears.
                new CommonActionRegisterAsyTask().execute(billVO.getMainsn(), "BACKNOBUILDBILL",
                        "IDM_PDA_ANDROID_STATECOSBILL", billVO.getRegionId());
                DialogUtil.displayWarning(BackBillActivity.this, "系统提示", "退单操作成功！", false, new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        setResult(444, getIntent());
                        finish();
                    }
                });
            } else {
                String eMsg = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(eMsg)) {
                    eMsg = "退单操作失败！";
                }
                DialogUtil.displayWarning(BackBillActivity.this, "系统提示", eMsg, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The execute params are ignored. The request is the TemplateData captured at
            // confirmation, sent with the session user id.
            BaseWsResponse responseTemp = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("statecos_open_backbill");
            return responseTemp;
        }
    }
}
