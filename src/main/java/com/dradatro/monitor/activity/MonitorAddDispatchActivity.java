/*
 * Sends an add-dispatch request for a monitor work order. The launching intent supplies the order,
 * a detail-screen flag and a list of reason codes, and these fill a reason spinner and a remark
 * box. Tapping the handler box runs GetOrgInfoAsyncTask, which fetches an organisation tree over a
 * web service and opens TreeActivity with request code 11. onActivityResult then turns the picked
 * names, IDs and types into the three person fields. Confirm checks that a reason and a handler
 * are chosen, and BillAsyncTask sends the request and shows the status. The static
 * Contans.returnOK flag, set from that reply, decides whether cancel or back reopens the detail
 * screen.
 */
package com.dradatro.monitor.activity;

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
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.monitor.vo.MonitorVO;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MonitorAddDispatchActivity extends BaseActivity implements View.OnClickListener {
    private EditText remark;// 备注
    private EditText personEditText;// 处理岗位/人员输入框
    private Spinner procCodeSpinner;// 加派原因下拉框

    /**
     * Must be non-null before a handler is picked or confirm is tapped, because both paths call
     * its getters without a null check; only the remark prefill in initViews guards it.
     */
    private MonitorVO billVO;// 传过来的工单Vo对象
    private boolean isDetail;// 是否从详情页面进入
    /**
     * Top node of the fetched organisation tree. It is rebuilt from the first OrgVO on every
     * successful fetch and handed to TreeActivity.
     */
    private Node root = null;
    private List<ItemInfoVO> procCodeList;// 加派原因list

    private List<OrgVO> orgList;// 处理岗位组织信息
    /**
     * This field and the two after it are set together in onActivityResult, and confirm requires
     * all three to be non-empty. After a multiple pick, each one holds values joined by ';' in the
     * same order.
     */
    private String personId;// 处理岗位/人员
    private String personName;// 处理岗位/人员名称
    private String personType;// 处理岗位/人员类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor_adddispatch);
        setModuleTitle(R.string.eoms_addDispatch, false);

        // All three extras are read from the bundle stored under "b". A missing bundle, or a
        // missing isDetail entry, throws here because null cannot be unboxed to boolean.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (MonitorVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        // Unchecked cast. The list must be present, since initViews iterates over it without a
        // null check.
        procCodeList = (List<ItemInfoVO>) getIntent().getBundleExtra("b").getSerializable("addCodeList");

        // Called after the extras are read, because initViews uses both billVO and procCodeList.
        initViews();
    }

    private void initViews() {
        // The title-bar back button shares onClick with the confirm and cancel buttons and behaves
        // exactly like cancel.
        Button backButton = (Button) findViewById(R.id.sys$btn_return);
        backButton.setOnClickListener(this);

        TextView tv = (TextView) findViewById(R.id.sys$tv_title);
        tv.setText(getResources().getString(R.string.eoms_addDispatch));

        remark = (EditText) findViewById(R.id.monitor_addDispatch_remark);
        // 默认填入工单的处理描述
        if (billVO != null && billVO.getProcDesc() != null) {
            remark.setText(billVO.getProcDesc());
        }

        personEditText = (EditText) findViewById(R.id.monitor_addDispatch_org);

        procCodeSpinner = (Spinner) findViewById(R.id.monitor_addDispatch_addCource);
        procCodeSpinner.setVisibility(View.VISIBLE);
        List<KeyValue<String, String>> procCodeLists = new ArrayList<KeyValue<String, String>>();
        // A placeholder with an empty key at position 0. Confirm treats an empty key as "no reason
        // chosen", so this key must stay empty; for example, codes A and B give the keys ["", A,
        // B].
        procCodeLists.add(new KeyValue<String, String>("", "请选择"));
        for (ItemInfoVO item : procCodeList) {
            procCodeLists.add(new KeyValue<String, String>(item.getItemCode(), item.getItemValue()));
        }
        // Built from the placeholder-first list, so the spinner's selected item is a KeyValue
        // whose key onClick reads.
        new SpinnerCreater<>(this, procCodeSpinner, procCodeLists);

        // 增加处理岗位/人员事件
        personEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new task is created on each tap. The arguments are positional (login name,
                // empty org ID, right tag, the order's business code, tree ID) and service() reads
                // them in that order.
                GetOrgInfoAsyncTask task = new GetOrgInfoAsyncTask(MonitorAddDispatchActivity.this);
                // 获取组织机构
                task.execute(Session.currUserVO.loginName, "",
                        "IDR_IDA_SVR_DISP_ORG", billVO.getBusiness(),
                        "IDT_SVR_COMMON_ORG_TREE");
            }
        });

        Button defineButton = (Button) findViewById(R.id.monitor_addDispatch_define);
        Button cancleButton = (Button) findViewById(R.id.monitor_addDispatch_cancel);
        cancleButton.setOnClickListener(this);
        defineButton.setOnClickListener(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the tree picker started with request code 11 is handled here. Any other result, or
        // a cancelled pick, leaves the person fields unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            Bundle extras = data.getExtras();
            String result = extras.getString("orgName$Id$type");
            // The result is a flat ';'-separated list of name, ID and type triples. For example,
            // "A;7;user;B;3;post" splits into 6 parts, giving personName "A;B", personId "7;3" and
            // personType "user;post".
            String[] str = result.split(";");
            int length = str.length;
            StringBuffer person = new StringBuffer();// 处理人
            StringBuffer personId = new StringBuffer();// 处理人id
            StringBuffer personType = new StringBuffer();// 处理人类型
            // Exactly three parts means a single pick, which is stored directly. Any other count
            // is grouped in threes, and parts after the last full triple are dropped; for example,
            // 7 parts yield 2 triples.
            if (length != 3) {
                for (int i = 0; i < length / 3; i++) {
                    String a = String.valueOf(str[i * 3]);
                    person.append(a + ";");

                    a = String.valueOf(str[i * 3 + 1]);
                    personId.append(a + ";");

                    a = String.valueOf(str[i * 3 + 2]);
                    personType.append(a + ";");

                }
                this.personId = personId.toString();
                // Strips the trailing ';' that the loop appends. Math.max keeps the cut at 0 when
                // there is no ';', which happens when one or two parts arrive and the loop adds
                // nothing. The field then becomes empty, and confirm rejects it.
                this.personId = this.personId.substring(0, Math.max(0, this.personId.lastIndexOf(";")));
                this.personType = personType.toString();
                this.personType = this.personType.substring(0, Math.max(0, this.personType.lastIndexOf(";")));
                this.personName = person.toString();
                this.personName = this.personName.substring(0, Math.max(0, this.personName.lastIndexOf(";")));
                personEditText.setText(this.personName);
            } else {
                personEditText.setText(str[0]);
                this.personName = str[0];
                this.personId = str[1];
                this.personType = str[2];
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.monitor_addDispatch_define:// 加派
            try {
                String procCode = "";
                // initViews makes the spinner visible, so a reason is required. An empty key means
                // the placeholder is still selected.
                if (procCodeSpinner.getVisibility() == View.VISIBLE) {
                    procCode = ((KeyValue<String, String>) procCodeSpinner.getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(procCode)) {
                        DialogUtil.displayWarning(this, "系统提示", "请选择加派原因！", false, null);
                        return;
                    }

                }

                // All three handler fields are set together by onActivityResult, so if any one is
                // empty there is no usable pick yet.
                if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)
                        || TextUtils.isEmpty(personName)) {
                    DialogUtil.displayWarning(this, "系统提示", "处理岗位/人员不能为空！", false, null);
                    return;
                }

                TemplateData templateData = new TemplateData();
                // "LoginName" 登录名
                // "MainSn" 主单号
                // "Businesscode" 业务Id
                // "RepairOper" 处理岗位/人员
                // "RepairOperType" 处理岗位/人员标识
                // "RepairOperName" 处理岗位/人员名称
                // "ProcCode" 加派原因
                // "ProcDesc" 加派描述

                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("MainSn", billVO.getMainsn());
                templateData.putString("Businesscode", billVO.getBusiness());

                templateData.putString("RepairOper", personId);
                templateData.putString("RepairOperType", personType);
                templateData.putString("RepairOperName", personName);
                templateData.putString("ProcCode", procCode);
                templateData.putString("ProcDesc", remark.getText().toString());

                // The server reply is handled in BillAsyncTask.showView, not here.
                new BillAsyncTask(templateData, this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.monitor_addDispatch_cancel:// 取消
            // When the screen was opened from the detail screen, cancel and back first try to
            // reopen it, and finish runs in either case.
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
            break;
        default:
            break;
        }
    }

    // 返回详情页面
    private void returnDetail() {
        if (!Contans.returnOK) {// 未加派成功时才返回详情
            // Passes the same order object back under "billVO" inside "billBundle", the keys that
            // MonitorDetailsActivity is launched with here.
            Bundle billBundle_ = new Bundle();
            billBundle_.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle_);
            intent.setClass(this, MonitorDetailsActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends the collected TemplateData through WsCaller as the monitor_addDispatch operation and
     * turns the reply's status into a dialog.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            Object status = resultResponse.getHashMap().get("status");
            // Status is compared with the string "0". Any other value, including null or a
            // non-string object, takes the failure branch.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(MonitorAddDispatchActivity.this, "系统提示", "加派操作成功！", false,
                        new android.view.View.OnClickListener() {
                            public void onClick(View v) {
                                // Set inside the dialog's click handler, so the success flag and
                                // the close both wait until the user dismisses the message.
                                Contans.returnOK = true;
                                MonitorAddDispatchActivity.this.finish();
                            }
                        });
            } else {
                // Clearing the flag here makes a later cancel or back reopen the detail screen.
                Contans.returnOK = false;
                String message = (String) resultResponse.getHashMap().get("message");
                // Replacing a missing message with an empty string keeps the text "null" from
                // being appended to the failure message.
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(MonitorAddDispatchActivity.this, "系统提示", "加派操作失败！" + message,
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse wsResponse = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("monitor_addDispatch");

            return wsResponse;
        }
    }

    /**
     * 获取组织机构树
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        /**
         * This field and the three after it hold service()'s arguments so that showView can pass
         * the same values to TreeActivity.
         */
        private String loginName = null;
        private String orgId = null;
        private String rightTag = null;
        private String businessCode = null;
        private String treeId = null;

        /**
         * 构造函数
         */
        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            if (params.length >= 4) {
                loginName = params[0];
                orgId = params[1];
                rightTag = params[2];
                businessCode = params[3];
                treeId = params[4];
            }

            // The request keys mirror the positional arguments one to one.
            TemplateData obj = new TemplateData();
            obj.putString("LoginName", loginName);
            obj.putString("OrgId", orgId);
            obj.putString("RightTag", rightTag);
            obj.putString("BusinessCode", businessCode);
            obj.putString("TreeId", treeId);
            BaseWsResponse wsResponse = new WsCaller<TemplateData>(obj, Session.currUserVO.loginName,
                    new GetOrgParser()).invoke("common_getOneTreeOrgList");

            return wsResponse;
        }

        @Override
        public void showView(BaseWsResponse result) {
            Object resultStatus = result.getHashMap().get("status");
            // Any status other than "0" shows the failure dialog. A "0" status with a null or
            // empty list does nothing visible.
            if ("0".equals(resultStatus)) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    new ArrayList<Node>();
                    // Only the first OrgVO becomes the root node; the full list travels to
                    // TreeActivity alongside it.
                    OrgVO vo = orgList.get(0);
                    root = new Node(vo.getOrgName(), vo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(vo.getOrgType());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        // The cast requires the parser's concrete list type to be Serializable;
                        // otherwise it throws a ClassCastException here.
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "monitor_addDispatch");
                        // Asks the tree for both posts and users with multiple picks allowed,
                        // which is why onActivityResult handles more than one triple.
                        bundle.putSerializable("selectType", "post$user");// 岗位和人员选项
                        bundle.putSerializable("onlyOne", false);// 是否只能选择一个单选默认多选
                        intent.putExtra("bundle", bundle);
                        intent.setClass(MonitorAddDispatchActivity.this, TreeActivity.class);
                        // Request code 11 must match the check in onActivityResult, or the pick is
                        // ignored.
                        MonitorAddDispatchActivity.this.startActivityForResult(intent, 11);
                    }

                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }

    }
}
