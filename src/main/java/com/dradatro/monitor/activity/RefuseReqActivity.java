/*
 * Screen for refusing a monitored work order's request: the user enters a required description,
 * which is sent with the login name, dispatch number and business code to the monitor_refuseReq
 * service on a background task. The static Contans.returnOK flag records whether the last refusal
 * succeeded; leaving via cancel or back from a detail screen reopens MonitorDetailsActivity only
 * when that flag is false.
 */
package com.dradatro.monitor.activity;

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
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.monitor.vo.MonitorVO;

public class RefuseReqActivity extends BaseActivity implements View.OnClickListener {

    private EditText remark; // 描述
    private MonitorVO billVO;
    /**
     * True when opened from the detail screen, so leaving without success should return there.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor_refusereq);
        setModuleTitle(R.string.monitor_refuseReq, false);
        // The starting intent must carry a bundle under "b" holding both "billVO" and a Boolean
        // "isDetail"; the unboxing cast needs "isDetail" present.
        billVO = (MonitorVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");

        initViews();
    }

    private void initViews() {

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText(getResources().getString(R.string.monitor_refuseReq));

        remark = (EditText) findViewById(R.id.monitor_refusereq_remark);

        Button define = (Button) findViewById(R.id.monitor_refusereq_define);
        Button cancel = (Button) findViewById(R.id.monitor_refusereq_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.monitor_refusereq_define:// 确认

            String remarkStr = remark.getText().toString();

            // An empty description stops here with a warning and nothing is sent.
            if (TextUtils.isEmpty(remarkStr)) {
                DialogUtil.displayWarning(this, "系统提示", "拒绝请求描述不能为空！", false, null);
                return;
            }
            try {
                // Field names are the keys the monitor_refuseReq call expects; the dispatch number
                // and business code come from the bill passed in.
                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("Dispatchsn", billVO.getDispatchsn());
                templateData.putString("Businesscode", billVO.getBusiness());
                templateData.putString("ProcDesc", remarkStr);

                new BillAsyncTask(templateData, this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.monitor_refusereq_cancel:// 取消
            // Cancel and back behave the same: optionally reopen details, then close this screen.
            if (isDetail) {
                returnDetail();// 判断详情返回
            }
            finish();
            break;
        case R.id.sys$btn_return:// 返回
            if (isDetail) {
                returnDetail();// 判断详情返回
            }
            finish();
            break;
        }
    }

    // 判断详情返回
    private void returnDetail() {
        // Skipped after a successful refusal so the user is not sent back to details of an order
        // just refused.
        if (!Contans.returnOK) {

            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, MonitorDetailsActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 监控单请求
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" is success; any other value is treated as failure and the server's
            // message, or an empty string when absent, is appended to the warning.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(RefuseReqActivity.this, "系统提示", "拒绝请求成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set only when the success dialog is dismissed, so returnDetail sees it
                        // as true from then on.
                        Contans.returnOK = true;
                        RefuseReqActivity.this.finish();
                    }
                });
            } else {
                // Cleared on failure so a later cancel or back from details returns to the detail
                // screen.
                Contans.returnOK = false;
                String msg = (String) resultResponse.getHashMap().get("message");
                if (msg == null) {
                    msg = "";
                }
                DialogUtil.displayWarning(RefuseReqActivity.this, "系统提示", "拒绝请求失败！" + msg, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Sends the collected fields under the current login name and parses the reply with
            // the common parser; the response is what showView then reads.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("monitor_refuseReq");

            return response;
        }
    }
}
