/*
 * Lists bandwidth work orders and lets the user filter or reorder them. The query form and the
 * sort dialog each write one parameter map into the inherited asyTaskParams and then call the
 * inherited getBillData. getGetDataAsyTask supplies a list task whose completion retitles the
 * screen with the total count. Each filter or sort builds a new map, so sorting drops earlier
 * query filters and a new query drops the sort key.
 */
package com.dradatro.bill.bandwidth.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.bandwidth.service.BandWidthBilllListAsyTask;
import com.dradatro.bill.bandwidth.vo.BandWidthBillVO;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

public class BandWidthBillList extends BillListBaseActivity<BandWidthBillVO, Map<String, String>, Void> {

    /**
     * Result code a child screen returns after a successful revert; only this code triggers a
     * redraw.
     */
    private final int REVERT_SUCCESS = 202; // 回单成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate so it is in place before any search or sort loads data.
        dataAdapter = new BandWidthBillAdapter(BandWidthBillList.this);
        // INVISIBLE hides the inherited search field but keeps its layout space.
        searchValue.setVisibility(View.INVISIBLE);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == REVERT_SUCCESS) {
            // Redraws the rows already held by the adapter; it does not request the list again.
            dataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void sort() {
        // The id 9 must match the case in onCreateDialog, or the dialog comes back null.
        showDialog(9);
    }

    @Override
    protected void search() {
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_bandwidth_query, 0);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_bandwidth_clogCode$value_query);
        final EditText orderId = (EditText) dialogView.findViewById(R.id.bill_bandwidth_orderId$value_query);
        final EditText mainSn = (EditText) dialogView.findViewById(R.id.bill_bandwidth_mainSn$value_query);
        // ——工单处理状态下拉
        final Spinner processFlag = (Spinner) dialogView.findViewById(R.id.bill_bandwidth_processFlag$value_query);
        // Fills the state spinner from the bill_processFlag array; its labels are mapped to codes
        // in the query handler.
        new SpinnerCreater<String>(this, processFlag, this.getResources().getStringArray(R.array.bill_processFlag));
        // ——主工单接单时间
        final EditText startTimeET = (EditText) dialogView.findViewById(R.id.bill_bandwidth_startTime_query);
        final EditText endTimeET = (EditText) dialogView.findViewById(R.id.bill_bandwidth_endTime_query);
        // Both time fields use minute precision, so the query receives times like "2020-01-31
        // 08:05" format.
        new DateTimeDialog(this, startTimeET, "yyyy-MM-dd HH:mm");
        new DateTimeDialog(this, endTimeET, "yyyy-MM-dd HH:mm");

        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 工单处理状态
                String selectString = processFlag.getSelectedItem().toString();
                // Example: choosing "待接" sends ProcessFlag "ACCEPT"; any label other than the
                // three matched ones sends an empty string.
                String processString = "";
                if ("待回".equals(selectString)) {
                    processString = "REVERT";
                } else if ("待接".equals(selectString)) {
                    processString = "ACCEPT";
                } else if ("挂起".equals(selectString)) {
                    processString = "HANGUP";
                }

                // A fresh one-element array replaces any earlier filters or sort key.
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String, String>();
                asyTaskParams[0].put("OrderId", orderId.getText().toString());
                asyTaskParams[0].put("ClogCode", clogCode.getText().toString());
                asyTaskParams[0].put("MainSn", mainSn.getText().toString());
                asyTaskParams[0].put("ProcessFlag", processString);
                asyTaskParams[0].put("StartTime", startTimeET.getText().toString());
                asyTaskParams[0].put("EndTime", endTimeET.getText().toString());

                // Empty text fields are still sent as empty strings, not left out.
                getBillData();
            }
        });
        formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        formDialog.show();
    }

    @Override
    protected BillListBaseAsyTask<BandWidthBillVO, Map<String, String>, Void> getGetDataAsyTask() {
        return new BandWidthBilllListAsyTask(this) {

            @Override
            public void onComplete(Page<BandWidthBillVO> result) {
                // Example: a total of 15 gives the install_big_text title followed by "(15)"; a
                // null page or zero count shows the plain title.
                if (result != null && result.getTotalCount() > 0) {
                    setModuleTitle(getString(R.string.install_big_text) + "(" + result.getTotalCount() + ")", false);
                } else {
                    setModuleTitle(getString(R.string.install_big_text), false);
                }
            }
        };
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");

        switch (id) {
        case 9:
            // Item 0 starts checked each time the dialog is built.
            builder.setSingleChoiceItems(R.array.bill_bandwidth_sort_items, 0, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String open_bill_sort_items = getResources().getStringArray(R.array.bill_bandwidth_sort_items)[which];
                    asyTaskParams = new HashMap[1];
                    asyTaskParams[0] = new HashMap<String, String>();
                    // Index 0 sorts by customer level and 1 by processing state; any other index
                    // reloads with an empty map.
                    if (which == 0) { // 客户等级排序
                        asyTaskParams[0].put("OrderKey", "custLevel");
                    } else if (1 == which) { // 工单处理状态排序
                        asyTaskParams[0].put("OrderKey", "processFlag");
                    }
                    getBillData();

                    // Shows the chosen label taken from the same array that built the choices.
                    Toast.makeText(BandWidthBillList.this, open_bill_sort_items, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            // Sets the window background to white before the dialog is shown.
            dialog.getWindow().setBackgroundDrawableResource(R.color.white);
            break;

        }
        // Any id other than 9 returns null.
        return dialog;
    }

}
