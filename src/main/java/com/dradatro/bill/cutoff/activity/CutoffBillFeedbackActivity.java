/*
 * Collects a free-text feedback note for a cutover work order and posts it to the
 * cutoffBill_feedback web service. The define button checks that the note is not empty and starts
 * the inner task, which builds the request from the work order, the signed-in user and the note. A
 * success dialog closes the screen; a failure dialog leaves it open.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 工单反馈
 * 
 */
public class CutoffBillFeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Work order handed in by the caller; only its cutover id and task id are used.
     */
    private CutoffBillVO cutoffBillVO;
    private EditText remark;// 【回执内容】

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_cutoff_feedback);
        setModuleTitle("反馈", false);

        // Expects a bundle extra named "bundle" holding a serializable "cutoffBillVO"; without it
        // this line throws.
        cutoffBillVO = (CutoffBillVO) getIntent().getBundleExtra("bundle").getSerializable("cutoffBillVO");
        remark = (EditText) findViewById(R.id.bill_cutoff_feedback_remark);
        Button defineBtn = (Button) findViewById(R.id.bill_cutoff_feedback_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_feedback_cancel);
        cancelBtn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bill_cutoff_feedback_define:
            // 检查输入
            String remarkStr = remark.getText().toString();
            // TextUtils.isEmpty checks only for null or zero length, so a note of just spaces
            // passes and is sent.
            if (TextUtils.isEmpty(remarkStr)) {
                DialogUtil.displayWarning(CutoffBillFeedbackActivity.this, "系统提示", "请填写反馈信息！", false, null);
            } else {
                new CutoffBillFeedbackAsyTask(CutoffBillFeedbackActivity.this).execute();
            }
            break;
        case R.id.bill_cutoff_feedback_cancel:
            this.finish();
            break;
        case R.id.sys$btn_return:
            this.finish();
            break;
        default:
            break;

        }
    }

    // 反馈
    private class CutoffBillFeedbackAsyTask extends CommonBaseAsyTask {

        public CutoffBillFeedbackAsyTask(Activity activity) {
            // Stores the activity in the field inherited from the base task.
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Four fields are sent; the note is read from the text box again here, when the
            // request is built.
            TemplateData templateData = new TemplateData();

            templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());// 工单编号
            templateData.putString("TASKID", cutoffBillVO.getTaskId());// 任务编号

            templateData.putString("DEALOPERID", Session.currUserVO.userId);// 工号
            templateData.putString("REMARK", remark.getText().toString());// 反馈内容

            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("cutoffBill_feedback");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            String message = (String) resultResponse.getHashMap().get("message");

            // Status "0" means success; anything else, including a missing status, is a failure.
            // An empty message falls back to a fixed text.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                // 提交成功
                DialogUtil.displayWarning(CutoffBillFeedbackActivity.this, "系统提示", TextUtils.isEmpty(message) ? "反馈成功！" : message, false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Unlike the other two screens here, no result is set before finishing, so
                        // the caller receives RESULT_CANCELED.
                        CutoffBillFeedbackActivity.this.finish();
                    }
                });

            } else {

                // The screen stays open so the user can edit the note and retry.
                DialogUtil.displayWarning(CutoffBillFeedbackActivity.this, "系统提示", TextUtils.isEmpty(message) ? "反馈失败！" : message, false, null);
            }

        }
    }
}
