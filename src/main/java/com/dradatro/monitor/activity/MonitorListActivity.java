/*
 * Shows the monitor bill list on top of BillListBaseActivity, which supplies the adapter field,
 * the searchValue header, asyTaskParams and getBillData. The header is made a fixed white label.
 * The search dialog turns its two text fields and two spinners into a single filter map in
 * asyTaskParams and then reloads. Each load runs a MonitorListAsyTask, whose onComplete writes the
 * total count into the title. Row taps do nothing and sort only shows a toast.
 */
package com.dradatro.monitor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.monitor.service.MonitorListAsyTask;
import com.dradatro.monitor.vo.MonitorVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监控工单列表主界面
 * 
 */
public class MonitorListActivity extends BillListBaseActivity<MonitorVO, Map<String, String>, Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned right after super.onCreate, which has already created the inherited searchValue
        // changed below.
        dataAdapter = new MonitorListAdapter(this);
        // searchValue is turned from an input into a read-only white header label.
        searchValue.setBackgroundColor(Color.TRANSPARENT);
        searchValue.setEnabled(false);
        searchValue.setClickable(false);
        searchValue.setTextColor(Color.WHITE);
        searchValue.setText("监控箱");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the list after any returning activity, whatever the result code; no data is
        // reloaded here.
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty, so tapping a row opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void sort() {
        Toast.makeText(this, "未做排序", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void search() {
        // The dialog's inputs come from the monitor_bill_query layout and are looked up through
        // dialogView.
        CustomDialog formDialog = new CustomDialog(this, R.layout.monitor_bill_query, 0);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        EditText mainSn = (EditText) dialogView.findViewById(R.id.monitor_bill_mianSn$value_query);
        EditText clogCode = (EditText) dialogView.findViewById(R.id.monitor_bill_clogCode$value_query);
        Spinner businessSP = (Spinner) dialogView.findViewById(R.id.monitor_bill_business$value_query);
        Spinner reqProcessFlagSP = (Spinner) dialogView.findViewById(R.id.monitor_bill_reqProcessFlag$value_query);
        List<KeyValue<String, String>> reqProcessFlagList = new ArrayList<KeyValue<String, String>>();
        // An empty key means "所有", so that field is sent as "" in the query.
        reqProcessFlagList.add(new KeyValue<String, String>("", "所有"));
        reqProcessFlagList.add(new KeyValue<String, String>("REQADDDISP", "请求加派"));
        reqProcessFlagList.add(new KeyValue<String, String>("REQCHGDISP", "请求转派"));
        reqProcessFlagList.add(new KeyValue<String, String>("REQBOOKING", "请求预约"));

        List<KeyValue<String, String>> businessList = new ArrayList<KeyValue<String, String>>();
        businessList.add(new KeyValue<String, String>("", "所有"));
        // These are the same business codes that MonitorChgDispatchActivity tests to decide
        // whether a transfer reason is required.
        businessList.add(new KeyValue<String, String>("IDB_SVR_USR", "接入障碍工单"));
        businessList.add(new KeyValue<String, String>("IDB_SVR_TEL97", "接入开通工单"));
        businessList.add(new KeyValue<String, String>("IDB_SVR_BIGCUST", "带宽型障碍工单"));
        businessList.add(new KeyValue<String, String>("IDB_SVR_BANDWIDTH", "带宽型开通工单"));
        businessList.add(new KeyValue<String, String>("IDB_SVR_NET", "网络障碍工单"));
        businessList.add(new KeyValue<String, String>("IDB_SVR_COMP", "投诉工单"));
        businessList.add(new KeyValue<String, String>("IDB_SVR_SUG", "建议工单"));
        businessList.add(new KeyValue<String, String>("IDB_SVR_REQ", "咨询工单"));

        new SpinnerCreater<String>(this, businessSP, businessList);
        new SpinnerCreater<String>(this, reqProcessFlagSP, reqProcessFlagList);
        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new one-element map array replaces the earlier filters on each query; with
                // both spinners left on "所有", Business and ReqProcessFlag are sent as "".
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String, String>();
                asyTaskParams[0].put("MainSn", mainSn.getText().toString());
                asyTaskParams[0].put("ClogCode", clogCode.getText().toString());
                @SuppressWarnings("unchecked")
                KeyValue<String, String> business = (KeyValue<String, String>) businessSP.getSelectedItem();
                asyTaskParams[0].put("Business", business.getKey());
                @SuppressWarnings("unchecked")
                KeyValue<String, String> reqProcessFlag = (KeyValue<String, String>) reqProcessFlagSP.getSelectedItem();
                asyTaskParams[0].put("ReqProcessFlag", reqProcessFlag.getKey());
                // Starts loading with the new asyTaskParams; the count in the title is refreshed
                // by onComplete.
                getBillData();
            }
        });

        // Empty handler: cancelling keeps the previous filters and data.
        formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        formDialog.show();
    }

    @Override
    protected BillListBaseAsyTask<MonitorVO, Map<String, String>, Void> getGetDataAsyTask() {
        return new MonitorListAsyTask(MonitorListActivity.this) {
            @Override
            public void onComplete(Page<MonitorVO> page) {
                // A null page or a zero total shows the plain title and "(0)"; a total of 12 gives
                // the monitor string followed by "(12)".
                if (page != null && page.getTotalCount() > 0) {
                    setModuleTitle(getString(R.string.monitor) + "(" + page.getTotalCount() + ")", false);
                    // The title colour is set to white only in this branch.
                    setTitleColor(Color.WHITE);// 标题变为白色显示
                    searchValue.setText(getString(R.string.monitor) + "(" + page.getTotalCount() + ")");
                    searchValue.setTextColor(Color.WHITE);
                } else {
                    setModuleTitle(getString(R.string.monitor), false);
                    searchValue.setText(getString(R.string.monitor) + "(0)");
                    searchValue.setTextColor(Color.WHITE);
                }

            }
        };
    }

}
