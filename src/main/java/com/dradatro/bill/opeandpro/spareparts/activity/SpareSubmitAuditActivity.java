/*
 * Lets the user send a spare-parts bill for audit. The bill and its spare detail arrive in the
 * intent bundle "b", and the reviewer field is prefilled from the detail. Tapping the reviewer
 * opens TreeActivity with request code 9, and onActivityResult turns the picked "name;id;type"
 * string into the shown name, personId and personType. The confirm button checks that a reviewer
 * is present, then sends the request through BillAsyncTask to "spareParts_submitAudit". Success
 * sets Contans.returnOK to true and closes the screen; return and cancel reopen the bill details
 * only while Contans.returnOK is false.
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
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提交审核页面
 */
public class SpareSubmitAuditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bill being audited. It supplies TaskId, MainSn, Businesscode and the NativeNetId tree root,
     * and it is handed back to the details screen.
     */
    private OpeandProVO billVO;
    /**
     * Holds the default reviewer's name and id, read once in initViews.
     */
    private SpareDetailVO spareDetailVO;
    private EditText advice;
    private EditText personEditText;
    /**
     * Reviewer id sent as OperatId. After a multi-person pick it holds ids joined by commas, for
     * example "u1,u2".
     */
    private String personId;
    /**
     * Reviewer type sent as OperatType, joined by commas the same way as personId.
     */
    private String personType;

    /**
     * Tree root for the picker, rebuilt on each tap of the reviewer field.
     */
    private Node root = null;
    /**
     * A new empty list is created on each tap and passed to the picker as "orgList".
     */
    private List<OrgVO> orgList;

    /**
     * Both extras come from the same bundle "b". initViews must run after they are read, because
     * it dereferences spareDetailVO.
     */
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载主界面
        setContentView(R.layout.bill_opeandprobill_turn_bill);
        setModuleTitle(R.string.eoms_submitAudit, false);
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        spareDetailVO = (SpareDetailVO) getIntent().getBundleExtra("b").getSerializable("spareDetailVO");
        // 加载布局
        initViews();
    }

    /**
     * Finds the views, relabels the shared turn-bill layout for auditing, wires the three buttons
     * to this activity's onClick, and prefills the reviewer.
     */
    private void initViews() {
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("提交审核");
        advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);
        personEditText = (EditText) findViewById(R.id.bill_producttask_turn_person);
        TextView titleTextView = (TextView) findViewById(R.id.bill_producttask_turn_person$title);
        TextView procDescTitle = (TextView) findViewById(R.id.bill_product_turn_procDesc$title);
        titleTextView.setText("审核人：");
        procDescTitle.setText("审核意见：");
        Button defineBtn = (Button) findViewById(R.id.bill_product_turn_define);
        Button cancelBtn = (Button) findViewById(R.id.bill_product_turn_cancel);

        cancelBtn.setOnClickListener(this);
        defineBtn.setOnClickListener(this);
        returnBtn.setOnClickListener(this);

        // 工单审核人自动带出，带出后可点击修改
        personEditText.setText(spareDetailVO.getNativecheckopername());
        // The prefilled reviewer is treated as a single user, so personType starts as "USER" until
        // the picker replaces it.
        personId = spareDetailVO.getNativecheckoper();
        personType = "USER";
        // With focus disabled, a tap does not open the keyboard. It only fires the click listener,
        // so the reviewer can change only through the picker.
        personEditText.setFocusable(false);
        personEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contans contans = new Contans();
                HashMap<String, String> nativeMap = contans.nativeMap;

                // The node label is the value nativeMap holds for the bill's NativeNetId. The node
                // id is that NativeNetId itself.
                root = new Node(nativeMap.get(billVO.getNativeNetId()), billVO.getNativeNetId());

                // Configures the root as a non-leaf node of type "UNIT" with a folder icon and no
                // checkbox.
                root.setIcon(R.drawable.sys_tree_folder);
                root.setCheckBox(false);
                root.setGetchildren(false);
                root.setLeaf(false);
                root.setType("UNIT");
                Intent intent = new Intent();
                Bundle b1 = new Bundle();
                if (root != null) {
                    orgList = new ArrayList<OrgVO>();
                    b1.putSerializable("node", root);
                    b1.putSerializable("businessCode", billVO.getBusinesscode());
                    b1.putSerializable("orgId", billVO.getNativeNetId());
                    b1.putSerializable("treeId", "IDT_COMMON_ORG_EOMS_TREE");
                    b1.putSerializable("rightTag", "IDR_IDA_SVR_ORG");
                    b1.putSerializable("orgList", (Serializable) orgList);
                    // These keys tell the picker to select users, with onlyOne set to true.
                    b1.putSerializable("actionForward", "draw_submitAudit");
                    b1.putSerializable("selectType", "user");
                    b1.putSerializable("onlyOne", true);
                    intent.putExtra("bundle", b1);
                    intent.setClass(SpareSubmitAuditActivity.this, TreeActivity.class);
                    // Request code 9 is the only code onActivityResult handles.
                    startActivityForResult(intent, 9);
                }
            }
        });
    }

    /**
     * Return and cancel behave the same way. Confirm validates the input and then submits.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                returnDetail();
                break;
            case R.id.bill_product_turn_cancel:
                returnDetail();
                break;
            case R.id.bill_product_turn_define:
                // Only the displayed name is checked. personId is not checked on its own.
                if (TextUtils.isEmpty(personEditText.getText().toString())) {
                    DialogUtil.displayWarning(SpareSubmitAuditActivity.this, "系统提示", "审核人不能为空！", false, null);
                    break;
                } else {
                    try {
                        // Keys must match what the "spareParts_submitAudit" service reads.
                        // LoginName and MobilePhone come from the session user, and ProcDesc is
                        // the free-text audit comment, which may be empty.
                        TemplateData templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        templateData.putString("TaskId", billVO.getTaskId());
                        templateData.putString("MainSn", billVO.getMainSn());
                        templateData.putString("MobilePhone",Session.currUserVO.mobilePhone);
                        templateData.putString("Businesscode",billVO.getBusinesscode());
                        templateData.putString("OperatId",personId);
                        templateData.putString("OperatType",personType);
                        templateData.putString("ProcDesc",advice.getText().toString());
                        // The activity is passed in so the task can show its dialogs over this
                        // screen.
                        new BillAsyncTask(templateData, this).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交审核并处理返回结果
     *
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        /**
         * Calls the service with the request data, the current login name and a
         * CommonWsResponseParser, then returns the parsed response.
         */
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("spareParts_submitAudit");// 调用服务端接口
            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a status of "0" counts as success. Any other value, including a missing status,
            // takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // 提交成功后提示并关闭页面
                DialogUtil.displayWarning(SpareSubmitAuditActivity.this, "系统提示", "提交审核成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The flag is set when the success dialog is dismissed. Later
                                // returnDetail calls then do nothing, and this screen closes
                                // without reopening the details.
                                Contans.returnOK = true;
                                finish();
                            }
                        });
            } else {
                // Keeping the flag false lets a later return or cancel reopen the details screen.
                Contans.returnOK = false;
                // 返回提交结果
                String message = (String) resultResponse.getHashMap().get("message");
                // A null message becomes "" so the failure text never ends in "null".
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(SpareSubmitAuditActivity.this, "系统提示", "提交审核失败！" + message, false, null);
            }
        }
    }

    /**
     * Reopens OpeandProDetails with the same billVO and closes this screen. When Contans.returnOK
     * is true, it does nothing and the screen stays open.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle bundle = new Bundle();        //跳转至单据详情页面
            bundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(SpareSubmitAuditActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks leave the current reviewer unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9:
                    // The picker returns triples separated by semicolons, in the form
                    // name;id;type.
                    String orgNameIdType[] = data.getExtras().getString("orgName$Id$type").split(";");
                    int len = orgNameIdType.length;
                    StringBuffer sbOrgName = new StringBuffer();
                    StringBuffer sbOrgId = new StringBuffer();
                    StringBuffer sbOrgType = new StringBuffer();
                    // Exactly one person, for example "A;u1;USER", sets the name "A", id "u1" and
                    // type "USER" directly.
                    if (len == 3) {
                        personEditText.setText(orgNameIdType[0]);
                        personId = orgNameIdType[1];
                        personType = orgNameIdType[2];
                    } else {
                        // Groups of three are joined with commas. For "A;u1;USER;B;u2;ROLE", len 6
                        // gives two passes, with names "A,B,", ids "u1,u2," and types
                        // "USER,ROLE,". Integer division drops any incomplete trailing group.
                        for (int index = 0; index < len / 3; index++) {
                            String orgName = String.valueOf(orgNameIdType[index * 3]);
                            sbOrgName.append(new StringBuilder(orgName).append(",").toString());
                            orgName = String.valueOf(orgNameIdType[index * 3 + 1]);
                            sbOrgId.append(new StringBuilder(orgName).append(",").toString());
                            orgName = String.valueOf(orgNameIdType[index * 3 + 2]);
                            sbOrgType.append(new StringBuilder(orgName).append(",").toString());
                        }
                        // 审核人id
                        personId = sbOrgId.toString();
                        // Cuts the string at its last comma, so "u1,u2," becomes "u1,u2".
                        personId = personId.substring(0, personId.lastIndexOf(","));
                        // 审核人类型
                        personType = sbOrgType.toString();
                        personType = personType.substring(0, personType.lastIndexOf(","));
                        // 审核人名称
                        String orgName = sbOrgName.toString();
                        orgName = orgName.substring(0, orgName.lastIndexOf(","));
                        personEditText.setText(orgName);
                    }
                    // Leaves the field clickable so the reviewer can be picked again.
                    personEditText.setEnabled(true);
                    personEditText.setClickable(true);
                    break;
            }
        }
    }
}
