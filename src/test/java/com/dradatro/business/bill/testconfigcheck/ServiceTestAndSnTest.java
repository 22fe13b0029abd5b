package com.dradatro.business.bill.testconfigcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;

import com.dradatro.R;
import com.dradatro.business.bill.BusinessBillTestBase;
import com.dradatro.business.bill.sncfg.SnCfgDemoActivity;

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
}
