/*
 * Lets the user pick a new handler for a line repair bill and submit the transfer. Tapping the
 * person field runs GetOrgInfoAsyncTask, which fetches the org tree and opens TreeActivity with
 * request code 321. onActivityResult parses the chosen names, ids and types into the field text,
 * personId and personType. The confirm button then sends those values with the bill's keys through
 * BillAsyncTask. Contans.returnOK is a shared flag: a confirmed successful dispatch sets it true
 * and a failed one sets it false, and returnDetail reopens the details screen only while it is
 * false.
 */
package com.dradatro.bill.opeandpro.linerepair.activity;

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
 * 线路修复单转派
 *
 */
public class LinChgDispatchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Free-text processing description, sent as ProcDesc when the dispatch is confirmed.
     */
    private EditText advice;
    private EditText personEditText;
    /**
     * Set only by onActivityResult from the tree selection; both must be non-empty before the
     * confirm button will submit. With several picks they hold comma-joined lists in matching
     * order.
     */
    private String personId, personType;
    /**
     * Filled when the org tree request succeeds; root is built from the first org in the list and
     * handed to TreeActivity.
     */
    private List<OrgVO> orgList;
    private Node root = null;
    private OpeandProVO billVO;
    /**
     * True when this screen was opened from the details screen, so return and cancel try to reopen
     * it.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_turn_bill);
        setModuleTitle(R.string.opeandprobill_turnsend, false);
        // The launching intent must carry a bundle under "b" holding the bill as "billVO" and a
        // Boolean under "isDetail".
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button reuturn = (Button) findViewById(R.id.sys$btn_return);
        TextView tv_title = (TextView) findViewById(R.id.sys$tv_title);
        tv_title.setText("转派");
        advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);
        personEditText = (EditText) findViewById(R.id.bill_producttask_turn_person);
        // Not focusable, so typing is not possible; the field is filled only from the tree
        // picker's result.
        personEditText.setFocusable(false);
        Button define = (Button) findViewById(R.id.bill_product_turn_define);
        Button cancel = (Button) findViewById(R.id.bill_product_turn_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        reuturn.setOnClickListener(this);
        personEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The five arguments follow the order GetOrgInfoAsyncTask.service reads them:
                // login name, empty org id, right tag, business code and empty tree id.
                new GetOrgInfoAsyncTask(LinChgDispatchActivity.this)
                        .execute(Session.currUserVO.loginName, "",
                                "IDR_IDA_SVR_ORG", "IDB_EOMS_LINEREPAIR", "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sys$btn_return:
                // Return and cancel behave the same: go back to the details screen when needed,
                // then close this one.
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            case R.id.bill_product_turn_cancel:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            case R.id.bill_product_turn_define:
                // Submitting is blocked until a person has been picked, since both values come
                // only from the tree result.
                if (!TextUtils.isEmpty(personId) && !TextUtils.isEmpty(personType)) {
                    TemplateData templateData;
                    try {
                        templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        // The task id, serial number and business code identify the bill being
                        // transferred; OperatId and OperatType name the new handler.
                        templateData.putString("TaskId", billVO.getTaskId());
                        templateData.putString("MainSn", billVO.getMainSn());
                        templateData.putString("MobilePhone",
                                Session.currUserVO.mobilePhone);
                        templateData.putString("Businesscode", billVO.getBusinesscode());
                        templateData.putString("OperatId", personId);
                        templateData.putString("OperatType", personType);
                        templateData.putString("ProcDesc", advice.getText().toString());
                        new BillAsyncTask(templateData, this).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "人员不能为空！", false, null);
                }
                break;

        }

    }

    /**
     * Skips relaunching once a dispatch has succeeded (returnOK true). Otherwise it starts
     * OpeandProDetails with the bill under "billBundle" and closes this screen.
     */
    private void returnDetail() {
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
        // 321 matches the request code used when GetOrgInfoAsyncTask opens TreeActivity.
        if (resultCode == RESULT_OK && requestCode == 321) {

            Bundle bundle = data.getExtras();
            // The picker returns semicolon-separated triples of name, id and type; for example,
            // "A;1;p" is a single pick that takes the else branch.
            String id = bundle.getString("orgName$Id$type");
            String[] li = id.split(";");
            int len = li.length;
            StringBuffer names = new StringBuffer();
            StringBuffer ids = new StringBuffer();
            StringBuffer orgTypes = new StringBuffer();
            // With more than one entry, the fields are regrouped by position into comma-joined
            // lists. For example, "A;1;p;B;2;u" (length 6) gives names "A,B", ids "1,2" and
            // types "p,u" once the trailing commas are trimmed.
            if (len != 3) {
                // len / 3 counts whole triples, so any fields after the last full triple are not
                // read.
                for (int i = 0; i < len / 3; i++) {
                    names.append(String.valueOf(li[3 * i + 0]) + ",");
                    ids.append(String.valueOf(li[3 * i + 1]) + ",");
                    orgTypes.append(String.valueOf(li[3 * i + 2]) + ",");
                }
                personId = ids.toString();
                // Drops the trailing comma the loop leaves behind; for example, "1,2," becomes
                // "1,2".
                personId = personId.substring(0, personId.lastIndexOf(","));
                personType = orgTypes.toString();
                personType = personType.substring(0, personType.lastIndexOf(","));
                String personName = names.toString();
                personName = personName.substring(0, personName.lastIndexOf(","));
                personEditText.setText(personName);
            } else {
                personEditText.setText(li[0]);
                personId = li[1];
                personType = li[2];
            }
            personEditText.setClickable(true);
        }
    }

    /**
     * Sends the dispatch request and reports the outcome. The args passed to execute are unused;
     * all input comes from the TemplateData built in onClick.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse baseResponse) {
            // Status "0" means success. returnOK is set only when the user dismisses the success
            // dialog, which also closes this screen.
            if ("0".equals(baseResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(LinChgDispatchActivity.this, "系统提示", "转派成功！",
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Contans.returnOK = true;
                                LinChgDispatchActivity.this.finish();
                            }
                        });
            } else {
                // Failure clears returnOK, so a later return or cancel still reopens the details
                // screen. The server message, if any, is appended to the warning.
                Contans.returnOK = false;
                String message = (String) baseResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(LinChgDispatchActivity.this, "系统提示", "转派失败！"
                        + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... args) {

            BaseWsResponse baseResponse = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("lineRepair_chgDispatchBill");
            return baseResponse;
        }
    }

    /**
     * Loads the organisation tree for the current user and opens TreeActivity so a handler can be
     * chosen.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity ctx) {
            this.activity = ctx;
        }

        @Override
        protected BaseWsResponse service(String... args) {
            // The request sends only the first four values; treeId is not part of it and is only
            // forwarded to TreeActivity.
            if (args.length >= 4) {
                loginName = args[0];
                orgId = args[1];
                rightTag = args[2];
                businessCode = args[3];
                treeId = args[4];
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);

            // showView reads "status" and "orgList" from the map that GetOrgParser fills for this
            // call.
            BaseWsResponse baseResponse = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new GetOrgParser())
                    .invoke("common_getDirectOrgTreeList");

            return baseResponse;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // An empty or missing list opens nothing and shows no warning.
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    // Only the first org becomes the root node, while the whole list travels to
                    // TreeActivity under "orgList".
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
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "linerepair_chgDispatchBill");
                        // These values configure what TreeActivity offers for selection; its reply
                        // returns to onActivityResult under request code 321.
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);

                        intent.putExtra("bundle", bundle);
                        intent.setClass(LinChgDispatchActivity.this,
                                TreeActivity.class);
                        LinChgDispatchActivity.this.startActivityForResult(intent, 321);
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
