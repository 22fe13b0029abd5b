/*
 * Returns (closes) a bill: the text the user enters is submitted to the "number_revertBill"
 * service. It is sent together with the login name, mobile phone and the bill's task id, main
 * serial number and business code. The caller must put billVO and isDetail in a "b" bundle extra.
 * BillAsyncTask sends the request, reports the result and sets the static Contans.returnOK flag.
 * returnDetail checks that flag when the user leaves through return or cancel, and reopens
 * OpeandProDetails only while it is false.
 */
package com.dradatro.bill.opeandpro.number.activity;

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
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 回单
 */
public class NumberRevertActivity extends BaseActivity implements OnClickListener {

    /**
     * Taken from the intent in onCreate; its task id, main serial number and business code go into
     * every request.
     */
    private OpeandProVO billVO;

    /**
     * Unlike the other bill screens, this text is not checked before submitting, so an empty
     * explanation is sent as an empty string.
     */
    private EditText procDesc;  //回单说明

    /**
     * When true, return and cancel call returnDetail before finishing.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_opeandpro_number_revert);
        setModuleTitle("回单", false);

        // 得到传过来的信息
        this.billVO = (OpeandProVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        // The Boolean is unboxed, so a missing "b" bundle or "isDetail" entry throws in onCreate.
        this.isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");

        this.initViews();
    }

    private void initViews() {
        Button btnReturn = (Button) this.findViewById(R.id.sys$btn_return);
        btnReturn.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("回单");

        procDesc = (EditText) this.findViewById(R.id.bill_number_revert_procDesc);
        Button butDefine = (Button) this.findViewById(R.id.bill_number_revert_define);
        Button butCancel = (Button) this.findViewById(R.id.bill_number_revert_cancel);

        butCancel.setOnClickListener(this);
        butDefine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                if(isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.bill_number_revert_define:
                // Any exception while building the request, for example a missing billVO, is
                // printed and reported to the user, and no request is sent.
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ProcDesc", procDesc.getText().toString());
                    BillAsyncTask billAsyncTask = new BillAsyncTask(templateData, this);
                    // Runs through CommonBaseAsyTask; showView handles the reply while this screen
                    // stays open.
                    billAsyncTask.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.displayWarning(NumberRevertActivity.this, "系统提示", "回单操作失败！", false, null);
                }
                break;
            case R.id.bill_number_revert_cancel:
                if(isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens OpeandProDetails with billVO under "billBundle" unless Contans.returnOK is true.
     * Because the flag is static, a value left by another screen also decides this.
     */
    private void returnDetail(){
        if(!Contans.returnOK){
            Bundle detailActBundle = new Bundle();
            detailActBundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", detailActBundle );
            intent.setClass(NumberRevertActivity.this, OpeandProDetails.class);
            startActivity(intent);
            finish();
        }
    }

    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" is success; anything else, including no status, takes the failure
            // branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(NumberRevertActivity.this, "系统提示", "回单操作成功！", false, new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The flag is set only when the success dialog is dismissed. The screen
                        // then finishes directly, so returnDetail does not run and the detail
                        // screen is not reopened.
                        Contans.returnOK = true;
                        NumberRevertActivity.this.finish();
                    }
                });
            } else {
                // With the flag false, a later return or cancel reopens OpeandProDetails.
                Contans.returnOK = false;
                DialogUtil.displayWarning(NumberRevertActivity.this, "系统提示", "回单操作失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... args) {
            // CommonWsResponseParser produces the map whose "status" entry showView tests.
            WsCaller<String> backSubmitCaller = new WsCaller<String>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse resultResponse = backSubmitCaller.invoke("number_revertBill");
            return resultResponse;
        }
    }
}
