/*
 * Shows the return-reason details passed in by the caller and, after the user confirms, submits a
 * return of the bill to the "open_backbill" web service. onCreate copies the reason ids and names
 * out of the BackBillInfoVO into fields. onClick checks them, packs them with bill and user data
 * into a TemplateData, and hands it to BillAsyncTask, whose showView reports the outcome. On
 * success, or when the cancel button is pressed, the activity returns result code 444 with its
 * launching intent before finishing.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class BackBillActivity extends BaseActivity implements View.OnClickListener {
    private EditText remark;
    private TextView bigReason;
    private TextView smallReason;
    private TextView backDesc;

    private BackBillInfoVO backBillInfoVO;
    private OpenBillVO billVO;

    // 大类原因id
    private String bigReasonId = "";
    // 大类原因名称
    private String bigReasonName = "";
    // 小类原因id
    private String smallReasonId = "";
    // 小类原因名称
    private String smallReasonName = "";
    // 退单原因配置id
    private String returnReasonConfigId = "";

    private String resource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_new_backbill);

        // The caller must put a bundle under key "b"; the billVO taken from it supplies the main
        // serial and region id used later.
        billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        backBillInfoVO = (BackBillInfoVO) getIntent().getBundleExtra("b").getSerializable("backBillInfoVO");
        resource = getIntent().getBundleExtra("b").getString("resource");
        //判断退单原因大小类是不是为空
        if(backBillInfoVO!=null){
            // The reason fields start as empty strings and are only overwritten here, so the check
            // in onClick sees what the VO supplied; a VO with a null or empty name still fails
            // that check.
            returnReasonConfigId = backBillInfoVO.getReturnReasonConfigId();
            bigReasonId = backBillInfoVO.getReturnReasonId();
            bigReasonName = backBillInfoVO.getReturnReasonName();
            smallReasonId = backBillInfoVO.getSubReturnReasonId();
            smallReasonName = backBillInfoVO.getSubReturnReasonName();
            initViews();
        }else{
            // Without the VO, initViews is never called and no button gets a listener, so this
            // dialog's listener, which closes the activity, is the only way out.
            DialogUtil.displayWarning(BackBillActivity.this, "系统提示", "退单原因大小类不能为空！",
                    false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BackBillActivity.this.finish();
                        }
                    });
        }

    }

    private void initViews() {
        remark = (EditText) findViewById(R.id.bill_open_back_procDesc);
        bigReason = (TextView) findViewById(R.id.bill_open_back_backText);
        smallReason = (TextView) findViewById(R.id.bill_open_back_smallReason);
        backDesc = (TextView) findViewById(R.id.bill_open_back_rebackDesc);

        // Both the read-only description and the editable remark start from the scene description;
        // on submit the former is sent as SCENEDESC and the user's possibly edited remark as
        // REMARK.
        bigReason.setText(backBillInfoVO.getReturnReasonName());
        smallReason.setText(backBillInfoVO.getSubReturnReasonName());
        backDesc.setText(backBillInfoVO.getSceneDesc());
        remark.setText(backBillInfoVO.getSceneDesc());

        // The up button just finishes with no result set, unlike cancel and a successful return,
        // which both report 444.
        Button backTwo = (Button) findViewById(R.id.bill_open_back_up);
        backTwo.setOnClickListener(this);
        Button define = (Button) findViewById(R.id.bill_open_back_define);
        Button cancel = (Button) findViewById(R.id.bill_open_back_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_open_back_up:
                finish();
                break;
            case R.id.bill_open_back_define:
                try {
                    // 退单原因大小类为空
                    if (TextUtils.isEmpty(this.bigReasonId)
                            || TextUtils.isEmpty(this.bigReasonName)
                            || TextUtils.isEmpty(this.smallReasonId)
                            || TextUtils.isEmpty(this.smallReasonName)) {
                        // The break here leaves the switch, not just the if, so nothing is sent.
                        DialogUtil.displayWarning(BackBillActivity.this,
                                "系统提示", "退单原因大小类不能为空！", false, null);
                        break;
                    }
                    // Values are copied into the template now; the confirmation listener below
                    // only launches the task with this snapshot, so edits made while the dialog is
                    // open are not sent.
                    final TemplateData templateData = new TemplateData();
                    templateData.putString("USERID", Session.currUserVO.userId);
                    templateData.putString("MAINSN", billVO.getMainsn());
                    templateData.putString("RETURNREASONCONFIGID", returnReasonConfigId);
                    templateData.putString("RETURNREASONID", bigReasonId);
                    templateData.putString("RETURNREASONNAME", bigReasonName);
                    templateData.putString("SUBRETURNREASONID", smallReasonId);
                    templateData.putString("SUBRETURNREASONNAME", smallReasonName);
                    templateData.putString("SCENEDESC", backDesc.getText().toString());
                    templateData.putString("REMARK", remark.getText().toString());
                    DialogUtil.displayWarning(BackBillActivity.this,
                            "系统提示", "您正在做退单操作，是否确定？", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BillAsyncTask at = new BillAsyncTask(
                                            templateData, BackBillActivity.this);
                                    at.execute();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        // Empty body: choosing the negative button starts no request.
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } catch (Exception e) {
                    // Any exception while building the request, such as a missing billVO, is
                    // printed and the user stays on this screen without a message.
                    e.printStackTrace();
                }
                break;
            // Cancel returns result code 444 with the original intent, the same code and intent
            // used after a successful return, so the two cannot be told apart by result code
            // alone.
            case R.id.bill_open_back_cancel:
                // 传递数值
                setResult(444, getIntent());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the request built in onClick; service sends it to "open_backbill" under the current
     * user's id and showView interprets the parsed response.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of exactly "0" in the response map counts as success; a missing status
            // or any other value takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Logs the action against the bill's main serial with code BACKNOBUILDBILL and the
                // region id; its outcome is not checked before the success dialog is shown.
                new CommonActionRegisterAsyTask().execute(
                        billVO.getMainsn(), "BACKNOBUILDBILL",
                        "IDM_PDA_ANDROID_BILL_OPEN", billVO.getRegionId());
                DialogUtil.displayWarning(BackBillActivity.this, "系统提示",
                        "退单操作成功！", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 传递数值
                                BackBillActivity.this.setResult(444, BackBillActivity.this.getIntent());
                                BackBillActivity.this.finish();
                            }
                        });
            } else {
                DialogUtil.displayWarning(BackBillActivity.this, "系统提示", "退单操作失败！",
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // CommonWsResponseParser turns the reply into the map that showView reads for its
            // status check.
            BaseWsResponse baseWsResponse = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("open_backbill");
            return baseWsResponse;
        }
    }
}
