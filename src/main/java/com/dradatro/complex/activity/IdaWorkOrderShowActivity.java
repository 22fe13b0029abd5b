/*
 * Shows a list of work orders passed in by the launching Intent. onCreate reads the list from the
 * "idaBundle" extra. intUI then sets the title, makes the return button call finish, and hands the
 * list to an IdaWorkOrderAdapter on the list view.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.WorkOrderVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

/**
 * 类：IdaWorkOrderShowActivity.java
 * @description 工单信息列表
 */
public class IdaWorkOrderShowActivity extends BaseActivity implements OnClickListener {

	// 工单信息
	private List<WorkOrderVO> workOrderVOList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.complex_ida_showlist);
		
		// With no "idaBundle" extra, workOrderVOList stays null and that null is what intUI passes
		// to the adapter.
		Bundle idaBundle = getIntent().getBundleExtra("idaBundle");		
		if (idaBundle != null) {
			// Unchecked cast: the bundle entry must be a List, and its elements are only checked
			// as WorkOrderVO when the adapter uses them.
			workOrderVOList = (List<WorkOrderVO>) idaBundle.getSerializable("workOrderVOList");
		}
		
		// Runs after the extra is read, so the adapter is built with the list rather than the
		// unset field.
		intUI();
	}

	private void intUI() {
		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		TextView title_label = (TextView) findViewById(R.id.sys$tv_title);
		title_label.setText("电子运维系统信息");
		backBut.setOnClickListener(this);
		
		ListView listview = (ListView) findViewById(R.id.complex_ida_info_list_view);
		IdaWorkOrderAdapter adapter = new IdaWorkOrderAdapter(this, workOrderVOList);
		listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		}
	}
}
