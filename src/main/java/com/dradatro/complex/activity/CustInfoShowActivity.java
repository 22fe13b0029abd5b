/*
 * Shows a customer record passed in the "custInfoVO" intent extra by letting
 * FormsUtils.BackfillForms fill the detail table from that object. The return button finishes the
 * activity.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.utils.FormsUtils;

/**
 * 
 * 查询到的客户信息展示
 * 
 */
public class CustInfoShowActivity extends BaseActivity implements View.OnClickListener {

	// 客户信息
	private CustInfoVO custInfoVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.complex_custinfo_show);

		// 获取前一个activity传递过来的客户信息
		custInfoVO = (CustInfoVO) this.getIntent().getSerializableExtra(
				"custInfoVO");

		intUI();
	}

	/**
	 * 页面初始化
	 */
	private void intUI() {
		// 返回
		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		backBut.setOnClickListener(this);
		((TextView) findViewById(R.id.sys$tv_title)).setText("客户信息");

		TableLayout container = (TableLayout) findViewById(R.id.complex_cust$detail_tl_container);
		// Without the extra, the table keeps whatever the layout defines and nothing is
		// backfilled.
		if (custInfoVO != null) {
			FormsUtils.BackfillForms(custInfoVO, container);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.sys$btn_return:
			finish();
			break;
		default:
			break;
		}
	}
}
