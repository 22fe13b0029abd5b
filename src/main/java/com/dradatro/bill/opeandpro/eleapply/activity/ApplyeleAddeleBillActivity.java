/*
 * Lets the user record an advice text and submit the power-on step of an operation bill through
 * the "elecapply_excuteAddBill" web service. onCreate reads the bill and the isDetail flag from
 * the launching intent. A spinner choice can fill the advice box. The confirm button packs session
 * and bill fields into a TemplateData for BillAsyncTask, whose service makes the call and whose
 * showView reports the returned status. Cancel and back can reopen the bill's detail screen before
 * this screen closes.
 */
package com.dradatro.bill.opeandpro.eleapply.activity;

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

/** 加电 */
public class ApplyeleAddeleBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the launching intent; when true, cancel and back go through returnDetail before
     * finishing.
     */
    private boolean isDetail;
    private EditText advice;
    private OpeandProVO billVO;
    private Spinner spinner;
    public List<OrgVO> orgList;
    public Node root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandprobill_eleapply_addele);
        this.setModuleTitle("执行加电", false);
        // Precondition: the intent must carry a bundle under "b" holding "billVO" and "isDetail";
        // a missing "isDetail" throws NullPointerException when unboxed to boolean.
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        initViews();
    }

    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        advice = (EditText) findViewById(R.id.bill_ele_add_advice);
        Button define = (Button) findViewById(R.id.bill_ele_add_define);
        Button cancel = (Button) findViewById(R.id.bill_ele_add_cancel);
        spinner = (Spinner) findViewById(R.id.ele_add_s1);
        // Entries come from the R.array.choses resource; the "请选择" entry is skipped by the
        // listener below.
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.choses, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (!"请选择".equals(spinner.getSelectedItem().toString())) {
                    // setText replaces the whole box, so picking another entry discards both
                    // earlier text and the earlier pick, e.g. choosing X leaves exactly "X；".
                    advice.setText(spinner.getSelectedItem().toString() + "；");
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        // The advice is sent as typed, including an empty string; this screen does not validate
        // it.
        case R.id.bill_ele_add_define: {
            try {
                TemplateData templateData = new TemplateData();
                // Session.currUserVO must already be set; login name and mobile phone come from
                // the current session user.
                templateData.putString("LoginName", Session.currUserVO.loginName);

                templateData.putString("TaskId", this.billVO.getTaskId());
                templateData.putString("MainSn", this.billVO.getMainSn());
                templateData.putString("Businesscode", this.billVO.getBusinesscode());
                templateData.putString("ProcDesc", advice.getText().toString());
                templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                // The screen stays open; it closes only when the success dialog from showView is
                // clicked.
                new BillAsyncTask(templateData, this).execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        case R.id.bill_ele_add_cancel: {
            // Cancel and back behave the same: optionally reopen details, then finish.
            if (isDetail == true) {
                returnDetail();
            }
            this.finish();
            break;
        }

        case R.id.sys$btn_return: {
            if (isDetail == true) {
                returnDetail();
            }
            this.finish();
            break;
        }
        }
    }

    /**
     * Acts only while Contans.returnOK is false; it starts OpeandProDetails with the bill under
     * "billBundle" and finishes, and the caller's own finish call follows.
     */
    private void returnDetail() {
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

    /**
     * service posts templateData to "elecapply_excuteAddBill" as the session user, parsed by
     * CommonWsResponseParser; showView reads "status" from the parsed map.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only "0" counts as success; any other or missing status shows the failure warning
            // and leaves the screen open so the user can submit again.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(ApplyeleAddeleBillActivity.this, "系统提示", "加电操作成功！", false, new View.OnClickListener() {
                    public void onClick(View v) {
                        ApplyeleAddeleBillActivity.this.finish();
                    }
                });
            } else {
                DialogUtil.displayWarning(ApplyeleAddeleBillActivity.this, "系统提示", "加电操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("elecapply_excuteAddBill");
            return response;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
    }

}
