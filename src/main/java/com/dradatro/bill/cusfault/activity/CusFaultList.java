/*
 * Lists fault bills through the shared bill-list base class, which is given an adapter, a data
 * task, a query form and a sort dialog. onCreate sets the title and header text, installs
 * CusFaultAdapter and starts a one-off action registration task. Search and sort each build a
 * fresh one-element asyTaskParams array holding a single map of request keys, then call
 * getBillData, so whichever ran last decides the next load. The data task only updates the header
 * count when a page arrives. sort opens dialog id 9, which onCreateDialog builds.
 */
package com.dradatro.bill.cusfault.activity;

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
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.cusfault.service.CusFaultBillListAsyTask;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

/**
 * 故障工单
 */
public class CusFaultList extends BillListBaseActivity<CusFaultBillVO, Map<String, String>, Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setModuleTitle("故障工单", false);
        // 初始化Adapter
        dataAdapter = new CusFaultAdapter(this, currTextView);
        keyWord.setText("故障工单");
        // Starts a registration task with four fixed strings each time the screen is created; its
        // result is not read here.
        new CommonActionRegisterAsyTask().execute(new String[]{"", "TOUCH", "IDM_PDA_ANDROID_BILL_CUSFAULT", ""});

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BillListBaseAsyTask<CusFaultBillVO, Map<String, String>, Void> getGetDataAsyTask() {

        // The header shows the total only when the page reports at least one bill. A zero total
        // resets it to the plain title, and a null page keeps its earlier text.
        return new CusFaultBillListAsyTask(this) {

            @Override
            public void onComplete(Page<CusFaultBillVO> result) {
                if (result != null) {
                    if (result.getTotalCount() > 0) {
                        keyWord.setText("故障工单(" + result.getTotalCount() + ")");
                    } else {
                        keyWord.setText("故障工单");
                    }
                }
            }
        };
    }

    @Override
    protected void sort() {
        // Id 9 is the only id onCreateDialog turns into a dialog; Activity.showDialog creates it
        // once and reuses it on later calls.
        showDialog(9);
    }


    @Override
    protected void search() {
        // A new form is built on every call, and dialogView is left pointing at the latest one.
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_query);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();

        final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_clogCode$value);
        final Spinner endTimeSegSpinner = (Spinner) dialogView.findViewById(R.id.bill_cus_endTimeSeg$value);
        final Spinner processFlag = (Spinner) dialogView.findViewById(R.id.bill_processFlag$value);
        final Spinner bandEnjoyFlagSpinner = (Spinner) dialogView.findViewById(R.id.bill_bandEnjoyFlag$value);
        final Spinner custTypeFlagSpinner = (Spinner) dialogView.findViewById(R.id.bill_cusfault_custTypeFlag$value);
        // Each spinner is filled from a string array resource. The labels in those arrays must
        // match the literals compared in the query handler below, or the choice falls through to
        // an empty code.
        new SpinnerCreater<String>(this, processFlag, getResources().getStringArray(R.array.bill_processFlag));
        new SpinnerCreater<String>(this, endTimeSegSpinner, getResources().getStringArray(R.array.bill_bookingTime));
        new SpinnerCreater<String>(this, bandEnjoyFlagSpinner, getResources().getStringArray(R.array.bill_bandEnjoyFlag));
        new SpinnerCreater<String>(this, custTypeFlagSpinner, getResources().getStringArray(R.array.bill_custTypeFlag));

        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spinner labels are turned into the codes sent as query parameters. A label not
                // listed here leaves its code as an empty string, so that filter is sent blank.
                String selectString = processFlag.getSelectedItem().toString();
                String processString = "";
                if ("待回".equals(selectString)) {
                    processString = "REVERT";
                } else if ("挂起".equals(selectString)) {
                    processString = "HANGUP";
                } else if ("待接".equals(selectString)) {
                    processString = "ACCEPT";
                }

                String bookTimeSeg = endTimeSegSpinner.getSelectedItem().toString();
                String endTimeSegCode = "";
                // Example: 次日 sends QRYTIMESEG=A, 后5天 sends B and 全部 sends C. Here, unlike the
                // other filters, 全部 has a code of its own.
                if ("次日".equals(bookTimeSeg)) {
                    endTimeSegCode = "A";
                } else if ("后5天".equals(bookTimeSeg)) {
                    endTimeSegCode = "B";
                } else if ("全部".equals(bookTimeSeg)) {
                    endTimeSegCode = "C";
                }

                String SelectBandEnjoyFlag = bandEnjoyFlagSpinner.getSelectedItem().toString();
                String bandEnjoyFlag = "";
                // 全部 maps to an empty string, the same value an unrecognised label gets, so no
                // band filter value is sent.
                if ("全部".equals(SelectBandEnjoyFlag)) {
                    bandEnjoyFlag = "";
                } else if ("宽带尊享".equals(SelectBandEnjoyFlag)) {
                    bandEnjoyFlag = "BANDUSER";
                } else if ("普通用户".equals(SelectBandEnjoyFlag)) {
                    bandEnjoyFlag = "NORMALUSER";
                }
                String selectedCustTypeFlag = custTypeFlagSpinner.getSelectedItem().toString();
                String custTypeFlag = "";
                // Only two labels have codes; any other selection sends custTypeFlag as an empty
                // string.
                if ("普通客户".equals(selectedCustTypeFlag)) {
                    custTypeFlag = "PT";
                } else if ("政企客户".equals(selectedCustTypeFlag)) {
                    custTypeFlag = "ZQ";
                }
                // A fresh array replaces whatever sort() set, so a query carries no ORDERBY key,
                // and a later sort drops these filters.
                asyTaskParams = new HashMap[1];
                ((Map[]) asyTaskParams)[0] = new HashMap<String, String>();
                ((Map[]) asyTaskParams)[0].put("CLOGCODE", clogCode.getText().toString());// 全景流水号
                ((Map[]) asyTaskParams)[0].put("PROCESSFLAG", processString);// 待回、挂起、待接
                ((Map[]) asyTaskParams)[0].put("QRYTIMESEG", endTimeSegCode);// 次日、后5天、全部
                ((Map[]) asyTaskParams)[0].put("bandEnjoyFlag", bandEnjoyFlag);// 是否宽带尊享
                ((Map[]) asyTaskParams)[0].put("custTypeFlag", custTypeFlag);// 政企客户、普通客户
                // Runs only after all five keys are in the map. CLOGCODE is sent as typed, so a
                // blank field sends an empty string.
                getBillData();
            }
        });

        formDialog.show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog = null;

        // A builder is made for every id, but only id 9 turns it into a dialog; any other id
        // returns null.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");

        switch (id) {

            case 9:

                // Row 0 starts checked. The same array supplies the Toast label below, so which
                // points at the same entry in both places.
                builder.setSingleChoiceItems(R.array.bill_sort_items_usr_open, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String open_bill_sort_items = getResources().getStringArray(R.array.bill_sort_items_usr_open)[which];
                        // 选中项变化时，重新获取数据并刷新界面

                        asyTaskParams = new HashMap[1];

                        ((Map[]) asyTaskParams)[0] = new HashMap<String, String>();

                        // Rows 0, 1 and 2 map to firstReceptTime, reqRevertTime and customLevel;
                        // for example, which=1 orders by reqRevertTime. A row beyond 2 leaves the
                        // new map empty, so the reload carries no ORDERBY key and no earlier
                        // filters.
                        if (which == 0) {
                            ((Map[]) asyTaskParams)[0].put("ORDERBY", "firstReceptTime");
                        } else if (1 == which) {
                            ((Map[]) asyTaskParams)[0].put("ORDERBY", "reqRevertTime");
                        } else if (2 == which) {
                            ((Map[]) asyTaskParams)[0].put("ORDERBY", "customLevel");
                        }
                        getBillData();

                        Toast.makeText(CusFaultList.this, open_bill_sort_items, Toast.LENGTH_SHORT).show();
                        // Closing right after a tap makes the list a one-tap picker with no
                        // confirm button.
                        dialog.dismiss();
                    }
                });

                dialog = builder.create();
                // getWindow is non-null once create() has returned, so the background can be set
                // before the dialog is first shown.
                dialog.getWindow().setBackgroundDrawableResource(com.dradatro.R.drawable.sys_background);
                break;
            default:
                break;

        }
        return dialog;
    }

}
