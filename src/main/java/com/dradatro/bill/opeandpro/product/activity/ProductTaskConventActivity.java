/*
 * Lets the user countersign a product task by entering a remark and submitting it to
 * "productTask_conventBill". The intent's bundle "b" supplies the bill and an isDetail flag. Back
 * and cancel always close this page, and when isDetail is true they may first reopen the detail
 * screen through returnDetail. BillAsyncTask sends the request and, on a "status" of "0", sets the
 * shared Contans.returnOK flag before closing.
 */
package com.dradatro.bill.opeandpro.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class ProductTaskConventActivity extends BaseActivity implements View.OnClickListener {

    private OpeandProVO billVO;
    private EditText remark;

    /**
     * Decides whether back and cancel try to reopen the detail screen before closing.
     */
    private boolean isDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_opeandprobill_producttask_conventadvice);

        // The value is unboxed from a Serializable, so a missing "isDetail" extra makes this line
        // throw.
        isDetail = (Boolean) this.getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("b").getSerializable("billVO");

        initViews();
    }

    private void initViews() {
        Button back = (Button) this.findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("会签");

        remark = (EditText) findViewById(R.id.bill_convent_value);

        Button define = (Button) findViewById(R.id.bill_define);
        Button cancel = (Button) findViewById(R.id.bill_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sys$btn_return:
                // returnDetail may already have called finish, and the second finish call that
                // follows is harmless. If Contans.returnOK is true, no detail screen opens and the
                // page just closes.
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.bill_cancel:
                if (isDetail) {
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.bill_define:
                // The remark is sent as ProcDesc without any check, so an empty remark is
                // submitted as "".
                String remarkStr = remark.getText().toString();
                try {

                    TemplateData templateData = new TemplateData();
                    templateData.putString("LoginName", Session.currUserVO.loginName);
                    templateData.putString("TaskId", billVO.getTaskId());
                    templateData.putString("MainSn", billVO.getMainSn());
                    templateData.putString("Businesscode", billVO.getBusinesscode());
                    templateData.putString("ProcDesc", remarkStr);
                    templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

                    BillAsyncTask snAsynTask = new BillAsyncTask(templateData, this);
                    snAsynTask.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only while Contans.returnOK is false, passing billVO under "billBundle" just as the
     * audit screen does.
     */
    private void returnDetail() {
        if (!Contans.returnOK) {
            Bundle instanceByBundle = new Bundle();
            instanceByBundle.putSerializable("billVO", billVO);

            Intent intent = new Intent();
            intent.putExtra("billBundle", instanceByBundle);

            intent.setClass(ProductTaskConventActivity.this, OpeandProDetails.class);
            ProductTaskConventActivity.this.startActivity(intent);
            this.finish();
        }
    }

    /**
     * service() builds the request from the TemplateData it was given, and showView() reads
     * "status" from the parsed map, where "0" means success.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {

            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                DialogUtil.displayWarning(ProductTaskConventActivity.this, "系统提示", "会签成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success the flag is set and the page closes when the dialog is
                        // dismissed; on failure the flag is cleared and the page stays open.
                        Contans.returnOK = true;
                        finish();
                    }
                });
            } else {
                Contans.returnOK = false;
                DialogUtil.displayWarning(ProductTaskConventActivity.this, "系统提示", "会签失败！", false, null);

            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller<CommonWsResponseParser> caller = new WsCaller<CommonWsResponseParser>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser());

            BaseWsResponse response = caller.invoke("productTask_conventBill");

            return response;
        }
    }

}
