/*
 * Records a yes/no answer with a remark for a cutover bill and submits it to the
 * "cutoffBill_handle" web service. The confirm button maps the checked radio button to "agree" or
 * "reject" and starts a task. The task's service method sends that opinion, the bill's ids, the
 * session user's ids and the remark, with TO_STATUS always empty. Neither answer asks for
 * confirmation or requires the remark. On status "0" the activity returns RESULT_OK and closes
 * once the success message is dismissed; on failure it stays open.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**     外协信息填写
 *
 */
public class CutoffBillCooperateActivity extends BaseActivity implements OnClickListener{

    /**
     * Null when the bundle lacks a "cutoffBillVO" entry; the service method then sends the request
     * without the three bill fields.
     */
    private CutoffBillVO cutoffBillVO;
    private RadioButton radioBtnYes;
    private RadioButton radioBtnNo;
    private EditText suggestionET;
    /**
     * The default matches the yes button checked in onCreate; each confirm tap reassigns it from
     * the radio state.
     */
    private String opinion = "agree";

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_cutoff_cooperate);
        setModuleTitle("信息协同", false);

        cutoffBillVO = (CutoffBillVO) getIntent().getBundleExtra("bundle").getSerializable("cutoffBillVO");

        radioBtnYes = (RadioButton) findViewById(R.id.bill_cutoff_notice_yes);
        radioBtnYes.setOnClickListener(this);
        // Yes starts checked, so confirming without touching the radios sends "agree".
        radioBtnYes.setChecked(true);
        radioBtnNo = (RadioButton) findViewById(R.id.bill_cutoff_notice_no);
        radioBtnNo.setOnClickListener(this);

        suggestionET = (EditText) findViewById(R.id.bill_cutoff_notice_suggestion);
        Button defineBtn = (Button) findViewById(R.id.bill_cutoff_notice_define);
        defineBtn.setOnClickListener(this);

        Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_notice_cancel);
        cancelBtn.setOnClickListener(this);

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_cutoff_notice_define:
                // If neither button is checked, the previous opinion stays and is still submitted.
                if (radioBtnYes.isChecked()) {
                    opinion = "agree";
                }else if (radioBtnNo.isChecked()) {
                    opinion = "reject";
                }
                // Submits at once: there is no question dialog and no remark check on either
                // answer.
                new CutoffBillCooperateAsyTask(this).execute();
                break;
            case R.id.bill_cutoff_notice_cancel:
                finish();
                break;
            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The outer activity's fields feed service, and showView turns the parsed status and message
     * into a dialog.
     */
    private class CutoffBillCooperateAsyTask extends CommonBaseAsyTask {

        public CutoffBillCooperateAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = (String) resultResponse.getHashMap().get("message");
            // Only status "0" is success. When the server sends no message, a fixed success or
            // failure text is shown instead.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if (TextUtils.isEmpty(message)) {
                    message = "操作成功！";
                }
                DialogUtil.displayWarning(CutoffBillCooperateActivity.this, "系统提示", message, false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the launching intent with RESULT_OK. The caller can tell a
                        // completed submission from cancel or back, which finish without setting a
                        // result.
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    }
                });
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "操作失败！";
                }
                DialogUtil.displayWarning(CutoffBillCooperateActivity.this, "系统提示", message, false, null);
            }
        }


        @Override
        protected BaseWsResponse service(String... params) {
            final TemplateData templateData = new TemplateData();
            // Without a bill the request still goes out, but it lacks CUTOVERID, BILLSTATUS and
            // TASKID.
            if (cutoffBillVO != null) {
                templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
                templateData.putString("BILLSTATUS", cutoffBillVO.getBillStatus());
                templateData.putString("TASKID", cutoffBillVO.getTaskId());
            }
            templateData.putString("OPINION", opinion);
            // This screen has no person type, so TO_STATUS is always empty, as is
            // REALCUTOVERENDTIME.
            templateData.putString("TO_STATUS", "");
            templateData.putString("DEALOPERID", Session.currUserVO.userId);
            templateData.putString("DEALPOSTID", Session.currUserVO.postId);
            templateData.putString("DEALUNITID", Session.currUserVO.unitId);
            templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
            templateData.putString("REALCUTOVERENDTIME", "");
            templateData.putString("REMARK", suggestionET.getText().toString());

            final WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                    templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            // Same operation name as the bill confirmation screen; OPINION carries the answer.
            BaseWsResponse response = wsCaller.invoke("cutoffBill_handle");
            return response;
        }
    }
}
