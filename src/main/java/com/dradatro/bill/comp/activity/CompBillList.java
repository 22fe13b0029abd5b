/*
 * Lists complaint work orders and lets the user filter them through a query dialog. The base list
 * activity drives the loading. This subclass supplies three things: the adapter, a task whose
 * completion callback puts the total count into the title, and a search form that rebuilds the
 * request parameters. The base layout's search field is hidden, so filtering goes only through the
 * dialog, and sorting just shows a notice.
 */
package com.dradatro.bill.comp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.comp.service.CompBillAsyTask;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉工单列表查询
 */
public class CompBillList extends BillListBaseActivity<CompBillVO, Map<String, String>, Void> {

    /**
     * Result code checked in onActivityResult; only a child screen that returns exactly 200 causes
     * the list rows to be redrawn.
     */
    private final int REVERT_SUCCESS = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate because onActivityResult uses this adapter to redraw rows.
        dataAdapter = new CompBillAdapter(this);

        searchValue.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // no use
    }

    /**
     * 操作成功返回时刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled return, leaves the rows as they are.
        if (resultCode == REVERT_SUCCESS) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BillListBaseAsyTask<CompBillVO, Map<String, String>, Void> getGetDataAsyTask() {
        return new CompBillAsyTask(this) {
            @Override
            public void onComplete(Page<CompBillVO> result) {
                // A null page and a zero count both get the plain title; e.g. totalCount 12 gives
                // the module name followed by "(12)".
                if (result != null && result.getTotalCount() > 0) {
                    CompBillList.this.setModuleTitle(CompBillList.this.getString(R.string.bill_comp) + "(" + result.getTotalCount() + ")", false);
                }
                else {
                    CompBillList.this.setModuleTitle(CompBillList.this.getString(R.string.bill_comp), false);
                }
            }
        };
    }

    @Override
    protected void sort() {
        Toast.makeText(this, "未做排序", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void search() {
        CustomDialog formDialog = new CustomDialog(this, R.layout.bill_comp_query, 0);
        formDialog.setTitle(getString(R.string.query));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        ((TextView) dialogView.findViewById(R.id.bill_comp_dispatchSn$title_query)).setText("派单号："); //投诉中的是dispatchSn
        // 用户帐号
        final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_comp_clogCode$value_query);
        final EditText dispatchSn = (EditText) dialogView.findViewById(R.id.bill_comp_dispatchSn$value_query);

        // 工单状态
        final Spinner processFlag = (Spinner) dialogView.findViewById(R.id.bill_comp_processFlag$value_query);
        new SpinnerCreater(this, processFlag, getResources().getStringArray(R.array.bill_comp_processFlag));

        // 开始时间
        final EditText startTimeET = (EditText) dialogView.findViewById(R.id.bill_comp_startTime_query);
        // 结束时间
        final EditText endTimeET = (EditText) dialogView.findViewById(R.id.bill_comp_endTime_query);

        // Both time fields use the pattern "yyyy-MM-dd HH:mm", and StartTime and EndTime are sent
        // as whatever text the picker writes.
        new DateTimeDialog(this, startTimeET, "yyyy-MM-dd HH:mm");
        new DateTimeDialog(this, endTimeET, "yyyy-MM-dd HH:mm");

        // 查询
        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {
            public void onClick(View v) {
                // Only the labels 待回 and 待接 map to the codes REVERT and ACCEPT; any other
                // selection leaves processString as "", so an empty ProcessFlag is sent.
                String selectString = processFlag.getSelectedItem().toString();
                String processString = "";
                if("待回".equals(selectString)){
                    processString = "REVERT";
                }else if("待接".equals(selectString)){
                    processString = "ACCEPT";
                }
                // A new one-element array replaces the earlier filters on each query, so blank
                // fields are sent as empty strings rather than kept from the previous search.
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String, String>();
                asyTaskParams[0].put("ClogCode", clogCode.getText().toString());
                asyTaskParams[0].put("DispatchSn", dispatchSn.getText().toString());
                asyTaskParams[0].put("ProcessFlag", processString);
                asyTaskParams[0].put("StartTime", startTimeET.getText().toString());
                asyTaskParams[0].put("EndTime", endTimeET.getText().toString());

                // Called only after asyTaskParams is fully filled.
                getBillData();
            }
        });
        // 取消
        formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        formDialog.show();

    }
}
