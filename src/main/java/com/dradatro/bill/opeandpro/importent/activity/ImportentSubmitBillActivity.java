/*
 * Lets the user pick one or more approvers and submit the bill passed in for higher-level approval
 * through the importent_submitApprovalBill web service. Tapping the approver field runs
 * GetOrgInfoAsyncTask, which fetches a list of OrgVO entries, builds a root tree node from the
 * first one and opens TreeActivity with request code 8. onActivityResult turns the returned
 * name;id;type string into personId and personType and shows the names, and the confirm button
 * sends these with the note through BillAsyncTask. As in the approval screen, Contans.returnOK
 * records the last outcome and decides whether cancel or back reopen the detail screen.
 */
package com.dradatro.bill.opeandpro.importent.activity;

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
 * 重大事件处理单提交上级批复界面
 */
public class ImportentSubmitBillActivity extends BaseActivity implements View.OnClickListener {
    private OpeandProVO billVO;
    private EditText advice;
    private EditText personTextView;
    private boolean isDetail;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_importent_submit);
        setModuleTitle("提交上级批复", false);
        // Requires a bundle under "b" with "billVO" and a Boolean "isDetail"; a missing isDetail
        // throws when unboxed.
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();

    }

    private void initViews() {
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        ((TextView) findViewById(R.id.sys$tv_title)).setText("提交上级批复");
        advice = (EditText) findViewById(R.id.bill_importevent_send_audit$value);
        personTextView = (EditText) findViewById(R.id.bill_importevent_audit_person$value);
        // Not focusable, so a tap never opens the keyboard; the name text is only filled from the
        // tree selection in onActivityResult.
        personTextView.setFocusable(false);
        Button defineBtn = (Button) findViewById(R.id.bill_importevent_submitApproval_define);
        Button canceBtn = (Button) findViewById(R.id.bill_importevent_submitApproval_cancel);

        canceBtn.setOnClickListener(this);
        defineBtn.setOnClickListener(this);
        returnBtn.setOnClickListener(this);

        //点击选择批复人
        personTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Arguments are read by position in GetOrgInfoAsyncTask.service: login name, an
                // empty org id, right tag, business code and tree id.
                new ImportentSubmitBillActivity.GetOrgInfoAsyncTask(ImportentSubmitBillActivity.this).execute(Session.currUserVO.loginName,
                        "", "IDR_IDA_SVR_ORG",
                        "IDB_EOMS_DIRECT_BUREAUDATA",
                        "IDT_COMMON_ORG_EOMS_TREE");
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_importevent_submitApproval_define:
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);//手机号码
                    templateData.putString("Businesscode", billVO.getBusinesscode());//工单号码

                    // personId and personType are null until a selection has come back from the
                    // tree screen; with several approvers each is a comma-joined list in the same
                    // order.
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    // The note is read at the moment of the press and sent unchecked, so an empty
                    // note goes as an empty string.
                    templateData.putString("ProcDesc", advice.getText().toString());

                    new BillAsyncTask(templateData, this).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.bill_importevent_submitApproval_cancel:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;

            case R.id.sys$btn_return:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
        }
    }

    /**
     * State shared by the org lookup and the selection result: orgList and root are filled by
     * GetOrgInfoAsyncTask.showView, personId and personType by onActivityResult.
     */
    private List<OrgVO> orgList;
    private Node root = null;
    private String personId;
    private String personType;

    private void returnDetail() {
        // Relaunches the detail screen with the same bill only while Contans.returnOK is false;
        // after a successful submission this screen just closes.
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

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        public void showView(BaseWsResponse response) {
            // Only status "0" counts as success; the success dialog sets returnOK and closes the
            // screen when dismissed.
            if ("0".equals(response.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ImportentSubmitBillActivity.this, "系统提示", "提交上级批复操作成功！", false,
                        new View.OnClickListener() {
                            public void onClick(View v) {

                                Contans.returnOK = true;
                                finish();


                            }
                        });
            } else {
                Contans.returnOK = false;
                String message = (String) response.getHashMap().get("message");
                // A missing or empty message becomes "" so the failure text does not end in
                // "null".
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(ImportentSubmitBillActivity.this, "系统提示", "提交上级批复操作失败！" + message, false, null);
            }
        }

        protected BaseWsResponse service(String... strings) {
            WsCaller<CommonWsResponseParser> service = new WsCaller<CommonWsResponseParser>(this.templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());
            // Posts the template to the importent_submitApprovalBill operation under the current
            // login name.
            BaseWsResponse response = service.invoke("importent_submitApprovalBill");
            return response;
        }
    }

    /**
     * 选择部门的人员
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        /**
         * Query values copied from the execute arguments; they are kept after service returns
         * because showView forwards them to TreeActivity.
         */
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity activity1) {
            this.activity = activity1;
        }

        protected BaseWsResponse service(String... strings) {
            // Values are taken from positions 0 to 4; the call in initViews passes exactly five.
            if (strings.length >= 4) {
                this.loginName = strings[0];//用户名
                this.orgId = strings[1];
                this.rightTag = strings[2];
                this.businessCode = strings[3];
                this.treeId = strings[4];
            }
            // The same five values form the request; any value not copied above keeps its null
            // default.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            WsCaller<GetOrgParser> service = new WsCaller<GetOrgParser>(templateData,
                    Session.currUserVO.loginName, new GetOrgParser());
            BaseWsResponse response = service.invoke("common_getOneTreeOrgList");
            return response;
        }

        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // Written to the activity's orgList field; the whole list is also handed to
                // TreeActivity below.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // A null or empty list does nothing: no tree screen and no warning is shown.
                if (orgList != null && orgList.size() > 0) {
                    ArrayList<Node> nodeList = new ArrayList<Node>();
                    // Only the first entry becomes the root; the rest reach TreeActivity through
                    // the orgList extra.
                    OrgVO organization = ImportentSubmitBillActivity.this.orgList.get(0);

                    root = new Node(organization.getOrgName(),//节点名称
                            organization.getOrgId());//节点ID
                    root.setIcon(R.drawable.sys_tree_folder);
                    //父节点是否允许多选
                    root.setCheckBox(false);
                    // The root is marked as not a leaf and carries the entry's type; these
                    // settings travel with the node to TreeActivity.
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(organization.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // actionForward, selectType and onlyOne are passed unchanged to
                        // TreeActivity; onlyOne is false here, and onActivityResult accepts more
                        // than one returned triple.
                        bundle.putSerializable("actionForward", "imp_submit");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                        // Request code 8 is the value onActivityResult matches to read the
                        // selection.
                        intent.setClass(ImportentSubmitBillActivity.this, TreeActivity.class);
                        //第一个参数：Intent
                        //第二个参数：请求码
                        startActivityForResult(intent, 8);
                    }

                }
            } else {
                // Any status other than "0" shows a fixed warning; the server message is not
                // displayed.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);

            }

        }
    }

    /**
     * 部门返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) with request code 8 is handled; any other result leaves the current
        // selection unchanged.
        switch (resultCode) {
            //RESULT_OK：是系统常量，值为-1
            case -1:
                switch (requestCode) {
                    //区分请求
                    case 8:

                        // The result is name;id;type repeated once per selected node, so entries
                        // come in groups of three.
                        String[] idName = data.getExtras().getString("orgName$Id$type").split(";");

                        int nodeArrayLength = idName.length;
                        StringBuffer nameStringBuffer = new StringBuffer();
                        StringBuffer idStringBuffer = new StringBuffer();
                        StringBuffer typeStringBuffer = new StringBuffer();


                        // Exactly three entries means one selection, used directly; otherwise
                        // length/3 whole triples are read and any leftover entries are not used.
                        if (nodeArrayLength != 3) {
                            // Example: "A;1;x;B;2;y" has six entries, giving names "A,B", ids
                            // "1,2" and types "x,y" once the trailing commas are cut.
                            for (int i = 0; i < nodeArrayLength / 3; i++) {
                                String tempName = String.valueOf(idName[3 * i]);

                                nameStringBuffer.append(tempName + ",");

                                String tempId = String.valueOf(idName[3 * i + 1]);

                                idStringBuffer.append(tempId + ",");

                                String tempType = String.valueOf(idName[3 * i + 2]);

                                typeStringBuffer.append(tempType + ",");
                            }
                            personId = idStringBuffer.toString();
                            // Cuts the comma appended after the last id; names and types are
                            // trimmed the same way so the three lists stay aligned.
                            personId = personId
                                    .substring(0, personId.lastIndexOf(","));
                            personType = typeStringBuffer.toString();
                            personType = personType.substring(0, personType
                                    .lastIndexOf(","));

                            String nameString = nameStringBuffer.toString();
                            nameString = nameString.substring(0, nameString.lastIndexOf(","));
                            personTextView.setText(nameString);

                        } else {
                            personTextView.setText(idName[0]);
                            personId = idName[1];
                            personType = idName[2];
                        }
                        // Kept enabled and clickable so the user can tap again to replace the
                        // selection.
                        personTextView.setEnabled(true);
                        personTextView.setClickable(true);
                        break;
                }

                break;
        }
    }

}
