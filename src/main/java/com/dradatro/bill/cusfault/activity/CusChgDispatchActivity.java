/*
 * Lets a user transfer a fault ticket to another post or person. The ticket, its BILLTYPE and the
 * list of transfer-reason codes arrive in the launching intent's "b" bundle, and the reasons fill
 * a spinner. Tapping the handler field fetches an organisation tree from the web service and opens
 * TreeActivity with request code 116. The "name;id;type" string that comes back fills operName,
 * operId and operType, which the confirm button checks before it sends fault_chgDispBill. On
 * success a ZQCUSTFAULT ticket returns RESULT_OK to its caller, while other tickets set
 * Contans.returnOK before closing.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CusChgDispatchActivity extends BaseActivity implements OnClickListener {

    private Spinner chgCourseSP;
    private EditText remark;
    private EditText repairOperET;
    private List<OrgVO> orgList;
    private List<ItemInfoVO> chgCodeList;
    private String repairOperStr;
    /**
     * operId, operName and operType start empty, so confirm refuses until a tree selection has
     * filled all three.
     */
    private String operId = "";
    private String operName = "";
    private String operType = "";
    /**
     * Rebuilt from the first organisation each time the tree is fetched.
     */
    private Node root = null;
    // 单据实体
    private CusFaultBillVO billVO;
    /**
     * Only one of billVO and zqCustFaultBillVO is read from the intent, chosen by BILLTYPE, so
     * every later use repeats the same BILLTYPE test to pick the filled one.
     */
    private ZqCustFaultBillVO zqCustFaultBillVO;

    private String BILLTYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cus_chgdispatch);
        setModuleTitle(R.string.bill_chgDispatch, false);
        // Reads the "b" bundle without a null check, so the launching intent must carry it along
        // with the entries read below.
        Bundle bn111 = getIntent().getBundleExtra("b");
        BILLTYPE = (String) bn111.getSerializable("BILLTYPE");

        if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
            zqCustFaultBillVO = (ZqCustFaultBillVO) getIntent().getBundleExtra("b").getSerializable("zqCustFaultBillVO");
        }
        else {
            billVO = (CusFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        }
        // Must be non-null, because initViews iterates it to build the spinner.
        chgCodeList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("chgCodeList");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("转派");
        chgCourseSP = (Spinner) this.findViewById(R.id.bill_cus_chgdispatch_chgCource);
        remark = (EditText) findViewById(R.id.bill_cus_chgdispatch_remark);

        repairOperET = (EditText) this.findViewById(R.id.bill_cus_chgdispatch_repairOper);
        List<KeyValue<String, String>> codes = new ArrayList<KeyValue<String, String>>();
        // The prompt entry has an empty key, which confirm treats as no reason chosen. For
        // example, two codes from the caller give a spinner of three items with the prompt at
        // index 0.
        codes.add(new KeyValue<String, String>("", "请选择"));
        for (ItemInfoVO vo : chgCodeList) {
            codes.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
        }
        new SpinnerCreater<String>(this, chgCourseSP, codes);
        repairOperET.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap starts a new task. The arguments are read back by position as
                // LoginName, OrgId (empty here), RightTag, BusinessCode and TreeId.
                GetOrgInfoAsyncTask getOrgTask = new GetOrgInfoAsyncTask(CusChgDispatchActivity.this);
                getOrgTask.execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_USR",
                    "IDT_SVR_COMMON_ORG_TREE");// 请求树形结构

            }
        });

        Button define = (Button) this.findViewById(R.id.bill_cus_chgdispatch_define);
        Button cancel = (Button) this.findViewById(R.id.bill_cus_chgdispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 116 matches the request code used when TreeActivity is started. A cancelled pick or any
        // other request leaves the earlier selection untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 116) {
            // The old selection is cleared first, so a result without a usable string leaves
            // nothing selected.
            operName = "";
            operId = "";
            operType = "";
            // Expected as "name;id;type". For example "Team A;1002;post" gives operName "Team A",
            // operId "1002" and operType "post".
            repairOperStr = (String) data.getSerializableExtra("orgName$Id$type");
            if (repairOperStr != null) {
                String[] names = repairOperStr.split(";");
                if (names != null) {
                    repairOperET.setText(names[0]);
                    operId = names[1];
                    operType = names[2];
                    operName = names[0];
                }
            }
            // Sets the field from operName, so the field is emptied when no string came back.
            repairOperET.setText(operName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bill_cus_chgdispatch_define: {
            try {
                // All three parts from the tree pick must be present before the reason is checked.
                if (TextUtils.isEmpty(operName) || TextUtils.isEmpty(operId) || TextUtils.isEmpty(operType)) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择处理岗位或人员！", false, null);
                }
                else {
                    // Spinner items are the KeyValue entries built in initViews, so the key is the
                    // reason code or empty for the prompt.
                    KeyValue<String, String> kv = (KeyValue<String, String>) chgCourseSP.getSelectedItem();

                    String procCode = kv.getKey();

                    if (TextUtils.isEmpty(procCode)) {
                        DialogUtil.displayWarning(this, "系统提示", "请选择转派原因！", false, null);
                        return;
                    }
                    TemplateData templateData = new TemplateData();
                    // The request is keyed by the names the fault_chgDispBill service reads. The
                    // current user's login and mobile phone come from Session.
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    // ZQCUSTFAULT 装企单据传入的是装企故障单信息，其它单据传入的是故障单信息
                    if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
                        // The dispatch serial number comes from whichever ticket object was loaded
                        // in onCreate.
                        templateData.putString("Dispatchsn", zqCustFaultBillVO.getDispatchsn());
                    }
                    else {
                        templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    }
                    templateData.putString("ProcCode", procCode);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("RepairOper", operId);
                    templateData.putString("RepairOperType", operType);
                    templateData.putString("RepairOperName", operName);
                    // The remark is optional and is sent as typed, even when empty.
                    templateData.putString("ProcDesc", remark.getText().toString());
                    BillAsyncTask readTask = new BillAsyncTask(templateData, this);
                    readTask.execute();
                }
            }
            catch (Exception e) {
                // Errors raised while building the request are only printed, and no dialog is
                // shown.
                e.printStackTrace();
            }
            break;
        }
        case R.id.bill_cus_chgdispatch_cancel: {

            // A ZQCUSTFAULT ticket simply closes. Other tickets go through returnDetail.
            if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
                this.finish();
                return;
            }
            returnDetail();
            break;
        }
        case R.id.sys$btn_return: {

            // The title bar's return button behaves the same way as cancel.
            if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
                this.finish();
                return;
            }
            returnDetail();
            break;
        }

        default:
            break;
        }
    }

    private void returnDetail() {
        // Reopens the details screen and closes this one only while Contans.returnOK is false.
        // When it is true, nothing happens here.
        if (!Contans.returnOK) {
            Bundle bud = new Bundle();// 页面传值
            // The same ticket object received in onCreate is passed back under "billVO" inside
            // "billBundle".
            bud.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bud);
            intent.setClass(CusChgDispatchActivity.this, CusFaultBillDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 单据转派
     * 
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /**
         * Holds the request built in onClick, which service sends unchanged.
         */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success. Closing is left to the dialog's button so the user sees
            // the result first.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(CusChgDispatchActivity.this, "系统提示", "转派操作成功！", false,
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 装企单据设置返回结果后关闭，其它单据标记已返回后关闭
                            if (!TextUtils.isEmpty(BILLTYPE) && "ZQCUSTFAULT".equals(BILLTYPE)) {
                                Intent intent = new Intent();
                                // The caller gets RESULT_OK with an empty intent and no data.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                            else {
                                // Contans.returnOK is a shared static flag. It is set true after
                                // success and false after failure, and returnDetail reads it.
                                Contans.returnOK = true;
                                finish();
                            }
                        }
                    });
            }
            else {
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                // A missing message becomes empty, so the dialog then shows only the failure text.
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(CusChgDispatchActivity.this, "系统提示", "转派操作失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Runs on the task's worker side. The response status and message are read by showView
            // from the map filled by CommonWsResponseParser.
            BaseWsResponse baseWsResponse = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser()).invoke("fault_chgDispBill");
            return baseWsResponse;
        }
    }

    /**
     * 选择故障单组织结构树
     * 
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private String loginName = null;
        /**
         * Kept in fields so showView can forward the same request values to TreeActivity.
         */
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // With fewer than five parameters the fields keep their values, null on a fresh task,
            // and those are sent in the request.
            if (params.length >= 5) {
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

            // GetOrgParser is expected to put the organisations under "orgList" in the response
            // map.
            BaseWsResponse baseWsResponse = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                new GetOrgParser()).invoke("common_getOneTreeOrgList");
            return baseWsResponse;
        }

        @Override
        public void showView(BaseWsResponse result) {

            if ("0".equals(result.getHashMap().get("status"))) {
                // Stored in the activity field and also handed to TreeActivity.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    // Only the first organisation becomes the root node. It is set up as a
                    // non-leaf folder without a checkbox.
                    OrgVO vo = orgList.get(0);
                    root = new Node(vo.getOrgName(), vo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // These extras are handed on for TreeActivity to read. Its choice comes
                        // back through onActivityResult under request code 116.
                        bundle.putSerializable("actionForward", "cusChgDispatch");
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);// 是否只能单选
                        intent.putExtra("bundle", bundle);
                        intent.setClass(CusChgDispatchActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 116);
                    }

                }
            }
            else {
                // Any non-"0" status shows this warning, and no tree is opened.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }

    }

}
