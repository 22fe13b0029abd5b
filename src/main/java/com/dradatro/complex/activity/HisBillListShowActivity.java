/*
 * Shows the history bills that HisBillQryDialog found. It reads the bill list and the query value
 * from the intent extras, hands them to HisBillListAdapter, and finishes when the return button is
 * clicked.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * 历史工单列表
 */
public class HisBillListShowActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.complex_orderlist_show);
		
		intUI();
	}
	
	private void intUI(){
		
		Button backBut=(Button)findViewById(R.id.sys$btn_return);
		
		backBut.setOnClickListener(this);
		
		TextView title=(TextView)findViewById(R.id.sys$tv_title);
		
		title.setText("历史工单列表");
		
		ListView listview=(ListView)findViewById(R.id.complex_orderList$lv_orders);
		
		// HisBillQryDialog sets both extras. When the list extra is absent, no adapter is created,
		// so the screen shows neither rows nor the query-value header.
		ArrayList<CusFaultBillVO> data=(ArrayList<CusFaultBillVO>)getIntent().getSerializableExtra("cusFaultBillList");
		
		String queryValue =(String)getIntent().getSerializableExtra("queryValue");
		if (data != null) {
			
			HisBillListAdapter adapter  =new HisBillListAdapter(this,listview,data,queryValue);
			
			listview.setAdapter(adapter);
			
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
