/*
 * Confirms the dial-test step of a cutover bill by sending a remark to the
 * "cutoffBill_dialConfirm" web service. The confirm button first requires a non-empty remark, then
 * asks the user to confirm in a dialog. Only the dialog's positive button starts the task. The
 * task's service method sends just the cutover id, task id, session user id and remark, with no
 * opinion or status. On status "0" the activity returns RESULT_OK and closes once the message is
 * dismissed; otherwise it shows the server message or a fixed failure text and stays open.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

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

/**     拨测确认
 *
 */
public class CutoffBillDialConfirmActivity extends BaseActivity implements OnClickListener{

    /**
     * The bill is used in service without a null check, so the launching intent must carry it
     * under "cutoffBillVO" in its "bundle" extra.
     */
    private CutoffBillVO cutoffBillVO;
    /**
     * Its text is checked for emptiness in onClick and read again when the request is built.
     */
    private EditText remark;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_cutoff_dial_test);
        setModuleTitle("配合确认", false);

        cutoffBillVO = (CutoffBillVO) getIntent().getBundleExtra("bundle").getSerializable("cutoffBillVO");

        remark = (EditText) findViewById(R.id.bill_cutoff_dial_test_remark);

        Button defineBtn = (Button) findViewById(R.id.bill_cutoff_dial_test_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_dial_test_cancel);
        cancelBtn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_cutoff_dial_test_define:
                // Used only for the emptiness check; the task reads the box again itself.
                final String value = remark.getText().toString();
                // An empty remark stops here with a warning, before any dialog opens.
                if(TextUtils.isEmpty(value)){
                    DialogUtil.displayWarning(CutoffBillDialConfirmActivity.this, "系统提示", "请填写“备注”！", false, null);
                    return;
                }
                DialogUtil.displayQuestion(CutoffBillDialConfirmActivity.this, "温馨提示", "您正在“配合确认”处理，请确认！",
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only this positive button sends the request. The negative one
                                // below does nothing and leaves the form as it is.
                                new CutoffBillDialConfirmAsyTask(CutoffBillDialConfirmActivity.this).execute();
                            }
                        },
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                break;
            // Cancel and return both finish without setting a result, unlike the success path.
            case R.id.bill_cutoff_dial_test_cancel:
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
     * Builds the request from the outer activity's bill and remark in service, and shows the
     * parsed result in showView.
     */
    private class CutoffBillDialConfirmAsyTask extends CommonBaseAsyTask {

        public CutoffBillDialConfirmAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            final String message = (String) resultResponse.getHashMap().get("message");
            // Four outcomes: success with or without a server message, and failure with or without
            // one. A missing message is replaced by a fixed success or failure text, and only
            // success closes the activity.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if (TextUtils.isEmpty(message)) {
                    DialogUtil.displayWarning(CutoffBillDialConfirmActivity.this, "系统提示", "配合确认成功！", false, new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Completion is reported only after the user taps through the success
                            // dialog.
                            setResult(Activity.RESULT_OK, getIntent());
                            finish();
                        }
                    });
                } else {
                    DialogUtil.displayWarning(CutoffBillDialConfirmActivity.this, "系统提示", message, false, new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            setResult(Activity.RESULT_OK, getIntent());
                            finish();
                        }
                    });
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    DialogUtil.displayWarning(CutoffBillDialConfirmActivity.this, "系统提示", "配合确认失败！", false, null);
                } else {
                    DialogUtil.displayWarning(CutoffBillDialConfirmActivity.this, "系统提示", message, false, null);
                }
            }
        }


        @Override
        protected BaseWsResponse service(String... params) {
            // A smaller payload than the bill-handling screens: no BILLSTATUS, OPINION, TO_STATUS
            // or unit, post and native ids.
            final TemplateData templateData = new TemplateData();
            templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            templateData.putString("TASKID", cutoffBillVO.getTaskId());
            templateData.putString("DEALOPERID", Session.currUserVO.userId);
            templateData.putString("REMARK", remark.getText().toString());

            final WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                    templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            // Uses a dedicated operation rather than "cutoffBill_handle", so no opinion is needed
            // to tell this step apart.
            BaseWsResponse response = wsCaller.invoke("cutoffBill_dialConfirm");
            return response;
        }
    }
}
