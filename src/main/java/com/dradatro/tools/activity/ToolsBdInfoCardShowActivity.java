/*
 * Shows a ToolsBdQueryInfoVO received from the starting activity. onCreate reads it from the
 * intent's "bundle" extra under the key "toolsBdAccountQueryInfoVO" and lets
 * FormsUtils.BackfillForms fill the card layout's table, and the title-bar return button closes
 * the screen.
 */
package com.dradatro.tools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.tools.vo.ToolsBdQueryInfoVO;
import com.dradatro.utils.FormsUtils;

public class ToolsBdInfoCardShowActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bd_query_infocard_show);

		setModuleTitle(R.string.tools_bd_query_Info_Card_Title, false);
		
		final Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		
		final TableLayout container = (TableLayout) findViewById(R.id.tools_bd_query_xvc_card_tl_container);
		// The starting activity must supply this bundle with the VO already inside, because both
		// are read with no null check.
		final Bundle bundle = getIntent().getBundleExtra("bundle");
		ToolsBdQueryInfoVO toolsBdAccountQueryInfoVO = (ToolsBdQueryInfoVO) bundle
				.getSerializable("toolsBdAccountQueryInfoVO");
		FormsUtils.BackfillForms(toolsBdAccountQueryInfoVO, container);
		
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.sys$btn_return:
			finish();
			break;
		}
	}
	
}
