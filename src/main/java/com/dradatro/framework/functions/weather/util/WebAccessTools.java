package com.dradatro.framework.functions.weather.util;

import android.content.Context;

import com.dradatro.framework.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网页内容读取工具
 */
public class WebAccessTools {

	private Context context;

	public WebAccessTools(Context context) {
		this.context = context;
	}

	/**
	 * 以GET方式读取网页内容（UTF-8）
	 * @param url 网页地址
	 * @return 网页内容，读取失败时返回null
	 */
	public String getWebContent(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			Logger.debug("WebAccessTools " + e.getMessage());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
