/*
 * Shows a list of extra fee items fetched by ExtendMatQueryAsyTask and returns the rows the user
 * checks to the calling screen. onCreate loads the layout, looks up the views, wires the buttons
 * and then starts the query task for the session user. getResultData wraps the rows in
 * ExtendMatListAdapter, which keeps one expanded flag and one checked flag per position. Tapping a
 * row flips its expanded flag and redraws the list. Submit gathers the checked rows into a Bundle
 * and closes with result code 556; a query error shows a warning whose button closes the screen.
 */
package com.dradatro.business.bill.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.material.bo.ExtendMatQueryAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExtendMatQueryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView materailListView = null;
	TextView titleView = null;
	private Button backBut = null;
	private Button queryBut = null;
	private Button submitBtn = null;
	private Button cancelBtn = null;
	
	/**
	 * Passed unchanged to the query task; nothing in this class assigns it again.
	 */
	private String isOften = "N";
	ExtendMatListAdapter listAdapter = null;
	
	/**
	 * The same list object the adapter holds. The adapter constructor assigns it, and submitSel
	 * reads it to turn checked indices back into rows, so it stays null until getResultData runs.
	 */
	List<Map<String, String>> list = null;
	/**
	 * Indexed by list position. getView pads it with nulls first, so set(position) stays in range
	 * even when rows are drawn out of order.
	 */
	List<ViewHolder> holderList = new ArrayList<ExtendMatQueryActivity.ViewHolder>();
	
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extend_mat_query);
		getIntentValue();
		initComponent();
		addListeners();
		// Started last, after initComponent, because the rows it produces are shown through
		// materailListView, which must already be looked up.
		ExtendMatQueryAsyTask task = new ExtendMatQueryAsyTask(this,
				Session.currUserVO.nativeNetId,isOften,ExtendMatQueryActivity.class);
		task.execute();
	};

	

	private void getIntentValue() {

	}

	private void initComponent() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		submitBtn = (Button) findViewById(R.id.extend$query_btn_submit);
		cancelBtn = (Button) findViewById(R.id.extend$query_btn_cancel);
		queryBut.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.com$tv_title);
		titleView.setText("其他项目");
		materailListView = (ListView) findViewById(R.id.extend_mat_container);
		// A tap only shows or hides the row's detail panel; selection goes through the row's
		// CheckBox. Until getResultData sets an adapter the list has no rows, so no tap reaches
		// listAdapter while it is null.
		materailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				listAdapter.toggle(position);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	
	/**
	 * Every call builds a new adapter with all flags false, so expanded and checked states from
	 * earlier rows are dropped.
	 */
	public void getResultData(List<Map<String, String>> list) {
		listAdapter = new ExtendMatListAdapter(list);
		materailListView.setAdapter(listAdapter);
	}

	/**
	 * The warning's button closes the screen without setting a result.
	 */
	public void getErrResult(String msg) {
		DialogUtil.displayWarning(this, "系统提示", msg, false, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void addListeners() {
		backBut.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Back and cancel both close without calling setResult, so only submit hands rows back.
		switch (v.getId()) {

		case R.id.extend$query_btn_submit:
			submitSel();
			break;
		case R.id.extend$query_btn_cancel:
			finish();
			break;
		case R.id.com$backButton:
			finish();
			break;
		}
	}
	
	/**
	 * Walks the checked flags and keeps the row at each true index. For example, flags {false,
	 * true, true} return rows 1 and 2. With no adapter or no rows, an empty list is still
	 * returned.
	 */
	private void submitSel() {
		List<Map<String, String>> selMatList = new ArrayList<Map<String,String>>();
		boolean[] mChecked = listAdapter == null ? null : listAdapter.getmChecked();
		if(mChecked!= null && mChecked.length > 0) {
			for (int i = 0; i < mChecked.length; i++) {
				if(mChecked[i]) {
					selMatList.add(list.get(i));
				}
			}
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("selMatList", (Serializable)selMatList);
		intent.putExtra("responseInfo", bundle);
		// The caller receives the list under "selMatList" inside the "responseInfo" bundle, with
		// result code 556.
		setResult(556, intent);
		finish();
	}

	
	class ViewHolder {
		public TextView tv_feeName;
		public TextView tv_fee;
		public TextView tv_devcieFee;
		public TextView tv_assginFee;
		public TextView tv_updoorFee;
		public TextView tv_testFee;
	}
	
	
	private class ExtendMatListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<Map<String, String>> items;
		private boolean[] mExpanded = null;
		private boolean[] mChecked = null;
		private LinearLayout linearLayout;
		private CheckBox checkbox;
		
		public ExtendMatListAdapter(List<Map<String, String>> items) {
			this.items = items;
			list = items;
			init();
			this.mInflater = LayoutInflater.from(ExtendMatQueryActivity.this);
		}

		/**
		 * Sizes both arrays from getCount, so items must be non-null; an empty list gives
		 * zero-length arrays.
		 */
		private void init() {
			mExpanded = new boolean[getCount()];
			mChecked = new boolean[getCount()];
			for (int i = 0; i < mExpanded.length; i++) {
				mExpanded[i] = false;
				mChecked[i] = false;
			}
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
				
			// A new row is inflated on every call and convertView is ignored, so row state
			// survives only through mExpanded and mChecked.
			View v = mInflater.inflate(R.layout.extend_mat_query_item, null);
			
			ViewHolder holder = new ViewHolder();
			
			holder.tv_feeName = (TextView) v.findViewById(R.id.extend$list_tv_feeName);
			holder.tv_fee = (TextView) v.findViewById(R.id.extend$list_tv_fee);
			holder.tv_devcieFee = (TextView) v.findViewById(R.id.extend$list_tv_device_fee);
			holder.tv_assginFee = (TextView) v.findViewById(R.id.extend$list_tv_assgin_fee);
			holder.tv_updoorFee = (TextView) v.findViewById(R.id.extend$list_tv_updoor_fee);
			holder.tv_testFee = (TextView) v.findViewById(R.id.extend$list_tv_test_fee);
			
			// These two are adapter fields that are overwritten on each call. setExpanded and
			// setChecked act on whichever row was inflated last, so they must run after these
			// lookups.
			linearLayout = (LinearLayout) v.findViewById(R.id.extend$list_ll);
			checkbox = (CheckBox) v.findViewById(R.id.extend$list_cb_sel);
			
			if( items.size() > 0 ) {
				Map<String, String> map = items.get(position);
				holder.tv_feeName.setText(map.get("feeName"));
				holder.tv_fee.setText(map.get("extendFee"));
				holder.tv_devcieFee.setText(map.get("deviceFee"));
				holder.tv_assginFee.setText(map.get("assignFee"));
				holder.tv_updoorFee.setText(map.get("updoorFee"));
				holder.tv_testFee.setText(map.get("testFee"));
			}
			
			// The listener is attached before setChecked. The programmatic check fires it once and
			// writes the same value back into mChecked.
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mChecked[position] = isChecked;
				}
			});
			setExpanded(mExpanded[position]);
			setChecked(mChecked[position]);
			
			while (holderList.size() <= position) {
				holderList.add(null);
			}
			holderList.set(position, holder);
			return v;
		}
		
		/**
		 * notifyDataSetChanged makes the list call getView again, and getView reads the flipped
		 * flag through setExpanded.
		 */
		public void toggle(int position) {
			mExpanded[position] = !mExpanded[position];
			listAdapter.notifyDataSetChanged();
		}
		
		public void setExpanded(boolean expanded) {
			linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
		}

		public void setChecked(boolean checked){
			checkbox.setChecked(checked);
		}
		
		public boolean[] getmChecked() {
			return mChecked;
		}

		public void setmChecked(boolean[] mChecked) {
			this.mChecked = mChecked;
		}
	}
}
