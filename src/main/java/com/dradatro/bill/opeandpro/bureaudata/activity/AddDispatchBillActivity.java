/*
 * Screen for adding extra handlers to a work order: the user picks people from an organisation
 * tree, writes a description and submits. Tapping the person field runs GetOrgInfoAsyncTask, which
 * fetches the organisation list, builds a root Node from its first entry and opens TreeActivity
 * with request code 8. onActivityResult turns the returned name;id;type triples into
 * personTypeName, personId and personType. The confirm button checks those values and sends them,
 * together with the order's MainSn and Businesscode from billVO, through BillAsyncTask; a status
 * of "0" shows a success dialog that closes the screen.
 */
package com.dradatro.bill.opeandpro.bureaudata.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetOrgParser;
import com.dradatro.bill.common.vo.OrgVO;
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

/*********************************************************
 *工单加派界面
 */
public class AddDispatchBillActivity extends BaseActivity implements View.OnClickListener {

    // 加派详细描述
    private EditText advice;
    // 加派人员
    private EditText personEditText;
    /**
     * Filled by GetOrgInfoAsyncTask.showView from the service reply and handed on to TreeActivity
     * inside the bundle.
     */
    private List<OrgVO> orgList;
    /**
     * personId, personTypeName and personType are set only in onActivityResult; with several picks
     * each holds a comma-joined list in the same order, and onClick refuses to submit while
     * personId or personType is empty.
     */
    private String personId;
    private String personTypeName;
    private String personType;
    /**
     * Built from the first organisation in orgList each time the organisation list loads, then
     * passed to TreeActivity as the "node" extra.
     */
    private Node root = null;

    /**
     * Source of the MainSn and Businesscode sent with the request; the launching Intent must carry
     * a bundle "b" holding a serialized OpeandProVO under "billVO".
     */
    private OpeandProVO billVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_turn_bill);
        setModuleTitle(R.string.eoms_addDispatch, false);
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button btn_return = (Button) findViewById(R.id.sys$btn_return);
        TextView tv_title = (TextView) findViewById(R.id.sys$tv_title);
        tv_title.setText("加派");
        this.advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);
        this.personEditText = (EditText) findViewById(R.id.bill_producttask_turn_person);
        // Not focusable, so the field cannot be typed into; a tap still reaches the click listener
        // below, which opens the organisation picker instead.
        this.personEditText.setFocusable(false);
        // 定义按钮
        Button define = (Button) findViewById(R.id.bill_product_turn_define);
        // 取消按钮
        Button cancel = (Button) findViewById(R.id.bill_product_turn_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        this.personEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String businesscode = "IDB_EOMS_DIRECT_BUREAUDATA";
                String orgId = "";// 组织ID
                String rightTag = "IDR_IDA_SVR_ORG";// 权限标识
                String treeId = "IDT_COMMON_ORG_EOMS_TREE";// IDT_COMMON_ORG_EOMS_TREE
                // Arguments are passed in the order loginName, orgId, rightTag, businesscode,
                // treeId, matching the indexes GetOrgInfoAsyncTask.service reads; orgId is sent
                // empty.
                new GetOrgInfoAsyncTask(AddDispatchBillActivity.this).execute(Session.currUserVO.loginName, orgId,
                        rightTag, businesscode, treeId);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bill_product_turn_define:
                // personTypeName and the description are not checked, so an empty description is
                // sent as an empty ProcDesc.
                if (TextUtils.isEmpty(this.personId) || TextUtils.isEmpty(this.personType)) {
                    DialogUtil.displayWarning(AddDispatchBillActivity.this, "系统提示", "人员不能为空！",
                            false, null);
                } else {
                    try {
                        TemplateData templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        templateData.putString("MainSn", this.billVO.getMainSn());
                        templateData.putString("MobilePhone",
                                Session.currUserVO.mobilePhone);
                        templateData.putString("Businesscode",
                                this.billVO.getBusinesscode());
                        // With several people picked, RepairOper, RepairOperType and
                        // RepairOperName each carry a comma-joined list, such as "1,2" and
                        // "post,user".
                        templateData.putString("RepairOper", personId);
                        templateData.putString("RepairOperType", personType);
                        templateData.putString("RepairOperName", personTypeName);
                        templateData.putString("ProcDesc", this.advice.getText().toString());
                        new BillAsyncTask(templateData, this).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Cancel and the title-bar return button both close the screen without sending
            // anything.
            case R.id.bill_product_turn_cancel:
                finish();
                break;
            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 8, the code used when GetOrgInfoAsyncTask
        // starts TreeActivity, is handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8) {
                String orgNameAllTemp ="";
                int typType = 0;
                // 结果按 名称;ID;类型 三项一组排列
                orgNameAllTemp = data.getExtras().getString("orgName$Id$type");
                String[] orgarray = orgNameAllTemp.split(";");
                int num = orgarray.length;
                StringBuffer names = new StringBuffer();
                StringBuffer ids = new StringBuffer();
                StringBuffer types = new StringBuffer();
                // Exactly one triple: the values are taken directly, so for "A;1;post" the field
                // shows "A", personId is "1" and personType is "post", with no commas.
                if (num == 3) {
                    personEditText.setText(orgarray[0]);
                    personTypeName = orgarray[0];
                    personId = orgarray[1];
                    personType = orgarray[2];
                } else {
                    // Reads num / 3 whole triples in order; for "A;1;post;B;2;user" num is 6,
                    // giving names "A,B,", ids "1,2," and types "post,user," before trimming, and
                    // any entries left over beyond a multiple of three are ignored.
                    for (int i = 0; i < num / 3; i++) {
                        String name = String.valueOf(orgarray[typType++]);
                        names.append(name + ",");
                        String id = String.valueOf(orgarray[typType++]);
                        ids.append(id + ",");
                        String typ = String.valueOf(orgarray[typType++]);
                        types.append(typ + ",");
                    }
                    personTypeName = names.toString();
                    personId = ids.toString();
                    // Cuts each joined string at its last comma to remove the trailing separator,
                    // so "1,2," becomes "1,2".
                    personId = personId.substring(0, personId.lastIndexOf(","));
                    personTypeName = personTypeName.substring(0, personTypeName.lastIndexOf(","));
                    personType = types.toString();
                    personType = personType.substring(0, personType.lastIndexOf(","));
                    this.personEditText.setText(personTypeName);
                }
            }
        }
    }

    /** 调用加派接口 */
    private class BillAsyncTask extends CommonBaseAsyTask {

        /**
         * Built completely in onClick before the task starts and sent to the service as is.
         */
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" counts as success; any other value, including a missing one, is
            // handled as a failure.
            Object status = resultResponse.getHashMap().get("status");
            if ("0".equals(status)) {
                DialogUtil.displayWarning(AddDispatchBillActivity.this, "系统提示", "加派成功！",
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing happens only after the user dismisses the success
                                // dialog, not right after the reply arrives.
                                AddDispatchBillActivity.this.finish();
                            }
                        });
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                // A null or empty message leaves just "加派失败！" in the dialog.
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(AddDispatchBillActivity.this, "系统提示", "加派失败！" + message,
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<?> wsCaller = new WsCaller<Object>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // The execute arguments are ignored; all request data comes from the templateData
            // given to the constructor.
            BaseWsResponse ret = wsCaller.invoke("eoms_addDispatchBill");
            return ret;
        }

    }

    /** 获取组织model */
    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;

         /**
          * These five fields are filled from the execute arguments in service and reused in
          * showView to fill the extras sent to TreeActivity.
          */
         private String loginName = null;// 工号
         private String orgId = null;// 组织ID
         private String rightTag = null;// 权限标识
         private String businessCode = null;// 流程
         private String treeId = null;// 树ID
         
        public GetOrgInfoAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The only caller, in initViews, passes five values in the order loginName, orgId,
            // rightTag, businessCode, treeId.
            if (params.length >= 4) {
                this.loginName = params[0];
                this.orgId = params[1]; 
                this.rightTag = params[2];
                this.businessCode = params[3];
                this.treeId = params[4];
            }
            // When the arguments are not read, every field stays null and is sent as null in the
            // request.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", loginName);
            templateData.putString("OrgId", orgId);
            templateData.putString("RightTag", rightTag);
            templateData.putString("BusinessCode", businessCode);
            templateData.putString("TreeId", treeId);
            WsCaller<?> wsCaller = new WsCaller<Object>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            BaseWsResponse ret = wsCaller.invoke("common_getOneTreeOrgList");
            return ret;
        }

        @Override
        public void showView(BaseWsResponse result) {
            Object state = result.getHashMap().get("status");
            if ("0".equals(state)) {
                // The cast is unchecked, so the value stored under "orgList" by GetOrgParser must
                // be a list of OrgVO.
                AddDispatchBillActivity.this.orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // A null or empty list ends here quietly: no tree opens and no dialog is shown.
                if (AddDispatchBillActivity.this.orgList != null && AddDispatchBillActivity.this.orgList.size() > 0) {
                    List<OrgVO> list = new ArrayList<OrgVO>();
                    // Only the first organisation becomes the root; the full list still travels to
                    // TreeActivity in the "orgList" extra.
                    OrgVO org = AddDispatchBillActivity.this.orgList.get(0);

                    AddDispatchBillActivity.this.root = new Node(org.getOrgName(), org.getOrgId());// 根节点
                    AddDispatchBillActivity.this.root.setIcon(R.drawable.sys_tree_folder);
                    AddDispatchBillActivity.this.root.setCheckBox(false);
                    AddDispatchBillActivity.this.root.setGetchildren(false);
                    AddDispatchBillActivity.this.root.setLeaf(false);
                    AddDispatchBillActivity.this.root.setType(org.getOrgType());
                    
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (AddDispatchBillActivity.this.root != null) {
                        bundle.putSerializable("node", AddDispatchBillActivity.this.root);
                        bundle.putSerializable("businessCode", this.businessCode);
                        bundle.putSerializable("orgId", this.orgId);
                        bundle.putSerializable("treeId", this.treeId);
                        bundle.putSerializable("rightTag", this.rightTag);
                        // The cast requires the list returned by the parser to be Serializable at
                        // runtime; otherwise it throws ClassCastException.
                        bundle.putSerializable("orgList", (Serializable) AddDispatchBillActivity.this.orgList);
                        bundle.putSerializable("actionForward", "bur_addDispatch");
                        bundle.putSerializable("selectType", "post$user");
                        // onlyOne is passed as false; onActivityResult accepts either one triple
                        // or several in the returned string.
                        bundle.putSerializable("onlyOne", false);
                        intent.putExtra("bundle", bundle);
                        intent.setClass(AddDispatchBillActivity.this, TreeActivity.class);
                        // Request code 8 must match the value checked in onActivityResult, or the
                        // picked people will never be applied.
                        startActivityForResult(intent, 8);
                    }
                }
            } else {
                // Any status other than "0" shows only this warning and leaves the person field
                // unchanged.
                DialogUtil.displayWarning(this.activity, "系统提示", "获取组织结构失败！",
                        false, null);
            }
        }
    }
}
