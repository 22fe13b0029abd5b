/*
 * Shows one broadband resource record passed in the starting intent. The title bar is removed, the
 * layout is set and the "adslResVO" extra is read. The UI setup then sets the header title, which
 * an optional "title" extra replaces, and lets FormsUtils fill the detail table when a record was
 * passed. The return button closes the screen.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.ADSLResourceVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.utils.FormsUtils;

/**
 * ADSL资源详细页面
 * 
 */
public class ADSLResShowActivity extends BaseActivity implements
		View.OnClickListener {
	private ADSLResourceVO adslResVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects it once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.complex_adslres_show);
		
		// Without this extra the field stays null and the table is left unfilled.
		this.adslResVO = (ADSLResourceVO)this.getIntent().getSerializableExtra("adslResVO");		
		
		this.intUI();
	}

	// 初始化界面
	private void intUI() {
		Button bt_return = (Button) findViewById(R.id.sys$btn_return);
		bt_return.setOnClickListener(this);

		TextView tv_title = (TextView) findViewById(R.id.sys$tv_title);
		tv_title.setText("宽带资源信息");
		if (this.getIntent().getStringExtra("title") != null) {
			tv_title.setText(this.getIntent().getStringExtra("title")
					.toString());
		}

		TableLayout tl_container = (TableLayout) findViewById(R.id.complex_adslres$detail_tl_container);
		// A null record leaves the table's layout defaults in place instead of failing in
		// FormsUtils.
		if(adslResVO != null){
			FormsUtils.BackfillForms(adslResVO, tl_container);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		}
	}


}
