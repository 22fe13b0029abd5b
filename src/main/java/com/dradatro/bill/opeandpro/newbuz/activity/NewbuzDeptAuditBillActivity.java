/*
 * Records a department audit of a work order: the user picks pass, reject or forward, chooses one
 * handler from an organisation tree, adds an opinion and submits it to a web service. onCreate
 * reads the order and a detail flag from the launching intent. Tapping the handler field runs
 * GetOrgInfoAsyncTask, which opens TreeActivity; the pick comes back through onActivityResult into
 * personId and personType. The confirm button checks those values and hands them, with
 * auditResult, to BillAsyncTask. A successful submit sets the shared Contans.returnOK flag, which
 * returnDetail reads to decide whether to reopen the detail screen when the user leaves.
 */
package com.dradatro.bill.opeandpro.newbuz.activity;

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
import java.util.HashMap;
import java.util.List;

/**
 * 部门审核
 */
public class NewbuzDeptAuditBillActivity extends BaseActivity implements OnClickListener {

    private OpeandProVO   billVO;                                                  // 工单信息

    private EditText      advice;                                                    // 审核意见

    /**
     * Result code sent as ResultFlag: "1" pass, "0" reject, "2" forward. It starts at "1", so pass
     * applies until the radio group reports another choice.
     */
    private String        auditResult = "1";                                             // 审核结果

    /**
     * Shows the chosen handler name or names, while the ids go to personId.
     */
    private EditText      personTextView;                                                       // 操作人grid

    /**
     * Handler id from the tree, or several ids joined by commas when the tree returns more than
     * one triple; cleared on reject.
     */
    private String        personId;                                                  // 操作人id

    /**
     * Handler type or types, in the same order as the ids in personId; sent as OperatType.
     */
    private String        personType; 
    
    /**
     * When true, leaving by back or cancel goes through returnDetail before this screen finishes.
     */
    private boolean isDetail;
    
    /**
     * Last org list fetched by GetOrgInfoAsyncTask, passed whole to TreeActivity.
     */
    private List<OrgVO> orgList;
    
    /**
     * Root tree node built from the first org of the last fetch.
     */
    private  Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_newbuz_deptaudit);
        setModuleTitle("部门审核", false);
        // Both extras sit in the bundle under key "b"; isDetail is unboxed from Boolean, so the
        // launcher must supply it.
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean)getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("部门审核");
        personTextView = (EditText) findViewById(R.id.bill_newbuz_person_dept);
        // Not focusable, so a tap fires the click listener that opens the org tree instead of
        // bringing up the keyboard.
        personTextView.setFocusable(false);
        advice = (EditText) findViewById(R.id.bill_newbuz_advice_dept);
        final Button defineBtn = (Button) findViewById(R.id.bill_newbuz_define_dept);
        final Button cancelBtn = (Button) findViewById(R.id.bill_newbuz_cancel_dept);
        final TableRow t1 = (TableRow) findViewById(R.id.bill_new_t1_dept);
        final TableRow t2 = (TableRow) findViewById(R.id.bill_new_t2_dept);
        final RadioButton buttonyes = (RadioButton) this.findViewById(R.id.bill_satisfy_y);
        final RadioButton buttonsend = (RadioButton) this.findViewById(R.id.bill_satisfy_send);
        final RadioButton buttonno = (RadioButton) this.findViewById(R.id.bill_satisfy_n);
        // 提交方式
        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.bill_pro_radio);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Rejecting needs no handler, so any earlier pick is cleared and both handler rows
                // are hidden. Switching back to pass or forward shows the rows again, but the
                // fields stay empty until a new pick is made.
                if (checkedId == buttonno.getId()) {
                    auditResult = "0";
                    personId = "";
                    personType = "";
                    t1.setVisibility(View.GONE);
                    t2.setVisibility(View.GONE);
                } else if (checkedId == buttonsend.getId()) {
                    auditResult = "2";
                    t1.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                } else if (checkedId == buttonyes.getId()) {
                    auditResult = "1";
                    t1.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                }
            }
        });

        cancelBtn.setOnClickListener(this);
        defineBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        personTextView.setOnClickListener(new OnClickListener() {
            // 获取签收人,审核人
            @Override
            public void onClick(View v) {
                GetOrgInfoAsyncTask asyncTask = new GetOrgInfoAsyncTask(NewbuzDeptAuditBillActivity.this);
                // Five arguments, in the order GetOrgInfoAsyncTask.service reads them: login name,
                // an empty org id, right tag, business code and tree id.
                asyncTask.execute(new String[] { Session.currUserVO.loginName,
                        "",
                        "IDR_IDA_SVR_ORG",
                        "IDB_EOMS_DIRECT_NEWBUZ",
                        "IDT_SVR_COMMON_ORG_TREE" });
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_newbuz_define_dept:
            // Pass and forward need both a handler id and a handler type; reject skips the check
            // because its branch blanks them. Example: auditResult "2" with personId "" shows the
            // warning and nothing is sent.
            if (("2".equals(auditResult) || "1".equals(auditResult)) && (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType))) {
                DialogUtil.displayWarning(this, "系统提示", "必须选择审核人！", false, null);
                return;
            }
            try {
                // Builds the request. OperatId and OperatType carry the tree pick and are empty
                // strings after a reject.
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
                BillAsyncTask appAsyncTask = new BillAsyncTask(templateData, NewbuzDeptAuditBillActivity.this);
                appAsyncTask.execute(new String[] {});
            } catch (Exception e) {
                // Errors while building or starting the task are only printed; the screen stays
                // open and no message is shown.
                e.printStackTrace();
            }
            break;
        case R.id.sys$btn_return:
            // Back and cancel share this path: reopen the detail screen when isDetail is set, then
            // close this screen.
            if (isDetail){
                returnDetail();
            }
            finish();
            break;
        case R.id.bill_newbuz_cancel_dept:
            if (isDetail){
                returnDetail();
            }
            finish();
            break;

        default:
            break;
        }
    }
    private void returnDetail(){
        // Reopens OpeandProDetails with the same billVO under "billBundle" only while no audit has
        // succeeded. After a success the dialog sets Contans.returnOK, so the detail screen is not
        // relaunched.
        if (!Contans.returnOK){
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(NewbuzDeptAuditBillActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * 审核提交异步处理
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Request prepared by onClick; the task only sends it.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        /**
         * Ignores params and sends the prebuilt template to the "newbuz_auditBill" operation,
         * parsing the reply with CommonWsResponseParser.
         */
        protected BaseWsResponse service(String... params) {
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse baseWsResponse = wsCaller.invoke("newbuz_auditBill");
            return baseWsResponse;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success. The dialog's button sets Contans.returnOK and closes the
            // screen. Any other status appends the server message, with a null message shown as
            // nothing.
            HashMap<String, Object> hashMap = resultResponse.getHashMap();
            Object status = hashMap.get("status");
            if ("0".equals(status)) {
                DialogUtil.displayWarning(NewbuzDeptAuditBillActivity.this, "系统提示", "审核成功！", false, new OnClickListener() {
                    public void onClick(View v) {
                        Contans.returnOK = true;
                    	NewbuzDeptAuditBillActivity.this.finish();
                    }
                });
            } else {
                String message = (String) hashMap.get("message");
                message = (message == null) ? "" : message;
                DialogUtil.displayWarning(NewbuzDeptAuditBillActivity.this, "系统提示", "审核失败！" + message, false, null);
            }
        }
    }

    /**
     * Fetches the org tree used to choose a handler and opens TreeActivity on it. The fields keep
     * the request values so showView can pass them on in the tree bundle.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog  = null;

        private String          loginName  = null;
        private String          orgId      = null;
        private String          rightTag   = null;
        private String          businessCode = null;
        private String          treeId  = null;

        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Copies the positional arguments from the handler field's click listener into fields;
            // showView later reads these same fields.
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

            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new GetOrgParser());
            // The reply is parsed by GetOrgParser, whose map showView reads for "status" and
            // "orgList".
            BaseWsResponse baseWSResp = wsCaller.invoke("common_getOneTreeOrgList");
            return baseWSResp;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // An empty or null org list does nothing and shows no message; only a non-"0" status
            // warns.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    // Only the first org becomes the root. It is marked as a non-leaf folder whose
                    // children are not loaded yet, and the full list is sent along with it.
                    OrgVO orgVo = orgList.get(0);
                    root = new Node(orgVo.getOrgName(), orgVo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVo.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // Tells the tree this is the department audit flow, with a single pick of
                        // post or user kind. Request code 8 is the value onActivityResult matches.
                        bundle.putSerializable("actionForward", "new_depaudit");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(NewbuzDeptAuditBillActivity.this, TreeActivity.class);
                        NewbuzDeptAuditBillActivity.this.startActivityForResult(intent, 8);
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 8 is handled; a cancelled tree leaves the current
        // handler unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8) {
                String oId = "", type = "", oName = "";
                // The tree returns name;id;type triples joined by semicolons, e.g. "Ops;42;user"
                // for one pick.
                String[] strs = data.getExtras().getString("orgName$Id$type").split(";");
                int nLen = strs.length;
                StringBuffer sbName = new StringBuffer();
                StringBuffer sbId = new StringBuffer();
                StringBuffer sbType = new StringBuffer();
                // Exactly one triple is used as it is, with no commas added.
                if (nLen == 3) {
                    personTextView.setText(strs[0]);
                    personId = strs[1];
                    personType = strs[2];
                } else {
                    // Several picks: the loop walks whole triples, nLen / 3 of them, so leftover
                    // parts that do not fill a triple are dropped. Each name, id and type goes
                    // into its own list with a comma after it.
                    for (int i = 0; i < nLen / 3; i++) {
                        oName = String.valueOf(strs[i * 3 + 0]);
                        sbName.append(oName + ",");
                        oId = String.valueOf(strs[i * 3 + 1]);
                        sbId.append(oId + ",");
                        type = String.valueOf(strs[i * 3 + 2]);
                        sbType.append(type + ",");
                    }
                    // For "A;1;u;B;2;g" the ids become "1,2" and the types "u,g", with the
                    // trailing comma trimmed.
                    personId = sbId.toString();
                    personId = personId.substring(0, personId.lastIndexOf(","));
                    personType = sbType.toString();
                    personType = personType.substring(0, personType.lastIndexOf(","));
                    oName = sbName.toString();
                    oName = oName.substring(0, oName.lastIndexOf(","));
                    // The field shows all names comma-joined, e.g. "A,B", in the same order as the
                    // ids.
                    personTextView.setText(oName);
                }
            }
        }
    }
}
