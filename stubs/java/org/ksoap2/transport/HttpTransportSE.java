/*
 * Stand-in for org.ksoap2.transport.HttpTransportSE of the ksoap2-android library: posts a SOAP
 * 1.1 envelope over HttpURLConnection and reads the reply envelope back into it.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {

	private final String url;

	private final int timeout;

	public boolean debug;

	public HttpTransportSE(String url) {
		this(url, 20000);
	}

	/**
	 * @param timeout connect and read timeout in milliseconds
	 */
	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * Sends envelope.bodyOut and sets envelope.bodyIn from the reply.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = envelope.write().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
			conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("Accept-Encoding", "gzip");
			conn.setRequestProperty("Connection", "close");
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream os = conn.getOutputStream();
			os.write(request);
			os.close();

			int status = conn.getResponseCode();
			// A SOAP Fault comes with status 500: its envelope is read like any other reply.
			InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (is == null) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
					is = new GZIPInputStream(is);
				}
				envelope.parse(is);
			} catch (IOException e) {
				if (status >= 400) {
					throw new IOException("HTTP request failed, HTTP status: " + status, e);
				}
				throw e;
			} finally {
				is.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
