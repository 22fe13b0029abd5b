/*
 * Lets the user close out a request bill by sending a "request_revert" call with whether the fault
 * was solved here, an other department when it was not, and a remark, and lets them open the photo
 * upload screen for the same bill. onCreate reads the bill, a detail-origin flag and the
 * other-department choices from the intent. initViews wires the header camera button and the
 * yes/no radio group, which shows the department spinner only for "no" and fills it from that
 * list. onClick validates and sends the form through the inner task, whose success dialog sets the
 * shared Contans.returnOK flag that returnDetail checks before reopening the detail screen.
 */
package com.dradatro.bill.request.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class ReqRevertActivity extends BaseActivity implements View.OnClickListener {
    private RequestBillVO billVO;
    /**
     * True when opened from the detail screen; decides whether leaving this screen reopens it.
     */
    private boolean isDetail;
    private EditText remark;
    private TableRow otherDeptTRow;
    private TableRow otherDeptVRow;
    /**
     * Choices for the other-department spinner as passed in by the caller; may be null or empty.
     */
    private List<ItemInfoVO> otherDeptInfoList;
    private Spinner otherDeptSP;
    private Button photoButton;
    /**
     * CompSolve value sent to the server; replaced at start-up when the yes button is already
     * checked and again by the radio group listener.
     */
    private String compSolveStr = "SVR_COMP_YES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_req_revert);
        this.setModuleTitle(R.string.bill_revertBill, false);
        // The caller must supply bundle extra "b" with billVO, isDetail and otherDeptInfoList;
        // isDetail is unboxed from a Boolean, so a missing entry throws here.
        billVO = (RequestBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        otherDeptInfoList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("b").getSerializable("otherDeptInfoList");

        initViews();
    }

    private void initViews() {
        // The shared header search button is reused as the camera button; its click reaches the
        // sys_search case of onClick.
        photoButton = (Button) findViewById(R.id.sys_search);
        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);
        photoButton.setOnClickListener(this);
        otherDeptTRow = (TableRow) findViewById(R.id.bill_req_revert_otherDept_titleRow);
        otherDeptVRow = (TableRow) findViewById(R.id.bill_req_revert_otherDept_valueRow);
        remark = (EditText) findViewById(R.id.req$revert_et_remark);
        otherDeptSP = (Spinner) findViewById(R.id.bill_req_revert_otherDept);
        RadioButton compSolve_y_btn = (RadioButton) findViewById(R.id.bill_req_revert_compSolve_y);
        RadioButton compSolve_n_btn = (RadioButton) findViewById(R.id.bill_req_revert_compSolve_n);

        RadioGroup compRG = (RadioGroup) findViewById(R.id.bill_req_revert_compSolve);

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("回单");
        Button define_btn = (Button) findViewById(R.id.bill_req_revert_define);
        Button cancel_btn = (Button) findViewById(R.id.bill_req_revert_cancel);
        cancel_btn.setOnClickListener(this);
        define_btn.setOnClickListener(this);
        // Matches the start state to the layout: setOnCheckedChangeListener does not report the
        // current selection, so a yes that is checked from the start must hide the department rows
        // here.
        if (compSolve_y_btn.isChecked()) {
            compSolveStr = "SVR_COMP_YSE";
            otherDeptTRow.setVisibility(View.GONE);
            otherDeptVRow.setVisibility(View.GONE);
        }
        // Final copies so the anonymous listener can compare the checked id with both buttons.
        final RadioButton yesBtn = compSolve_y_btn;
        final RadioButton noBtn = compSolve_n_btn;
        compRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == yesBtn.getId()) {
                    compSolveStr = "SVR_COMP_YSE";
                    otherDeptTRow.setVisibility(View.GONE);
                    otherDeptVRow.setVisibility(View.GONE);
                }
                else if (checkedId == noBtn.getId()) {
                    compSolveStr = "SVR_COMP_NO";
                    otherDeptTRow.setVisibility(View.VISIBLE);
                    otherDeptVRow.setVisibility(View.VISIBLE);
                    getOtherData();
                }
            }
        });
    }

    private void getOtherData() {
        // With a null or empty list the spinner is left unfilled, so on confirm it has no
        // selection and the empty-department warning is shown.
        if ((otherDeptInfoList != null) && (otherDeptInfoList.size() > 0)) {
            List<KeyValue<String, String>> otherDeptList = new ArrayList<KeyValue<String, String>>();
            for (ItemInfoVO vo : otherDeptInfoList) {
                // The item code becomes the key sent as OtherDept; the item value is the text
                // shown in the spinner.
                otherDeptList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
            }
            new SpinnerCreater<>(this, otherDeptSP, otherDeptList);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the Camera screen for this bill with its main and dispatch numbers, the fixed
     * business code IDB_SVR_REQ, the action and its text, and the device identifier under
     * UploadPhone.
     */
    public void camera(RequestBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainSn());// 主单号
        intent.putExtra("Dispatchsn", billVO.getDispatchsn());// 子单号
        intent.putExtra("Businesscode", "IDB_SVR_REQ");
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);// 上传手机串号
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_req_revert_define:
                String remarkStr = remark.getText().toString();
                try {
                    String otherDeptStr = "";
                    // The department is required only while its rows are visible, that is after no
                    // was chosen; otherwise OtherDept is sent as an empty string.
                    if (otherDeptVRow.getVisibility() == View.VISIBLE) {
                        KeyValue<String, String> otherDeptItem = (KeyValue<String, String>) otherDeptSP.getSelectedItem();
                        otherDeptStr = otherDeptItem == null ? "" : otherDeptItem.getKey();
                        if (TextUtils.isEmpty(otherDeptStr)) {
                            DialogUtil.displayWarning(this, "系统提示", "传输分局名称不能为空！", false, null);
                            // Leaves the switch without sending, so the form stays open for
                            // correction.
                            break;
                        }
                    }

                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("OtherDept", otherDeptStr);
                    templateData.putString("CompSolve", compSolveStr);
                    // The remark is sent as FaultReason and may be empty.
                    templateData.putString("FaultReason", remarkStr);
                    new BillAsyncTask(templateData, this).execute();

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sys$btn_return:
                // When opened from the detail screen, returnDetail may reopen it before this
                // screen closes; cancel below follows the same path.
                if (isDetail) {
                    // 进入详单界面
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.bill_req_revert_cancel:
                if (isDetail) {
                    // 进入详单界面
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.sys_search:
                // Prefers the phone number of the logged-in user; when that is null or empty, the
                // subscriber id from TelephonyManager is used instead.
                String operateMachineIp = Session.currUserVO.mobilePhone;
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                }
                camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);

                break;
            default:
                break;
        }
    }

    private void returnDetail() {
        // Reopens the detail screen with the same bill only while Contans.returnOK is false; it
        // becomes true once a revert succeeds and its dialog is dismissed.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(ReqRevertActivity.this, RequestBillDetail.class);
            ReqRevertActivity.this.startActivity(intent);
            ReqRevertActivity.this.finish();
        }
    }

    /**
     * Sends the revert fields under the request_revert operation; activity is a field of the base
     * task.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData reqData, Activity activity) {
            this.templateData = reqData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" is success, and the dialog button sets the global flag before closing the
            // screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ReqRevertActivity.this, "系统提示", "回单操作成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        ReqRevertActivity.this.finish();

                    }
                });
            }
            else {
                // On failure the server's message, if any, is appended to the dialog text; a null
                // or empty message adds nothing.
                String errmessage = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(errmessage)) {
                    errmessage = "";
                }
                DialogUtil.displayWarning(ReqRevertActivity.this, "系统提示", "回单操作失败！" + errmessage, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = ws.invoke("request_revert");
            return response;

        }
    }

}
