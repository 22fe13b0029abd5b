package com.dradatro.bill.predeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Intent;
import android.webkit.WebView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.bill.cusfault.activity.CusFaultTelephonePredealActivity;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.bill.predeal.activity.PredealActivity;
import com.dradatro.bill.predeal.activity.PredealDongHuanActivity;
import com.dradatro.bill.predeal.activity.PredealFttbAndFttnActivity;
import com.dradatro.bill.predeal.activity.PredealFtthActivity;
import com.dradatro.bill.predeal.activity.PredealMDUConfigRecoverActivity;
import com.dradatro.bill.predeal.activity.PredealPingActivity;
import com.dradatro.bill.predeal.activity.PredealPonActivity;
import com.dradatro.bill.predeal.activity.TransferActivity;
import com.dradatro.bill.predeal.activity.WirelessActivity;

/** Pre-diagnosis. */
public class PredealTest extends FaultBillTestBase {

	@Test
	public void menuOpensScreensAndTelephoneNeedsAnOpenNetwork() {
		loginToHome();
		PredealActivity a = open(PredealActivity.class, "menuVO", menu("IDM_PDA_ANDROID_PREDEAL"));
		click(a, R.id.predeal_FTTB_N_TR);
		assertEquals(PredealFttbAndFttnActivity.class.getName(), startedClass("FTTB screen"));
		click(a, R.id.wireless);
		assertEquals(WirelessActivity.class.getName(), startedClass("wireless screen"));
		// the dictionary IDD_SVR_USR_TELEPHONE_PREDEAL lists the user's local network (杭州)
		click(a, R.id.predeal_telephone_predeal_TR);
		assertEquals(CusFaultTelephonePredealActivity.class.getName(), startedClass("telephone pre-deal screen"));
	}

	@Test
	public void telephonePredealRefusedOutsideTheListedNetworks() {
		loginToHome("admin", "admin123");
		PredealActivity a = open(PredealActivity.class, "menuVO", menu("IDM_PDA_ANDROID_PREDEAL"));
		click(a, R.id.predeal_telephone_predeal_TR);
		seeToast("只对杭州本地网开放");
	}

	@Test
	public void ftthPonStateListsOnusAndResourceOpensGis() {
		loginToHome();
		PredealFtthActivity a = open(PredealFtthActivity.class);
		type(a, R.id.predeal_FTTH_sn, "sn00001");
		select(a, R.id.predeal_ftth_type, "PON口状态");
		see(a, "SN00002");
		select(a, R.id.predeal_ftth_type, "资源查询");
		see(a, "文三小区");
		a.findViewById(146).performClick();
		Intent gis = nextStarted("GIS line query");
		assertEquals("com.mapgis.phonee", gis.getComponent().getPackageName());
		assertEquals("0571-GJ-001", gis.getStringExtra("grbm"));
	}

	/** A user of one of the networks the FTTH screen lists (克拉玛依) gets it chosen: the pre-deal sends its id. */
	@Test
	public void ftthPredealSendsTheUsersNetwork() throws Exception {
		loginToHome("klmy", "klmy123");
		PredealActivity menu = open(PredealActivity.class, "menuVO", menu("IDM_PDA_ANDROID_PREDEAL"));
		click(menu, R.id.predeal_FTTH_TR);
		PredealFtthActivity a = start(nextStarted("FTTH screen"));
		type(a, R.id.predeal_FTTH_sn, "sn00001");
		select(a, R.id.predeal_ftth_type, "FTTH预处理");
		see(a, "FTTH线路正常");
		String sent = server().lastRequest("PREFTTH");
		assertTrue(sent, sent.contains("<NATIVE_ID>D0AD3A4B0DBC4845F7D0A9D3EA84BD90</NATIVE_ID>"));
	}

	@Test
	public void ftthQueryNeedsSn() {
		loginToHome();
		PredealFtthActivity a = open(PredealFtthActivity.class);
		select(a, R.id.predeal_ftth_type, "PON口光功率");
		seeDialog("请输入SN号！");
	}

	@Test
	public void transferCurrentAlarmOfChosenNe() {
		loginToHome();
		TransferActivity a = open(TransferActivity.class, "Ne", "文三OLT", "Shelf", "1", "Board", "", "Port", "");
		select(a, R.id.transfer_domain_name, "华为传输网管");
		click(a, R.id.transfer_info_currentWarning_Btn);
		click(a, R.id.transfer_executeBtn);
		seeDialog("文三OLT-2");
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		see(a, "杭州-文三 2M-002");
	}

	@Test
	public void wirelessBtsAlarmTable() {
		loginToHome();
		WirelessActivity a = open(WirelessActivity.class, "bscId", "12", "btsId", "345");
		select(a, R.id.wireless_BSC_ID_spinner, "基站侧告警");
		click(a, R.id.wireless_executeBtn);
		see(a, "射频单元驻波告警2");
	}

	/** A ZTE C-net query after a Huawei LTE one goes to the C-net adapter, not the LTE one left from before. */
	@Test
	public void wirelessZteCdmaAfterHuaweiLte() throws Exception {
		loginToHome();
		WirelessActivity a = open(WirelessActivity.class, "bscId", "12", "btsId", "345");
		select(a, R.id.wireless_vender_spinner, "华为");
		click(a, R.id.wireless_networkType_L_rButton);
		select(a, R.id.wireless_BSC_ID_spinner, "基站告警");
		click(a, R.id.wireless_executeBtn);
		sentWireless("<DEVICETYPE>HW</DEVICETYPE><NETWORKTYPE>L</NETWORKTYPE>");
		select(a, R.id.wireless_vender_spinner, "中兴");
		click(a, R.id.wireless_networkType_C_rButton);
		select(a, R.id.wireless_BSC_ID_spinner, "告警查询");
		click(a, R.id.wireless_executeBtn);
		String sent = sentWireless("<DEVICETYPE>ZX</DEVICETYPE><NETWORKTYPE>C</NETWORKTYPE>");
		assertTrue(sent, sent.contains("<AID>WirelessAppAdapter</AID>"));
	}

	/** The last wireless_btsAlarm request, once it holds the text. */
	private static String sentWireless(final String text) {
		final String[] sent = new String[1];
		waitFor("wireless_btsAlarm with " + text, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() throws Exception {
				sent[0] = server().lastRequest("wireless_btsAlarm");
				return sent[0] != null && sent[0].contains(text);
			}
		});
		return sent[0];
	}

	@Test
	public void dongHuanOpensThePlatformPage() {
		loginToHome();
		EquipfaultBillVO bill = new EquipfaultBillVO();
		bill.setMainSn("SB001");
		final PredealDongHuanActivity a = open(PredealDongHuanActivity.class, "bundle", bundle("equipfaultBillVO", bill), "spId", "SP01");
		waitFor("page loaded", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				String url = shadowOf((WebView) a.findViewById(R.id.predeal_donghuan_webview)).getLastLoadedUrl();
				return url != null && url.contains("spId=SP01&securityCode=");
			}
		});
	}

	@Test
	public void pingMduAndPonChecks() {
		loginToHome();
		PredealPingActivity ping = open(PredealPingActivity.class, "ipAddr", "10.0.0.5", "isFtth", true);
		select(ping, R.id.predeal_ping_type, "设备Ping");
		click(ping, R.id.sys_search);
		see(ping, "10%");
		PredealMDUConfigRecoverActivity mdu = open(PredealMDUConfigRecoverActivity.class);
		type(mdu, R.id.predeal_mdu_sn, "mdu01");
		click(mdu, R.id.sys_search);
		see(mdu, "00:11:22:33:44:52");
		assertTrue(texts(mdu.getWindow().getDecorView()).contains("MDU01"));
		click(mdu, R.id.predeal_mdu_recover_btn);
		seeDialog("MDU配置修复成功！");
		PredealPonActivity pon = open(PredealPonActivity.class, "mainSn", "SB001", "dispSn", "D1", "isHistory", "N");
		select(pon, R.id.predeal_pon_type, "预处理");
		click(pon, R.id.sys_search);
		see(pon, "工单SB001预处理完成");
	}

	@Test
	public void fttbDeviceStatusNeedsIp() {
		loginToHome();
		PredealFttbAndFttnActivity a = open(PredealFttbAndFttnActivity.class);
		select(a, R.id.predeal_fttb_type, "设备状态");
		click(a, R.id.sys_search);
		seeDialog("请输入设备IP！");
		type(a, R.id.predeal_fttb_ip, "10.0.9.9");
		click(a, R.id.sys_search);
		see(a, "H806GPBD");
	}
}
