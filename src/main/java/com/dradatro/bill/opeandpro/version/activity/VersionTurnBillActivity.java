/*
 * Screen for reassigning a version-deployment bill to another person. It takes the bill and a flag
 * for the launching screen from the intent. A tap on the person field runs GetOrgInfoAsyncTask,
 * which loads one organisation tree and opens TreeActivity with request code 8; onActivityResult
 * then parses the returned selection into personId and personType. The confirm button refuses to
 * send without a chosen person, and otherwise BillAsyncTask posts the reassignment to the
 * "eoms_chgDispatchBill" action. The static Contans.returnOK flag records the outcome and decides
 * whether cancel and back reopen OpeandProDetails.
 */
package com.dradatro.bill.opeandpro.version.activity;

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
import java.util.List;

/**
 * 版本部署--转派
 *
 *
 */
public class VersionTurnBillActivity  extends BaseActivity implements View.OnClickListener  {
    /**
     * When true, cancel and back run returnDetail before this screen finishes.
     */
    private boolean isDetail;// 标识从哪个界面进来的
    private OpeandProVO billVO;
    private EditText advice;
    private EditText personEditText;// 转派到的人
    /**
     * Created from the first organisation in the response and sent to TreeActivity as the tree's
     * starting node.
     */
    private Node root = null;// 将所有的节点作为子节点添加到该根节点中
    /**
     * Filled by GetOrgInfoAsyncTask.showView and handed whole to TreeActivity.
     */
    private List<OrgVO> orgList;// 服务器传回的组织列表
    /**
     * Written only by onActivityResult, as one value or a comma-joined list, and checked before
     * the reassignment is sent.
     */
    private String personId;
    private String personType;// 存放转派人的ID和人员类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_turn_bill );
        setModuleTitle(R.string.opeandprobill_turnsend,false);

        // The launching intent must include a Bundle "b" with "billVO" and a Boolean "isDetail"; a
        // missing "isDetail" fails when unboxed.
        Bundle b = this.getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) b.getSerializable("billVO");
        isDetail = (Boolean) b.getSerializable("isDetail");

        initViews() ;
    }

    private void initViews() {
        // 返回按钮
        Button back = (Button) findViewById(R.id.sys$btn_return);
        // 标题
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("转派");
        // 处理意见Edittext
        advice = (EditText) this.findViewById(R.id.bill_producttask_turn_procDesc$value);
        // Not focusable, so the assignee can only be set through the tree picker.
        personEditText = (EditText) this.findViewById(R.id.bill_producttask_turn_person);
        personEditText.setFocusable(false);

        Button define = (Button) this.findViewById(R.id.bill_product_turn_define);
        Button cancel = (Button) this.findViewById(R.id.bill_product_turn_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
        // Every tap launches a new lookup task; several quick taps can open the picker several
        // times.
        personEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetOrgInfoAsyncTask getOrgInfoAsyncTask = new GetOrgInfoAsyncTask(VersionTurnBillActivity.this);
                // Arguments map in order to LoginName, OrgId, RightTag, BusinessCode and TreeId;
                // unlike the audit screen, a tree id is passed here.
                getOrgInfoAsyncTask.execute(Session.currUserVO.loginName, "",
                        "IDR_IDA_SVR_ORG", "IDB_EOMS_SOFT_VERSION", "IDT_COMMON_ORG_EOMS_TREE");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 将转派的人和转派意见添加到下一环节参数中
        switch (v.getId()) {
            // 确定
            case R.id.bill_product_turn_define:
                // Blocks the request until onActivityResult has stored both an id and a type; a
                // warning dialog is shown and nothing is sent.
                if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(personType)) {
                    DialogUtil.displayWarning(VersionTurnBillActivity.this, "系统提示", "人员不能为空！", false, null);
                    return;
                }
                try {
                    // Same payload layout as the audit submission: session login and phone, the
                    // bill's identifiers, the chosen person and the opinion text.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    // 转派人
                    templateData.putString("OperatId", personId);
                    templateData.putString("OperatType", personType);
                    // 转派意见
                    templateData.putString("ProcDesc", advice.getText().toString());
                    new BillAsyncTask(templateData, VersionTurnBillActivity.this).execute();
                } catch (Exception e) {
                    // Exceptions while assembling the request are only printed, with no dialog
                    // shown.
                    e.printStackTrace();
                }
                break;
            // 取消
            case R.id.bill_product_turn_cancel:
                // returnDetail acts only when the last reassignment did not succeed, and the
                // screen then finishes either way.
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            // 返回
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

    /**
     * Starts OpeandProDetails again with the same bill under "billBundle" when Contans.returnOK is
     * false.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(VersionTurnBillActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取从TreeActivity传过来的信息
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 8 is the request code used when TreeActivity is started from
                // GetOrgInfoAsyncTask.
                case 8:
                    Bundle personBundle = data.getExtras();
                    String string = personBundle.getString("orgName$Id$type");
                    // The picker result is a ';'-separated list of name, id and type, three
                    // elements per chosen entry.
                    String[] str = string.split(";");
                    int length = str.length;
                    StringBuffer s1 = new StringBuffer();
                    StringBuffer s2 = new StringBuffer();
                    StringBuffer s3 = new StringBuffer();
                    // Example: "X;7;t" has length 3 and goes to the else branch directly;
                    // "X;7;t;Y;9;s" loops twice to give the text "X,Y", personId "7,9" and
                    // personType "t,s" after the final comma is cut off; leftover elements past a
                    // full triple are skipped.
                    if (length != 3) {
                        for (int i = 0; i < length / 3; i++) {
                            // str[3i]代表名；str[3i+1]代表id;str[3i+2]代表type
                            int j = 0;
                            // 组织名
                            s1.append(String.valueOf(str[3 * i + j++]) + ",");
                            // 组织id
                            s2.append(String.valueOf(str[3 * i + j++]) + ",");
                            // 组织类型
                            s3.append(String.valueOf(str[3 * i + j++]) + ",");
                        }
                        // 组织id
                        personId = s2.toString();
                        personId = personId.substring(0, personId.lastIndexOf(","));
                        // 组织类型
                        personType = s3.toString();
                        personType = personType.substring(0, personType.lastIndexOf(","));
                        // 组织名
                        String name = s1.toString();
                        name = name.substring(0, name.lastIndexOf(","));
                        personEditText.setText(name);
                    } else {
                        personEditText.setText(str[0]);
                        personId = str[1];
                        personType = str[2];
                    }
                    // The field stays clickable so another pick can replace the current assignee.
                    personEditText.setEnabled(true);
                    personEditText.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the reassignment: service calls the web service with the payload given to the
     * constructor, and showView reports the parsed result.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" in the response map marks success.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(VersionTurnBillActivity.this, "系统提示", "转派成功！", false,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnOK turns true only once the success dialog is dismissed, and the
                        // screen then closes.
                        Contans.returnOK = true;
                        VersionTurnBillActivity.this.finish();
                    }
                });
            } else {
                // On failure, returnOK is cleared so cancel or back returns to the bill details;
                // the server message is shown after the fixed text, or "" when absent or empty.
                Contans.returnOK = false;
                String string = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(string)) {
                    string = "";
                }
                DialogUtil.displayWarning(VersionTurnBillActivity.this, "系统提示", "转派失败！" + string, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            String methodAction = "eoms_chgDispatchBill";
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke(methodAction);
            return response;
        }
    }

    /**
     * Loads the organisation tree used to choose the new assignee and opens TreeActivity with it;
     * its fields keep the request values for the launch in showView.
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
            BaseWsResponse response = null;
            // Five arguments arrive from the click handler; they are stored in fields so showView
            // can forward them unchanged.
            if (params.length >= 4) {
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
            // The "common_getOneTreeOrgList" action is used here with the tree id supplied by the
            // caller; GetOrgParser's result is read from the "orgList" key.
            response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetOrgParser())
                    .invoke("common_getOneTreeOrgList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // With status "0" but a null or empty list, nothing visible happens.
            if ("0".equals(result.getHashMap().get("status"))) {
                orgList = (List<OrgVO>) result.getHashMap().get("orgList");
                if (orgList != null && orgList.size() > 0) {
                    OrgVO orgVO = orgList.get(0);
                    // The root is a folder node without a checkbox, marked as neither a leaf nor
                    // already having its children loaded, typed with the first organisation's
                    // type.
                    root = new Node(orgVO.getOrgName(), orgVO.getOrgId());
                    root.setIcon(R.drawable.sys_tree_folder);
                    root.setCheckBox(false);
                    root.setGetchildren(false);
                    root.setLeaf(false);
                    root.setType(orgVO.getOrgType());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (root != null) {
                        bundle.putSerializable("node", root);
                        bundle.putSerializable("businessCode",businessCode);
                        bundle.putSerializable("orgId", orgId);
                        bundle.putSerializable("treeId", treeId);
                        bundle.putSerializable("rightTag", rightTag);
                        // Cast to Serializable so the list can travel in the Bundle.
                        bundle.putSerializable("orgList", (Serializable) orgList);
                        // 获取动作
                        bundle.putSerializable("actionForward","ver_turn");
                        // 选择人员
                        bundle.putSerializable("selectType", "post$user");
                        bundle.putSerializable("onlyOne", Boolean.valueOf(true));
                        intent.putExtra("bundle", bundle);
                        intent.setClass(VersionTurnBillActivity.this, TreeActivity.class);
                        // Request code 8 must match the case handled in onActivityResult.
                        VersionTurnBillActivity.this.startActivityForResult(intent, 8);
                    }

                }
            } else {
                // Any status other than "0" shows this warning and leaves the current selection
                // unchanged.
                DialogUtil.displayWarning(activity, "系统提示", "获取组织结构失败！", false, null);
            }
        }
    }
}
