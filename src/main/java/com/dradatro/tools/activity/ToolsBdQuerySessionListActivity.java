/*
 * Shows the session records of a broadband account, parsed from the XML string in the intent's
 * "bundle" extra under "xmlInfo". A non-empty result is bound through ToolsBdQuerySessionAdapter;
 * a parse error or an empty list closes the screen.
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
import com.dradatro.tools.service.ToolsBdQuerySessionParserService;
import com.dradatro.tools.vo.ToolsBdQuerySessionVO;

import java.util.List;

/**
 * 显示宽带账号的session信息
 * */
public class ToolsBdQuerySessionListActivity extends BaseActivity implements OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bd_queryshow);	
		this.setModuleTitle(R.string.tools_bd_query_SessionInfo_Title, false);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		
		String xmlInfo = bundle.getString("xmlInfo");
		List<ToolsBdQuerySessionVO> sessionVo = null;
		try {
			sessionVo = new ToolsBdQuerySessionParserService().parseXmlBodyStart(xmlInfo);
		} catch (Exception e) {
			Logger.info("dradatro.mop", "----解析宽带帐号session信息出错------");
			e.printStackTrace();
			// onCreate carries on after this call, and the null sessionVo sends it into the else
			// branch, which finishes again.
			this.finish();
		}
		if(sessionVo != null && sessionVo.size()>0){
			Button returnBtn = (Button)this.findViewById(R.id.sys$btn_return);
			returnBtn.setOnClickListener(this);
			ListView outListView = (ListView)this.findViewById(R.id.tools_bd_queryshow_listview);
			// Each row comes from one ToolsBdQuerySessionVO in the parsed list, in list order.
			outListView.setAdapter(new ToolsBdQuerySessionAdapter(this, sessionVo));
		}else{
			this.finish();
		}
	}
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.sys$btn_return://返回
			this.finish();
			break;
		}
	}
}
