package com.example.speed;

import com.dradatro.framework.base.GlobalInfo;
import com.speedinfo.model.SessionInfo;
import com.speedinfo.model.SpeedStats;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载测速：反复下载测速文件并累计收到的字节数，直到停止抽样
 */
public class SpeedTester extends BaseThread
{
	/** 测速文件地址的设置项，缺省为带宽仪的下载地址 default_download_url */
	public static final String URL_KEY = "device_speed_url";

	private final SessionInfo session;
	private final SpeedStats speedStats;

	public SpeedTester(SessionInfo session, SpeedStats speedStats)
	{
		this.session = session;
		this.speedStats = speedStats;
	}

	@Override
	public void run()
	{
		byte[] buffer = new byte[8192];
		try
		{
			String url = GlobalInfo.getStringSharedPre(URL_KEY, GlobalInfo.getString("default_download_url"));
			speedStats.startTime = System.currentTimeMillis();
			while (!speedStats.stopped)
			{
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				InputStream in = null;
				try
				{
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					in = conn.getInputStream();
					int n;
					while (!speedStats.stopped && (n = in.read(buffer)) > 0)
					{
						speedStats.receivedBytes += n;
					}
				}
				finally
				{
					try
					{
						if (in != null)
						{
							in.close();
						}
					}
					finally
					{
						conn.disconnect();
					}
				}
			}
			Speed.status = "success";
		}
		catch (IOException e)
		{
			Speed.status = "failed";
		}
	}
}
