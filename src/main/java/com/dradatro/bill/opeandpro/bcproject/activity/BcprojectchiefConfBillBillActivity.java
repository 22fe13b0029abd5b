/*
 * Lets the current user approve or reject an OpeandProVO bill and send that decision to the
 * "bcproject_chiefConfBill" web service, together with a comment and, on approval, a chosen
 * person. A radio group switches auditResult between "1" and "0" and shows or hides two rows.
 * Tapping the person field runs GetOrgInfoAsyncTask. That task fetches the organisation list,
 * wraps its first entry in a root Node and opens TreeActivity with request code 8.
 * onActivityResult then splits the returned selection into personId, personType and the displayed
 * names, and the confirm button packs everything into a TemplateData that BillAsyncTask submits.
 */
package com.dradatro.bill.opeandpro.bcproject.activity;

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
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 总监确认：审核通过时需选择处理人员
 */
public class BcprojectchiefConfBillBillActivity extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Bill being confirmed, read once in onCreate; its task id, main serial number and business
     * code go into every submission.
     */
    private OpeandProVO billVO;

    /**
     * "1" means approve and "0" means reject. It starts as "1", so if the radio group is never
     * touched, the person check in onClick applies and the request is sent with ResultFlag "1".
     */
    private String auditResult = "1"; // 审核结果

    private TextView personTextView; // 选择的人员
    private String person;
    /**
     * Comma-joined ids and types of the picked people, filled in onActivityResult and sent as
     * OperatId and OperatType. They stay null until a selection returns, and a reject submission
     * still sends whatever they hold.
     */
    private String personId;
    private String personType;
    private EditText advice; // 审核意见
    private String advicesString;

    /**
     * Both are written by GetOrgInfoAsyncTask.showView: the list from the last org lookup and the
     * tree root built from its first entry.
     */
    private List<OrgVO> orgList;
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_bcproject_chiefconfbill);
        setModuleTitle(R.string.bill_revertBill, false);

        // The launching intent must carry a Bundle under "b" with the bill stored as a
        // Serializable under "billVO". initViews runs after this, so the listeners can rely on
        // billVO being set.
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        initViews();
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        Button btn_return = (Button) this.findViewById(R.id.sys$btn_return);
        TextView tv_title = (TextView) this.findViewById(R.id.sys$tv_title);

        personTextView = (TextView) this.findViewById(R.id.bill_bcp_chief_person);
        // Not focusable, so its text changes only through the tree picker result handled in
        // onActivityResult.
        personTextView.setFocusable(false);
        advice = (EditText) this.findViewById(R.id.bill_bcp_chief_advice);

        Button define = (Button) this.findViewById(R.id.bill_bcp_chief_define);
        Button cancel = (Button) this.findViewById(R.id.bill_bcp_chief_cancel);
        final TableRow row1 = (TableRow) this.findViewById(R.id.bill_bcp_chief_t1);
        final TableRow row2 = (TableRow) this.findViewById(R.id.bill_bcp_chief_t2);
        final RadioButton buttonyes = (RadioButton) this.findViewById(R.id.bill_bcp_chief_y);
        final RadioButton buttonno = (RadioButton) this.findViewById(R.id.bill_bcp_chief_n);

        final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_bcp_chief_radio);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radGroup, int checkedId) {
                // Rejecting hides both rows and approving shows them again. Only these two ids
                // change auditResult; any other checked id leaves it as it is.
                if (checkedId == buttonno.getId()) {
                    auditResult = "0";
                    row1.setVisibility(View.GONE);
                    row2.setVisibility(View.GONE);
                } else if (checkedId == buttonyes.getId()) {
                    auditResult = "1";
                    row1.setVisibility(View.VISIBLE);
                    row2.setVisibility(View.VISIBLE);
                }
            }
        });

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        btn_return.setOnClickListener(this);

        personTextView.setOnClickListener(new View.OnClickListener() {

            /** 获取组织机构后打开人员选择树 */
            @Override
            public void onClick(View v) {
                GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(BcprojectchiefConfBillBillActivity.this);
                // The five arguments are, in order, login name, an empty org id, right tag,
                // business code and tree id; GetOrgInfoAsyncTask.service reads them by these
                // positions.
                task.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_BCPROJECT",
                                "IDT_COMMON_ORG_EOMS_TREE");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_bcp_chief_define: // 根据审核结果
            advicesString = advice.getText().toString();
            Log.i("advice", advicesString);

            // A person is required only on approval. TextUtils.isEmpty treats both null and "" as
            // missing, and in that case a warning is shown and no request is sent.
            if ("1".equals(auditResult)) {
                person = personTextView.getText().toString();
                if (TextUtils.isEmpty(person)) {
                    DialogUtil.displayWarning(this, "系统提示", "必须选择人员！", false, null);
                    return;
                }
            }

            try {
                // These keys form the request body of bcproject_chiefConfBill; the login name and
                // mobile phone come from the session user, not from the bill.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ResultFlag", auditResult);
                templateData.putString("OperatId", personId);
                templateData.putString("OperatType", personType);
                templateData.putString("ProcDesc", advicesString);
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                new BillAsyncTask(templateData, this).execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_bcp_chief_cancel:
            this.finish();
            break;

        case R.id.sys$btn_return:
            this.finish();
            break;
        default:
            break;
        }
    }

    /**
     * Sends the prepared TemplateData to the service and reports the outcome in a dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The session login name is passed alongside the payload, and CommonWsResponseParser
            // turns the reply into the map that showView reads.
            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                            new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("bcproject_chiefConfBill");
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // Only a "status" of exactly "0" counts as success; because the literal comes first, a
            // missing status falls to the failure dialog. On success the screen closes when the
            // dialog's button is pressed. On failure it stays open so the user can try again.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BcprojectchiefConfBillBillActivity.this,
                                "系统提示", "提交成功！", false, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        BcprojectchiefConfBillBillActivity.this.finish();
                                    }
                                });
            } else {
                DialogUtil.displayWarning(BcprojectchiefConfBillBillActivity.this,
                                "系统提示", "提交失败！", false, null);
            }
        }

    }

    /**
     * 获取组织机构列表
     * */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;

        /**
         * Filled from the execute arguments in service and kept on the task so showView can
         * forward them to TreeActivity.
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

            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                            new GetOrgParser());
            // showView reads "status" and "orgList" from the map that GetOrgParser fills.
            BaseWsResponse response = caller.invoke("common_getOneTreeOrgList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {

            if ("0".equals(result.getHashMap().get("status"))) {

                // Only the first organisation becomes the tree root, but the whole list is still
                // handed to TreeActivity. An empty or missing list ends here without opening the
                // picker or showing any message.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (null != orgList && orgList.size() > 0) {

                    List<Node> nodeList = new ArrayList<Node>();
                    OrgVO vo = orgList.get(0);
                    root = new Node(vo.getOrgName(), vo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false); // 尚未读取所含节点信息
                    // 临时设为非叶子节点
                    root.setLeaf(false);
                    root.setType(vo.getOrgType());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (null != root) {

                        bundle.putSerializable("node", root); // 树结构
                        bundle.putSerializable("businessCode", businessCode); // 业务号
                        bundle.putSerializable("orgId", orgId); // 组织结构ID
                        bundle.putSerializable("treeId", treeId); // 树ID
                        bundle.putSerializable("rightTag", rightTag); // 权限代码
                        bundle.putSerializable("orgList", (Serializable) orgList); // 当前组织机构
                        bundle.putSerializable("actionForward", "bcp_chiefconf");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);

                        intent.putExtra("bundle", bundle);
                        intent.setClass(BcprojectchiefConfBillBillActivity.this, TreeActivity.class);
                        // Request code 8 is the value onActivityResult matches to recognise the
                        // reply from this picker.
                        startActivityForResult(intent, 8);
                    }
                }
            } else {
                DialogUtil.displayWarning(this.activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early and leaves the previous selection and field
        // text unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 8) {
            Bundle bundle = data.getExtras();
            // The picker returns one string of name;id;type triples joined by semicolons, read
            // from the extras key "orgName$Id$type".
            String result = bundle.getString("orgName$Id$type");
            String[] resultStrings = result.split(";");
            int j = resultStrings.length;
            StringBuffer sp = new StringBuffer();
            StringBuffer sp2 = new StringBuffer();
            StringBuffer sp3 = new StringBuffer();
            // Exactly three parts means one person, and those parts are used directly. Otherwise
            // the loop walks whole triples: "A;1;u;B;2;p" gives j = 6 and two passes over indices
            // 0–2 and 3–5, producing "A,B", "1,2" and "u,p". Because j / 3 truncates, parts that
            // do not complete a triple are ignored.
            if (j != 3) {

                for (int i = 0; i < j / 3; i++) {
                    String name = String.valueOf(resultStrings[i * 3 + 0]);
                    sp.append(name + ",");
                    String id = String.valueOf(resultStrings[i * 3 + 1]);
                    sp2.append(id + ",");
                    String type = String.valueOf(resultStrings[i * 3 + 2]);
                    sp3.append(type + ",");
                }

                // 去掉末尾的逗号
                personId = sp2.toString();
                // Each value was followed by a comma, so cutting at the last comma leaves the
                // joined list without a trailing separator.
                personId = personId.substring(0, personId.lastIndexOf(","));
                personType = sp3.toString();
                personType = personType.substring(0, personType.lastIndexOf(","));
                String name = sp.toString();
                name = name.substring(0, name.lastIndexOf(","));
                personTextView.setText(name);
            } else {
                personTextView.setText(resultStrings[0]);
                personId = resultStrings[1];
                personType = resultStrings[2];
            }

            // Keeps the field tappable so the user can open the picker again and replace the
            // choice.
            personTextView.setEnabled(true);
            personTextView.setClickable(true);

        }
    }
}
