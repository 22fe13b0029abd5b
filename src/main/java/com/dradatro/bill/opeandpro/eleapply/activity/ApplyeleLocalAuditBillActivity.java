/*
 * Handles the local network department audit of an operation bill: the user chooses pass or fail,
 * may pick a next handler from an organisation tree, enters advice and submits to
 * "elecapply_localauditBill". Tapping the handler field runs GetOrgInfoAsyncTask, which fetches
 * organisations through "common_getOneTreeOrgList" and opens TreeActivity for a result.
 * onActivityResult turns the returned selection string into the shown name plus personId and
 * personType. The radio listener keeps auditResult and the handler row's visibility in step.
 * Submitting requires non-empty advice and sends bill, result, handler and advice through
 * BillAsyncTask, whose showView reports the status.
 */
package com.dradatro.bill.opeandpro.eleapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 本地网部审核 */
public class ApplyeleLocalAuditBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in GetOrgInfoAsyncTask.showView from the first organisation returned and handed to
     * TreeActivity as the starting node.
     */
    private Node root = null;
    private EditText advice, personTextView;
    private Spinner spinner;
    /**
     * auditResult starts at "1", so submitting without touching the radio group sends a pass;
     * personId and personType stay null until a tree selection comes back.
     */
    private String personId, person, personType, auditResult = "1";// 审核结果 0--不通过;1--通过
    private String advicesString;

    private boolean isDetail;
    private OpeandProVO billVO;
    /**
     * Replaced on each successful organisation fetch; the whole list is passed on to TreeActivity.
     */
    private List<OrgVO> orgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_eleapply_accept);
        this.setModuleTitle("本地网络部审核", false);
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        // Same precondition as billVO: a bundle under "b" with a non-null "isDetail", otherwise
        // unboxing throws.
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        ((TextView) this.findViewById(R.id.sys$tv_title)).setText("本地网络部审核");
        personTextView = (EditText) findViewById(R.id.ele_accept_editText1);
        // Not focusable, so the user cannot type a handler; its text is set only from the tree
        // result, and a tap goes to the click listener set below.
        personTextView.setFocusable(false);
        advice = (EditText) findViewById(R.id.bill_ele_accept_advice);
        Button define = (Button) findViewById(R.id.bill_ele_accept_define);
        Button cancel = (Button) findViewById(R.id.bill_ele_accept_cancel);
        spinner = (Spinner) findViewById(R.id.ele_accept_s1);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (!"请选择".equals(spinner.getSelectedItem().toString())) {
                    // Replaces the advice box rather than appending, e.g. picking X leaves exactly
                    // "X；".
                    advice.setText(spinner.getSelectedItem().toString() + "；");
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Row holding the handler field; it is hidden for a fail result and shown again for a
        // pass.
        final TableRow t1 = (TableRow) findViewById(R.id.ele_accept_t1);

        RadioButton button_y = (RadioButton) this.findViewById(R.id.bill_ele_accept_y);
        final RadioButton button_n = (RadioButton) this.findViewById(R.id.bill_ele_accept_n);

        RadioGroup radio = (RadioGroup) findViewById(R.id.bill_ele_radio);
        final RadioButton buttonyes = button_y;
        final RadioButton buttonno = button_n;
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Compares against the two buttons' ids; any other id leaves auditResult and the
                // row as they are.
                if (checkedId == (buttonno.getId())) {
                    auditResult = "0";
                    t1.setVisibility(View.GONE);
                } else if (checkedId == (buttonyes.getId())) {
                    auditResult = "1";
                    t1.setVisibility(View.VISIBLE);

                }

            }
        });
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);

        personTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GetOrgInfoAsyncTask getOrg = new GetOrgInfoAsyncTask(ApplyeleLocalAuditBillActivity.this);
                // Values in order are login name, empty org id, right tag, business code and tree
                // id; service maps them by position to LoginName, OrgId, RightTag, BusinessCode
                // and TreeId.
                getOrg.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_ELECAPPLY", "IDT_COMMON_ORG_EOMS_TREE");
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_ele_accept_define: {
            advicesString = advice.getText().toString();
            // Only the advice is validated; OperatId and OperatType carry whatever the last tree
            // selection set, or null if there was none.
            if (TextUtils.isEmpty(advicesString)) {
                DialogUtil.displayWarning(ApplyeleLocalAuditBillActivity.this, "系统提示", "必须填入审核意见！", false, null);
            } else {

                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", this.billVO.getTaskId());
                    templateData.putString("MainSn", this.billVO.getMainSn());
                    templateData.putString("Businesscode", this.billVO.getBusinesscode());
                    templateData.putString("ResultFlag", auditResult);
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    templateData.putString("ProcDesc", advicesString);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    new BillAsyncTask(templateData, this).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        case R.id.bill_ele_accept_cancel: {
            if (isDetail == true) {
                returnDetail();
            }
            this.finish();
            break;
        }
        case R.id.sys$btn_return: {
            if (isDetail == true) {
                returnDetail();
            }
            this.finish();
            break;
        }

        }

    }

    /**
     * Acts only while Contans.returnOK is false; it reopens OpeandProDetails with the bill under
     * "billBundle" and finishes.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 8 is the one used by GetOrgInfoAsyncTask when it starts TreeActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {

            // data must have extras with this key; each selected entry contributes name, id and
            // type in that order, separated by ';', so one pick such as "A;11;user" takes the else
            // branch.
            String str[] = data.getExtras().getString("orgName$Id$type").split(";");
            int l = str.length;
            StringBuffer sb1 = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            StringBuffer sb3 = new StringBuffer();
            // Anything other than exactly three parts is read as a list of triples. Integer
            // division drops any leftover parts, so four parts give one triple. Two triples build
            // names "A,B", ids "11,12" and types "user,post", with the trailing comma removed.
            if (l != 3) {
                for (int i = 0; i < l / 3; i++) {
                    sb1.append(String.valueOf(str[i * 3]) + ",");
                    sb2.append(String.valueOf(str[i * 3 + 1]) + ",");
                    sb3.append(String.valueOf(str[i * 3 + 2]) + ",");

                }
                personId = sb2.toString();
                // Math.max keeps substring valid when fewer than three parts arrive: no triple is
                // appended, lastIndexOf returns -1, and substring(0, 0) yields "", so the field is
                // cleared and personId and personType become empty.
                personId = personId.substring(0, Math.max(0, personId.lastIndexOf(",")));
                personType = sb3.toString();
                personType = personType.substring(0, Math.max(0, personType.lastIndexOf(",")));
                String pname = sb1.toString();
                pname = pname.substring(0, Math.max(0, pname.lastIndexOf(",")));
                personTextView.setText(pname);

            } else {
                // Exactly one triple: name, id and type are taken directly with no joining.
                personTextView.setText(str[0]);
                personId = str[1];
                personType = str[2];
            }

        }
    }

    /**
     * service posts templateData to "elecapply_localauditBill" as the session user; showView
     * treats status "0" as success and closes the screen when the dialog is clicked.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ApplyeleLocalAuditBillActivity.this, "系统提示", "本地网络部审核成功！", false,
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                ApplyeleLocalAuditBillActivity.this.finish();
                            }
                        });
            } else {
                // Any other or missing status leaves the screen open with its inputs, so the audit
                // can be resubmitted.
                DialogUtil.displayWarning(ApplyeleLocalAuditBillActivity.this, "系统提示", "本地网络部审核失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("elecapply_localauditBill");
            return response;
        }

    }

    /**
     * service stores the request parameters in fields that showView later reads to build the
     * TreeActivity bundle, so both must run on the same instance, service first.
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

            // The one caller passes five values; with fewer than four the fields stay null and
            // null values are sent in the request.
            if (params.length >= 4) {
                this.loginName = params[0];
                this.orgId = params[1];
                this.rightTag = params[2];
                this.businessCode = params[3];
                this.treeId = params[4];
            }

            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetOrgParser())
                    .invoke("common_getOneTreeOrgList");
            return response;

        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            // On status "0" the first organisation becomes a non-leaf folder root without a check
            // box; a null or empty list does nothing and shows no warning.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<OrgVO> orgPathList = new ArrayList<OrgVO>();
                    OrgVO vo = orgList.get(0);
                    root = new Node(vo.getOrgName(), vo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(vo.getOrgType());
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    if (root != null) {
                        b.putSerializable("node", root);// node 树节点
                        b.putSerializable("businessCode", businessCode);// 业务模块标识
                        b.putSerializable("orgId", orgId);// 组织ID
                        b.putSerializable("treeId", treeId);// 树标识
                        b.putSerializable("rightTag", rightTag);// 权限标识
                        b.putSerializable("orgList", (Serializable) orgList);// 所有组织
                        b.putSerializable("actionForward", "ele_localaudit");// 类型标识
                        b.putSerializable("selectType", "post" + "$" + "user");// selectType
                                                                               // 选择的类型users
                                                                               // ，
                                                                               // post
                        b.putSerializable("onlyOne", true);// 是否为单选 true 单选
                        intent.putExtra("bundle", b);
                        intent.setClass(ApplyeleLocalAuditBillActivity.this, TreeActivity.class);
                        // The tree result comes back to onActivityResult, which only accepts
                        // request code 8, so both places must use the same value.
                        startActivityForResult(intent, 8);

                    }

                }

            } else {
                // Uses the activity passed to the constructor, which here is this audit screen.
                DialogUtil.displayWarning(this.activity, "系统提示", "获取组织结构失败！", false, null);
            }

        }

    }
}
