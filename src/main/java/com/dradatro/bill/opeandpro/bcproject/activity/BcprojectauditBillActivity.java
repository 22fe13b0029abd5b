/*
 * Submits an approval for a bill, and the user must enter an opinion first. The confirm button
 * sends the opinion to the bcproject_auditBill service through BillAsyncTask, together with the
 * bill's task id, main serial number and business code, a result flag and the user's phone. Back
 * and cancel just close the screen. A status of "0" shows a success dialog whose button closes the
 * activity. Any other status shows a failure dialog and leaves the screen open for another try.
 */
package com.dradatro.bill.opeandpro.bcproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.List;
import java.util.Map;

// 政企审批
public class BcprojectauditBillActivity extends BaseActivity implements View.OnClickListener {
    private Node root = null;
    /**
     * Sent as ResultFlag; nothing in this class changes it from "1".
     */
    private String auditResult = "1";

    private EditText advice; // 审批意见
    /**
     * Text of the advice field, captured again on each confirm click.
     */
    private String advicesString;

    private OpeandProVO billVO;
    private List<OrgVO> orgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_bcproject_auditbill);
        setModuleTitle("政企支撑中心审批", false);
        // The launching intent must carry a bundle "b" with the OpeandProVO under billVO.
        Bundle b = getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) b.getSerializable("billVO");
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);

        advice = (EditText) findViewById(R.id.bill_bcproject_advice);

        Button define = (Button) findViewById(R.id.bill_bcproject_define);
        Button cancel = (Button) findViewById(R.id.bill_bcproject_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No child result is handled here; the call only passes through to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;
            case R.id.bill_bcproject_cancel:
                this.finish();
                break;
            case R.id.bill_bcproject_define:
                advicesString = advice.getText().toString();
                Log.i("advice", advicesString);
                // An empty opinion stops the submit with a warning; TextUtils.isEmpty only checks
                // for null or zero length, so text made only of spaces still passes.
                if (TextUtils.isEmpty(advicesString)) {
                    DialogUtil.displayWarning(BcprojectauditBillActivity.this, "系统提示", "必须填入审批意见！", false, null);
                } else {
                    try {
                        TemplateData templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        templateData.putString("TaskId", billVO.getTaskId());
                        templateData.putString("MainSn", billVO.getMainSn());
                        templateData.putString("Businesscode", billVO.getBusinesscode());
                        templateData.putString("ResultFlag", auditResult);
                        templateData.putString("ProcDesc", advicesString);
                        templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                        // The task keeps the filled TemplateData and uses it as the request body
                        // in service.
                        new BillAsyncTask(templateData, this).execute();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
    }

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            Map<String, Object> results = resultResponse.getHashMap();
            String status = (String) results.get("status");
            // Only the exact string "0" counts as success; a missing status goes to the failure
            // branch.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(BcprojectauditBillActivity.this, "系统提示", "提交成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BcprojectauditBillActivity.this.finish();
                            }
                        });
            } else {
                // No finish is called on failure, so the entered opinion stays and can be
                // resubmitted.
                DialogUtil.displayWarning(BcprojectauditBillActivity.this, "系统提示", "提交失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser());
            // The reply is parsed by CommonWsResponseParser into the map that showView reads for
            // status.
            return wsCaller.invoke("bcproject_auditBill");
        }
    }

}
