/*
 * Shows a form for raising a request against one dispatched bill: the user picks a request type
 * and may add a remark, and the form is sent to the "request_request" web service. onCreate reads
 * the bill from the intent, and initViews builds the type spinner and wires the buttons. onClick
 * checks that a type was chosen and packs the fields into a TemplateData. The inner task sends
 * that data and reports the server status in a dialog, closing the screen only after a success is
 * acknowledged.
 */
package com.dradatro.bill.request.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class ReqRequestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bill being acted on; only its dispatch number is sent to the server.
     */
    private RequestBillVO billVO;
    /**
     * Key of the chosen request type, read again from the spinner on every confirm click.
     */
    private String requestType = "";
    private Spinner typeSpinner;
    private EditText remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_request);
        this.setModuleTitle(R.string.bill_request, false);
        // The caller must pass a bundle extra "b" holding the bill under "billVO"; without it
        // getBundleExtra yields null and onCreate throws.
        billVO = (RequestBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("请求");

        remark = (EditText) findViewById(R.id.bill_open_request_remark);
        typeSpinner = (Spinner) findViewById(R.id.bill_open_request_style);
        List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
        // The placeholder entry has an empty key, which onClick treats as nothing chosen;
        // REQCHGDISP is the only type that can actually be sent.
        typeList.add(new KeyValue<String, String>("", "请选择"));
        typeList.add(new KeyValue<String, String>("REQCHGDISP", "请求转派"));
        new SpinnerCreater<>(this, typeSpinner, typeList);
        Button define_btn = (Button) findViewById(R.id.bill_open_request_define);
        Button cancel_btn = (Button) findViewById(R.id.bill_open_request_cancel);
        cancel_btn.setOnClickListener(this);
        define_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_open_request_define:
                try {
                    // Key of the selected spinner entry; for example the placeholder gives "",
                    // which shows the warning below instead of making a call.
                    requestType = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(requestType)) {
                        DialogUtil.displayWarning(this, "系统提示", "请选择请求类型！", false, null);
                    }
                    else {
                        // Values come from the logged-in user in Session, the bill and the form;
                        // ProcDesc may be empty because the remark is not checked.
                        TemplateData templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        templateData.putString("Dispatchsn", billVO.getDispatchsn());
                        templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                        templateData.putString("RequestType", requestType);
                        templateData.putString("ProcDesc", remark.getText().toString());
                        new BillAsyncTask(templateData, this).execute();
                    }
                }
                catch (Exception e) {
                    // Any failure while reading the form or starting the task is only printed, and
                    // the screen stays open.
                    e.printStackTrace();
                }
                break;
            case R.id.sys$btn_return:
                this.finish();
                break;
            case R.id.bill_open_request_cancel:
                this.finish();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the request fields under the request_request operation; activity is a field of the
     * base task and is set here so the task can reach this screen.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" marks success and closes the screen once the dialog button is pressed;
            // any other value, including a missing one, shows the failure dialog and keeps the
            // form open.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ReqRequestActivity.this, "系统提示", "请求操作成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReqRequestActivity.this.finish();
                    }
                });
            }
            else {
                DialogUtil.displayWarning(ReqRequestActivity.this, "系统提示", "请求操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = ws.invoke("request_request");
            return response;
        }
    }

}
