/*
 * Lets the user pick one acceptor from an organization tree and submit the bill for audit.
 * Clicking the acceptor field runs GetOrgInfoAsyncTask, whose result becomes a root Node that
 * opens TreeActivity with request code 9. onActivityResult then stores the chosen ids and types in
 * personId and personType and shows the names. The submit button sends those values with the
 * bill's task data through BillAsyncTask. On success that task sets the shared Contans.returnOK
 * flag, which returnDetail checks before it reopens the detail screen.
 */
package com.dradatro.bill.opeandpro.eleapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
 * 提交审核
 */
public class ApplyeleSubmitAuditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * personEditText shows the chosen acceptor names; advice holds the free-text opinion that is
     * sent as ProcDesc.
     */
    private EditText personEditText, advice;
    /**
     * Bill handed in by the caller; it supplies TaskId, MainSn and Businesscode to the submit
     * call, and Businesscode and NativeNetId to the tree screen.
     */
    private OpeandProVO billVO;
    /**
     * True when this screen was opened from the detail screen; cancel and back then go through
     * returnDetail.
     */
    private boolean isDetail;
    /**
     * Organization list from the last successful org request; it is also passed whole to
     * TreeActivity.
     */
    private List<OrgVO> orgList;
    /**
     * Comma-joined ids and types of the selected acceptors. Only onActivityResult fills them, and
     * the submit request sends them as OperatId and OperatType.
     */
    private String personId, personType;
    /**
     * Tree root, built from the first entry of orgList.
     */
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_turn_bill);
        setModuleTitle(R.string.eoms_submitAudit, false);
        // Both extras are read from the bundle stored under "b". The caller must put isDetail
        // there, because a missing value cannot be unboxed to a boolean.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        /**
         * 全局控件初始化
         */
        // 标题
        Button back = (Button) findViewById(R.id.sys$btn_return);
        TextView titleTextView = (TextView) findViewById(R.id.sys$tv_title);
        titleTextView.setText("提交申请");

        // 控件
        // 推送描述
        advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);
        // 受理人
        personEditText = (EditText) findViewById(R.id.bill_producttask_turn_person);
        // The field cannot take focus, so it cannot be typed into; it only reacts to clicks, which
        // start the tree selection.
        personEditText.setFocusable(false);
        // 受理审核人
        TextView pertitleTextView = (TextView) findViewById(R.id.bill_producttask_turn_person$title);
        // 受理意见
        TextView protitleTextView = (TextView) findViewById(R.id.bill_product_turn_procDesc$title);
        // 内容
        pertitleTextView.setText("受理审核人：");
        protitleTextView.setText("受理意见：");
        // 提交
        Button define = (Button) findViewById(R.id.bill_product_turn_define);
        // 取消
        Button cancel = (Button) findViewById(R.id.bill_product_turn_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
        // 受理审核人
        personEditText.setOnClickListener(new View.OnClickListener() {

            // The five arguments reach GetOrgInfoAsyncTask.service in order: login name, empty org
            // id, right tag, business code and empty tree id.
            @Override
            public void onClick(View v) {
                // 获取全部机构
                new GetOrgInfoAsyncTask(ApplyeleSubmitAuditActivity.this).execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG",
                    "IDB_EOMS_ELECAPPLY", "");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_product_turn_cancel:
                // When the screen came from a detail view, returnDetail may start OpeandProDetails
                // before this screen finishes.
                if(isDetail){
                    returnDetail();
                }
                finish();
                break;
            case R.id.bill_product_turn_define:
                try {
                    // Builds the elecapply_submitAudit request from the session user, the bill and
                    // the current selection. personId and personType hold whatever
                    // onActivityResult last stored.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    templateData.putString("ProcDesc", advice.getText().toString());
                    // The task's service makes the web call, and showView then handles the reply.
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The back button takes the same path as cancel.
            case R.id.sys$btn_return:
            if(isDetail){
                returnDetail();
            }
                finish();
                break;
        default:
            break;
        }
    }
    
    /**
     * Reopens the bill's detail screen, passing billVO under "billBundle", but only while
     * Contans.returnOK is false. BillAsyncTask sets that flag to true after a successful submit,
     * so after a success this step is skipped.
     */
    private void returnDetail(){
        if(!Contans.returnOK) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("billVO", billVO);
        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(this, OpeandProDetails.class);
        startActivity(intent);
        finish();
        }
    }

    /**
     * Runs the submit call and reports the result. showView reads "status" and "message" from the
     * parsed response map.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" is success. Dismissing the dialog sets returnOK and closes the screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ApplyeleSubmitAuditActivity.this, "系统提示", "提交审核成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        finish();
                    }
                });
            } else {
                String msgStr = (String) resultResponse.getHashMap().get("message");
                // A missing or empty message becomes "", so the warning text never ends in "null".
                msgStr = TextUtils.isEmpty(msgStr) ? "" : msgStr;
                DialogUtil.displayWarning(ApplyeleSubmitAuditActivity.this, "系统提示", "提交审核失败！" +msgStr, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the prepared template under the login name, and CommonWsResponseParser turns
            // the reply into the response map.
            BaseWsResponse basews = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser()).invoke("elecapply_submitAudit");
            return basews;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9 is the request code used when GetOrgInfoAsyncTask starts TreeActivity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9) {
                // The result is a ";"-joined run of name;id;type triples. For example,
                // "A;1;x;B;2;y" gives names "A,B", ids "1,2" and types "x,y". Parts beyond the
                // last whole triple are dropped by length / 3.
                String result = data.getExtras().getString("orgName$Id$type");
                String[] temp = result.split(";");
                int length = temp.length;
                StringBuffer nameSb = new StringBuffer();
                StringBuffer idSb = new StringBuffer();
                StringBuffer typeSb = new StringBuffer();
                // Exactly three parts means a single selection, and those parts are stored as they
                // are. Any other count goes through the loop.
                if (length != 3) {
                    for (int i = 0; i < length / 3; i++) {
                        String name = String.valueOf(temp[i * 3]);
                        nameSb.append(name + ",");
                        String id = String.valueOf(temp[i * 3 + 1]);
                        idSb.append(id + ",");
                        String type = String.valueOf(temp[i * 3 + 2]);
                        typeSb.append(type + ",");
                    }
                    // 格式化机构名称和id和机构类型
                    personId = idSb.toString();
                    // Removes the trailing comma the loop left after the last id. The same is done
                    // for types and names below.
                    personId = personId.substring(0, personId.lastIndexOf(","));
                    personType = typeSb.toString();
                    personType = personType.substring(0, personType.lastIndexOf(","));
                    String name = nameSb.toString();
                    name = name.substring(0, name.lastIndexOf(","));

                    // Names are shown in the same order as the ids and types kept for the request.
                    personEditText.setText(name);
                } else {
                    personEditText.setText(temp[0]);
                    personId = temp[1];
                    personType = temp[2];
                }
            }

        }
    }
    /**
     * 直接获取组织结构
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
            // Maps the positional arguments onto the fields. When fewer than four are passed, the
            // fields keep their null defaults and are sent as null.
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
            // Asks common_getDirectOrgTreeList for the organizations. showView reads the list from
            // the response map under "orgList".
            BaseWsResponse wr = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser()).invoke("common_getDirectOrgTreeList");
            return wr;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // Nothing is opened when the list is null or empty.
                if(orgList != null && orgList.size()>0){
                    List<String> orgNameList = new ArrayList<String>();
                    // Only the first organization becomes the root. It is shown as a folder with
                    // no checkbox and is marked as not a leaf.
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
                            bundle.putSerializable("node", root); // 根节点
                            // The tree screen gets the bill's business code and NativeNetId and
                            // fixed tree and right codes, not the values that were passed to
                            // service. onlyOne and selectType "post$user" are also set for the
                            // tree screen.
                            bundle.putSerializable("businessCode", billVO.getBusinesscode());
                            bundle.putSerializable("orgId", billVO.getNativeNetId());
                            bundle.putSerializable("treeId", "IDT_COMMON_ORG_EOMS_TREE"); // 地域树code
                            bundle.putSerializable("rightTag", "IDR_IDA_SVR_ORG");
                            bundle.putSerializable("orgList", (Serializable) orgList);
                            bundle.putSerializable("actionForward", "applyele_submitAudit");// 要调用的接口
                            bundle.putSerializable("selectType", "post$user");
                            bundle.putSerializable("onlyOne", true);
                            intent.putExtra("bundle", bundle);
                            intent.setClass(ApplyeleSubmitAuditActivity.this, TreeActivity.class);
                            // Request code 9 sends the selection back to onActivityResult.
                            startActivityForResult(intent, 9);
                        }
                }
            } else {
                // Any non-"0" status only shows a warning, and the acceptor stays unchanged.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
