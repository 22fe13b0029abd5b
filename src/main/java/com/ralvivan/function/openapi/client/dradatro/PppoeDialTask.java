/*
 * Brings up a PPPoE connection over eth0. It powers on, opens the LAN if needed, and broadcasts
 * whether the LAN had to be opened. It then removes the eth0 default route, gives the credentials
 * to SystemControl, starts it, and polls the link state. On success it copies the ppp0 DNS servers
 * into the system DNS properties; on failure it stores the exit code in attempts. setUsername and
 * setPassword must be called before execute.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PppoeDialTask extends DslTask {
	private final String TAG = "LOGICPPPOE";
	private int attempts = 0;
	private Context context;
	private String serviceName = null;
	private String username = null;
	private String password = null;
	/**
	 * This flag is static, so every instance shares it. execute clears it and sets it only on the
	 * path that opened the LAN.
	 */
	private static boolean dialing = false;

	public PppoeDialTask(Context context) {
		this.context = context;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public boolean execute() {
		dialing = false;
		SystemControl.getInstance().dcPowerOn();
		if (!SystemControl.getInstance().hasEth0()) {
			SystemControl.getInstance().openLan();
			// Up to two 3 s waits for eth0, calling openLan again after each miss.
			for (int i = 0; i < 2; i++) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (SystemControl.getInstance().hasEth0()) {
					break;
				}
				Log.v("LOGICPPPOE", "startNetchannel 重新打开网卡");
				SystemControl.getInstance().openLan();
			}
			// The lanoper broadcast carries closelan "yes" on this path and "no" when eth0 was
			// already present.
			Intent closeIntent = new Intent("com.ralvivan.lanoper");
			closeIntent.putExtra("closelan", "yes");
			this.context.sendBroadcast(closeIntent);
			dialing = true;
			// A further 5 s pause follows before the route and credential steps.
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			Intent closeIntent2 = new Intent("com.ralvivan.lanoper");
			closeIntent2.putExtra("closelan", "no");
			this.context.sendBroadcast(closeIntent2);
		}
		ShellRunner.execute("busybox route del default eth0");
		// The username and the password are passed.
		SystemControl.getInstance().setPppoeCredentials(getUsername(),
				getPassword());
		// The 2 s pause comes before the first link-state poll.
		SystemControl.getInstance().startDhcp();
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		int pollCount = 0;
		boolean running = true;
		boolean case1Flag = false;
		// poll the link state until connected or too many failed polls
		while (running) {
			// State 1 ends the loop as connected, and states 2 and 3 each count as a failed poll.
			// Any other state leaves the count unchanged, so polling continues until state 1 or
			// the 41st counted poll.
			switch (SystemControl.getInstance().getPppoeLinkState()) {
			case 1:
				case1Flag = true;
				running = false;
				break;
			case 2:
				pollCount++;
				break;
			case 3:
				pollCount++;
				break;
			default:
				break;
			}
			// For example, if every poll returns state 2, the 41st poll ends the loop after about
			// 41 × 300 ms, roughly 12.3 s plus call time.
			if (pollCount > 40) {
				running = false;
				case1Flag = false;
			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
		}
		if (case1Flag) {
			Log.d("LOGICPPPOE", "Dial OK");
			String dns1 = SysPropUtil.getSysProp("net.ppp0.dns1");
			Log.d("LOGICPPPOE", "DNS1 -" + dns1);
			// Each DNS value is copied only when non-empty, so an empty ppp0 value keeps the
			// previous system entry.
			if (dns1.length() > 0) {
				SysPropUtil.setSysProp("net.dns1", dns1);
			}
			String dns2 = SysPropUtil.getSysProp("net.ppp0.dns2");
			Log.d("LOGICPPPOE", "DNS2 -" + dns2);
			if (dns2.length() > 0) {
				SysPropUtil.setSysProp("net.dns2", dns2);
			}
		} else {
			Log.d("LOGICPPPOE", "pppoe---------failed");
			int con1 = SystemControl.getInstance().getPppoeExitCode();
			// On failure, attempts holds the PPPoE exit code rather than a count.
			setAttempts(con1);
		}
		return case1Flag;
	}

	public void setPassword(String pwd) {
		this.password = pwd;
	}

	@Override
	public boolean cancel() {
		// Stops DHCP, but still reports false.
		SystemControl.getInstance().stopDhcp();
		return false;
	}

	public int getAttempts() {
		return this.attempts;
	}

	public void setServiceName(String value) {
		this.serviceName = value;
	}

	public String getUsername() {
		return this.username;
	}

	public String getPassword() {
		return this.password;
	}

	public String getServiceName() {
		return this.serviceName;
	}

	public String getAccount() {
		return this.username;
	}
}
