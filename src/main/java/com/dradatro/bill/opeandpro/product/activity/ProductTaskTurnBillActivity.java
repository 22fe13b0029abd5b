/*
 * Sends a bill task to another person picked from an organisation tree, together with a typed
 * description and the bill's identifiers. Tapping the person field runs GetOrgInfoAsyncTask, which
 * loads the org list and opens TreeActivity with request code 8, a tree id and onlyOne set true.
 * onActivityResult turns the returned name;id;type string into personId, personType and the
 * field's text. Confirm requires both values and hands the payload to BillAsyncTask for the
 * service call. Cancel and back reopen OpeandProDetails only while the shared static
 * Contans.returnOK flag is false.
 */
package com.dradatro.bill.opeandpro.product.activity;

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
 * State flows one way: the picker result fills personId and personType, and the confirm handler
 * reads them together with billVO to build the request.
 */
public class ProductTaskTurnBillActivity extends BaseActivity implements View.OnClickListener {

    private EditText advice;

    private EditText personEditText;

    /**
     * Null until the picker returns; confirm shows a warning instead of submitting while it is
     * empty.
     */
    private String personId;// id(s) of the selected person

    private String personType;// type(s) of the selected person

    /**
     * Replaced on each successful org fetch by a node made from the first OrgVO in the list.
     */
    private Node root = null;

    private List<OrgVO> orgList;

    /**
     * Read from the launching intent; its TaskId, MainSn and Businesscode go into the request, and
     * it is handed back to OpeandProDetails when details are reopened.
     */
    private OpeandProVO billVO;

    /**
     * Controls whether cancel and back route through returnDetail before this screen finishes.
     */
    private boolean isDetail;

    @Override

    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_opeandprobill_turn_bill);

        setModuleTitle(R.string.opeandprobill_turnsend, false);

        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");

        // Both extras must be present in the bundle under key "b"; the Boolean cast is unboxed, so
        // isDetail cannot be missing.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");

        initViews();
    }

    private void initViews () {

        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);

        // Sets the header text directly on the shared title view after setModuleTitle has run.
        title.setText("\u8f6c\u6d3e");

        advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);

        personEditText = (EditText) findViewById(R.id.bill_producttask_turn_person);

        Button define = (Button) findViewById(R.id.bill_product_turn_define);

        Button cancel = (Button) findViewById(R.id.bill_product_turn_cancel);

        cancel.setOnClickListener(this);

        define.setOnClickListener(this);

        returnBtn.setOnClickListener(this);

        // Not focusable, so typing is impossible and the field only opens the org picker; its text
        // comes from onActivityResult.
        personEditText.setFocusable(false);

        personEditText.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick (View arg0) {

                GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(ProductTaskTurnBillActivity.this);

                // Unlike an empty tree id, this call passes a tree id, which GetOrgInfoAsyncTask
                // forwards to TreeActivity but not to the org service.
                task.execute(new String[] { Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG",
                        "IDB_EOMS_DIRECT_PRODUCE", "IDT_COMMON_ORG_USER_TREE" });
            }
        });
    }

    @Override
    public void onClick (View view) {

        switch (view.getId()) {

            case R.id.bill_product_turn_define:
                // Both fields are set together by onActivityResult, so an empty one means nothing
                // has been picked and the request is not built.
                if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)) {
                    DialogUtil.displayWarning(this, "\u7cfb\u7edf\u63d0\u793a",
                            "\u4eba\u5458\u4e0d\u80fd\u4e3a\u7a7a\uff01", false, null);
                    return;
                }
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    // OperatId and OperatType take the picked id and type; a multi-part picker
                    // result would arrive here comma-joined.
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    templateData.putString("ProcDesc", advice.getText().toString());
                    // The result is handled in BillAsyncTask.showView; the catch only logs
                    // exceptions raised while building the payload or starting the task.
                    new BillAsyncTask(templateData, this).execute();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.bill_product_turn_cancel:
                // returnDetail may open the details screen; finish() follows regardless, so this
                // screen always closes.
                if (isDetail) returnDetail();
                this.finish();
                break;

            case R.id.sys$btn_return:
                if (isDetail) returnDetail();
                this.finish();
        }
    }

    /**
     * Reopens the bill details unless the operation already succeeded.
     */

    private void returnDetail () {
        // The static flag is true only after a successful transfer's dialog was clicked, so no
        // details screen is reopened then.
        if (!Contans.returnOK) {
            Bundle bundle = new Bundle();

            bundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();

            intent.putExtra("billBundle", bundle);

            intent.setClass(this, OpeandProDetails.class);

            startActivity(intent);
            this.finish();
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current selection untouched.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                // Matches the request code passed to startActivityForResult in
                // GetOrgInfoAsyncTask.
                case 8:

                    Bundle bundle = data.getExtras();

                    // the result is a ';'-separated list of name;id;type triples
                    String str = bundle.getString("orgName$Id$type");

                    // For example "A;1;u" gives 3 parts and the else branch sets name "A", id "1",
                    // type "u"; 6 parts would give t = 2 and comma-joined values.
                    String[] allstrs = str.split(";");
                    int k = allstrs.length;
                    StringBuffer sbName = new StringBuffer();
                    StringBuffer sbId = new StringBuffer();
                    StringBuffer sbType = new StringBuffer();
                    if (k != 3) {
                        int t = k / 3;
                        for (int i = 0; i < t; i++) {
                            int j = 0;
                            sbName.append(String.valueOf(allstrs[3 * i + j]) + ",");
                            j++;
                            sbId.append(String.valueOf(allstrs[3 * i + j]) + ",");
                            j++;
                            sbType.append(String.valueOf(allstrs[3 * i + j]) + ",");
                        }
                        personId = sbId.toString();
                        // Removes the comma left after the last appended id; the same trim follows
                        // for types and names.
                        personId = personId.substring(0, personId.lastIndexOf(","));
                        personType = sbType.toString();
                        personType = personType.substring(0, personType.lastIndexOf(","));
                        String names = sbName.toString();
                        names = names.substring(0, names.lastIndexOf(","));
                        personEditText.setText(names);
                    }
                    else {
                        personEditText.setText(allstrs[0]);
                        personId = allstrs[1];
                        personType = allstrs[2];
                    }
                    // Leaves the field active so the user can tap it again to choose someone else.
                    personEditText.setEnabled(true);
                    personEditText.setClickable(true);
            }
        }
    }

    /**
     * Posts the payload through the service call in service() and shows a success or failure
     * dialog, updating Contans.returnOK.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView (BaseWsResponse resultResponse) {

            // Success is status "0" only; a missing or different status is shown as a failure.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ProductTaskTurnBillActivity.this, "\u7cfb\u7edf\u63d0\u793a",
                        "\u8f6c\u6d3e\u6210\u529f\uff01", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick (View v) {
                                // Set when the success dialog is clicked, just before this screen
                                // closes, so a details screen started later is not reopened by
                                // returnDetail.
                                Contans.returnOK = true;
                                ProductTaskTurnBillActivity.this.finish();
                            }
                        });
            }
            else {
                // Reset on failure so cancel or back will reopen the details screen.
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                // Avoids appending "null" to the failure text when the server gives no message.
                if (TextUtils.isEmpty(message)) message = "";
                DialogUtil.displayWarning(ProductTaskTurnBillActivity.this, "\u7cfb\u7edf\u63d0\u793a",
                        "\u8f6c\u6d3e\u5931\u8d25\uff01" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service (String... params) {
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse resultResponse = wsCaller.invoke("eoms_chgDispatchBill");

            return resultResponse;
        }

    }

    /*
     * Loads the organisation tree and opens the tree picker for choosing the person.
     */

    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;

        /**
         * Copied from the execute arguments in service and reused in showView when the picker
         * bundle is built.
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
        protected BaseWsResponse service (String... params) {

            if (params.length >= 4) {

                this.loginName = params[0];

                this.orgId = params[1];

                this.rightTag = params[2];

                this.businessCode = params[3];

                this.treeId = params[4];
            }

            // Only four values go to the service; treeId is kept for the picker bundle alone.
            TemplateData templateData = new TemplateData();

            templateData.putString("LoginName", loginName);

            templateData.putString("OrgId", orgId);

            templateData.putString("RightTag", rightTag);

            templateData.putString("BusinessCode", businessCode);

            WsCaller<BaseWsResponse> parser = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new GetOrgParser());

            // GetOrgParser builds the response whose hash map supplies status and orgList to
            // showView.
            BaseWsResponse response = parser.invoke("common_getDirectOrgTreeList");

            return response;
        }

        @Override
        public void showView (BaseWsResponse result) {

            // A status other than "0" shows a fetch-failure warning; with status "0" and a null or
            // empty list nothing is shown and no picker opens.
            if ("0".equals(result.getHashMap().get("status"))) {

                orgList = (List<OrgVO>) result.getHashMap().get("orgList");

                if (orgList != null && orgList.size() > 0) {

                    List<OrgVO> listFor = new ArrayList<OrgVO>();

                    // Only the first OrgVO becomes the root; the whole list is still passed in the
                    // bundle.
                    OrgVO org = orgList.get(0);

                    root = new Node(org.getOrgName(), org.getOrgId());

                    root.setIcon(R.drawable.sys_tree_folder);

                    root.setCheckBox(false);

                    // Configures the root as a non-leaf folder without a checkbox before the
                    // picker shows it.
                    root.setGetchildren(false);

                    root.setLeaf(false);

                    root.setType(org.getOrgType());

                    Intent intent = new Intent();

                    Bundle bundle = new Bundle();

                    if (root != null) {

                        bundle.putSerializable("node", root);

                        bundle.putSerializable("businessCode", businessCode);

                        bundle.putSerializable("orgId", orgId);

                        bundle.putSerializable("treeId", treeId);

                        bundle.putSerializable("rightTag", rightTag);

                        bundle.putSerializable("orgList", (Serializable) orgList);

                        bundle.putSerializable("actionForward", "pro_turn");

                        bundle.putSerializable("selectType", "post$user");

                        // onlyOne is passed as true here, alongside actionForward "pro_turn", and
                        // TreeActivity receives both as they stand.
                        bundle.putSerializable("onlyOne", true);

                        intent.putExtra("bundle", bundle);

                        intent.setClass(ProductTaskTurnBillActivity.this, TreeActivity.class);

                        // The selection returns through onActivityResult under request code 8.
                        startActivityForResult(intent, 8);

                    }
                }
            }
            else {
                DialogUtil.displayWarning(activity, "\u7cfb\u7edf\u63d0\u793a",
                        "\u83b7\u53d6\u7ec4\u7ec7\u7ed3\u6784\u5931\u8d25\uff01", false, null);
            }

        }

    }

}
