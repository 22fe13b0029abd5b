package com.dradatro.business.complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import com.dradatro.common.conf.AlertDialogConf;

import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.business.TabScreensTestBase;
import com.dradatro.business.bill.openbill.activity.SetupCheckInfoActivity;
import com.dradatro.business.complex.adsl.activity.AdslAccountInt;
import com.dradatro.business.complex.adsl.activity.AdslHisInf;
import com.dradatro.business.complex.itms.activity.BindInf;
import com.dradatro.business.complex.itms.activity.BridgeToRouteInf;
import com.dradatro.business.complex.itms.activity.DeviceConfigInf;
import com.dradatro.business.complex.itms.activity.DevicePasswordInf;
import com.dradatro.business.complex.itms.activity.DevonlineInf;
import com.dradatro.business.complex.itms.activity.ItmsBindInf;
import com.dradatro.business.complex.itms.activity.ItmsReleaseInf;
import com.dradatro.business.complex.itms.activity.ServiceDoneInf;
import com.dradatro.business.complex.itvuserinf.activity.ItvUserInf;
import com.dradatro.business.complex.line.activity.TelLineInf;
import com.dradatro.business.complex.userinf.activity.UserInf;
import com.dradatro.business.complex.userinf.activity.UserPlugInf;
import com.dradatro.business.complex.userinf.activity.UserWrongInf;

/** The integrated business query, each started from 综合业务 on the home grid. */
public class ComplexQueryTest extends TabScreensTestBase {

	@Test
	public void tabsOfferThePermittedFunctions() {
		ComplexIndex index = complex("宽带在线剔除");
		ListView list = (ListView) index.findViewById(R.id.complex$operationType_lv_list);
		assertEquals(3, list.getCount());
		index.getTabHost().setCurrentTab(0);
		assertEquals(11, list.getCount());
	}

	@Test
	public void broadbandAccount() {
		complex("宽带帐号信息查询");
		ask(R.id.compelex$asdl_search_et_adslAccount, "AD0991001", "查询");
		see(opened(AdslAccountInt.class), "在用");
	}

	@Test
	public void onlineHistory() {
		complex("宽带历史信息查询");
		ask(R.id.complex$search_et_userAccount, "AD0991001", "查询");
		AdslHisInf his = opened(AdslHisInf.class);
		assertEquals(2, ((ListView) his.findViewById(R.id.complex_adslhisinf$detail_lv_Inf)).getCount());
	}

	@Test
	public void kickOffline() {
		complex("宽带在线剔除");
		ask(R.id.compelex$asdl_onlinedel_et_adslAccount, "AD0991001", "剔除");
		see("宽带在线剔除成功");
	}

	@Test
	public void ipCircuitAndFiberRoute() {
		complex("IP电路信息查询");
		ask(R.id.common_dialog_value, "IP0001", "确定");
		see(opened(com.dradatro.business.complex.cricuit.activity.ResultActivity.class), "100M");
		complex("光路路由信息查询");
		ask(R.id.common_dialog_value, "GL0001", "确定");
		see(opened(com.dradatro.business.complex.cricuit.activity.ResultActivity.class), "光交箱A【GJ001】<<1-1>>");
	}

	@Test
	public void dslDiagnosis() {
		complex("DSL线路质量实时诊断");
		ask(R.id.common_dialog_value, "09918800001", "确定");
		see(opened(com.dradatro.business.complex.dsl.activity.ResultActivity.class), "DSLAM-01");
	}

	@Test
	public void boundDevices() {
		complex("绑定设备信息");
		ask(R.id.complex$bindinfo_et_searchvalue, "AD0991001", "查询");
		see(opened(BindInf.class), "DEVAD0991001");
	}

	@Test
	public void bindDevice() {
		complex("用户设备绑定");
		type(dialog(), R.id.complex$ItmsBind_et_DevSN, "SN0001");
		ask(R.id.complex$ItmsBind_et_searchvalue, "AD0991001", "确定");
		see(opened(ItmsBindInf.class), "绑定成功");
	}

	@Test
	public void unbindDevice() {
		complex("用户设备解绑");
		ask(R.id.complex_itmsRelease_et_searchvalue, "AD0991001", "确定");
		see(opened(ItmsReleaseInf.class), "解绑成功");
	}

	@Test
	public void unbindAccount() {
		complex("用户帐号解绑");
		ask(R.id.complex$bindinfo_et_searchvalue, "AD0991001", "用户帐号解绑");
		see("用户帐号解绑成功");
	}

	@Test
	public void unbindVpdnAccountEndingInTheSeparator() {
		complex("用户帐号解绑");
		tap((android.widget.Spinner) dialog().findViewById(R.id.complex$bindinfo_rg_cond), "VPDN");
		ask(R.id.complex$bindinfo_et_searchvalue, "AD0991001@", "用户帐号解绑");
		see("用户帐号解绑成功");
	}

	@Test
	public void terminalOnline() {
		complex("终端在线信息查询");
		ask(R.id.complex$devonline_et_searchvalue, "AD0991001", "查询");
		see(opened(DevonlineInf.class), "在线");
	}

	@Test
	public void deviceConfiguration() {
		complex("用户设备配置");
		ask(R.id.complex_deviceconfig_et_searchvalue, "AD0991001", "查询");
		see(opened(DeviceConfigInf.class), "LAN2");
	}

	@Test
	public void superPassword() {
		complex("查看终端超级密码");
		ask(R.id.complex$devicepassword_et_searchvalue, "AD0991001", "查询");
		see(opened(DevicePasswordInf.class), "telecomadmin");
	}

	@Test
	public void resendConfiguration() {
		complex("业务下发");
		ask(R.id.complex$servicedone_et_searchvalue, "AD0991001", "确定");
		see(opened(ServiceDoneInf.class), "业务下发成功");
	}

	@Test
	public void bridgeToRoute() {
		complex("桥接改路由");
		ask(R.id.complex_itmsBridgeToRoute_et_searchvalue, "AD0991001", "确定");
		see(opened(BridgeToRouteInf.class), "SNAD0991001");
	}

	@Test
	public void configurationState() {
		complex("业务配置查询");
		ask(R.id.complex_deviceconfig_et_searchvalue, "AD0991001", "查询");
		see(opened(SetupCheckInfoActivity.class), "工单已至ITMS,并已下发配置!");
	}

	@Test
	public void resetBroadbandPassword() {
		complex("宽带密码复位");
		ask(R.id.complex$bindinfo_et_searchvalue, "AD0991001", "复位");
		see("宽带密码已复位为");
	}

	@Test
	public void itvUser() {
		complex("ITV用户信息查询");
		ask(R.id.complex$search_et_itvAccount, "ITV0001", "查询");
		see(opened(ItvUserInf.class), "STBITV0001");
	}

	@Test
	public void phoneLine() {
		complex("线路信息查询");
		ask(R.id.complex$tel_line_earch_et_faultCode, "09918800001", "查询");
		see(opened(TelLineInf.class), "友好路交接箱");
	}

	@Test
	public void fiberBroadbandWithSeveralTerminals() {
		complex("线路信息查询");
		ask(R.id.complex$tel_line_earch_et_faultCode, "09918800008", "查询");
		TelLineInf line = opened(TelLineInf.class);
		see(line, "是否多终端");
		List<String> shown = texts(line.getWindow().getDecorView());
		assertEquals("是", shown.get(shown.indexOf("是否多终端") + 1));
	}

	@Test
	public void tianyiAccount() {
		complex("天翼看家(看店)平台查询");
		ask(R.id.common_dialog_value, "TY0001", "确定");
		see(opened(com.dradatro.business.complex.tianyi.ResultActivity.class), "PUTY0001");
	}

	@Test
	public void userInfo() {
		complex("用户信息查询");
		ask(R.id.complex$userinfo_et_accNbr, "09918800001", "查询");
		see(opened(UserInf.class), "王芳");
	}

	@Test
	public void unknownNumber() {
		complex("用户信息查询");
		ask(R.id.complex$userinfo_et_accNbr, "09918800009", "查询");
		see("没查询到相关用户信息");
	}

	@Test
	public void blocked() {
		complex("用户是否封堵查询");
		ask(R.id.complex$userinfo_et_accNbr, "AD0991001", "查询");
		UserPlugInf plug = opened(UserPlugInf.class);
		see(plug, "不封堵");
		assertFalse(texts(plug.getWindow().getDecorView()).toString().contains("宽带帐号"));
		complex("用户是否封堵查询");
		ask(R.id.complex$userinfo_et_accNbr, "AD0991002", "查询");
		assertEquals("封堵", ((android.widget.TextView) opened(UserPlugInf.class).findViewById(R.id.userpluginf$detail_isBlockUserState)).getText().toString());
	}

	@Test
	public void errorRecords() {
		complex("用户错误信息查询");
		ask(R.id.complex$wronginf_search_et_userAccount, "AD0991001", "查询");
		UserWrongInf wrong = opened(UserWrongInf.class);
		assertEquals(2, ((ListView) wrong.findViewById(R.id.complex_userwronginf$lv_intlist)).getCount());
	}

	/** Every function the tabs offer opens a dialog: the array entries are the dialog keys. */
	@Test
	public void everyOfferedFunctionHasItsDialog() {
		for (int id : new int[] { R.array.complex_searchInf, R.array.complex_account_operation, R.array.complex_equipment_operation }) {
			for (String name : org.robolectric.RuntimeEnvironment.getApplication().getResources().getStringArray(id)) {
				org.junit.Assert.assertNotNull(name, AlertDialogConf.confMap.get(name));
			}
		}
	}

	@Test
	public void emptyQueryIsRefused() {
		complex("绑定设备信息");
		button("查询");
		see("输入的参数不能为空");
	}
}
