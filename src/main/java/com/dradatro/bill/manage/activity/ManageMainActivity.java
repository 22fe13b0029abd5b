/*
 * Opens the management work order module as a grid of function entries: the base square activity
 * fills the grid for module code "IDM_PDA_ANDROID_MANAGEBILL", and the return button closes the
 * screen.
 */
package com.dradatro.bill.manage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.framework.base.BaseSquareActivity;

/**
 * @描述: [管理工单]模块，主界面是九宫格，选择具体功能
 */
public class ManageMainActivity extends BaseSquareActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_square_main);
		setModuleTitle("管理工单", false);
		
		// This is the same module code that the evaluate and hasten screens register their actions
		// under.
		displayGridView("IDM_PDA_ANDROID_MANAGEBILL");
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ManageMainActivity.this.finish();
			}
		});
	}



}
