/*
 * Sends a spare-parts work order onward by one of two dispatch types, chosen from the order's
 * process flag. onCreate reads the order and its spare detail from the "b" bundle, and initViews
 * then sets the title, dispType and how the handler is chosen. In ATTEMPER mode, tapping the
 * handler field runs GetOrgInfoAsyncTask, which opens TreeActivity with request code 14;
 * onActivityResult turns the picked entries into repairOperId. Confirm checks the handler and
 * remark, then runs BillAsyncTask. A successful dispatch sets the shared Contans.returnOK flag,
 * and returnDetail reads that flag before it reopens the details screen.
 */
package com.dradatro.bill.opeandpro.spareparts.activity;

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
import com.dradatro.bill.opeandpro.spareparts.vo.SpareDetailVO;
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
import java.util.List;

/**
 * 备件受理及调派 备件调派Activity
 */
public class SpareDispatchActivity extends BaseActivity implements View.OnClickListener {

    private EditText procDesc;// 备注信息

    private OpeandProVO billVO;// 工单信息

    private String flag;// 工单动作标识

    private EditText operat;// 操作人

    /**
     * Starts empty so that confirm is refused until a handler is set. After a multi-pick it holds
     * several ids joined by commas.
     */
    private String repairOperId = "";// 处理人或派发人

    /**
     * 部门班组信息
     */
    private List<OrgVO> orgList;

    private SpareDetailVO spareDetailVO;

    /**
     * "2" for ATTEMPER and "1" for STOREDISPGOODS. Any other flag leaves it null.
     */
    private String dispType;// 派发类型

    /**
     * Built from the first entry of the fetched org list and handed to TreeActivity as the top of
     * the tree.
     */
    private Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bill_opeandpro_spareparts_dispatch);
        this.setModuleTitle(R.string.bill_dispatch, false);
        Intent intent = this.getIntent();
        // The intent must carry bundle "b" containing billVO, or the reads below fail.
        // spareDetailVO is only read in STOREDISPGOODS mode.
        Bundle billBundle = intent.getBundleExtra("b");// 详情信息
        billVO = (OpeandProVO) billBundle.getSerializable("billVO");
        spareDetailVO = (SpareDetailVO) billBundle.getSerializable("spareDetailVO");
        this.initViews();// 初始化页面

    }

    private void initViews() {
        Button returnbtn = (Button) this.findViewById(R.id.sys$btn_return);
        returnbtn.setOnClickListener(this);

        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        procDesc = (EditText) this.findViewById(R.id.bill_spareparts_dispatch_procDesc);
        TextView operatText = (TextView) this.findViewById(R.id.bill_spareparts_dispatch_operatText);
        operat = (EditText) this.findViewById(R.id.bill_spareparts_dispatch_operat);
        // The handler field is read-only by default, so any flag other than ATTEMPER leaves it
        // uneditable.
        operat.setFocusable(false);
        flag = billVO.getProcessFlag();
        // The flag is compared ignoring case. Any other flag leaves dispType null and repairOperId
        // empty, so confirm always shows the handler warning.
        if ("ATTEMPER".equalsIgnoreCase(flag)) {
            title.setText("派发库管");
            dispType = "2";
            operat.setFocusable(true);
            operat.requestFocus();
            operat.setFocusableInTouchMode(true);
            // The tap picks nobody directly: it first loads the org tree, and the choice comes
            // back later through onActivityResult.
            operat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("OrgId", "");
                    // These right and business codes match the fields of GetOrgInfoAsyncTask,
                    // which are forwarded to TreeActivity along with the tree.
                    templateData.putString("RightTag", "IDR_IDA_SVR_ORG");
                    templateData.putString("BusinessCode", "IDB_EOMS_BAK_DRAW");
                    templateData.putString("TreeId", "");
                    // 正是执行异步调用
                    new GetOrgInfoAsyncTask(SpareDispatchActivity.this, templateData).execute();
                }

            });

        } else if ("STOREDISPGOODS".equalsIgnoreCase(flag)) {
            title.setText("派发货物");
            dispType = "1";
            operatText.setText(R.string.bill_spareparts_repairoperName);
            // In this mode the handler is fixed to the spare detail's creator, and the field stays
            // non-focusable, so it cannot be changed.
            repairOperId = spareDetailVO.getCreator();
            operat.setText(spareDetailVO.getCreatorname());

        }

        Button define = (Button) this.findViewById(R.id.bill_spareparts_dispatch_define);
        Button cancel = (Button) this.findViewById(R.id.bill_spareparts_dispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. A cancelled picker keeps the earlier handler and name.
        if (Activity.RESULT_OK == resultCode) {
            String selected = "";
            // 14 is the request code used by GetOrgInfoAsyncTask when it starts TreeActivity.
            if (requestCode == 14) {
                // 选择结果按 名称;ID;类型 三项一组拼接
                selected = data.getExtras().getString("orgName$Id$type");
                String parts[] = selected.split(";");
                int count = parts.length;
                StringBuffer sb2 = new StringBuffer();
                StringBuffer sb = new StringBuffer();
                StringBuffer sb3 = new StringBuffer();
                // A multi-selection is read in groups of three. For example, "A;1;u;B;2;u" has 6
                // parts and makes 2 groups, so repairOperId becomes "1,2" and the shown name
                // "A,B". Parts beyond the last full group are not read. With 1 or 2 parts no
                // group is read, so repairOperId is empty and the confirm button warns.
                if (count != 3) {

                    for (int i = 0; i < count / 3; i++) {
                        String ent1 = String.valueOf(parts[3 * i]);
                        sb2.append(ent1 + ",");
                        String ent2 = String.valueOf(parts[3 * i + 1]);
                        sb.append(ent2 + ",");
                        String ent3 = String.valueOf(parts[3 * i + 2]);
                        sb3.append(ent3 + ",");

                    }

                    repairOperId = sb.toString();
                    // This drops the trailing comma. When no group was read, lastIndexOf returns
                    // -1 and Math.max turns it into 0, giving an empty string instead of an
                    // exception.
                    repairOperId = repairOperId.substring(0, Math.max(0, repairOperId.lastIndexOf(",")));
                    String name = sb2.toString();
                    name = name.substring(0, Math.max(0, name.lastIndexOf(",")));
                    operat.setText(name);
                } else {
                    // Exactly three parts is a single pick: the name and id are taken directly,
                    // and the type part is not used.
                    operat.setText(parts[0]);
                    repairOperId = parts[1];
                }
                operat.setEnabled(true);
                operat.setClickable(true);
                return;
            }

        }
    }

    @Override
    public void onClick(View v) {

        // The return button and cancel behave the same, both going through returnDetail.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            this.returnDetail();
            break;
        case R.id.bill_spareparts_dispatch_cancel:
            this.returnDetail();
            break;
        case R.id.bill_spareparts_dispatch_define:
            String desc = procDesc.getText().toString();
            // The handler is checked before the remark, so at most one warning shows per press.
            if (TextUtils.isEmpty(repairOperId)) {
                DialogUtil.displayWarning(this, "系统提示", "处理人不能为空！", false, null);
                break;
            }
            if (TextUtils.isEmpty(desc)) {
                DialogUtil.displayWarning(this, "系统提示", "备注不能为空！", false, null);
                break;
            }
            // The request combines the current session user with the order's TaskId, MainSn and
            // Businesscode, plus the chosen handler, type and remark.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("TaskId", billVO.getTaskId());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            templateData.putString("MainSn", billVO.getMainSn());
            templateData.putString("Businesscode", billVO.getBusinesscode());

            templateData.putString("RepairOper", repairOperId);
            templateData.putString("DispType", dispType);
            templateData.putString("ProcDesc", desc);

            // 正是执行异步调用
            new BillAsyncTask(templateData, this).execute();
            break;

        default:
            break;
        }

    }

    /**
     * 返回工单详情界面
     */
    private void returnDetail() {
        // The details screen is reopened only while the shared flag is false. After a successful
        // dispatch, return and cancel do nothing here, and the success dialog closes the screen
        // instead.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, OpeandProDetails.class);

            // Starting the details screen and then finishing swaps this screen for it rather than
            // stacking a new one on top.
            startActivity(intent);
            finish();
        }

    }

    // 派发异步任务
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;

        }
        @Override
        public void showView(BaseWsResponse result) {
            // Only the status string "0" counts as success. Any other value, including a missing
            // status, takes the failure branch.
            if ("0".equals(result.getHashMap().get("status"))) {
                DialogUtil.displayWarning(SpareDispatchActivity.this, "系统提示", "派发操作成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The flag is set before finishing, so any later returnDetail call
                                // on this screen skips reopening the details.
                                Contans.returnOK = true;
                                SpareDispatchActivity.this.finish();
                            }
                        });
            } else {
                // The flag is reset on failure so that return and cancel reopen the details screen
                // again.
                Contans.returnOK = false;
                DialogUtil.displayWarning(SpareDispatchActivity.this, "系统提示", "派发操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The prepared request is sent under the current login name to the
            // "spareParts_dispatchBill" operation, and its reply is parsed by
            // CommonWsResponseParser.
            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("spareParts_dispatchBill");
            return response;
        }

    }

    public class GetOrgInfoAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private TemplateData templateData;
        private String orgId = "";
        /**
         * These values mirror what the click handler puts into the request and are passed on to
         * TreeActivity in the bundle.
         */
        private String rightTag = "IDR_IDA_SVR_ORG";
        private String businessCode = "IDB_EOMS_BAK_DRAW";
        private String treeId = "";

        public GetOrgInfoAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new GetOrgParser());
            // GetOrgParser is expected to place the list of OrgVO under "orgList" in the response
            // map, which showView reads.
            BaseWsResponse response = wsCaller.invoke("common_getDirectOrgTreeList");
            return response;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                String actionForward = "spareDiapatch";
                // The list is stored on the activity field and is also passed whole to
                // TreeActivity.
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                // A null or empty list opens nothing and shows no warning, so the tap appears to
                // do nothing.
                if (orgList != null && orgList.size() > 0) {
                    // 将组织结构信息Vo转化成树节点
                    OrgVO orgVo = orgList.get(0);
                    root = new Node(orgVo.getOrgName(), orgVo.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    // The root is passed without a checkbox and marked as a non-leaf whose
                    // children have not been fetched yet.
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVo.getOrgType());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode", businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        bundle.putSerializable("actionForward", actionForward);
                        bundle.putSerializable("selectType", "user");
                        // onlyOne is false, and onActivityResult accepts both a single
                        // name;ID;type group and several groups.
                        bundle.putSerializable("onlyOne", false);

                        intent.putExtra("bundle", bundle);
                        intent.setClass(SpareDispatchActivity.this, TreeActivity.class);
                        // The result returns to onActivityResult with this same code 14, which is
                        // the only code it handles.
                        startActivityForResult(intent, 14);
                    }
                }
            } else {
                // A non-"0" status shows a warning on the activity this task was built with, and
                // the handler stays unchanged.
                DialogUtil.displayWarning(this.activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }

}
