/*
 * Wraps the ksoap2 HTTP transport so that callers get a 30-second timeout unless they pass their
 * own.
 */
package com.dradatro.framework.iface;

import org.ksoap2.transport.HttpTransportSE;

public class BaseHttpTransportSE extends HttpTransportSE {

	private int timeout = 30 * 1000;

	public BaseHttpTransportSE(String url) {
		super(url, 30 * 1000);
	}

	public BaseHttpTransportSE(String url, int timeout) {
		super(url, timeout);
		this.timeout = timeout;
	}

}
