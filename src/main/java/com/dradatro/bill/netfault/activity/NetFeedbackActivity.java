/*
 * Sends a written feedback note for a network fault work order. The bill comes from intent bundle
 * b, and confirm requires a non-empty note before BillAsyncTask calls the netfault_feedback
 * service with the login name, dispatch serial, phone and note. On success a dialog closes the
 * screen when tapped, and on failure the server's message is appended to the warning. Cancel and
 * back both close the screen without sending anything.
 */
package com.dradatro.bill.netfault.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;

/** 
 * 网络工单，反馈活动 
 *
 */
public class NetFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText remark;
    private NetFaultBillVO billVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_feedback);
        setModuleTitle(R.string.bill_feedback, false);

        // Only the dispatch serial of this bill is used, when the feedback is built.
        billVO = (NetFaultBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");

        initViews();
    }

    /** 初始化界面 */
    private void initViews() {

        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("反馈");

        remark = (EditText) this.findViewById(R.id.bill$feedback_et_controlInfo);

        Button define = (Button) this.findViewById(R.id.bill_open_feedback_define);
        Button cancel = (Button) this.findViewById(R.id.bill_open_feedback_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_open_feedback_define:
                String remarkStr = remark.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so a note of spaces
                // alone passes.
                if (TextUtils.isEmpty(remarkStr)) {
                    DialogUtil.displayWarning(NetFeedbackActivity.this, "系统提示", "反馈描述不能为空！", false, null);
                    break;
                }

                TemplateData templateData = new TemplateData();
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("Dispatchsn", billVO.getDispatchsn());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                templateData.putString("Remark", remarkStr);

                // A new task is created on each tap, so tapping confirm twice sends two requests.
                new BillAsyncTask(templateData, this).execute();
                break;

            case R.id.bill_open_feedback_cancel:
                finish();
                break;

            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    /** 网络故障，反馈异步线程 */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            HashMap<String, Object> hashMap = resultResponse.getHashMap();
            // The status is compared as the string 0, so a missing status counts as failure.
            if ("0".equals(hashMap.get("status"))) {
                DialogUtil.displayWarning(NetFeedbackActivity.this, "系统提示", "反馈成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The screen closes only when the success dialog is tapped.
                        NetFeedbackActivity.this.finish();
                    }
                });
            } else {
                // A missing or empty message leaves just the failure text.
                String message = (String) hashMap.get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(NetFeedbackActivity.this, "系统提示", "反馈失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            return new WsCaller<CommonWsResponseParser>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("netfault_feedback");
        }

    }
}
