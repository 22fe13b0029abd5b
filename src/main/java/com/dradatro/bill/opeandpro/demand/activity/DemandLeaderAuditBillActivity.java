/*
 * Lets a leader audit a demand bill by choosing an outcome, picking approver and handler users
 * from an org tree, and setting a required finish time and advice before submitting to the web
 * service. The bill arrives in the launching intent, and the radio group sets auditResult. Tapping
 * either person field runs an org-tree query whose first org seeds TreeActivity, and the picks
 * come back through onActivityResult under request codes 8 and 9. Those picks fill the id and type
 * fields that the confirm handler packs into a TemplateData for BillAsyncTask. The reply's status
 * then decides Contans.returnOK and whether the screen closes.
 */
package com.dradatro.bill.opeandpro.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One screen that also acts as the click listener for its return, cancel and confirm buttons; the
 * person fields and radio group use their own anonymous listeners set in initViews.
 */
public class DemandLeaderAuditBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Root node handed to TreeActivity, rebuilt from the first org of whichever org-tree reply
     * arrived last; both picker tasks write it.
     */
    private Node root = null;
    /**
     * Org list from the latest getOneTreeOrgList reply, shared by both picker tasks and passed
     * whole to TreeActivity.
     */
    private List<OrgVO> orgList;
    /**
     * Bill under audit, read in onCreate; its TaskId, MainSn and Businesscode identify it in the
     * submit request.
     */
    private OpeandProVO billVO;
    /**
     * Outcome code sent as ResultFlag: "1" agree, "2" send to lower level, "0" disagree. It starts
     * at "1", matching the agree branch until the radio group reports a change.
     */
    private String auditResult = "1";
    private EditText timeEditText;
    private EditText advice;
    private String advicesString;
    /**
     * Approver field, filled only from the tree picker under request code 8.
     */
    private EditText personTextView;
    /**
     * Handler field, filled only from the tree picker under request code 9.
     */
    private EditText personTextViewdo;
    /**
     * Comma-joined ids and types of the picked approvers, sent as Auditor and AuditType; null
     * until a code 8 pick returns.
     */
    private String personId;
    private String personType;
    /**
     * Comma-joined ids and types of the picked handlers, sent as RepairOper and RepairOperType;
     * null until a code 9 pick returns.
     */
    private String personIddo;
    private String personTypedo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_demand_leaderaudit);
        setModuleTitle("领导审核", false);
        // Precondition: the launching intent carries a bundle extra "b" holding a serializable
        // "billVO", and billVO must be set before initViews wires the confirm button that reads
        // it.
        Bundle bundle = this.getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        TextView tv_title = (TextView) findViewById(R.id.sys$tv_title);
        tv_title.setText("领导审核");
        personTextView = (EditText) findViewById(R.id.bill_eoms_demand_person);
        personTextViewdo = (EditText) findViewById(R.id.bill_eoms_demand_person1);
        timeEditText = (EditText) findViewById(R.id.bill_eoms_demand_time);
        // These three fields are made unfocusable so they cannot be typed into; values come only
        // from the pickers opened by their click listeners and from the date dialog.
        personTextView.setFocusable(false);
        personTextViewdo.setFocusable(false);
        timeEditText.setFocusable(false);
        advice = (EditText) findViewById(R.id.bill_eoms_demand_advice);
        Button define = (Button) findViewById(R.id.bill_eoms_demand_define);
        Button cancel = (Button) findViewById(R.id.bill_eoms_demand_cancel);
        final TableRow t1 = (TableRow) findViewById(R.id.bill_eoms_demand_t1);
        final TableRow t2 = (TableRow) findViewById(R.id.bill_eoms_demand_t2);
        // Both rows start hidden and are shown only while send-to-lower-level is the checked
        // option.
        t1.setVisibility(View.GONE);
        t2.setVisibility(View.GONE);

        // The pattern here matches the one the confirm handler parses with; keep them in step or
        // parsing of the chosen time fails.
        new DateTimeDialog(this, timeEditText, "yyyy-MM-dd HH:mm");

        //单选按钮
        final RadioButton buttonyes = (RadioButton) findViewById(R.id.bill_eoms_demand_satisfy_y);
        final RadioButton buttonsend = (RadioButton) findViewById(R.id.bill_eoms_demand_satisfy_send);
        final RadioButton buttonno = (RadioButton) findViewById(R.id.bill_eoms_demand_satisfy_n);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_eoms_demand_radio);

        // Each checked option sets auditResult and toggles rows t1 and t2; only
        // send-to-lower-level shows them, while disagree and agree hide them again.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == buttonno.getId()) {
                    // 不同意
                    auditResult = "0";
                    t1.setVisibility(View.GONE);
                    t2.setVisibility(View.GONE);
                } else if (checkedId == buttonsend.getId()) {
                    // 送下级
                    auditResult = "2";
                    t1.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                } else if (checkedId == buttonyes.getId()) {
                    //同意
                    auditResult = "1";
                    t1.setVisibility(View.GONE);
                    t2.setVisibility(View.GONE);
                }
            }
        });

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);


        personTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the approver tree. The five strings map, in order, to LoginName, OrgId,
                // RightTag, BusinessCode and TreeId in GetOrgInfoAsyncTask.service, with OrgId
                // left empty.
                new GetOrgInfoAsyncTask(DemandLeaderAuditBillActivity.this).execute(Session.currUserVO.loginName, "",
                        "IDR_IDA_SVR_ORG", "IDB_EOMS_DIRECT_PRODUCE", "IDT_COMMON_ORG_USER_TREE");
            }
        });
        personTextViewdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same query for the handler picker; only the task class differs, and that class
                // sets request code 9 and onlyOne false.
                new GetOrgInfoAsyncTask2(DemandLeaderAuditBillActivity.this).execute(Session.currUserVO.loginName, "",
                        "IDR_IDA_SVR_ORG", "IDB_EOMS_DIRECT_PRODUCE", "IDT_COMMON_ORG_USER_TREE");
            }
        });
    }


    /**
     * Return and cancel both close without submitting. Confirm checks, in order, that a handler is
     * set for results 1 and 2, that an approver is set for 2, and that the finish time is present
     * and not before now. It then builds and sends the request. Each failed check shows a warning
     * and returns, so nothing is sent.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_eoms_demand_cancel:
                finish();
                break;
            case R.id.bill_eoms_demand_define:
                advicesString = advice.getText().toString();
                String timeString = timeEditText.getText().toString();
                Log.i("advice", advicesString);

                // Disagree ("0") needs no handler; agree and send-to-lower-level both need one.
                if (("2".equals(auditResult) || "1".equals(auditResult))) {//1:同意  2:送下级
                    String personValue = personTextViewdo.getText().toString();
                    if (TextUtils.isEmpty(personValue)) {
                        DialogUtil.displayWarning(DemandLeaderAuditBillActivity.this, "系统提示", "必须选择处理人！", false, null);
                        return;
                    }
                }
                // Only send-to-lower-level needs an approver as well.
                if ("2".equals(auditResult)) {//1:同意  2:送下级
                    String personValue = personTextView.getText().toString();
                    if (TextUtils.isEmpty(personValue)) {
                        DialogUtil.displayWarning(DemandLeaderAuditBillActivity.this, "系统提示", "必须选择审批人！", false, null);
                        return;
                    }
                }

                /** 要求完成时间校验  */
                if (TextUtils.isEmpty(timeString)) {
                    DialogUtil.displayWarning(DemandLeaderAuditBillActivity.this, "系统提示", "要求完成时间不能为空！", false, null);
                    return;
                }
                // A deadline before now is rejected. For example, with now at 10:30:20 a chosen
                // 10:30 parses to 10:30:00, so curDate.after is true and the same minute is still
                // refused because the parsed time has zero seconds.
                Date curDate = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date timeDate;
                try {
                    timeDate = simpleDateFormat.parse(timeString);
                    if (curDate.after(timeDate)) {
                        DialogUtil.displayWarning(DemandLeaderAuditBillActivity.this, "系统提示", "当前时间："
                                        + simpleDateFormat.format(curDate) + "!要求完成时间不能在当前时间之前！",
                                false, null);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // Request fields for demand_auditBill. For result "0" neither picker is
                    // required, so Auditor, AuditType, RepairOper and RepairOperType may still be
                    // null here; for "1" only the handler pair is guaranteed to be set.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ResultFlag", auditResult);
                    templateData.putString("Auditor", personId);
                    templateData.putString("AuditType", personType);
                    templateData.putString("RepairOper", personIddo);
                    templateData.putString("RepairOperType", personTypedo);
                    templateData.putString("FinishTime", timeString);
                    templateData.putString("ProcDesc", advicesString);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    // The outcome is handled in BillAsyncTask.showView; this screen stays open
                    // until the user acts on the success dialog.
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends the prepared TemplateData as action demand_auditBill, using a CommonWsResponseParser,
     * and turns the reply's status into a success or failure dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success: Contans.returnOK becomes true only when the user taps the
            // success dialog, and then the screen closes. Any other status clears the flag and
            // leaves the screen open so the user can change the input and confirm again.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(DemandLeaderAuditBillActivity.this, "系统提示",
                        "审核成功！", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                DemandLeaderAuditBillActivity.this.finish();
                            }
                        });
            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(DemandLeaderAuditBillActivity.this, "系统提示",
                        "审核失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The action name selects the audit operation on the service side; the login name is
            // passed both inside the TemplateData and to WsCaller.
            String action = "demand_auditBill";
            WsCaller<TemplateData> ws = new WsCaller<TemplateData>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = ws.invoke(action);
            return response;
        }
    }

    // 请求审批人树结构异步线程
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        /**
         * Query arguments copied from execute's params so that showView can forward the same
         * values to TreeActivity.
         */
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
            if (params.length >= 4) {
                loginName = params[0];
                orgId = params[1];
                rightTag = params[2];
                businessCode = params[3];
                treeId = params[4];
            }

            // Builds the getOneTreeOrgList request with GetOrgParser; showView later reads the
            // "orgList" entry from the parsed result.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);
            WsCaller<TemplateData> ws = new WsCaller<TemplateData>(templateData,
                    Session.currUserVO.loginName, new GetOrgParser());
            BaseWsResponse response = ws.invoke("getOneTreeOrgList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // On status "0" the first org becomes a collapsed, non-checkable, non-leaf root node.
            // An empty or missing list opens nothing and shows no message.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> list = new ArrayList<Node>();
                    OrgVO orgVO = orgList.get(0);
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVO.getOrgType());
                    // TreeActivity receives the root, the full org list and the query arguments.
                    // actionForward "demand_leaderaudit1" and onlyOne true differ from the handler
                    // task, and the pick returns under request code 8.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "demand_leaderaudit1");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(DemandLeaderAuditBillActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 8);
                    }
                }
            } else {
                // Any other status only warns; the approver field keeps its previous value.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

    // 请求处理人树结构异步线程
    public class GetOrgInfoAsyncTask2 extends CommonBaseAsyTask {
        /**
         * Mirrors GetOrgInfoAsyncTask except for actionForward "demand_leaderaudit2", onlyOne
         * false and request code 9; a change to the request or bundle in one task usually belongs
         * in both.
         */
        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask2(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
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
            WsCaller<TemplateData> ws = new WsCaller<TemplateData>(templateData,
                    Session.currUserVO.loginName, new GetOrgParser());
            BaseWsResponse response = ws.invoke("getOneTreeOrgList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // Writes the same shared root and orgList fields as the approver task, so whichever
            // reply arrives last owns them.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> list = new ArrayList<Node>();
                    OrgVO orgVO = orgList.get(0);
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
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
                        bundle.putSerializable("actionForward", "demand_leaderaudit2");
                        bundle.putSerializable("selectType", "post$user");
                        // onlyOne false lets the handler pick return several entries, which the
                        // multi-entry branch of onActivityResult joins with commas.
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(DemandLeaderAuditBillActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 9);
                    }
                }
            } else {
                // Failure leaves the handler field and personIddo/personTypedo unchanged.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

    /**
     * Only RESULT_OK replies are read, so a cancelled picker changes nothing. Code 8 fills the
     * approver field with personId and personType, and code 9 fills the handler field with
     * personIddo and personTypedo. Both split the ";"-joined "orgName$Id$type" extra into name, id
     * and type triples.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8) {
                Bundle bundle = data.getExtras();
                String orgName$Id$type = bundle.getString("orgName$Id$type");
                String[] array = orgName$Id$type.split(";");
                int len = array.length;
                StringBuffer orgIdBuffer = new StringBuffer();
                StringBuffer nameBuffer = new StringBuffer();
                StringBuffer typeBuffer = new StringBuffer();
                // Exactly three pieces means one pick, used directly; any other count goes through
                // the triple loop.
                if (len != 3) {
                    String name = "";
                    String typeStr = "";
                    String id = "";
                    // The picker returns "name;id;type" triples joined by ";". For example
                    // "A;11;u;B;22;u" gives 6 pieces and 2 passes, so the names become "A,B" and
                    // the ids "11,22" once the trailing comma is cut. Pieces beyond the last full
                    // triple are ignored. Fewer than three pieces run no pass and leave every
                    // field empty.
                    for (int i = 0; i < len / 3; i++) {
                        name = String.valueOf(array[i * 3]);
                        nameBuffer.append(name + ",");
                        id = String.valueOf(array[i * 3 + 1]);
                        orgIdBuffer.append(id + ",");
                        typeStr = String.valueOf(array[i * 3 + 2]);
                        typeBuffer.append(typeStr + ",");
                    }

                    // Only the names are shown in the field; the joined ids and types are kept for
                    // the request.
                    personId = orgIdBuffer.toString();
                    personId = personId.endsWith(",") ? personId.substring(0, personId.length() - 1) : personId;
                    personType = typeBuffer.toString();
                    personType = personType.endsWith(",") ? personType.substring(0, personType.length() - 1) : personType;
                    String username = nameBuffer.toString();
                    username = username.endsWith(",") ? username.substring(0, username.length() - 1) : username;
                    personTextView.setText(username);
                } else {
                    // Single pick: piece 0 is the displayed name, and pieces 1 and 2 are stored as
                    // id and type.
                    personTextView.setText(array[0]);//用户姓名
                    personId = array[1];
                    personType = array[2];
                }

                // The field stays enabled and clickable so the user can reopen the picker and
                // replace the choice; a new pick overwrites rather than appends.
                personTextView.setEnabled(true);
                personTextView.setClickable(true);
            } else if (requestCode == 9) {
                Bundle bundle = data.getExtras();
                String orgName$Id$type = bundle.getString("orgName$Id$type");
                String[] array = orgName$Id$type.split(";");
                int len = array.length;
                StringBuffer orgIdBuffer = new StringBuffer();
                StringBuffer nameBuffer = new StringBuffer();
                StringBuffer typeBuffer = new StringBuffer();
                // Same triple parsing as code 8, writing the handler fields. For example,
                // "X;5;t;Y;6;t;Z;7;t" gives three passes, so personIddo becomes "5,6,7",
                // personTypedo "t,t,t", and the field shows "X,Y,Z".
                if (len != 3) {
                    String name = "";
                    String typeStr = "";
                    String id = "";
                    for (int i = 0; i < len / 3; i++) {
                        name = String.valueOf(array[i * 3]);
                        nameBuffer.append(name + ",");
                        id = String.valueOf(array[i * 3 + 1]);
                        orgIdBuffer.append(id + ",");
                        typeStr = String.valueOf(array[i * 3 + 2]);
                        typeBuffer.append(typeStr + ",");
                    }

                    personIddo = orgIdBuffer.toString();
                    personIddo = personIddo.endsWith(",") ? personIddo.substring(0, personIddo.length() - 1) : personIddo;
                    personTypedo = typeBuffer.toString();
                    personTypedo = personTypedo.endsWith(",") ? personTypedo.substring(0, personTypedo.length() - 1) : personTypedo;
                    String username = nameBuffer.toString();
                    username = username.endsWith(",") ? username.substring(0, username.length() - 1) : username;
                    personTextViewdo.setText(username);
                } else {
                    // Single handler pick: piece 0 is shown, and pieces 1 and 2 become personIddo
                    // and personTypedo.
                    personTextViewdo.setText(array[0]);//用户姓名
                    personIddo = array[1];
                    personTypedo = array[2];
                }

                // Kept clickable so the handler choice can be redone before confirming.
                personTextViewdo.setEnabled(true);
                personTextViewdo.setClickable(true);
            }
        }
    }

}
