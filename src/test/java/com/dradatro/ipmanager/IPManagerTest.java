package com.dradatro.ipmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.webkit.WebView;

import com.dradatro.R;
import com.dradatro.tools.ToolsTestBase;

/** The IP management page opens for the user's area, logged in as the user. */
public class IPManagerTest extends ToolsTestBase {

	@Test
	public void opensThePageForMyArea() throws Exception {
		String url = STAND_IN + "/page/ipmanager";
		Activity a = fromMenu("IDM_PDA_ANDROID_IPMANAGER");
		see(a, "区公司IP地址管理");
		assertEquals(url + "?acc_loginname=test&acc_password=DEFAULT_PASSWORD_PLACEHOLDER&area_name=admin.com&mark=1",
				shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
