/*
 * Shows the list of these fault bills and lets the user filter it through a query dialog or
 * reorder it through a single-choice sort dialog. Both dialogs replace asyTaskParams with a new
 * one-map array and call getBillData. getBillData clears the adapter and runs a
 * ZqCustFaultBillAsyTask with those parameters, and its onComplete puts the total count in the
 * title. The ISREFRESH flag lets a cancelled child screen suppress one reload, while an OK result
 * for request codes 8001 to 8003 turns reloading back on.
 */
package com.dradatro.bill.zqcustfault.activity;

import android.app.Activity;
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
import com.dradatro.bill.zqcustfault.service.ZqCustFaultBillAsyTask;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;
import com.dradatro.utils.SpinnerCreater;

import java.util.HashMap;
import java.util.Map;

public class ZqCustFaultList extends
		BillListBaseActivity<ZqCustFaultBillVO, Map<String, String>, Void> {

	/**
	 * When false, the next getBillData call does nothing except set the flag back to true, so
	 * exactly one reload is skipped.
	 */
	private boolean ISREFRESH = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataAdapter = new ZqCustFaultBillAdapter(this) {

			/**
			 * 刷新
			 */
			@Override
			protected void actiReStart() {
				// The adapter's refresh goes through getBillData, so it too is skipped once after
				// a cancelled child screen.
				getBillData();
			}
		};
		searchValue.setVisibility(View.INVISIBLE);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void getBillData() {
		// On a reload the old rows and footer are cleared before the task starts, so results are
		// not appended to stale data.
		if (ISREFRESH) {
			dataAdapter.cleanData();
			cleanFooter();
			// asyTaskParams holds whatever the last query or sort dialog stored.
			getGetDataAsyTask().execute(asyTaskParams);
			dataAdapter.notifyDataSetChanged();
		} else {
			ISREFRESH = true;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child sets the flag so the following reload is skipped. An OK result from
		// any request code other than 8001 to 8003 leaves the flag unchanged.
		if (resultCode == Activity.RESULT_CANCELED) {
			ISREFRESH = false;
		} else if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 8001
					|| requestCode == 8002
					|| requestCode == 8003) {
				ISREFRESH = true;
			}
		}
	}

	@Override
	protected BillListBaseAsyTask<ZqCustFaultBillVO, Map<String, String>, Void> getGetDataAsyTask() {
		return new ZqCustFaultBillAsyTask(this) {
			@Override
			public void onComplete(Page<ZqCustFaultBillVO> result) {
				// For example, a total of 12 gives the module string followed by "(12)". A null
				// page or a zero count shows the plain title.
				if (result != null && result.getTotalCount() > 0) {
					ZqCustFaultList.this.setModuleTitle(ZqCustFaultList.this
							.getString(R.string.bill_zqcustfault) + "("
							+ result.getTotalCount() + ")", false);
				} else {
					ZqCustFaultList.this.setModuleTitle(ZqCustFaultList.this
							.getString(R.string.bill_zqcustfault), false);
				}
			}
		};
	}

	@Override
	protected void sort() {
		// Id 9 is the sort dialog built in onCreateDialog.
		this.showDialog(9);
	}

	@Override
	protected void search() {
		final CustomDialog formDialog = new CustomDialog(this,
				R.layout.bill_bigfault_query, 0);

		formDialog.setTitle(ZqCustFaultList.this.getString(R.string.query));

		dialogView = formDialog.getView();
		formDialog.setDescHeight(0);
		final EditText clogCode = (EditText) dialogView
				.findViewById(R.id.bill_bigfault_clogCode$value_query);
		final EditText mainSn = (EditText) dialogView
				.findViewById(R.id.bill_mainSn$value);
		final Spinner processFlag = (Spinner) dialogView
				.findViewById(R.id.bill_bigfault_processFlag$value_query);
		// 装载processFlag数据
		new SpinnerCreater<String>(this, processFlag,
				getResources().getStringArray(R.array.bill_processFlag));
		final EditText startTimeET = (EditText) dialogView
				.findViewById(R.id.bill_bigfault_startTime_query);
		final EditText endTimeET = (EditText) dialogView
				.findViewById(R.id.bill_bigfault_endTime_query);
		new DateTimeDialog(this, startTimeET, "yyyy-MM-dd HH:mm");
		new DateTimeDialog(this, endTimeET, "yyyy-MM-dd HH:mm");
		formDialog.setPositiveButton(this.getString(R.string.query),
				new View.OnClickListener() {

					@SuppressWarnings("unchecked")
					@Override
					public void onClick(View v) {
						// 将中文处理标识转换为英文英文
						String selectString = processFlag.getSelectedItem()
								.toString();
						// Labels map to service codes: "待回" → "REVERT", "挂起" → "HANGUP", "待接" →
						// "ACCEPT". Any other label sends ProcessFlag as "".
						String procesString = "";
						if ("待回".equals(selectString)) {
							procesString = "REVERT";
						} else if ("挂起".equals(selectString)) {
							procesString = "HANGUP";
						} else if ("待接".equals(selectString)) {
							procesString = "ACCEPT";
						}
						// A new array replaces the old one, so searching drops any OrderKey chosen
						// earlier through the sort dialog.
						asyTaskParams = new HashMap[1];
						asyTaskParams[0] = new HashMap<String, String>();
						asyTaskParams[0].put("ClogCode", clogCode.getText()
								.toString());
						asyTaskParams[0].put("MainSn", mainSn.getText()
								.toString());
						asyTaskParams[0].put("ProcessFlag", procesString);
						asyTaskParams[0].put("StartTime", startTimeET
								.getText().toString());
						asyTaskParams[0].put("EndTime", endTimeET.getText()
								.toString());
						// Runs through getBillData, so the query is skipped if ISREFRESH was
						// cleared by a cancelled child screen.
						ZqCustFaultList.this.getBillData();
					}
				});
		formDialog.setNegativeButton(this.getString(R.string.cancel),
				new View.OnClickListener() {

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
		builder.setTitle("选择排序方式");

		switch (id) {
		case 9:
			// The list opens with item 0 checked. The chosen index picks the OrderKey below.
			builder.setSingleChoiceItems(
					R.array.bill_zqcustfault_sort_items,
					0,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String open_bill_sort_items = ZqCustFaultList.this
									.getResources()
									.getStringArray(
											R.array.bill_zqcustfault_sort_items)[which];
							// Sorting also builds a fresh map, which discards any search filters
							// previously stored in asyTaskParams.
							asyTaskParams = new HashMap[1];
							asyTaskParams[0] = new HashMap<String, String>();
							// Indices 0 to 3 map to custLevel, custMark, processFlag and
							// faultCustLevel. Any further array entry sends no OrderKey at all.
							if (which == 0) {
								asyTaskParams[0].put("OrderKey", "custLevel");
							} else if (1 == which) {
								asyTaskParams[0].put("OrderKey", "custMark");
							} else if (2 == which) {
								asyTaskParams[0].put("OrderKey", "processFlag");
							} else if (3 == which) {
								asyTaskParams[0]
										.put("OrderKey", "faultCustLevel");
							}
							getBillData();
							Toast.makeText(ZqCustFaultList.this,
									open_bill_sort_items, Toast.LENGTH_SHORT)
									.show();
							// 关闭对话框
							dialog.dismiss();
						}
					}

			);
			dialog = builder.create();
			break;
		default:
			break;
		}

		// Every id other than 9 yields null.
		return dialog;
	}
}
