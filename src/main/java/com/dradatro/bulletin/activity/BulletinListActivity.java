/*
 * Lists bulletins page by page through the shared list base class, using BulletinListAdapter for
 * rows and BulletinListAsyTask for data. The search field is turned into a read-only white label
 * that shows the bulletin count after each load. The query dialog collects the title, time range
 * and current-or-history choice into a single parameter map and then calls getBillData to reload.
 */
package com.dradatro.bulletin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bulletin.service.BulletinListAsyTask;
import com.dradatro.bulletin.vo.BulletinInfoVO;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.framework.view.DateTimeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告列表
 * 
 */
public class BulletinListActivity extends
		BillListBaseActivity<BulletinInfoVO, Map<String, String>, Void> {

	/**
	 * Holds "1" for current bulletins and "0" for history; it starts as current and keeps the last
	 * radio choice across later query dialogs.
	 */
	private String isHistory = "1";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataAdapter = new BulletinListAdapter(this);
		// The search box is disabled and restyled so that it serves only as a title label.
		searchValue.setBackgroundColor(Color.TRANSPARENT);
		searchValue.setEnabled(false);
		searchValue.setClickable(false);
		searchValue.setTextColor(Color.WHITE);
		searchValue.setText("公告");

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected BillListBaseAsyTask<BulletinInfoVO, Map<String, String>, Void> getGetDataAsyTask() {

		return new BulletinListAsyTask(this) {
			@Override
			public void onComplete(Page<BulletinInfoVO> result) {
				// A null page or a total of zero takes the else branch; otherwise a total of 12
				// shows the bulletin text followed by (12) in both the module title and the label.
				if (result != null && result.getTotalCount() > 0) {
					setModuleTitle(getString(R.string.bulletin) + "("
							+ result.getTotalCount() + ")", false);
					searchValue.setText(getString(R.string.bulletin) + "("
							+ result.getTotalCount() + ")");
				} else {
					setModuleTitle(getString(R.string.bulletin), false);
					Toast.makeText(context, "当前没有公告，可查询历史公告。",
							Toast.LENGTH_LONG).show();
					searchValue.setText(getString(R.string.bulletin) + "(0)");
				}
			}
		};
	}

	@Override
	protected void sort() {
		// Sorting is not supported; the button only shows a short notice.
		Toast.makeText(this, "未做排序", Toast.LENGTH_SHORT).show();

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void search() {
		CustomDialog formDialog = new CustomDialog(this, R.layout.bulletin_list_query, 0);
		formDialog.setTitle(getString(R.string.query));
		dialogView = formDialog.getView();
		formDialog.setDescHeight(0);
		final EditText title = (EditText) dialogView
				.findViewById(R.id.bulletin_list_title$value_query);
		final EditText startTimeET = (EditText) dialogView
				.findViewById(R.id.bulletin_list_publishTimeBege_query);
		final EditText endTimeET = (EditText) dialogView
				.findViewById(R.id.bulletin_list_publishTimeEnd_query);
		// Both time fields get pickers with an hour-precision pattern, so the times sent carry no
		// minutes.
		new DateTimeDialog(this, startTimeET, "yyyy-MM-dd HH");
		new DateTimeDialog(this, endTimeET, "yyyy-MM-dd HH");
		final RadioButton now = (RadioButton) dialogView
				.findViewById(R.id.bulletin_list_isHistory$value_now);
		final RadioButton old = (RadioButton) dialogView
				.findViewById(R.id.bulletin_list_isHistory$value_old);
		RadioGroup compSolve = (RadioGroup) dialogView
				.findViewById(R.id.bulletin_list_isHistory$value_rg);
		compSolve.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Only the two known buttons change the flag; any other checked id leaves it
				// unchanged.
				if (checkedId == now.getId()) {
					isHistory = "1";
				} else if (checkedId == old.getId()) {
					isHistory = "0";
				}

			}
		});

		formDialog.setPositiveButton(getString(R.string.query),
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The parameters are rebuilt as a one-element array on every query, and
						// empty fields are sent as empty strings rather than left out.
						asyTaskParams = new HashMap[1];
						asyTaskParams[0] = new HashMap<String, String>();
						asyTaskParams[0].put("Title", title.getText()
								.toString());
						asyTaskParams[0].put("isHistory", isHistory);
						asyTaskParams[0].put("publishTimeBeg", startTimeET
								.getText().toString());
						asyTaskParams[0].put("publishTimeEnd", endTimeET
								.getText().toString());

						getBillData();
					}
				});
		formDialog.setNegativeButton(getString(R.string.cancel),
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
		formDialog.show();
	}
}
