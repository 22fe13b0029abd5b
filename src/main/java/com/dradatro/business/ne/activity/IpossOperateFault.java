/*
 * Shows a DSL fault-location summary for one DSLAM port from an IpossOperateVO passed in the
 * launching Intent's "bundleFault" bundle. intData binds the views, builds the operation spinner
 * from the bundle's array or an InitRight fallback, and calls initPage only when a VO is present;
 * setListener then wires the back button and the spinner. The i flag lets the first selection
 * callback pass without navigation, and later picks open NetUnitMain with the chosen position.
 */
package com.dradatro.business.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.IpossOperateVO;

public class IpossOperateFault extends Activity implements View.OnClickListener {

	private Button backBut = null;
	private Button queryBut = null;
	private TextView title = null;
	private Spinner operationtype=null;
	/**
	 * Selection gate: 1 until the first onItemSelected call, then 0, so only later selections
	 * navigate.
	 */
	private int i=1;
	IpossOperateService service=null;
	
	private TextView result,dslamIp, dslamPortInfo,dslamState,radiusState,dslamRunState,dslamMagState,dslamUpSpeed,dslamdownSpeed;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ne_ipossoperatefault1);
		// intData binds backBut, queryBut and operationtype, so it must run before setListener
		// uses them.
		intData();
		setListener();
	}

	private void intData() {
		
		result = (TextView)findViewById(R.id.fault_result);
		dslamIp = (TextView)findViewById(R.id.dslam_ip);
		dslamPortInfo = (TextView)findViewById(R.id.dslam_portInfo);
		dslamState = (TextView)findViewById(R.id.dslam_state);
		radiusState = (TextView)findViewById(R.id.radius_state);
		dslamRunState = (TextView)findViewById(R.id.dslam_run_state);
		dslamMagState = (TextView)findViewById(R.id.dslam_mag_state);
		dslamUpSpeed = (TextView)findViewById(R.id.dslam_up_speed);
		dslamdownSpeed = (TextView)findViewById(R.id.dslam_down_speed);
		 
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		queryBut.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.com$tv_title);
		title.setText("故障定位");

		String[] adapter = null;
		
		IpossOperateVO ipossVO=null;
		Bundle ipossBundle = getIntent().getBundleExtra("bundleFault");
		if(ipossBundle != null){
			adapter = ipossBundle.getStringArray("IpossFaultSpinnerArray");
			ipossVO = (IpossOperateVO) ipossBundle.getSerializable("ipossVO");
		}
		
		// When the caller passed no item list, InitRight supplies one under the module key, given
		// a no-permission message.
		if(adapter == null)
			adapter = new InitRight().getModuleName("IDM_PDA_ANDROID_NE", "无权限，请联系管理员配置权限");
		operationtype = (Spinner) findViewById(R.id.netunit$operationtype);
		ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, adapter);
		operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		operationtype.setAdapter(operationAdapter);
		operationtype.setPrompt("请选择操作");
		operationtype.setSelection(0);
		
		if(ipossVO != null){
			initPage(ipossVO);
		}
	}

	private void setListener() {

		backBut.setOnClickListener(IpossOperateFault.this);
		queryBut.setOnClickListener(IpossOperateFault.this);
		operationtype.setOnItemSelectedListener(new SpinnerListener());
	}

	class SpinnerListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			// the first call comes from the initial selection and is ignored
			if(i==1){
				// Only clears the flag; the first callback starts no navigation.
				i=0;
			}else{
				
				Intent deatilIntent = new Intent();
				deatilIntent.putExtra("operationtype",adapterView.getSelectedItemPosition());
				deatilIntent.setClass(IpossOperateFault.this, NetUnitMain.class);
				startActivity(deatilIntent);
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.com$backButton:
			this.finish();
			break;
		}
	}
	
	/**
	 * 初始化dslam状态.
	 * @param ipossVO
	 */
	private void initPage(IpossOperateVO ipossVO){
		result.setText(ipossVO.getItem4());
		dslamIp.setText(ipossVO.getItem7());
		dslamPortInfo.setText(ipossVO.getItem8());
		// Only "1", in any case, shows UP; null or any other value shows DOWN, with no third
		// state.
		dslamState.setText("1".equalsIgnoreCase(ipossVO.getItem5())?"UP":"DOWN");
		String item6 = ipossVO.getItem6();
		try {
			// This local i shadows the selection flag only inside the try block. Values 1 or more
			// show online, 0 shows not detected, and negatives show offline; null or non-numeric
			// text throws NumberFormatException and is caught as offline, so "3" gives online and
			// "abc" offline.
			int i = Integer.parseInt(item6);
			if (i >= 1)
				radiusState.setText("在线");
			else if (i == 0)
				radiusState.setText("未检测到");
			else
				radiusState.setText("不在线");
		} catch(Exception e) {
			radiusState.setText("不在线");
		}
		String dslamRunStateStr;
		// Null-safe: null or any value other than "1" or "0" shows as not detected.
		if("1".equalsIgnoreCase(ipossVO.getItem10()))
			dslamRunStateStr = "UP";
		else if("0".equalsIgnoreCase(ipossVO.getItem10()))
			dslamRunStateStr = "DOWN";
		else
			dslamRunStateStr = "未检测到";
		dslamRunState.setText(dslamRunStateStr);
		String dslamMagStateStr;
		if("1".equalsIgnoreCase(ipossVO.getItem11()))
			dslamMagStateStr = "UP";
		else if("0".equalsIgnoreCase(ipossVO.getItem11()))
			dslamMagStateStr = "DOWN";
		else
			dslamMagStateStr = "未检测到";
		dslamMagState.setText(dslamMagStateStr);
		// Rates are shown as given with a "k" suffix, for example "512" becomes "512k".
		dslamUpSpeed.setText(ipossVO.getItem12()+"k");
		dslamdownSpeed.setText(ipossVO.getItem13()+"k");
		
	}
}
