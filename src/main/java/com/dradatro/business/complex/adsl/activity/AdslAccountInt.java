/*
 * Displays one broadband account's details: onCreate inflates the layout, and intData takes the
 * AdslAccountVO passed as the "resultVo" extra and writes its fields into the container
 * TableLayout through FormsUtils.BackfillForms. The back button closes the screen, and the query
 * button opens a new AdslAccountDialog for the session user so another account can be looked up.
 */
package com.dradatro.business.complex.adsl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.adsl.vo.AdslAccountVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

public class AdslAccountInt extends BaseActivity implements View.OnClickListener {

	private Button backBut = null;

	private Button queryBut = null;

	private TextView title = null;

	private TableLayout container = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.complex_adslaccount_detail);
		this.intData();
		// Listeners are attached after intData because the buttons are only found there.
		this.setListener();
	}

	/*
	 * 加载数据
	 */
	private void intData() {
		// 获取实例对象
		backBut = (Button) this.findViewById(R.id.com$backButton);
		queryBut = (Button) this.findViewById(R.id.com$queryButton);
		title = (TextView) this.findViewById(R.id.com$tv_title);
		// 设置显示信息
		title.setText("宽带帐号信息");
		((TextView) this.findViewById(R.id.complex_adslaccount$title))
				.setText("宽带帐号信息");
		container = (TableLayout) this
				.findViewById(R.id.complex_adslaccount$detail_tl_container);

		// 填充数据
		Intent intent = getIntent();
		AdslAccountVO resultVo = (AdslAccountVO) intent
				.getSerializableExtra("resultVo");
		// The activity must be started with a "resultVo" extra holding an AdslAccountVO; what gets
		// filled depends on BackfillForms and the table's contents.
		FormsUtils.BackfillForms(resultVo, container);

	}

	/*
	 * 设置监听
	 */
	private void setListener() {
		// 为响应添加更新界面的事件
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
	}

	/*
	 * 监听
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.com$backButton:
			this.finish();
			break;
		case R.id.com$queryButton:
			// A fresh dialog object per tap, so its maps and spinners are rebuilt each time.
			AdslAccountDialog dialog = new AdslAccountDialog();
			dialog.showAlterDialog(this, Session.currUserVO.loginName);
			break;
		}
	}
}
