/*
 * Screen for submitting a bill for audit: the user picks an auditor from an organisation tree,
 * types an audit opinion and confirms. Tapping the auditor field builds a root Node from the
 * bill's getNativeNetId() and starts TreeActivity with request code 9; onActivityResult splits the
 * returned ";"-separated name, id, type string into the field's text, personId and personType.
 * Confirm refuses an empty auditor field, then sends login, task id, ledger code, phone, business
 * code, auditor id and type and the opinion through a new BillAsyncTask to one of four methods
 * chosen by business code. A "status" of "0" shows a success dialog whose listener sets
 * Contans.returnOK to true and closes; cancel and return close the screen, first reopening
 * OpeandProDetails when opened from details and the flag is false.
 */
package com.dradatro.bill.opeandpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.OrgVO;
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

public class SubmitAuditActivity extends BaseActivity implements
        OnClickListener {

    /**
     * personEditText shows the chosen auditor's name and is never typed into; advice holds the
     * audit opinion.
     */
    private EditText personEditText, advice;// 执行人，处理意见
    private OpeandProVO billVO;
    /**
     * Root of the organisation tree handed to the picker; rebuilt on every tap of the auditor
     * field.
     */
    private Node root = null;
    /**
     * Replaced by a new empty list on each tap and passed to the picker as "orgList".
     */
    private List<OrgVO> orgList;//执行人列表
    /**
     * Set from the picker result: a single id, or ids joined by commas when several entries come
     * back; null until a selection is made.
     */
    private String personId;//执行人id
    /**
     * Type code or codes from the picker, in the same order as the ids in personId.
     */
    private String personType;//执行人type
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_turn_bill);

        setModuleTitle(R.string.eoms_submitAudit, false);

        // The launching intent must carry bundle "b" with "isDetail" and a serialized "billVO".
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");//取得订单传入的Bundle值

        initViews();
    }

    private void initViews() {
        Button button_Return = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("提交审核");

        advice = (EditText) findViewById(R.id.bill_producttask_turn_procDesc$value);

        personEditText = (EditText) findViewById(R.id.bill_producttask_turn_person);
        // Not focusable, so no keyboard opens; the click listener below opens the picker instead.
        personEditText.setFocusable(false);

        // 初始化标签名称

        TextView label1 = (TextView) findViewById(R.id.bill_producttask_turn_person$title);// 标签1
        TextView label2 = (TextView) findViewById(R.id.bill_product_turn_procDesc$title);// 标签2

        label1.setText("审核人：");// 执行人

        label2.setText("审核意见：");// 处理意见

        Button define = (Button) findViewById(R.id.bill_product_turn_define);// 确定
        Button concel = (Button) findViewById(R.id.bill_product_turn_cancel);// 取消

        concel.setOnClickListener(this);
        define.setOnClickListener(this);
        button_Return.setOnClickListener(this);

        // 执行人点击
        personEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Contans contans = new Contans();
                HashMap<String, String> hashMap = contans.nativeMap;
                // nativeMap is looked up by the bill's getNativeNetId() for the root's first
                // argument; HashMap.get gives null when that id is not a key.
                root = new Node(hashMap.get(billVO.getNativeNetId()), billVO.getNativeNetId());
                root.setIcon(R.drawable.sys_tree_folder);
                root.setCheckBox(false);
                root.setGetchildren(false);
                root.setLeaf(false);
                root.setType("UNIT");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (root != null) {
                    orgList = new ArrayList<OrgVO>();
                    // All picker inputs go into one Bundle stored under the "bundle" extra,
                    // including the root node, bill type, organisation id and tree method name.
                    bundle.putSerializable("node", root);//父节点
                    bundle.putSerializable("businessCode", billVO.getBusinesscode());//工单类型
                    bundle.putSerializable("orgId", billVO.getNativeNetId());//组织标识
                    bundle.putSerializable("treeId", "IDT_COMMON_ORG_EOMS_TREE");//树方法名
                    bundle.putSerializable("rightTag", "IDR_IDA_SVR_ORG");//组织机构权限
                    bundle.putSerializable("orgList", (Serializable) orgList);
                    bundle.putSerializable("actionForward", "bur_submitAudit");
                    bundle.putSerializable("selectType", "post$user");//执行人类型
                    // Single selection is requested, yet onActivityResult also handles a result
                    // with several entries.
                    bundle.putSerializable("onlyOne", true);// 只能选中一项
                    intent.putExtra("bundle", bundle);
                    intent.setClass(SubmitAuditActivity.this,
                            TreeActivity.class);
                    // Request code 9 is the value onActivityResult checks before reading the
                    // selection.
                    startActivityForResult(intent, 9);
                }
            }
        });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_product_turn_define:
                // Only the shown name is checked; setting the name from a picker result also sets
                // personId and personType in the same step.
                if (TextUtils.isEmpty(personEditText.getText().toString())) {
                    DialogUtil.displayWarning(SubmitAuditActivity.this, "系统提示",
                            "审核人不能为空！", false, null);
                } else {
                    try {
                        TemplateData templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        templateData.putString("TaskId", billVO.getTaskId());
                        templateData.putString("MainSn", billVO.getMainSn());
                        templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);//用户移动电话
                        templateData.putString("Businesscode", billVO.getBusinesscode());// 工单类型
                        // Comma-joined when the picker returned several entries, for example
                        // "u1,u2".
                        templateData.putString("OperatId", personId);
                        templateData.putString("OperatType", personType);
                        templateData.putString("ProcDesc", advice.getText().toString());

                        // 启动线程去访问网络，并传值
                        BillAsyncTask summonBillAsyncTask = new BillAsyncTask(
                                templateData, this);
                        // A new task per press, so repeated presses send repeated requests.
                        summonBillAsyncTask.execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.bill_product_turn_cancel:
                // returnDetail may open the details screen; finish follows either way.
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

    /**
     * 返回单详情
     */
    private void returnDetail() {
        // A true flag, set after a successful submission, skips reopening details; cancelling
        // before any success reopens them with this bill under "billBundle".
        if (!Contans.returnOK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(SubmitAuditActivity.this,
                    OpeandProDetails.class);
            startActivity(intent);
            this.finish();
        }
    }


    /**
     * 获取执行人信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as a cancelled picker, leaves the auditor field,
        // personId and personType unchanged.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 9)) {
            Bundle bundle = data.getExtras(); // 获取Bundle对象
            String constructorListStr = bundle
                    .getString("orgName$Id$type");
            // The result is a ";"-separated list of name, id, type triples; for example
            // "A;u1;post" gives the field "A", personId "u1" and personType "post".
            String[] arrStrs = constructorListStr.split(";");
            int arrSize = arrStrs.length;
            StringBuffer nameStringBuffer = new StringBuffer();
            StringBuffer idStringBuffer = new StringBuffer();
            StringBuffer typeStringBuffer = new StringBuffer();
            // Exactly three parts is the single-selection case and is stored without commas.
            if (arrSize == 3) {
                personEditText.setText(arrStrs[0]);
                personId = arrStrs[1];
                personType = arrStrs[2];
            } else {
                // With several triples, each name, id and type is appended followed by a comma.
                // The trailing comma is then trimmed, so six parts give ids "i1,i2". Parts beyond a
                // multiple of three are ignored.
                for (int i = 0; i < arrSize / 3; i++) {
                    String name = String.valueOf(arrStrs[i * 3]);
                    nameStringBuffer.append(name + ",");
                    String id = String.valueOf(arrStrs[i * 3 + 1]);
                    idStringBuffer.append(id + ",");
                    String type = String.valueOf(arrStrs[i * 3 + 2]);
                    typeStringBuffer.append(type + ",");
                }
                personId = idStringBuffer.toString();
                personId = personId.substring(0, personId.lastIndexOf(","));
                personType = typeStringBuffer.toString();
                personType = personType.substring(0, personType.lastIndexOf(","));
                String baTeName = nameStringBuffer.toString();
                baTeName = baTeName.substring(0, baTeName.lastIndexOf(","));

                personEditText.setText(baTeName);
            }
        }
    }

    /**
     * 网络访问
     */

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        protected BaseWsResponse service(String... params) {
            // Only four business codes map to a method; any other code keeps the empty name, which
            // is still passed to invoke.
            String methodName = "";
            if ("IDB_EOMS_DIRECT_PRODUCE".equals(billVO.getBusinesscode())) {// 政企产品开通
                methodName = "productTask_submitAudit";
            } else if ("IDB_EOMS_DIRECT_BUREAUDATA".equals(billVO.getBusinesscode())) {// 政企直接局数据
                methodName = "bureaudata_submitAudit";
            } else if ("IDB_EOMS_DIRECT_NEWBUZ".equals(billVO.getBusinesscode())) {// 政企直接新业务
                methodName = "newbuz_submitAudit";
            } else if ("IDB_EOMS_SOFT_VERSION".equals(billVO.getBusinesscode())) {// 新版本升级
                methodName = "version_submitAudit";
            }

            // The caller gets the request data, login name and a CommonWsResponseParser; invoke
            // returns the response that service hands back.
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(
                    templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            BaseWsResponse baseWsResponse = wsCaller.invoke(methodName);
            return baseWsResponse;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            HashMap<String, Object> book = resultResponse.getHashMap();
            String status = (String) book.get("status");
            // A missing status fails the equals check and counts as failure.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(SubmitAuditActivity.this, "系统提示",
                        "提交审核成功！", false,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag is set inside the listener handed to the success
                                // dialog, just before the screen closes.
                                Contans.returnOK = true;
                                finish();
                            }
                        });
            } else {
                // Failure leaves Contans.returnOK as it was, unlike the revert screen, which sets
                // it to false.
                String msg = (String) book.get("message");
                // isEmpty covers null and "", so a missing message shows just "提交审核失败！".
                if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                DialogUtil.displayWarning(SubmitAuditActivity.this, "系统提示",
                        "提交审核失败！" + msg, false, null);
            }
        }
    }
}
