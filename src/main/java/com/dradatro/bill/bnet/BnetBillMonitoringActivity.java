/*
 * Shows monitoring counts for four bill types, fetched from a web service for the current session
 * user. onCreate loads the layout and title, then starts two independent tasks: the monitoring
 * fetch and an action-register task. The fetch task's service method sends the user ID and native
 * net ID to the "bnetBill_monBillNum" call, and showView writes each returned entry's four counts
 * into the view group picked by its bill type code. The return button closes the screen.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class BnetBillMonitoringActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_bnet_billmonitoring);
        setModuleTitle(R.string.bill_bnet_mon_title, false);

        // Passes this activity to the task, which stores it in the activity field inherited from
        // CommonBaseAsyTask.
        new BnetBillMonitoringAsyTask(this).execute();

        // Runs apart from the monitoring fetch. Its result is not read anywhere in this activity.
        new CommonActionRegisterAsyTask().execute("", "TOUCH", "IDM_PDA_ANDROID_BNETBILL_MON", "");
    }


    @Override
    public void onClick(View v) {
        // Only the return button is handled. Clicks from any other view id do nothing.
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        }
    }

    /**
     * Non-static inner class, so showView can call findViewById and getResources on the enclosing
     * activity.
     */
    private class BnetBillMonitoringAsyTask extends CommonBaseAsyTask {


        private BnetBillMonitoringAsyTask(Activity context) {
            this.activity = context;
        }


        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A null response returns quietly: no views change and no warning is shown.
            if (resultResponse != null) {
                // Only a status of exactly "0" counts as success. Any other value, including a
                // missing status (null), shows the warning dialog instead.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // Requires the map value under "bnetBillMonList" to be an ArrayList of
                    // BnetBillMonVO. A value of another type makes this cast throw
                    // ClassCastException.
                    List<BnetBillMonVO> bnetBillMonList = (ArrayList<BnetBillMonVO>) resultResponse.getHashMap().get("bnetBillMonList");
                    // A null or empty list leaves every view at its layout default, and no warning
                    // is shown.
                    if (bnetBillMonList != null && bnetBillMonList.size() > 0) {
                        for (BnetBillMonVO bnetBillMonVO : bnetBillMonList) {
                            // Bill type codes "1" to "4" each select one group of four views. For
                            // example, an entry with type "3" fills the sj views. An entry with
                            // any other code, or a null type, is skipped. If two entries share a
                            // code, the later one overwrites the earlier text.
                            if ("1".equalsIgnoreCase(bnetBillMonVO.getBillType())) {
                                TextView totalNum = (TextView) findViewById(R.id.bnet_bill_mon_jt_totalNum);
                                // Each label is built as label text followed by the count in
                                // parentheses. With a label of "Total" and a count of 12, this
                                // gives "Total(12)". A null count prints as "null".
                                totalNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_totalNumJT), bnetBillMonVO.getTotalNum()));
                                TextView oneHourNum = (TextView) findViewById(R.id.bnet_bill_mon_jt_oneHourNum);
                                oneHourNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_oneHourNum), bnetBillMonVO.getOneHourNum()));
                                TextView twoHourNum = (TextView) findViewById(R.id.bnet_bill_mon_jt_twoHourNum);
                                twoHourNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_twoHourNum), bnetBillMonVO.getTwoHourNum()));
                                TextView overTimeNum = (TextView) findViewById(R.id.bnet_bill_mon_jt_overTimeNum);
                                overTimeNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_overtTimeNum), bnetBillMonVO.getOverTimeNum()));
                            } else if ("2".equalsIgnoreCase(bnetBillMonVO.getBillType())) {
                                TextView totalNum = (TextView) findViewById(R.id.bnet_bill_mon_cs_totalNum);
                                totalNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_totalNumCS), bnetBillMonVO.getTotalNum()));
                                TextView oneHourNum = (TextView) findViewById(R.id.bnet_bill_mon_cs_oneHourNum);
                                oneHourNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_oneHourNum), bnetBillMonVO.getOneHourNum()));
                                TextView twoHourNum = (TextView) findViewById(R.id.bnet_bill_mon_cs_twoHourNum);
                                twoHourNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_twoHourNum), bnetBillMonVO.getTwoHourNum()));
                                TextView overTimeNum = (TextView) findViewById(R.id.bnet_bill_mon_cs_overTimeNum);
                                overTimeNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_overtTimeNum), bnetBillMonVO.getOverTimeNum()));
                            } else if ("3".equalsIgnoreCase(bnetBillMonVO.getBillType())) {
                                TextView totalNum = (TextView) findViewById(R.id.bnet_bill_mon_sj_totalNum);
                                totalNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_totalNumSJ), bnetBillMonVO.getTotalNum()));
                                TextView oneHourNum = (TextView) findViewById(R.id.bnet_bill_mon_sj_oneHourNum);
                                oneHourNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_oneHourNum), bnetBillMonVO.getOneHourNum()));
                                TextView twoHourNum = (TextView) findViewById(R.id.bnet_bill_mon_sj_twoHourNum);
                                twoHourNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_twoHourNum), bnetBillMonVO.getTwoHourNum()));
                                TextView overTimeNum = (TextView) findViewById(R.id.bnet_bill_mon_sj_overTimeNum);
                                overTimeNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_overtTimeNum), bnetBillMonVO.getOverTimeNum()));
                            } else if ("4".equalsIgnoreCase(bnetBillMonVO.getBillType())) {
                                TextView totalNum = (TextView) findViewById(R.id.bnet_bill_mon_qt_totalNum);
                                totalNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_totalNumQT), bnetBillMonVO.getTotalNum()));
                                TextView oneHourNum = (TextView) findViewById(R.id.bnet_bill_mon_qt_oneHourNum);
                                oneHourNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_oneHourNum), bnetBillMonVO.getOneHourNum()));
                                TextView twoHourNum = (TextView) findViewById(R.id.bnet_bill_mon_qt_twoHourNum);
                                twoHourNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_twoHourNum), bnetBillMonVO.getTwoHourNum()));
                                TextView overTimeNum = (TextView) findViewById(R.id.bnet_bill_mon_qt_overTimeNum);
                                overTimeNum.setText(String.format("%s(%s)", getResources().getString(R.string.bill_bnet_mon_overtTimeNum), bnetBillMonVO.getOverTimeNum()));
                            }
                        }
                    }
                } else {
                    // Fixed warning shown for any non-"0" status. The server's status value is not
                    // displayed.
                    DialogUtil.displayWarning(BnetBillMonitoringActivity.this, "系统提示", "获取数据失败！", false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Requires Session.currUserVO to be set before the task runs. A null user object would
            // throw NullPointerException here.
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
            // The user ID goes both into the request template and to the caller.
            // GetBnetBillMonitoringParserService turns the reply into the map that showView reads.
            // The response is returned unchanged, even when its status reports failure.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetBnetBillMonitoringParserService()).invoke("bnetBill_monBillNum");
            return response;
        }

    }

}
