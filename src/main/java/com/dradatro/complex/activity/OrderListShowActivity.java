/*
 * Lists the orders passed in the intent and opens OrderDetailInfoShowActivity for the tapped one.
 * intUI reads the orderList extra, binds it through OrderListAdapter, and installs a click
 * listener that forwards the order at the tapped position under the order key. The back button
 * finishes the screen.
 */
package com.dradatro.complex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.adapter.OrderListAdapter;
import com.dradatro.complex.vo.OrderDetailInfoVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;

public class OrderListShowActivity extends BaseActivity implements View.OnClickListener {

	private ListView lv_orders;

	private ArrayList<OrderDetailInfoVO> data;

	private OrderListAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.complex_orderlist_show);
		intUI();
	}

	private void intUI() {
		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		backBut.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("订单");

		lv_orders = (ListView) findViewById(R.id.complex_orderList$lv_orders);

		// The cast assumes the extra is an ArrayList of OrderDetailInfoVO; when the extra is
		// absent, no adapter or click listener is set and the list stays empty.
		data = (ArrayList<OrderDetailInfoVO>) getIntent().getSerializableExtra("orderList");
		if (data != null) {
			adapter = new OrderListAdapter(this, data);
			lv_orders.setAdapter(adapter);

			lv_orders.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// position indexes data directly, which lines up because the adapter was built
					// from this same list; tapping the third row, for example, sends data.get(2).
					OrderDetailInfoVO order = data.get(position);
					
					Intent intent = new Intent(OrderListShowActivity.this, OrderDetailInfoShowActivity.class);
					intent.putExtra("order", order);
					
					startActivity(intent);
				}

			});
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
