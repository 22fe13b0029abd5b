/*
 * Lets the user finish a cutover work order or send it back (reject), then posts the result to the
 * cutoffBill_handle web service. The Yes/No radio buttons only show or hide the person-type rows.
 * The define button decides the path: No sets opinion to "agree" and sends at once; Yes asks for
 * confirmation, then requires a person-type key and a suggestion before sending. The inner task
 * reads the activity's fields opinion, personTypeSelected and the suggestion box when it builds
 * the request, so those must be set before execute() is called.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.cutoff.service.GetPersonTypeAsyTask;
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

/**
 * 工单提交
 **/
public class CutoffBillEndActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Work order handed in by the caller; its cutover id, bill status and task id are copied into
     * every request.
     */
    private CutoffBillVO cutoffBillVO;
    private RadioButton radioBtnYes;
    private RadioButton radioBtnNo;
    private TableRow personTypeTitle;
    /**
     * Rows around the person-type spinner; hidden at start and shown only while Yes (reject) is
     * the last radio button clicked.
     */
    private TableRow personTypeValue;

    // 环节类型：IDD_CUTOVER_PERSON_TYPE
    private Spinner personTypeSpinner;
    /**
     * Sent as TO_STATUS. It starts empty, is assigned when a reject is confirmed in the question
     * dialog, and is cleared on the normal submit.
     */
    private String personTypeSelected = "";

    private EditText suggestionET;

    /**
     * Sent as OPINION. Set from the radio state when define is pressed, before any dialog is
     * answered, so cancelling a reject still leaves it at "reject" until define is pressed again.
     */
    private String opinion = "agree";

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_cutoff_end);
        setModuleTitle("施工完成", false);

        // Expects a bundle extra named "bundle" holding a serializable "cutoffBillVO"; without
        // that bundle this line throws and the screen cannot open.
        cutoffBillVO = (CutoffBillVO) getIntent().getBundleExtra("bundle").getSerializable("cutoffBillVO");

        radioBtnYes = (RadioButton) findViewById(R.id.bill_cutoff_end_yes);
        radioBtnYes.setOnClickListener(this);
        radioBtnNo = (RadioButton) findViewById(R.id.bill_cutoff_end_no);
        radioBtnNo.setOnClickListener(this);
        // No is the default, which matches hiding the person-type rows just below; change both
        // together or the rows fall out of step with the radio state.
        radioBtnNo.setChecked(true);

        personTypeTitle = (TableRow) findViewById(R.id.bill_cutoff_end_personType_TR_title);
        personTypeValue = (TableRow) findViewById(R.id.bill_cutoff_end_personType_TR_value);
        personTypeTitle.setVisibility(View.GONE);
        personTypeValue.setVisibility(View.GONE);

        personTypeSpinner = (Spinner) findViewById(R.id.bill_cutoff_end_personType);
        List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
        // Placeholder with an empty key; the reject path treats an empty key as "nothing chosen"
        // and refuses to send.
        list.add(new KeyValue<String, String>("", "请选择"));
        new SpinnerCreater<String>(this, personTypeSpinner, list);

        suggestionET = (EditText) findViewById(R.id.bill_cutoff_end_suggestion);

        Button defineBtn = (Button) findViewById(R.id.bill_cutoff_end_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_end_cancel);
        cancelBtn.setOnClickListener(this);
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // Started last, after the spinner already holds its placeholder entry, and given that same
        // spinner with the type code string.
        new GetPersonTypeAsyTask(this, personTypeSpinner, "IDD_CUTOVER_PERSON_TYPE").execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Radio clicks only toggle visibility; opinion and personTypeSelected change only when
        // define is pressed.
        case R.id.bill_cutoff_end_yes:
            personTypeTitle.setVisibility(View.VISIBLE);
            personTypeValue.setVisibility(View.VISIBLE);
            break;
        case R.id.bill_cutoff_end_no:
            personTypeTitle.setVisibility(View.GONE);
            personTypeValue.setVisibility(View.GONE);
            break;
        case R.id.bill_cutoff_end_define:
            if (radioBtnYes.isChecked()) {// 退单

                opinion = "reject";

                // Checks run inside the confirm callback, after the user agrees to reject: first
                // the spinner key, then the suggestion; the request goes out only when both are
                // non-empty. The cancel listener does nothing.
                DialogUtil.displayQuestion(this, "系统提示", "你确定要退单吗？", new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           // TO_STATUS

                                                           personTypeSelected = ((KeyValue<String, String>) personTypeSpinner
                                                                   .getSelectedItem()).getKey();
                                                           // personTypeSelected is already overwritten here, so
                                                           // a failed check leaves it holding the empty key.
                                                           if (TextUtils.isEmpty(personTypeSelected)) {
                                                               DialogUtil.displayWarning(CutoffBillEndActivity.this,
                                                                       "系统提示", "请选择退单“环节类型”！", false, null);
                                                           } else {
                                                               // 【退单意见】（退单的时候必填）
                                                               String suggestion = suggestionET.getText().toString();

                                                               // A suggestion is required only for a reject; the
                                                               // normal path sends REMARK even when blank.
                                                               if (TextUtils.isEmpty(suggestion)) {
                                                                   DialogUtil.displayWarning(CutoffBillEndActivity.this,
                                                                           "系统提示", "请填写退单意见！", false, null);
                                                               } else {
                                                                   new CutoffBillEndAsyTask(CutoffBillEndActivity.this).execute();
                                                               }
                                                           }
                                                       }
                                                   }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (radioBtnNo.isChecked()) {// 正常提交
                // Normal submit skips any dialog and sends an empty TO_STATUS, whatever the
                // spinner currently shows.
                opinion = "agree";
                personTypeSelected = "";
                new CutoffBillEndAsyTask(this).execute();
            }
            break;
        case R.id.bill_cutoff_end_cancel:
            this.finish();
            break;
        case R.id.sys$btn_return:
            this.finish();
            break;
        default:
            break;
        }
    }

    // 施工完成
    private class CutoffBillEndAsyTask extends CommonBaseAsyTask {

        /**
         * Stores the activity in the field inherited from the base task; the request data itself
         * comes from the outer activity's fields.
         */
        public CutoffBillEndAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Request for cutoffBill_handle, built from the work order, the outer fields, the
            // signed-in user in Session and the suggestion text.
            TemplateData templateData = new TemplateData();

            templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            templateData.putString("BILLSTATUS", cutoffBillVO.getBillStatus());
            templateData.putString("TASKID", cutoffBillVO.getTaskId());
            templateData.putString("OPINION", opinion);
            // This carries whatever personTypeSelected last held. The normal path clears it to
            // empty.
            templateData.putString("TO_STATUS", personTypeSelected);
            templateData.putString("DEALOPERID", Session.currUserVO.userId);// 【处理人工号】
            templateData.putString("DEALPOSTID", Session.currUserVO.postId);// 【处理人岗位】
            templateData.putString("DEALUNITID", Session.currUserVO.unitId);// 【处理人部门】
            templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);// 【处理人归属本地网】
            // Always sent as an empty string.
            templateData.putString("REALCUTOVERENDTIME", "");
            // Read from the text box when the request is built, not when define was pressed.
            templateData.putString("REMARK", suggestionET.getText().toString());

            BaseWsResponse response = new WsCaller<String>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("cutoffBill_handle");
            return response;

        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            final String message = (String) resultResponse.getHashMap().get("message");

            // Status "0" means success; any other value, including a missing status, takes the
            // failure branch. An empty or missing message falls back to a fixed text.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                // 更新成功
                DialogUtil.displayWarning(CutoffBillEndActivity.this, "系统提示", TextUtils.isEmpty(message) ? "操作成功！" : message, false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The caller gets RESULT_OK with the intent it sent only after the user
                        // dismisses this dialog; then the screen closes.
                        CutoffBillEndActivity.this.setResult(RESULT_OK, CutoffBillEndActivity.this.getIntent());
                        CutoffBillEndActivity.this.finish();
                    }
                });

            } else {

                // On failure the screen stays open with its inputs, so define can be pressed
                // again.
                DialogUtil.displayWarning(CutoffBillEndActivity.this, "系统提示", TextUtils.isEmpty(message) ? "操作失败！" : message, false, null);
            }
        }

    }
}
