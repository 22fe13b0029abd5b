/*
 * Lets the user file a request against a device-fault bill: choose one of four request types, give
 * either a fault cause picked from a tree or a hoped-for hang-down time, add a remark, and submit.
 * onCreate takes the EquipfaultBillVO from the "billBundle" extra before initRequestView, which
 * sets up the spinner, the date picker and the fault-cause tree that depend on it. On confirm,
 * onClick checks the input in a fixed order, packs it into TemplateData and runs
 * EquipfaultBillRequestAsyTask, which calls "bnetBill_request". On success the task registers the
 * action and closes the screen once the dialog is dismissed. The tree dialog's onConfirm and
 * onClick share faultReasonStr and faultReasonNameStr.
 */
package com.dradatro.bill.equipfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.FaultCauseBO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.TreeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class EquipfaultBillRequestActivity extends BaseActivity implements View.OnClickListener {
    private Spinner requestTypeSp = null;
    private EditText hopeHangDownTimeEdit;
    private EditText remarkEdit;
    /**
     * Stays "" until a tree node is confirmed. onClick tests for exactly "" to decide whether a
     * fault cause was chosen.
     */
    private String faultReasonStr = "";
    /**
     * Display name matching faultReasonStr; it is sent as FAULTCAUSENAME.
     */
    private String faultReasonNameStr = "";
    private EquipfaultBillVO equipfaultBillVO;
    /**
     * Rows 1–2 are shown for spinner positions 1 and 2, and rows 3–4 for positions 0 and 3. The
     * listener below switches the visibility.
     */
    private TableRow tableRow1 = null;
    private TableRow tableRow2 = null;
    private TableRow tableRow3 = null;
    private TableRow tableRow4 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_equipfault_billrequest);
        setModuleTitle(R.string.bill_request, false);

        // The launching intent must carry "billBundle"; without it bundle is null and the next
        // line throws.
        Bundle bundle = getIntent().getBundleExtra("billBundle");
        equipfaultBillVO = (EquipfaultBillVO) bundle.getSerializable("equipfaultBillVO");
        initRequestView();
    }

    private void initRequestView() {
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        // The insertion order fixes the spinner positions: 0 REQCONFIRM, 1 REQHANGUP, 2
        // REQDIFFICUTY, 3 REQWRITEOFF. onItemSelected tests those positions, so reordering this
        // list breaks the row switching.
        List<KeyValue<String, String>> requestTypeList = new ArrayList<>();
        requestTypeList.add(new KeyValue("REQCONFIRM", "请求恢复确认"));
        requestTypeList.add(new KeyValue("REQHANGUP", "请求挂起"));
        requestTypeList.add(new KeyValue("REQDIFFICUTY", "请求疑难故障"));
        requestTypeList.add(new KeyValue("REQWRITEOFF", "请求确认主动销帐"));
        this.requestTypeSp = (Spinner) findViewById(R.id.bill_equipfaultBill_request_type);
        // Built only for its effect on the spinner; the instance is not kept.
        new SpinnerCreater(this, this.requestTypeSp, requestTypeList);

        this.tableRow1 = (TableRow) findViewById(R.id.bill_equipfault_deal_tableRow1);
        this.tableRow2 = (TableRow) findViewById(R.id.bill_equipfault_deal_tableRow2);
        this.hopeHangDownTimeEdit = (EditText) findViewById(R.id.bill_equipfaultBill_request_hopeHangDownTime);
        // Attached to the edit with this format pattern; the reference is not used again.
        DateTimeDialog hopeDateTimeDialog = new DateTimeDialog(this, this.hopeHangDownTimeEdit,
                "yyyy-MM-dd HH:mm:ss");
        this.tableRow3 = (TableRow) findViewById(R.id.bill_equipfault_deal_tableRow3);
        this.tableRow4 = (TableRow) findViewById(R.id.bill_equipfault_deal_tableRow4);
        final EditText faultCause = (EditText) findViewById(R.id.bill_equipfault_deal_faultCause);
        final EditText faultCauseName = (EditText) findViewById(R.id.bill_equipfault_deal_faultCauseName);
        // The hidden field holds the selected node's id, while faultCauseName shows its name.
        faultCause.setVisibility(View.GONE);

        // Confirm and write-off requests need a fault cause; the others need a hang-down time
        this.requestTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The row switching uses positions rather than keys, so it depends on the list
                // order above.
                if (position == 3 || position == 0) {
                    EquipfaultBillRequestActivity.this.tableRow1.setVisibility(View.GONE);
                    EquipfaultBillRequestActivity.this.tableRow2.setVisibility(View.GONE);
                    EquipfaultBillRequestActivity.this.tableRow3.setVisibility(View.VISIBLE);
                    EquipfaultBillRequestActivity.this.tableRow4.setVisibility(View.VISIBLE);
                    return;
                }
                EquipfaultBillRequestActivity.this.tableRow1.setVisibility(View.VISIBLE);
                EquipfaultBillRequestActivity.this.tableRow2.setVisibility(View.VISIBLE);
                EquipfaultBillRequestActivity.this.tableRow3.setVisibility(View.GONE);
                EquipfaultBillRequestActivity.this.tableRow4.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The name field stays disabled and shows a loading text until faultCauseBO calls
        // onInitComplte. If no specialty is found it never becomes clickable, faultReasonStr stays
        // "", and REQCONFIRM and REQWRITEOFF cannot pass validation.
        faultCauseName.setFocusable(false);
        faultCauseName.setClickable(false);
        faultCauseName.setEnabled(false);
        faultCauseName.setText("正在加载数据，请稍后...");

        // Passed unchanged to the TreeDialog below.
        List<String> selectAble = new ArrayList<>();
        selectAble.add("2");
        if (this.equipfaultBillVO.getRealFaultSpecialty() != null) {
            this.equipfaultBillVO.getRealFaultSpecialty();
        }

        // One specialty id is replaced by another for the fault cause tree
        String specialtyStr = "";
        // When getSpecialty() returns null the else branch copies null, and the isEmpty check
        // below then skips the whole tree setup.
        if (this.equipfaultBillVO.getSpecialty() != null && "D46C2BC08404D1211DFA6F7BA8DCB9DB".equals(this.equipfaultBillVO.getSpecialty())) {
            specialtyStr = "DCC081F7795A4B178779C445669E101F";
        } else {
            specialtyStr = this.equipfaultBillVO.getSpecialty();
        }
        if (!TextUtils.isEmpty(specialtyStr)) {
            // The specialty is passed to the "faultCauseTree" tree dialog as its only argument.
            final String[] args = {specialtyStr};
            FaultCauseBO faultCauseBO = new FaultCauseBO() {
                @Override
                public void onInitComplte() {
                    faultCauseName.setClickable(true);
                    faultCauseName.setEnabled(true);
                    faultCauseName.setText("");
                }
            };
            // Loading starts here; onInitComplte clears the loading text and re-enables the field
            // once it finishes.
            faultCauseBO.init(specialtyStr);
            TreeDialog treeDialog = new TreeDialog(this, faultCauseName, "faultCauseTree", args, selectAble) {
                @Override
                public void onConfirm(List<TreeNodeVO> itemListSelected) {
                    // Only the first selected node is used; any further selections are ignored.
                    TreeNodeVO treeNodeVO = itemListSelected.get(0);
                    faultCause.setText(treeNodeVO.id);
                    faultCauseName.setText(treeNodeVO.name);
                    // The values are read back from the two edits, so the fields match what is
                    // displayed.
                    EquipfaultBillRequestActivity.this.faultReasonStr = faultCause.getText().toString();
                    EquipfaultBillRequestActivity.this.faultReasonNameStr = faultCauseName.getText().toString();
                }
            };
            treeDialog.setTitle("故障原因");
        }
        this.remarkEdit = (EditText) findViewById(R.id.bill_equipfaultBill_request_remark);
        Button confirmBtn = (Button) findViewById(R.id.bill_equipfaultBill_request_define);
        confirmBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_equipfaultBill_request_cancel);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                return;
            case R.id.bill_equipfaultBill_request_define:
                // The spinner items are the KeyValue objects added above, and the key is the
                // request-type code sent to the server.
                String requestType = (String) ((KeyValue) this.requestTypeSp.getSelectedItem()).getKey();
                String hopeHangDownTime = this.hopeHangDownTimeEdit.getText().toString();
                String remark = this.remarkEdit.getText().toString();
                if (TextUtils.isEmpty(requestType)) {
                    DialogUtil.displayWarning(this, "系统提示",
                            "处理类型  不能为空！", false, null);
                    return;
                }
                // Example: choosing REQCONFIRM without picking a tree node leaves faultReasonStr
                // as "", and the request stops here.
                if (("REQCONFIRM".equals(requestType) || "REQWRITEOFF".equals(requestType)) && "".equals(this.faultReasonStr)) {
                    DialogUtil.displayWarning(this, "系统提示",
                            "故障原因  不能为空！", false, null);
                    return;
                }
                // REQHANGUP and REQDIFFICUTY need a non-empty time. Only emptiness is checked
                // here; the format comes from the date picker.
                if (!"REQCONFIRM".equals(requestType) && !"REQWRITEOFF".equals(requestType) && ""
                        .equals(hopeHangDownTime)) {
                    DialogUtil.displayWarning(this, "系统提示",
                            "期望解挂时间  不能为空！", false, null);
                    return;
                }
                // REQCONFIRM also needs a remark of at least 6 characters; a 5-character remark is
                // rejected.
                if ("REQCONFIRM".equals(requestType)) {
                    if (remark.length() < 6) {
                        DialogUtil.displayWarning(this, "系统提示",
                                "请求恢复确认时备注不能小于12个字符 ，请详细描述！", false, null);
                        return;
                    }
                }
                try {
                    // Every field is sent whatever the request type, so a hang-up request also
                    // carries the current (possibly empty) fault cause, and a confirm request
                    // carries the time edit's text.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LOGINNAME", Session.currUserVO.loginName);
                    // When the bill is null, empty serials are sent instead of calling getters on
                    // null.
                    if (this.equipfaultBillVO != null) {
                        templateData.putString("MAINSN", this.equipfaultBillVO.getMainSn());
                        templateData.putString("DISPSN", this.equipfaultBillVO.getDispSn());
                    } else {
                        templateData.putString("MAINSN", "");
                        templateData.putString("DISPSN", "");
                    }
                    templateData.putString("REQUIRETYPE", requestType);
                    templateData.putString("REQHUNGDOWNTIME", hopeHangDownTime);
                    templateData.putString("FAULTCAUSE", this.faultReasonStr);
                    templateData.putString("FAULTCAUSENAME", this.faultReasonNameStr);
                    templateData.putString("REMARK", remark);
                    // The activity is passed so the base task has a context for its UI work.
                    new EquipfaultBillRequestAsyTask(templateData, this).execute(new String[0]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.bill_equipfaultBill_request_cancel:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Supplies service, which makes the blocking web call, and showView, which handles the reply;
     * the base class drives both.
     */
    private class EquipfaultBillRequestAsyTask extends CommonBaseAsyTask {
        private TemplateData data = null;

        public EquipfaultBillRequestAsyTask(TemplateData templateData, Activity activity) {
            this.data = templateData;
            // Stored in the inherited activity field that the base class uses.
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<>(this.data, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("bnetBill_request");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A null response leaves the screen as it is, with no dialog.
            if (resultResponse == null) {
                return;
            }
            // Any status other than "0" shows the server's message inside the failure text and
            // keeps the screen open for another attempt.
            if (!"0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(EquipfaultBillRequestActivity.this,
                        "系统提示", "处理操作失败，" + resultResponse.getHashMap().get("message") +
                        "！", false, null);
            } else {
                // The action is registered with the bill serial, the "REQUEST" type, a fixed
                // action code and the region id. The registration task is started and not awaited,
                // so the success dialog appears right away.
                new CommonActionRegisterAsyTask().execute(new String[]{EquipfaultBillRequestActivity
                        .this.equipfaultBillVO.getMainSn(), "REQUEST",
                        "IDM_PDA_ANDROID_EQUIPFAULTBILL", EquipfaultBillRequestActivity
                        .this.equipfaultBillVO.getRegionId()});
                // The screen closes only when the success dialog's button is pressed.
                DialogUtil.displayWarning(EquipfaultBillRequestActivity.this,
                        "系统提示", "处理操作成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EquipfaultBillRequestActivity.this.finish();
                    }
                });
            }
        }
    }
}
