/*
 * Screen for returning (回单) a bill: the user types an opinion and confirms, which packs the login
 * name, phone, business code, opinion and task id into a TemplateData and sends it through a new
 * BillAsyncTask to a method, picked from the bill's business code and invoked through WsCaller.
 * The reply's "status" decides the outcome: "0" shows a success dialog whose listener sets the
 * shared static Contans.returnOK to true and closes the screen, while any other value sets it to
 * false and shows the server message. Cancel and the title-bar return button close the screen,
 * first reopening OpeandProDetails with the same bill when the screen came from the details view
 * and returnOK is false.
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
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;

public class RevertBillActivity extends BaseActivity implements
        OnClickListener {

    /**
     * 回单
     */
    private EditText advice;// 回单意见
    /**
     * Captured from the opinion box at confirm time and sent as ProcDesc; there is no check, so an
     * empty box sends an empty string.
     */
    private String advicesString;// 回单意见string
    /**
     * The bill being returned; it supplies the business code and task id to the request, drives
     * the method choice in BillAsyncTask, and is handed back when the details view is reopened.
     */
    private OpeandProVO billVO;
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_revert_describe);
        setModuleTitle(R.string.bill_revertBill, false);

        // The launching intent must carry bundle "b" holding a serialized "billVO" and "isDetail",
        // which decides whether cancel and return reopen the details view.
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");

        initViews();
    }

    private void initViews() {
        Button button_Return = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("回单");
        advice = (EditText) findViewById(R.id.bill_eoms_version_revert_advice);
        Button define = (Button) findViewById(R.id.bill_eoms_version_revert_define);
        Button concel = (Button) findViewById(R.id.bill_eoms_version_revert_cancel);

        // All three buttons share this activity's onClick, which tells them apart by view id.
        concel.setOnClickListener(this);
        define.setOnClickListener(this);
        button_Return.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_eoms_version_revert_define:// 确定
                advicesString = advice.getText().toString();
                try {
                    TemplateData templateData = new TemplateData();
                    // Session.currUserVO must already be set, since its fields are read here and
                    // again by the task.
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);//用户移动电话
                    templateData.putString("Businesscode", billVO.getBusinesscode());// 工单类型
                    templateData.putString("ProcDesc", advicesString);
                    templateData.putString("TaskId", billVO.getTaskId());

                    // 启动线程去访问网络，并传值
                    BillAsyncTask summonBillAsyncTask = new BillAsyncTask(
                            templateData, this);
                    // A new task is built on every press, so pressing confirm twice sends two
                    // requests.
                    summonBillAsyncTask.execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_eoms_version_revert_cancel:// 取消
                // returnDetail may start the details screen; finish runs either way, so this
                // screen always closes.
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
        // A true flag, set after a successful operation, skips reopening the details screen; after
        // a failed revert here the flag is false, so cancel reopens details with this bill.
        if (!Contans.returnOK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            // The details screen receives the bill under "billBundle", not the "b" key this screen
            // reads.
            intent.putExtra("billBundle", bundle);
            intent.setClass(RevertBillActivity.this,
                    OpeandProDetails.class);
            startActivity(intent);
            this.finish();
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

        /**
         * Maps the business code to the service method name. Any code not listed leaves the name
         * as "" and invoke is still called with it, so only these six bill types can revert here.
         */
        protected BaseWsResponse service(String... params) {
            String methodName = "";
            if ("IDB_EOMS_DIRECT_BUREAUDATA".equals(billVO.getBusinesscode())) {// 政企直接局数据
                methodName = "bureaudata_revertBill";
            } else if ("IDB_EOMS_DIRECT_PRODUCE".equals(billVO.getBusinesscode())) {// 政企直接产品开通
                methodName = "productTask_revertBill";
            } else if ("IDB_EOMS_DIRECT_NEWBUZ".equals(billVO.getBusinesscode())) {// 政企直接新业务
                methodName = "newbuz_revertBill";
            } else if ("IDB_EOMS_LINEREPAIR".equals(billVO.getBusinesscode())) {// 线务系统
                methodName = "lineRepair_revertBill";
            } else if ("IDB_EOMS_DIRECT_DEMAND".equals(billVO.getBusinesscode())) {// 政企需求
                methodName = "demand_revertBill";
            } else if ("IDB_EOMS_BCPROJECT".equals(billVO.getBusinesscode())) {// 政企项目
                methodName = "bcproject_revertBill";
            }

            // The caller is given the request data, the user's login name and a
            // CommonWsResponseParser; invoke with the chosen method name returns the response that
            // service hands back.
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
            // Comparing against the literal keeps a missing status from throwing; null or any code
            // other than "0" counts as failure.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(RevertBillActivity.this, "系统提示",
                        "回单操作成功！", false,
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
                // Set at once on failure, so a later cancel with isDetail true reopens the details
                // view.
                Contans.returnOK = false;
                String msg = (String) book.get("message");
                // isEmpty covers both null and "", so a missing message leaves just "回单操作失败！".
                if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                DialogUtil.displayWarning(RevertBillActivity.this, "系统提示",
                        "回单操作失败！" + msg, false, null);
            }
        }
    }
}
