/*
 * Activity that only calls the base onCreate; it sets no layout and adds no behaviour of its own.
 */
package com.dradatro.bill.open.activity;

import android.os.Bundle;

import com.dradatro.framework.base.BaseActivity;

/**
 * 
 * 智慧商圈绑定
 * 
 **/
public class OpenBillIMerchantBindActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
}
