/*
 * Lets the user reassign the bill to another acceptor picked from an organization tree. Clicking
 * the acceptor field runs GetOrgInfoAsyncTask, which fetches one tree's organizations and opens
 * TreeActivity with request code 8, seeded with the first organization as root. onActivityResult
 * turns the returned name, id and type triples into personId, personType and the shown names. The
 * submit button checks that a person was chosen, then sends the reassignment through BillAsyncTask
 * to eoms_chgDispatchBill. On success it sets the shared Contans.returnOK flag, which returnDetail
 * checks before it reopens the detail screen.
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
import java.util.List;

/**
 * 转派
 */
public class ApplyeleTurnBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * person shows the chosen acceptor names; advice holds the free-text description that is sent
     * as ProcDesc.
     */
    private EditText person, advice;
    /**
     * Bill handed in under bundle "b"; it supplies TaskId, MainSn and Businesscode to both web
     * calls.
     */
    private OpeandProVO billVO;
    /**
     * 机构列表
     */
    private List<OrgVO> orgList;
    /**
     * 地域树
     */
    private Node root = null;
    /**
     * 标识
     */
    private String personId, personType;
    /**
     * True when this screen was opened from the detail screen; cancel and back then go through
     * returnDetail.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_turn_bill);
        setModuleTitle(R.string.opeandprobill_turnsend, false);
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        // The caller must put isDetail in the "b" bundle, because a missing value cannot be
        // unboxed to a boolean.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        /**
         * 全局控件初始化
         */
        // 标题
        Button back = (Button) findViewById(R.id.sys$btn_return);
        TextView titleTextView = (TextView) findViewById(R.id.sys$tv_title);
        titleTextView.setText("转派");

        // 控件
        // 推送描述
        advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);
        // 受理人
        person = (EditText) findViewById(R.id.bill_producttask_turn_person);
        // The field cannot take focus, so it cannot be typed into; a click starts the tree
        // selection instead.
        person.setFocusable(false);
        // 提交
        Button define = (Button) findViewById(R.id.bill_product_turn_define);
        // 取消
        Button cancel = (Button) findViewById(R.id.bill_product_turn_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
        // 受理人
        person.setOnClickListener(new View.OnClickListener() {

            // The arguments reach GetOrgInfoAsyncTask.service in order: login name, empty org id,
            // right tag, the bill's business code and the tree code. The task later forwards these
            // same values to TreeActivity.
            @Override
            public void onClick(View v) {
                // 获取地域树根节点
                new GetOrgInfoAsyncTask(ApplyeleTurnBillActivity.this).execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG",
                    billVO.getBusinesscode(), "IDT_COMMON_ORG_EOMS_TREE");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 8 matches the request code used when GetOrgInfoAsyncTask starts TreeActivity.
            if (requestCode == 8) {
                // The result is ";"-joined name;id;type triples. For example, "A;1;x;B;2;y" builds
                // names "A,B", ids "1,2" and types "x,y". A partial trailing triple is dropped
                // by length / 3.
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
                    // Removes the trailing comma. With fewer than three parts the loop does not
                    // run, so all three strings stay empty and this check leaves them empty.
                    personId = personId.endsWith(",") ? personId.substring(0, personId.length() - 1) : personId;
                    personType = typeSb.toString();
                    personType = personType.endsWith(",") ? personType.substring(0, personType.length() - 1) : personType;
                    String name = nameSb.toString();
                    name = name.endsWith(",") ? name.substring(0, name.length() - 1) : name;

                    // Names are shown in the same order as the ids and types kept for the request.
                    person.setText(name);
                } else {
                    person.setText(temp[0]);
                    personId = temp[1];
                    personType = temp[2];
                }
                // The field is re-enabled and made clickable after each selection, so the user can
                // choose again.
                person.setEnabled(true);
                person.setClickable(true);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When the screen came from a detail view, returnDetail may start OpeandProDetails
            // before this screen finishes.
            case R.id.bill_product_turn_cancel:
                if(isDetail){
                    returnDetail();
                }
                finish();
                break;
            case R.id.bill_product_turn_define:
                // A reassignment needs a selected person; if personId is null or empty, the user
                // gets a warning and no request is sent.
                if (TextUtils.isEmpty(personId)) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择转派对象！", false, null);
                    break;
                }
                try {
                    // Builds the eoms_chgDispatchBill request from the session user, the bill and
                    // the selection stored by onActivityResult.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    templateData.putString("ProcDesc", advice.getText().toString());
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
     * Contans.returnOK is false. A successful reassignment sets that flag, so after a success this
     * step is skipped.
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
     * Runs the reassignment call and reports the result. showView reads "status" and "message"
     * from the parsed response map.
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
                DialogUtil.displayWarning(ApplyeleTurnBillActivity.this, "系统提示", "转派操作成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        finish();
                    }
                });
            } else {
                String msgStr = (String) resultResponse.getHashMap().get("message");
                // A missing or empty message becomes "", so the warning text never ends in "null".
                msgStr = TextUtils.isEmpty(msgStr) ? "" : msgStr;
                DialogUtil.displayWarning(ApplyeleTurnBillActivity.this, "系统提示", "转派操作失败！" +msgStr, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the prepared template under the login name, and CommonWsResponseParser turns
            // the reply into the response map.
            BaseWsResponse basews = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser()).invoke("eoms_chgDispatchBill");
            return basews;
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
            // Maps the positional arguments onto the fields, which showView reuses for the tree
            // screen. When fewer than four are passed, the fields keep their null defaults.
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
            // Asks common_getOneTreeOrgList for the organizations of the given tree. showView
            // reads the list from the response map under "orgList".
            BaseWsResponse wr = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser()).invoke("common_getOneTreeOrgList");
            return wr;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // Nothing is opened when the list is null or empty.
                if(orgList != null && orgList.size()>0){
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
                            // Unlike the audit screen, this forwards the business code, org id,
                            // tree id and right tag that service received. It also sets onlyOne
                            // and selectType "post$user" for the tree screen.
                            bundle.putSerializable("businessCode", businessCode);
                            bundle.putSerializable("orgId", orgId);
                            bundle.putSerializable("treeId", treeId); // 地域树code
                            bundle.putSerializable("rightTag", rightTag);
                            bundle.putSerializable("orgList", (Serializable) orgList);
                            bundle.putSerializable("actionForward", "applyele_chgDispatch");// 要调用的接口
                            bundle.putSerializable("selectType", "post$user");
                            bundle.putSerializable("onlyOne", true);
                            intent.putExtra("bundle", bundle);
                            intent.setClass(ApplyeleTurnBillActivity.this, TreeActivity.class);
                            // Request code 8 sends the selection back to onActivityResult.
                            startActivityForResult(intent, 8);
                        }
                }
            } else {
                // Any non-"0" status only shows a warning, and the current selection stays
                // unchanged.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
