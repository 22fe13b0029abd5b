/*
 * Screen that picks which zero-config operation to run for a bill. It reads four intent extras:
 * clogCode, mainSn, regionId and type. Tapping an operation button forwards those extras
 * unchanged, plus an operation key, to the MAC address screen. This screen stays on the back stack
 * underneath. The move button is always hidden, and the install button is also hidden for the
 * IDB_SVR_USR type.
 */
package com.dradatro.bill.open.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;

public class OpenBillItvZeroConfActivity extends BaseActivity implements View.OnClickListener {

	private String clogCode;
	private String mainSn;
	private String regionId;
	private String billType;

	private RadioButton installRBtn;
	private RadioButton changeRBtn;
	private RadioButton moveRBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_itv_zeroconf);
		setModuleTitle(R.string.bill_open_itv_zeroconf, false);

		clogCode = getIntent().getStringExtra("clogCode");
		mainSn = getIntent().getStringExtra("mainSn");
		regionId = getIntent().getStringExtra("regionId");
		billType = getIntent().getStringExtra("type");

		installRBtn = (RadioButton) findViewById(R.id.bill_open_itv_zeroconf_install);
		installRBtn.setOnClickListener(this);
		changeRBtn = (RadioButton) findViewById(R.id.bill_open_itv_zeroconf_change);
		changeRBtn.setOnClickListener(this);
		moveRBtn = (RadioButton) findViewById(R.id.bill_open_itv_zeroconf_move);
		moveRBtn.setOnClickListener(this);
		// Move stays wired to the click handler but is never shown, so in practice only install
		// and change are reachable.
		moveRBtn.setVisibility(View.GONE);

		if ("IDB_SVR_USR".equalsIgnoreCase(billType)) {// 该类型工单隐藏“安装”
			installRBtn.setVisibility(View.GONE);
		}

		// 返回
		Button BackBtn = (Button) findViewById(R.id.sys$btn_return);
		BackBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sys$btn_return:
				finish();
				break;
			case R.id.bill_open_itv_zeroconf_install:
				// The key is matched case-insensitively by the next screen, both to choose its
				// title and to decide whether a second bind call follows.
				intoMacAddrActivity("install");
				break;
			case R.id.bill_open_itv_zeroconf_change:
				intoMacAddrActivity("change");
				break;
			case R.id.bill_open_itv_zeroconf_move:
				intoMacAddrActivity("move");
				break;
		}
	}
	
	/**
	 * Does not call finish, so back from the next screen, or finishing it after success, returns
	 * here.
	 */
	private void intoMacAddrActivity(String title) {
		Intent intent = new Intent(this, OpenBillItvZeroConfGetMacAddrActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("clogCode", clogCode);
		intent.putExtra("mainSn", mainSn);
		intent.putExtra("regionId", regionId);
		intent.putExtra("type", billType);
		startActivity(intent);
	}
}
