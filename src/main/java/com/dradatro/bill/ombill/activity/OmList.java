/*
 * On creation it only shows a warning dialog saying the system is under development. The dialog's
 * click listener is empty, so the activity stays open.
 */
package com.dradatro.bill.ombill.activity;

import android.os.Bundle;
import android.view.View;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

public class OmList extends BaseActivity {
	
	private final int REVERT_SUCCESS = 201;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DialogUtil.displayWarning(OmList.this, "系统消息", "系统开发中......", false,new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
			}
		});
	}
}
