/*
 * Registers a MAC address against a line number. onCreate fills the number field from the vpnSn
 * extra and at once starts MacQueryAsyTask, which fetches a free MAC into the MAC field. The
 * search button checks both fields, builds the request from their text and starts
 * MacRegisterAsyTask. That task's result text, or a failure warning, appears in a dialog. The
 * register step reads whatever is in the fields, so a user edit overrides the fetched values.
 */
package com.dradatro.bill.vpnpre.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.vpnpre.service.getMacQueryParser;
import com.dradatro.bill.vpnpre.service.getMacRegisterParser;
import com.dradatro.bill.vpnpre.vo.UserInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * VPN预处理查询Mac注册
 */
public class UserInfoMacRegisterActivity extends BaseActivity implements View.OnClickListener{

	private EditText vpnET,macET;
	/**
	 * Holds the last MAC returned by the query. Registration reads macET instead, so this field
	 * only mirrors the fetched value.
	 */
	private String mac;
	private String vpnSn,mainSn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pre_vpn_querymac);
		setModuleTitle(R.string.pre_user_mac_register,false);
		vpnET = (EditText)this.findViewById(R.id.vpn_predeal_edit);
		macET = (EditText)this.findViewById(R.id.pre_user_mac_add);
		mainSn = this.getIntent().getExtras().getString("mainSn");
		vpnSn = this.getIntent().getExtras().getString("vpnSn");
		// An empty extra leaves the field as the layout defines it, for the user to type in.
		if(!TextUtils.isEmpty(vpnSn)){
			vpnET.setText(vpnSn);
		}
		Button queryBtn = (Button)this.findViewById(R.id.sys_search);
		queryBtn.setVisibility(View.VISIBLE);
		queryBtn.setOnClickListener(this);
		Button returnBtn = (Button)this.findViewById(R.id.sys$btn_return);
		returnBtn.setOnClickListener(this);
		
		// 获取空闲MAC地址
		new MacQueryAsyTask(UserInfoMacRegisterActivity.this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys_search:
			String vpnStr = vpnET.getText().toString();
			String macStr = macET.getText().toString();
			// The number is checked before the MAC. Each failed check shows its own warning and
			// returns without sending a request.
			if(TextUtils.isEmpty(vpnStr)){
				DialogUtil.displayWarning(UserInfoMacRegisterActivity.this, "系统提示",
						"专线编号不能为空！", false, null);
				return;
			}
			if(TextUtils.isEmpty(macStr)){
				DialogUtil.displayWarning(UserInfoMacRegisterActivity.this, "系统提示",
						"请先获取MAC地址再操作！", false, null);
				return;
			}
			try {
				TemplateData templateData = new TemplateData();
				templateData.putString("userId", Session.currUserVO.userId);
				templateData.putString("mainSn", mainSn);
				templateData.putString("adslHmCode", vpnStr);
				templateData.putString("macCode", macStr);
				// The request is built here on the click, so the register task's service only
				// sends the prepared template.
				new MacRegisterAsyTask(templateData,UserInfoMacRegisterActivity.this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.sys$btn_return:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * VPN预处理查询空闲MAC地址
	 */
	private class MacQueryAsyTask extends CommonBaseAsyTask{

		public MacQueryAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				UserInfoVO userInfoVO = (UserInfoVO)resultResponse.getHashMap().get("userInfoVO");
				// A success status with no VO leaves the MAC field unchanged.
				if(null != userInfoVO){
					mac = userInfoVO.getMac();
					macET.setText(mac);
				}
			} else {
				DialogUtil.displayWarning(UserInfoMacRegisterActivity.this, "系统提示",
						"获取空闲MAC地址失败！", false, null);
			}
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("mainSn", mainSn);
			// The free-MAC query uses vpnSn from the intent, not the text currently in vpnET.
			templateData.putString("adslHmCode", vpnSn);
			BaseWsResponse response = new WsCaller<getMacQueryParser>(templateData,Session.currUserVO.userId,new getMacQueryParser()).invoke("vpn_predeal_mac_query");
			return response;
		}
	}
	
	/**
	 * VPN预处理查询MAC注册
	 */
	private class MacRegisterAsyTask extends CommonBaseAsyTask{

		/**
		 * Request data prepared by onClick; service sends it as is.
		 */
		private TemplateData templateData = null;
		public MacRegisterAsyTask(TemplateData templateData ,Activity activity) {
			this.templateData = templateData;
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				UserInfoVO userInfoVO = (UserInfoVO)resultResponse.getHashMap().get("userInfoVO");
				DialogUtil.displayWarning(UserInfoMacRegisterActivity.this, "系统提示",
						userInfoVO.getExcResult_MAC(), false, null);
			} else {
				DialogUtil.displayWarning(UserInfoMacRegisterActivity.this, "系统提示",
						"MAC注册失败！", false, null);
			}
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			BaseWsResponse response = new WsCaller<getMacRegisterParser>(templateData,Session.currUserVO.userId,new getMacRegisterParser()).invoke("vpn_predeal_mac_register");
			return response;
		}
	}
	
}
