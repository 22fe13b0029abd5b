/*
 * Learns eth0 and ppp0 network state in two ways. It runs busybox ifconfig and route through
 * ShellRunner and parses their text output, and it reads net.* system properties. loadEthInfo and
 * loadPppInfo fill holders that the caller supplies, in place.
 */
package com.ralvivan.function.openapi.client.dradatro;

import java.util.ArrayList;
import java.util.List;

public class NetworkInfo2
{

	public static boolean isEth0Present()
	{
		List<String> lines = ShellRunner.execute("busybox ifconfig");

		int count = lines.size();
		if (count > 0)
		{
			for (int i = 0; i < count; ++i)
			{
				if (lines.get(i).startsWith("eth0"))
				{
					return true;
				}
			}
		}

		return false;
	}

	public static boolean isEth0Running()
	{
		List<String> lines = ShellRunner.execute("busybox ifconfig eth0");

		int count = lines.size();
		for (int i = 0; i < count; ++i)
		{
			if (lines.get(i).contains("RUNNING"))
			{
				return true;
			}
		}

		return false;
	}

	public static boolean loadEthInfo(EthInfo eth_Info)
	{
		// Returns false and leaves the holder untouched when SystemControl reports no eth0.
		if (!SystemControl.getInstance().hasEth0())
		{
			return false;
		}
		List<String> lines = null;
		int count = 0;

		lines = ShellRunner.execute("busybox ifconfig eth0");
		count = lines.size();
		if (count > 0)
			for (int i = 0; i < count; ++i)
			{
				String line = lines.get(i).trim();
				if (line.startsWith("inet addr:"))
				{
					String records[] = line.split(" ");

					for (int j = 0; j < records.length; j++)
					{
                        String item=records[j].trim();
						if (item.startsWith("addr:"))
						{
							eth_Info.ip = item.substring(records[j].indexOf(':') + 1);
						}
						else if (item.startsWith("Mask:"))
						{
							eth_Info.mask = item.substring(records[j].indexOf(':') + 1);
						}

					}
					break;
				}
			}

		lines = ShellRunner.execute("busybox route");
		count = lines.size();
		List<String> record2s = new ArrayList<String>();
		String[] datas = null;
		if (count > 0)
		{
			for (int i = 0; i < count; ++i)
			{
				datas = lines.get(i).split(" ");
				record2s.clear();
				if (datas.length > 0)
				{
					for (int j = 0; j < datas.length; j++)
					{
						if (!datas[j].equals(""))
							record2s.add(datas[j].trim());
					}

					if (!record2s.isEmpty() && record2s.get(0).equals("default") && record2s.get(7).equals("eth0"))
						eth_Info.gateway = record2s.get(1);
				}
			}
		}

		eth_Info.dns1 = SysPropUtil.getSysProp("net.eth0.dns1");
		eth_Info.dns2 = SysPropUtil.getSysProp("net.eth0.dns2");

		return true;
	}

	/**
	 * Fills four fields from ppp0 system properties; mask is left as it was.
	 */
	public static void loadPppInfo(PppInfo pppInfo)
	{
		pppInfo.remoteIp = SysPropUtil.getSysProp("net.ppp0.remote-ip");
		pppInfo.dns1 = SysPropUtil.getSysProp("net.ppp0.dns1");
		pppInfo.dns2 = SysPropUtil.getSysProp("net.ppp0.dns2");
		pppInfo.localIp = SysPropUtil.getSysProp("net.ppp0.local-ip");
	}
}
