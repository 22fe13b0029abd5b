package com.dradatro.wingpayfee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.webkit.WebView;

import com.dradatro.R;
import com.dradatro.tools.ToolsTestBase;

/** The fee page opens at its configured address. */
public class WingPayFeeTest extends ToolsTestBase {

	@Test
	public void opensTheFeePage() throws Exception {
		String url = STAND_IN + "/page/wingpayfee";
		Activity a = fromMenu("IDM_PDA_ANDROID_WINGPAYFEE");
		assertEquals(url, shadowOf((WebView) a.findViewById(R.id.wpf_webview)).getLastLoadedUrl());
	}
}
