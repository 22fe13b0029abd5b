package com.example.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dradatro.AppTestBase;
import com.dradatro.framework.base.GlobalInfo;
import com.ralvivan.support.client.hangzhou.BMOptions;
import com.ralvivan.support.client.hangzhou.BandwidthMeterAPI;

/** Speed tests on the tester's network card against a file on the stand-in server. */
public class SpeedTest extends AppTestBase {

	static String testFile() throws Exception {
		return "http://127.0.0.1:" + server().getPort() + "/download/notice.txt";
	}

	/** Bridge mode dials PPPoE on the card, then the bandwidth meter downloads the file and reports its end. */
	@Test
	public void pppoeDialThenBandwidthMeter() throws Exception {
		final List<String> messages = new ArrayList<String>();
		Handler screen = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what + "/" + msg.arg1 + "/" + msg.arg2);
			}
		};
		BMOptions options = new BMOptions();
		options.setBridge(true);
		options.setUser("ad05710012");
		options.setPwd("123456");
		options.setTimeout(10);
		options.setUrl(testFile());
		try {
			BandwidthMeterAPI.START(options, screen);
			assertEquals(1, PPPOE.getPppoestate());
			waitFor("the meter's end", () -> messages.contains("170/3/2"));
			assertEquals("162/0/0", messages.get(0));
			assertTrue(messages.toString(), messages.contains("170/1/2"));
		} finally {
			BandwidthMeterAPI.DISCONN_PPPOE();
			BandwidthMeterAPI.DISABLE_ETH0();
		}
		assertEquals(0, PPPOE.getPppoestate());
		assertFalse(BandwidthMeterAPI.IS_ETH0_ENABLED());
	}

	/** Route mode gets an address by DHCP, downloads the test file and takes the samples asked for. */
	@Test
	public void routeModeSpeedTest() throws Exception {
		GlobalInfo.setStringSharedPre(SpeedTester.URL_KEY, testFile());
		final Speed speed = new Speed(RuntimeEnvironment.getApplication());
		try {
			speed.start_speed("路由", 2, null, null);
			assertEquals(NotifyChecker.dhcpOk, NotifyChecker.getDHCPState());
			waitFor("two samples", () -> speed.speedStats.stopped);
			assertEquals(-1, Speed.statusCode);
			assertEquals("success", Speed.status);
			assertTrue(speed.speedStats.receivedBytes > 0);
			assertTrue(Integer.parseInt(speed.getMaxSpeed()) >= Integer.parseInt(speed.getMinSpeed()));
			waitFor("the result handed on", () -> speed.sampler.getLastResult() == speed.speedStats);
		} finally {
			speed.exit_speed();
		}
		assertFalse(PPPOE.isOpened());
	}
}
