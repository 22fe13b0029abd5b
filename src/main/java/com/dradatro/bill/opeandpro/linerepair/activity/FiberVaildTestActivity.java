/*
 * Screen that records a fiber-validity test for one line-repair bill. It reads the bill from the
 * launching bundle and lets the user choose whether to save the test result (Y or N, N by
 * default). On confirm, BillAsyncTask sends the user, the bill number, the business code and that
 * flag to the "lineRepair_fiberVaildTest" service. A "0" status sets the shared Contans.returnOK
 * flag, shows the message and finishes once the dialog is dismissed; any other status shows the
 * message and keeps the screen open. Return and cancel go back to the bill detail screen only
 * while that flag is false.
 */
package com.dradatro.bill.opeandpro.linerepair.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class FiberVaildTestActivity extends BaseActivity implements View.OnClickListener {

    private OpeandProVO billVO;

    /**
     * Value sent as IsSaveTestResult; it starts at "N", so confirming without touching the radio
     * group sends "N".
     */
    private String isSaveTestResult = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_linerepair_fibervaild);
        this.setModuleTitle(R.string.linerepair_fiberVaildTest, false);

        // Requires the launching intent to carry a bundle under "b" holding a "billVO"; without
        // the bundle, the next line throws.
        Bundle billBundle = this.getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) billBundle.getSerializable("billVO");

        initViews();
    }

    private void initViews() {
        Button btnReturn = (Button) this.findViewById(R.id.sys$btn_return);
        btnReturn.setOnClickListener(this);

        TextView tvTitle = (TextView) this.findViewById(R.id.sys$tv_title);
        tvTitle.setText(R.string.linerepair_fiberVaildTest);

        RadioGroup resultGroup = (RadioGroup) this.findViewById(R.id.bill_linerepair_fibervaild_result);
        final RadioButton yesBtn = (RadioButton) this.findViewById(R.id.bill_linerepair_fibervaild_yes);
        final RadioButton noBtn = (RadioButton) this.findViewById(R.id.bill_linerepair_fibervaild_no);

        Button defineBtn = (Button) this.findViewById(R.id.bill_linerepair_fibervaild_define);
        Button cancelBtn = (Button) this.findViewById(R.id.bill_linerepair_fibervaild_cancel);
        cancelBtn.setOnClickListener(this);
        defineBtn.setOnClickListener(this);

        // Only the two buttons change the flag; any other checked id, such as -1 when the group is
        // cleared, keeps the last value.
        resultGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == yesBtn.getId()) {
                    isSaveTestResult = "Y";
                } else if (checkedId == noBtn.getId()) {
                    isSaveTestResult = "N";
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                returnDetail();
                break;

            case R.id.bill_linerepair_fibervaild_define: {
                try {
                    if (TextUtils.isEmpty(isSaveTestResult)) {
                        DialogUtil.displayWarning(this, "系统提示", "请选择是否记录测试结果！", false, null);
                    } else {
                        // Keys here are the field names sent with the service call; the user
                        // fields come from the logged-in session.
                        TemplateData outDatas = new TemplateData(); // 当前提交帧数据区的数据
                        outDatas.putString("LoginName", Session.currUserVO.loginName);
                        outDatas.putString("MobilePhone", Session.currUserVO.mobilePhone);
                        outDatas.putString("MainSn", billVO.getMainSn());
                        outDatas.putString("Businesscode", billVO.getBusinesscode());
                        outDatas.putString("IsSaveTestResult", isSaveTestResult);
                        BillAsyncTask billTask = new BillAsyncTask(outDatas, this);
                        billTask.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.displayWarning(this, "系统提示", "提交失败，请稍后重试！", false, null);
                }
            }
                break;

            case R.id.bill_linerepair_fibervaild_cancel: {
                returnDetail();
            }
                break;

            default:
                break;
        }
    }

    /**
     * service performs the web-service call with the given template data, and showView presents
     * the reply on this activity.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... arg0) {
            BaseWsResponse resultResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("lineRepair_fiberVaildTest");
            return resultResponse;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            String message = "" + resultResponse.getHashMap().get("message");

            // Status is compared as the string "0"; a missing or different value takes the failure
            // branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) { // 提交成功

                DialogUtil.displayWarning(FiberVaildTestActivity.this, "系统提示", "测试结果：" + message, false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set before finishing; while it stays true, returnDetail does
                                // nothing.
                                Contans.returnOK = true;
                                FiberVaildTestActivity.this.finish();
                            }
                        });
            } else {
                // Clearing the flag lets return and cancel reopen the detail screen after a failed
                // submit.
                Contans.returnOK = false;
                DialogUtil.displayWarning(FiberVaildTestActivity.this, "系统提示", "测试结果：" + message, false, null);
            }
        }

    }

    /**
     * Opens OpeandProDetails with the bill under "billVO" in a bundle keyed "billBundle", then
     * finishes this screen; when returnOK is true it does nothing and the screen stays open.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(FiberVaildTestActivity.this, OpeandProDetails.class);
            startActivity(intent);
            this.finish();
        }
    }
}
