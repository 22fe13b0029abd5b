/*
 * Screen that lists the pre-processing records handed over in the preQryList intent extra by
 * binding them to PreQryAdapter, with a return button that closes it.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.PreQryVo;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class PreQryShowActivity extends BaseActivity implements View.OnClickListener{
	private List<PreQryVo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Called before setContentView, which Android requires for a window feature to take
		// effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除title
		setContentView(R.layout.complex_preqry_list);
		
		// The extra is written by PreQryDialog, which starts this screen only with a non-empty
		// list.
		list = (List<PreQryVo>) getIntent().getSerializableExtra("preQryList");
		intUI();
	}
	
	private void intUI(){
		
		// 向上导航栏
		Button backBut = (Button) findViewById(R.id.sys$btn_return);
		((TextView) findViewById(R.id.sys$tv_title)).setText("预处理记录信息");
		backBut.setOnClickListener(this);
		
		ListView listview = (ListView) findViewById(R.id.complex_preqry_info_list_view);
		PreQryAdapter adapter = new PreQryAdapter(PreQryShowActivity.this, list);
		listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

		// Only the return button is handled; any other view reaching this listener is ignored.
		switch (v.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		default:
			break;
		}
	}

}
