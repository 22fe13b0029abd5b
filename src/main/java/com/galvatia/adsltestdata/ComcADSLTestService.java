/*
 * Runs one line test session. start() resets the shared Enviroment state and builds a
 * LineDataReciever and a CmdTelnetEqTest provider around it. A background thread then starts a
 * ComcDevice, and another thread brings eth0 up through root shell commands and sets a fixed
 * address and route. The device's up and down callbacks start and stop the provider. Callers block
 * in getLineData until Enviroment.retLineData is filled, and stop() tears the device and interface
 * down.
 */
package com.galvatia.adsltestdata;

import android.os.SystemClock;

import com.jyq.lyt_demo.lyt_demo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.MessageFormat;

public class ComcADSLTestService extends lyt_demo implements
		ComcDevice.DeviceListener {

	/**
	 * Show window in milliseconds: 360800 ms is 6 min 0.8 s.
	 */
	private static final long MAX_SHOW_TIME = 360800L;

	private static final String DNS = "192.168.1.1";
	private static final String ROUTEADDR = "192.168.1.1";
	private static final String IPADDRESS = "192.168.1.11";
	private static final String NETMASK = "255.255.255.0";

	private static final String TAG = "ComcADSL";

	private boolean notified = false;
	private static DecimalFormat df = new DecimalFormat("00");
	private long startShowTm = System.currentTimeMillis();
	private volatile boolean inShowTime = false;

	/**
	 * The listener must exist before the provider is built around it. initStates clears device, so
	 * the thread below creates a fresh one. retLineData is nulled so getLineData cannot return a
	 * previous session's result.
	 */
	public void start() {
		Enviroment.retLineData = null;
		Enviroment.mainActivity = ComcADSLTestService.this;
		Enviroment.pLineListener = new LineDataReciever();
		Enviroment.dataProvider = new CmdTelnetEqTest(Enviroment.pLineListener);
		Enviroment.initStates();
		Thread thr = new Thread() {
			@Override
			public void run() {
				SystemClock.sleep(200);

				Enviroment.device = new ComcDevice(ComcADSLTestService.this);
				Enviroment.device.start();

				startEthnet();
			}
		};

		thr.start();
	}

	private void startEthnet() {

		Thread thr = new Thread(new Runnable() {

			@Override
			public void run() {

				SystemClock.sleep(2000);

				restartEthnet();
			}
		});

		thr.start();
	}

	/**
	 * Runs on the startEthnet thread and blocks about 5 s, plus up to 9 s of retries. If eth0 is
	 * still not UP after three enable attempts, the session is flagged as exited and failed so
	 * that a waiting getLineData throws. The address commands are sent either way.
	 */
	public void restartEthnet() {
		lyt_gpio_ctl(10, 1);
		SystemClock.sleep(5000);

		if (!isEthUp()) {
			enableEthnet(true);
			SystemClock.sleep(3000);
		}

		if (!isEthUp()) {
			enableEthnet(true);
			SystemClock.sleep(3000);
		}

		if (!isEthUp()) {
			enableEthnet(true);
			SystemClock.sleep(3000);
		}
		
		if (!isEthUp()){
			Enviroment.programExited = true;
			Enviroment.device.stop();
			Enviroment.isLoginError = true;
		}
		
		setIpaddress();
	}

	private boolean isEthUp() {
		String[] strings = { "netcfg" };
		String result = execCommandForOutPut(strings);

		// Matches netcfg's column layout exactly, including the run of spaces; a null result from
		// a failed shell counts as down.
		if (result != null && result.contains("eth0     UP")) {
			return true;
		}

		return false;
	}

	/**
	 * Writes each command, then exit, to a single su shell and reads stdout to the end. It returns
	 * every line with '\n' appended, or null on any exception; stderr is not read.
	 */
	public String execCommandForOutPut(String[] commands) {

		String retString = null;

		java.lang.Process process = null;

		InputStream inputstream = null;
		InputStreamReader inputstreamreader = null;
		BufferedReader bufferedreader = null;

		DataOutputStream os = null;

		try {

			process = Runtime.getRuntime().exec("su");

			inputstream = process.getInputStream();
			inputstreamreader = new InputStreamReader(inputstream);
			bufferedreader = new BufferedReader(inputstreamreader);

			os = new DataOutputStream(process.getOutputStream());

			for (String command : commands) {
				os.writeBytes(command + "\n");
			}

			os.writeBytes("exit\n");
			os.flush();

			StringBuilder sb = new StringBuilder("");
			String eachline = "";

			while ((eachline = bufferedreader.readLine()) != null) {
				sb.append(eachline).append('\n');
			}

			process.waitFor();

			retString = sb.toString();

		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
			}
		}

		return retString;
	}

	private void enableEthnet(boolean enable) {

		String cmd1 = null;

		if (enable) {
			cmd1 = "netcfg eth0 up";
		} else {
			cmd1 = "netcfg eth0 down";
		}

		if (cmd1 != null) {
			String[] strings = { cmd1 };
			runRootCommand(strings);
		}
	}

	private void setIpaddress() {

		String cmd1 = "ifconfig eth0 " + IPADDRESS + " netmask " + NETMASK;
		String cmd2 = "route add default gw " + ROUTEADDR + " dev eth0";

		String[] strings = { cmd1, cmd2 };

		runRootCommand(strings);
	}

	private void clearIpaddress() {
	}

	/**
	 * Same shell pattern without reading output. It returns true whenever the shell reaches exit
	 * without an exception, because the exit status is not examined.
	 */
	public static boolean runRootCommand(String[] commands) {
		Process process = null;
		DataOutputStream os = null;

		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			for (String tmpCmd : commands) {
				os.writeBytes(tmpCmd + "\n");
			}

			os.writeBytes("exit\n");
			os.flush();

			process.waitFor();
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {

			}
		}

		return true;
	}

	/**
	 * Waits about two seconds in 100 ms sleeps; an interrupt is printed and the wait goes on.
	 */
	public void run() {
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 2000) {

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Blocking teardown of about 6 s. Stopping the device fires onDeviceDown, which stops the
	 * provider, and clearing inShowTime ends the show loop. Then eth0 goes down and lyt_gpio_ctl
	 * gets 10, 0, reversing restartEthnet's 10, 1. Any exception ends the sequence silently.
	 */
	public void stop() {

		try {
			if (Enviroment.device != null) {
				Enviroment.device.stop();
			}

			if (notified) {
				unNotify();
			}

			inShowTime = false;
			Enviroment.programExited = true;

			Thread.sleep(1000);

			// 清除ip地址
			clearIpaddress();

			Thread.sleep(1000);
			enableEthnet(false);

			Thread.sleep(1000);
			lyt_gpio_ctl(10, 0);

			SystemClock.sleep(3000);

		} catch (Exception e) {

		}
	}

	private void unNotify() {
		if (notified) {
			notified = false;

		}
	}

	@Override
	public void onDeviceUp() {
		Enviroment.dataProvider.start();
	}

	@Override
	public void onDeviceDown() {
		Enviroment.dataProvider.stop();
	}

	/**
	 * Ticks showRumTm once at once, then about every second, until stop() clears inShowTime or the
	 * window passes.
	 */
	public void startShow() {

		startShowTm = System.currentTimeMillis();

		new Thread() {
			public void run() {
				inShowTime = true;
				showRumTm();

				while (inShowTime && checkShowTime()) {
					try {

						showRumTm();

						Thread.sleep(1000);
					} catch (InterruptedException e) {

					}
				}
			}
		}.start();
	}

	public boolean checkShowTime() {
		return System.currentTimeMillis() - startShowTm <= MAX_SHOW_TIME;
	}

	/**
	 * Elapsed time is rounded to whole seconds before it is split: 125400 ms rounds to 125 s,
	 * giving m = 2 and s = 5, padded to "05".
	 */
	public void showRumTm() {
		long intv = System.currentTimeMillis() - startShowTm;
		int m = (int) (Math.round(intv / 1000.0) / 60);
		int s = (int) (Math.round(intv / 1000.0) % 60);
		String ms = df.format(s);

		MessageFormat.format("{0,number,integer}:{1}", m, ms);

	}

	/**
	 * Polls every 400 ms. The timeout is checked before each sleep, so it throws after about 60 to
	 * 60.4 s. A result found in the same pass wins over a login error.
	 */
	public LineData getLineData() {

		long startTime = System.currentTimeMillis();

		do {

			if ((System.currentTimeMillis() - startTime) >= 60000) {
				throw new RuntimeException("Time Out");
			}

			SystemClock.sleep(400);

			if (Enviroment.retLineData != null) {
				return Enviroment.retLineData;
			}

			if (Enviroment.isLoginError) {
				throw new RuntimeException("TELNET ADSL设备失败!");
			}

		} while (true);
	}

	/**
	 * Resets the result and login flags so the next getLineData waits for fresh data.
	 */
	public void clearLineData() {

		Enviroment.retLineData = null;
		Enviroment.loginErrorNum = 0;
		Enviroment.isSendPassward = false;
		Enviroment.isLoginError = false;
	}
}
