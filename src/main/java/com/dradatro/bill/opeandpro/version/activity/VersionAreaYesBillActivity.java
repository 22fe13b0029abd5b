/*
 * Handles the district operations confirmation of an OpeandProVO bill. The user picks a result
 * (copy, countersign or agree), may pick people and write advice, and the screen submits this to
 * the "version_areayesauditBill" web service. Tapping the person field runs GetOrgInfoAsyncTask,
 * which fetches the org list and opens TreeActivity with request code 8. onActivityResult then
 * fills personId and personType from the returned selection, and the define button checks them
 * against auditResult before handing a TemplateData to BillAsyncTask. The static Contans.returnOK
 * flag, set from BillAsyncTask's outcome, decides whether cancel or return reopens
 * OpeandProDetails.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class VersionAreaYesBillActivity extends BaseActivity implements View.OnClickListener {

    private EditText advice;
    private OpeandProVO billVO;
    private boolean isDetail;
    /**
     * Result code sent as ResultFlag: "1" for copy, "3" for countersign, "0" for agree. The radio
     * listener switches it, and every value except "0" requires a selected person before
     * submitting.
     */
    private String auditResult = "1"; // 审核结果
    /**
     * Comma-joined ids of the chosen people, filled by onActivityResult and reset to "" on each
     * result change. It is null until then, which the define check treats as empty just like "".
     */
    private String personId; // 所选人员Id
    private String personType; // 所选人员类型
    private Spinner spinner;
    private TextView personEditText;
    /**
     * orgList and root are set by GetOrgInfoAsyncTask.showView from the org service response and
     * passed on to the tree screen.
     */
    private List<OrgVO> orgList;
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_version_areayes);
        setModuleTitle("区运维确认", false);
        // Both extras come from the bundle stored under "b". The launching intent must supply
        // billVO and isDetail there, since isDetail is unboxed to a primitive boolean.
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        personEditText = (TextView) findViewById(R.id.version_areayes_editText1);
        personEditText.setFocusable(false);
        advice = (EditText) findViewById(R.id.bill_version_areayes_advice);
        Button define = (Button) findViewById(R.id.bill_version_areayes_define);
        Button cancel = (Button) findViewById(R.id.bill_version_areayes_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        returnBtn.setOnClickListener(this);

        final TableRow t1 = (TableRow) findViewById(R.id.version_areayes_t1);
        final TextView textView1 = (TextView) findViewById(R.id.version_areayes_textview1);
        spinner = (Spinner) findViewById(R.id.version_areayes_quickanswer);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        final RadioButton button1 = (RadioButton) findViewById(R.id.version_areayes_radioButton1); // 抄送
        final RadioButton button4 = (RadioButton) findViewById(R.id.version_areayes_radioButton4); // 会签
        final RadioButton button5 = (RadioButton) findViewById(R.id.version_areayes_radioButton5); // 同意
        RadioGroup radioGroup1 = (RadioGroup) findViewById(R.id.bill_version_areayes_radio);

        // Switching the result discards any earlier person selection, so people picked for copy
        // cannot be submitted as countersigners. Agree hides the person row entirely.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == button1.getId()) {
                    auditResult = "1"; // 抄送
                    t1.setVisibility(View.VISIBLE);
                    textView1.setText("抄送人：");
                    personEditText.setText("");
                    personId = ""; // 填写人的信息
                    personType = ""; // 填写人类型
                    personEditText.setFocusableInTouchMode(true);
                    personEditText.requestFocus();
                } else if (checkedId == button5.getId()) {
                    auditResult = "0"; // 同意
                    t1.setVisibility(View.GONE);
                    personId = ""; // 填写人的信息
                    personType = ""; // 填写人类型
                } else if (checkedId == button4.getId()) {
                    auditResult = "3"; // 会签
                    t1.setVisibility(View.VISIBLE);
                    textView1.setText("会签人：");
                    personEditText.setText("");
                    personId = ""; // 填写人的信息
                    personType = ""; // 填写人类型
                    personEditText.setFocusableInTouchMode(true);
                    personEditText.requestFocus();
                }

            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Picking any entry but the placeholder replaces the advice text, rather than
                // appending to it, with that entry plus a full-width semicolon.
                if (!"请选择".equals(spinner.getSelectedItem().toString())) {
                    advice.setText(spinner.getSelectedItem().toString() + "；");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        personEditText.setFocusableInTouchMode(true);
        personEditText.requestFocus();

        personEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parameters are positional: login name, org id (empty), right tag, business code,
                // tree id (empty). GetOrgInfoAsyncTask.service reads them back by index.
                new GetOrgInfoAsyncTask(VersionAreaYesBillActivity.this).execute(new String[] {
                        Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG", "IDB_EOMS_SOFT_VERSION", "" });
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_version_areayes_define:
            // Agree ("0") needs no person; copy and countersign need both an id and a type before
            // anything is sent.
            if (!"0".equals(auditResult)) {
                if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)) {
                    DialogUtil.displayWarning(VersionAreaYesBillActivity.this, "系统提示", "必须选择人员！", false, null);
                    return;
                }
            }
            try {
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("TaskId", billVO.getTaskId());
                templateData.putString("MainSn", billVO.getMainSn());
                templateData.putString("Businesscode", billVO.getBusinesscode());
                templateData.putString("ResultFlag", auditResult);
                // For agree, these are the "" values set by the radio listener; otherwise they are
                // the comma-joined lists from the tree selection.
                templateData.putString("OperatId", personId);
                templateData.putString("OperatType", personType);
                templateData.putString("ProcDesc", advice.getText().toString());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                new BillAsyncTask(templateData, VersionAreaYesBillActivity.this).execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_version_areayes_cancel:
            // When opened from the details screen, go back there unless a submit already
            // succeeded; finish closes this screen either way.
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
        }
    }

    private void returnDetail() {
        // Contans.returnOK is static and is also written by the copy-person confirmation screen.
        // BillAsyncTask sets it true on success, so a confirmed bill does not reopen its details.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(VersionAreaYesBillActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

      @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                // Code 8 is the request code GetOrgInfoAsyncTask uses when starting TreeActivity.
                case 8:
                    String resultStr = data.getExtras().getString("orgName$Id$type");
                    Log.i("resultStr", resultStr);
                    // The result is a flat ;-separated list of name;id;type triples. Exactly three
                    // parts means one person, whose fields are taken directly.
                    String[] tempArr = resultStr.split(";");
                    int index = tempArr.length;
                    StringBuffer sbOrgName = new StringBuffer();
                    StringBuffer sbOrgId = new StringBuffer();
                    StringBuffer sbOrgType = new StringBuffer();
                    if (index != 3) {
                        // For several people, triple i is read at offsets 3i, 3i+1 and 3i+2, and
                        // each field is joined with commas before the trailing comma is cut.
                        // Example: "A;1;user;B;2;post" has 6 parts and 2 triples, giving text
                        // "A,B", personId "1,2" and personType "user,post". Parts beyond a
                        // multiple of three are ignored, and at least one full triple is expected.
                        for (int i = 0; i < index / 3; i++) {
                            String seq = String.valueOf(i * 3);
                            String orgName = String.valueOf(tempArr[Integer.valueOf(seq)]);
                            sbOrgName.append(orgName + ",");
                            String orgId = String.valueOf(tempArr[Integer.valueOf(seq) + 1]);
                            sbOrgId.append(orgId + ",");
                            String orgType = String.valueOf(tempArr[Integer.valueOf(seq) + 2]);
                            sbOrgType.append(orgType + ",");
                        }
                        String ids = sbOrgId.toString();
                        ids = ids.substring(0, ids.lastIndexOf(","));
                        personId = ids;
                        String types = sbOrgType.toString();
                        types = types.substring(0, types.lastIndexOf(","));
                        personType = types;
                        String orgTemp = sbOrgName.toString();
                        orgTemp = orgTemp.substring(0, orgTemp.lastIndexOf(","));
                        personEditText.setText(orgTemp);
                    } else {
                        personEditText.setText(tempArr[0]);
                        personId = tempArr[1];
                        personType = tempArr[2];
                        Log.i("type", personType);
                    }
                    // Keeps the field enabled and clickable so the user can open the tree again to
                    // change the selection.
                    personEditText.setEnabled(true);
                    personEditText.setClickable(true);
                    break;
                default:
                    break;
                }

            }
        }

    /**
     * 类说明：提交单据
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success. returnOK is set only when the user dismisses the success
            // dialog, and that same click closes the screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(VersionAreaYesBillActivity.this, "系统提示", "区运维确认成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                finish();
                            }
                        });
            } else {
                // On failure the flag is cleared, so a later cancel or return reopens the details
                // screen.
                Contans.returnOK = false;
                DialogUtil.displayWarning(VersionAreaYesBillActivity.this, "系统提示", "区运维确认失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... paramsValues) {
            // Sends the TemplateData built in onClick to "version_areayesauditBill" as the current
            // login user, read through CommonWsResponseParser.
            WsCaller<BaseWsResponse> ic = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            BaseWsResponse response = ic.invoke("version_areayesauditBill");
            return response;
        }
    }

    /**
     * 类说明：获取组织结构并打开选人树
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        /**
         * These query values are kept from service so showView can forward them unchanged to
         * TreeActivity.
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
        protected BaseWsResponse service(String... paramsValues) {
            // Copies the values passed from the person field's click; otherwise the fields keep
            // their null defaults.
            if (paramsValues.length >= 4) {
                loginName = paramsValues[0];
                orgId = paramsValues[1];
                rightTag = paramsValues[2];
                businessCode = paramsValues[3];
                treeId = paramsValues[4];
            }

            TemplateData _templateData = new TemplateData();
            _templateData.putString("LoginName", loginName);
            _templateData.putString("OrgId", orgId);
            _templateData.putString("RightTag", rightTag);
            _templateData.putString("BusinessCode", businessCode);
            _templateData.putString("TreeId", treeId);

            WsCaller<BaseWsResponse> ic = new WsCaller<BaseWsResponse>(_templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            // showView expects the parsed response map to hold "status" and "orgList".
            BaseWsResponse response = ic.invoke("common_getDirectOrgTreeList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {

            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // A missing or empty list ends silently without opening the tree.
                if ((orgList == null) || (orgList.size() <= 0)) {
                    return;
                } else {
                    List nodes = new ArrayList();
                    // Only the first org becomes the tree root, shown as a folder whose children
                    // are not yet loaded and which has no checkbox. The whole list travels
                    // alongside it.
                    OrgVO orgNode = orgList.get(0);
                    root = new Node(orgNode.getOrgName(), orgNode.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgNode.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "ver_areayes");
                        bundle.putSerializable("selectType", "post$user");
                        // false lets the tree return several people, which is why onActivityResult
                        // handles more than one triple.
                        bundle.putSerializable("onlyOne", false); // true 只可选一个
                        intent.putExtra("bundle", bundle);
                        intent.setClass(VersionAreaYesBillActivity.this, TreeActivity.class);
                        // Request code 8 routes the selection back to onActivityResult.
                        startActivityForResult(intent, 8);
                    }

                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
