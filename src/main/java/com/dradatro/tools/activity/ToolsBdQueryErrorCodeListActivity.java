/*
 * Shows the error code records of a broadband account, parsed from the XML string passed under
 * "xmlInfo" in the intent's "bundle" extra. The parsed list is handed to
 * ToolsBdQueryErrorCodeAdapter; a parse failure or an empty result closes the activity.
 */
package com.dradatro.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.log.Logger;
import com.dradatro.tools.service.ToolsBdQueryErrorCodeParserService;
import com.dradatro.tools.vo.ToolsBdQueryErrorCodeVO;

import java.util.List;

/**
 * 显示宽带账号的错误代码信息
 * */
public class ToolsBdQueryErrorCodeListActivity extends BaseActivity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bd_queryshow);
		this.setModuleTitle(R.string.tools_bd_query_ErrorCodeInfo_Title, false);
		Intent intent = this.getIntent();
		
		Bundle bundle = intent.getBundleExtra("bundle");
		String xmlInfo = bundle.getString("xmlInfo");
		
		List<ToolsBdQueryErrorCodeVO> listVo = null;
		try {
			listVo = new ToolsBdQueryErrorCodeParserService().parseXmlBodyStart(xmlInfo);
		} catch (Exception e) {
			Logger.info("dradatro.mop", "----解析宽带帐号错误代码信息出错------");
			e.printStackTrace();
			// finish() does not stop onCreate, so listVo stays null and the else branch below
			// calls finish a second time.
			this.finish();
		}
		
		if(listVo != null && listVo.size()>0){
			Button returnBtn = (Button)this.findViewById(R.id.sys$btn_return);
			returnBtn.setOnClickListener(this);
			ListView listView = (ListView)this.findViewById(R.id.tools_bd_queryshow_listview);
			// The return button listener is set only in this branch; when the list is empty the
			// screen closes at once.
			listView.setAdapter(new ToolsBdQueryErrorCodeAdapter(this,listVo));
		}else{
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.sys$btn_return://返回
			this.finish();
			break;
		}
	}
	
}
