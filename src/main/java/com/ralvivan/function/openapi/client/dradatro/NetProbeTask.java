package com.ralvivan.function.openapi.client.dradatro;

/**
 * Waits for eth0 to obtain an address and then copies its DNS servers.
 */
public class NetProbeTask extends DslTask {
	@Override
	public boolean execute() {
		boolean found = false;
		SystemControl.getInstance().dcPowerOn();
		if (!SystemControl.getInstance().hasEth0()) {
			SystemControl.getInstance().openLan();
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		EthInfo tempEthInfo = new EthInfo();
		NetworkInfo2.loadEthInfo(tempEthInfo);
		ShellRunner.execute("busybox ifconfig eth0 1.1.1.1 netmask 255.255.255.0");
		SystemControl.getInstance().clearRoute();
		EthInfo currentEthInfo = new EthInfo();
		int checkCount = 0;
		// This makes at most eight one-second checks: checkCount runs from 0 to 7, and the loop
		// breaks after the check made when it is 7.
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt ends the task as failed without restoring the earlier address.
				return found;
			}
			NetworkInfo2.loadEthInfo(currentEthInfo);
			if (currentEthInfo.ip != null
					&& !currentEthInfo.ip.equals("1.1.1.1")) {
				SysPropUtil.setSysProp("net.dns1", SysPropUtil
						.getSysProp("net.eth0.dns1"));
				SysPropUtil.setSysProp("net.dns2", SysPropUtil
						.getSysProp("net.eth0.dns2"));
				found = true;
				return found;
			}
			int nextCount = checkCount + 1;
			if (checkCount > 6) {
				break;
			}
			checkCount = nextCount;
		}
		// The saved address is restored only when it is longer than six characters.
		if (tempEthInfo.ip != null && tempEthInfo.ip.length() > 6) {
			ShellRunner.execute("busybox ifconfig eth0 " + tempEthInfo.ip);
		}
		return found;
	}

	@Override
	public boolean cancel() {
		// Does nothing and reports false.
		return false;
	}
}
