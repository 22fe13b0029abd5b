/*
 * Lets the user send back an opened bill with a chosen reason. It reads the bill, a list of return
 * reasons and a details-screen flag from the launching intent, and offers the reasons in a
 * spinner. On confirm it posts the chosen reason code, its text and an optional description to the
 * open.backBill web operation through BillAsyncTask. On success the bill's subprocflag becomes
 * RECEDEBILL and the shared Contans.returnOK flag is raised. On cancel or back, a screen opened
 * from the details view reopens OpenBillDetails unless that flag is already set.
 */
package com.dradatro.bill.openbill.activity;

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
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.openbill.vo.BackBillInfoVO;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class BackBillActivity extends BaseActivity implements View.OnClickListener
{

    private OpenBillVO billVO = null;
    /**
     * True when this screen was launched from the bill details view; it decides whether cancel or
     * back reopens that view.
     */
    private boolean isDetail = false;
    private List<BackBillInfoVO> backBillInfoList = null;
    /**
     * Code/name pairs built from backBillInfoList, used both as the spinner's items and to look up
     * the text for the selected code.
     */
    private List<KeyValue<String, String>> backList = null;
    private EditText remark = null;
    private Spinner backTextSpinner = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_backbill);
        setModuleTitle(R.string.bill_revertBill, false);
        // All three extras come from the bundle stored under "b"; isDetail is unboxed from a
        // Boolean, so that bundle must contain it.
        isDetail = (Boolean) getIntent().getBundleExtra("b").getSerializable("isDetail");
        billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        backBillInfoList = (List<BackBillInfoVO>) getIntent().getBundleExtra("b").getSerializable("backBillInfoList");
        initViews();
    }

    private void initViews()
    {
        Button btReturn = (Button) findViewById(R.id.sys$btn_return);
        btReturn.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.sys$tv_title);
        titleView.setText("退单");
        remark = (EditText) findViewById(R.id.bill_open_back_procDesc);
        backTextSpinner = (Spinner) findViewById(R.id.bill_open_back_backText);
        backList = new ArrayList<KeyValue<String, String>>();
        // A null or empty reason list leaves backList empty, so the spinner has no selection and
        // confirming shows the empty-reason warning.
        if ( backBillInfoList != null
                && backBillInfoList.size() > 0)
        {
            for (BackBillInfoVO backInfo : backBillInfoList)
            {
                backList.add(new KeyValue<String, String>(backInfo.getBackCode(), backInfo.getBackName()));
            }
        }
        new SpinnerCreater<>(BackBillActivity.this, backTextSpinner, backList);
        Button defineBt = (Button) findViewById(R.id.bill_open_back_define);
        Button cancelBt = (Button) findViewById(R.id.bill_open_back_cancel);
        cancelBt.setOnClickListener(this);
        defineBt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bill_open_back_define:
                try
                {
                    Object selected = backTextSpinner.getSelectedItem();
                    // The selected item is cast to KeyValue, so the spinner's items must be the
                    // KeyValue entries of backList.
                    String backCode = selected == null ? null : ((KeyValue<String, String>) selected).getKey();
                    String backText = "";
                    // Looks the code up again in backList to get its display name. If several
                    // entries share the code, the last one wins; with no match, backText stays
                    // empty. For example, selecting the entry (X, name) gives backCode X and
                    // backText name.
                    for (int i = 0; i < backList.size(); i++)
                    {
                        KeyValue<String, String> kv = backList.get(i);
                        String key = kv.getKey();
                        if (key.equals(backCode))
                            backText = kv.getValue();
                    }
                    // Both code and text are required; without them no request is sent.
                    if (TextUtils.isEmpty(backCode) || TextUtils.isEmpty(backText))
                    {
                        DialogUtil.displayWarning(BackBillActivity.this, "系统提示", "退单原因不能为空！", false, null);
                        return;
                    }
                    TemplateData tempData = new TemplateData();
                    tempData.putString("LoginName", Session.currUserVO.loginName);
                    tempData.putString("Dispatchsn", billVO.getDispatchsn());
                    tempData.putString("MobilePhone", Session.currUserVO.mobilePhone);
                    tempData.putString("BackText", backText);
                    tempData.putString("BackCode", backCode);
                    // ProcDesc is optional and may be sent as an empty string.
                    tempData.putString("ProcDesc", remark.getText().toString());
                    BillAsyncTask vurifyAsyncTask = new BillAsyncTask(tempData, BackBillActivity.this);
                    vurifyAsyncTask.execute(new String[0]);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_open_back_cancel:
                // Cancel and the title-bar return button behave the same: go back to the details
                // view if needed, then close.
                if (isDetail)
                {
                    returnDetail();
                }
                this.finish();
                break;
            case R.id.sys$btn_return:
                if (isDetail)
                {
                    returnDetail();
                }
                this.finish();
                break;
        }
    }
    /**
     * Reopens OpenBillDetails with the bill only while Contans.returnOK is false; after a
     * successful return nothing is reopened.
     */
    private void returnDetail()
    {
        if (!Contans.returnOK)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("billVO", billVO);
            Intent intent = new Intent();
            intent.putExtra("billBundle", bundle);
            intent.setClass(BackBillActivity.this, OpenBillDetails.class);
            startActivity(intent);
            BackBillActivity.this.finish();

        }
    }

    /**
     * Carries the request data for one open.backBill call; service performs the call and showView
     * reacts to its response.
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
            // Only status "0" counts as success; any other value, including a missing one, is
            // treated as failure.
            if ("0".equals(wsResponse.getHashMap().get("status")))
            {
                DialogUtil.displayWarning(BackBillActivity.this, "系统提示", "退单操作成功！", false, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // These updates run in the listener passed to the success dialog, so they
                        // happen when that listener fires, just before the screen closes.
                        billVO.setSubprocflag("RECEDEBILL");
                        Contans.returnOK = true;
                        BackBillActivity.this.finish();
                    }
                });
            }
            else
            {
                String messageString = (String) wsResponse.getHashMap().get("message");
                // A null or empty message becomes "", so nothing extra is appended to the failure
                // text.
                if (TextUtils.isEmpty(messageString))
                {
                    messageString = "";
                }
                DialogUtil.displayWarning(BackBillActivity.this, "系统提示", "退单操作失败！"+messageString, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... strings)
        {
            // Uses the current session's login name and the common response parser, whose map
            // supplies the status and message read in showView.
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse resultResponse = wsCaller.invoke("open.backBill");
            return resultResponse;
        }
    }

}
