package com.galvatia.adsltestdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.serialport.ScanService;
import android.serialport.SerialPort;

import com.dradatro.AppTestBase;
import com.galvatia.netcommand.Ping;
import com.ralvivan.BarcodeScannerH;
import com.ralvivan.OpticalPowerHelper;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;
import com.ralvivan.support.openapi.StBarcodeScanner;
import com.ralvivan.support.openapi.StPonTest;

import standin.ModemResponder;

/** The tester's own instruments: modem line test and ping, barcode scanner, PON optical power. */
public class TesterTest extends AppTestBase {

	/** The reply lines of one command in a telnet session with the modem (login admin/admin). */
	static ArrayList<String> telnet(String command) throws Exception {
		Socket socket = new Socket("127.0.0.1", ModemResponder.start(0));
		try {
			socket.setSoTimeout(5000);
			OutputStream out = socket.getOutputStream();
			out.write(("admin\r\nadmin\r\n" + command + "\r\n").getBytes("UTF-8"));
			InputStream in = socket.getInputStream();
			StringBuilder text = new StringBuilder();
			while (text.indexOf("\r\n> ") == text.lastIndexOf("\r\n> ")) text.append((char) in.read());
			return new ArrayList<String>(Arrays.asList(text.toString().split("\r\n")));
		} finally {
			socket.close();
		}
	}

	/** The modem's "adsl info --show" reply, parsed by the line test, gives rates, margins, attenuation and counters. */
	@Test
	public void modemLineTestParsed() throws Exception {
		Enviroment.retLineData = null;
		CmdTelnetEqTest eqTest = new CmdTelnetEqTest(null);
		Thread parse = eqTest.new EqTestHandler(telnet("adsl info --show"));
		parse.join(5000);
		LineData line = Enviroment.retLineData;
		assertEquals("4091/509 of 20059/1280", line.getDownSpeed() + "/" + line.getUpSpeed() + " of " + line.getMaxDownSpeed() + "/" + line.getMaxUpSpeed());
		assertEquals("34.5/25.5 25.5/13.5", line.getLocalMarg() + "/" + line.getRemoteMarg() + " " + line.getLocalAttn() + "/" + line.getRemoteAttn());
		assertEquals("2/0 3/1 5/4", line.getCRC() + "/" + line.getCRC_U() + " " + line.getFEC() + "/" + line.getFEC_U() + " " + line.getHEC() + "/" + line.getHEC_U());
		assertEquals("ADSL2+", line.getStandard());
		assertEquals(LineData.SpeedType.stFAST, line.getSpType());
	}

	/** Ping: an address that ping would read as an option is refused (message 2) before anything runs. */
	@Test
	public void pingRefusesOptionAsAddress() {
		final List<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(Message.obtain(msg));
			}
		};
		new Ping().startPing(" -f 127.0.0.1", handler);
		waitFor("the refusal", () -> messages.size() == 1);
		assertEquals(2, messages.get(0).what);
		assertEquals("Invalid address: -f 127.0.0.1", messages.get(0).obj);
	}

	/**
	 * The tool screens' scan (BarCodeAPI) inits the scanner once and reads the code under it. The
	 * serial route (ScanService) needs SystemClock.sleep to pause: see serialScannerScansAgain.
	 */
	@Test
	public void barcodeScanned() {
		BarcodeScannerH scanner = (BarcodeScannerH) StBarcodeScanner.getInstance();
		scanner.setCode("LB-0571-0012");
		try {
			assertEquals("LB-0571-0012", BarCodeAPI.SCAN());
			assertTrue(scanner.isInited());
		} finally {
			scanner.setCode(null);
		}
	}

	/** SystemClock.sleep that pauses too, as the serial scanner's loops wait on its reader thread. */
	@Implements(SystemClock.class)
	public static class PausingSleep extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long millis) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
			}
			ShadowPausedSystemClock.sleep(millis);
		}
	}

	/** The serial scanner, once inited, reads a second code as it read the first. */
	@Test
	@Config(shadows = PausingSleep.class)
	public void serialScannerScansAgain() {
		SerialPort.setCode("LB-0571-0012");
		ScanService scan = new ScanService();
		try {
			scan.setTimeOut(5);
			scan.init();
			assertTrue(scan.startScanAndGetData().startsWith("LB-0571-0012\r\n"));
			assertTrue(scan.startScanAndGetData().startsWith("LB-0571-0012\r\n"));
		} finally {
			scan.stop();
			SerialPort.setCode(null);
		}
	}

	/** The PON meter started at 1490 nm reports the power it receives; after stop a reading is refused. */
	@Test
	public void ponOpticalPower() throws Exception {
		OpticalPowerHelper.setInputPower(1490, -21.37);
		StPonTest pon = StPonTest.getInstance();
		assertTrue(pon.start(StPonTest.WaveLength.WL1490nm));
		StPonTest.OpticalPower power = pon.getPower();
		pon.stop();
		assertEquals(StPonTest.WaveLength.WL1490nm, power.getWaveLenth());
		assertEquals(-21.37, power.getPowerByDbm(), 1e-9);
		try {
			pon.getPower();
			fail("a reading needs start first");
		} catch (IllegalStateException expected) {
		}
	}

	/** After switching the running meter to 1310 nm, the reading is the 1310 nm power, not one left from 1490 nm. */
	@Test
	public void ponWaveLengthSwitched() throws Exception {
		OpticalPowerHelper.setInputPower(1490, -21.37);
		OpticalPowerHelper.setInputPower(1310, -19.84);
		StPonTest pon = StPonTest.getInstance();
		try {
			assertTrue(pon.start(StPonTest.WaveLength.WL1490nm));
			Thread.sleep(700);
			assertTrue(pon.start(StPonTest.WaveLength.WL1310nm));
			StPonTest.OpticalPower power = pon.getPower();
			assertEquals(StPonTest.WaveLength.WL1310nm, power.getWaveLenth());
			assertEquals(-19.84, power.getPowerByDbm(), 1e-9);
		} finally {
			pon.stop();
		}
	}
}
