/*
 * Shows one bound-device query result. onCreate sets the layout, then intData finds the views,
 * sets the title and fills the table from the BindinfVO passed as the "resultVo" intent extra, and
 * setListener wires the buttons. Back closes the screen; query opens a fresh BindInfDialog for a
 * new search under the session user's login name.
 */
package com.dradatro.business.complex.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.BindinfVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

/**
 * @categroy 绑定设备信息页面
 * 
 */
public class BindInf extends BaseActivity implements View.OnClickListener {

	private Button backBut = null;
	private Button queryBut = null;
	private TextView title = null;
	private TableLayout container = null;
	private BindinfVO currVO = null;// 当前查询的数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_itmsbindinfo_detail);
		// intData must run first, because setListener uses the buttons it looks up.
		intData();
		setListener();
	}

	/**
	 * @category 界面初始化
	 */
	private void intData() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		container = (TableLayout) findViewById(R.id.itmsbindinfo$detail_tl_container);
		title = (TextView) findViewById(R.id.com$tv_title);
		title.setText("绑定设备信息");
		// The extra must hold a BindinfVO, or the cast throws ClassCastException.
		currVO = (BindinfVO) getIntent().getSerializableExtra("resultVo");
		FormsUtils.BackfillForms(currVO, container);
	}

	private void setListener() {
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.com$backButton:
			finish();
			break;
		case R.id.com$queryButton://查询
			new BindInfDialog().showAlterDialog(BindInf.this, Session.currUserVO.loginName);
			break;
		default:
			break;
		}
	}

}
