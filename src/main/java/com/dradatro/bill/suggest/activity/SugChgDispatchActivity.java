/*
 * Lets the user reassign a suggestion bill to another post or person. Tapping the operator field
 * first loads an organization list from the service, then opens TreeActivity with request code
 * 115. The choice that comes back fills operName, operId and operType, which the confirm button
 * checks and sends with the remark through the "comp_chgDisp" call. On success the dialog button
 * sets isOK and Contans.returnOK and closes the screen. Cancel and return go through disOK, which
 * reopens SugBillDetail with the same billVO unless isOK is set.
 */
package com.dradatro.bill.suggest.activity;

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
import com.dradatro.bill.suggest.vo.SugBillVO;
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

public class SugChgDispatchActivity extends BaseActivity implements OnClickListener {
    /**
     * Read in onCreate from the "b" bundle extra. Its Dispatchsn identifies the bill in the
     * request, and disOK hands it back to SugBillDetail.
     */
    private SugBillVO billVO;
    private EditText remark, repairOperET;
    /**
     * Semicolon-joined lists filled by onActivityResult. They start empty, so the confirm check
     * refuses to send anything until the tree screen has returned a selection.
     */
    private String operId = "", operName = "", operType = "";
    private String repairOperStr;
    /**
     * Set by GetOrgInfoAsyncTask.showView. Its first entry becomes the tree root, and the whole
     * list is forwarded to TreeActivity.
     */
    private List<OrgVO> orgList;
    private Node root = null;
    /**
     * Becomes true only in the success dialog's button handler; disOK reads it to choose between
     * finishing and reopening the detail screen.
     */
    private boolean isOK = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_comp_chgdispatch);
        setModuleTitle(R.string.bill_chgDispatch, false);
        // Expects the launcher to put the bill under "billVO" inside an extra bundle named "b".
        billVO = (SugBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button returnbtn = (Button) this.findViewById(R.id.sys$btn_return);
        returnbtn.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("转派");
        remark = (EditText) this.findViewById(R.id.bill_comp_chgdispatch_remark);
        repairOperET = (EditText) this.findViewById(R.id.bill_comp_chgdispatch_repairOper);
        // A click does not open a picker directly. It starts a request for the organization list,
        // and the tree screen is opened later from that task's showView.
        repairOperET.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // LoginName,OrgId,RightTag,BusinessCode,TreeId
                new GetOrgInfoAsyncTask(SugChgDispatchActivity.this)
                        .execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_SUG", "IDT_SVR_COMMON_ORG_TREE");
            }
        });
        Button define = (Button) this.findViewById(R.id.bill_comp_chgdispatch_define);
        Button cancel = (Button) this.findViewById(R.id.bill_comp_chgdispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // Matches the request code passed to startActivityForResult in
            // GetOrgInfoAsyncTask.showView.
            case 115:
                // Selected entries come as "name;id;type;" triples
                repairOperStr = (String) data.getSerializableExtra("orgName$Id$type");
                // If the extra is absent, the previous selection is kept and shown again below.
                if (repairOperStr != null) {
                    // Cleared first so a new selection replaces the old one instead of being
                    // appended to it.
                    operName = "";
                    operId = "";
                    operType = "";
                    String[] str = repairOperStr.split(";");
                    if (str != null) {
                        // Integer division drops a trailing partial group: 7 pieces give 2 triples
                        // and the seventh is ignored. Each triple is appended to the fields,
                        // emptied above.
                        for (int i = 0; i < str.length / 3; i++) {
                            // Example: "A;1;P;B;2;U;" splits into six pieces, because split drops
                            // the trailing empty string. That gives operName "A;B;", operId "1;2;"
                            // and operType "P;U;".
                            operName += str[i * 3] + ";";
                            operId += str[i * 3 + 1] + ";";
                            operType += str[i * 3 + 2] + ";";
                        }
                    }
                }
                // Only the names are shown; the ids and types are kept for the request.
                repairOperET.setText(operName);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_comp_chgdispatch_define:
                try {

                    // All three lists must be non-empty. A reply with fewer than three pieces
                    // leaves them empty, so the warning shows, break leaves the switch, and no
                    // request is sent.
                    if (TextUtils.isEmpty(operName) || TextUtils.isEmpty(operId) || TextUtils.isEmpty(operType)){
                        DialogUtil.displayWarning(this, "系统提示", "请选择处理岗位或人员！",false, null);
                        break;
                    }

                    // Request for "comp_chgDisp": the current user's login and phone from Session,
                    // the bill's Dispatchsn, the selected ids, types and names in their
                    // semicolon-joined form, and the remark as ProcDesc.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    templateData.putString("RepairOper", operId);
                    templateData.putString("OperType", operType);
                    templateData.putString("RepairOperName", operName);

                    templateData.putString("ProcDesc", remark.getText().toString());

                    // service() builds and invokes the call; showView then reports the outcome.
                    new BillAsyncTask(templateData, this).execute();
                }catch (Exception e){
                    // Failures while building the request, such as a missing bill, are only
                    // printed; the user sees no message.
                    e.printStackTrace();
                }

                break;
            case R.id.bill_comp_chgdispatch_cancel:
                // Cancel and return take the same path through disOK.
                disOK();
                break;
            case R.id.sys$btn_return:
                disOK();
                break;
        }
    }

    /**
     * 转派操作返回
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Built by onClick and handed in through the constructor; service reads it to make the
         * call.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success. Only then does the dialog's button raise both flags and
            // finish the screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(
                        SugChgDispatchActivity.this,
                        "系统提示",
                        "转派操作成功！",
                        false,
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                isOK = true;
                                Contans.returnOK = true;
                                SugChgDispatchActivity.this.finish();
                            }
                        });
            } else {
                // The server's message is appended to the failure text. A null or empty message
                // becomes "", so only the fixed prefix is shown.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message))
                    message = "";
                DialogUtil.displayWarning(
                        SugChgDispatchActivity.this,
                        "系统提示",
                        "转派操作失败！" + message,
                        false,
                        null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<CommonWsResponseParser> wsCaller = new WsCaller<CommonWsResponseParser>(
                    templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            // CommonWsResponseParser supplies the map whose "status" and "message" entries
            // showView reads.
            BaseWsResponse response = wsCaller.invoke("comp_chgDisp");
            return response;
        }

    }

    /**
     * 组织信息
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

        /**
         * Copies the arguments into fields so that showView can forward the same query values to
         * TreeActivity.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            if (params.length >= 4) {
                loginName = params[0];
                orgId = params[1];
                rightTag = params[2];
                businessCode = params[3];
                treeId = params[4];
            }

            // Request for "common_getOneTreeOrgList". GetOrgParser fills the map entry "orgList"
            // that showView reads.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            WsCaller<GetOrgParser> wsCaller = new WsCaller<GetOrgParser>(templateData, Session.currUserVO
                    .loginName, new GetOrgParser());
            BaseWsResponse response = wsCaller.invoke("common_getOneTreeOrgList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get(
                        "orgList");
                // A null or empty list opens nothing and shows no message.
                if (orgList != null && orgList.size() > 0) {
                    List<Integer> postOperList = new ArrayList<Integer>();
                    // The first organization becomes the tree root, set up as a folder node with
                    // no checkbox and not a leaf.
                    OrgVO org = orgList.get(0);
                    root = new Node(org.getOrgName(), org.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        // Passes the root, the query values and the full list. The fixed
                        // "actionForward", "selectType" and "onlyOne" values set how the tree
                        // screen behaves.
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "sugChgDispatch");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(SugChgDispatchActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 115);
                    }
                }

            } else {
                // A non-"0" status only warns; orgList and root are left unchanged.
                DialogUtil.displayWarning(
                        this.activity,
                        "系统提示",
                        "获取组织结构失败！",
                        false,
                        null
                );
            }
        }
    }

    /**
     * If the reassignment succeeded, just finish. Otherwise reopen SugBillDetail with the bill
     * under "billVO" in a bundle named "billBundle", which is a different key from the "b" this
     * screen reads, and then finish.
     */
    private void disOK() {
        if (isOK) {
            this.finish();
        } else {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(SugChgDispatchActivity.this, SugBillDetail.class);
            startActivity(intent);
            this.finish();
        }
    }

}
