/*
 * Lets the user reassign a big-fault bill to another post or person. onCreate reads the bill and
 * the list of reassignment reasons from the launching intent. Tapping the operator field first
 * fetches an org tree root through GetOrgInfoAsyncTask, then opens TreeActivity, whose choice
 * comes back in onActivityResult under request code 117. The confirm button checks that an
 * operator and a reason were chosen, then BillAsyncTask sends the request and shows the outcome.
 * operId, operName and operType are the state shared between the tree result and the confirm
 * handler, and the static Contans.returnOK flag decides whether leaving reopens the bill detail
 * screen.
 */
package com.dradatro.bill.bigfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BigFaultChgDispatchActivity extends BaseActivity implements View.OnClickListener {
    private BigFaultBillVO billVO;
    private List<ItemInfoVO> chgCodeList;
    private Spinner chgCourseSP;
    private EditText remark;
    private EditText repairOperET;

    private List<OrgVO> orgList;

    /**
     * These start empty, so confirming is refused until a tree selection has filled all three;
     * onActivityResult resets them before each parse.
     */
    private String operId = "";
    private String operName = "";
    private String operType = "";
    /**
     * Raw selection string returned by the tree screen, split into the three operator fields.
     */
    private String repairOperStr;
    /**
     * Root node handed to TreeActivity, built from the first org the org query returns.
     */
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cus_chgdispatch);
        setModuleTitle(R.string.bill_chgDispatch, false);

        // Both extras are read from the bundle named "b", so the launching screen must supply
        // billVO and chgCodeList there; initViews iterates chgCodeList without a null check.
        billVO = (BigFaultBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        chgCodeList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("b").getSerializable("chgCodeList");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.sys$tv_title);
        tvTitle.setText("转派");

        chgCourseSP = (Spinner) findViewById(R.id.bill_cus_chgdispatch_chgCource);
        remark = (EditText) findViewById(R.id.bill_cus_chgdispatch_remark);
        repairOperET = (EditText) findViewById(R.id.bill_cus_chgdispatch_repairOper);

        // The first entry has an empty key, so leaving the spinner on it is caught by the
        // empty-reason check on confirm; each reason follows with its item code as key and its
        // item value as label.
        List<KeyValue<String, String>> codeList = new ArrayList<KeyValue<String, String>>();
        codeList.add((KeyValue<String, String>) new KeyValue("", "请选择"));
        for (ItemInfoVO vo : chgCodeList) {
            codeList.add((KeyValue<String, String>) new KeyValue(vo.getItemCode(), vo.getItemValue()));
        }
        new SpinnerCreater(this, chgCourseSP, codeList);

        // A tap on the operator field starts the org query; on success its showView opens the tree
        // picker for a result.
        repairOperET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 走通用接口获取工号
                new GetOrgInfoAsyncTask(BigFaultChgDispatchActivity.this).execute(Session.currUserVO.loginName, "",
                        "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_BIGCUST", "IDT_SVR_COMMON_ORG_TREE");
            }
        });

        Button define = (Button) findViewById(R.id.bill_cus_chgdispatch_define);
        Button cancel = (Button) findViewById(R.id.bill_cus_chgdispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the previous selection, because the reset below runs only on
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 117:
                    // Clearing first means a result without the extra leaves all three empty, so
                    // confirming is refused and the setText below blanks the field.
                    operName = "";
                    operId = "";
                    operType = "";

                    repairOperStr = (String) data.getSerializableExtra("orgName$Id$type");
                    if (repairOperStr != null) {
                        // The expected shape is name;id;type, for example "Dept A;1001;2" gives
                        // operName "Dept A", operId "1001" and operType "2".
                        String[] prop = repairOperStr.split(";");
                        if (prop != null) {
                            repairOperET.setText(prop[0]);
                            operId = prop[1];
                            operType = prop[2];
                            operName = prop[0];
                        }
                    }
                    // Shows the parsed name, or clears the field when nothing was parsed.
                    repairOperET.setText(operName);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                returnDetail();
                break;
            case R.id.bill_cus_chgdispatch_define:
                try {
                    // The operator is checked first, then the reason; break leaves the switch
                    // without sending anything.
                    if (TextUtils.isEmpty(operName) || TextUtils.isEmpty(operId) || TextUtils.isEmpty(operType)) {
                        DialogUtil.displayWarning(BigFaultChgDispatchActivity.this, "系统提示", "请选择处理岗位或人员！",
                                false, null);
                        break;
                    }

                    // The selected item's key is the reason code, and the placeholder entry yields
                    // an empty key.
                    String procCode = ((KeyValue<String, String>) chgCourseSP.getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(procCode)) {
                        DialogUtil.displayWarning(BigFaultChgDispatchActivity.this, "系统提示", "请选择转派原因！", false,
                                null);
                        break;
                    }

                    // Request fields for the reassignment call; the operator triple comes from the
                    // tree selection and the remark may be empty.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("ProcCode", procCode);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("RepairOper", operId);
                    templateData.putString("RepairOperType", operType);
                    templateData.putString("RepairOperName", operName);
                    templateData.putString("ProcDesc", remark.getText().toString());

                    // Runs in the background; the outcome is reported in BillAsyncTask.showView.
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_cus_chgdispatch_cancel:
                returnDetail();
                break;
        }
    }

    /**
     * Only while Contans.returnOK is false does this reopen BigFaultBillDetail with the same bill
     * and close this screen; when the flag is true the call does nothing.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, BigFaultBillDetail.class);
            startActivity(intent);
            finish();
        }
    }

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" counts as success; the flag is set only when the user dismisses the
            // dialog, just before the screen finishes.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BigFaultChgDispatchActivity.this, "系统提示", "转派操作成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                BigFaultChgDispatchActivity.this.finish();
                            }
                        });
            } else {
                // Any other status clears the shared flag, so leaving this screen afterwards leads
                // back to the detail screen.
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                // Replacing a missing message with an empty string keeps the literal text null out
                // of the concatenated warning.
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(BigFaultChgDispatchActivity.this, "系统提示", "转派操作失败！" + message, false,
                        null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // Posts the template built in onClick to the fault_chgDispBill operation under the
            // current user's login name.
            BaseWsResponse response = caller.invoke("fault_chgDispBill");

            return response;
        }

    }

    /**
     * Fetches the org tree root for the operator picker and launches TreeActivity with it.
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
            // Parameters arrive in a fixed order: login name, org id, right tag, business code,
            // tree id. They are kept in fields so showView can pass the same values on to the tree
            // screen.
            if (params.length >= 4) {
                loginName = params[0];
                orgId = params[1];
                rightTag = params[2];
                businessCode = params[3];
                treeId = params[4];
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            // showView reads the parsed orgs from the orgList key of the response map.
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            BaseWsResponse response = caller.invoke("common_getOneTreeOrgList");

            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {

            if ("0".equals(result.getHashMap().get("status"))) {

                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // An empty or missing list ends the handler without opening the picker or showing
                // a warning.
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    OrgVO org = orgList.get(0);
                    // Only the first org becomes the root, marked as a non-leaf folder without a
                    // checkbox whose children are not loaded yet; the full list travels in the
                    // bundle.
                    root = new Node(org.getOrgName(), org.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // The fixed actionForward, selectType and onlyOne values are passed
                        // through for TreeActivity to read.
                        bundle.putSerializable("actionForward", "bigFaultChgDispatch");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(BigFaultChgDispatchActivity.this, TreeActivity.class);
                        // Request code 117 matches the case in onActivityResult that parses the
                        // selection.
                        BigFaultChgDispatchActivity.this.startActivityForResult(intent, 117);
                    }
                }

            } else {
                // Any status other than "0" shows a generic failure warning and leaves the current
                // selection as it is.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }

        }

    }
}
