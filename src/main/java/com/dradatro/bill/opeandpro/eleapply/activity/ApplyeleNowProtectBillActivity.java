/*
 * Records the on-site maintenance check for a bill that arrives in the intent's "b" bundle, then
 * submits it to elecapply_nativeCheckBill. The opinion field can be typed or filled from a preset
 * spinner, and the define button refuses to submit while it is empty. The screen has no pass/fail
 * choice; the request carries the login, task id, MainSn, business code, opinion and phone.
 * BillAsyncTask performs the call through WsCaller, and its showView turns the response status
 * into a success or failure dialog. Cancel and return close the screen, reopening the bill details
 * first when isDetail is set and Contans.returnOK is not.
 */
package com.dradatro.bill.opeandpro.eleapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.treeview.Node;

import java.util.List;

/**
 * 现场维护核对
 *
 */
public class ApplyeleNowProtectBillActivity extends BaseActivity implements View.OnClickListener {

    private EditText advice;

    private Spinner spinner;

    private boolean isDetail;

    public List<OrgVO> orgList;

    private OpeandProVO billVO;

    public Node root = null;

    /**
     * Holds the opinion text read at the last define click; this is the value sent as ProcDesc.
     */
    private String advicesString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bill_opeandprobill_eleapply_nowprotect);
        // title
        this.setModuleTitle("现场维护核对", false);
        billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        // isDetail is unboxed from the Boolean stored under "isDetail" in the "b" bundle. Every
        // bill field in the request is later read from billVO.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");

        initViews();
    }

    private void initViews() {
        // title
        Button back = (Button) findViewById(R.id.sys$btn_return);
        // The title view is set directly here and also through setModuleTitle, both with the same
        // text.
        final TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("现场维护核对");
        advice = (EditText) findViewById(R.id.bill_ele_now_advice);
        Button define = (Button) findViewById(R.id.bill_ele_now_define);
        Button cancel = (Button) findViewById(R.id.bill_ele_now_cancel);
        // 下拉列表
        spinner = (Spinner) findViewById(R.id.ele_now_s1);
        // 将可选内容与ArrayAdapter连接起来
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.choses, android.R.layout.simple_spinner_item);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spinner.setAdapter(adapter);
        // 添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any entry other than the "请选择" prompt overwrites the opinion field. Choosing "X"
                // sets it to "X；", dropping any typed text.
                if (!"请选择".equals(spinner.getSelectedItem().toString())) {
                    advice.setText(spinner.getSelectedItem().toString() + "；");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_ele_now_define:
                advicesString = advice.getText().toString();
                // TextUtils.isEmpty treats both null and "" as empty. A field holding only spaces
                // still passes and is submitted.
                if (TextUtils.isEmpty(advicesString)) {
                    DialogUtil.displayWarning(this, "系统提示", "必须填入核对意见！", false, null);
                } else {
                    try {
                        // This request also carries the bill's MainSn, which the two confirmation
                        // screens do not send, and it has no ResultFlag.
                        TemplateData templateData = new TemplateData();
                        templateData.putString("LoginName", Session.currUserVO.loginName);
                        templateData.putString("TaskId", billVO.getTaskId());
                        templateData.putString("MainSn", billVO.getMainSn());
                        templateData.putString("Businesscode", billVO.getBusinesscode());
                        templateData.putString("ProcDesc", advicesString);
                        templateData.putString("MobilePhone",Session.currUserVO.mobilePhone);
                        // 调接口
                        new BillAsyncTask(templateData,this).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.bill_ele_now_cancel:
                // returnDetail may start the details screen. finish then closes this screen either
                // way.
                if (isDetail) {
                    this.returnDetail();
                }
                finish();
                break;

            case R.id.sys$btn_return:
                if (isDetail) {
                    this.returnDetail();
                }
                finish();
                break;

            default:
                break;
        }
    }

    private void returnDetail() {
        // The details screen is reopened with the same billVO only while Contans.returnOK is
        // false.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            super();
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only a "status" of "0" counts as success, and clicking the success dialog closes the
            // screen. Other values, including a missing status, keep the screen open so the user
            // can resubmit.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ApplyeleNowProtectBillActivity.this, "系统提示", "现场维护核对成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApplyeleNowProtectBillActivity.this.finish();
                    }
                });
            } else {
                DialogUtil.displayWarning(ApplyeleNowProtectBillActivity.this, "系统提示", "现场维护核对失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Each request is sent under the current login name, and the operation name picks the
            // on-site check endpoint.
            WsCaller<TemplateData> caller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("elecapply_nativeCheckBill");
            return response;
        }
    }
}
