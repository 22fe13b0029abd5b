package com.dradatro.business.bill.testconfigcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dradatro.R;
import com.dradatro.business.bill.BusinessBillTestBase;
import com.dradatro.business.bill.sncfg.SnCfgDemoActivity;
import com.dradatro.framework.base.GlobalInfo;

/** Test with service (pre-configuration read from IPOSS) and SN configuration. */
public class ServiceTestAndSnTest extends BusinessBillTestBase {

	/** An entered SN shows the OLT location IPOSS returns; an empty entry is refused. */
	@Test
	public void serviceTestShowsOltLocation() {
		HomePage home = fromGrid("IDM_PDA_ANDROID_OPENTOOLS_TESTCONFIG", "IDM_PDA_ANDROID_OPENTOOLS");
		click(home, R.id.config_check$check);
		seeDialog("输入的参数不能为空");
		type(home, R.id.config_check_homepage_dealcode, "SN0001");
		click(home, R.id.config_check$check);
		Intent next = nextStarted("EPON result");
		assertEquals(ConfigCheck.class.getName(), next.getComponent().getClassName());
		see(start(next), "架：1 框：2 槽：3 端口：4");
	}

	/** A query the user leaves (wait cancelled, back pressed) opens no result when its reply comes. */
	@Test
	public void serviceTestLeftWhileWaitingOpensNothing() throws Exception {
		HomePage home = fromGrid("IDM_PDA_ANDROID_OPENTOOLS_TESTCONFIG", "IDM_PDA_ANDROID_OPENTOOLS");
		type(home, R.id.config_check_homepage_dealcode, "SN0001");
		whileTasksWait(() -> {
			click(home, R.id.config_check$check);
			dialog().cancel();
			home.onBackPressed();
			return null;
		});
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Without Wi-Fi the SN configuration asks to turn it on instead of reaching the router. */
	@Test
	public void snConfigNeedsWifi() {
		SnCfgDemoActivity a = fromGrid("IDM_PDA_ANDROID_OPENTOOLS_SNCFG", "IDM_PDA_ANDROID_OPENTOOLS");
		see(a, "未连接");
		click(a, R.id.btnConn);
		assertEquals("请先打开WIFI", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** On Wi-Fi the router check keeps its spinner up while ping runs, then tells that the router does not answer. */
	@Test
	public void snConfigPingsTheRouterBehindTheSpinner() throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] { 10, 0, 0, 2 }));
		shadowOf(wifi).setConnectionInfo(info);
		SnCfgDemoActivity a = fromGrid("IDM_PDA_ANDROID_OPENTOOLS_SNCFG", "IDM_PDA_ANDROID_OPENTOOLS");
		see(a, "已连接");
		GlobalInfo.setStringSharedPre("device_modem_ip", "router.invalid");
		Dialog[] spinner = new Dialog[1];
		whileTasksWait(() -> {
			click(a, R.id.btnConn);
			spinner[0] = dialog();
			assertTrue(spinner[0] instanceof ProgressDialog && spinner[0].isShowing());
			return null;
		});
		assertFalse(spinner[0].isShowing());
		assertEquals("访问不了路由,请检查网络连接！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
