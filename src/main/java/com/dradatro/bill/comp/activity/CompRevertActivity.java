/*
 * Screen for replying to a complaint bill: it reads the bill and an optional list of
 * other-department items from the launching intent, then gathers a solved or not-solved flag, a
 * reply reason, a draft operator and a remark, and submits them through the "comp_revert"
 * web-service call. The reason list loads in the background as soon as the views are built. The
 * draft operator comes from GetOrgInfoAsyncTask, which opens TreeActivity, whose answer returns to
 * onActivityResult under request code 112. Listeners and callbacks write compSolveStr, faultCause
 * and draftOperStr, and the confirm button reads them when it builds the request. A successful
 * submit sets Contans.returnOK to true, which returnDetail checks before it reopens the detail
 * screen.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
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
import com.dradatro.bill.common.service.FaultCauseBO;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.FaultcauseVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treedialog.TreeDialog;
import com.dradatro.utils.treedialog.TreeNodeVO;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉单-回单
 *
 */
public class CompRevertActivity extends BaseActivity implements View.OnClickListener {
    private EditText draftOperET;
    /**
     * Sent as CompSolve, and it starts at the same value as the "yes" choice; the radio listener
     * switches it between "SVR_COMP_YSE" and "SVR_COMP_NO", spelled exactly as the request
     * expects.
     */
    private String compSolveStr = "SVR_COMP_YSE";

    /**
     * Stays null until the organisation tree returns RESULT_OK, and it is sent as DraftOper
     * whatever its value.
     */
    private String draftOperStr;
    private List<OrgVO> orgList;
    private CompBillVO billVO;
    private List<ItemInfoVO> otherDeptInfoList;
    private Spinner otherDeptSP;
    private TableRow otherDeptTRow;
    private TableRow otherDeptVRow;
    private EditText remark;
    /**
     * Set only when the reason tree dialog is confirmed; confirm refuses to submit while it is
     * empty if the bill demands a reason.
     */
    private String faultCause = "";

    private List<FaultcauseVO> faultCauseList;
    private Button photoButton;
    /**
     * When true, cancel and return reopen the detail screen through returnDetail before finishing.
     */
    private boolean isDetail;
    /**
     * Built from the first organisation of a successful org query and handed to TreeActivity as
     * its starting node.
     */
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.bill_comp_revert);
        this.setModuleTitle(R.string.bill_revertBill, false);// 设置标题

        // The bundle "b" must carry billVO and isDetail; a missing isDetail makes getSerializable
        // return null, and unboxing that null throws a NullPointerException.
        Bundle b = getIntent().getBundleExtra("b");
        billVO = (CompBillVO) b.getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");

        // May be null or empty, in which case getOtherData leaves the other-department spinner
        // unfilled.
        otherDeptInfoList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("otherDeptInfoList");
        initViews();
    }

    private void initViews() {
        // The header search button is reused as the camera button, with a camera background.
        photoButton = (Button) findViewById(R.id.sys_search);
        photoButton.setVisibility(View.VISIBLE);
        photoButton.setBackgroundResource(R.drawable.camare);
        photoButton.setOnClickListener(this);

        otherDeptTRow = (TableRow) findViewById(R.id.bill_comp_revert_otherDept_titleRow);
        otherDeptVRow = (TableRow) findViewById(R.id.bill_comp_revert_otherDept_valueRow);
        remark = (EditText) findViewById(R.id.comp$revert_et_remark);
        otherDeptSP = (Spinner) findViewById(R.id.bill_comp_revert_otherDept);// 其它部门名称

        draftOperET = (EditText) findViewById(R.id.bill_comp_revert_draftOper$value);

        RadioButton yes = (RadioButton) findViewById(R.id.bill_comp_revert_compSolve_y);
        RadioButton no = (RadioButton) findViewById(R.id.bill_comp_revert_compSolve_n);
        RadioGroup compSolve = (RadioGroup) findViewById(R.id.bill_comp_revert_compSolve);

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.sys$tv_title)).setText("回单");

        Button define = (Button) findViewById(R.id.bill_comp_revert_define);
        Button cancel = (Button) findViewById(R.id.bill_comp_revert_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        // Only the checked "yes" case is set up here, hiding both other-department rows; otherwise
        // the rows keep their layout visibility.
        if (yes.isChecked()) {
            compSolveStr = "SVR_COMP_YSE";
            otherDeptTRow.setVisibility(View.GONE);
            otherDeptVRow.setVisibility(View.GONE);
        }

        // Picking "no" shows the other-department rows and refills the spinner through
        // getOtherData each time it is chosen.
        compSolve.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == yes.getId()) {
                    compSolveStr = "SVR_COMP_YSE";
                    otherDeptTRow.setVisibility(View.GONE);
                    otherDeptVRow.setVisibility(View.GONE);
                } else if (checkedId == no.getId()) {
                    compSolveStr = "SVR_COMP_NO";
                    otherDeptTRow.setVisibility(View.VISIBLE);
                    otherDeptVRow.setVisibility(View.VISIBLE);
                    getOtherData();
                }
            }
        });

        final EditText faultCauseCode = (EditText) findViewById(R.id.bill_comp_revert_faultCauseCode);
        final EditText faultCauseName = (EditText) findViewById(R.id.bill_comp_revert_faultCauseName);
        // The name field stays disabled with a loading text until the reason list arrives, so the
        // tree dialog cannot be opened early.
        faultCauseName.setFocusable(false);
        faultCauseName.setClickable(false);
        faultCauseName.setEnabled(false);
        faultCauseName.setText("正在加载数据，请稍后...");

        // Queries reasons for the bill's complaint cause code; on status "0" it keeps "faultList",
        // otherwise the list becomes null, and in either case the field is re-enabled and the
        // TreeDialog is attached to it.
        new FaultCauseBO() {
            @Override
            public void onInitComplte(BaseWsResponse result) {
                if ("0".equals(result.getHashMap().get("status"))) {
                    faultCauseList = (List<FaultcauseVO>) result.getHashMap().get("faultList");
                } else {
                    faultCauseList = null;
                }
                faultCauseName.setClickable(true);
                faultCauseName.setEnabled(true);
                faultCauseName.setText("");
                new TreeDialog(CompRevertActivity.this, "回单原因", faultCauseList, faultCauseName) {
                    @Override
                    public void onConfirm(List<TreeNodeVO> itemListSelected) {
                        // Only the first selected node is used; its id goes to the hidden code
                        // field and is copied into faultCause for submission.
                        TreeNodeVO treeNodeVO = itemListSelected.get(0);
                        faultCauseCode.setText(treeNodeVO.id);
                        faultCauseName.setText(treeNodeVO.name);
                        faultCause = faultCauseCode.getText().toString();
                    }
                };
            }
        }.execute(billVO.getComplaintcauseCode());


        // Each tap starts a new org query for the current user with an empty org id and fixed
        // right tag, business code and tree id, in the parameter order GetOrgInfoAsyncTask.service
        // expects.
        draftOperET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetOrgInfoAsyncTask getOrgInfoTask = new GetOrgInfoAsyncTask(CompRevertActivity.this);
                getOrgInfoTask.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_COMP", "IDT_SVR_COMMON_ORG_TREE");

            }
        });
    }


    /**
     * 获取其它数据(其它部门数据)
     */
    private void getOtherData() {
        // With no items, the spinner keeps whatever it had, so confirm may find no selected item
        // and show the empty warning.
        if (otherDeptInfoList == null || otherDeptInfoList.size() <= 0) {
            return;
        }
        List<KeyValue<String, String>> otherDeptList = new ArrayList<KeyValue<String, String>>();
        for (ItemInfoVO vo : otherDeptInfoList) {
            // Each item becomes a KeyValue of code to value; confirm sends the key, so the item
            // code is submitted, not the shown value.
            otherDeptList.add(new KeyValue(vo.getItemCode(), vo.getItemValue()));
        }
        new SpinnerCreater<String>(this, otherDeptSP, otherDeptList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 112 matches the request code used in GetOrgInfoAsyncTask.showView; a cancelled pick
        // leaves the previous draftOperStr untouched.
        if (resultCode == RESULT_OK && requestCode == 112) {
            draftOperStr = (String) data.getSerializableExtra("orgName");
            draftOperET.setText(draftOperStr);
            draftOperET.setEnabled(true);
            draftOperET.setClickable(true);
        }
    }

    /**
     * Opens the Camera screen for this bill, passing its main and dispatch serial numbers, the
     * fixed business code IDB_SVR_COMP, the action, a deal note and the phone identifier.
     */
    public void camera(CompBillVO tb, String action, String dealInfo, String operateMachineIp) {
        Intent i = new Intent(CompRevertActivity.this, Camera.class);
        i.putExtra("MainSn", tb.getMainsn());
        i.putExtra("Dispatchsn", tb.getDispatchsn());
        i.putExtra("Businesscode", "IDB_SVR_COMP");
        i.putExtra("actionType", action);
        i.putExtra("dealInfo", dealInfo);
        i.putExtra("UploadPhone", operateMachineIp);
        startActivity(i);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.sys_search:
            // The user's mobile number identifies the uploader; when it is null or empty, the
            // SIM's subscriber id (IMSI) is used instead.
            String operateMachineIp = Session.currUserVO.mobilePhone;
            // 如果手机号码为空,就获取IMSI
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                operateMachineIp = tm.getSubscriberId();// 以IMSI作为标识
            }

            camera(billVO, "TAKE_PHOTO", "上传", operateMachineIp);
            break;
        case R.id.bill_comp_revert_define:// 确定
            String remarkStr = remark.getText().toString();
            try {
                String otherDeptStr = "";
                // Another department is required only while its rows are visible, which is when
                // "no" was chosen.
                if (otherDeptVRow.getVisibility() == View.VISIBLE) {
                    KeyValue<String, String> otherDeptItem = (KeyValue<String, String>) otherDeptSP.getSelectedItem();
                    otherDeptStr = otherDeptItem == null ? "" : otherDeptItem.getKey();
                    if (TextUtils.isEmpty(otherDeptStr)) {
                        DialogUtil.displayWarning(CompRevertActivity.this, "系统提示", "其他部门名称不能为空！", false, null);
                        // This break leaves the switch, so nothing is sent after the warning.
                        break;
                    }
                }

                // A reason is required only when the bill's flag is exactly "Y"; any other value,
                // null included, skips the check.
                if ("Y".equals(billVO.getIsNeedRevertReason())) {
                    if (TextUtils.isEmpty(faultCause)) {
                        DialogUtil.displayWarning(CompRevertActivity.this, "系统提示", "回单原因不能为空！", false, null);
                        break;
                    }
                }

                // Keys are the web-service field names; OtherDept is "" when "yes" was chosen.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);// loginName
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);// 手机号
                templateData.putString("Dispatchsn", billVO.getDispatchsn());
                templateData.putString("OtherDept", otherDeptStr);// 其它部门名称
                templateData.putString("CompSolve", compSolveStr);// 是否修复完成
                templateData.putString("FaultCause", faultCause);// 回单原因
                templateData.putString("DraftOper", draftOperStr);// 集团客户接口人
                templateData.putString("FaultReason", remarkStr);// 备注

                // The payload is built here on the UI side and the task only carries it to the
                // service call.
                BillAsyncTask billTask = new BillAsyncTask(templateData, this);
                billTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_comp_revert_cancel:// 取消
            // Cancel and return behave the same: reopen detail if needed, then finish.
            if (isDetail) {
                returnDetail();
            }
            finish();
            break;
        case R.id.sys$btn_return:// 返回
            if (isDetail) {
                returnDetail();
            }
            finish();
            break;
        default:
            break;
        }

    }

    /**
     * 跳转到详情页面
     */
    private void returnDetail() {
        // After a successful reply returnOK is true, so the detail screen is not reopened and the
        // caller's finish closes this screen; otherwise the bill is passed back under
        // "compBillVO".
        if (!Contans.returnOK) {// 是否返回列表
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("compBillVO", billVO);
            Intent it = new Intent();
            it.putExtra("billBundle", billBundle);
            it.setClass(this, CompBillDetailActivity.class);
            startActivity(it);
            this.finish();
        }
    }

    /**
     * 回单操作
     *
     *
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Holds the payload built by the confirm handler; service sends it as the "comp_revert"
         * call and showView reports the result.
         */
        private TemplateData templateData;
        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("comp_revert");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success; only when the user dismisses the dialog is returnOK set
            // and the screen closed.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(CompRevertActivity.this, "系统提示", "回单操作成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Contans.returnOK = true;// 不需要返回详情、列表
                        CompRevertActivity.this.finish();
                    }
                });
            } else {
                // The server message is appended to the failure text, or nothing is appended when
                // it is missing.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(CompRevertActivity.this, "系统提示", "回单操作失败！" + message, false, null);
            }
        }

    }

    /**
     * 查询代办人
     *
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Parameters are read by position: login name, org id, right tag, business code, tree
            // id; with fewer than five the fields stay null and are sent as null.
            if (params != null && params.length >= 5) {
                this.loginName = params[0];
                this.orgId = params[1];
                this.rightTag = params[2];
                this.businessCode = params[3];
                this.treeId = params[4];
            }
            // 封装参数
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser()).invoke("common_getOneTreeOrgList");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            // A failed status shows a warning, but a successful status with an empty list opens
            // nothing and shows no message.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> rootList = new ArrayList<Node>();
                    // Only the first organisation becomes the root, marked as a non-leaf without a
                    // checkbox; the full list still travels to TreeActivity.
                    OrgVO org = orgList.get(0);
                    root = new Node(org.getOrgName(), org.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(org.getOrgType());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // TreeActivity is asked for a single post or user, and its pick comes back
                        // to onActivityResult as "orgName" under request code 112.
                        bundle.putSerializable("actionForward", "compRevert");
                        // 设置查询用户类型
                        bundle.putSerializable("selectType", "post$user");
                        // 设置一次只选一个
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(CompRevertActivity.this, TreeActivity.class);
                        CompRevertActivity.this.startActivityForResult(intent, 112);
                    }
                }
            } else {
                // Shown over the activity that started the task, which here is always this screen.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
