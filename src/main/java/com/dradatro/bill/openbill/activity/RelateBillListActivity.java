/*
 * Screen listing bills related to the current one, fed through the starting intent. It reads the
 * list from the serializable relateBillList entry of the billBundle extra, binds it through
 * RelateBillAdapter, and sets a titled count depending on the isRelate extra. The back button
 * closes it.
 */
package com.dradatro.bill.openbill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.openbill.vo.RelateBillVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class RelateBillListActivity extends BaseActivity implements View.OnClickListener{

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_open_relate_list);
		
		Button back = (Button)this.findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		
		TextView title = (TextView)this.findViewById(R.id.sys$tv_title);
		
		ListView listView = (ListView)this.findViewById(R.id.relate_list_view);
		Bundle bundle = this.getIntent().getBundleExtra("billBundle");
		// The unchecked cast expects a serialized List of RelateBillVO under these exact keys.
		List<RelateBillVO> relateList = (List<RelateBillVO>)bundle.getSerializable("relateBillList");
		RelateBillAdapter adapter = new RelateBillAdapter(this,relateList);
		listView.setAdapter(adapter);
		
		
		String isRelate = this.getIntent().getStringExtra("isRelate");
		// "relate" and "orderGroup" choose different titles with the item count, for example 3
		// bills give "关联工单(3)"; any other value leaves the layout's title text unchanged.
		if("relate".equals(isRelate)){
			title.setText("关联工单(" + relateList.size() + ")");
		}else if ("orderGroup".equals(isRelate)){
			title.setText("一单清(" + relateList.size() + ")");
			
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
