/*
 * Displays device pre-configuration results from the "resultInfo" intent extra, a map holding up
 * to two web-service responses. The EponBssSheet response fills the receive-result and OLT-result
 * fields. The queryBssSheetAndOpenStatus response fills the serial numbers, device type, operation
 * result and alert. Its "bssSheetList" becomes one table row per sheet, showing date, service type
 * and open status. Only the back button is active, because the query button is hidden.
 */
package com.dradatro.business.complex.itms.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.vo.BssSheetAndOpenStatusVO;
import com.dradatro.business.ne.vo.IpossOperateVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;

import java.util.HashMap;
import java.util.List;

public class UserConfInfo extends  BaseActivity implements View.OnClickListener{

	private Button backBut = null;
	private Button queryBut = null;
	private TextView title= null;
	private TableLayout container = null; 
	private HashMap<String, Object> resultMap = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bsssheet);
		intData();
		setListener();
	}
	private  void intData(){
		 backBut = (Button)findViewById(R.id.com$backButton);
		 queryBut = (Button)findViewById(R.id.com$queryButton);
		 queryBut.setVisibility(View.GONE);
		 container = (TableLayout)findViewById(R.id.itms$userinfo_tl_container);
		 TextView etResult = (TextView) findViewById(R.id.bss_sheet_result);
		 TextView etOltResult = (TextView) findViewById(R.id.itms_olt_result);
		 TextView etReceiveResult = (TextView) findViewById(R.id.itms_receive_result);
		 TextView etSN = (TextView) findViewById(R.id.itms_sn);
		 TextView etDevsn = (TextView) findViewById(R.id.itms_bindinfo_DevSN);
		 TextView etType = (TextView) findViewById(R.id.itms_tel_terminalType);
		 TextView etOpResult = (TextView) findViewById(R.id.itms_op_result);
		 TextView etOpAlert = (TextView) findViewById(R.id.itms_op_alert);
			 
		title = (TextView)findViewById(R.id.com$tv_title);
		title.setText("设备预配置信息");

		resultMap = (HashMap<String, Object>)getIntent().getSerializableExtra("resultInfo");
		BaseWsResponse eponBssSheetResponse = null;   //EponBssSheet接口
		BaseWsResponse queryBssSheetAndOpenStatusResponse = null;
		eponBssSheetResponse = (BaseWsResponse) resultMap.get("eponBssSheetResponse");
		queryBssSheetAndOpenStatusResponse   = (BaseWsResponse) resultMap.get("queryBssSheetAndOpenStatusResponse");
		IpossOperateVO vo;
		
		String data_info = "";
		// A missing response, or one whose original error info is empty, shows 接口异常 as the result.
		// Otherwise the OLT result gets item4 and the result text stays empty.
		if (eponBssSheetResponse != null) {
			vo = (IpossOperateVO) eponBssSheetResponse.getHashMap().get("ipossOperateVO");
			if(TextUtils.isEmpty(vo.getOriginal_error_info())){
				data_info = "接口异常";
			}else{
				etOltResult.setText(vo.getItem4());
			}
		}else{
			data_info = "接口异常";
		}
		etResult.setText(data_info);  //接收结果
		
		// Detail fields are filled only when RstCode is "0". The receive result comes from the
		// outer map's RstMsg, not the response map.
		if (queryBssSheetAndOpenStatusResponse != null && queryBssSheetAndOpenStatusResponse.getHashMap().get("RstCode").equals("0")) {
			etReceiveResult.setText((String)resultMap.get("RstMsg"));
			HashMap<String, Object> tempMap = queryBssSheetAndOpenStatusResponse.getHashMap();
			etSN.setText((String)tempMap.get("SN"));
			etDevsn.setText((String)tempMap.get("DevSN"));
			etType.setText((String)tempMap.get("DevType"));
			 
			// Here RstCode is "0", so this branch runs. The operation result shows RstMsg, or a
			// fallback text when RstMsg is empty.
			if (!TextUtils.isEmpty((String)tempMap.get("RstCode"))) {
				if(TextUtils.isEmpty((String)tempMap.get("RstMsg"))){
					etOpResult.setText("接口异常,请联系厂家");
				}else{
					etOpResult.setText((String)tempMap.get("RstMsg")); 
				} 
			}
			etOpAlert.setText((String)resultMap.get("alert")); 
		}
	 
		//添加表格
		createTable(queryBssSheetAndOpenStatusResponse,container); 
        
	}
	
	private void createTable(BaseWsResponse queryBssSheetAndOpenStatusResponse,TableLayout container) {
		if (queryBssSheetAndOpenStatusResponse != null) {
		  // Expects the response map to hold a List under "bssSheetList". An empty list adds no
		  // rows.
		  if (((List) queryBssSheetAndOpenStatusResponse.getHashMap().get("bssSheetList")).size() > 0) {
		    List<BssSheetAndOpenStatusVO> voList = ((List<BssSheetAndOpenStatusVO>) queryBssSheetAndOpenStatusResponse.getHashMap().get("bssSheetList"));
		    for (int i = 0; i < voList.size(); i++) {
		      BssSheetAndOpenStatusVO vo = voList.get(i);
		      TableRow tb = new TableRow(this);
		      TextView tv = new TextView(this);
		      tv.setText(vo.getDealDate());
		      tb.addView(tv);
		      String serviceType= "";
		      // Turns codes back into the labels used by ServiceDoneDialog's bisTypeMap. Unknown
		      // codes are shown as-is, so "12" is displayed as 12.
		      if(vo.getServiceType().equals("0")){
		    	  serviceType= "所有业务";
		      }else if(vo.getServiceType().equals("10")){
		    	  serviceType= "上网";
		      }else if(vo.getServiceType().equals("11")){
		    	  serviceType= "IPTV多端口";
		      }else if(vo.getServiceType().equals("14")){
		    	  serviceType= "VOIP";
		      }else{
		    	  serviceType= vo.getServiceType();
		      }
		      // 每列使用单独的TextView
		      tv = new TextView(this);
		      tv.setText(serviceType);
		      tb.addView(tv);
		      String status= "";
		      // Open status 0, 1 and -1 become 未做, 成功 and 失败. Any other value is shown as-is.
		      if(vo.getOpenStatus().equals("0")){
		    	  status= "未做";
		      }else if(vo.getOpenStatus().equals("1")){
		    	  status= "成功";
		      }else if(vo.getOpenStatus().equals("-1")){
		    	  status= "失败";
		      }else{
		    	  status= vo.getOpenStatus();
		      }
		      tv = new TextView(this);
		      tv.setText(status);
		      tb.addView(tv);
		      // Each row spans the table width and is as tall as its content.
		      container.addView(tb, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
		    }
		  }
		}
	  }
	
	/**
	 * Only the back button needs a listener, since the query button is hidden in intData.
	 */
	private void setListener(){
		backBut.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.com$backButton:
			//返回
			this.finish();
			break;
		default:
			break;
		}
	}

}
