/*
 * Collects a feedback description for one opened bill and sends it to the open.feedback web
 * operation. onCreate reads the bill from the intent bundle "b". The confirm button checks that
 * the description is non-empty, then starts a BillAsyncTask with the login name, the bill's
 * Dispatchsn, the user's mobile phone and the text. Cancel and the title-bar return button simply
 * close the screen. The task's showView closes the screen after the success dialog, or shows a
 * fixed failure message.
 */
package com.dradatro.bill.openbill.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener
{

    private OpenBillVO billVO = null;

    private EditText remark = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_feedback);
        setModuleTitle(R.string.bill_feedback, false);
        // The launching intent must carry a bundle under "b" holding the bill; its Dispatchsn is
        // read when sending.
        billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        initViews();
    }

    private void initViews()
    {
        Button btReturn = (Button) findViewById(R.id.sys$btn_return);
        btReturn.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.sys$tv_title);
        titleView.setText("反馈");
        remark = (EditText) findViewById(R.id.bill$feedback_et_controlInfo);
        Button defineBt = (Button) findViewById(R.id.bill_open_feedback_define);
        Button cancelBt = (Button) findViewById(R.id.bill_open_feedback_cancel);
        cancelBt.setOnClickListener(this);
        defineBt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bill_open_feedback_define:
                String remarkStr = remark.getText().toString();
                // An empty description stops here with a warning and no request is made; text of
                // only spaces passes this check.
                if (TextUtils.isEmpty(remarkStr))
                {
                    DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈描述不能为空！", false, null);
                    return ;
                }
                // Exceptions while building or starting the request are only printed; the screen
                // stays open with no message.
                try
                {
                    TemplateData tempData = new TemplateData();
                    tempData.putString("LoginName", Session.currUserVO.loginName);
                    tempData.putString("Dispatchsn", billVO.getDispatchsn());
                    tempData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    tempData.putString("Remark", remarkStr);
                    BillAsyncTask vurifyAsyncTask = new BillAsyncTask(tempData, FeedbackActivity.this);
                    vurifyAsyncTask.execute(new String[0]);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_open_feedback_cancel:
                FeedbackActivity.this.finish();
                break;
            case R.id.sys$btn_return:
                FeedbackActivity.this.finish();
                break;
        }
    }

    /**
     * Holds the request data for one open.feedback call; service makes the call and showView
     * interprets the response.
     */
    private class BillAsyncTask extends CommonBaseAsyTask
    {
        private TemplateData templateData = null;

        public BillAsyncTask(final TemplateData templateData, Activity activity)
        {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse wsResponse)
        {
            // Only status "0" is success; on any other status the server's message, if any, is not
            // shown.
            if ("0".equals(wsResponse.getHashMap().get("status")))
            {
                DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈成功！", false, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Closing happens from the success dialog's listener, so the screen stays
                        // open until that listener runs.
                        FeedbackActivity.this.finish();
                    }
                });
            }
            else
            {
                DialogUtil.displayWarning(FeedbackActivity.this, "系统提示", "反馈失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... strings)
        {
            // Same call pattern as the return screen: the session login name plus the common
            // parser, invoked with the open.feedback operation name.
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse resultResponse = wsCaller.invoke("open.feedback");
            return resultResponse;
        }
    }

}
