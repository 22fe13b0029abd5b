/*
 * Lets the user transfer a spare-parts bill to another post or user. Tapping the target field
 * calls common_getDirectOrgTreeList and opens TreeActivity on the first returned org. The pick
 * comes back through onActivityResult and fills the field, operatId and operatType. Confirm sends
 * the bill identifiers, target and remark to eoms_chgDispatchBill. The static Contans.returnOK
 * flag records the last outcome, and cancel or back use it to decide whether to reopen the details
 * screen. The launching intent must carry a bundle "b" holding billVO and isDetail.
 */
package com.dradatro.bill.opeandpro.spareparts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * Holds the picked target between the picker result and the request; operatId stays "" until a
 * pick arrives, which the confirm branch treats as "nothing chosen".
 */
public class SpareChgDispatchActivity extends BaseActivity implements android.view.View.OnClickListener {
    private EditText procDesc;
    private EditText operat;
    private OpeandProVO billVO;
    private boolean isDetail;
    /**
     * Rebuilt from the first org of each successful lookup and handed to TreeActivity.
     */
    private Node root = null;
    private List<OrgVO> orgList;
    private String operatId = "";
    private String operatType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_spareparts_chgdispatch);
        setModuleTitle(R.string.bill_dispatch, false);
        // billVO supplies TaskId, MainSn and Businesscode for the request, and is handed back to
        // the details screen on cancel.
        this.billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        this.isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("转派");
        procDesc = (EditText) findViewById(R.id.bill_spareparts_chgDispatch_procDesc);
        operat = (EditText) findViewById(R.id.bill_spareparts_chgDispatch_operat);

        // Not focusable, so a tap runs the click listener and opens the org picker instead of the
        // soft keyboard; the text comes only from the picker result.
        operat.setFocusable(false);
        operat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OrgId and TreeId go out empty; RightTag and BusinessCode hold the same values as
                // GetOrgInfoAsyncTask's own fields, which it forwards to TreeActivity.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("OrgId", "");
                templateData.putString("RightTag", "IDR_IDA_SVR_ORG");
                templateData.putString("BusinessCode", "IDB_EOMS_BAK_DRAW");
                templateData.putString("TreeId", "");
                new GetOrgInfoAsyncTask(SpareChgDispatchActivity.this, templateData).execute();
            }
        });
        Button define = (Button) findViewById(R.id.bill_spareparts_chgDispatch_define);
        Button cancel = (Button) findViewById(R.id.bill_spareparts_chgDispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15 is the request code GetOrgInfoAsyncTask passes to startActivityForResult, so only the
        // picker's answer is handled; a cancelled pick leaves the earlier choice in place.
        if (resultCode == RESULT_OK && requestCode == 15) {
            // The picker returns name, id and type joined by ";": for "N;7;T" the field shows N,
            // operatId becomes 7 and operatType becomes T.
            String[] operat_Info = data.getExtras().getString("orgName$Id$type").split(";");
            operat.setText(operat_Info[0]);
            // Keeps the field usable so the user can pick again.
            operat.setEnabled(true);
            operat.setClickable(true);
            operatId = operat_Info[1];
            operatType = operat_Info[2];
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 转派
            case R.id.bill_spareparts_chgDispatch_define:
                // With no pick, OperatId is still "" and the user is asked to pick a target first.
                // The description is sent unchecked.
                if ("".equals(operatId)) {
                    DialogUtil.displayWarning(this, "系统提示", "请选择转派对象！", false, null);
                    break;
                }
                try {
                    String procDescStr = procDesc.getText().toString();
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("OperatId", operatId);
                    templateData.putString("OperatType", operatType);
                    templateData.putString("ProcDesc", procDescStr);
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 取消
            case R.id.bill_spareparts_chgDispatch_cancel:
                // From the details screen, returnDetail reopens it unless Contans.returnOK is set;
                // this screen closes either way.
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            // 返回
            case R.id.sys$btn_return:
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
        }

    }

    /**
     * Contans.returnOK is static and shared with other bill screens. It is set true when a success
     * dialog is dismissed and false after a failed call. While it is false, a new OpeandProDetails
     * is started with the same billVO under "billBundle".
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

    /**
     * service builds and invokes the dispatch call; showView reads the parsed reply and shows the
     * outcome.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" counts as success; a missing status makes equals return false and
            // takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(SpareChgDispatchActivity.this, "系统提示", "转派操作成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set only when the user dismisses the success dialog, after which
                                // the screen closes without reopening details.
                                Contans.returnOK = true;
                                SpareChgDispatchActivity.this.finish();
                            }
                        });
            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(SpareChgDispatchActivity.this, "系统提示", "转派操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // The response parsed by CommonWsResponseParser is returned unchanged.
            BaseWsResponse result = ws.invoke("eoms_chgDispatchBill");
            return result;
        }
    }

    /**
     * Fetches the top of the org tree and opens TreeActivity. The four string fields repeat values
     * already put into the request and are passed on to the picker.
     */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private String orgId = "";
        private String rightTag = "IDR_IDA_SVR_ORG";
        private String businessCode = "IDB_EOMS_BAK_DRAW";
        private String treeId = "";
        private TemplateData templateData;

        public GetOrgInfoAsyncTask(Activity hostActivity, TemplateData templateData) {
            this.activity = hostActivity;
            this.templateData = templateData;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            // GetOrgParser's map supplies "status" and "orgList" to showView.
            BaseWsResponse result = ws.invoke("common_getDirectOrgTreeList");
            return result;

        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // An empty or absent list ends here with no picker and no warning.
                if (null != orgList && orgList.size() > 0) {
                    List<Node> tree = new ArrayList<Node>();
                    // Only the first org becomes the root node, while the whole list still goes to
                    // the picker as "orgList".
                    OrgVO orgVO = orgList.get(0);
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    // Root gets a folder icon, no checkbox and non-leaf status, and carries the
                    // org's type.
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVO.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (null != root) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // actionForward names this caller to TreeActivity; selectType "post$user"
                        // and onlyOne true are the picker's selection settings.
                        bundle.putSerializable("actionForward", "spareChgDispatch");
                        bundle.putSerializable("selectType", "post" + "$" + "user");
                        bundle.putSerializable("onlyOne", true);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(SpareChgDispatchActivity.this, TreeActivity.class);
                        // Must match the request code checked in onActivityResult.
                        SpareChgDispatchActivity.this.startActivityForResult(intent, 15);
                    }
                }

            } else {
                DialogUtil.displayWarning(this.activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

}
