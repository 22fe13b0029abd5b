/*
 * Lets the user add a dispatch to a network fault bill. onCreate reads the bill and the list of
 * dispatch reasons from the launching intent and fills the reason spinner. Tapping the handler
 * field starts GetOrgInfoAsyncTask, which fetches the organisation tree and opens TreeActivity
 * with request code 119. onActivityResult turns the semicolon-separated picks into operId,
 * operName and operType, and the confirm button submits them with the reason and remark through
 * BillAsyncTask. The shared Contans.returnOK flag is set on success and decides whether back or
 * cancel reopens the detail screen.
 */
package com.dradatro.bill.netfault.activity;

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
import java.util.List;

public class NetFaultAddDispatchActivity extends BaseActivity implements OnClickListener {
    private NetFaultBillVO billVO;
    private Spinner addCourseSP; // 加派原因
    private List<ItemInfoVO> addCodeList;
    private EditText remark;// 备注
    private EditText repairOperET;// 处理岗位或人员
    private List<OrgVO> orgList;
    /**
     * These three hold the chosen handler ids, names and types. They stay empty until
     * onActivityResult fills them, and the confirm button refuses to submit while any of them is
     * empty.
     */
    private String operId = "";
    private String operName = "";
    private String operType = "";
    /**
     * Built from the first org in the fetched list and handed to TreeActivity as the starting
     * node.
     */
    private Node root = null;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.bill_netfault_adddispatch);
        setModuleTitle(R.string.bill_addDispatch, false);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getBundleExtra("b");
        // The launching screen must supply bundle "b" holding both entries; addCodeList is
        // iterated in initViews, so a missing list fails there.
        billVO = (NetFaultBillVO) bundle.getSerializable("billVO");
        addCodeList = (List<ItemInfoVO>) bundle.getSerializable("addCodeList");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        TextView bill_moudleName = (TextView) findViewById(R.id.sys$tv_title);
        bill_moudleName.setText("加派");

        addCourseSP = (Spinner) findViewById(R.id.bill_netfault_adddispatch_chgCource);
        remark = (EditText) findViewById(R.id.bill_netfault_adddispatch_remark);
        repairOperET = (EditText) findViewById(R.id.bill_netfault_adddispatch_repairOper);

        List<KeyValue<String, String>> codeList = new ArrayList<KeyValue<String, String>>();
        // The placeholder has an empty key, so the emptiness check on the selected key in onClick
        // rejects a submit when no reason was picked.
        codeList.add(new KeyValue<String, String>("", "请选择"));
        for (ItemInfoVO vo : addCodeList) {
            codeList.add(new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
        }
        new SpinnerCreater<String>(this, addCourseSP, codeList);

        repairOperET.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                GetOrgInfoAsyncTask getOrgInfoAsynTask = new GetOrgInfoAsyncTask(NetFaultAddDispatchActivity.this);
                // The five values are, in order, login name, an empty org id, right tag, business
                // code and tree id, matching how GetOrgInfoAsyncTask.service reads its parameters.
                getOrgInfoAsynTask.execute(new String[] { Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG",
                        "IDB_SVR_NET",
                        "IDT_SVR_COMMON_ORG_TREE" });
            }
        });
        Button define = (Button) findViewById(R.id.bill_netfault_adddispatch_define);
        Button cancel = (Button) findViewById(R.id.bill_netfault_adddispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 119 is the request code that GetOrgInfoAsyncTask uses when it starts TreeActivity, so
        // only that screen's result is handled here.
        if (resultCode == RESULT_OK && requestCode == 119) {
            // Cleared first so a new pick fully replaces the previous one instead of mixing with
            // it.
            operName = "";
            operId = "";
            operType = "";
            // 名称;id;类型;名称;id;类型...
            String str = (String) data.getSerializableExtra("orgName$Id$type");
            String[] parts = str.split(";");
            int i = parts.length;
            // Exactly three parts means one selection, e.g. "A;1;p", stored without any trailing
            // semicolon.
            if (i == 3) {
                // 返回是单个岗位
                repairOperET.setText(parts[0]);
                operId = parts[1];
                operType = parts[2];
                operName = parts[0];
            } else {
                StringBuffer nameList = new StringBuffer();
                StringBuffer idList = new StringBuffer();
                StringBuffer typeList = new StringBuffer();
                // Integer division keeps only whole name;id;type triples; leftover parts are
                // ignored. Example: "A;1;p;B;2;u" gives j = 0 and 1, so names "A;B;", ids "1;2;",
                // types "p;u;", each then trimmed of its last semicolon.
                for (int j = 0; j < (i / 3); j++) {
                    int index_1 = j * 3;
                    int index_2 = index_1 + 1;
                    int index_3 = index_2 + 1;
                    nameList.append(parts[index_1] + ";");
                    idList.append(parts[index_2] + ";");
                    typeList.append(parts[index_3] + ";");
                }

                operId = idList.toString();
                // lastIndexOf gives -1 when nothing was appended, and Math.max clamps it to 0.
                // Fewer than three parts therefore yields empty strings, which the confirm check
                // then rejects.
                operId = operId.substring(0, Math.max(0, operId.lastIndexOf(";")));
                operType = typeList.toString();
                operType = operType.substring(0, Math.max(0, operType.lastIndexOf(";")));

                String userName = nameList.toString();
                userName = userName.substring(0, Math.max(0, userName.lastIndexOf(";")));
                operName = userName;
                repairOperET.setText(userName);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.sys$btn_return:
            returnDetail();
            break;
        case R.id.bill_netfault_adddispatch_cancel:
            returnDetail();
            break;
        case R.id.bill_netfault_adddispatch_define:
            try {

                // The handler is checked before the reason, so the user sees at most one warning
                // per tap.
                if (TextUtils.isEmpty(operName) || TextUtils.isEmpty(operId) || TextUtils.isEmpty(operType)) {
                    DialogUtil.displayWarning(NetFaultAddDispatchActivity.this, "系统提示", "请选择处理岗位或人员！", false, null);
                    return;
                }
                // The cast holds because the spinner was filled with KeyValue items in initViews;
                // the key is the item code sent to the service.
                final String procCode = ((KeyValue<String, String>) addCourseSP.getSelectedItem()).getKey();
                if (TextUtils.isEmpty(procCode)) {
                    DialogUtil.displayWarning(NetFaultAddDispatchActivity.this, "系统提示", "请选择加派原因！", false, null);
                    return;
                }

                // Each key below becomes a request field of the "fault_addDispatch" call made in
                // BillAsyncTask.service; the remark is sent as typed and may be empty.
                final TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("MainSn", billVO.getMainsn());
                templateData.putString("ProcCode", procCode);// 加派原因
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("RepairOper", operId);// 处理岗位或人员
                templateData.putString("RepairOperType", operType);// 处理类型
                templateData.putString("RepairOperName", operName);// 处理人姓名
                templateData.putString("ProcDesc", remark.getText().toString());

                BillAsyncTask task = new BillAsyncTask(templateData, this);
                // No arguments are needed because service works from the TemplateData given to the
                // constructor.
                task.execute(new String[0]);
            } catch (Exception e) {
                // A failure while building the request is only printed; the user gets no dialog.
                e.printStackTrace();
            }

            break;
        }
    }

    private void returnDetail() {
        // Only while Contans.returnOK is false does this reopen NetFaultBillDetails with the
        // current bill and finish; when the flag is true the call does nothing.
        if (!Contans.returnOK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(this, NetFaultBillDetails.class);
            startActivity(intent);
            finish();
        }
    }

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" is success. Anything else, including a missing status, is treated as
            // failure.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(NetFaultAddDispatchActivity.this, "系统提示", "加派操作成功！", false,
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // The shared flag is set only when the success dialog's button is
                                // pressed, just before this screen closes.
                                Contans.returnOK = true;
                                NetFaultAddDispatchActivity.this.finish();
                            }
                        });
            } else {
                // Reset on failure so that back or cancel here still returns to the detail screen.
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                // A missing message becomes an empty string so the warning never shows the text
                // "null".
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(NetFaultAddDispatchActivity.this, "系统提示", "转加派操作失败！" + message, false, null);

            }

        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            BaseWsResponse resultResponse = new WsCaller<String>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("fault_addDispatch");
            return resultResponse;
        }
    }

    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null; // 等待提示框
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        protected BaseWsResponse service(String... param) {
            // The request fields are taken from the caller's array by position. If fewer than four
            // values arrive, they stay null and are sent that way.
            if (param.length >= 4) {
                loginName = param[0];
                orgId = param[1];
                rightTag = param[2];
                businessCode = param[3];
                treeId = param[4];
            }
            BaseWsResponse resultResponse = null;
            TemplateData templateData = null;

            templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);
            WsCaller<List<OrgVO>> caller = new WsCaller<List<OrgVO>>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            resultResponse = caller.invoke("common_getOneTreeOrgList");

            return resultResponse;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // Success is status "0". An empty or null org list then opens nothing and shows no
            // warning.
            if ("0".equals(result.getHashMap().get("status"))) {
                // 获取组织结构成功
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    List<Node> nodes = new ArrayList<Node>();

                    // 选一个根节点
                    OrgVO orgVO = orgList.get(0);
                    // Configured as a folder that is neither a leaf nor checkable, so it can serve
                    // as the top of the tree for picking.
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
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
                        // The whole fetched org list travels with the node, along with the same
                        // business code, org id, tree id and right tag used for this request.
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "netFaultAddDispatch");
                        bundle.putSerializable("selectType", "post$user");
                        // onlyOne is passed as false, and onActivityResult accepts either one
                        // triple or several.
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(NetFaultAddDispatchActivity.this, TreeActivity.class);
                        // The result returns to onActivityResult under request code 119.
                        NetFaultAddDispatchActivity.this.startActivityForResult(intent, 119);
                    }

                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false,
                        null);
            }

        }

    }
}
