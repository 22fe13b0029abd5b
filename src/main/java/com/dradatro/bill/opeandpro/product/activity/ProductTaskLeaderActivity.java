/*
 * Lets a leader confirm a production task: they pick pass or reject, choose who handles it next
 * from an organisation tree, add advice, and submit the result to a web service. onCreate reads
 * the bill and task info from the launching intent, and initViews prefills the operator field from
 * the task's create receiver. Tapping that field fetches the org list in GetOrgInfoAsyncTask,
 * which opens TreeActivity with request code 8, and onActivityResult writes the chosen names, ids
 * and types back into the fields. The define button packs auditResult, personId, personType and
 * the advice into a TemplateData for BillAsyncTask, whose outcome sets the shared Contans.returnOK
 * flag that returnDetail checks.
 */
package com.dradatro.bill.opeandpro.product.activity;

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
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.product.vo.ProductTaskInfoVo;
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

/**
 * 领导确认
 */
public class ProductTaskLeaderActivity extends BaseActivity implements OnClickListener {

    /**
     * Sent as ResultFlag; "1" is pass and "0" is reject, and it starts at "1" so submitting
     * without touching the radio group sends pass.
     */
    private String auditResult = "1";
    /**
     * Supplies the create receiver name, id and type that prefill the operator field and are
     * restored whenever pass is chosen again.
     */
    private ProductTaskInfoVo productTaskInfoVo;
    private EditText advice;
    private String advicesString;
    private EditText personEditText;//操作对象组织名称
    private OpeandProVO billVO;
    /**
     * Sent as OperatId; holds one id, a comma-joined list after a multi-pick in the tree, or ""
     * after reject.
     */
    private String personId;
    /**
     * Sent as OperatType, kept in step with personId: same count and order of entries, joined by
     * commas.
     */
    private String personType;
    /**
     * Last org list fetched from the service; its first entry becomes the tree root and the whole
     * list is handed to TreeActivity.
     */
    private List<OrgVO> orgList;
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_producttask_leader);
        setModuleTitle(R.string.opeandprobill_leaderyes, false);
        // The launching intent must carry a bundle under "b" holding both "billVO" and
        // "productTaskInfoVo".
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        productTaskInfoVo = (ProductTaskInfoVo) getIntent().getBundleExtra("b").getSerializable("productTaskInfoVo");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("领导确认");
        advice = (EditText) findViewById(R.id.bill_pro_leader_advice);
        Button define = (Button) findViewById(R.id.bill_pro_leader_define);
        Button cancel = (Button) findViewById(R.id.bill_pro_leader_cancel);
        personEditText = (EditText) findViewById(R.id.bill_product_leader_person$value);
        personEditText.setText(productTaskInfoVo.getCreateReceiverName());
        personEditText.setFocusable(false);
        personId = productTaskInfoVo.getCreateReceiver();
        personType = productTaskInfoVo.getCreateReceiverType();
        final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_pro_leader_y);
        final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_pro_leader_n);
        final TableRow t1 = (TableRow) findViewById(R.id.bill_pro_leader_tablerow);
        final TableRow t2 = (TableRow) findViewById(R.id.bill_pro_leader_tablerow2);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_pro_leader_radiogroup);
        radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reject clears the operator so empty OperatId and OperatType are submitted, and
                // hides the two rows for choosing one.
                if (checkedId == buttonno.getId()) { // 不通过
                    auditResult = "0";
                    personId = "";
                    personType = "";
                    t1.setVisibility(View.GONE);
                    t2.setVisibility(View.GONE);
                } else if (checkedId == buttonyes.getId()) { // 通过
                    // Pass shows the rows again and resets the operator to the task's create
                    // receiver, discarding any earlier tree selection.
                    auditResult = "1";
                    t1.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);

                    personEditText.requestFocus();
                    personEditText.setFocusableInTouchMode(true);
                    personEditText.setText(productTaskInfoVo.getCreateReceiverName());
                    personId = productTaskInfoVo.getCreateReceiver();
                    personType = productTaskInfoVo.getCreateReceiverType();

                }
            }
        });
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);

        // 操作对象
        personEditText.setFocusableInTouchMode(true);
        personEditText.requestFocus();
        personEditText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Argument order must match service: login name, org id (empty here), right tag,
                // business code, tree id.
                new GetOrgInfoAsyncTask(ProductTaskLeaderActivity.this).execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_DIRECT_PRODUCE",
                        "IDT_COMMON_ORG_EOMS_TREE");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_pro_leader_define:
            // Advice is read only at submit time, so edits made up to the tap are included.
            advicesString = advice.getText().toString();
            try {
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName); // loginName
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone); // 手机号
                // personId and personType come from the prefill, the tree picker, or the reject
                // branch, whichever changed them last.
                templateData.putString("OperatId", personId);
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ResultFlag", auditResult);
                templateData.putString("OperatType", personType);
                templateData.putString("ProcDesc", advicesString);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MainSn", billVO.getMainSn());
                // Any exception while building the request is only printed, and no task runs.
                new BillAsyncTask(templateData, this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        // Cancel and the title-bar back button share returnDetail.
        case R.id.bill_pro_leader_cancel:
            returnDetail();
            break;
        case R.id.sys$btn_return:
            returnDetail();
            break;
        default:
            break;
        }

    }

    /**
     * Submits the confirmation: service sends the prepared TemplateData to
     * productTask_auditleaderBill with a CommonWsResponseParser, and showView turns the parsed
     * status into a dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success; returnOK is set true and the screen finishes only when the
            // user taps the dialog's button.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ProductTaskLeaderActivity.this, "系统提示", "确认操作成功！", false, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        ProductTaskLeaderActivity.this.finish();
                    }
                });
            } else {
                // On failure the flag is cleared and any server message is appended; a missing
                // message becomes "" so no "null" text appears.
                Contans.returnOK = false;
                String str = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
                DialogUtil.displayWarning(ProductTaskLeaderActivity.this, "系统提示", "确认操作失败！" + str, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... args) {
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("productTask_auditleaderBill");
            return response;
        }
    }

    private void returnDetail() {
        // Only when no confirmation has succeeded does this reopen OpeandProDetails with billVO
        // under "billBundle" and finish; if returnOK is true, cancel and back do nothing.
        if (!Contans.returnOK) {
            Bundle b = new Bundle();
            b.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", b);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 is the one used when GetOrgInfoAsyncTask starts TreeActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            Bundle bundle = data.getExtras();
            String name$Id$type = bundle.getString("orgName$Id$type");
            // The picker returns semicolon-separated triples of name;id;type, so the array length
            // is a multiple of three.
            String[] str = name$Id$type.split(";");
            int len = str.length;

            StringBuffer personsAddNames = new StringBuffer();
            StringBuffer personsAddIds = new StringBuffer();
            StringBuffer personsAddType = new StringBuffer();
            // With several picks, e.g. "A;1;p;B;2;u" gives len 6 and two passes, producing names
            // "A,B", ids "1,2" and types "p,u".
            if (len != 3) {
                for (int v = 0; v < len / 3; v++) {
                    String name = str[v * 3];
                    String id = str[v * 3 + 1];
                    String type = str[v * 3 + 2];
                    personsAddNames.append(name + ",");
                    personsAddIds.append(id + ",");
                    personsAddType.append(type + ",");
                }
                personId = personsAddIds.toString();
                // Each triple appends a trailing comma, so everything from the last comma on is
                // cut off.
                personId = personId.substring(0, personId.lastIndexOf(","));// 截掉最后一个逗号
                personType = personsAddType.toString();
                personType = personType.substring(0, personType.lastIndexOf(","));

                String toPersonsName = personsAddNames.toString();
                toPersonsName = toPersonsName.substring(0, toPersonsName.lastIndexOf(","));// 截掉最后一个逗号
                personEditText.setText(toPersonsName);
            } else {
                // Exactly three parts means a single pick, taken as name, id and type without
                // joining.
                personEditText.setText(str[0]);
                personId = str[1];
                personType = str[2];
            }

            personEditText.setEnabled(true);
            personEditText.setClickable(true);
        }

    }

    /**
     * Fetches the org list for the tree picker; service builds the request from the execute
     * arguments and showView builds the root node and opens TreeActivity.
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
        protected BaseWsResponse service(String... args) {
            // Maps execute arguments by position onto the fields; if the check fails, the fields
            // stay null and are sent as null.
            if (args.length >= 4) {
                this.loginName = args[0];
                this.orgId = args[1];
                this.rightTag = args[2];
                this.businessCode = args[3];
                this.treeId = args[4];
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new GetOrgParser());
            // GetOrgParser is expected to place the list under "orgList" in the response map,
            // which showView reads.
            BaseWsResponse response = wsCaller.invoke("common_getOneTreeOrgList");

            return response;
        }

        @Override
        public void showView(BaseWsResponse baseWsResponse) {
            // Only status "0" with a non-empty list opens the tree; an empty or missing list
            // silently does nothing.
            if ("0".equals(baseWsResponse.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) baseWsResponse.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    // The first org is treated as the root: folder icon, no checkbox, not a leaf,
                    // with its org type copied onto the node.
                    OrgVO rootOrgVO = orgList.get(0);
                    root = new Node(rootOrgVO.getOrgName(), rootOrgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(rootOrgVO.getOrgType()); // 设置节点类型
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        // Hands the tree the root, the query parameters and the full list, plus
                        // keys that tell TreeActivity how to behave on this screen.
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "pro_leaderyes");
                        bundle.putSerializable("selectType", "post$user");
                        // False allows several selections, which is why onActivityResult handles
                        // more than one triple.
                        bundle.putSerializable("onlyOne", false); // 为人员选单个组织还是多个组织
                        intent.putExtra("bundle", bundle);
                        intent.setClass(ProductTaskLeaderActivity.this, TreeActivity.class);
                        ProductTaskLeaderActivity.this.startActivityForResult(intent, 8);
                    }
                }
            } else {
                // Warning only; the operator field keeps its current value.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

}
