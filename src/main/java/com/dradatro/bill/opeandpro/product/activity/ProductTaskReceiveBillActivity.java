/*
 * Sends a bill task to the productTask_signBill service together with handlers picked from an
 * organisation tree and a typed description. Tapping the handler field runs GetOrgInfoAsyncTask,
 * which fetches the org list, builds a root Node from its first entry and starts TreeActivity with
 * request code 8. onActivityResult turns the picker's name;id;type string into personId,
 * personType and the field's text. The confirm button requires both values and then hands a
 * TemplateData payload to BillAsyncTask. The static Contans.returnOK flag, written by
 * BillAsyncTask, decides whether cancel or back reopens OpeandProDetails.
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
 * Holds the handler choice between the picker round trip and the confirm click, so personId and
 * personType must be filled before anything is sent.
 */
public class ProductTaskReceiveBillActivity extends BaseActivity implements View.OnClickListener {

    private EditText advice;

    private EditText personEditText;

    /**
     * Stays null until the picker returns, and the confirm button refuses to submit while it is
     * empty.
     */
    private String personId;// id(s) of the selected handler

    private String personType;// type(s) of the selected handler

    /**
     * Rebuilt on every successful org fetch from the first OrgVO, then passed to TreeActivity as
     * the starting node.
     */
    private Node root = null;

    /**
     * Last list returned by the org service; the whole list travels to the picker alongside the
     * root node.
     */
    private List<OrgVO> orgList;

    /**
     * Taken from the launching intent; supplies TaskId, MainSn and Businesscode for the submit and
     * is handed back to OpeandProDetails on cancel.
     */
    private OpeandProVO billVO;

    /**
     * When true, cancel and back also try to reopen the details screen through returnDetail.
     */
    private boolean isDetail;

    @Override

    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_opeandprobill_producttask_receive);

        // The launching intent must carry a bundle under key "b" holding billVO and isDetail; the
        // Boolean cast is unboxed, so isDetail has to be present.
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");

        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");

        initViews();
    }

    private void initViews () {

        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);

        title.setText("\u7b7e\u6536");

        advice = (EditText) findViewById(R.id.bill_producttask_procDesc$value);

        personEditText = (EditText) findViewById(R.id.bill_producttask_person);

        // Not focusable, so the field acts only as a button that opens the org picker and its text
        // is set solely by onActivityResult.
        personEditText.setFocusable(false);

        Button define = (Button) findViewById(R.id.bill_product_sign_define);

        Button cancel = (Button) findViewById(R.id.bill_product_sign_cancel);

        cancel.setOnClickListener(this);

        define.setOnClickListener(this);

        returnBtn.setOnClickListener(this);

        personEditText.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick (View arg0) {

                GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(ProductTaskReceiveBillActivity.this);

                // Positional arguments are login name, org id (empty), right tag, business code
                // and tree id (empty), in the order GetOrgInfoAsyncTask.service reads them.
                task.execute(new String[] { Session.currUserVO.loginName, "", "IDR_IDA_SVR_ORG",
                        "IDB_EOMS_DIRECT_PRODUCE", "" });
            }
        });
    }

    @Override
    public void onClick (View view) {

        switch (view.getId()) {

            case R.id.bill_product_sign_define:
                // onActivityResult always sets both values together, so either being empty means
                // no handler has been picked; a warning is shown and nothing is sent.
                if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)) {
                    DialogUtil.displayWarning(this, "\u7cfb\u7edf\u63d0\u793a",
                            "\u5de5\u5355\u5904\u7406\u4eba\u4e0d\u80fd\u4e3a\u7a7a\uff01", false, null);
                    return;
                }
                try {
                    // RepairOper and RepairOperType carry comma-joined lists when several handlers
                    // were picked, in the same order as the names shown in the field.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("RepairOper", personId);
                    templateData.putString("RepairOperType", personType);
                    templateData.putString("ProcDesc", advice.getText().toString());
                    // The outcome is reported later in BillAsyncTask.showView, not here; the catch
                    // only logs exceptions thrown while building or starting the task.
                    new BillAsyncTask(templateData, this).execute();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.bill_product_sign_cancel:

                // returnDetail may start OpeandProDetails, and finish() runs afterwards either
                // way, so this screen always closes.
                if (isDetail) {

                    returnDetail();
                }
                this.finish();

                break;

            // Back behaves exactly like cancel; as the last case it needs no break.
            case R.id.sys$btn_return:

                if (isDetail) {

                    returnDetail();
                }
                this.finish();
        }
    }

    /**
     * Reopens the bill details unless the operation already succeeded.
     */

    private void returnDetail () {
        // Contans.returnOK is static and shared across screens; it becomes true only when the
        // success dialog is clicked, so the details screen is not reopened after a successful
        // submit.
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

        // Any other result code, such as a cancelled picker, leaves the previous selection and
        // field text unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                // 8 is the request code GetOrgInfoAsyncTask uses when it starts TreeActivity.
                case 8:

                    Bundle bundle = data.getExtras();

                    // the result is a ';'-separated list of name;id;type triples
                    String str = bundle.getString("orgName$Id$type");

                    // For example "A;1;u;B;2;p" splits into 6 parts, so t = 2 and the loop builds
                    // names "A,", ids "1,2," and types "u,p,"; exactly 3 parts takes the
                    // single-handler branch below.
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
                        // Cuts the trailing comma the loop appended after the last item, turning
                        // "1,2," into "1,2".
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
                    // Keeps the field enabled and clickable so the user can reopen the picker and
                    // replace the choice.
                    personEditText.setEnabled(true);
                    personEditText.setClickable(true);
            }
        }
    }

    /**
     * Sends the prepared payload to productTask_signBill and reports the outcome in a dialog,
     * writing the shared returnOK flag.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView (BaseWsResponse resultResponse) {

            // Only status "0" counts as success; any other value, including a missing status,
            // takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ProductTaskReceiveBillActivity.this, "\u7cfb\u7edf\u63d0\u793a",
                        "\u7b7e\u6536\u64cd\u4f5c\u6210\u529f\uff01",
                        false, new View.OnClickListener() {

                            @Override
                            public void onClick (View v) {
                                // The flag is set only when the user clicks the dialog button, and
                                // the screen then closes without reopening the details.
                                Contans.returnOK = true;
                                ProductTaskReceiveBillActivity.this.finish();
                            }
                        });
            }
            else {
                // Cleared on failure so that a later cancel or back reopens the details screen.
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                // A null or empty server message becomes "" so the fixed failure text is not
                // followed by "null".
                if (TextUtils.isEmpty(message)) message = "";
                DialogUtil.displayWarning(ProductTaskReceiveBillActivity.this, "\u7cfb\u7edf\u63d0\u793a",
                        "\u7b7e\u6536\u64cd\u4f5c\u5931\u8d25\uff01" + message,
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service (String... params) {
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse resultResponse = wsCaller.invoke("productTask_signBill");

            return resultResponse;
        }

    }

    /*
     * Loads the organisation tree and opens the tree picker for choosing the handler.
     */

    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;

        /**
         * These fields are filled from the execute arguments in service and later copied into the
         * bundle sent to TreeActivity.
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

            // treeId is not sent to the service; it is kept only for the picker bundle.
            TemplateData templateData = new TemplateData();

            templateData.putString("LoginName", loginName);

            templateData.putString("OrgId", orgId);

            templateData.putString("RightTag", rightTag);

            templateData.putString("BusinessCode", businessCode);

            WsCaller<BaseWsResponse> parser = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new GetOrgParser());

            // The hash map read in showView comes from this response, with GetOrgParser as the
            // parser given to the caller.
            BaseWsResponse response = parser.invoke("common_getDirectOrgTreeList");

            return response;
        }

        @Override
        public void showView (BaseWsResponse result) {

            // A status other than "0" shows the fetch-failure warning; success with a null or
            // empty list shows the separate warning further down.
            if ("0".equals(result.getHashMap().get("status"))) {

                orgList = (List<OrgVO>) result.getHashMap().get("orgList");

                if (orgList != null && orgList.size() > 0) {

                    List<OrgVO> listFor = new ArrayList<OrgVO>();

                    // Only the first org becomes the root node; the full list is passed in the
                    // bundle for the picker to use.
                    OrgVO org = orgList.get(0);

                    root = new Node(org.getOrgName(), org.getOrgId());

                    root.setIcon(R.drawable.sys_tree_folder);

                    root.setCheckBox(false);

                    // These flags set how TreeActivity first shows the root: folder icon, no
                    // checkbox, not a leaf.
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

                        // These values are handed to TreeActivity as they stand; the selection
                        // comes back through onActivityResult under request code 8.
                        bundle.putSerializable("actionForward", "pro_sign");

                        bundle.putSerializable("selectType", "post$user");

                        bundle.putSerializable("onlyOne", false);

                        intent.putExtra("bundle", bundle);

                        intent.setClass(ProductTaskReceiveBillActivity.this, TreeActivity.class);

                        startActivityForResult(intent, 8);

                    }
                }
                else {
                    DialogUtil.displayWarning(activity, "\u7cfb\u7edf\u63d0\u793a",
                            "\u5f53\u524d\u6ca1\u6709\u7ec4\u7ec7\u7ed3\u6784\uff01", false, null);
                }

            }
            else {
                DialogUtil.displayWarning(activity, "\u7cfb\u7edf\u63d0\u793a",
                        "\u83b7\u53d6\u7ec4\u7ec7\u7ed3\u6784\u5931\u8d25\uff01", false, null);
            }

        }

    }

}
