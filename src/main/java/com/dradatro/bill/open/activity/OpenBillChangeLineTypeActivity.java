/*
 * Lets the user choose between two line-change flows, relocation and re-pipelining. The bill,
 * detail and service objects read from the "bundle" extra are passed on in a new "bundle" to the
 * chosen child screen, which is started for result with request code 111 or 222. When either child
 * returns result code 2, this screen reports RESULT_OK with its own intent and closes.
 */
package com.dradatro.bill.open.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.dradatro.R;
import com.dradatro.bill.open.vo.BillDetailInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.bill.open.vo.OpenServicesInfoVO;
import com.dradatro.framework.base.BaseActivity;

/**
 * 改线主界面activity
 */
public class OpenBillChangeLineTypeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Radio buttons that start the two flows; each click handler acts only if its button is
	 * checked after the click.
	 */
	private RadioButton reLocationBtn;
	private RadioButton rePipelineBtn;
	private OpenBillVO billVO;
	private BillDetailInfoVO billDetailInfo;
	private OpenServicesInfoVO openServicesInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_open_changelinetype);
		this.setModuleTitle(R.string.bill_changeLineType, false);
		// All three objects come from the "bundle" extra, which the launching intent must supply.
		billVO = (OpenBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
		billDetailInfo = (BillDetailInfoVO) getIntent().getBundleExtra("bundle").getSerializable("billDetailInfo");
		openServicesInfo = (OpenServicesInfoVO) getIntent().getBundleExtra("bundle").getSerializable("openServicesInfo");
		reLocationBtn = (RadioButton) findViewById(R.id.bill_open_reLocation);
		reLocationBtn.setOnClickListener(this);
		rePipelineBtn = (RadioButton) findViewById(R.id.bill_open_rePipeline);
		rePipelineBtn.setOnClickListener(this);

		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.sys$btn_return:
			finish();
			break;
		case R.id.bill_open_reLocation:
			if (reLocationBtn.isChecked()) {
				Intent intent = new Intent(OpenBillChangeLineTypeActivity.this, OpenBillCoverLocationActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("billVO", billVO);
				b.putSerializable("billDetailInfo", billDetailInfo);
				b.putSerializable("openServicesInfo", openServicesInfo);
				intent.putExtra("bundle", b);
				// Request code 111 marks the relocation flow for onActivityResult.
				startActivityForResult(intent, 111);
			}
			break;
		case R.id.bill_open_rePipeline:
			if (rePipelineBtn.isChecked()) {
				Intent intent = new Intent(OpenBillChangeLineTypeActivity.this, OpenBillRePipelineActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("billVO", billVO);
				b.putSerializable("billDetailInfo", billDetailInfo);
				b.putSerializable("openServicesInfo", openServicesInfo);
				intent.putExtra("bundle", b);
				// Request code 222 marks the re-pipeline flow for onActivityResult.
				startActivityForResult(intent, 222);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result code 2 from either child means the change finished, so the original intent is
		// returned as the result and this screen finishes. Other codes leave it open for another
		// choice.
		if (resultCode == 2) {
			if (requestCode == 111 || requestCode == 222) {
				this.setResult(RESULT_OK, getIntent());
				finish();
			}
		}
	}
}
