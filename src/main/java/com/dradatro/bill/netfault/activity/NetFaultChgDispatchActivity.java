/*
 * Reassigns a network fault work order to another handler. The bill and the list of reassignment
 * reasons arrive in the intent bundle b, and the reasons fill a spinner behind an empty-key
 * placeholder. Tapping the handler field runs GetOrgInfoAsyncTask, which fetches an organisation
 * tree and opens TreeActivity with request code 117. onActivityResult splits the returned
 * name;id;type string into operName, operId and operType. Confirm checks the handler and the
 * reason, then sends fault_chgDispBill through BillAsyncTask. The shared static Contans.returnOK
 * records the outcome, and cancel or back reopen the bill details only while it is false.
 */
package com.dradatro.bill.netfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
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
import java.util.HashMap;
import java.util.List;

/**
 * 转 派 activity
 *
 */
public class NetFaultChgDispatchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplies the dispatch serial on submit, and returnDetail hands it back to
     * NetFaultBillDetails.
     */
    private NetFaultBillVO billVO;
    private List<ItemInfoVO> chgCodeList;
    private Spinner chgCourseSP;
    private EditText remark;
    private String repairOperStr;
    private EditText repairOperET;
    private List<OrgVO> orgList;

    /**
     * The handler chosen in TreeActivity; confirm refuses to submit unless all three of these are
     * non-empty.
     */
    private String operId = "";
    private String operName = "";
    private String operType = "";

    /**
     * The first organisation of the fetched list, used as the top node that TreeActivity starts
     * from.
     */
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cus_chgdispatch);
        setModuleTitle(R.string.bill_chgDispatch, false);

        // Both values come from bundle b and must be present before initViews runs, because
        // initViews iterates chgCodeList.
        billVO = (NetFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        chgCodeList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("chgCodeList");

        initViews();
    }

    /** 初始化界面 */
    private void initViews() {

        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("转派");

        chgCourseSP = (Spinner) this.findViewById(R.id.bill_cus_chgdispatch_chgCource);
        remark = (EditText) this.findViewById(R.id.bill_cus_chgdispatch_remark);
        repairOperET = (EditText) this.findViewById(R.id.bill_cus_chgdispatch_repairOper);

        List<KeyValue<String, String>> codeList = new ArrayList<KeyValue<String, String>>();
        // The placeholder has an empty key, so leaving it selected fails the reason check on
        // confirm.
        codeList.add(new KeyValue<String, String>("", "请选择"));
        for (ItemInfoVO infoVO : chgCodeList) {
            codeList.add(new KeyValue<String, String>(infoVO.getItemCode(), infoVO.getItemValue()));
        }
        new SpinnerCreater<KeyValue<String, String>>(this, chgCourseSP, codeList);

        repairOperET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The arguments are login name, an empty org id, right tag, business code and tree
                // id, in the positions that service reads them.
                new GetOrgInfoAsyncTask(NetFaultChgDispatchActivity.this)
                .execute(Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_NET",
                "IDT_SVR_COMMON_ORG_TREE");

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
        // 117 is the request code GetOrgInfoAsyncTask passes to startActivityForResult for
        // TreeActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 117) {

            // Clearing first means a result with no orgName$Id$type extra leaves all three empty,
            // so confirm will refuse to submit.
            operName = "";
            operId = "";
            operType = "";

            repairOperStr = (String) data.getSerializableExtra("orgName$Id$type");
            if (repairOperStr != null) {
                // A result of X;42;T gives operName X, operId 42 and operType T.
                String[] str = repairOperStr.split(";");
                if (str != null) {
                    repairOperET.setText(str[0]);
                    operId = str[1];
                    operType = str[2];
                    operName = str[0];
                }
            }
            // Whatever was set above, the field ends up showing operName, which is blank when no
            // extra came back.
            repairOperET.setText(operName);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_cus_chgdispatch_define:
                try {

                    // A break inside the try leaves the switch, so a failed check shows its
                    // warning and sends nothing; the handler is checked before the reason.
                    if (TextUtils.isEmpty(operName) || TextUtils.isEmpty(operId) || TextUtils.isEmpty(operType)) {
                        DialogUtil.displayWarning(NetFaultChgDispatchActivity.this, "系统提示", "请选择处理岗位或人员！", false, null);
                        break;
                    }
                    KeyValue<String, String> chgCardKV = (KeyValue<String, String>) chgCourseSP.getSelectedItem();
                    String procCode = chgCardKV.getKey();

                    if (TextUtils.isEmpty(procCode)) {
                        DialogUtil.displayWarning(NetFaultChgDispatchActivity.this, "系统提示", "请选择转派原因！", false, null);
                        break;
                    }

                    // The server payload pairs the current session user and phone with the bill's
                    // dispatch serial, the reason code, the chosen handler and the free-text
                    // remark.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("ProcCode", procCode);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("RepairOper", operId);
                    templateData.putString("RepairOperType", operType);
                    templateData.putString("RepairOperName", operName);
                    templateData.putString("ProcDesc", remark.getText().toString());

                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    // Any exception is only printed, and the screen stays open with nothing sent.
                    e.printStackTrace();
                }

                break;
            case R.id.bill_cus_chgdispatch_cancel:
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
        // Once a reassignment has succeeded, the flag is true and cancel or back do nothing here.
        if (!Contans.returnOK) {
            Bundle b = new Bundle();
            b.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", b);
            intent.setClass(this, NetFaultBillDetails.class);
            startActivity(intent);
            finish();
        }
    }

    /** 网络故障，转派请求 */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(final BaseWsResponse resultResponse) {

            HashMap<String, Object> hashMap = resultResponse.getHashMap();
            // The status is compared as the string 0, so a missing status counts as failure.
            if ("0".equals(hashMap.get("status"))) {
                DialogUtil.displayWarning(NetFaultChgDispatchActivity.this, "系统提示", "转派操作成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The shared flag is set before finishing, so returnDetail will no
                                // longer reopen the details screen.
                                Contans.returnOK = true;
                                NetFaultChgDispatchActivity.this.finish();
                            }
                        });
            } else {
                // Failure clears the shared flag, so cancel or back reopen the bill details again.
                Contans.returnOK = false;
                String message = (String) hashMap.get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(NetFaultChgDispatchActivity.this, "系统提示", "转派操作失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<CommonWsResponseParser>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("fault_chgDispBill");
        }

    }

    /** 异步线程，用于获取组织关系 */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        protected LoadingDialog proDialog = null;
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        @Override
        protected BaseWsResponse service(String... params) {

            // With fewer than five arguments the fields stay null and are sent as null values.
            if (params.length >= 5) {
                this.loginName = params[0];
                this.orgId = params[1];
                this.rightTag = params[2];
                this.businessCode = params[3];
                this.treeId = params[4];
            }
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", this.loginName);
            templateData.putString("OrgId", this.orgId);
            templateData.putString("RightTag", this.rightTag);
            templateData.putString("BusinessCode", this.businessCode);
            templateData.putString("TreeId", this.treeId);

            WsCaller<GetOrgParser> caller = new WsCaller<GetOrgParser>(templateData,
                    Session.currUserVO.loginName, new GetOrgParser());
            return caller.invoke("common_getOneTreeOrgList");
        }

        @Override
        public void showView(BaseWsResponse result) {

            HashMap<String, Object> hashMap = result.getHashMap();
            if ("0".equals(hashMap.get("status"))) {
                // The list is kept in the activity field as well as passed on to TreeActivity.
                orgList = (List<OrgVO>) hashMap.get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();
                    // Only the first organisation becomes the root; it is a folder with no
                    // checkbox, and its children are not loaded yet.
                    OrgVO tmp = orgList.get(0);
                    root = new Node(tmp.getOrgName(), tmp.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);

                    Intent intent = new Intent();

                    // 根节点
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", this.businessCode);
                        bundle.putSerializable("orgId", this.orgId);
                        bundle.putSerializable("treeId", this.treeId);
                        bundle.putSerializable("rightTag", this.rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "netFaultChgDispatch");
                        // These extras make TreeActivity allow only one pick of a post or user and
                        // say which screen it is serving.
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(NetFaultChgDispatchActivity.this, TreeActivity.class);
                        startActivityForResult(intent, 117);
                        return;
                    }
                }
            } else {
                // A non-zero status shows a warning, while status 0 with an empty or missing list
                // does nothing.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }

        }
    }

}
