/*
 * Lets the user assign a big-fault bill to a handler. onCreate reads the bill, the candidate
 * handlers, the reason codes and the isDetail flag from the launching intent, and initViews turns
 * the handlers and reasons into two spinners. The confirm button reads both selections, checks the
 * reason and then the handler, and BillAsyncTask sends the assignment and reports the result. The
 * static Contans.returnOK flag, set after a successful assignment, decides whether back or cancel
 * reopens the bill detail screen before finishing.
 */
package com.dradatro.bill.bigfault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class BigFaultDispathActivity extends BaseActivity implements View.OnClickListener {
    private BigFaultBillVO billVO;
    private List<DispUserVO> dispUserList;
    private List<ItemInfoVO> procCodeList;
    private EditText remark;
    // 是否是详情页的指派按钮
    private boolean isDetail;
    private Spinner procCodeSpinner;
    private Spinner repairOperSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cusfault_dispatch);
        setModuleTitle(R.string.bill_dispatch, false);

        // All four extras come from the bundle named "b". isDetail is unboxed from a Boolean, so
        // the launcher must include it, and both lists must be present for initViews to iterate.
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (BigFaultBillVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        dispUserList = (List<DispUserVO>) this.getIntent().getBundleExtra("b").getSerializable("dispUserList");
        procCodeList = (List<ItemInfoVO>) this.getIntent().getBundleExtra("b").getSerializable("procCodeList");
        initViews();
    }

    private void initViews() {
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.sys$tv_title);
        tvTitle.setText("指派");

        remark = (EditText) findViewById(R.id.bill_cusfault_dispatch_remark);
        procCodeSpinner = (Spinner) findViewById(R.id.bill_cusfault_dispatch_procCode);
        repairOperSpinner = (Spinner) findViewById(R.id.bill_cusfault_dispatch_repairOper);

        List<KeyValue<String, String>> procCodeLists = new ArrayList<KeyValue<String, String>>();
        List<KeyValue<String, String>> repairOperList = new ArrayList<KeyValue<String, String>>();

        // Each spinner starts with an empty-key placeholder, so an untouched spinner fails the
        // checks on confirm. Handler entries use org id as key and org name as label, and reason
        // entries use item code and item value.
        repairOperList.add((KeyValue<String, String>) new KeyValue("", "请选择"));
        for (DispUserVO vo : dispUserList) {
            repairOperList.add((KeyValue<String, String>) new KeyValue(vo.getOrgId(), vo.getOrgName()));
        }

        procCodeLists.add((KeyValue<String, String>) new KeyValue("", "请选择"));
        for (ItemInfoVO vo : procCodeList) {
            procCodeLists.add((KeyValue<String, String>) new KeyValue(vo.getItemCode(), vo.getItemValue()));
        }

        new SpinnerCreater(this, procCodeSpinner, procCodeLists);
        new SpinnerCreater(this, repairOperSpinner, repairOperList);

        Button define = (Button) findViewById(R.id.bill_cusfault_dispatch_define);
        Button cancel = (Button) findViewById(R.id.bill_cusfault_dispatch_cancel);
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                // When the screen was opened from the detail screen, returnDetail may reopen it
                // first; finish runs either way.
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
            case R.id.bill_cusfault_dispatch_define:
                try {
                    // Key and label of the chosen handler are both sent, so a selection counts
                    // only when both are non-empty.
                    String repairOper = ((KeyValue<String, String>) repairOperSpinner.getSelectedItem()).getKey();
                    String repairOperName = ((KeyValue<String, String>) repairOperSpinner.getSelectedItem())
                                    .getValue();
                    String procCode = ((KeyValue<String, String>) procCodeSpinner.getSelectedItem()).getKey();

                    // The reason is checked before the handler; break exits the switch without
                    // sending a request.
                    if (TextUtils.isEmpty(procCode)) {
                        DialogUtil.displayWarning(BigFaultDispathActivity.this, "系统提示", "请选择指派原因！", false, null);
                        break;
                    }
                    if (TextUtils.isEmpty(repairOper) || TextUtils.isEmpty(repairOperName)) {
                        DialogUtil.displayWarning(BigFaultDispathActivity.this, "系统提示", "请选择处理人员！", false, null);
                        break;
                    }

                    // Request fields for the assignment; the handler is the org id taken from the
                    // spinner key, and the remark may be empty.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("Dispatchsn", billVO.getDispatchsn());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("ProcCode", procCode);
                    templateData.putString("RepairOper", repairOper);
                    templateData.putString("RepairOperName", repairOperName);
                    templateData.putString("ProcDesc", remark.getText().toString());

                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_cusfault_dispatch_cancel:
                if (isDetail) {
                    returnDetail();
                }
                finish();
                break;
        }
    }

    private void returnDetail() {
        // Reopens BigFaultBillDetail with the same bill unless a successful assignment has already
        // set Contans.returnOK to true.
        if (!Contans.returnOK) {
            Bundle billBundle = new Bundle();
            billBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", billBundle);
            intent.setClass(this, BigFaultBillDetail.class);
            startActivity(intent);
            finish();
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
            // On status "0" the flag is set and the screen is closed only after the user dismisses
            // the success dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BigFaultDispathActivity.this, "系统提示", "指派操作成功！", false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Contans.returnOK = true;
                                BigFaultDispathActivity.this.finish();
                            }
                        });
            } else {
                // Failure leaves Contans.returnOK unchanged; an absent message becomes an empty
                // string so the warning does not read null.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(BigFaultDispathActivity.this, "系统提示", "指派操作失败！" + message, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                            new CommonWsResponseParser());
            // Sends the prepared fields to the cusfault_dispatch operation under the current
            // user's login name.
            BaseWsResponse response = caller.invoke("cusfault_dispatch");
            return response;
        }

    }
}
