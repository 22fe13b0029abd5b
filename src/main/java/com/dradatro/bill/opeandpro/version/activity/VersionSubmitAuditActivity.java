/*
 * Screen for submitting a version-deployment bill for audit. It reads the bill and a flag for
 * which screen opened it from the launching intent. The user picks an auditor from an organisation
 * tree, and the choice is sent with a written opinion to the "version_submitAudit" web-service
 * action. A tap on the person field runs GetOrgInfoAsyncTask, which loads the organisation list
 * and opens TreeActivity with request code 9; onActivityResult then turns the returned selection
 * into personId and personType. The confirm button packs these fields with bill and session data
 * for BillAsyncTask, whose outcome is stored in the shared static Contans.returnOK that decides
 * whether cancel and back reopen OpeandProDetails.
 */
package com.dradatro.bill.opeandpro.version.activity;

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
 * 版本部署--提交审核
 *
 *
 */
public class VersionSubmitAuditActivity  extends BaseActivity implements View.OnClickListener{
    /**
     * Read from the launching bundle; when true, cancel and back call returnDetail before
     * finishing.
     */
    private boolean isDetail;// 标识从哪个界面进来的
    private OpeandProVO billVO;
    private EditText advice;
    private EditText personEditText;// 审核人
    /**
     * Built in GetOrgInfoAsyncTask.showView from the first organisation returned and handed to
     * TreeActivity as its starting node.
     */
    private Node root = null;// 将所有的节点作为子节点添加到该根节点中
    /**
     * Assigned from the organisation-list response and also forwarded whole to TreeActivity.
     */
    private List<OrgVO> orgList;// 服务器传回的组织列表
    /**
     * Both values are set only in onActivityResult, as single values or as comma-joined lists, and
     * are sent as OperatId and OperatType.
     */
    private String personId;
    private String personType;// 存放审核人的ID和人员类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_turn_bill );
        setModuleTitle(R.string.eoms_submitAudit,false);

        // The intent must carry a Bundle under "b" holding a Boolean "isDetail" and an OpeandProVO
        // "billVO"; unboxing a missing "isDetail" throws a NullPointerException.
        Bundle b = this.getIntent().getBundleExtra("b");
        isDetail = (Boolean) b.getSerializable("isDetail");
        billVO = (OpeandProVO) b.getSerializable("billVO");

        initViews() ;
    }

    private void initViews() {
        // 返回按钮
        Button back = (Button) findViewById(R.id.sys$btn_return);
        // 标题
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("提交审核");
        // 处理意见Edittext
        advice = (EditText) this.findViewById(R.id.bill_producttask_turn_procDesc$value);
        // The person field is filled only by the tree-picker result, so typing into it is switched
        // off here.
        personEditText = (EditText) this.findViewById(R.id.bill_producttask_turn_person);
        personEditText.setFocusable(false);
        // 审核人
        TextView perTitle = (TextView) this.findViewById(R.id.bill_producttask_turn_person$title);
        // 审核意见
        TextView procTitle = (TextView) this.findViewById(R.id.bill_product_turn_procDesc$title);
        perTitle.setText("审核人：");
        procTitle.setText("审核意见：");

        Button define = (Button) this.findViewById(R.id.bill_product_turn_define);
        Button cancel = (Button) this.findViewById(R.id.bill_product_turn_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
        // 选择人员
        personEditText.setFocusableInTouchMode(true);
        personEditText.requestFocus();

        // Each tap starts a fresh lookup task, so repeated taps send repeated requests and may
        // open the picker more than once.
        personEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetOrgInfoAsyncTask getOrgInfoAsyncTask = new GetOrgInfoAsyncTask(VersionSubmitAuditActivity.this);
                // The five positional arguments become, in order, LoginName, OrgId, RightTag,
                // BusinessCode and TreeId in GetOrgInfoAsyncTask.service; OrgId and TreeId are
                // sent empty here.
                getOrgInfoAsyncTask.execute(Session.currUserVO.loginName, "",
                        "IDR_IDA_SVR_ORG", "IDB_EOMS_SOFT_VERSION", "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 将审核人和审核意见添加到下一环节参数中
        switch (v.getId()) {
            // 确定
            case R.id.bill_product_turn_define:
                try {
                    // Request payload: the session user's login and phone, the bill's task id,
                    // main serial and business code, the selected auditor and the opinion text.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    // 审核人
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    // 审核意见
                    templateData.putString("ProcDesc", advice.getText().toString());
                    new BillAsyncTask(templateData, VersionSubmitAuditActivity.this).execute();
                } catch (Exception e) {
                    // Any exception while building the request is only printed; the user sees no
                    // message and the screen stays open.
                    e.printStackTrace();
                }
                break;
            // 取消
            case R.id.bill_product_turn_cancel:
                // returnDetail reopens the details screen only when the last submit did not
                // succeed, and finish() runs in either case.
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            // 返回
            case R.id.sys$btn_return:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Reopens OpeandProDetails with the same billVO under "billBundle" so the user lands back on
     * the bill, but only while Contans.returnOK is false.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(VersionSubmitAuditActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取从TreeActivity传过来的信息
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 9 matches the startActivityForResult call in GetOrgInfoAsyncTask.showView.
                case 9:
                    Bundle personBundle = data.getExtras();
                    String string = personBundle.getString("orgName$Id$type");
                    // The picker returns name;id;type groups joined by ';', so each chosen entry
                    // takes three consecutive elements.
                    String[] str = string.split(";");
                    int length = str.length;
                    StringBuffer s1 = new StringBuffer();
                    StringBuffer s2 = new StringBuffer();
                    StringBuffer s3 = new StringBuffer();
                    // Example: "A;1;u;B;2;p" has length 6, the loop runs 6/3 = 2 times, and the
                    // text becomes "A,B" with personId "1,2" and personType "u,p" once the
                    // trailing commas are cut off; exactly three parts take the else branch and
                    // are stored directly; elements past the last full triple are ignored by the
                    // integer division.
                    if (length != 3) {
                        for (int i = 0; i < length / 3; i++) {
                            // str[3i]代表名；str[3i+1]代表id;str[3i+2]代表type
                            int j = 0;
                            // 组织名
                            s1.append(String.valueOf(str[3 * i + j++]) + ",");
                            // 组织id
                            s2.append(String.valueOf(str[3 * i + j++]) + ",");
                            // 组织类型
                            s3.append(String.valueOf(str[3 * i + j++]) + ",");
                        }
                        // 组织id
                        personId = s2.toString();
                        personId = personId.substring(0, personId.lastIndexOf(","));
                        // 组织类型
                        personType = s3.toString();
                        personType = personType.substring(0, personType.lastIndexOf(","));
                        // 组织名
                        String name = s1.toString();
                        name = name.substring(0, name.lastIndexOf(","));
                        personEditText.setText(name);
                    } else {
                        personEditText.setText(str[0]);
                        personId = str[1];
                        personType = str[2];
                    }
                    // Keeps the field clickable so the user can open the picker again to change
                    // the auditor.
                    personEditText.setEnabled(true);
                    personEditText.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the audit submission: service performs the web-service call with the payload given at
     * construction, and showView turns the parsed response into a success or failure dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" in the parsed response map means the submission was accepted.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(VersionSubmitAuditActivity.this, "系统提示", "提交审核成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnOK becomes true only when the user dismisses the success
                                // dialog, so a later returnDetail from another screen will not
                                // reopen the bill.
                                Contans.returnOK = true;
                                VersionSubmitAuditActivity.this.finish();
                            }
                        });
            } else {
                // A failure resets returnOK to false so cancel or back leads back to the bill
                // details; an absent or empty server message is replaced by "" before it is
                // appended.
                Contans.returnOK = false;
                String string = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(string)) {
                    string = "";
                }
                DialogUtil.displayWarning(VersionSubmitAuditActivity.this, "系统提示", "提交审核失败！" + string, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            String methodAction = "version_submitAudit";
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke(methodAction);
            return response;
        }
    }

    /**
     * Fetches the organisation list for the auditor picker and launches TreeActivity with it; the
     * request values are kept in fields because showView forwards them to the tree screen.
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
            BaseWsResponse response = null;
            // The caller passes five arguments; they are stored in fields instead of locals so
            // showView can reuse them.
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
            // GetOrgParser is expected to place the list under "orgList" in the response map read
            // by showView.
            response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetOrgParser())
                    .invoke("common_getDirectOrgTreeList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // A status of "0" with an empty or null list falls through silently: no picker opens
            // and no warning appears.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    OrgVO orgVO = orgList.get(0);
                    // The first organisation becomes a folder root without a checkbox, marked as
                    // neither a leaf nor already having its children loaded.
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVO.getOrgType());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        //传递一个根节点
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode",businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        // The list is cast to Serializable because Bundle.putSerializable accepts
                        // only that type.
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // 获取动作
                        bundle.putSerializable("actionForward","version_submitAudit");
                        // 选择人员
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", Boolean.valueOf(true));
                        intent.putExtra("bundle", bundle);
                        intent.setClass(VersionSubmitAuditActivity.this, TreeActivity.class);
                        // Request code 9 routes the picker's result to the matching case in
                        // onActivityResult.
                        VersionSubmitAuditActivity.this.startActivityForResult(intent, 9);
                    }

                }
            } else {
                // Shown whenever the status is anything other than "0"; the person field keeps its
                // previous value.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
