/*
 * Shows the audit form for a number bill and submits the pass or fail decision to the
 * "number_auditBill" service. onCreate reads the bill and its details from the intent bundle "b",
 * plus a preset next operator when the bill type is "短号". initViews then selects pass and fills in
 * the next handler. For "短号" bills that handler is fixed to the preset operator. For other types
 * the user taps the handler field, GetOrgInfoAsyncTask loads the org tree and opens TreeActivity
 * with request code 18, and onActivityResult writes the chosen names, ids and types back. Choosing
 * fail routes the bill back to its creator, and checkResult, operatId and operatType are the state
 * that the submit button sends.
 */
package com.dradatro.bill.opeandpro.number.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.number.vo.NumberDetailVO;
import com.dradatro.bill.opeandpro.vo.NextOperVO;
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
import java.util.HashMap;
import java.util.List;

/**
 * 收号信息 - 审核
 */
public class NumberAuditActivity extends BaseActivity implements OnClickListener {

    /**
     * Sent as ResultFlag: "EXECUTE" for pass, "BACK" for fail. It starts as pass because initViews
     * checks the pass button before any listener exists.
     */
    private String checkResult = "EXECUTE";
    private EditText procDesc;
    private EditText operat;
    private NumberDetailVO numberDetailsVO;
    private OpeandProVO billVO;

    /**
     * Next handler id and type sent as OperatId and OperatType. They hold comma-joined lists when
     * several tree nodes were picked, and stay empty until a choice is made on the non-"短号" pass
     * path.
     */
    private String operatId = "";
    private String operatType = "";
    /**
     * Filled by GetOrgInfoAsyncTask.showView; the first list element becomes the tree root handed
     * to TreeActivity.
     */
    private List<OrgVO> orgList;
    private Node root = null;
    /**
     * Read from the intent only for "短号" bills and used only inside the "短号" branch of initViews,
     * so it stays null for other types.
     */
    private NextOperVO nextOperVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_number_audit);// 切换Activity显示的视图
        setModuleTitle(R.string.bill_checkBill, false);// 标题 审核
        // billVO supplies TaskId, MainSn and Businesscode for the submit and is passed back to
        // OpeandProDetails by returnDetail.
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        numberDetailsVO = (NumberDetailVO) this.getIntent().getBundleExtra("b")
                .getSerializable("numberDetailsVO");

        if ("短号".equals(numberDetailsVO.getBillType())) {
            nextOperVO = (NextOperVO) this.getIntent().getBundleExtra("b").getSerializable("nextOperVO");
        }

        initViews();

    }

    /** 加载控件 */
    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("审核");

        procDesc = (EditText) this.findViewById(R.id.bill_number_audit_procDesc);
        operat = (EditText) this.findViewById(R.id.bill_number_audit_operat);
        TextView operaTitle = (TextView) this.findViewById(R.id.bill_number_audit_operattext);
        operaTitle.setText(operaTitle.getText() + "[派工策略]");
        // Not focusable, so a tap on the field goes to its click listener instead of starting text
        // entry; setPass2 turns focus back on for the picker case.
        operat.setFocusable(false);
        RadioGroup result = (RadioGroup) this.findViewById(R.id.bill_number_audit_result);
        final RadioButton pass = (RadioButton) this.findViewById(R.id.bill_number_audit_pass);
        final RadioButton unpass = (RadioButton) this.findViewById(R.id.bill_number_audit_unpass);
        // The pass button is checked before the RadioGroup listener is attached, so no change
        // callback fires; the pass.isChecked() blocks below apply the pass state by hand.
        pass.setChecked(true);
        procDesc.setText("审核通过");

        if ("短号".equals(numberDetailsVO.getBillType())) {
            if (pass.isChecked()) {
                checkResult = "EXECUTE";
                procDesc.setText("审核通过");
                operat.setText(nextOperVO.getOperName());
                operatId = nextOperVO.getOperId();
                operatType = nextOperVO.getOperType();
                // With no click listener the field cannot open the org tree, so a "短号" pass always
                // goes to the preset operator.
                operat.setOnClickListener(null);
            }
            // "短号" bills switch only between the preset operator (pass) and the creator (fail).
            result.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == pass.getId()) {
                        checkResult = "EXECUTE";
                        procDesc.setText("审核通过");
                        operat.setText(nextOperVO.getOperName());
                        operatId = nextOperVO.getOperId();
                        operatType = nextOperVO.getOperType();
                        operat.setOnClickListener(null);

                    } else if (checkedId == unpass.getId()) {
                        setNoPass();
                        // Removes any tree-picker listener so the creator set by setNoPass cannot
                        // be replaced from the tree.
                        operat.setOnClickListener(null);
                    }
                }
            });
        } else {
            if (pass.isChecked()) {
                // Non-"短号" pass starts with an empty handler and a field that opens the org tree
                // on tap.
                setPass2();
            }
            // 为RadioGroup设置监听事件
            result.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == pass.getId()) {
                        setPass2();
                    } else if (checkedId == unpass.getId()) {
                        setNoPass();
                        operat.setOnClickListener(null);
                    }
                }
            });
        }
        Button define = (Button) this.findViewById(R.id.bill_number_audit_define);
        Button cancel = (Button) this.findViewById(R.id.bill_number_audit_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    /** 不审核通过，派工操作人 */
    private void setNoPass() {
        // The bill goes back to the person who created it, as a single id with type "USER", and
        // the description text is reset to the fail wording.
        checkResult = "BACK";
        procDesc.setText("审核不通过");
        operat.setText(numberDetailsVO.getCreatePersonName());
        operatId = numberDetailsVO.getCreatePerson();
        operatType = "USER";
    }

    /** 派工操作人设为空 */
    private void setText() {
        // Resets to pass with no handler chosen; operatId stays empty until onActivityResult
        // receives a tree selection.
        checkResult = "EXECUTE";
        operat.setText("");
        operatId = "";
        operatType = "";
        procDesc.setText("审核通过");
    }

    /** 审核通过 派工操作人 */
    private void setPass2() {
        operat.setHint("点击选择");
        // setText runs before the focus and listener changes, so a handler picked earlier is
        // cleared each time pass is selected again.
        setText();
        operat.setFocusable(true);
        operat.requestFocus();
        operat.setFocusableInTouchMode(true);

        operat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five values are read by position in GetOrgInfoAsyncTask.service: login name,
                // an empty org id, right tag, business code and tree id.
                new GetOrgInfoAsyncTask(NumberAuditActivity.this).execute(Session.currUserVO.loginName, "",
                        "IDR_IDA_SVR_ORG", "IDB_EOMS_NUMBER", "IDT_COMMON_ORG_EOMS_TREE");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_number_audit_define:// 审核单据
                try {
                    // The current text of the description box is sent, so the user's edits
                    // override the default pass or fail wording.
                    String procDescStr = procDesc.getText().toString(); // 处理描述
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);// 当前用户帐户---loginName
                    templateData.putString("TaskId", billVO.getTaskId()); // 任务ID---TaskId
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone); // 当前用户电话----MobilePhone

                    templateData.putString("MainSn", billVO.getMainSn()); // 主串号---MainSn
                    templateData.putString("Businesscode", billVO.getBusinesscode()); // 业务编码---Businesscode
                    templateData.putString("ResultFlag", checkResult); // 处理结果标识---ResultFlag
                    templateData.putString("OperatId", operatId); // 下一处理人ID---OperatId
                    templateData.putString("OperatType", operatType);// 下一处理人类型---OperatType
                    templateData.putString("ProcDesc", procDescStr);// 处理描述备注---ProcDesc

                    // The request runs off the UI thread; success or failure is shown by
                    // BillAsyncTask.showView, not here.
                    new BillAsyncTask(templateData, this).execute();// 提交审核任务:号码类型审核
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.bill_number_audit_cancel:
                // 返回单据详单界面
                returnDetail();
                break;
            case R.id.sys$btn_return:
                // 返回单据详单界面
                returnDetail();
                break;
            default:
                break;
        }
    }

    private void returnDetail() {
        // Contans.returnOK is a static flag set by BillAsyncTask. Only while it is false does this
        // reopen OpeandProDetails with billVO under "billBundle" and close the audit screen; when
        // it is true, nothing happens.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 18 is the request code used by GetOrgInfoAsyncTask when it starts TreeActivity.
                case 18:
                    String value = data.getExtras().getString("orgName$Id$type");
                    // The result is a flat list of name;id;type triples, for example "A;1;USER"
                    // for one node or "A;1;USER;B;2;POST" for two.
                    String[] split = value.split(";");
                    int length = split.length;
                    StringBuffer names = new StringBuffer();
                    StringBuffer ids = new StringBuffer();
                    StringBuffer types = new StringBuffer();
                    // 为单个时
                    if (length == 3) {
                        operat.setText(split[0]);
                        operatId = split[1];
                        operatType = split[2];
                    } else {

                        // 为多个时
                        for (int i = 0; i < length / 3; i++) {
                            int j = i * 3;
                            String name = split[j++];
                            names.append(new StringBuilder(String.valueOf(name)).append(",").toString());
                            String id = split[j++];
                            ids.append(new StringBuilder(String.valueOf(id)).append(",").toString());
                            String type = split[j++];
                            types.append(new StringBuilder(String.valueOf(type)).append(",").toString());
                        }
                        // 去掉末尾的逗号
                        operatId = ids.toString();
                        // Cutting at the last comma turns "1,2," into "1,2"; names and types are
                        // trimmed the same way.
                        operatId = operatId.substring(0, operatId.lastIndexOf(","));
                        operatType = types.toString();
                        operatType = operatType.substring(0, operatType.lastIndexOf(","));
                        String showVal = names.toString();
                        showVal = showVal.substring(0, showVal.lastIndexOf(","));
                        operat.setText(showVal);
                    }
                    // Re-enables the field after a selection so the user can tap it to choose
                    // again.
                    operat.setEnabled(true);
                    operat.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }

    /** 提交审核任务:号码类型审核 */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * The request fields are built in onClick before the task starts; service only forwards
         * them.
         */
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            HashMap<String, Object> dataResponse = resultResponse.getHashMap();

            Object status = dataResponse.get("status");
            // Status "0" counts as success; any other value, including a missing status, takes the
            // failure branch.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(NumberAuditActivity.this, "系统提示", "审核操作成功！", false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set only when the user dismisses the success dialog, and it
                        // then keeps returnDetail in both screens from reopening the detail view.
                        Contans.returnOK = true;
                        NumberAuditActivity.this.finish();
                    }
                });
            } else {
                // Clearing the flag on failure lets a later cancel or back reopen the detail
                // screen.
                Contans.returnOK = false;
                DialogUtil.displayWarning(NumberAuditActivity.this, "系统提示", "审核操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // The service name selects the number-audit operation; CommonWsResponseParser fills
            // the map read by showView.
            BaseWsResponse response = caller.invoke("number_auditBill");
            return response;
        }
    }

    /** 获取组织结构信息 */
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
            if (params.length >= 4) {
                loginName = params[0];
                orgId = params[1]; // ""
                rightTag = params[2];// IDR_IDA_SVR_ORG
                businessCode = params[3];// IDB_EOMS_NUMBER
                treeId = params[4];// IDT_COMMON_ORG_EOMS_TREE
            }

            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName , new GetOrgParser());
            // GetOrgParser puts the parsed organisations into the response map under "orgList".
            BaseWsResponse response = caller.invoke("common_getOneTreeOrgList");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            HashMap<String, Object> dataResponse = result.getHashMap();
            Object status = dataResponse.get("status");
            if ("0".equals(status)) {
                // Only a non-empty list opens the tree; an empty or null list on success does
                // nothing visible.
                orgList = (List<OrgVO>) dataResponse.get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    OrgVO rootOrgVO = orgList.get(0);
                    // The first organisation becomes a non-leaf folder root with no checkbox, and
                    // TreeActivity receives the whole list alongside it.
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
                        // The same org id, tree id, right tag and business code used for the
                        // request are passed on to TreeActivity.
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);

                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "numberAuditDispatch");
                        bundle.putSerializable("selectType", "post$user");
                        // 是否只能选择一个结点
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(NumberAuditActivity.this, TreeActivity.class);
                        // onlyOne is false, so several nodes may come back, which is why
                        // onActivityResult handles multiple triples.
                        startActivityForResult(intent, 18);
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
