/*
 * Submits a local-network countersign for a version-management bill. The quick-answer spinner
 * fills the advice box, and the define button sends the bill's task id, serial number, business
 * code, advice text and the user's login name and phone to the version_signBill web-service call
 * through BillAsyncTask. The result sets the static Contans.returnOK flag, which returnDetail
 * reads when back or cancel is pressed to decide whether to reopen the bill's detail screen.
 */
package com.dradatro.bill.opeandpro.version.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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

/**
 * @category 版本管理-区域本地网会签
 */
public class VersionLocalSignBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Quick-answer spinner whose chosen text overwrites the advice box.
     */
    private Spinner spinner;
    private EditText advice;
    private OpeandProVO billVO;
    /**
     * When true, back and cancel route through returnDetail before finishing.
     */
    private boolean isDetail;

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_version_copypersonyes);

        setModuleTitle("本地网会签", false);
        // The bill and the isDetail flag are both read from the bundle stored under "b"; the
        // Boolean cast is unboxed into the primitive field.
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (OpeandProVO) bundle.getSerializable("billVO");
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        advice = (EditText) this.findViewById(R.id.bill_version_advice_areasign);
        Button define = (Button) this.findViewById(R.id.bill_version_define_areasign);
        Button cancel = (Button) this.findViewById(R.id.bill_version_cancel_areasign);

        spinner = (Spinner) this.findViewById(R.id.version_quickanswer_areasign);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Skips the prompt item so that opening the screen, or choosing the prompt, does
                // not overwrite the advice.
                if ("请选择".equals(spinner.getSelectedItem().toString())) {
                    return;
                }
                // Replaces the whole advice text rather than appending to it.
                advice.setText(spinner.getSelectedItem().toString() + "；");
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };

        spinner.setOnItemSelectedListener(itemSelectedListener);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    @Override
    public void onClick(View arg0) {

        switch (arg0.getId()) {
            case R.id.sys$btn_return:
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.bill_version_define_areasign:
                // Unlike the leader screen, no person, result flag or check choice is sent; only
                // the bill keys, advice, login name and phone.
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ProcDesc", advice.getText().toString());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    BillAsyncTask task = new BillAsyncTask(templateData, this);
                    task.execute(new String[] {});

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case R.id.bill_version_cancel_areasign:
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
        }

    }

    /**
     * service sends the prepared template to version_signBill and returns the response; showView
     * reads its status.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" counts as success.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(VersionLocalSignBillActivity.this, "系统提示", "本地网会签成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        // The flag is set only when the user taps the success dialog, and the
                        // screen finishes there.
                        Contans.returnOK = true;
                        VersionLocalSignBillActivity.this.finish();
                    }
                });
            } else {
                // Setting false makes a later back or cancel reopen the detail screen through
                // returnDetail.
                Contans.returnOK = false;
                DialogUtil.displayWarning(VersionLocalSignBillActivity.this, "系统提示", "本地网会签失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());

            BaseWsResponse result = wsCaller.invoke("version_signBill");
            return result;
        }
    }

    /**
     * Reopens the detail screen with the same bill only if the last submit did not succeed; after
     * a success it does nothing, and the caller just finishes.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle b = new Bundle();
            b.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", b);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            this.finish();
        }
    }
}
