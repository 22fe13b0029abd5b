package com.dradatro.wingpayfee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.webkit.WebView;

import com.dradatro.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.tools.P10TestBase;

/** J10.60: the fee page opens at its configured address. */
public class WingPayFeeTest extends P10TestBase {

	@Test
	public void opensTheFeePage() throws Exception {
		String url = "http://127.0.0.1:" + server().getPort() + "/page/wingpayfee";
		GlobalInfo.setStringSharedPre("wingpayfee_url", url);
		Activity a = fromMenu("IDM_PDA_ANDROID_WINGPAYFEE");
		assertEquals(url, shadowOf((WebView) a.findViewById(R.id.wpf_webview)).getLastLoadedUrl());
	}
}
