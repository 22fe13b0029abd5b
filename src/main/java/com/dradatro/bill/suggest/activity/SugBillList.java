/*
 * Lists suggestion work orders on the shared bill list screen, using SugBillAdapter for rows and
 * SugBillAsyTask for loading. The title shows the total count returned with each page. The search
 * dialog turns the user's filters into a single parameter map stored in asyTaskParams and then
 * calls getBillData. Row clicks are handled by the adapter, so the list's own item-click hook does
 * nothing.
 */
package com.dradatro.bill.suggest.activity;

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
import com.dradatro.bill.suggest.service.SugBillAsyTask;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

public class SugBillList extends BillListBaseActivity<SugBillVO, Map<String, String>, Void> {

	/**
	 * Result code that makes a returning activity trigger a list redraw.
	 */
	private final int REVERT_SUCCESS = 200;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created after the base onCreate, and the free-text search field is hidden
        // because filtering goes through the search dialog instead.
        dataAdapter = new SugBillAdapter(this);
        this.searchValue.setVisibility(View.INVISIBLE);
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	
	/**
	 * Only a result code of 200 triggers a redraw; notifyDataSetChanged re-renders the rows from
	 * the data the adapter already holds, without refetching.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == REVERT_SUCCESS){
			dataAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected BillListBaseAsyTask<SugBillVO, Map<String, String>, Void> getGetDataAsyTask() {
		return new SugBillAsyTask(this) {
			
			@Override
			public void onComplete(Page<SugBillVO> result) {
				// With a total of 12, the title reads the bill_sug string followed by (12); a null
				// page or a zero total shows the plain title.
				if(result !=null && result.getTotalCount() > 0){
					setModuleTitle(getString(R.string.bill_sug)+"("+result.getTotalCount()+")", false);
				}else{
					setModuleTitle(SugBillList.this.getString(R.string.bill_sug), false);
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
        formDialog.setTitle(this.getString(R.string.query));
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);
        ((TextView) dialogView.findViewById(R.id.bill_comp_dispatchSn$title_query)).setText("派单号：");
        final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_comp_clogCode$value_query);
        final EditText dispatchSn = (EditText) dialogView.findViewById(R.id.bill_comp_dispatchSn$value_query);
        final Spinner processFlag = (Spinner) dialogView.findViewById(R.id.bill_comp_processFlag$value_query);
        new SpinnerCreater<String>(this, processFlag, getResources().getStringArray(R.array.bill_sug_processFlag));
        final EditText startTimeET = (EditText)dialogView.findViewById(R.id.bill_comp_startTime_query);
        final EditText endTimeET = (EditText)dialogView.findViewById(R.id.bill_comp_endTime_query);
        // Both date fields use minute precision. Their text goes into the query unchanged, and
        // empty fields give empty strings.
        new DateTimeDialog(this, startTimeET, "yyyy-MM-dd HH:mm");
        new DateTimeDialog(this, endTimeET, "yyyy-MM-dd HH:mm");

        formDialog.setPositiveButton(this.getString(R.string.query), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Spinner labels are mapped to process flags, and any other label from
            	// bill_sug_processFlag leaves the flag as an empty string.
            	String selectString = processFlag.getSelectedItem().toString();
                String processString="";
                if ("待回".equals(selectString)) {
                	processString="REVERT";
				}else if ("待接".equals(selectString)) {
					processString="ACCEPT";
				}else if ("待审核".equals(selectString)) {
					processString="AUDIT";
				}
                // A new one-element array replaces any previous filters, so each query carries
                // just these five keys.
                asyTaskParams = new HashMap[1];
                asyTaskParams[0] = new HashMap<String, String>();
                asyTaskParams[0].put("ClogCode", clogCode.getText().toString());
                asyTaskParams[0].put("DispatchSn", dispatchSn.getText().toString());
                asyTaskParams[0].put("ProcessFlag", processString);
                asyTaskParams[0].put("StartTime", startTimeET.getText().toString());
                asyTaskParams[0].put("EndTime", endTimeET.getText().toString());
                getBillData();
            }

        });
        // The cancel button adds no action of its own.
        formDialog.setNegativeButton(this.getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // do nothing
            }

        });
        formDialog.show();
	}

}
