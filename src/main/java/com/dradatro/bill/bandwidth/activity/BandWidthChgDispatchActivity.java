/*
 * Screen for transferring a bandwidth work order to another post or user. The order arrives in the
 * launching intent. Tapping the handler field runs GetOrgInfoAsyncTask, which fetches the
 * organisation list and opens TreeActivity with request code 115. onActivityResult then fills
 * operName, operId and operType from the chosen entry. The confirm button sends these with the
 * order's dispatch number through BillAsyncTask. The static flag Contans.returnOK records whether
 * the last transfer succeeded, and returnDetail reads it.
 */
package com.dradatro.bill.bandwidth.activity;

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
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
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
 * 描述：宽带联系转派页面逻辑处理。<br>
 */
public class BandWidthChgDispatchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order being transferred; only its dispatch number goes into the request, but returnDetail
     * hands the whole object back to the detail screen.
     */
    private BandWidthBillVO billVO;
    private boolean isDetail;

    private EditText remark;
    /**
     * The three handler fields start empty so the confirm button refuses to submit until a tree
     * selection has filled all of them.
     */
    private String operId = "";
    private String operName = "";
    private String operType = "";
    private EditText repairOperET;
    /**
     * Raw selection string from the tree screen, kept as received before it is split.
     */
    private String repairOperStr;
    private Node root = null;
    /**
     * Filled by GetOrgInfoAsyncTask.showView and passed whole to the tree screen along with the
     * root built from its first entry.
     */
    private List<OrgVO> orgList;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.bill_bandwidth_chgdispatch);
        this.setModuleTitle(R.string.bill_chgDispatch, false);

        // The launcher must supply a bundle extra named "b" holding a serializable "billVO".
        Bundle b = this.getIntent().getBundleExtra("b");
        billVO = (BandWidthBillVO) b.getSerializable("billVO");
        initViews();
    }

    /**
     * 描述：初始化界面
     * 
     */
    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView titleTv = (TextView) this.findViewById(R.id.sys$tv_title);
        titleTv.setText("转派");

        remark = (EditText) findViewById(R.id.bill_bandwidth_chgdispatch_remark);
        repairOperET = (EditText) this.findViewById(R.id.bill_bandwidth_chgdispatch_repairOper);
        repairOperET.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // Parameters are positional: login name, an empty org id, then the right tag,
                // business code and tree id, which service() reads back by index 0 to 4.
                new GetOrgInfoAsyncTask(BandWidthChgDispatchActivity.this).execute(new String[] {
                        Session.currUserVO.loginName, "", "IDR_IDA_SVR_DISP_ORG", "IDB_SVR_BANDWIDTH",
                "IDT_SVR_COMMON_ORG_TREE" });
            }
        });

        Button define = (Button) findViewById(R.id.bill_bandwidth_chgdispatch_define);
        Button cancel = (Button) findViewById(R.id.bill_bandwidth_chgdispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result is handled; a cancelled tree screen leaves the previous
        // selection unchanged.
        if (resultCode == RESULT_OK) {

            // 115: 组织树选择返回
            if (requestCode == 115) {
                // Clear the previous choice first, so a null result leaves the field and all three
                // values empty and confirm is refused.
                operName = "";
                operId = "";
                operType = "";

                repairOperStr = (String) data.getSerializableExtra("orgName$Id$type");

                if (repairOperStr != null) {
                    // The tree screen returns "name;id;type" in that order, so "A;12;1" gives
                    // operName "A", operId "12" and operType "1"; at least three parts are
                    // expected.
                    String strArry[] = repairOperStr.split(";");
                    if (strArry != null) {
                        repairOperET.setText(strArry[0]);
                        operId = strArry[1];
                        operType = strArry[2];
                        operName = strArry[0];
                    }
                }
                // Shows the parsed name, or an empty field when no selection string came back.
                repairOperET.setText(operName);
            }
        }
    }

    @Override
    public void onClick(View vw) {
        switch (vw.getId()) {
        case R.id.bill_bandwidth_chgdispatch_define:
            try {
                // All three selection values must be non-empty; otherwise a warning is shown and
                // nothing is sent.
                if ((!TextUtils.isEmpty(operName) && !TextUtils.isEmpty(operId)) && !TextUtils.isEmpty(operType)) {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("RepairOper", operId);
                    templateData.putString("RepairOperType", operType);
                    templateData.putString("RepairOperName", operName);
                    templateData.putString("ProcDesc", remark.getText().toString());
                    // The parameter array is empty because BillAsyncTask builds its request only
                    // from the TemplateData passed to its constructor.
                    new BillAsyncTask(templateData, this).execute(new String[] {});
                } else {
                    DialogUtil.displayWarning(this, "系统提示", "请选择处理岗位或人员！", false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.bill_bandwidth_chgdispatch_cancel:
            if (isDetail) {
                returnDetail();
            }
            this.finish();
            break;
        case R.id.sys$btn_return:
            if (isDetail) {
                returnDetail();
            }
            this.finish();
        default:
            break;
        }
    }

    /**
     * 返回信息详细页面
     */
    private void returnDetail() {
        // Reopens the detail screen only when the last transfer did not succeed; after a success
        // the detail screen is not restarted.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(BandWidthChgDispatchActivity.this, BandWidthBillDetailActivity.class);
            startActivity(intent);
            this.finish();
        }
    }

    /**
     * Sends the transfer request and reports the outcome; the activity field it sets is inherited
     * from CommonBaseAsyTask.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        /** 下钻报文保存对象 */
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        /**
         * 重写CommonBaseAsyTask异步调用ws服务的方法
         * 
         * @param params
         * @return
         */
        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<?> wsCaller = new WsCaller<BaseWsResponse>(this.templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // The request goes to the "bandwidth_chgDispBill" service, and CommonWsResponseParser
            // puts "status" and "message" into the response map.
            BaseWsResponse wsResponse = wsCaller.invoke("bandwidth_chgDispBill");
            return wsResponse;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // 解析WS返回信息
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BandWidthChgDispatchActivity.this, "系统提示", "转派操作成功！", false,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set, and the screen closed, only when the user dismisses the
                        // success dialog, not when the dialog first appears.
                        Contans.returnOK = true;
                        BandWidthChgDispatchActivity.this.finish();
                    }
                });
            } else {
                // Marking failure here makes returnDetail reopen the detail screen when the user
                // backs out.
                Contans.returnOK = false;
                String resultMsg = (String) resultResponse.getHashMap().get("message");
                // A null or empty server message becomes "", so the dialog shows only the fixed
                // failure text.
                if (TextUtils.isEmpty(resultMsg))
                    resultMsg = "";
                DialogUtil.displayWarning(BandWidthChgDispatchActivity.this, "系统提示", "转派操作失败！" + resultMsg, false, null);
            }
        }
    }

    /**
     * Loads the organisation tree's top level and opens TreeActivity on it for a single
     * post-or-user choice.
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
        protected BaseWsResponse service(String... params) {
            // With fewer than five parameters the fields stay null, and those nulls are put into
            // the request.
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

            WsCaller<?> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            // GetOrgParser places "status" and, on success, the "orgList" list into the response
            // map.
            BaseWsResponse wsResponse = wsCaller.invoke("common_getOneTreeOrgList");
            return wsResponse;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // An empty or missing list ends the flow silently: no tree screen opens and no
                // message is shown.
                if (orgList == null || orgList.size() <= 0) {
                    return;
                }
                List<Node> nodeList = new ArrayList<Node>();
                // The first organisation in the list becomes the tree root and is shown as a
                // folder that is not a leaf.
                OrgVO orgInfoVO = orgList.get(0);
                root = new Node(orgInfoVO.getOrgName(), orgInfoVO.getOrgId());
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
                    // The full list is passed along so the tree screen can use the other entries.
                    bundle.putSerializable("orgList", (Serializable) orgList);
                    bundle.putSerializable("actionForward", "bandWidthChgDispatch");
                    bundle.putSerializable("selectType", "post$user");
                    // The tree screen receives the value true under "onlyOne".
                    bundle.putSerializable("onlyOne", true);
                    intent.putExtra("bundle", bundle);
                    intent.setClass(BandWidthChgDispatchActivity.this, TreeActivity.class);
                    // Request code 115 must match the check in onActivityResult, or the selection
                    // is never read.
                    startActivityForResult(intent, 115);
                }
            } else {
                // A non-"0" status only shows a warning and leaves the current selection
                // unchanged.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }

        }
    }
}
