/*
 * Collects an implementation plan for a bill and submits it to the "number_planAuditBill" service.
 * The plan is a required description, an optional route-opening requirement and one or more
 * handlers picked from an organisation tree. Tapping the handler field runs GetOrgInfoAsyncTask,
 * which fetches the organisation list and opens TreeActivity with request code 16.
 * onActivityResult turns the returned selection into the handler text, operatId and operatType,
 * and onClick sends them along with the bill's identifiers through BillAsyncTask. BillAsyncTask
 * sets the shared Contans.returnOK flag from the reply. returnDetail reads that flag to decide
 * whether leaving this screen reopens OpeandProDetails.
 */
package com.dradatro.bill.opeandpro.number.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 实施规划
 */
public class NumberPlanAuditActivity extends BaseActivity implements OnClickListener {

    /**
     * Nothing in this class changes this value, so every submit sends ResultFlag "1".
     */
    private String checkResult = "1";//审批-结果标识
    private OpeandProVO billVO;

    private EditText procDesc;  //路由规划及开发
    private EditText operat;    //处理人
    private EditText routOpenReq;   //路由开放需求

    /**
     * Both start empty and only onActivityResult fills them, so a submit made before any handler
     * is picked sends empty OperatId and OperatType.
     */
    private String operatId = "";   //处理人id
    private String operatType = ""; //处理人类别

    /**
     * Replaced by each successful GetOrgInfoAsyncTask lookup; the first element becomes root and
     * the whole list is forwarded to TreeActivity.
     */
    private List<OrgVO> orgList;
    private Node root = null;

    /**
     * When true, leaving through the return or cancel button goes through returnDetail before
     * finishing.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_number_planaudit);
        setModuleTitle("实施规划", false);

        // 得到传过来的信息
        this.billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        this.isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");

        this.initViews();
    }

    private void initViews() {
        Button btnReturn = (Button) this.findViewById(R.id.sys$btn_return);
        btnReturn.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("实施规划");

        procDesc = (EditText) this.findViewById(R.id.bill_number_planaudit_procDesc);
        operat = (EditText) this.findViewById(R.id.bill_number_planaudit_operat);
        routOpenReq = (EditText) this.findViewById(R.id.bill_number_planaudit_routOpenReq);

        Button butDefine = (Button) this.findViewById(R.id.bill_number_planaudit_define);
        Button butCancel = (Button) this.findViewById(R.id.bill_number_planaudit_cancel);

        butCancel.setOnClickListener(this);
        butDefine.setOnClickListener(this);

        // Focus starts on the handler field, and each tap on it starts a fresh organisation
        // lookup.
        operat.setFocusable(true);
        operat.requestFocus();
        operat.setFocusableInTouchMode(true);
        operat.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // These tree parameters match the defaults held in GetOrgInfoAsyncTask, which
                // forwards its own copies to TreeActivity, so a change to one set needs the same
                // change to the other.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("OrgId", "");
                templateData.putString("RightTag", "IDR_IDA_SVR_ORG");
                templateData.putString("BusinessCode", "IDB_EOMS_NUMBER");
                templateData.putString("TreeId", "IDT_COMMON_ORG_EOMS_TREE");
                GetOrgInfoAsyncTask createOrgTask = new GetOrgInfoAsyncTask(NumberPlanAuditActivity.this, templateData);
                createOrgTask.execute();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the request code used by GetOrgInfoAsyncTask when it opens TreeActivity; any other
        // result is ignored.
        if(resultCode == RESULT_OK && requestCode == 16) {
            Bundle bundle = data.getExtras();
            // The selection arrives as semicolon-separated triples of name, id and type, for
            // example "A;1;u".
            String orgNames = bundle.getString("orgName$Id$type");
            String[] orgNameArr= orgNames.split(";");
            int len = orgNameArr.length;
            StringBuffer name = new StringBuffer();
            StringBuffer id = new StringBuffer();
            StringBuffer type = new StringBuffer();
            // Exactly three parts is a single pick and is stored without commas. Any other count
            // is read as whole triples by integer division: with 7 parts, len/3 is 2, so two
            // handlers are read and the seventh part is not used.
            if(len != 3) {
                for(int i=0; i< len/3; i++) {
                    name.append(String.valueOf(orgNameArr[i * 3]) + ",");
                    id.append(String.valueOf(orgNameArr[i * 3 + 1]) + ",");
                    type.append(String.valueOf(orgNameArr[i * 3 + 2]) + ",");
                }
                // Each field is joined with a trailing comma, which is then dropped from the ids
                // and types. "A;1;u;B;2;p" gives operatId "1,2", operatType "u,p" and the text "A,B,".
                operatId = id.toString();
                operatId = operatId.substring(0, operatId.lastIndexOf(","));
                operatType = type.toString();
                operatType = operatType.substring(0, operatType.lastIndexOf(","));
                String empName = name.toString();
                operat.setText(empName);
            } else {
                operat.setText(orgNameArr[0]);
                operatId = orgNameArr[1];
                operatType = orgNameArr[2];
            }
            // Keeps the field tappable so the user can pick again, and the next pick replaces the
            // previous one.
            operat.setEnabled(true);
            operat.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                // returnDetail may open OpeandProDetails first; finish then closes this screen
                // either way.
                if(isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.bill_number_planaudit_define:
                String procDescStr = procDesc.getText().toString();
                String routOpenReqStr = routOpenReq.getText().toString();
                // Only the plan description is required; an empty route-opening requirement is
                // sent as an empty string.
                if(TextUtils.isEmpty(procDescStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "路由组织及开发不能为空！", false, null);
                    return;
                }
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ResultFlag", checkResult);
                templateData.putString("OperatId", operatId);
                templateData.putString("OperatType", operatType);
                templateData.putString("RoutOpenReq", routOpenReqStr);
                templateData.putString("ProcDesc", procDescStr);
                // The request runs through CommonBaseAsyTask, so this screen stays open until the
                // reply's dialog is handled.
                BillAsyncTask billAsyncTask = new BillAsyncTask(templateData, this);
                billAsyncTask.execute();
                break;
            case R.id.bill_number_planaudit_cancel:
                if(isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reopens OpeandProDetails with billVO under "billBundle" only while Contans.returnOK is
     * false. That is the case after a failed submit, or whenever another screen left the static
     * flag false.
     */
    private void returnDetail(){
        if(!Contans.returnOK){
            Bundle detailActBundle = new Bundle();
            detailActBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", detailActBundle );
            intent.setClass(NumberPlanAuditActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * service builds and invokes the web-service call, and showView reports its reply and updates
     * Contans.returnOK.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of exactly "0" counts as success; any other value, including a missing
            // one, takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(NumberPlanAuditActivity.this, "系统提示", "实施规划操作成功！", false, new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The flag is set only when the user dismisses the success dialog. This
                        // screen then finishes without calling returnDetail, so the detail screen
                        // is not reopened.
                        Contans.returnOK = true;
                        NumberPlanAuditActivity.this.finish();
                    }
                });
            } else {
                // Clearing the flag makes a later return or cancel reopen OpeandProDetails.
                Contans.returnOK = false;
                DialogUtil.displayWarning(NumberPlanAuditActivity.this, "系统提示", "实施规划操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... args) {
            WsCaller<String> backSubmitCaller = new WsCaller<String>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse resultResponse = backSubmitCaller.invoke("number_planAuditBill");
            return resultResponse;
        }
    }

    /**
     * Fetches the organisation list for the tree picker, then opens TreeActivity for the user's
     * selection.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;
        /**
         * Forwarded to TreeActivity in showView, separately from the same values placed in
         * templateData for the web-service call.
         */
        private String orgId = "";
        private String rightTag = "IDR_IDA_SVR_ORG";
        private String businessCode = "IDB_EOMS_NUMBER";
        private String treeId = "IDT_COMMON_ORG_EOMS_TREE";

        protected LoadingDialog proDialog = null;

        public GetOrgInfoAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected BaseWsResponse service(String... args) {
            // GetOrgParser places the parsed list under "orgList" in the response map, which
            // showView reads.
            WsCaller<String> caller = new WsCaller<String>(templateData, Session.currUserVO.loginName, new GetOrgParser());
            BaseWsResponse resultResponse = caller.invoke("common_getOneTreeOrgList");
            return resultResponse;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // An unchecked cast: the entry is assumed to be a List of OrgVO.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");

                // An empty or missing list ends the lookup silently, with no message to the user.
                if (orgList == null || orgList.size() <= 0) {
                    // 没有下级组织，不提供选择
                } else {
                    List<Node> rootNodes = new ArrayList<Node>();
                    // The first organisation becomes the tree root; its name, id and type come
                    // from that OrgVO.
                    OrgVO rootOrgVO = orgList.get(0);
                    root = new Node(rootOrgVO.getOrgName(), rootOrgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(rootOrgVO.getOrgType());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "numberPlanAudit");
                        // onlyOne is false, and onActivityResult is built to accept several
                        // triples in the returned string.
                        bundle.putSerializable("selectType", "post$user");//用户和部门
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(NumberPlanAuditActivity.this, TreeActivity.class);
                        // The result comes back through onActivityResult with request code 16.
                        startActivityForResult(intent, 16);//跳到组织结构树界面，并返回数据
                    }
                }
            } else {
                // Uses the activity passed to the constructor, which is this screen when started
                // from the handler field.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
