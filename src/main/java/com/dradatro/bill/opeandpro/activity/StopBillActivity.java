/*
 * Screen for stopping (终止) a bill: the user enters a remark and confirms, which sends the login
 * name, task id, main ledger code, business code, remark and phone through a new BillAsyncTask to
 * one fixed method invoked through WsCaller, whatever the bill type. A "status" of "0" shows a
 * success dialog whose listener closes the screen; anything else shows the failure text with the
 * server message. Cancel and the title-bar return button close the screen and, when it came from
 * the details view, first reopen OpeandProDetails unless Contans.returnOK is true. Nothing in this
 * class writes returnOK, so that choice depends on whatever value the flag already holds.
 */
package com.dradatro.bill.opeandpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class StopBillActivity extends BaseActivity implements OnClickListener {

    /**
     * Remark box; its text is sent as ProcDesc.
     */
    private EditText remark;// 备注

    /**
     * Bill loaded in onCreate; it supplies the request's task id, ledger code and business code
     * and is passed back when the details view is reopened.
     */
    private OpeandProVO billVO;
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feedback layout is reused here, so the view ids below are the feedback ones.
        setContentView(R.layout.bill_open_feedback);
        setModuleTitle(R.string.eoms_stopBill, false);
        // The launching intent must carry bundle "b" with a serialized "billVO" and "isDetail".
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button button_Return = (Button) findViewById(R.id.sys$btn_return);
        button_Return.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("终止");

        remark = (EditText) findViewById(R.id.bill$feedback_et_controlInfo);
        Button define = (Button) findViewById(R.id.bill_open_feedback_define);
        Button concel = (Button) findViewById(R.id.bill_open_feedback_cancel);

        concel.setOnClickListener(this);

        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 确定
            case R.id.bill_open_feedback_define:
                // Read at confirm time with no emptiness check, so a blank remark is sent as an
                // empty string.
                String remarkStr = remark.getText().toString();
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());//工单跟踪记录标识(任务)
                    templateData.putString("MainSn", billVO.getMainSn());//主台账编码
                    //流程类型
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ProcDesc", remarkStr);//处理意见
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);//移动电话

                    // 启动线程去访问网络，并传值
                    BillAsyncTask summonBillAsyncTask = new BillAsyncTask(templateData, this);
                    // A new task per press, so repeated presses send repeated stop requests.
                    summonBillAsyncTask.execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 取消
            case R.id.bill_open_feedback_cancel:
                // returnDetail may open the details screen; finish follows in either case.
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
        // Only a false flag reopens the details screen with this bill, under the "billBundle" key.
        if (!Contans.returnOK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(StopBillActivity.this,
                    OpeandProDetails.class);
            startActivity(intent);
            StopBillActivity.this.finish();
        }
    }

    /**
     * 网络访问
     */

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        protected BaseWsResponse service(String... params) {
            // 所有工单类型都使用同一个终止接口
            String methodName = "bureaudata_stopBill";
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
            // A missing status fails the equals check and is shown as a failure.
            if ("0".equals(status)) {
                DialogUtil.displayWarning(StopBillActivity.this, "系统提示",
                        "终止成功！", false,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the revert and audit screens, success here closes without
                                // setting Contans.returnOK.
                                StopBillActivity.this.finish();
                            }
                        });
            } else {
                String msg = (String) book.get("message");
                // Only null is replaced; an empty message already appends nothing.
                if (msg == null) {
                    msg = "";
                }
                DialogUtil.displayWarning(StopBillActivity.this, "系统提示",
                        "终止失败！" + msg, false, null);
            }
        }
    }
}
