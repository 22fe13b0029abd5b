/*
 * Lets the user send a free-text feedback remark on a bill, and closes the screen once the service
 * accepts it. onCreate reads the bill summary from the "billBundle" extra, sets the layout and
 * binds one click handler to the confirm, cancel and return buttons. Confirm packs the user's
 * login name, the bill keys and the remark into a request and hands it to
 * BillBnetFeedBackAsyncTask. That task calls "bnetBill_feedBack" and reports the outcome in
 * showView.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class BnetBillFeedBackActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Remark field, bound in initFeedBackView.
     */
    private EditText editText;
    private BnetBillVO bnetBillVO;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        // The layout has to be set before initFeedBackView looks up its views.
        setContentView(R.layout.bill_bnet_billfeedback);
        setModuleTitle(R.string.bill_feedback, false);
        Bundle bundle  = getIntent().getBundleExtra("billBundle");
        bnetBillVO = (BnetBillVO) bundle.getSerializable("bnetBillVO");
        initFeedBackView();
    }

    private void initFeedBackView() {
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.bill$bnetBill_feedBack_et_controlInfo);
        Button confirm = (Button) findViewById(R.id.bill_bnetBill_feedback_define);
        Button cancel = (Button) findViewById(R.id.bill_bnetBill_feedback_cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The remark is sent as typed, even when empty; this path does no input check.
            case R.id.bill_bnetBill_feedback_define:
                try {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("LOGINNAME", Session.currUserVO.loginName);
                    // A missing summary still sends the request, with empty MAINSN and DISPSN.
                    if (bnetBillVO != null) {
                        templateData.putString("MAINSN", bnetBillVO.getMainSn());
                        templateData.putString("DISPSN", bnetBillVO.getDispSn());
                    } else {
                        templateData.putString("MAINSN", "");
                        templateData.putString("DISPSN", "");
                    }
                    String feedBackRemark = editText.getText().toString();
                    templateData.putString("REMARK", feedBackRemark);
                    // The request is fully built here, so the task only carries it and reads no
                    // views itself.
                    new BillBnetFeedBackAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Cancel and the title-bar return button both close the screen without sending
            // anything.
            case R.id.bill_bnetBill_feedback_cancel:
                finish();
                break;
            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    /*
     * 网络接口调用处理，并根据返回值，执行后续处理操作
     */
    private class BillBnetFeedBackAsyncTask extends CommonBaseAsyTask {

        /**
         * Request assembled by onClick; the task sends it unchanged.
         */
        private TemplateData templateData = null;

        public BillBnetFeedBackAsyncTask(TemplateData templateData, Activity hostActivity) {
            this.templateData = templateData;
            activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // "0" means accepted, and the dialog's button then closes the screen; any other status
            // leaves the screen open with the remark still in place so the user can send it again.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(BnetBillFeedBackActivity.this, "系统提示", "反馈成功！", false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
            } else {
                DialogUtil.displayWarning(BnetBillFeedBackActivity.this, "系统提示", "反馈失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // CommonWsResponseParser fills the map that showView reads; only "status" is checked.
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("bnetBill_feedBack");
            return response;
        }
    }
}
