/*
 * Lets a user agree, reject or countersign (会签) an operations-and-production bill at area level
 * and sends that decision to the service named "version_areaopeauditBill". The bill and an
 * isDetail flag arrive in the launching Intent's "b" bundle. The radio group sets auditResult, the
 * two spinners fill advice and correctResult, and the person field collects personId and
 * personType. Tapping the person field runs GetOrgInfoAsyncTask, which fetches the org tree and
 * opens TreeActivity with request code 8; onActivityResult turns the picks into the person fields.
 * The define button packs everything into a TemplateData for BillAsyncTask, whose result dialog
 * sets the shared Contans.returnOK flag that returnDetail later reads.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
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
 * 区运维审核页面
 */
public class VersionOpeAuditBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bill being audited; it supplies TaskId, MainSn and Businesscode for the request and is
     * handed back to OpeandProDetails by returnDetail.
     */
    private OpeandProVO billVO;
    /**
     * When true, leaving through cancel or back reopens the details screen unless Contans.returnOK
     * is already set.
     */
    private boolean isDetail;

    private TextView personEditText;
    private EditText advice;
    private Spinner spinner, spinner2;

    /**
     * Org list last returned by the tree service; it is forwarded to TreeActivity together with
     * root.
     */
    private List<OrgVO> orgList;
    /**
     * Root node built from the first entry of orgList just before TreeActivity is opened.
     */
    private Node root = null;
    /**
     * personId and personType stay null until the radio group or a tree pick sets them, and go out
     * as OperatId and OperatType; correctResult holds "1" or "0" from spinner2 and goes out as
     * IsNeedNativeEva.
     */
    private String personId, personType, correctResult = "1";// 抄送人、会签人、是否原始回单
    /**
     * Sent as ResultFlag; because it starts at "1", a radio group the user never touches submits
     * agree.
     */
    private String auditResult = "1"; // 1同意 0驳回 3会签

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_version_opeaudit);
        setModuleTitle("区运维审核", false);
        Intent intent = getIntent();
        // The launcher must put both "billVO" and "isDetail" into the "b" bundle; a missing
        // isDetail cannot be unboxed to boolean and onCreate fails.
        Bundle bundle = intent.getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        isDetail = (Boolean) bundle.getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);

        personEditText = (TextView) findViewById(R.id.version_opeaudit_editText1);// 抄送人或会签人
        personEditText.setFocusable(false);

        advice = (EditText) findViewById(R.id.version_opeaudit_advice);// 审核意见

        Button define = (Button) findViewById(R.id.bill_version_opeaudit_define);
        Button cancel = (Button) findViewById(R.id.bill_version_opeaudit_cancel);

        final TableRow t1 = (TableRow) findViewById(R.id.version_opeaudit_t1);// 抄送人或会签人行
        final TextView textView1 = (TextView) findViewById(R.id.version_opeaudit_textview1);// 抄送或会签

        spinner = (Spinner) findViewById(R.id.version_opeaudit_quickanswer);// 审核意见快捷选择
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner2 = (Spinner) findViewById(R.id.version_opeaudit_iscorrect);// 是否原始回单快捷选择
        ArrayAdapter<?> adapter2 = ArrayAdapter.createFromResource(this, R.array.corrects,
                android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);
        // Maps the 是否原始回单 choice to correctResult: the item text "是" gives "1" and any other item
        // gives "0".
        AdapterView.OnItemSelectedListener oisl = new AdapterView.OnItemSelectedListener() {// 是否原始回单

                                                                        @Override
                                                                        public void onItemSelected(
                                                                                AdapterView<?> parent,
                                                                                View view,
                                                                                int position, long id) {
                                                                            if (parent
                                                                                    .getItemAtPosition(
                                                                                            position)
                                                                                    .toString()
                                                                                    .equals("是")) {
                                                                                correctResult = "1";
                                                                            } else {
                                                                                correctResult = "0";
                                                                            }

                                                                        }

                                                                        @Override
                                                                        public void onNothingSelected(
                                                                                AdapterView<?> parent) {
                                                                        }
                                                                    };
        spinner2.setOnItemSelectedListener(oisl);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {// 常用审核意见

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing any phrase other than the placeholder "请选择" replaces the whole advice
                // text with that phrase plus a full-width semicolon, so earlier typing is lost;
                // the placeholder leaves advice untouched.
                if (!"请选择".equals(VersionOpeAuditBillActivity.this.spinner.getSelectedItem().toString()))
                	advice.setText(VersionOpeAuditBillActivity.this.spinner.getSelectedItem().toString() + "；");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final RadioButton button1 = (RadioButton) findViewById(R.id.version_opeaudit_radioButton1); // 同意
        final RadioButton button4 = (RadioButton) findViewById(R.id.version_opeaudit_radioButton4); // 会签
        final RadioButton button5 = (RadioButton) findViewById(R.id.version_opeaudit_radioButton5);// 驳回
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.bill_version_opeaudit_radio);

        // Each branch clears personId and personType, so people picked under one mode (抄送 under
        // agree, 会签 under countersign) are not carried into another; agree and countersign also
        // blank the name field and relabel the row.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {// 同意、驳回或会签

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == button1.getId()) {
                        	auditResult = "1";
                            t1.setVisibility(View.VISIBLE);
                            textView1.setText("抄送人：");
                            personEditText.setText("");
                            personId = "";
                            personType = "";
                        } else if (checkedId == button5.getId()) {
                            auditResult = "0";
                            t1.setVisibility(View.GONE);
                            personId = "";
                            personType = "";
                        } else if (checkedId == button4.getId()) {
                        	auditResult = "3";
                            t1.setVisibility(View.VISIBLE);
                            textView1.setText("会签人：");
                            personEditText.setText("");
                            personId = "";
                            personType = "";

                            // Countersign also puts focus on the person field.
                            personEditText.setFocusableInTouchMode(true);
                            personEditText.requestFocus();
                        }

                    }
                });

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);

        personEditText.setFocusableInTouchMode(true);
        personEditText.requestFocus();
        // Each tap starts a fresh org-tree lookup; GetOrgInfoAsyncTask.service reads the five
        // arguments by position as login name, org id, right tag, business code and tree id, with
        // org id and tree id left empty.
        personEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GetOrgInfoAsyncTask getOrgInfoAsyncTask = new GetOrgInfoAsyncTask(VersionOpeAuditBillActivity.this);
                getOrgInfoAsyncTask.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG",
                        "IDB_EOMS_SOFT_VERSION", "");

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bill_version_opeaudit_define:
            // Collects the current decision, options, people and advice into one request; any
            // exception while building or starting it is only printed and the screen stays open.
            try {
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ResultFlag", VersionOpeAuditBillActivity.this.auditResult);
                templateData.putString("IsNeedNativeEva", VersionOpeAuditBillActivity.this.correctResult);
                templateData.putString("OperatId", personId);
                templateData.putString("OperatType", personType);
                templateData.putString("ProcDesc", advice.getText().toString());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                BillAsyncTask task = new BillAsyncTask(templateData, VersionOpeAuditBillActivity.this);
                task.execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        // Cancel and back share one path: with isDetail set, returnDetail may reopen the details
        // screen first, then this screen closes.
        case R.id.bill_version_opeaudit_cancel:
            if (isDetail)
                returnDetail();
            finish();
            break;
        case R.id.sys$btn_return:            
            if (isDetail)
                returnDetail();
            finish();
            break;
        }
    }

    /**
     * Reopens OpeandProDetails with the same bill only while the shared Contans.returnOK flag is
     * false, that is, while no success has been recorded; otherwise the caller just finishes.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(VersionOpeAuditBillActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends the filled TemplateData to "version_areaopeauditBill" through WsCaller with
     * CommonWsResponseParser, then reports the outcome in a dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" counts as success; Contans.returnOK is set only when the user dismisses
            // the success dialog, which also closes this screen, while any other status clears the
            // flag and keeps the screen open for another try.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(VersionOpeAuditBillActivity.this, "系统提示", "区运维审核成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                VersionOpeAuditBillActivity.this.finish();
                            }
                        });

            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(VersionOpeAuditBillActivity.this, "系统提示", "区运维审核失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... args) {
            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("version_areaopeauditBill");
            return response;
        }
    }

    /**
     * Fetches the direct org tree for the person picker and opens TreeActivity on success; it
     * keeps its request parameters in fields because showView forwards them to the picker.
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
        protected BaseWsResponse service(String... args) {

            // The arguments fill the fields by position; with fewer than four arguments the fields
            // stay null and are sent as null.
            if (args.length >= 4) {
                this.loginName = args[0];
                this.orgId = args[1];
                this.rightTag = args[2];
                this.businessCode = args[3];
                this.treeId = args[4];
            }

            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);

            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            BaseWsResponse baseWsResponse = wsCaller.invoke("common_getDirectOrgTreeList");
            return baseWsResponse;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // An empty or missing orgList ends here without any message, so the tap appears to do
            // nothing.
            if ("0".equals(result.getHashMap().get("status"))) {
                VersionOpeAuditBillActivity.this.orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (VersionOpeAuditBillActivity.this.orgList == null || VersionOpeAuditBillActivity.this.orgList.size() <= 0) {
                    return;
                }
                List<OrgVO> orgVOs = new ArrayList<OrgVO>();
                // Only the first org becomes the tree root, shown as a non-leaf folder without a
                // checkbox and with its getchildren flag false.
                OrgVO org = VersionOpeAuditBillActivity.this.orgList.get(0);
                VersionOpeAuditBillActivity.this.root = new Node(org.getOrgName(), org.getOrgId());
                VersionOpeAuditBillActivity.this.root.setIcon(R.drawable.sys_tree_folder);
                VersionOpeAuditBillActivity.this.root.setCheckBox(false);
                VersionOpeAuditBillActivity.this.root.setGetchildren(false);
                VersionOpeAuditBillActivity.this.root.setLeaf(false);
                VersionOpeAuditBillActivity.this.root.setType(org.getOrgType());

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (VersionOpeAuditBillActivity.this.root != null) {
                    bundle.putSerializable("node", VersionOpeAuditBillActivity.this.root);
                    bundle.putSerializable("businessCode", businessCode);
                    bundle.putSerializable("orgId", orgId);
                    bundle.putSerializable("treeId", treeId);
                    bundle.putSerializable("rightTag", rightTag);
                    bundle.putSerializable("orgList", (Serializable) orgList);
                    // actionForward, selectType and onlyOne configure the picker; onActivityResult
                    // accepts either one picked triple or several.
                    bundle.putSerializable("actionForward", "ver_opeaudit");
                    bundle.putSerializable("selectType", "post$user");
                    bundle.putSerializable("onlyOne", false);
                    intent.putExtra("bundle", bundle);
                    intent.setClass(VersionOpeAuditBillActivity.this, TreeActivity.class);
                    // Request code 8 is the one onActivityResult matches in order to read the
                    // picked people.
                    VersionOpeAuditBillActivity.this.startActivityForResult(intent, 8);
                }

            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK reply is read; a cancelled picker leaves the person fields as they
        // were.
        if (resultCode == RESULT_OK) {
            String resultStr = "";
            String[] selecteds = null;
            switch (requestCode) {
            case 8:
                // The picker returns one string under "orgName$Id$type"; split on ";" it yields
                // name, id and type for each selected entry in turn.
                resultStr = intent.getExtras().getString("orgName$Id$type");
                Log.i("resultStr", resultStr);
                selecteds = resultStr.split(";");// 按分号拆分，每三项依次为名称、id、类型
                int length = selecteds.length;
                StringBuffer personburr = new StringBuffer();
                StringBuffer personIdBurr = new StringBuffer();
                StringBuffer personTypeBurr = new StringBuffer();
                // Exactly three parts is a single pick and is copied straight across; otherwise
                // the parts are read in groups of three, e.g. "A;1;u;B;2;u" gives six parts and
                // two loop passes, and any parts past the last full group are ignored because
                // length/3 rounds down.
                if (length != 3) {
                    for (int i = 0; i < length / 3; i++) {
                        String person = String.valueOf(selecteds[i * 3]);

                        // Each value is followed by a comma; the last comma is removed after the
                        // loop.
                        personburr.append(person + ",");

                        String personId = String.valueOf(selecteds[i * 3 + 1]);// 人员id

                        personIdBurr.append(personId + ",");

                        String personTy = String.valueOf(selecteds[i * 3 + 2]);// 人员type

                        personTypeBurr.append(personTy + ",");

                    }
                    // For the example above, personId becomes "1,2" and personType "u,u", with the
                    // trailing comma cut. The field shows "A,B".
                    VersionOpeAuditBillActivity.this.personId = personIdBurr.toString();
                    VersionOpeAuditBillActivity.this.personId = VersionOpeAuditBillActivity.this.personId.substring(0,
                            VersionOpeAuditBillActivity.this.personId.lastIndexOf(","));
                    VersionOpeAuditBillActivity.this.personType = personTypeBurr.toString();
                    VersionOpeAuditBillActivity.this.personType = VersionOpeAuditBillActivity.this.personType.substring(0,
                            VersionOpeAuditBillActivity.this.personType.lastIndexOf(","));
                    CharSequence str = personburr.toString();
                    String s = str.toString().substring(0, str.toString().lastIndexOf(","));

                    VersionOpeAuditBillActivity.this.personEditText.setText(s);
                } else {
                    VersionOpeAuditBillActivity.this.personEditText.setText(selecteds[0]);
                    VersionOpeAuditBillActivity.this.personId = selecteds[1];
                    VersionOpeAuditBillActivity.this.personType = selecteds[2];
                    Log.i("type", VersionOpeAuditBillActivity.this.personType);
                }
                // Leaves the field enabled and clickable so another tap starts a new lookup and
                // replaces the pick.
                VersionOpeAuditBillActivity.this.personEditText.setEnabled(true);
                VersionOpeAuditBillActivity.this.personEditText.setClickable(true);
                break;
            default:
                break;

            }
        }

    }

}
