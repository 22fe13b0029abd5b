/*
 * Shows the result of a blocking query: it reads a UserInfVO from the "resultVo" intent extra,
 * sets the two status texts, and backfills the remaining fields into the table through FormsUtils.
 * The query button opens UserPlugDialog again for a new search, and the back button finishes the
 * activity.
 */
package com.dradatro.business.complex.userinf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;

/**
 * 用户是否封堵查询详细页面
 * 
 *
 */
public class UserPlugInf extends BaseActivity implements View.OnClickListener {
	private Button backBut = null;
	private Button queryBut = null;
	private TableLayout container = null;
	private UserInfVO currVO = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_userpluginf_detail); // 设置当前Activity要显示的组件

		intData();
		setListener();
	}

	private void intData() {
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		container = (TableLayout) findViewById(R.id.itvuserinf$detail_tl_container);

		// The extra must be present, and both flags below must be non-null, or the equals calls
		// throw.
		currVO = (UserInfVO) getIntent().getSerializableExtra("resultVo");

		TextView isBlockUser = (TextView) findViewById(R.id.userpluginf$detail_isBlockUserState);
		// Only the value "1" shows as blocked; any other value shows as not blocked.
		isBlockUser.setText((currVO.getIsBlockUser().equals("1")?"封堵":"不封堵"));

		TextView blockInfo = (TextView) findViewById(R.id.userpluginf$detail_blockInfoState);
		// The same rule applies here: "1" shows as remind, anything else as no reminder.
		blockInfo.setText((currVO.getBlockInfo().equals("1")?"提醒":"不提醒"));

		// Fills the table's other fields from the VO through FormsUtils.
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
		case R.id.com$queryButton:

			// Opens a new query dialog on top of this page, using the current user's login name.
			new UserPlugDialog().showAlterDialog(UserPlugInf.this,
					Session.currUserVO.loginName);
			break;
			
		}
	}

}
