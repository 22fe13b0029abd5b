/*
 * Collects a decision on a cutover bill passed in through the launching intent and submits it to
 * the "cutoffBill_handle" web service in a task. Choosing the "yes" radio button leads to a
 * rejection, which needs a person-type spinner choice, a non-empty remark and a confirmation
 * dialog. Choosing "no" (checked at start) submits agreement at once with an empty TO_STATUS. The
 * click handler writes the opinion and personTypeSelected fields, and the task's service method
 * reads them together with the remark text and the session user to build the request. On status
 * "0" the activity returns RESULT_OK with its own intent and closes once the user dismisses the
 * message.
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
 * 割接单业务确认
 */
public class CutoffBillConfirmActivity extends BaseActivity implements OnClickListener{

    /**
     * Read from the "bundle" extra in onCreate; it supplies the cutover id, bill status and task
     * id that the request sends.
     */
    private CutoffBillVO cutoffBillVO;
    private RadioButton radioBtnYes;
    private RadioButton radioBtnNo;
    /**
     * Title and value rows of the person-type picker; they are hidden at start and shown only
     * while the yes button is chosen.
     */
    private TableRow personTypeTitle;
    private TableRow personTypeValue;
    private Spinner personTypeSpinner;
    /**
     * Set inside the confirmed-rejection callback. The agree path resets this to empty before
     * sending it as TO_STATUS.
     */
    private String personTypeSelected = "";
    private EditText suggestionET;
    /**
     * Sent as OPINION. "agree" matches the no button being checked at start, and each tap of the
     * confirm button reassigns it.
     */
    private String opinion = "agree";

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_cutoff_confirm);
        setModuleTitle("业务确认", false);

        // The launching intent must carry a "bundle" extra holding a serialized CutoffBillVO under
        // "cutoffBillVO"; getBundleExtra returns null when the extra is absent, and this line then
        // throws a NullPointerException.
        cutoffBillVO = (CutoffBillVO) getIntent().getBundleExtra("bundle").getSerializable("cutoffBillVO");

        radioBtnYes = (RadioButton) findViewById(R.id.bill_cutoff_confirm_yes);
        radioBtnYes.setOnClickListener(this);
        radioBtnNo = (RadioButton) findViewById(R.id.bill_cutoff_confirm_no);
        radioBtnNo.setOnClickListener(this);
        // With "no" checked at start, tapping confirm without any other input submits agreement,
        // so the person-type rows are hidden to match.
        radioBtnNo.setChecked(true);

        personTypeTitle = (TableRow) findViewById(R.id.bill_cutoff_confirm_personType_TR_title);
        personTypeValue = (TableRow) findViewById(R.id.bill_cutoff_confirm_personType_TR_value);
        personTypeTitle.setVisibility(View.GONE);
        personTypeValue.setVisibility(View.GONE);
        personTypeSpinner = (Spinner) findViewById(R.id.bill_cutoff_confirm_personType);
        List<KeyValue<String, String>> list = new ArrayList<KeyValue<String, String>>();
        // Placeholder with an empty key. While it is selected, the rejection callback sees an
        // empty key and warns instead of submitting.
        list.add(new KeyValue("", "请选择"));
        new SpinnerCreater<KeyValue<String, String>>(this, personTypeSpinner, list);

        suggestionET = (EditText) findViewById(R.id.bill_cutoff_confirm_suggestion);
        Button defineBtn = (Button) findViewById(R.id.bill_cutoff_confirm_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_cutoff_confirm_cancel);
        cancelBtn.setOnClickListener(this);

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // Given the same spinner and the "IDD_CUTOVER_PERSON_TYPE" key. The rejection callback
        // later reads the key of whatever KeyValue the spinner then has selected.
        new GetPersonTypeAsyTask(this, personTypeSpinner, "IDD_CUTOVER_PERSON_TYPE").execute();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_cutoff_confirm_yes:
                personTypeTitle.setVisibility(View.VISIBLE);
                personTypeValue.setVisibility(View.VISIBLE);
                break;
            case R.id.bill_cutoff_confirm_no:
                personTypeTitle.setVisibility(View.GONE);
                personTypeValue.setVisibility(View.GONE);
                break;
            case R.id.bill_cutoff_confirm_define:
                if (radioBtnYes.isChecked()) {
                    // Set before the dialog appears. If the user declines, the field keeps
                    // "reject" until the next tap of the confirm button reassigns it.
                    opinion = "reject";
                    DialogUtil.displayQuestion(CutoffBillConfirmActivity.this, "系统提示", "你确定要退单吗？",
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cast expects every spinner item to be a KeyValue with a
                                    // String key; the placeholder's empty key fails the check
                                    // below.
                                    personTypeSelected = (String) ((KeyValue) personTypeSpinner.getSelectedItem()).getKey();
                                    if (TextUtils.isEmpty(personTypeSelected)) {
                                        DialogUtil.displayWarning(CutoffBillConfirmActivity.this, "系统提示", "请选择退单“环节类型”！", false, null);
                                        return;
                                    }
                                    // A remark is required only for rejection. The agree path
                                    // submits whatever text the box holds, even empty.
                                    String suggestion = suggestionET.getText().toString();
                                    if (TextUtils.isEmpty(suggestion)) {
                                        DialogUtil.displayWarning(CutoffBillConfirmActivity.this, "系统提示", "请填写退单意见！", false, null);
                                        return;
                                    }
                                    // Both checks passed, so the task sends opinion "reject", this
                                    // person-type key and the remark.
                                    new CutoffBillConfirmAsyTask(CutoffBillConfirmActivity.this).execute();
                                }
                            },
                            new OnClickListener() {
                                // Declining does nothing, and the form stays as it was.
                                @Override
                                public void onClick(View v) {

                                }
                            });

                } else if (radioBtnNo.isChecked()) {
                    opinion = "agree";
                    personTypeSelected = "";
                    new CutoffBillConfirmAsyTask(this).execute();
                }
                break;
            case R.id.bill_cutoff_confirm_cancel:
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
     * Builds and sends the request in service and reports the outcome in showView; both read the
     * outer activity's fields rather than taking parameters.
     */
    private class CutoffBillConfirmAsyTask extends CommonBaseAsyTask {

        public CutoffBillConfirmAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of "0" counts as success, so any other value or a missing status goes
            // to the failure branch. A missing message falls back to a fixed text.
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if (TextUtils.isEmpty(message)) {
                    message = "操作成功！";
                }
                // The result is set and the activity finished only when the user dismisses the
                // success dialog.
                DialogUtil.displayWarning(CutoffBillConfirmActivity.this, "系统提示", message, false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(Activity.RESULT_OK, getIntent());//关闭此Activity
                        finish();
                    }
                });
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "操作失败！";
                }
                // On failure the activity stays open with its inputs, so the user can change them
                // and submit again.
                DialogUtil.displayWarning(CutoffBillConfirmActivity.this, "系统提示", message, false, null);
            }
        }


        @Override
        protected BaseWsResponse service(String... params) {
            // Holds the bill ids, the opinion and person type set by onClick, the session user's
            // ids and the remark; REALCUTOVERENDTIME is always sent empty.
            final TemplateData templateData = new TemplateData();
            templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            templateData.putString("BILLSTATUS", cutoffBillVO.getBillStatus());
            templateData.putString("TASKID", cutoffBillVO.getTaskId());
            templateData.putString("OPINION", opinion);
            // Empty for an agreement; the chosen person-type key for a rejection.
            templateData.putString("TO_STATUS", personTypeSelected);
            templateData.putString("DEALOPERID", Session.currUserVO.userId);
            templateData.putString("DEALPOSTID", Session.currUserVO.postId);
            templateData.putString("DEALUNITID", Session.currUserVO.unitId);
            templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
            templateData.putString("REALCUTOVERENDTIME", "");
            templateData.putString("REMARK", suggestionET.getText().toString());

            final WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                    templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            // One operation serves both opinions; OPINION and TO_STATUS tell them apart.
            BaseWsResponse response = wsCaller.invoke("cutoffBill_handle");
            return response;
        }
    }
}
