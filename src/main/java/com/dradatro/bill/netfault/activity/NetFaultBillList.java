/*
 * Shows the paged list of network fault work orders and lets the user filter or reorder it through
 * two dialogs. The query dialog and the sort dialog each put a fresh one-element array of request
 * parameters into the inherited asyTaskParams and then call getBillData, which runs the task built
 * by getGetDataAsyTask. That task's onComplete rewrites the module title with the total count.
 * Each dialog replaces the whole array, so a sort drops the filters of an earlier query, and a
 * query drops the sort key.
 */
package com.dradatro.bill.netfault.activity;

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
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.netfault.service.NetFaultBillListAsyTask;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

public class NetFaultBillList extends BillListBaseActivity<NetFaultBillVO, Map<String, String>, Void> {

    /**
     * Compared with resultCode, not requestCode, in onActivityResult.
     */
    private final int REVERT_SUCCESS = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dataAdapter = new NetFaultBillAdapter(this);

        // The inline search field is hidden, so filtering works only through the query dialog
        // opened by search.
        searchValue.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REVERT_SUCCESS) {
            // This redraws only the rows the adapter already holds; it does not fetch the list
            // again.
            dataAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected BillListBaseAsyTask<NetFaultBillVO, Map<String, String>, Void> getGetDataAsyTask() {
        return new NetFaultBillListAsyTask(NetFaultBillList.this) { // 异步线程，用于获取网络故障的工单列表

            @Override
            public void onComplete(Page<NetFaultBillVO> result) {
                // A null page or a count of zero or less gives the plain title; a total of 12
                // gives the title followed by (12).
                if (result == null || result.getTotalCount() <= 0) {
                    setModuleTitle(getString(R.string.net_wrong_text), false);
                } else {
                    setModuleTitle(getString(R.string.net_wrong_text) + "(" + result.getTotalCount() + ")", false);

                }

            }

        };
    }

    @Override
    protected void sort() {
        // Id 9 is the only id onCreateDialog handles; with this activity-managed dialog API, the
        // dialog built on the first call is reused on later calls.
        showDialog(9);
    }

    @Override
    protected void search() {
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_cusfault_query, 0);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_clogCode$value);
        final EditText mainSn = (EditText) dialogView.findViewById(R.id.bill_mainSn$value);

        final Spinner processFlag = (Spinner) dialogView.findViewById(R.id.bill_processFlag$value);
        new SpinnerCreater<String>(this, processFlag, getResources().getStringArray(R.array.bill_processFlag));

        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**"待接", "待回", "挂起"*/
                String temp = processFlag.getSelectedItem().toString();
                // Each of the three spinner labels listed above maps to REVERT, HANGUP or ACCEPT;
                // any other label leaves ProcessFlag as an empty string.
                String processString = "";
                if ("待回".equals(temp)) {
                    processString = "REVERT";
                } else if ("挂起".equals(temp)) {
                    processString = "HANGUP";
                } else if ("待接".equals(temp)) {
                    processString = "ACCEPT";
                }
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String, String>();
                // Blank text fields are sent as empty strings rather than left out.
                asyTaskParams[0].put("ClogCode", clogCode.getText().toString());
                asyTaskParams[0].put("ProcessFlag", processString);
                asyTaskParams[0].put("MainSn", mainSn.getText().toString());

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
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is set before the switch, and any id other than 9 returns null.
        builder.setTitle("选择排序方式");
        switch (id) {
            case 9:

                builder.setSingleChoiceItems(R.array.bill_sort_items, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String open_bill_sort_items = getResources().getStringArray(R.array.bill_sort_items)[which];

                        asyTaskParams = new HashMap[1];
                        asyTaskParams[0] = new HashMap<String, String>();
                        // The position in bill_sort_items picks the order key: 0 is first receipt
                        // time, 1 is required reply time, 2 is process flag; any other position
                        // sends the map with no OrderKey.
                        if (which == 0) {
                            asyTaskParams[0].put("OrderKey", "firstrecepttime");
                        } else if (1 == which) {
                            asyTaskParams[0].put("OrderKey", "ReqRevertTime");
                        } else if (2 == which) {
                            asyTaskParams[0].put("OrderKey", "processFlag");
                        }

                        getBillData();

                        // The toast shows the chosen item's text, and the dialog closes after the
                        // reload has started.
                        Toast.makeText(NetFaultBillList.this, open_bill_sort_items, Toast.LENGTH_SHORT).show();
                        dialog.dismiss(); // 隐藏对话框
                    }
                });
                dialog = builder.create();
                break;
        }
        return dialog;
    }

}
