/*
 * Lists consultation work orders through the shared list base class. RequestBillAsyTask loads the
 * data, and its callback writes the total count into the title. The query dialog builds the single
 * parameter map stored in asyTaskParams before getBillData runs. A child activity returning code
 * 202 only redraws the adapter.
 */
package com.dradatro.bill.request.activity;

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
import com.dradatro.bill.request.service.RequestBillAsyTask;
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

/**
 * 咨询工单列表
 */
public class RequestBillList extends BillListBaseActivity<RequestBillVO, Map<String, String>, Void> {
	/**
	 * 200 + 2 = 202; onActivityResult compares a child activity's result code against this value.
	 */
	private final int REVERT_SUCCESS = 200 + 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		dataAdapter = new RequestBillAdapter(this);
		searchValue.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// notifyDataSetChanged redraws the rows from data the adapter already holds; it does not
		// query the service again.
		if (resultCode == REVERT_SUCCESS) {
			dataAdapter.notifyDataSetChanged();
		}
	}
	@Override
	protected BillListBaseAsyTask<RequestBillVO, Map<String, String>, Void> getGetDataAsyTask() {
		return new RequestBillAsyTask(RequestBillList.this) {
			@Override
			public void onComplete(Page<RequestBillVO> result) {
				// Example: a page with a total of 12 gives the bill_comp string followed by
				// "(12)", while a null page or a zero total shows the bare string.
				if (result != null && result.getTotalCount() > 0) {
					setModuleTitle(getString(R.string.bill_comp) + "(" + result.getTotalCount() + ")", false);
				} else {
					setModuleTitle(getString(R.string.bill_comp), false);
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
		
		// The label text is set in code to "派单号：" (dispatch number), replacing whatever the layout
		// defines.
		TextView processFlagTextView = (TextView) dialogView.findViewById(R.id.bill_comp_dispatchSn$title_query);
		processFlagTextView.setText("派单号：");

		final EditText clogCode = (EditText) dialogView.findViewById(R.id.bill_comp_clogCode$value_query);
		final EditText dispatchSn = (EditText) dialogView.findViewById(R.id.bill_comp_dispatchSn$value_query);
		final Spinner processFlag = (Spinner) dialogView.findViewById(R.id.bill_comp_processFlag$value_query);
		new SpinnerCreater<String>(this, processFlag, getResources().getStringArray(R.array.bill_comp_processFlag));
		final EditText startTimeET = (EditText) dialogView.findViewById(R.id.bill_comp_startTime_query);
		final EditText endTimeET = (EditText) dialogView.findViewById(R.id.bill_comp_endTime_query);
		// Both time fields are filled through pickers in "yyyy-MM-dd HH:mm" form and sent as their
		// text, which stays empty if the user skips the picker.
		new DateTimeDialog(this, startTimeET, "yyyy-MM-dd HH:mm");
		new DateTimeDialog(this, endTimeET, "yyyy-MM-dd HH:mm");
		
		formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Maps the spinner text to a process flag: "待回" gives REVERT, "待接" gives ACCEPT,
				// and any other entry gives an empty string.
				String selectString = processFlag.getSelectedItem().toString();
				String processString = "";
				if ("待回".equals(selectString)) {
					processString = "REVERT";
				} else if("待接".equals(selectString)) {
					processString = "ACCEPT";
				}

				// A fresh one-element array replaces any earlier parameters in the field, so each
				// query carries only the current form values.
				asyTaskParams = new HashMap[1];

				asyTaskParams[0] = new HashMap<String, String>();
				// Text fields are sent exactly as typed, so an untouched field arrives as an empty
				// string.
				asyTaskParams[0].put("ClogCode", clogCode.getText().toString());
				asyTaskParams[0].put("DispatchSn", dispatchSn.getText().toString());
				asyTaskParams[0].put("ProcessFlag", processString);
				asyTaskParams[0].put("StartTime", startTimeET.getText().toString());
				asyTaskParams[0].put("EndTime", endTimeET.getText().toString());

				getBillData();
			}
		});

		formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// 显示表单
		formDialog.show();
	}
	
}
