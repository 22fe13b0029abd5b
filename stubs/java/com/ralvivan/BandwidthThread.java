package com.ralvivan;

import com.ralvivan.support.openapi.BandwidthMeterKit;
import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StBandwidthMeter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Stand-in for the tester SDK's bandwidth meter thread. It downloads the given URL over one
 * connection for the configured time and reports through the notifier with the codes the meter
 * screen handles: 170/1/2 and 170/1/3 stages, 170/1/5 a rate report (BandwidthMeterKit),
 * 170/2 stopped, 170/3/n the end (1 time up, 2 file too small, 3 forced stop), 170/4/n an error
 * (3 bad response code, 4 connect timeout, 7 too many timeouts, 0 other).
 */
public class BandwidthThread extends Thread {
	public static volatile boolean finished = true;

	private final IHandlerLikeNotify notifier;
	private final String url;
	private int bufferSize = StBandwidthMeter.DEFAULT_THREAD_BUFFER;
	private int timeoutSeconds = StBandwidthMeter.DEFAULT_MAXIMUM_TIMEOUT;
	private int connectCount = StBandwidthMeter.DEFAULT_CONNECT_TIMEOUT_COUNT;
	private int httpTimeout = StBandwidthMeter.DEFAULT_HTTP_TIMEOUT;
	private int socketTimeout = StBandwidthMeter.DEFAULT_SOCKET_TIMEOUT;
	private volatile boolean stopRequested;

	public BandwidthThread(IHandlerLikeNotify notifier, String urlPath) {
		this.notifier = notifier;
		this.url = urlPath;
		finished = false;
	}

	/** The stand-in reads over one connection; count is kept for the real meter's threads. */
	public void setThreadConfig(int count, int buffer) {
		this.bufferSize = buffer;
	}

	public void setTimeouts(int timeout, int connectCount, int http, int socket) {
		this.timeoutSeconds = timeout;
		this.connectCount = connectCount;
		this.httpTimeout = http;
		this.socketTimeout = socket;
	}

	public void requestStop() {
		stopRequested = true;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		long total = 0, max = 0, curr = 0, evaBytes = 0, evaStart = 0;
		int end;
		try {
			notifier.onNotify(170, 1, 2, null);
			HttpURLConnection conn = null;
			for (int i = 0; conn == null; i++) {
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(httpTimeout);
					conn.setReadTimeout(socketTimeout);
					conn.connect();
				} catch (SocketTimeoutException e) {
					conn = null;
					if (i + 1 >= connectCount) {
						fail(i == 0 ? 4 : 7);
						return;
					}
				}
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				fail(3);
				return;
			}
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[bufferSize];
			long lastReport = start, lastBytes = 0;
			while (true) {
				long now = System.currentTimeMillis();
				if (stopRequested) {
					end = 3;
					break;
				}
				if (now - start >= timeoutSeconds * 1000L) {
					end = 1;
					break;
				}
				int n = in.read(buf);
				if (n < 0) {
					end = 2;
					break;
				}
				total += n;
				now = System.currentTimeMillis();
				if (now - lastReport >= 1000) {
					curr = (total - lastBytes) * 1000 / (now - lastReport);
					max = Math.max(max, curr);
					if (evaStart == 0 && now - start >= StBandwidthMeter.EVA_LEAP * 1000L) {
						evaStart = now;
						evaBytes = total;
						notifier.onNotify(170, 1, 3, null);
					}
					notifier.onNotify(170, 1, 5, kit(start, now, total, curr, max, evaStart, evaBytes));
					lastReport = now;
					lastBytes = total;
				}
			}
			in.close();
			conn.disconnect();
		} catch (SocketTimeoutException e) {
			fail(4);
			return;
		} catch (IOException e) {
			fail(0);
			return;
		}
		BandwidthMeterKit last = kit(start, System.currentTimeMillis(), total, curr, max, evaStart, evaBytes);
		finished = true;
		if (end == 3) {
			notifier.onNotify(170, 2, 0, null);
		}
		notifier.onNotify(170, 3, end, last);
	}

	private static BandwidthMeterKit kit(long start, long now, long total, long curr, long max, long evaStart,
			long evaBytes) {
		long avg = total * 1000 / Math.max(1, now - start);
		long eva = evaStart == 0 ? avg : (total - evaBytes) * 1000 / Math.max(1, now - evaStart);
		return new BandwidthMeterKit(curr, avg, Math.max(max, curr), eva);
	}

	private void fail(int code) {
		finished = true;
		notifier.onNotify(170, 4, code, null);
	}
}
