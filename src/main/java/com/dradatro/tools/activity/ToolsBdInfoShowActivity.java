/*
 * Shows a ToolsBdQueryInfoVO passed in the intent's "bundle" extra under
 * "toolsBdAccountQueryInfoVO" and fills the info layout's table through FormsUtils.BackfillForms;
 * the return button finishes the screen. It differs from ToolsBdInfoCardShowActivity only in
 * layout, title and table id.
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

public class ToolsBdInfoShowActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bd_query_info_show);

		setModuleTitle(R.string.tools_bd_query_Info_Title, false);
		
		final Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		
		final TableLayout container = (TableLayout) findViewById(R.id.tools_bd_query_xvc_tl_container);
		final Bundle bundle = getIntent().getBundleExtra("bundle");
		ToolsBdQueryInfoVO toolsBdAccountQueryInfoVO = (ToolsBdQueryInfoVO) bundle
				.getSerializable("toolsBdAccountQueryInfoVO");
		// A caller must put the VO into the "bundle" extra under exactly this key before starting
		// the screen.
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
