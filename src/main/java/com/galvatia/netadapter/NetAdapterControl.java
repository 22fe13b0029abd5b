/*
 * Powers an Ethernet adapter through GPIO 10 and raises or lowers eth0 with root shell commands,
 * checking its state in netcfg output. enableNetworkAdapter does nothing when NetUtil reports a
 * connection; otherwise it powers the adapter, waits 5 s, sets a system property and tries up to
 * three times to raise eth0, throwing if it stays down.
 */
package com.galvatia.netadapter;

import android.os.SystemClock;

import com.galvatia.util.NetUtil;
import com.galvatia.util.RootCommandUtil;
import com.jyq.lyt_demo.lyt_demo;

public class NetAdapterControl extends lyt_demo
{
	public void enableNetworkAdapter()
	{
		if (!NetUtil.isConnect())
		{
			lyt_gpio_ctl(10, 1);
			SystemClock.sleep(5000);
			String command = "setprop gsm.operator.static true";
			String[] command1 = { command };
			RootCommandUtil.runRootCommand(command1);
			// Three attempts 3 s apart, then one last check.
			int j = 3;
			for (int i = 0; i < j; i++)
			{
				if (isEthUp())
				{
					return;
				}
				enableEthnet(true);
				SystemClock.sleep(3000);
			}
			if (isEthUp())
			{
				return;
			}
			throw new RuntimeException("打开网卡失败");
		}
	}



	public void disableNetworkAdapter()
	{
		// The interface is taken down 1 s before its power is cut.
		enableEthnet(false);
		SystemClock.sleep(1000);
		lyt_gpio_ctl(10, 0);
		SystemClock.sleep(3000);
	}

	private boolean isEthUp()
	{
		String command = "netcfg";
		String[] command1 = { command };
		String s = RootCommandUtil.execCommandForOutPut(command1);
		if (s == null)
		{
			return false;
		}
		// Matches "eth0", five spaces and "UP", so it depends on netcfg's exact column spacing.
		int index = s.indexOf("eth0 " + "    " + "UP");
		if (index >= 0)
		{
			return true;
		}
		return false;
	}
	
	private void enableEthnet(boolean enable)
	{
		String command = null;
		if (enable)
		{
			command = "netcfg eth0 up";
		}
		else
		{
			command = "netcfg eth0 down";
		}
		if (command != null)
		{
			String[] command1 = { command };
			RootCommandUtil.runRootCommand(command1);
		}
	}
}
