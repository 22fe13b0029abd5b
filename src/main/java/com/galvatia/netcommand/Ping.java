/*
 * Runs ping on a background thread and passes each output line to a Handler as message 1, or an
 * error text as message 2. The caller and the reading thread share a volatile stop flag and the
 * current Process; stopPing raises the flag, which the reader checks once per line before
 * destroying the process. startPing ends any previous process first.
 */
package com.galvatia.netcommand;

import android.os.Handler;
import android.os.SystemClock;

import com.galvatia.netadapter.NetAdapterControl;
import com.galvatia.util.NetUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Ping
{
	private Handler handler;
	private volatile boolean isStop = false;
	private volatile Process process = null;
	private NetAdapterControl netAdapterControl = null;

	public void startPing(String ipAddress, Handler handleMessage)
	{
		// Raises the stop flag for 300 ms so a read loop still running can see it and end before
		// the new ping starts. A previous ping process is ended first.
		Process previous = process;
		if (previous != null)
		{
			previous.destroy();
		}
		if (!isStop)
		{
			isStop = true;
			SystemClock.sleep(300);
			isStop = false;
		}
		this.handler = handleMessage;

		// A null address becomes an empty string.
		String address = ipAddress == null ? "" : ipAddress.trim();
		// An address starting with "-" is rejected with message 2 so ping cannot read it as an
		// option.
		if (address.startsWith("-"))
		{
			handler.obtainMessage(2, "Invalid address: " + address).sendToTarget();
			return;
		}
		// Sends at most 50 echo requests; the array is passed to exec without a shell.
		final String[] commands = { "ping", "-c", "50", address };
		startCommandThread(commands);
	}

	/**
	 * After stopPing, startPing skips its flag pulse and leaves the flag raised, so the next
	 * reader stops at its first line unless init runs first.
	 */
	public void init()
	{
		isStop = false;
	}

	public void stopPing()
	{
		isStop = true;
	}

	private void startCommandThread(final String[] commands)
	{
		System.out.println("-------------in");
		new Thread(new Runnable()
		{
			public void run()
			{
				System.out.println("-------------inthread");
				boolean isEthUp = NetUtil.isConnect();
				String tmpCommand = "";
				for (String command : commands)
				{
					tmpCommand = tmpCommand + command + "\n";
				}
				// Runs on the new thread so startPing returns without waiting for output.
				execCommandForOutPut(commands);
			}
		}).start();
	}

	public void execCommandForOutPut(String[] commands)
	{
		Process p = null;
		DataOutputStream dos = null;
		try
		{
			System.out.println("-------------in process");
			// A single element goes to exec(String), which splits it on whitespace.
			if (commands.length == 1)
			{
				p = Runtime.getRuntime().exec(commands[0]);
			}
			else
			{
				p = Runtime.getRuntime().exec(commands);
			}
			// Published so a later startPing can destroy this process.
			process = p;
			InputStream is = p.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			dos = new DataOutputStream(p.getOutputStream());
			dos.writeBytes("exit\n");
			dos.flush();
			String line = null;

			// readLine blocks, so a stop takes effect only when the next line arrives, and that
			// line is not sent.
			while ((line = br.readLine()) != null)
			{
				System.out.println("-------------line:"+line);
				if (isStop)
				{
					p.destroy();
					break;
				}
				System.out.println("-------------line:"+line);
				// 1: 一行输出
				handler.obtainMessage(1, line).sendToTarget();
			}
			p.waitFor();
		}
		catch (Exception e)
		{
			// 2: 执行出错
			handler.obtainMessage(2, e.getMessage()).sendToTarget();
		}
		finally
		{
			// Closes the input stream and ends the process on every path, ignoring errors.
			try
			{
				if (dos != null)
				{
					dos.close();
				}
				if (p != null)
				{
					p.destroy();
				}
			}
			catch (Exception e)
			{
			}
		}
	}
}
