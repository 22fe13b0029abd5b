/*
 * Looks up the terminal bindings for a broadband account passed in the itmsBandAccount extra and
 * shows each result as a label/value table. init sends the account under ITMSNetAccount to a
 * CommonService task, along with a fixed interface code and the row container name. getDataList
 * renders each returned row through callback, or shows a warning that closes the screen when there
 * are none.
 */
package com.dradatro.business.bill.openbill.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.common.calliface.CommonService;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QueryMuchResultActivity extends BaseActivity implements View.OnClickListener{
	
	LinearLayout tablelayout = null;
	TextView titleView = null;
	private Button backBut = null;
	private Button queryBut = null;
	 LoadingDialog proDialog = null;
	CommonService service= null;
	String ifaceCode ="predealInterfaceBO.itmsQueryMultiInterPort";
	String container = "row";
	
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.complex_dsl_layout);
		init();
	}
	
	private void init(){
		backBut = (Button) this.findViewById(R.id.com$backButton);
		queryBut = (Button) this.findViewById(R.id.com$queryButton);
		titleView = (TextView) this.findViewById(R.id.com$tv_title);
		
		tablelayout = (LinearLayout) findViewById(R.id.complex$dsl_tablelayout);
		String ITMSNetAccount = this.getIntent().getStringExtra("itmsBandAccount");
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
		titleView.setText("多终端展示");
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ITMSNetAccount", ITMSNetAccount);
		
		System.out.println("-----222-----333---");
		service = new CommonService(this,paramsMap , QueryMuchResultActivity.class, ifaceCode, container);
		service.execute(new Void[0]);
	}
	/**
	 * 动态加载展示数据
	 * @param dataList
	 * @param name2Value
	 */
	public void getDataList(List<Map<String,String>>dataList,Map<String,String> name2Value){
		// A null or empty list counts as no result; the warning's button finishes the activity.
		if(dataList!=null&&dataList.size()>0){
			for(Map<String,String> keyValue:dataList){
				callback(keyValue);
			}
		}else{
			DialogUtil.displayWarn(this, "itms接口未查到相关信息。", new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
					
				}
			});
		}
	}
	/**
	 * 回掉方法
	 * @param keyValue
	 */
	
	public void callback(Map<String, String> keyValue){
		LayoutInflater inflater = LayoutInflater.from(this);
		List<String> labelList = new ArrayList<String>();
		List<String> valueList = new ArrayList<String>();
		String key = null, value = null;
		// Labels and values are collected in the map's own key order, so the table rows follow
		// that order.
		for(Iterator<String> it = keyValue.keySet().iterator(); it.hasNext();){
			key = it.next();
			value = keyValue.get(key);
			labelList.add(keyen2cn(key));
			valueList.add(value);
		}
		// Each table is inserted at index 0, above the earlier ones, so the last row of dataList
		// ends up shown first.
		tablelayout.addView(JumpPicUtil.createTableFromList(inflater, labelList, valueList, this ,"多终端展示"),0);
	}
	
	/**
	 * 英译中转换
	 * @param key
	 * @return
	 */
	private String keyen2cn(final String key){
		// Keys are matched case-insensitively and given a display label; VlanID keeps its own text
		// and any other key is shown unchanged, e.g. bindport gets the port label while SN stays
		// SN.
		String result = key;
		if(key.equalsIgnoreCase("IntenetNum")){
			result = "绑定账号";
		}else if(key.equalsIgnoreCase("VlanID")){
			result = "VlanID";
		}else if(key.equalsIgnoreCase("BindPort")){
			result ="绑定端口";
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		// Only the back button has an action; query button clicks reach default and do nothing.
		switch (view.getId()) {
		case R.id.com$backButton:
			finish();
			break;

		default:
			break;
		}
	}

}
