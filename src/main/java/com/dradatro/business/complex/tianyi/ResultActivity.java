/*
 * Displays the Tianyi home or shop monitoring platform record for a broadband account. init reads
 * the "UserID" extra from the intent and sends it with bus_type "91" through a CommonService,
 * which runs at once. getDataList takes the result rows and builds one table per row, or shows a
 * warning that closes the screen when there are none. The query button opens TianyiDialog so the
 * user can search for another account.
 */
package com.dradatro.business.complex.tianyi;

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
import java.util.List;
import java.util.Map;

public class ResultActivity extends BaseActivity implements View.OnClickListener {
	
	LinearLayout tablelayout = null;
	TextView titleView = null;
	private Button backBut = null;
	private Button queryBut = null;
	
	LoadingDialog proDialog = null;
	CommonService service = null;
	
	/**
	 * The interface code and the container tag name are passed to CommonService together with the
	 * parameters.
	 */
	String ifaceCode = "predealInterfaceBO.bossQueryUserInfoService";
	String container = "row";
	
	
	@Override
	protected void onCreate(Bundle instanceState){
		super.onCreate(instanceState);
		setContentView(R.layout.complex_dsl_layout);
		// 初始化视图组件
		init();
		
	}
	private void init() {
		backBut = (Button)findViewById(R.id.com$backButton);
		queryBut = (Button)findViewById(R.id.com$queryButton);
		titleView = (TextView)findViewById(R.id.com$tv_title);
		tablelayout = (LinearLayout)findViewById(R.id.complex$dsl_tablelayout);
		String userId = getIntent().getStringExtra("UserID");
		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);
		titleView.setText("天翼看家(看店)平台");
	
		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("UserID", userId);
		paramsMap.put("bus_type", "91");
		service = new CommonService(this,paramsMap,ResultActivity.class, ifaceCode, container);
		service.execute();
			
	}
	@SuppressWarnings("unused")
	public void getDataList(List<Map<String, String>> dataList,
			Map<String, String> name2Value) {
		// A null list and an empty list are handled the same way: a warning is shown, and its
		// button finishes this activity.
		if (dataList != null && dataList.size() > 0) {

			for (Map<String, String> keyValue : dataList) {
				callback(keyValue);
			}
		} else {
			DialogUtil.displayWarn(this, "未查询的相关信息，请核实输入号码是否无误。",new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ResultActivity.this.finish();
				} 
			});
		}
	}
	/**
	 * Builds parallel label and value lists in the map's iteration order. For example, the key
	 * "PUID" becomes the label "PU唯一编号", paired with its value.
	 */
	public void callback(Map<String, String> keyValue) {
		LayoutInflater inflater = LayoutInflater.from(this);
		List<String> labelList = new ArrayList<String>();
		List<String> valueList = new ArrayList<String>();
		for(String key:keyValue.keySet()){
			String value=keyValue.get(key);
			labelList.add(keyen2cn(key));
			valueList.add(value);
		}
		View tableView = JumpPicUtil.createTableFromList(inflater, labelList,
				valueList, this, "天翼看家(看店)平台");
		// Inserting at index 0 puts each new table above the earlier ones, so the last row
		// processed appears first.
		tablelayout.addView(tableView,0);
	}
	
	
	/**
	 * Known keys are matched ignoring case, so "puid" also maps to "PU唯一编号". Any other key is
	 * returned unchanged as its own label.
	 */
	private String keyen2cn(String key){
		if(key.equalsIgnoreCase("PUID"))
			key="PU唯一编号";
		else if(key.equalsIgnoreCase("PuUser"))
			key="PU注册用户名";
		else if(key.equalsIgnoreCase("PuPassword"))
			key="PU注册密码明文";
		else if(key.equalsIgnoreCase("LastOnlineTime"))
			key="最近一次上线时间";
		return key;
	}
	
	

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		//返回
		case com.dradatro.R.id.com$backButton:
			finish();
			break;
		//查询
		case com.dradatro.R.id.com$queryButton:
			// The search dialog is opened with a null login name.
			new TianyiDialog().showAlterDialog(ResultActivity.this, null);
			break;
		}
		
	}
}
