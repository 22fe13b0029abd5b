/*
 * Shows a hang-up form for one open bill and sends the entered details through a web service call.
 * onCreate reads the bill from the launching intent, and initViews wires the widgets, the reason
 * list and the buttons. The confirm click derives a suspend type from the chosen reason and checks
 * the required fields. It then packs the fields into a TemplateData and hands them to
 * BillAsyncTask. That task calls the statecos_open_hangup operation; on status "0" it returns
 * result code 101 to the caller and closes the screen.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class HangupActivity extends BaseActivity implements OnClickListener {

    /**
     * Bill being hung up; its record serial number identifies the bill in the request.
     */
    private StateOpenBillVO billVO;

    private List<KeyValue<String, String>> hangupReasonList;
    private EditText hangupEndTime;
    private Spinner hangupReason;
    private EditText remark;

    private RadioGroup isautorelease;
    /**
     * Auto-release flag sent to the service. It stays null until a radio button is checked, then
     * becomes "0" for the yes button and "1" for the no button.
     */
    private String isautoreleaseCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bill_statecos_open_hangup);
        setModuleTitle(R.string.bill_hangup, false);

        Intent intent = getIntent();
        // The caller must supply a bundle under the key "b" holding a StateOpenBillVO under
        // "billVO". Without the bundle this line throws. Without the bill, the later submission
        // fails inside its catch.
        Bundle b = intent.getBundleExtra("b");
        billVO = (StateOpenBillVO) b.getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button sys_btn_return = (Button) findViewById(R.id.sys$btn_return);
        sys_btn_return.setOnClickListener(this);

        TextView sys_tv_title = (TextView) findViewById(R.id.sys$tv_title);
        sys_tv_title.setText("回单");

        remark = (EditText) findViewById(R.id.statecos_openBill$hangup_et_remark);
        hangupEndTime = (EditText) findViewById(R.id.bill_statecos_open_hangupEndTime$value);
        hangupReason = (Spinner) findViewById(R.id.statecos_opentBill$hangup_et_hangupReason);

        // 是否自动解挂
        isautorelease = (RadioGroup) findViewById(R.id.bill_statecos_open_hangup_isautorelease);
        final RadioButton y = (RadioButton) findViewById(R.id.isautorelease_y);
        final RadioButton n = (RadioButton) findViewById(R.id.isautorelease_n);

        // Keeps isautoreleaseCode in step with the checked button, so the confirm handler reads
        // the code and never queries the group itself.
        isautorelease.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == y.getId()) {
                    isautoreleaseCode = "0";
                }
                else
                    if (checkedId == n.getId()) {
                        isautoreleaseCode = "1";
                    }
            }
        });

        // Attaches a date-time picker to the end-time field with this pattern. The text sent later
        // is whatever the field holds, possibly empty, since the end time is not among the
        // required checks.
        new DateTimeDialog(this, hangupEndTime, "yyyy-MM-dd HH:mm:ss");

        // Reason choices, with a placeholder first whose key is empty. The confirm handler
        // compares the selected item's value against the label texts below, not against the
        // numeric keys.
        hangupReasonList = new ArrayList<KeyValue<String, String>>();
        hangupReasonList.add(new KeyValue<String, String>("", "请选择"));
        hangupReasonList.add(new KeyValue<String, String>("1", "用户物业"));
        hangupReasonList.add(new KeyValue<String, String>("2", "安装位置未定"));
        hangupReasonList.add(new KeyValue<String, String>("3", "用户装修"));
        hangupReasonList.add(new KeyValue<String, String>("4", "用户设备未到"));
        hangupReasonList.add(new KeyValue<String, String>("5", "用户管道"));
        hangupReasonList.add(new KeyValue<String, String>("6", "用户约定时间"));
        hangupReasonList.add(new KeyValue<String, String>("7", "对端施工未好"));
        hangupReasonList.add(new KeyValue<String, String>("8", "局用设备"));
        hangupReasonList.add(new KeyValue<String, String>("9", "主干不足"));
        hangupReasonList.add(new KeyValue<String, String>("10", "线路设备"));
        hangupReasonList.add(new KeyValue<String, String>("11", "局用管道"));

        new SpinnerCreater<String>(this, hangupReason, hangupReasonList);

        Button bill_statecos_open_hangup_define = (Button) findViewById(R.id.bill_statecos_open_hangup_define);
        Button bill_statecos_open_hangup_cancel = (Button) findViewById(R.id.bill_statecos_open_hangup_cancel);

        bill_statecos_open_hangup_cancel.setOnClickListener(this);
        bill_statecos_open_hangup_define.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Back and cancel both close the screen without sending; only the confirm button submits.
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_statecos_open_hangup_define:

                String remarkStr = remark.getText().toString();
                // Reads the value of the selected KeyValue, which the checks below match against
                // the reason labels.
                String hangupReasonStr = (String) ((KeyValue<?, ?>) hangupReason.getSelectedItem()).getValue();
                String bookEndTimeStr = hangupEndTime.getText().toString();

                String suspendType = "";
                // Exceptions thrown here, such as from a null bill, are only printed, so the
                // screen stays open with no message.
                try {
                    // 根据挂起原因设置挂起类型标记
                    if (hangupReasonStr.equals("用户物业") || hangupReasonStr.equals("主干不足") || hangupReasonStr.equals("用户装修")
                            || hangupReasonStr.equals("用户设备未到") || hangupReasonStr.equals("线路设备") || hangupReasonStr.equals("用户约定时间")
                            || hangupReasonStr.equals("对端施工未好") || hangupReasonStr.equals("用户管道")) {
                        // Eight labels map to the user-side cause; for example 主干不足 yields 用户原因.
                        suspendType = "用户原因";
                    }
                    else
                        if (hangupReasonStr.equals("局用设备") || hangupReasonStr.equals("安装位置未定") || hangupReasonStr.equals("用户装修")
                                || hangupReasonStr.equals("局用管道")) {
                            // Reached only when the first test failed; for example 局用管道 yields
                            // 局方原因. The placeholder, or any value matching neither list, leaves
                            // suspendType empty.
                            suspendType = "局方原因";
                        }

                    // An empty suspend type also catches the placeholder choice, and isEmpty
                    // treats the still-null auto-release code as empty. A reason and an
                    // auto-release choice must therefore both be set before anything is sent.
                    if (TextUtils.isEmpty(suspendType) || TextUtils.isEmpty(isautoreleaseCode) || TextUtils.isEmpty(hangupReasonStr)) {
                        DialogUtil.displayWarning(this, "系统提示", "挂起原因和是否自动解挂不能为空！", false, null);
                    }
                    else {
                        TemplateData templateData = new TemplateData();
                        // Session.currUserVO must already hold the logged-in user; the names below
                        // are the keys sent in the request.
                        templateData.putString("USERID", Session.currUserVO.userId);
                        templateData.putString("RecordSn", billVO.getRecordSn());
                        templateData.putString("SuspendType", suspendType);
                        templateData.putString("SuspendReason", hangupReasonStr);
                        templateData.putString("HangUpEndTime", bookEndTimeStr);
                        templateData.putString("Isautorelease", isautoreleaseCode);
                        templateData.putString("REMARK", remarkStr);

                        // Submission is handed to BillAsyncTask, and the screen stays open until
                        // its outcome is shown.
                        new BillAsyncTask(templateData, this).execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.bill_statecos_open_hangup_cancel:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Carries one request: service performs the web call, and showView reports its outcome on this
     * screen.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            // activity is inherited from CommonBaseAsyTask; the success dialog uses it to set the
            // result.
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Only a status entry equal to "0" counts as success; a missing status or any other
            // value shows the failure warning.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(HangupActivity.this, "系统提示", "回单操作成功！", false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, OpenBillListActivity.class);
                        // Result code 101, with an intent naming OpenBillListActivity, tells the
                        // caller that the hang-up succeeded.
                        activity.setResult(101, intent);
                        HangupActivity.this.finish();
                    }
                });
            }
            else {
                DialogUtil.displayWarning(HangupActivity.this, "系统提示", "回单操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... arg0) {

            // Sends the template data under the current user id to the statecos_open_hangup
            // operation and parses the reply with CommonWsResponseParser.
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
            BaseWsResponse resultResponse = wsCaller.invoke("statecos_open_hangup");
            return resultResponse;
        }

    }
}
