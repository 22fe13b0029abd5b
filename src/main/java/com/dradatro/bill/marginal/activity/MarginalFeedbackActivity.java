/*
 * Sends a text feedback for a marginal work order. The order comes from the "billVO" entry of the
 * "b" bundle extra. Confirm requires a non-empty description, then builds a request with the
 * order's main and dispatch serial numbers, the text and the current user id, and a background
 * task sends it as "marginal_feedback". showView reports success and closes the screen once the
 * user acknowledges, reports failure with the server's message, or warns when the response carries
 * no map.
 */
package com.dradatro.bill.marginal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.marginal.service.QuertyMarginalBillWsResponseParser;
import com.dradatro.bill.marginal.vo.MarginalVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 零余量工单反馈
 *
 */
public class MarginalFeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate; it supplies both serial numbers for the request.
     */
    private MarginalVO billVO;

    private EditText remark;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bill_marginal_feedback);
        setModuleTitle(R.string.bill_feedback, false);

        Bundle b = getIntent().getBundleExtra("b");
        billVO = (MarginalVO) b.getSerializable("billVO");

        initViews();

    }

    private void initViews() {

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        //返回设置标题
        TextView titleTv = (TextView) findViewById(R.id.sys$tv_title);
        titleTv.setText("反馈");

        remark = (EditText) findViewById(R.id.marginalbill$feedback_et_controlInfo);

        Button define = (Button) findViewById(R.id.bill_marginal_feedback_define);
        Button cancel = (Button) findViewById(R.id.bill_marginal_feedback_cancel);

        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.sys$btn_return:
                finish();
                break;
            // 反馈
            case R.id.bill_marginal_feedback_define:

                String marginalbillControlInfo = remark.getText().toString();
                // Empty text stops here with a warning and nothing is sent. Text made only of
                // spaces is not empty, so it passes this check.
                if (TextUtils.isEmpty(marginalbillControlInfo)) {
                    DialogUtil.displayWarning(MarginalFeedbackActivity.this,
                            "系统提示",
                            "反馈描述不能为空！",
                            false,
                            null);
                    return;
                }
                try {
                    TemplateData templateData = new TemplateData();
                    // 工单号
                    templateData.putString("MAINSN", billVO.getMainSn());
                    templateData.putString("DISPATCHSN", billVO.getDispatchSn());
                    //备注
                    templateData.putString("REMARK", marginalbillControlInfo);
                    //登陆用户id
                    templateData.putString("OPERATOR", Session.currUserVO.userId);
                    //ip地址
                    templateData.putString("IPADDRESS", "");

                    // The request goes out on a background task. Any exception thrown while
                    // building it is caught below and printed, and the screen stays open.
                    new BillAsyncTask(templateData, this).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // 取消
            case R.id.bill_marginal_feedback_cancel:

                finish();
                break;
        }
    }


    /**
     * 零余量工单反馈
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // A null map is handled first, with a check-the-network warning, before any status is
            // read.
            if (resultResponse.getHashMap() != null) {
                // Status "0" is success. Both branches append the server's "message" entry to
                // their fixed text, and only the success dialog finishes the activity when it is
                // closed.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {

                    // 结果再次显示
                    DialogUtil.displayWarning(MarginalFeedbackActivity.this,
                            "系统提示",
                            "反馈成功！" + resultResponse.getHashMap().get("message").toString(),
                            false,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                } else {

                    DialogUtil.displayWarning(MarginalFeedbackActivity.this,
                            "系统提示",
                            "反馈失败！" + resultResponse.getHashMap().get("message").toString(),
                            false,
                            null);
                }
            } else {
                DialogUtil.displayWarning(activity,
                        "系统提示",
                        "接口返回为空,请检查网络或者联系管理员查看！",
                        false,
                        null);
            }
        }

        /**
         * Uses QuertyMarginalBillWsResponseParser to turn the "marginal_feedback" reply into the
         * map that showView reads.
         */
        @Override
        protected BaseWsResponse service(String... params) {

            WsCaller queryWsCaller = new WsCaller(templateData, Session.currUserVO.userId,
                    new QuertyMarginalBillWsResponseParser());
            BaseWsResponse response = queryWsCaller.invoke("marginal_feedback");
            return response;
        }
    }

}
