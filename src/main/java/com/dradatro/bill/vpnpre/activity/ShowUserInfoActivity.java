/*
 * Shows the details of one VPN pre-processing user. onCreate reads vpnSn and mainSn from the
 * intent and starts PredealQueryAsyTask. Its service sends the current user id, mainSn and vpnSn
 * to "vpn_predeal_userInfo_new", and showView then either builds four titled sections into the
 * user table or shows an error line. The menu key opens a MenuCreater for the user-info menu code.
 * searchMethod resolves a menu code and hands it to UserInfoBI with mainSn and vpnSn.
 */
package com.dradatro.bill.vpnpre.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.vpnpre.service.UserInfoBI;
import com.dradatro.bill.vpnpre.service.getUserInfoParser;
import com.dradatro.bill.vpnpre.vo.UserInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * VPN预处理，查询用户信息详情
 */
public class ShowUserInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Starts as a no-argument instance so the first back press can test _pWin_menu before any menu
	 * exists; the menu key replaces it with a new instance each time.
	 */
	private MenuCreater menuCreater;
	/**
	 * Set from the response map in showView; stays null until a query succeeds.
	 */
	private UserInfoVO userInfo;
	private UserInfoBI userInfoBI;
	/**
	 * Layout sizes reused for every header and row that createTableInputValue adds.
	 */
	final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
	final int fillParent = ViewGroup.LayoutParams.FILL_PARENT;
	private String vpnSn;
	private String mainSn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pre_show_userinfo);
		setModuleTitle(R.string.vpn_queryuserinfo_result, false);
		Button backBtn = (Button) findViewById(R.id.sys$btn_return);
		backBtn.setOnClickListener(this);
		// Both extras are read through getExtras(), so the starting intent must carry extras or
		// this line throws a NullPointerException.
		vpnSn = getIntent().getExtras().getString("vpnSn");
		mainSn = getIntent().getExtras().getString("mainSn");
		
		menuCreater = new MenuCreater();
		userInfoBI = new UserInfoBI(this);
		// vpnSn is the only task parameter; service reads it back as params[0].
		new PredealQueryAsyTask(this).execute(vpnSn);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys$btn_return:
			this.finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * A null userInfo adds nothing. Otherwise four sections are appended in a fixed order:
	 * broadband, access, uplink, user. In each section the value array and the title array line up
	 * index by index.
	 */
	private void createTable(UserInfoVO userInfo,TableLayout container){

		if(null!= userInfo){
			// 宽带信息
			String[] newCircuitRoute1 = { userInfo.getAdslhm(),
					userInfo.getVpn(),userInfo.getKdxz() };
			// Lets the columns shrink so long values wrap inside the screen width instead of
			// widening the table.
			container.setShrinkAllColumns(true);
			String[] circuitRouteTitle1 = { "宽带编号：", "VPN号：","接入类型：" };
			final String textInfo = "宽带信息";
			createTableInputValue(newCircuitRoute1, circuitRouteTitle1,textInfo,
					container);
			// 接入信息
			String[] newCircuitRoute2 = { userInfo.getIp(),
					userInfo.getNode(),userInfo.getAdsldk() };
			container.setShrinkAllColumns(true);
			String[] circuitRouteTitle2 = { "接入设备IP：", "接入设备名：","宽带端口：" };
			final String accessInfo= "接入信息";
			createTableInputValue(newCircuitRoute2, circuitRouteTitle2,accessInfo,
					container);
			// 上联信息
			String[] newCircuitRoute3 = { userInfo.getBrasip(),
					userInfo.getInterfacename(),userInfo.getGateway(),
					userInfo.getSubmask(), userInfo.getPvlan()+"", userInfo.getCvlan()+"", };
			container.setShrinkAllColumns(true);
			String[] circuitRouteTitle3 = {
					"BRASIP：", "逻辑接口：","网关：","子网掩码：","PVLAN：","CVLAN："};
			final String upInfo = "上联信息";
			createTableInputValue(newCircuitRoute3, circuitRouteTitle3,upInfo,
					container);
			// 用户信息
			String[] newCircuitRoute4 = {
					userInfo.getYhm(), userInfo.getZjdz(),userInfo.getAreaname()};
			container.setShrinkAllColumns(true);
			String[] circuitRouteTitle4 = { "客户名称：", "用户地址：","区域信息：" };
			final String uInfo = "用户信息";
			createTableInputValue(newCircuitRoute4, circuitRouteTitle4,uInfo,
					container);
		}
		
	} 

	/**
	 * Adds one centred header TextView, then one TableRow per value with a right-aligned label and
	 * its value. The title array must be at least as long as the value array. For example, the
	 * uplink section has six values, so it adds seven views: one header and six rows.
	 */
	private void createTableInputValue(String[] newCircuitRoute,
			String[] circuitRouteTitle,String infos, TableLayout container) {
		//标题
		TextView tv_bankT = new TextView(this);
		tv_bankT.setText(infos);
		tv_bankT.setTextColor(getResources().getColor(R.color.view_title));
		tv_bankT.setGravity(Gravity.CENTER);
		tv_bankT.setBackgroundResource(R.drawable.shappe);
		container.addView(tv_bankT,new TableLayout.LayoutParams(fillParent, wrapContent) );
		for (int j = 0; j < newCircuitRoute.length; j++) {
			TableRow tb = new TableRow(this);
			TextView tv_name = new TextView(this);
			TextView tv_value = new TextView(this);
			tv_value.setTextSize(14);
			// Sets the value column to about ten ems wide, so labels and values line up in every
			// row.
			tv_value.setEms(10);
			tv_name.setGravity(Gravity.RIGHT);
			tv_name.setText(circuitRouteTitle[j]);
			tv_value.setText(newCircuitRoute[j]);
			tv_name.setTextColor(getResources().getColor(R.color.view_title));
			tv_value.setTextColor(getResources().getColor(R.color.view_value));
			tb.addView(tv_name);
			tb.addView(tv_value);
			tb.setBackgroundResource(R.drawable.shappe);
			container.addView(tb, new TableLayout.LayoutParams(fillParent,wrapContent));
		} 
	}


	/**
	 * Back and menu are handled only on the first press event (repeat count 0). Back closes an
	 * open menu popup, otherwise it finishes. Menu builds a fresh menu for the user-info code. Any
	 * other key returns false, so the system handles it by default.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean rn = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (menuCreater._pWin_menu == null) {
				finish();
			} else {
				menuCreater.closeMenu();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getRepeatCount() == 0) {
			List<String> list = removeMenu();
			menuCreater = new MenuCreater(ShowUserInfoActivity.this, "IDM_PDA_ANDROID_VPNPREBILL_QUERYUSERINFO");
			menuCreater.onCreate(list);
		} else {
			rn = false;
		}
		return rn;
	}

	/**
	 * Returns a new empty list on each call; that list is what menuCreater.onCreate receives.
	 */
	private List<String> removeMenu() {
		List<String> list = new ArrayList<String>();
		return list;
	}
	
	
	/**
	 * Looks up the MenuVO for the code and passes it, with mainSn and vpnSn, to
	 * userInfoBI.dealBill.
	 */
	public void searchMethod(String menuCode) {

		MenuVO menuVO = new MenuBO().findByCode(menuCode);
		userInfoBI.dealBill(menuVO, mainSn, vpnSn);
		
	}
	
	/**
	 * VPN预处理查询用户信息详情
	 */
	private class PredealQueryAsyTask extends CommonBaseAsyTask{

		public PredealQueryAsyTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// The views are found through the activity stored in the constructor, not through the
			// outer class.
			TableLayout tableLayout = (TableLayout)activity.findViewById(R.id.pre$deal_user_container);
			TableLayout layout = (TableLayout)activity.findViewById(R.id.pre$deal_error_container);
			TextView errorText = (TextView)activity.findViewById(R.id.error_Mesg);
			// Status "0" counts as success; any other status, including a missing one, shows the
			// failure text.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				userInfo = (UserInfoVO)resultResponse.getHashMap().get("userInfo");
				if(userInfo != null){
					tableLayout.setVisibility(View.VISIBLE);
					layout.setVisibility(View.GONE);
					createTable(userInfo, tableLayout);
				} else {
					tableLayout.setVisibility(View.GONE);
					layout.setVisibility(View.VISIBLE);
					errorText.setText("您所查询的用户信息为空！");
				}
			} else {
				tableLayout.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				errorText.setText("获取用户信息详情失败！");
			}
		}
		
		@Override
		protected BaseWsResponse service(String... params) {
			// Writes the parameter back into the outer vpnSn field; in this class it equals the
			// value passed from onCreate.
			vpnSn = params[0];
			TemplateData templateData = new TemplateData();
			templateData.putString("userId", Session.currUserVO.userId);
			templateData.putString("mainSn", mainSn);
			templateData.putString("adslHmCode", vpnSn);
			BaseWsResponse response = new WsCaller<getUserInfoParser>(templateData,Session.currUserVO.userId,new getUserInfoParser()).invoke("vpn_predeal_userInfo_new");
			return response;
		}
	}
	
}
