/*
 * Runs a circuit query and lays the answer out as label/value tables. init reads the value, area
 * code and type from the launching Intent, picks the interface, result container and title by
 * type, and starts a CommonService request. getDataList turns returned rows into tables through
 * callback, grouping fiber-route hops; the back key and buttons close the screen or open
 * CricuitDialog for a new query.
 */
package com.dradatro.business.complex.cricuit.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.common.calliface.CommonService;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResultActivity extends BaseActivity implements View.OnClickListener{
	
	LinearLayout tablelayout = null;
	TextView titleView = null;
	private Button backBut = null;
	private Button queryBut = null;
	
	LoadingDialog proDialog=null;
	int backCount=0;
	CommonService service=null;
	/**
	 * Defaults for the IP query; init overwrites all four from the Intent's type before the
	 * request starts.
	 */
	String type = "IP电路信息查询";
	String title="IP电路信息";
	String ifaceCode = "interfaceBO.essIpInfo";
	String container="essIpInfo";
	
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.complex_dsl_layout);
		init();
	}

	private void init() {

		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		titleView = (TextView) findViewById(R.id.com$tv_title);
		tablelayout = (LinearLayout) findViewById(R.id.complex$dsl_tablelayout);
		String faultCode = getIntent().getStringExtra("faultCode");//业务号码
		String areaCode = getIntent().getStringExtra("areaCode");
		type = getIntent().getStringExtra("type");

		backBut.setOnClickListener(this);
		queryBut.setOnClickListener(this);

		Map<String, String> paramsMap = new HashMap<String, String>();

		// Any type other than the IP query takes the fiber-route branch, which sends a fixed
		// param_type of "0" and reads rows from "row" instead of "essIpInfo".
		if(type.equals("IP电路信息查询")){
			paramsMap.put("area_code", areaCode);
			paramsMap.put("acc_nbr", faultCode);
			ifaceCode = "interfaceBO.essIpInfo";
			container="essIpInfo";
			title = "IP电路信息";
		}
		else{
			paramsMap.put("area_code", areaCode);
			paramsMap.put("param_type", "0");
			paramsMap.put("param_value", faultCode);
			ifaceCode = "interfaceBO.essFiberRoute";
			container="row";
			title = "光路路由信息";
		}
		
		
		titleView.setText(title);

		service = new CommonService(this, paramsMap,ResultActivity.class, ifaceCode, container);
		service.execute();// 请求服务
	}

	/**
	 * Null or empty data shows a warning. IP rows each become their own table with keys mapped by
	 * keyen2cn; fiber-route rows are each reduced to three strings for A-end, cable and Z-end,
	 * then grouped below.
	 */
	public void getDataList(List<Map<String,String>> dataList,Map<String,String> name2Value){
		
		if(dataList!=null&&dataList.size()>0){
			
			List<String[]> tempList = new ArrayList<String[]>();
			
			for(Map<String,String> keyValue : dataList){
				if(ifaceCode.equals("interfaceBO.essFiberRoute")){
					String a_eqp_name = keyValue.get("a_eqp_name");
					String a_eqp_no = keyValue.get("a_eqp_no");
					String a_port_no = keyValue.get("a_port_no");
					String z_eqp_name = keyValue.get("z_eqp_name");
					String z_eqp_no = keyValue.get("z_eqp_no");
					String z_port_no = keyValue.get("z_port_no");
					String cable_info_no = keyValue.get("cable_info_no");
					String line_no = keyValue.get("line_no");
					
					// Each end is shown as name【number】<<port>> and the cable as 【cable】<<line>>;
					// a missing field appears as the text null through string concatenation.
					tempList.add(new String[]{a_eqp_name+"【"+a_eqp_no+"】"+"<<"+a_port_no+">>","【"+cable_info_no+"】"+"<<"+line_no+">>",z_eqp_name+"【"+z_eqp_no+"】"+"<<"+z_port_no+">>"});
				}
				else
				{
					callback(keyValue);
				}
			}
			// More than two hops are split into tables of two: with five hops, i=2 and i=4 flush
			// hops 1-2 and 3-4, and hop 5 is flushed after the loop. Numbering keeps running, so
			// the third table's keys start at 5-.
			if(tempList.size()>2){
				// LinkedHashMap keeps insertion order: each hop lists A端设备, 光缆, Z端设备 in that order,
				// and hops follow their numbers.
				Map<String,String> keyValue = new LinkedHashMap<String,String>();
				int i=1;
				for(String[] ary : tempList){
					keyValue.put(i+"-A端设备", ary[0]);
					keyValue.put(i+"-光缆", ary[1]);
					keyValue.put(i+"-Z端设备", ary[2]);
					if(i%2==0){
						callback(keyValue);
						// Clearing is safe here because callback has already copied keys and
						// values into its own lists.
						keyValue.clear();
					}
					i++;
				}
				if(keyValue.size()>0){
					callback(keyValue);
				}
			}
			else if(tempList.size()>0){
				Map<String,String> keyValue = new LinkedHashMap<String,String>();
				int i=1;
				for(String[] ary : tempList){
					keyValue.put(i+"-A端设备", ary[0]);
					keyValue.put(i+"-光缆", ary[1]);
					keyValue.put(i+"-Z端设备", ary[2]);
					i++;
				}
				callback(keyValue);
			}
		}
		else{
			DialogUtil.displayWarn(this, "未查询的相关信息，请核实输入号码是否无误。", null);
		}
	}

	/**
	 * Builds parallel label and value lists in the map's iteration order and inserts the table at
	 * index 0, so each new table appears above earlier ones; with five hops the layout reads hop
	 * 5, then 3-4, then 1-2 from the top.
	 */
	public void callback(Map<String,String> keyValue) {
		LayoutInflater inflater = LayoutInflater.from(this);

		List<String> labelList = new ArrayList<String>();
		List<String> valueList = new ArrayList<String>();
		
		Iterator<String> it = keyValue.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			String value = keyValue.get(key);
			String label = keyen2cn(key);
			
			labelList.add(label);
			valueList.add(value);
		}
		
		tablelayout.addView(JumpPicUtil.createTableFromList(inflater, labelList, valueList, this, title), 0);		
	}

	/**
	 * Case-insensitive lookup of known field names; any other key, including the numbered hop
	 * keys, comes back unchanged.
	 */
	private String keyen2cn(String key){
		if("a_eqp_no".equalsIgnoreCase(key)){
			key="A端设备编码";
		}
		else if("a_port_no".equalsIgnoreCase(key)){
			key="A端端口号";
		}
		else if("a_eqp_name".equalsIgnoreCase(key)){
			key="A端设备名";
		}
		else if("line_no".equalsIgnoreCase(key)){
			key="线编码";
		}
		else if("cable_info_no".equalsIgnoreCase(key)){
			key="缆编码";
		}
		else if("z_eqp_no".equalsIgnoreCase(key)){
			key="Z端设备编码";
		}
		else if("z_port_no".equalsIgnoreCase(key)){
			key="Z端端口号";
		}
		else if("z_eqp_name".equalsIgnoreCase(key)){
			key="Z端设备名";
		}
		else if("ip_num".equalsIgnoreCase(key)){
			key="IP个数";
		}
		else if("ips".equalsIgnoreCase(key)){
			key="IP地址";
		}
		else if("circuit_speed".equalsIgnoreCase(key)){
			key="用户速率";
		}
		else if("cir_fiber_cd".equalsIgnoreCase(key)){
			key="光路编码";
		}
		else if("terminal_type_name".equalsIgnoreCase(key)){
			key="定制终端类型";
		}
		return key;
	}
	/**
	 * Maps stability codes to Chinese text ignoring case; UNKNOWN and unrecognized values are
	 * returned as given.
	 */
	private String en2cn(String en){
		
         if("VERY_STABLE".equalsIgnoreCase(en)){
        	 en="非常稳定";
		}else if("STABLE".equalsIgnoreCase(en)){
	       	en="稳定";
		}
         else if("UNSTABLE".equalsIgnoreCase(en)){
        	en="不稳定";
		}
         else if("VERY_UNSTABLE".equalsIgnoreCase(en)){
        	 en="非常不稳定";
        }
         else if("UNKNOWN".equalsIgnoreCase(en)){
        	 en="UNKNOWN";
         }
         return en;
	}
	
	/**
	 * Returns null for every input.
	 */
	private String changeReason(String value) {
		return null;
	}
	
	/**
	 * 重写返回事件退出事件！核实是否中断操作！
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While proDialog is showing, the first back press only warns and the second dismisses and
		// cancels the service, if present, before finishing; otherwise back finishes at once.
		// Returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (proDialog != null && proDialog.isShowing()) {
				if (backCount ==0) {
					backCount = backCount +1;
					Toast.makeText(this, "再次按返回键，取消本次诊断。", Toast.LENGTH_SHORT).show();
				}
				else {
					backCount = 0;
					if (service != null)
						service.dismissDialog();
					if (service != null && !service.isCancelled())
						service.cancel(true);
					
					finish();
				}
			}
			else
				finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
	
		switch (view.getId()) {
		case R.id.com$backButton:
			finish();
			break;
		case R.id.com$queryButton:
			// Passing null makes the dialog finish this activity after starting the next
			// ResultActivity, so the new result replaces this one.
			new CricuitDialog(type).showAlterDialog(this, null);
			break;
		default:
			break;
		}
	}
}
