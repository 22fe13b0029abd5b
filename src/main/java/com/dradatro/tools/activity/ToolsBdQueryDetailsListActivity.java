/*
 * Shows a list of broadband usage detail records parsed from the XML string that the launching
 * intent carries under "xmlInfo" in its "bundle" extra. onCreate parses it with
 * ToolsBdQueryDetailsParserService and only wires the return button and binds a
 * ToolsBdQueryDetailsAdapter when at least one record comes back; otherwise the activity finishes.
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
import com.dradatro.tools.service.ToolsBdQueryDetailsParserService;
import com.dradatro.tools.vo.ToolsBdQueryDetailsVO;

import java.util.List;

/**
 * 宽带上网详单信息查询
 * */
public class ToolsBdQueryDetailsListActivity extends BaseActivity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_bd_queryshow);
		setModuleTitle(R.string.tools_bd_query_DetailsInfo_Title, false);
		Intent intent = getIntent();

		Bundle bundle = intent.getBundleExtra("bundle");

		String xmlInfo = bundle.getString("xmlInfo");
		List<ToolsBdQueryDetailsVO> listDate = null;
		try {
			listDate = new ToolsBdQueryDetailsParserService().parseXmlBodyStart(xmlInfo);
		} catch (Exception e) {
			Logger.info("dradatro.mop", "----解析宽带上网详单信息出错------");
			e.printStackTrace();
			// finish() only schedules closing, so onCreate keeps running with listDate still null
			// and reaches the else branch, which calls finish again.
			this.finish();
		}
		if (listDate != null && listDate.size() > 0) {
			Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
			returnBtn.setOnClickListener(this);
			ListView listView = (ListView) findViewById(R.id.tools_bd_queryshow_listview);
			listView.setAdapter(new ToolsBdQueryDetailsAdapter(this, listDate));
		} else {
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:// 返回
			finish();
			break;
		default:
			break;
		}

	}

}
