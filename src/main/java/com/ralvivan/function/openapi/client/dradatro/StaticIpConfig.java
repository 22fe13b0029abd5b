/*
 * Sets a static address on the eth0 interface as a DslTask. It checks each address field, calls
 * SystemControl's dcPowerOn, and calls openLan followed by a five-second wait when hasEth0 is
 * false. It then runs busybox ifconfig, busybox route and setprop commands through ShellRunner.
 * After execute returns false, getResult gives the error text.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.util.Log;

import java.util.List;

public class StaticIpConfig extends DslTask {
	private String tag = "STATIC_IP";
	private String ipAddress = null;// IP地址
	private String netmask = null;// 子网掩码
	private String gateway = null;// 网关
	private String dns1 = null;// Dns1地址
	private String dns2 = null;// Dns2地址
	private String result = null;// 执行结果

	/*
	 * 无参构造函数
	 */
	public StaticIpConfig(){
	}

	/*
	 * 带参构造函数
	 */
	public StaticIpConfig(String ip, String netmask, String gateway, String dns1, String dns2){
		ipAddress = ip;
		this.netmask = netmask;
		this.gateway = gateway;
		this.dns1 = dns1;
		this.dns2 = dns2;
	}

	/**
	 * 设置执行结果
	 */
	public void setResult(String r){
		this.result = r;
	}
	
	/**
	 * 执行静态IP配置
	 * 
	 * @return 成功返回true，否则返回false
	 */
	@Override
	public boolean execute() {
		boolean result = false;
		// Null or empty fields pass this check and are skipped below. The other values, which are
		// concatenated into shell commands, may only use the characters that isAddressText allows.
		if (!isAddressText(ipAddress) || !isAddressText(netmask) || !isAddressText(gateway)
				|| !isAddressText(dns1) || !isAddressText(dns2)) {
			this.result = "invalid address parameter";
			Log.e(tag, "!!!!!!设置当前网卡IP出错：" + this.result);
			return result;
		}
		// 恢复pppoe
		SystemControl.getInstance().dcPowerOn();
		if(!SystemControl.getInstance().hasEth0()){
			SystemControl.getInstance().openLan();
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
		}
		Log.d(tag, "sleep finish");
		if ((null != ipAddress) && (ipAddress.length() > 0)) {// ip非空
			String cmd = "busybox ifconfig eth0 " + ipAddress;
			if (null != netmask) {// 子网掩码
				cmd += " netmask " + netmask;
			}
			// 设置当前网卡IP
			List<String> responseList = ShellRunner.execute(cmd);
			// Any output line from ifconfig counts as a failure. result holds the list's toString,
			// such as "[message]", and the gateway and DNS steps are skipped.
			if (responseList.size() > 0) {// 错误
				this.result = responseList.toString();
				for (int i = 0; i < responseList.size(); i++) {
					String r = responseList.get(i);
					// 打印执行结果
					Log.e(tag, "!!!!!!设置当前网卡IP出错：" + r);
				}
				return result;
			}
		}

		// The old default route is deleted before the new one is added. Output from these commands
		// is not checked.
		if ((null != gateway) && (gateway.length() > 0)) {// gateway
			// 删除默认网关
			ShellRunner.execute("busybox route del default eth0");
			// 设置默认网关
			ShellRunner.execute("busybox route add default gw " + gateway + " eth0");
		}

		// Each DNS server is written to both the eth0-specific property and the global property.
		if ((null != dns1) && (dns1.length() > 0)) {// dns1
			// 设置Dns1
			ShellRunner.execute("setprop net.eth0.dns1 " + dns1);
			ShellRunner.execute("setprop net.dns1 " + dns1);
		}

		if ((null != dns2) && (dns2.length() > 0)) {// dns2
			// 设置Dns2
			ShellRunner.execute("setprop net.eth0.dns2 " + dns2);
			ShellRunner.execute("setprop net.dns2 " + dns2);
		}

		// 打印执行结果
		Log.e(tag, "!!!!!!设置当前网卡IP成功：");

		result = true;

		return result;
	}

	/**
	 * 取消执行
	 */
	@Override
	public boolean cancel() {
		// Cancellation is not supported.
		return false;
	}

	/**
	 * 地址参数只允许IP地址字符（IPv4/IPv6及前缀长度）
	 */
	private static boolean isAddressText(String s) {
		return (null == s) || (s.length() == 0) || s.matches("[0-9A-Fa-f.:/]+");
	}

	/**
	 * 获取执行结果
	 * 
	 * @return 出错时返回错误信息，否则可能返回null
	 */
	public String getResult() {
		// Returns null if execute has not run or if it succeeded.
		return this.result;

	}

}
