/*
 * Records the user's acknowledgement of a copied (cc) cutover work order and posts it to the
 * cutoffBill_informConfirm web service. A spinner of stock replies fills the remark box with the
 * chosen label; the user may also type freely. Define requires a non-empty remark, asks for
 * confirmation, then starts the inner task, which sends the work order ids, the user id and the
 * remark text. On success the caller gets RESULT_OK and the screen closes.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class CutoffBillInformConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Work order handed in by the caller; only its cutover id and task id are sent.
     */
    private CutoffBillVO cutoffBillVO;
    private EditText remark;
    /**
     * Spinner of stock replies; its keys are never sent, only the label copied into the remark
     * box.
     */
    private Spinner dealSpinner;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_cutoff_inform_confirm);
        setModuleTitle("抄送确认", false);

        // Expects a bundle extra named "bundle" holding a serializable "cutoffBillVO"; without it
        // this line throws.
        cutoffBillVO = (CutoffBillVO) getIntent().getBundleExtra("bundle").getSerializable("cutoffBillVO");
        dealSpinner = (Spinner) findViewById(R.id.bill_cutoff_inform_confirm_deal_remark_spinner);

        List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
        // Entry keys: "" is the placeholder, then "1" to "3". Choosing key "2" puts its label "已阅"
        // into the remark box, and that label is what REMARK carries.
        list.add(new KeyValue<String, String>("", "请选择"));
        list.add(new KeyValue<String, String>("1", "已通知客户"));
        list.add(new KeyValue<String, String>("2", "已阅"));
        list.add(new KeyValue<String, String>("3", "同意"));
        new SpinnerCreater<String>(this, dealSpinner, list);

        // 设置监听器
        dealSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the spinner's selected item rather than the position argument; both refer
                // to the same entry.
                String selectedVal = ((KeyValue<String, String>) dealSpinner.getSelectedItem()).getKey();
                if (!TextUtils.isEmpty(selectedVal)) {
                    // Replaces whatever the user typed with the chosen label.
                    remark.setText(((KeyValue<String, String>) dealSpinner.getSelectedItem()).getValue());
                } else {
                    // Choosing the placeholder clears the box, so define then needs new text.
                    remark.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The listener above reads the remark field when it runs, not when it is registered; the
        // field is only assigned here.
        remark = (EditText) findViewById(R.id.bill_cutoff_inform_confirm_remark);

        Button defineBtn = (Button) findViewById(R.id.bill_cutoff_inform_confirm_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_inform_confirm_cancel);
        cancelBtn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        case R.id.bill_cutoff_inform_confirm_define:

            String value = remark.getText().toString();
            // Only the remark text is checked, not the spinner, so typed text with the placeholder
            // still selected is accepted. A remark of just spaces passes as well.
            if (TextUtils.isEmpty(value)) {
                DialogUtil.displayWarning(CutoffBillInformConfirmActivity.this, "系统提示", "请填写“备注”！", false, null);
            } else { // 还没判断是否是已通知客户状态
                // Only the OK button sends the request; the cancel listener does nothing and
                // leaves the inputs as they are.
                DialogUtil.displayQuestion(CutoffBillInformConfirmActivity.this, "温馨提示", "您正在“抄送确认”处理，请确认！", new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // 已确认，准备数据推送服务器
                                                   new CutoffBillInformConfirmAsyTask(CutoffBillInformConfirmActivity.this).execute();
                                               }
                                           },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
            }
            break;
        case R.id.bill_cutoff_inform_confirm_cancel:
            finish();
            break;
        case R.id.sys$btn_return:
            finish();
            break;
        default:
            break;

        }
    }

    // 请求webService
    private class CutoffBillInformConfirmAsyTask extends CommonBaseAsyTask {

        public CutoffBillInformConfirmAsyTask(Activity activity) {
            // Stores the activity in the field inherited from the base task.
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();

            templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());// 工单编号
            templateData.putString("TASKID", cutoffBillVO.getTaskId());

            templateData.putString("DEALOPERID", Session.currUserVO.userId);// 【处理人工号】
            // The remark is read when the request is built, so it holds the spinner label or the
            // user's own text at that moment.
            templateData.putString("REMARK", remark.getText().toString());

            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("cutoffBill_informConfirm");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            final String message = (String) resultResponse.getHashMap().get("message");

            // Status "0" means success; anything else, including a missing status, is a failure.
            // An empty message falls back to a fixed text.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                DialogUtil.displayWarning(CutoffBillInformConfirmActivity.this, "系统提示", TextUtils.isEmpty(message) ? "抄送确认成功！" : message, false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // RESULT_OK with the caller's own intent is set only once the user
                                // dismisses the success dialog.
                                CutoffBillInformConfirmActivity.this.setResult(RESULT_OK, CutoffBillInformConfirmActivity.this.getIntent());
                                CutoffBillInformConfirmActivity.this.finish();
                            }

                        });

            } else {

                // The screen stays open so the user can change the remark and confirm again.
                DialogUtil.displayWarning(CutoffBillInformConfirmActivity.this, "系统提示", TextUtils.isEmpty(message) ? "抄送确认失败！" : message, false, null);
            }
        }
    }
}
