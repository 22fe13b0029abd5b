/*
 * Lets a leader review a product task by approving it and handing it to a receiver, rejecting it,
 * or sending it on to a chosen countersigner, then submits that decision to the web service. The
 * task and bill objects arrive in the intent's bundle under key "b". The radio group rewrites the
 * shared auditResult, personId and personType fields. Tapping the person field fetches an org tree
 * and opens TreeActivity, whose result fills those fields again. The confirm button packs the
 * fields into a TemplateData that BillAsyncTask sends, and the static Contans.returnOK flag
 * records the outcome and decides whether leaving reopens the detail screen.
 */
package com.dradatro.bill.opeandpro.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class ProductTaskAuditBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplies the task creator's receiver name, id and type, which fill the person field when the
     * page opens and whenever "approve" is chosen again.
     */
    private ProductTaskInfoVo productTaskInfoVo;
    private OpeandProVO billVO;
    private EditText personEditText;
    private EditText advice;
    /**
     * Together with personType, holds the current selection that is sent as OperatId and
     * OperatType; after a pick from the tree it may hold several comma-joined values.
     */
    private String personId;
    private String personType;
    private TextView protitle;

    /**
     * 当前页面操作结果，是否通过
     */
    private String auditResult = "1";

    /**
     * Filled by GetOrgInfoAsyncTask.showView and forwarded whole to TreeActivity; root is built
     * from its first entry only.
     */
    private List<OrgVO> orgList;
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_opeandprobill_producttesk_leaderaudit);

        // Both extras come from the same "b" bundle; if the intent has no such bundle,
        // getBundleExtra returns null and this line throws.
        productTaskInfoVo = (ProductTaskInfoVo) this.getIntent().getBundleExtra("b").getSerializable("productTaskInfoVo");
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");

        initViews();
    }

    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);

        personEditText = (EditText) findViewById(R.id.bill_product_audit_perrson$value);
        personEditText.setFocusable(false);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("领导审核");

        advice = (EditText) findViewById(R.id.bill_pro_audit_advice);
        Button define = (Button) findViewById(R.id.bill_pro_audit_define);
        Button cancel = (Button) findViewById(R.id.bill_pro_audit_cancel);

        final TableRow t1 = (TableRow) findViewById(R.id.bill_pro_audit_t1);
        final TableRow t2 = (TableRow) findViewById(R.id.bill_pro_audit_t2);

        protitle = (TextView) findViewById(R.id.bill_product_audit_person$title);

        final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_product_satisfy_y);
        final RadioButton buttonsend = (RadioButton) findViewById(R.id.bill_product_satisfy_send);
        final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_product_satisfy_n);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_pro_audit_radio);

        //是；否；送审
        personEditText.setText(productTaskInfoVo.getCreateReceiverName());
        // These defaults match the initial auditResult of "1", so confirming without touching the
        // radio group submits an approval to the creator's receiver.
        personId = productTaskInfoVo.getCreateReceiver();
        personType = productTaskInfoVo.getCreateReceiverType();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The choices map to result codes as follows: reject is "0", send for countersign
                // is "2", approve is "1". Reject hides both rows and clears the person, which is
                // allowed because validation skips the "0" case. Send also clears the person, so
                // the user must pick a countersigner before confirming. Approve restores the
                // creator's receiver and drops any person picked earlier.
                if (checkedId == buttonno.getId()) {
                    auditResult = "0";
                    t1.setVisibility(View.GONE);
                    t2.setVisibility(View.GONE);
                    personId = "";
                    personType = "";
                } else if (checkedId == buttonsend.getId()) {
                    auditResult = "2";
                    t1.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                    protitle.setText("专业会签人：");
                    personEditText.setText("");
                    personId = "";
                    personType = "";
                    personEditText.setFocusableInTouchMode(true);
                    personEditText.requestFocus();
                    personEditText.setHint("点击选择专业会签人");
                } else if (checkedId == buttonyes.getId()) {
                    auditResult = "1";
                    t1.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                    protitle.setText("签收人：");
                    personEditText.setText(productTaskInfoVo.getCreateReceiverName());
                    personId = productTaskInfoVo.getCreateReceiver();
                    personType = productTaskInfoVo.getCreateReceiverType();
                }
            }
        });

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);

        //签收人点击事件
        personEditText.setFocusableInTouchMode(true);
        personEditText.requestFocus();
        personEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new lookup runs on every tap, whatever the audit choice. The five arguments
                // are read by position in service(): login name, empty org id, right tag, business
                // code and empty tree id.
                GetOrgInfoAsyncTask getMaintenancePersonTask = new GetOrgInfoAsyncTask(ProductTaskAuditBillActivity.this);
                getMaintenancePersonTask.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_DIRECT_PRODUCE", "");

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sys$btn_return:
                returnDetail();
                break;
            case R.id.bill_pro_audit_cancel:
                returnDetail();
                break;
            case R.id.bill_pro_audit_define:
                // Every result except "0" needs both an id and a type. For example, right after
                // switching to "2" personId is "", so the warning shows and nothing is sent.
                if (!"0".equals(auditResult) && (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType))) {
                    DialogUtil.displayWarning(this, "系统提示", "签收人不能为空！", false, null);
                    return;
                }
                // Any exception while building or starting the request is only printed, so the
                // screen stays as it was with no message.
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ResultFlag", auditResult);
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    templateData.putString("ProcDesc", advice.getText().toString());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    BillAsyncTask snAsynTask = new BillAsyncTask(templateData, this);
                    snAsynTask.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail screen with billVO under "billBundle" and closes this one, but only while
     * Contans.returnOK is false; when it is true the method does nothing and the page stays open.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle instanceByBundle = new Bundle();
            instanceByBundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", instanceByBundle);

            intent.setClass(ProductTaskAuditBillActivity.this, OpeandProDetails.class);
            ProductTaskAuditBillActivity.this.startActivity(intent);
            this.finish();
        }
    }

    /**
     * service() calls "productTask_auditBill" with the prepared TemplateData, and showView()
     * treats a "status" of "0" in the parsed map as success.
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

                DialogUtil.displayWarning(ProductTaskAuditBillActivity.this, "系统提示", "领导审核成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set to true and the page closes only when the success dialog
                        // is dismissed. The failure branch sets it to false, so a later back or
                        // cancel goes to the detail screen.
                        Contans.returnOK = true;
                        finish();
                    }
                });
            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(ProductTaskAuditBillActivity.this, "系统提示", "领导审核失败！", false, null);

            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<CommonWsResponseParser> caller = new WsCaller<CommonWsResponseParser>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());

            BaseWsResponse response = caller.invoke("productTask_auditBill");

            return response;
        }
    }

    /**
     * Loads the direct org tree for the person picker and hands its first org to TreeActivity as
     * the root node.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;

        private String loginName = null;    //用户名
        private String orgId = null;        //组织编码
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // The values are copied into fields so that showView can forward businessCode, orgId,
            // treeId and rightTag to TreeActivity; treeId is not part of the request.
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
            // 传送请求参数
            WsCaller<GetOrgParser> caller = new WsCaller<GetOrgParser>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            // 调用ws
            BaseWsResponse response = caller.invoke("common_getDirectOrgTreeList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // This is an unchecked cast of whatever the parser stored under "orgList"; an
                // empty or missing list opens nothing and shows no message.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    OrgVO orgVO = orgList.get(0);
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);

                    root.setCheckBox(false);
                    // The root is flagged as not a leaf and with getchildren false, with a folder
                    // icon and no checkbox.
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVO.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // The "pro_audit" forward and the "post$user" select type go to
                        // TreeActivity unchanged; onlyOne is false, which matches the multi-entry
                        // parsing in onActivityResult.
                        bundle.putSerializable("actionForward", "pro_audit");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", false);

                        intent.putExtra("bundle", bundle);
                        intent.setClass(ProductTaskAuditBillActivity.this, TreeActivity.class);
                        // Request code 8 is the one onActivityResult checks, so the two must stay
                        // in step.
                        ProductTaskAuditBillActivity.this.startActivityForResult(intent, 8);
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 8 is handled; a cancelled pick leaves the person fields
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //点击选择
        if (resultCode == RESULT_OK) {
            if (requestCode == 8) {
                // The result is read as semicolon-separated parts, three per chosen entry: name,
                // id, type.
                String result = data.getExtras().getString("orgName$Id$type");

                String[] nodes = result.split(";");
                int length = nodes.length;
                StringBuffer branchNames = new StringBuffer();
                StringBuffer branchCodes = new StringBuffer();
                StringBuffer branchTypes = new StringBuffer();
                // Exactly three parts means one person, whose fields are stored directly.
                // Otherwise each full triple is joined with commas: "A;1;u;B;2;u" gives ids "1,2"
                // and types "u,u". Parts left over beyond a multiple of three are dropped.
                if (!(length == 3)) {
                    for (int i = 0; i < length / 3; i++) {
                        String n = String.valueOf(nodes[i * 3]);
                        branchNames.append(n + ",");

                        String id = String.valueOf(nodes[i * 3 + 1]);
                        branchCodes.append(id + ",");

                        String type = String.valueOf(nodes[i * 3 + 2]);
                        branchTypes.append(type + ",");

                    }
                    personId = branchCodes.toString();
                    // If no triple was read, for example when there are only 2 parts, the buffer
                    // is empty, lastIndexOf returns -1 and Math.max turns it into 0, so personId
                    // becomes "" and confirming is blocked.
                    personId = personId.substring(0, Math.max(0, personId.lastIndexOf(",")));

                    personType = branchTypes.toString();
                    personType = personType.substring(0, Math.max(0, personType.lastIndexOf(",")));
                    String showBranchName = branchNames.toString();
                    showBranchName = showBranchName.substring(0, Math.max(0, showBranchName.lastIndexOf(",")));
                    personEditText.setText(showBranchName);
                } else {
                    // With exactly three parts the values are stored as they are, with no trailing
                    // comma to trim.
                    personEditText.setText(nodes[0]);
                    personId = nodes[1];
                    personType = nodes[2];
                }
                personEditText.setEnabled(true);
                personEditText.setClickable(true);
            }
        }
    }

}
