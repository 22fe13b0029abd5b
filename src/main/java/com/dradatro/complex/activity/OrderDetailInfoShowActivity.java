/*
 * Shows one order's details by filling a table layout from the OrderDetailInfoVO passed in the
 * intent, with a back button that finishes the screen.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.OrderDetailInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.utils.FormsUtils;

public class OrderDetailInfoShowActivity extends BaseActivity implements View.OnClickListener {

	private OrderDetailInfoVO orderDetailInfoVO;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.complex_orderdetail_show);

		// The key order is the one OrderListShowActivity uses when a row is tapped.
		orderDetailInfoVO = (OrderDetailInfoVO) this.getIntent().getSerializableExtra("order");

		intUI();
	}

	private void intUI() {
		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		backBut.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("订单详情");

		TableLayout container = (TableLayout) findViewById(R.id.complex_order$detail_tl_container);
		// If the extra is missing, the table stays as inflated from the layout; only a present VO
		// is handed to FormsUtils.BackfillForms.
		if (orderDetailInfoVO != null) {
			FormsUtils.BackfillForms(orderDetailInfoVO, container);
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			finish();
			break;
		}
	}

}
