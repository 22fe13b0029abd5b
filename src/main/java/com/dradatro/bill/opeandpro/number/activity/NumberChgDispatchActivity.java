/*
 * Lets the user hand a number bill over to another person or post and submits that to the
 * "eoms_chgDispatchBill" service. onCreate reads billVO and isDetail from the intent bundle "b".
 * Tapping the handler field runs GetOrgInfoAsyncTask, which loads the org tree and opens
 * TreeActivity for a single choice with request code 17. onActivityResult stores the chosen name,
 * id and type, and the submit button refuses to send until operatId is set. On cancel or back, the
 * detail screen is reopened when the user came from it, unless the shared Contans.returnOK flag is
 * set.
 */
package com.dradatro.bill.opeandpro.number.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.HashMap;
import java.util.List;

/**
 * 收号信息 - 转派
 */
public class NumberChgDispatchActivity extends BaseActivity implements OnClickListener {

    private EditText procDesc;
    private EditText operat;
    /**
     * True when the screen was opened from the bill detail view; it decides whether cancel and
     * back reopen that view.
     */
    private boolean isDetail;
    private OpeandProVO billVO;
    private List<OrgVO> orgList;

    /**
     * Empty until a tree node is picked. onClick checks for the empty string to block a submit
     * with no target.
     */
    private String operatId = "";
    private String operatType = "";

    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_number_chgdispatch);// 切换Activity显示的视图
        setModuleTitle("转派", false);// 标题 转派
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        // Both extras come from bundle "b"; isDetail is stored there as a Serializable Boolean and
        // unboxed here.
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();

    }

    /** 加载控件 */
    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("转派");

        procDesc = (EditText) this.findViewById(R.id.bill_number_chgdispatch_procDesc);
        operat = (EditText) this.findViewById(R.id.bill_number_chgdispatch_operat);
        // Not focusable, so a tap goes straight to the click listener that opens the org tree
        // instead of starting text entry.
        operat.setFocusable(false);

        Button define = (Button) this.findViewById(R.id.bill_number_chgdispatch_define);
        Button cancel = (Button) this.findViewById(R.id.bill_number_chgdispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        // The request is built here and handed to the task. The task's own orgId, rightTag,
        // businessCode and treeId fields repeat these values only for the TreeActivity bundle.
        operat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("OrgId", "");
                templateData.putString("RightTag", "IDR_IDA_SVR_ORG");
                templateData.putString("BusinessCode", "IDB_EOMS_NUMBER");
                templateData.putString("TreeId", "IDT_COMMON_ORG_EOMS_TREE");
                new GetOrgInfoAsyncTask(NumberChgDispatchActivity.this, templateData).execute();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_number_chgdispatch_define:// 转派单据
                String procDescStr = procDesc.getText().toString(); // 处理描述
                // Only the handler is required; an empty description is still sent.
                if ("".equals(operatId)) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择转派对象！", false, null);
                    break;
                }

                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);// 当前用户帐户---loginName
                    templateData.putString("TaskId", billVO.getTaskId()); // 任务ID---TaskId
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone); // 当前用户电话----MobilePhone

                    templateData.putString("MainSn", billVO.getMainSn()); // 主串号---MainSn
                    templateData.putString("Businesscode", billVO.getBusinesscode()); // 业务编码---Businesscode
                    templateData.putString("OperatId", operatId); // 下一处理人ID---OperatId
                    templateData.putString("OperatType", operatType);// 下一处理人类型---OperatType
                    templateData.putString("ProcDesc", procDescStr);// 处理描述备注---ProcDesc

                    // The result dialog and the returnOK flag are handled in
                    // BillAsyncTask.showView.
                    new BillAsyncTask(templateData, this).execute();// 提交转派任务
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.bill_number_chgdispatch_cancel:
                // 如果是从单据详单过来的，返回单据详单界面
                if (isDetail) {
                    // returnDetail navigates and finishes only while returnOK is false; the
                    // finish() below closes the screen in every other case.
                    returnDetail();
                }
                finish();
                break;
            case R.id.sys$btn_return:
                // 如果是从单据详单过来的，返回单据详单界面
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            default:
                break;
        }
    }

    private void returnDetail() {
        // A static flag shared with other screens: true after a confirmed successful submit, false
        // after a failed one.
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 17 is the request code GetOrgInfoAsyncTask passes to startActivityForResult.
                case 17:
                    String value = data.getExtras().getString("orgName$Id$type");
                    // TreeActivity was asked for a single node, so the value is read as one
                    // name;id;type triple, for example "A;1;USER"; any further pieces are ignored.
                    String[] split = value.split(";");
                    operat.setText(split[0]);
                    operat.setEnabled(true);
                    operat.setClickable(true);
                    operatId = split[1];
                    operatType = split[2];
                    break;
                default:
                    break;
            }
        }
    }

    /** 提交转派任务 */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            HashMap<String, Object> dataResponse = resultResponse.getHashMap();

            Object status = dataResponse.get("status");
            // Status "0" counts as success; anything else shows the failure dialog and clears
            // returnOK.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(NumberChgDispatchActivity.this, "系统提示", "转派操作成功！", false,
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set only when the success dialog is dismissed, so a later
                                // returnDetail call in either screen skips reopening the detail
                                // view.
                                Contans.returnOK = true;
                                NumberChgDispatchActivity.this.finish();
                            }
                        });
            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(NumberChgDispatchActivity.this, "系统提示", "转派操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // The handover uses "eoms_chgDispatchBill" with the fields built in onClick.
            BaseWsResponse response = caller.invoke("eoms_chgDispatchBill");
            return response;
        }
    }

    /** 获取组织结构信息 */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;

        private TemplateData templateData;

        /**
         * These repeat the values put into the request in initViews and are sent only in the
         * TreeActivity bundle.
         */
        private String orgId = "";
        private String rightTag = "IDR_IDA_SVR_ORG";
        private String businessCode = "IDB_EOMS_NUMBER";
        private String treeId = "IDT_COMMON_ORG_EOMS_TREE";

        public GetOrgInfoAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The request was built by the caller, so service ignores its params and forwards
            // templateData.
            WsCaller caller = new WsCaller(templateData, Session.currUserVO.loginName, new GetOrgParser());
            BaseWsResponse response = caller.invoke("common_getOneTreeOrgList");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            HashMap<String, Object> dataResponse = result.getHashMap();
            Object status = dataResponse.get("status");
            if ("0".equals(status)) {
                // Only a non-empty list opens the tree; the first element is used as the root
                // folder.
                orgList = (List<OrgVO>) dataResponse.get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    OrgVO rootOrgVO = orgList.get(0);
                    root = new Node(rootOrgVO.getOrgName(), rootOrgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(rootOrgVO.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", "numberChgDispatch");
                        bundle.putSerializable("selectType", "post$user");
                        // 是否只能选择一个结点
                        bundle.putSerializable("onlyOne", true);

                        intent.putExtra("bundle", bundle);
                        intent.setClass(NumberChgDispatchActivity.this, TreeActivity.class);
                        // The result comes back to onActivityResult under request code 17.
                        startActivityForResult(intent, 17);
                    }
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

}
