/*
 * Lets the user submit a back-bill request for a bill, after confirming, by sending the remark and
 * the dispatch number to the smmsbill_backbill web service. onCreate reads the bill passed in by
 * the caller and wires three buttons. The confirm button only opens a warning dialog, and the
 * async task is started from that dialog's listener. The task's service builds the request from
 * the remark field and billVO. showView reacts to the status in the response: on "0" it starts an
 * action-register task and shows a success dialog that closes the screen, otherwise it shows a
 * failure dialog.
 */
package com.dradatro.bill.smms.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.smms.service.SmmsBillCommonParser;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class SmmsBillBackBillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Free-text remark, read when the request is built rather than when the button is pressed.
     */
    private EditText remarkET;

    /**
     * Bill handed over by the launching screen; supplies the dispatch number for the request and
     * the main serial and region for the action register.
     */
    private SmmsBillInfoVO billVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_smms_backbill);
        setModuleTitle(R.string.bill_backBill, false);

        // The launching intent must carry a Bundle extra named bundle that holds a serializable
        // billVO; without that Bundle, getBundleExtra yields null and this line throws.
        billVO = (SmmsBillInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");

        remarkET = (EditText) findViewById(R.id.bill_smms_backBillRemark);

        Button defineBtn = (Button) findViewById(R.id.bill_smms_backBill_define);
        defineBtn.setOnClickListener(this);
        Button cancelBtn = (Button) findViewById(R.id.bill_smms_backBill_cancel);
        cancelBtn.setOnClickListener(this);
        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        returnBtn.setOnClickListener(this);
        
		
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Return and cancel both just close the screen without sending anything.
            case R.id.sys$btn_return:
                finish();
                break;

            case R.id.bill_smms_backBill_define:
                DialogUtil.displayWarning(SmmsBillBackBillActivity.this, "系统提示", "您正在做退单操作，是否确定？", true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is sent only from the dialog's confirm listener, so
                                // dismissing the dialog sends nothing.
                                new SmmsBillBackBillAsyncTask(SmmsBillBackBillActivity.this).execute();
                            }
                        });
                break;

            case R.id.bill_smms_backBill_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    private class SmmsBillBackBillAsyncTask extends CommonBaseAsyTask {

        public SmmsBillBackBillAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Success is decided solely by the status entry equalling the string "0"; a missing
            // status or any other value takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
            	// Started and not awaited: the success dialog below is shown at once, whatever
            	// this task does.
            	new CommonActionRegisterAsyTask().execute(new String[] { billVO.getMainSn(), "BACKNOBUILDBILL",
                "IDM_PDA_ANDROID_MYBILL_SMMS", billVO.getRegionId() });
                
                // The screen closes only when the user acknowledges this success dialog.
                DialogUtil.displayWarning(SmmsBillBackBillActivity.this, "系统提示", "退单成功！", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmmsBillBackBillActivity.this.finish();
                    }
                });
               
            } else {
                // No finish here, so the user stays on the screen with the remark kept and can try
                // again.
                DialogUtil.displayWarning(SmmsBillBackBillActivity.this, "系统提示", "退单失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            String remarkStr = remarkET.getText().toString();
            TemplateData templateData = new TemplateData();

            // Session.currUserVO must already be populated; its userId is sent in the payload and
            // also given to WsCaller.
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("REMARK", remarkStr);

            if (billVO != null) {
                templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            } else {
                // A null bill still sends the request, with an empty dispatch number.
                templateData.putString("DISPATCHSN", "");
            }

            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new SmmsBillCommonParser());
            // The operation name is passed verbatim to WsCaller, and the reply is parsed with
            // SmmsBillCommonParser.
            return caller.invoke("smmsbill_backbill");
        }

    }
}
