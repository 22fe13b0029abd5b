/*
 * Shows a read-only EPON fault-location report for an OLT port and its ONU, taken from a
 * serialized EponOperateFaultVO in the launching Intent's "bundleFault" bundle. onCreate binds the
 * views, then intData sets the title and operation spinner and, when a VO is present, fills the
 * result text and calls initOLT and initONU. Those two pass most raw values through switchValue,
 * which turns status and failure codes such as "1", "0", "-1" and "-3" into display text. The i
 * flag, shared with the inner listener, swallows the first selection callback, and later picks
 * open NetUnitMain. Only the back button acts, because the query button is hidden.
 */
package com.dradatro.business.ne.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.ne.service.IpossOperateService;
import com.dradatro.business.ne.vo.EponOperateFaultVO;

public class EponOperateFault2 extends Activity implements View.OnClickListener {

	private Button backBut = null;
	private Button queryBut = null;
	private TextView title = null;
	private Spinner operationtype=null;
	/**
	 * Selection gate: 1 until the first onItemSelected call, then 0 for the rest of this activity
	 * instance, so each new launch ignores one callback again.
	 */
	private int i=1;
	IpossOperateService service=null;
	private TextView result;
	
	private TextView oltName, oltIp, oltModel, oltPortCode, oltItem15,oltItem16, oltItem54, oltItem56, oltItem23, oltItem21, oltItem19,oltItem17;
	private LinearLayout oltInfoList2;
	/**
	 * In the LAN branch of initONU several of these views take other meanings, for example
	 * onu_item64 shows CVLAN and onu_item34 shows port management state, so a field name does not
	 * fix what its view displays.
	 */
	private TextView onuName, onuIp, onuModel, onuPortCode, onuGuangxianLength,onuLoid, onuMac, onuStatus, onuUpRate, onuDownRate, onu_item52,
			onu_item68, onu_item64, onu_item34, onu_item35, onu_item32_2,onu_item33_2, onu_item58, onu_item60, onu_item42, onu_item40,onu_item38, onu_item36;
	private LinearLayout onuInfoList2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initComponent, because findViewById only finds views
		// in the content that has already been set.
		this.setContentView(R.layout.ne_eponperatefault2);
		// Order matters: intData calls initOLT and initONU, which write to the fields bound here,
		// and setListener needs backBut, queryBut and operationtype, which intData binds.
		initComponent();
		intData();
		setListener();
	}

	/**
	 * 初始化layout控件 .
	 */
	private void initComponent(){
		
		oltName = (TextView)findViewById(R.id.olt_name);
		oltIp = (TextView)findViewById(R.id.olt_ip);
		oltModel = (TextView)findViewById(R.id.olt_model);
		oltPortCode = (TextView)findViewById(R.id.olt_port_code);
		oltItem15 = (TextView)findViewById(R.id.olt_item15);
		oltItem16 = (TextView)findViewById(R.id.olt_item16);
		oltItem54 = (TextView)findViewById(R.id.olt_item54);
		oltItem56 = (TextView)findViewById(R.id.olt_item56);
		oltItem23 = (TextView)findViewById(R.id.olt_item23);
		oltItem21 = (TextView)findViewById(R.id.olt_item21);
		oltItem19 = (TextView)findViewById(R.id.olt_item19);
		oltItem17 = (TextView)findViewById(R.id.olt_item17);
		oltInfoList2 = (LinearLayout)findViewById(R.id.olt_info_list2);

		onuName = (TextView)findViewById(R.id.onu_name1);
		onuIp = (TextView)findViewById(R.id.onu_ip);
		onuModel = (TextView)findViewById(R.id.onu_model);
		onuPortCode = (TextView)findViewById(R.id.onu_port_code);
		onuGuangxianLength = (TextView)findViewById(R.id.onu_guangxian_length);
		onuLoid = (TextView)findViewById(R.id.onu_loid);
		onuMac = (TextView)findViewById(R.id.onu_mac);
		onuStatus = (TextView)findViewById(R.id.onu_status);
		onuUpRate = (TextView)findViewById(R.id.onu_up_rate);
		onuDownRate = (TextView)findViewById(R.id.onu_down_rate);
		onu_item52 = (TextView)findViewById(R.id.onu_item52);
		onu_item68 = (TextView)findViewById(R.id.onu_item68);
		// The onu_item64 field is bound to the onu_item32 view; initONU writes either the uplink
		// upstream rate or the CVLAN into it.
		onu_item64 = (TextView)findViewById(R.id.onu_item32);
		onu_item34 = (TextView)findViewById(R.id.onu_item34);
		onu_item35 = (TextView)findViewById(R.id.onu_item35);
		onu_item32_2 = (TextView)findViewById(R.id.onu_item32_2);
		onu_item33_2 = (TextView)findViewById(R.id.onu_item33_2);
		onu_item58 = (TextView)findViewById(R.id.onu_item58);
		onu_item60 = (TextView)findViewById(R.id.onu_item60);
		onu_item42 = (TextView)findViewById(R.id.onu_item42);
		onu_item40 = (TextView)findViewById(R.id.onu_item40);
		onu_item38 = (TextView)findViewById(R.id.onu_item38);
		onu_item36 = (TextView)findViewById(R.id.onu_item36);
		onuInfoList2 = (LinearLayout)findViewById(R.id.onu_info_list2);
		
	}
	
	/**
	 * 加载OLT对象到客户端显示.
	 * @param eponFaultVO
	 */
	private void initOLT(EponOperateFaultVO eponFaultVO){
		oltName.setText(eponFaultVO.getItem12());
		oltIp.setText(eponFaultVO.getItem13());
		oltModel.setText(eponFaultVO.getItem14());//item14 设备型号
		oltPortCode.setText(eponFaultVO.getItem62());
		// Run state and management state both use the managerStatus rule, so any value other than
		// "1", "0" or "-1", null included, shows as device not supported.
		String runStatus = switchValue(eponFaultVO.getItem16(),"managerStatus");
		oltItem16.setText("下联PON口运行状态："+runStatus);
		String managerStatus = switchValue(eponFaultVO.getItem15(),"managerStatus");
		oltItem15.setText("下联PON口管理状态："+managerStatus);
		// getItem54 must be non-null, since equals is called on it directly.
		String sendPower = eponFaultVO.getItem54();
		// This inline check covers "-1" and "-3" only, so "-3.00" is shown as it is, while the
		// sendPower rule in switchValue would replace it.
		if(sendPower.equals("-1") || sendPower.equals("-3"))
			sendPower = "设备不支持";
		oltItem54.setText("发送光功率(dBm)："+sendPower);
		String acceptPower = switchValue(eponFaultVO.getItem56(),"sendPower");
		oltItem56.setText("接收光功率(dBm)："+acceptPower);
		String downDecay = switchValue(eponFaultVO.getItem23(),"sendPower");
		oltItem23.setText("发送光衰(db)："+downDecay);
		String  item21 = switchValue(eponFaultVO.getItem21(),"sendPower");
		oltItem21.setText("光模块温度℃："+item21);
		String  item19 = switchValue(eponFaultVO.getItem19(),"sendPower");
		oltItem19.setText("光模块电压V："+item19);
		String  item17 =switchValue(eponFaultVO.getItem17(),"sendPower");
		oltItem17.setText("光模块电流mA："+item17);
	}
	
	/**
	 * 加载ONU对象到客户端显示.
	 * @param eponFaultVO
	 */
	private void initONU(EponOperateFaultVO eponFaultVO){
		
		// The null check keeps equals safe; "-1" shows as not collected, and a null name is passed
		// to setText unchanged.
		onuName.setText((eponFaultVO.getItem25() !=null && eponFaultVO.getItem25().equals("-1"))? "未采集到" : eponFaultVO.getItem25());//item25 ONU名称
		onuIp.setText(eponFaultVO.getItem26());//item26 ONU管理IP
		onuModel.setText(eponFaultVO.getItem27());//item27 ONU型号
		onuPortCode.setText(eponFaultVO.getItem28());//item28 ONU宽带端口编码
		// getItem29 must be non-null; an empty string or "-3" shows as device not supported, and
		// any other value, such as "120", is shown as it is.
		String ItemName= !(eponFaultVO.getItem29().equals("")||eponFaultVO.getItem29().equals("-3")) ?eponFaultVO.getItem29()  : "设备不支持";
		onuGuangxianLength.setText(ItemName);//item29 光纤长度
		onuLoid.setText(eponFaultVO.getItem31());//item31 ONU_LOID
		// The MAC value goes through the sendPower rule, so "-1", "-3" and "-3.00" all show as
		// device not supported, which is wider than the mac rule's single "-1" case.
		String item30=switchValue(eponFaultVO.getItem30(),"sendPower");
		onuMac.setText(item30);//item30 ONU mac地址
		String item44=switchValue(eponFaultVO.getItem44(),"onuStatus");
		onuStatus.setText(item44);//item44 ONU当前运行状态
		String item45=switchValue(eponFaultVO.getItem45(),"onuStatus");
		onuUpRate.setText(item45);//item45 上联口管理状态
		onuDownRate.setText(eponFaultVO.getItem67());//item67 ONU宽带端口带宽
		String ftth=eponFaultVO.getItem65();//item65 ONU类型 A：ftth； B：LAN
		// "A".equals is null-safe: any other value, null included, takes the second layout.
		if("A".equals(ftth)){
			onu_item68.setText("硬件版本:"+eponFaultVO.getItem68());
			onu_item64.setText("上联口上行速率Kbps:"+eponFaultVO.getItem32());
			onu_item34.setText("上联口下行速率Kbps:"+eponFaultVO.getItem33());
			
			// In this layout the four port run states fill the views named 35, 32_2, 33_2 and 52,
			// in port order 1 to 4.
			String item46=switchValue(eponFaultVO.getItem46(),"onuStatus");
			onu_item35.setText("端口1运行状态:"+item46);//item46 端口1当前运行状态
			String item48=switchValue(eponFaultVO.getItem48(),"onuStatus");
			onu_item32_2.setText("端口2运行状态:"+item48);//item48 端口2当前运行状态
			String item50=switchValue(eponFaultVO.getItem50(),"onuStatus");
			onu_item33_2.setText("端口3运行状态:"+item50);//item50 端口3当前运行状态
			String item52=switchValue(eponFaultVO.getItem52(),"onuStatus");
			onu_item52.setText("端口4运行状态:"+item52);//item52 端口4当前运行状态
			String item58=switchValue(eponFaultVO.getItem58(),"sendPower");
			onu_item58.setText("发送光功率dbm:"+item58);//item58 发送光功率
			String item60=switchValue(eponFaultVO.getItem60(),"sendPower");
			onu_item60.setText("接受光功率dbm:"+item60);//item60 接受光功率
			String item42=switchValue(eponFaultVO.getItem42(),"sendPower");
			onu_item42.setText("发送光衰db:"+item42);//item42 发送光衰
			String item40=switchValue(eponFaultVO.getItem40(),"sendPower");
			onu_item40.setText("光模块温度℃:"+item40);//item40 光模块温度℃
			String item38=switchValue(eponFaultVO.getItem38(),"sendPower");
			onu_item38.setText("光模块电压V:"+item38);//item38 光模块电压v
			String item36=switchValue(eponFaultVO.getItem36(),"sendPower");
			onu_item36.setText("光模块电流mA:"+item36);
	
		}else{
			onu_item68.setText("硬件版本:"+eponFaultVO.getItem68());
			onu_item64.setText("CVLAN:"+eponFaultVO.getItem64());
			// Here the port views hold management and run state of a single port, and the uplink
			// rates move into onu_item32_2 and onu_item33_2.
			String item34=switchValue(eponFaultVO.getItem34(),"onuStatus");
			onu_item34.setText("端口管理状态:"+item34);
			String item35=switchValue(eponFaultVO.getItem35(),"onuStatus");
			onu_item35.setText("端口运行状态:"+item35);
			
			onu_item32_2.setText("上联口上行速率Kbps:"+eponFaultVO.getItem32());
			onu_item33_2.setText("上联口下行速率Kbps:"+eponFaultVO.getItem33());
			String item58=switchValue(eponFaultVO.getItem58(),"sendPower");
			onu_item58.setText("发送光功率dbm:"+item58);//item58 发送光功率
			String item60=switchValue(eponFaultVO.getItem60(),"sendPower");
			onu_item60.setText("接受光功率dbm:"+item60);//item60 接受光功率
			String item42=switchValue(eponFaultVO.getItem42(),"sendPower");
			onu_item42.setText("发送光衰db:"+item42);//item42 发送光衰
			String item40=switchValue(eponFaultVO.getItem40(),"sendPower");
			onu_item40.setText("光模块温度℃:"+item40);//item40 光模块温度℃
			String item38=switchValue(eponFaultVO.getItem38(),"sendPower");
			onu_item38.setText("光模块电压V:"+item38);//item38 光模块电压v
			String item36=switchValue(eponFaultVO.getItem36(),"sendPower");
			onu_item36.setText("光模块电流mA:"+item36);
			// This branch writes no text to the port-4 view, so it is removed from the layout
			// rather than left showing its default.
			onu_item52.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 转换显示值.
	 * @param oldValue
	 * @param type
	 * @return
	 */
	private String switchValue(String oldValue, String type){
		
		// Each type maps only the codes it names and returns any other value unchanged; for
		// example with onuStatus, "1" gives UP, "0" DOWN, "-1" not collected, null, "" or "-3" not
		// supported, and "2" stays "2". This type test is case-sensitive, unlike the others.
		if(type.equals("onuStatus")){
			if(oldValue == null || oldValue.equals("") || oldValue.equals("-3"))
				oldValue =  "设备不支持";
			else if(oldValue.equals("1"))
				oldValue =  "UP";
			else if(oldValue.equals("0"))
				oldValue =  "DOWN";
			else if(oldValue.equals("-1"))
				oldValue =  "未采集到";
		}
		else if(type.equalsIgnoreCase("managerStatus")){
			// The only rule with a catch-all: null or any unmatched value, such as "5", becomes
			// device not supported.
			if("1".equals(oldValue))
				oldValue =  "UP";
			else if("0".equals(oldValue))
				oldValue = "DOWN";
			else if("-1".equals(oldValue))
				oldValue =  "采集失败";
			else
				oldValue =  "设备不支持";
		}
		else if(type.equalsIgnoreCase("uprate")){
			// oldValue must be non-null here; "-1" means collection failed and "0" means
			// unlimited.
			if(oldValue.equals("-1"))
				oldValue =  "采集失败";
			else if(oldValue.equals("0"))
				oldValue =  "无限制";
		}
		else if(type.equalsIgnoreCase("sendPower")){
			// oldValue must be non-null; the match is textual, so "-3.00" is replaced but "-3.0"
			// is shown as it is.
			if(oldValue.equals("-1") || oldValue.equals("-3") || oldValue.equals("-3.00"))
				oldValue =  "设备不支持";
		}
		else if(type.equalsIgnoreCase("sn")){
			// Null-safe: the constants are the receivers, so a null value is returned unchanged.
			if("".equals(oldValue))
				oldValue =  "设备不支持";
			else if("-1".equalsIgnoreCase(oldValue))
				oldValue =  "采集失败";
		}
		else if(type.equalsIgnoreCase("mac")){
			if("-1".equals(oldValue))
				oldValue =  "设备不支持";
		}
		return oldValue;
	}

	private void intData() {
		result =(TextView)findViewById(R.id.epon$fault_result2);
		 
		backBut = (Button) findViewById(R.id.com$backButton);
		queryBut = (Button) findViewById(R.id.com$queryButton);
		queryBut.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.com$tv_title);
		title.setText("EPON故障定位");

		String[] adapter = null;
		
		EponOperateFaultVO eponFaultVO=null;
		// With no bundle, both the spinner items and the VO stay null: the spinner uses the
		// fallback list, and the report views keep their layout defaults.
		Bundle epossBundle = getIntent().getBundleExtra("bundleFault");
		if(epossBundle != null){
			adapter = epossBundle.getStringArray("EpossFaultSpinnerArray");
			eponFaultVO = (EponOperateFaultVO) epossBundle.getSerializable("eponFaultVO");
		}
		
		// When the caller passed no item list, InitRight supplies one under the module key, given
		// a no-permission message.
		if(adapter == null)
			adapter = new InitRight().getModuleName("IDM_PDA_ANDROID_NE", "无权限，请联系管理员配置权限");
		operationtype = (Spinner) findViewById(R.id.netunit$epon$operationtype);
		ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, adapter);
		operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		operationtype.setAdapter(operationAdapter);
		operationtype.setPrompt("请选择操作");
		operationtype.setSelection(0);
		
		if(eponFaultVO != null){
			// getItem5 must be non-null; the <br> and </br> tags are removed so the text shows in
			// one block.
			result.setText(eponFaultVO.getItem5().replace("<br>", "").replace("</br>", ""));
			//操作PON口状态
			initOLT(eponFaultVO);
			//操作ONU
			initONU(eponFaultVO);
		}
	}

	private void setListener() {

		backBut.setOnClickListener(EponOperateFault2.this);
		queryBut.setOnClickListener(EponOperateFault2.this);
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
				// The position is the index into the same string array that fed the adapter.
				deatilIntent.putExtra("operationtype",adapterView.getSelectedItemPosition());
				deatilIntent.setClass(EponOperateFault2.this, NetUnitMain.class);
				// This activity is not finished, so going back from NetUnitMain returns to this
				// report.
				startActivity(deatilIntent);
				
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			
		}
		
	}

	@Override
	public void onClick(View view) {
		// Only the back button has a case; the query button is hidden, so its listener never fires
		// from a visible tap.
		switch (view.getId()) {
		case R.id.com$backButton:
			this.finish();
			break;
		}
	}
}
