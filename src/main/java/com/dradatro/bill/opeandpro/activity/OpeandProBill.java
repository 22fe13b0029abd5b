/*
 * Order list screen built on BillListBaseActivity, with OpeandProVO rows and a map of string
 * filters as the query. onCreate sets the list adapter and hides the base search field. search
 * opens a query dialog whose main number, business type and start and end times become the single
 * parameter map before getBillData reloads the list. getGetDataAsyTask supplies the loading task,
 * which puts the total count in the title when it completes. Results from child screens with codes
 * 202, 203 or 212 only refresh the current adapter.
 */
package com.dradatro.bill.opeandpro.activity;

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
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.opeandpro.service.OpeandproListAsyTask;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpeandProBill extends BillListBaseActivity<OpeandProVO, Map<String,String>, Void> {
	/**
	 * These codes are compared with resultCode, not requestCode, so a child screen must pass one
	 * of them to setResult to trigger a refresh.
	 */
	private final int REVERT_SUCCESS = 202; // 归档
	private final int REQUEST_SUCCESS = 203; // 填写询单
	private final int BACKBILL_SUCCESS = 212; //退单
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataAdapter = new OpeandBillListAdapter(this);
		searchValue.setVisibility(View.INVISIBLE);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REVERT_SUCCESS == resultCode || REQUEST_SUCCESS ==resultCode || BACKBILL_SUCCESS == resultCode) {
			// Redraws the rows already loaded; this branch sends no new query, so new data appears
			// only after the list is fetched again.
			dataAdapter.notifyDataSetChanged();
		}
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}
	
	
	@Override
	protected void sort() {
		// Sorting is not offered on this screen; the toast says no sorting is done.
		Toast.makeText(OpeandProBill.this, "未做排序", Toast.LENGTH_SHORT).show();
	}
	
	protected void search(){
		
		CustomDialog formDialog = new CustomDialog(OpeandProBill.this, R.layout.bill_eoms_query, 0);
		formDialog.setTitle(getString(R.string.query));
		dialogView = formDialog.getView();
        formDialog.setDescHeight(0);// view高度
        final EditText mainSn = (EditText) dialogView.findViewById(R.id.bill_eoms_mianSn$value_query);
        final Spinner businessTypeSP = (Spinner) dialogView.findViewById(R.id.bill_eoms_name$value);
        final EditText startTimeET = (EditText) dialogView.findViewById(R.id.bill_eoms_startTime_query);
        final EditText endTimeET = (EditText) dialogView.findViewById(R.id.bill_eoms_endTime_query);
        // Both time fields are given the pattern yyyy-MM-dd HH:mm.
        new DateTimeDialog(OpeandProBill.this,startTimeET,"yyyy-MM-dd HH:mm");
        new DateTimeDialog(OpeandProBill.this,endTimeET,"yyyy-MM-dd HH:mm");
        List<KeyValue<String, String>> businessTypeList = new ArrayList<KeyValue<String,String>>();
        // The first entry has an empty key, so leaving the spinner on "请选择" sends Business as "".
        businessTypeList.add(new KeyValue<String, String>("","请选择"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_DIRECT_PRODUCE","生产任务工单"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_DIRECT_BUREAUDATA","局数据调度工单"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_DIRECT_IMPREPORT","重大事件上报工单"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_DIRECT_NEWBUZ","业务开通工单"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_SOFT_VERSION","割接升级管理"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_ELECAPPLY","用电管理"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_NUMBER","码号管理"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_BAK_DRAW","备品备件领用"));
        businessTypeList.add(new KeyValue<String, String>("IDB_EOMS_LINEREPAIR","光路整治工单"));
        new SpinnerCreater<>(this,businessTypeSP,businessTypeList);
        formDialog.setPositiveButton(getString(R.string.query), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each query builds a fresh one-element array, so filters from an earlier query
				// are not kept.
				asyTaskParams = new HashMap[1];
				asyTaskParams[0] = new HashMap<String,String>();
				asyTaskParams[0].put("MainSn", mainSn.getText().toString());
				// The spinner's selected item is the KeyValue that was picked, and its key, such
				// as IDB_EOMS_ELECAPPLY, is sent rather than its label.
				asyTaskParams[0].put("Business", (String) ((KeyValue) businessTypeSP.getSelectedItem()).getKey());
				asyTaskParams[0].put("StartTime", startTimeET.getText().toString());
				// Blank fields are sent as empty strings, not left out of the map.
				asyTaskParams[0].put("EndTime", endTimeET.getText().toString());
				getBillData();
			}
		});
        
        // The cancel listener is empty; any closing of the dialog is left to CustomDialog.
        formDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		formDialog.show();
	}
	
	@Override
	protected BillListBaseAsyTask<OpeandProVO, Map<String,String>, Void> getGetDataAsyTask() {
		return new OpeandproListAsyTask(this) {
			@Override
			public void onComplete(Page<OpeandProVO> result) {
				// Example: a total count of 12 gives the install_text string followed by "(12)"; a
				// null result or a count of 0 shows the bare title.
				if (result != null && result.getTotalCount() > 0) {
					setModuleTitle(getString(R.string.install_text) + "(" + result.getTotalCount() + ")", false);
				} else {
					setModuleTitle(getString(R.string.install_text), false);
				}
			}
		};
	}
}
