/*
 * Lists keep-years bills through the shared bill-list base, using KeepYearsBillListAdapter and
 * KeepYearsBillListAsyTask. When a load finishes, the title shows the total count. A sort dialog
 * sets the order key and reloads the list.
 */
package com.dradatro.bill.keepyears.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseActivity;
import com.dradatro.bill.commom.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.keepyears.service.KeepYearsBillListAsyTask;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;

import java.util.HashMap;
import java.util.Map;

/**
 * 续包年工单带回列表Activity
 */
public class KeepYearsBillListActivity extends BillListBaseActivity<KeepYearsBillInfoVO, Map<String, String>, Void> {

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);

		dataAdapter = new KeepYearsBillListAdapter(this, currTextView);
		keyWord.setText(R.string.bill_keepyears_title);
		// Both toolbar buttons are hidden, so search and sort are not offered from the toolbar.
		searchButton.setVisibility(View.INVISIBLE);
		sortButton.setVisibility(View.INVISIBLE);

	}

	@Override
	protected BillListBaseAsyTask<KeepYearsBillInfoVO, Map<String, String>, Void> getGetDataAsyTask() {
		return new KeepYearsBillListAsyTask(this) {
			@Override
			public void onComplete(Page<KeepYearsBillInfoVO> result) {
				// A null page or a zero total restores the plain title. A total of 5 gives
				// "续包年工单(5)".
				if (result != null && result.getTotalCount() > 0) {
					keyWord.setText("续包年工单(" + result.getTotalCount() + ")");
				} else {
					keyWord.setText(R.string.bill_keepyears_title);
				}

			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected void search() {

	}

	@Override
	protected void sort() {
		// 9 is the only dialog ID that onCreateDialog builds.
		showDialog(9);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择排序方式");
		switch (id) {
			case 9:// 工单排序
				// The list starts with item 0 checked. Items 0, 1 and 2 sort by first receive
				// time, required revert time and process flag. Any other index leaves the
				// parameter map empty.
				builder.setSingleChoiceItems(R.array.bill_sort_items, 0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String[] strings = getResources().getStringArray(R.array.bill_sort_items);
						String name = strings[which];
						
						// Replaces any earlier parameters with a single fresh map, so only the
						// newly chosen order key is sent on reload.
						asyTaskParams = new HashMap[1];
						asyTaskParams[0] = new HashMap<String, String>();
						if(which == 0){
							asyTaskParams[0].put("OrderKey", "firstrecepttime");
						} else if(1 == which){
							asyTaskParams[0].put("OrderKey", "reqRevertTime");
						} else if(2 == which){
							asyTaskParams[0].put("OrderKey", "processFlag");
						}
						getBillData();
						
						Toast.makeText(KeepYearsBillListActivity.this, name, Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
				dialog = builder.create();
				dialog.getWindow().setBackgroundDrawableResource(R.drawable.sys_background);
				break;
		}
		// Any ID other than 9 returns null.
		return dialog;
	}

}
