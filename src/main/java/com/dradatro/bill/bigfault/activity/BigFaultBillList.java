/*
 * A bill list screen built on a shared list base, whose searches and sorts both feed the same
 * fetch path. The base list's fetch task is supplied here, and its completion handler puts the
 * result's total count into the module title. A search dialog and a sort dialog each replace the
 * shared asyTaskParams with one fresh map and then call getBillData. Because each replaces the
 * whole array, a sort drops any filters from an earlier search, and a search drops any sort key.
 */
package com.dradatro.bill.bigfault.activity;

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
import com.dradatro.bill.bigfault.service.BigFaultBillAsyTask;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

public class BigFaultBillList extends BillListBaseActivity<BigFaultBillVO, Map<String, String>, Void> {

    /**
     * Result code checked in onActivityResult; only a returning screen that reports 201 triggers a
     * list refresh.
     */
    private final int                                   REVERT_SUCCESS  = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataAdapter = new BigFaultBillAdapter(this);
        // INVISIBLE rather than GONE, so the inherited search field keeps its space in the layout;
        // filtering goes through the search dialog instead.
        searchValue.setVisibility(View.INVISIBLE);
    }

    /**
     * Row taps are deliberately inert on this screen.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REVERT_SUCCESS) {
            // This only redraws the rows already in the adapter; it does not fetch data again.
            dataAdapter.notifyDataSetChanged();
        }
    }

    protected BillListBaseAsyTask<BigFaultBillVO, Map<String, String>, Void> getGetDataAsyTask() {
        return new BigFaultBillAsyTask(this) {
            @Override
            public void onComplete(Page<BigFaultBillVO> result) {
                // A page with totalCount 12 gives the title text followed by "(12)"; a null page
                // or a count of zero shows the bare title.
                if (result != null && result.getTotalCount() > 0) {
                    BigFaultBillList.this.setModuleTitle(BigFaultBillList.this.getString(R.string.big_wrong_text) + "(" + result.getTotalCount() + ")", false);
                } else {
                    BigFaultBillList.this.setModuleTitle(BigFaultBillList.this.getString(R.string.big_wrong_text), false);
                }
            }
        };
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void sort() {
        // Id 9 must match the case in onCreateDialog; with this managed-dialog API the dialog is
        // built once and then reused on later calls.
        showDialog(9);
    }

    protected void search() {
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_bigfault_query, 0);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_bigfault_clogCode$value_query);
        final EditText mainSn = (EditText) dialogView.findViewById(R.id.bill_mainSn$value);
        final Spinner processFlag = (Spinner) dialogView.findViewById(R.id.bill_bigfault_processFlag$value_query);
        // The spinner is filled from the bill_processFlag array, whose labels are matched
        // literally in the click handler below.
        new SpinnerCreater(this, processFlag, getResources()
                                                              .getStringArray(R.array.bill_processFlag));
        final EditText startTimeET = (EditText) dialogView.findViewById(R.id.bill_bigfault_startTime_query);
        final EditText endTimeET = (EditText) dialogView.findViewById(R.id.bill_bigfault_endTime_query);
        new DateTimeDialog(this, startTimeET, "yyyy-MM-dd HH:mm");
        new DateTimeDialog(this, endTimeET, "yyyy-MM-dd HH:mm");
        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {

            public void onClick(View view) {
                // The selected label is mapped to a process code; any label other than the three
                // literals leaves ProcessFlag as an empty string.
                String selectString = processFlag.getSelectedItem().toString();
                String processString = "";
                if ("待回".equals(selectString)) {
                    processString = "REVERT";
                } else if ("挂起".equals(selectString)) {
                    processString = "HANGUP";
                } else if ("待接".equals(selectString)) {
                    processString = "ACCEPT";
                }
                // A new one-element map array replaces any earlier parameters, including an
                // OrderKey chosen by sort.
                asyTaskParams = (new HashMap[] { new HashMap<String, String>() });
                asyTaskParams[0].put("ClogCode", clogCode.getText().toString());
                asyTaskParams[0].put("MainSn", mainSn.getText().toString());
                asyTaskParams[0].put("ProcessFlag", processString);
                asyTaskParams[0].put("StartTime", startTimeET.getText().toString());
                asyTaskParams[0].put("EndTime", endTimeET.getText().toString());
                getBillData();
            }
        });
        formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

            public void onClick(View view) {
            }
        });
        formDialog.show();
    }
    
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is set for every id, but only id 9 builds a dialog; any other id returns null.
        builder.setTitle("选择排序方式");
        switch (id) {
        case 9:
            // Item 0 starts checked; the index of the tapped item picks both the toast text and
            // the OrderKey.
            builder.setSingleChoiceItems(R.array.bill_bigfault_sort_items, 0, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String open_bill_sort_items = getResources().getStringArray(R.array.bill_bigfault_sort_items)[which];
                    // Only OrderKey goes into the fresh map, so search filters are lost; an index
                    // above 2 leaves the map empty.
                    asyTaskParams = (new HashMap[] { new HashMap<String, String>() });
                    if(which == 0){
                        asyTaskParams[0].put("OrderKey", "custLevel");
                    }else if(1 == which){
                        asyTaskParams[0].put("OrderKey", "custMark");
                    }else if(2 == which){
                        asyTaskParams[0].put("OrderKey", "processFlag");
                    }
                    getBillData();
                    Toast.makeText(BigFaultBillList.this, open_bill_sort_items, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(R.color.white);
            break;

        default:
            break;
        }
        return dialog;
    }
    

}
