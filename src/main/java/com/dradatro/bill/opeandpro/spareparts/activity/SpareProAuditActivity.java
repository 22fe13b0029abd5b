/*
 * Records a district audit or confirmation decision on a spare-parts work order and submits it to
 * a web service. onCreate reads billVO and spareDetailVO from the "b" bundle extra. initViews then
 * sets the title and labels from the process flag, prefills the dispatcher from spareDetailVO, and
 * wires a radio group that sets checkResult and shows the matching person field. Tapping either
 * person field runs GetOrgInfoAsyncTask, which opens TreeActivity with request code 13;
 * onActivityResult stores the picked person in the operat fields or the signer fields, depending
 * on checkResult at that moment. The confirm button checks the chosen person, builds a
 * TemplateData and runs BillAsyncTask, whose result sets the shared Contans.returnOK flag that
 * returnDetail reads before reopening the detail screen.
 */
package com.dradatro.bill.opeandpro.spareparts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.spareparts.vo.SpareDetailVO;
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
 * 备件工单审核/确认
 */
public class SpareProAuditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only the radio listener writes this. onActivityResult reads it to route the picked person,
     * and the confirm button reads it to choose what to check and send.
     */
    private String checkResult = "1"; // 工单审核结果 1:同意 0:不同意 2:会签 ，工单确认结果 1:同意 0:不同意
    private EditText procDesc, operat, signer;
    private Node root = null;
    private OpeandProVO billVO;
    private String flag;
    /**
     * The operat fields hold the dispatcher; the signer fields below hold the countersigner.
     * signerId starts empty, so countersigning is refused until someone is picked from the tree.
     */
    private String operatId = "";
    private String operatName = "";
    private String operatType = "";
    private String signerId = "";
    private String signerName = "";
    private SpareDetailVO spareDetailVO;
    private List<OrgVO> orgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_spareparts_audit);
        setModuleTitle(R.string.bill_checkBill, false);

        // getBundleExtra returns null when the launching intent has no "b" extra, and this line
        // would then throw.
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        spareDetailVO = (SpareDetailVO) this.getIntent().getBundleExtra("b").getSerializable("spareDetailVO");

        initViews();
    }

    private void initViews() {

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        final TextView operattext = (TextView) findViewById(R.id.bill_spareparts_audit_operattext);
        final TextView signertext = (TextView) findViewById(R.id.bill_spareparts_audit_signertext);
        operattext.setText(R.string.bill_proAudit_operat);
        procDesc = (EditText) findViewById(R.id.bill_spareparts_audit_procDesc);
        final TextView procDescText = (TextView) findViewById(R.id.bill_spareparts_audit_procDescText);
        final TextView personTitle = (TextView) findViewById(R.id.bill_spareparts_audit_operattext);
        operat = (EditText) findViewById(R.id.bill_spareparts_audit_operat);
        signer = (EditText) findViewById(R.id.bill_spareparts_audit_signer);// 默认不显示
        operat.setFocusable(false);

        // The dispatcher already on the order is prefilled, so agreeing without opening the picker
        // still passes the non-empty operatId check in onClick.
        operat.setText(spareDetailVO.getAttemperName());
        operatId = spareDetailVO.getAttemper();
        operatName = spareDetailVO.getAttemperName();
        operatType = spareDetailVO.getAttemperType();

        // Neither person field is focusable for typing; their values come only from the tree
        // picker. The signer field stays hidden until the countersign option is chosen.
        signer.setFocusable(false);
        signer.setVisibility(View.GONE);
        signertext.setVisibility(View.GONE);

        RadioGroup result = (RadioGroup) findViewById(R.id.bill_spareparts_audit_result);
        final RadioButton agree = (RadioButton) findViewById(R.id.bill_spareparts_audit_agree);
        final RadioButton disagree = (RadioButton) findViewById(R.id.bill_spareparts_audit_disagree);
        final RadioButton sign = (RadioButton) findViewById(R.id.bill_spareparts_audit_sign);

        // Only PROAUDIT and PROCONFIRM change the title and label; any other flag keeps the
        // layout's defaults. BillAsyncTask.showView also reads flag for its message.
        flag = billVO.getProcessFlag();
        if ("PROAUDIT".equalsIgnoreCase(flag)) {
            title.setText("区审核");// 标题
            procDescText.setText(R.string.bill_spareparts_procDesc);// 审核意见，不同意或者会签时的意见都用一个变量
        } else if ("PROCONFIRM".equalsIgnoreCase(flag)) {
            title.setText("区审核确认");// 标题
            // With the countersign button hidden, confirmation can only produce checkResult "1" or
            // "0".
            sign.setVisibility(View.GONE); // 区确认不显示会签的结果
            procDescText.setText(R.string.bill_spareparts_confirm);// 确认意见，不同意或者会签时的意见都用一个变量
        }

        final Button define = (Button) findViewById(R.id.bill_spareparts_audit_define);
        Button cancel = (Button) findViewById(R.id.bill_spareparts_audit_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        // 默认选择
        agree.setChecked(true);
        // agree is checked before this listener is attached, so the listener does not fire for it,
        // and checkResult keeps its initial "1".
        result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Agree restores the dispatcher field and writes back operatName, because the
                // other two choices hide this field.
                if (checkedId == agree.getId()) {
                    checkResult = "1";
                    operat.setVisibility(View.VISIBLE);
                    personTitle.setText("调度负责人：");

                    // 让文本框获得焦点
                    operat.setFocusableInTouchMode(true);
                    operat.requestFocus();

                    operattext.setVisibility(View.VISIBLE);
                    signer.setVisibility(View.GONE);
                    signertext.setVisibility(View.GONE);
                    if ("PROAUDIT".equalsIgnoreCase(flag)) {
                        procDescText.setText(R.string.bill_spareparts_procDesc);
                    } else if ("PROCONFIRM".equalsIgnoreCase(flag)) {
                        procDescText.setText(R.string.bill_spareparts_confirm);
                    }
                    operat.setText(operatName);
                } else if (checkedId == disagree.getId()) {
                    checkResult = "0";
                    operat.setVisibility(View.GONE); // 隐藏同意结果的选择框
                    operattext.setVisibility(View.GONE);
                    signer.setVisibility(View.GONE);
                    signertext.setVisibility(View.GONE);

                    if ("PROAUDIT".equalsIgnoreCase(flag)) {
                        procDescText.setText(R.string.bill_spareparts_procDesc);
                    } else if ("PROCONFIRM".equalsIgnoreCase(flag)) {
                        procDescText.setText(R.string.bill_spareparts_confirm);
                    }
                } else if (checkedId == sign.getId()) {
                    checkResult = "2";
                    operat.setVisibility(View.GONE); // 隐藏同意结果的选择框
                    operattext.setVisibility(View.GONE);
                    signer.setVisibility(View.VISIBLE); // 显示选择的会签人员
                    personTitle.setText("会签人：");

                    signer.setFocusableInTouchMode(true);
                    signer.requestFocus();

                    signertext.setVisibility(View.VISIBLE);
                    procDescText.setText(R.string.bill_spareparts_signProc);
                    signer.setText(signerName);
                }
            }
        });

        // The signer listener below sends the identical request. Which field receives the result
        // is decided in onActivityResult by checkResult, not by which field was tapped.
        operat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("OrgId", "");
                templateData.putString("RightTag", "IDR_IDA_SVR_ORG");
                templateData.putString("BusinessCode", "IDB_EOMS_BAK_DRAW");
                templateData.putString("TreeId", "");
                new GetOrgInfoAsyncTask(SpareProAuditActivity.this, templateData).execute();
            }
        });

        signer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("OrgId", "");
                templateData.putString("RightTag", "IDR_IDA_SVR_ORG");
                templateData.putString("BusinessCode", "IDB_EOMS_BAK_DRAW");
                templateData.putString("TreeId", "");
                new GetOrgInfoAsyncTask(SpareProAuditActivity.this, templateData).execute();
            }
        });

    }

    /**
     * service calls common_getDirectOrgTreeList with the given TemplateData and parses the reply
     * with GetOrgParser. showView then either opens the tree picker or warns. The fixed fields
     * below go into the picker's bundle, not into the request.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;
        protected LoadingDialog proDialog = null;
        private String orgId = "";
        private String rightTag = "IDR_IDA_SVR_ORG";
        private String businessCode = "IDB_EOMS_BAK_DRAW";
        private String treeId = "";

        public GetOrgInfoAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                new GetOrgParser());
            BaseWsResponse resultResponse = caller.invoke("common_getDirectOrgTreeList");
            return resultResponse;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // Status "0" means success; any other status shows the warning. On success the list is
            // also kept in the activity's orgList field.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // A null or empty list does nothing at all: no picker opens and no message is
                // shown.
                if (orgList != null && orgList.size() > 0) {
                    List<Node> treeNodeList = new ArrayList<Node>();
                    // Only the first org becomes the tree root. It is marked as a non-leaf folder
                    // with no checkbox, and its type is copied from the org.
                    OrgVO vo = orgList.get(0);
                    root = new Node(vo.getOrgName(), vo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(vo.getOrgType());
                    Intent intentOrg = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "spareProAudit");
                        bundle.putSerializable("selectType", "user");
                        bundle.putSerializable("onlyOne", true);
                        intentOrg.putExtra("bundle", bundle);
                        intentOrg.setClass(SpareProAuditActivity.this, TreeActivity.class);
                        // Request code 13 must match the check in onActivityResult, or the pick is
                        // ignored.
                        startActivityForResult(intentOrg, 13);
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
        // A cancelled picker or any other request code is ignored, and the current selection is
        // kept.
        if (Activity.RESULT_OK == resultCode && requestCode == 13) {
            // The picker returns repeating name;id;type triples under the key "orgName$Id$type".
            String[] str = data.getExtras().getString("orgName$Id$type").split(";");
            int length = str.length;
            StringBuffer s1 = new StringBuffer();
            StringBuffer s2 = new StringBuffer();
            StringBuffer s3 = new StringBuffer();
            // Any count other than 3 goes through the loop. For example, "A;u1;USER;B;u2;USER"
            // gives names "A,B" and ids "u1,u2". With integer division, leftover parts are
            // dropped, and 1 or 2 parts produce empty strings.
            if (length != 3) {
                for (int i = 0; i < length / 3; i++) {
                    int j = i * 3;
                    int j1 = j + 1;
                    int j2 = j1 + 1;

                    s1.append(str[j] + ",");
                    s2.append(str[j1] + ",");
                    s3.append(str[j2] + ",");
                }
                // Trims the trailing comma. For example, "A,B," becomes "A,B".
                String names = s1.toString();
                names = names.substring(0, names.lastIndexOf(","));

                String id = s2.toString();
                id = id.substring(0, id.lastIndexOf(","));

                if ("1".equals(checkResult)) {
                    operat.setText(names);
                    operat.setEnabled(true);
                    operat.setClickable(true);
                    operatId = id;
                    // The type is kept only for the dispatcher; the countersigner has no type
                    // field.
                    operatType = s3.toString();
                    operatType = operatType.substring(0, operatType.lastIndexOf(","));
                    operatName = names;
                } else if ("2".equals(checkResult)) {
                    signer.setText(names);
                    signer.setEnabled(true);
                    signer.setClickable(true);
                    signerId = id;
                    signerName = names;
                }
                // Returning here keeps the single-triple branch below from also running.
                return;
            }

            // Exactly one triple is used directly. For example, "A;u1;USER" under agree gives text
            // A, operatId u1 and operatType USER. Under disagree ("0") neither branch matches, and
            // the pick is dropped.
            if ("1".equals(checkResult)) {
                operat.setText(str[0]);
                operat.setEnabled(true);
                operat.setClickable(true);
                operatId = str[1];
                operatType = str[2];
                operatName = str[0];
            } else if ("2".equals(checkResult)) {
                signer.setText(str[0]);
                signer.setEnabled(true);
                signer.setClickable(true);
                signerId = str[1];
                signerName = str[0];
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Each failed check shows a warning and breaks out of the switch before anything is sent.
        case R.id.bill_spareparts_audit_define:
            try {
                String procDescStr = procDesc.getText().toString();
                if ("1".equals(checkResult)) {
                    if (TextUtils.isEmpty(operatId)) {
                        DialogUtil.displayWarning(this, "系统提示", "调度负责人不能为空！", false, null);
                        break;
                    }
                } else if ("2".equals(checkResult)) {
                    if (TextUtils.isEmpty(signerId)) {
                        DialogUtil.displayWarning(this, "系统提示", "会签人员不能为空！", false, null);
                        break;
                    }
                } else if ("0".equals(checkResult)) {// 不同意
                    // For disagree, these lines overwrite the dispatcher fields. The request built
                    // below still sends empty person keys for this result.
                    operatId = spareDetailVO.getAttemper();
                    operatType = "USER";
                }

                TemplateData bTemplateData = new TemplateData();
                bTemplateData.putString("LoginName", Session.currUserVO.loginName);
                bTemplateData.putString("TaskId", billVO.getTaskId());
                bTemplateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                bTemplateData.putString("MainSn", billVO.getMainSn());
                bTemplateData.putString("Businesscode", billVO.getBusinesscode());
                // ResultFlag carries checkResult. Agree adds the dispatcher's id and type,
                // countersign adds only SignerId, and disagree sends all three person keys as
                // empty strings.
                bTemplateData.putString("ResultFlag", checkResult);
                if ("1".equals(checkResult)) {
                    bTemplateData.putString("OperatId", operatId);
                    bTemplateData.putString("OperatType", operatType);
                } else if ("2".equals(checkResult)) {
                    bTemplateData.putString("SignerId", signerId);
                } else {
                    bTemplateData.putString("SignerId", "");
                    bTemplateData.putString("OperatId", "");
                    bTemplateData.putString("OperatType", "");
                }

                // The note is sent even when empty; this screen does not require it.
                bTemplateData.putString("ProcDesc", procDescStr);
                new BillAsyncTask(bTemplateData, this).execute();
            } catch (Exception e) {
                // An exception while building the request is only printed, and the user sees no
                // message.
                e.printStackTrace();
            }
            break;
        case R.id.bill_spareparts_audit_cancel:
            // Cancel and the title-bar return button behave the same way.
            returnDetail();
            break;
        case R.id.sys$btn_return:
            returnDetail();
            break;
        default:
            break;
        }
    }

    private void returnDetail() {
        // 操作未成功时返回详细资料界面
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(SpareProAuditActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 提交审核/确认结果
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * service calls spareParts_proAuditBill with the request built in onClick, and showView
         * reports the outcome.
         */
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String message = "";
            // The message prefix follows the same flag as the title. Any other flag gives an empty
            // prefix.
            if ("PROAUDIT".equalsIgnoreCase(flag)) {
                message = "区运维审核";
            } else if ("PROCONFIRM".equalsIgnoreCase(flag)) {
                message = "区运维确认";
            }
            // On success, returnOK becomes true only when the user dismisses the dialog, and then
            // the screen closes. On failure it becomes false at once, and the screen stays open so
            // the user can retry.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(SpareProAuditActivity.this, "系统提示", message + "操作成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Contans.returnOK = true;
                        SpareProAuditActivity.this.finish();
                    }
                });
            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(SpareProAuditActivity.this, "系统提示", message + "操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser());
            BaseWsResponse resultResponse = caller.invoke("spareParts_proAuditBill");
            return resultResponse;
        }
    }
}
