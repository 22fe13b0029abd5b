package com.dradatro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.tools.activity.ToolsOtherTestSpeedActivity;
import com.dradatro.tools.activity.ToolsTestSpeedActivity;
import com.ralvivan.support.openapi.BandwidthMeterKit;
import com.ralvivan.support.openapi.StNetMnger;

/**
 * 工具 → 仪表测速 on the tester, in bridge mode (PPPoE dial) and route mode (DHCP); the test file
 * is downloaded from the server the app talks to. Also an order's test on the meter screen (手机测速).
 */
public class ToolsTesterSpeedTest extends ToolsTestBase {

	/** Runs the test in the mode to 100 % and returns the speed the screen shows then (Mbps). */
	private static double speedTest(String mode, String user, String password) {
		Activity a = tool("仪表测速");
		select(a.getWindow().getDecorView(), R.id.other_settings_choose_route, mode);
		type(a, R.id.other_settings_pppoe_user, user);
		type(a, R.id.other_settings_pppoe_pwd, password);
		try {
			click(a, R.id.begspeed);
			see(a, "进度： 100%");
			String shown = ((TextView) a.findViewById(R.id.text)).getText().toString();
			Matcher m = Pattern.compile("速率：([0-9.]*)Mbps").matcher(shown);
			assertTrue(shown, m.find());
			return Double.parseDouble(m.group(1));
		} finally {
			click(a, R.id.other_button_quit);
		}
	}

	@Test
	public void bridgeModeDialsAndShowsTheMeasuredSpeed() {
		assertTrue(speedTest("桥接", "ad05710012", "123456") > 0);
	}

	@Test
	public void routeModeShowsTheMeasuredSpeed() {
		assertTrue(speedTest("路由", "", "") > 0);
	}

	/** The meter's test of an order ends with its result; confirming returns at once and the upload starts 3 seconds later. */
	@Test
	public void anOrdersMeterSpeedIsUploadedWithTheScreenFree() throws Exception {
		loginToHome();
		Activity a = open(ToolsTestSpeedActivity.class, "mainSn", "0571OPEN0001", "businessCode", "IDB_SVR_TEL97");
		select(a.getWindow().getDecorView(), R.id.settings_choose_route, "路由");
		type(a, R.id.settings_timeout, "6");
		click(a, R.id.button_start);
		seeDialog("测速结束");
		long t = System.currentTimeMillis();
		press("确定");
		assertTrue("the confirm held the screen", System.currentTimeMillis() - t < 3000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		seeDialog("数据更新成功！");
		assertTrue(server().lastRequest("IDA_UPDATE_OPERATE_BAND").contains("<mainSn>0571OPEN0001</mainSn>"));
	}

	/** A fault bill's speed test opens on its line rate as the bill gives it (100M): 20M and above is the last file. */
	@Test
	public void aFaultBillsRateChoosesTheFile() {
		loginToHome();
		Activity a = open(ToolsTestSpeedActivity.class, "applyRate", "100M", "mainSn", "0571FAULT0001", "businessCode", "IDB_SVR_USR");
		assertEquals(5, ((Spinner) a.findViewById(R.id.settings_choose_file)).getSelectedItemPosition());
	}

	/** Leaving the meter's screen while its test runs: the forced stop the tester reports then shows no result on the closed screen. */
	@Test
	public void leavingTheMetersTestShowsNoResult() {
		loginToHome();
		ActivityController<ToolsTestSpeedActivity> c = Robolectric.buildActivity(ToolsTestSpeedActivity.class).setup();
		click(c.get(), R.id.sys$btn_return);
		c.pause().stop().destroy();
		// The stand-in's test file ends a test at once, so the tester's end notice of the stopped test is given here.
		c.get().onNotify(170, 3, 3, new BandwidthMeterKit(0, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialogTexts().toString(), dialogTexts().toString().contains("测速结束"));
	}

	/** Opens the speed test of order 0571OPEN0001 and starts it in route mode. */
	private static Activity startOrdersTest() {
		loginToHome();
		Activity a = open(ToolsOtherTestSpeedActivity.class, "mainSn", "0571OPEN0001", "businessCode", "IDB_SVR_TEL97");
		select(a.getWindow().getDecorView(), R.id.other_settings_choose_route, "路由");
		click(a, R.id.begspeed);
		return a;
	}

	/** An order's test offers its upload at the end; confirming returns at once and the upload starts 8 seconds later. */
	@Test
	public void anOrdersSpeedIsUploadedWithTheScreenFree() throws Exception {
		startOrdersTest();
		seeDialog("是否上传速率？");
		long t = System.currentTimeMillis();
		press("确定");
		assertTrue("the confirm held the screen", System.currentTimeMillis() - t < 8000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		seeDialog("数据更新成功！");
		assertTrue(server().lastRequest("IDA_UPDATE_OPERATE_BAND").contains("<mainSn>0571OPEN0001</mainSn>"));
	}

	/** The upload button, once the prompt at the end was declined, takes the network back from the tester before it uploads, as the prompt does. */
	@Test
	public void theUploadButtonUploadsOffTheTester() throws Exception {
		Activity a = startOrdersTest();
		seeDialog("是否上传速率？");
		press("取消");
		click(a, R.id.upspeed_getvalue);
		press("确定");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		seeDialog("数据更新成功！");
		assertFalse("the upload went over the tester's card", StNetMnger.getNCardState());
	}

	/** Leaving an order's test before its end ends it: the closed screen offers no upload when the test's time is up. */
	@Test
	public void leavingAnOrdersTestEndsIt() throws Exception {
		Activity a = startOrdersTest();
		see(a, "进度： 7%");
		click(a, R.id.other_button_quit);
		for (long end = System.currentTimeMillis() + 17000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialogTexts().toString().contains("是否上传速率？"));
	}
}
