package com.dradatro.LinkOtherSys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dradatro.R;
import com.dradatro.business.bill.agentbill.AgBillTestBase;

/** Links to other systems (partner apps asked for by Intent, web pages in a WebView). */
public class LinkOtherSysTest extends AgBillTestBase {

	private static String url(Activity a) {
		return shadowOf((WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
	}

	/** The partner app is asked for with the customer's phone; an empty phone is refused. */
	@Test
	public void yiQiLai() {
		Activity a = fromMenu("IDM_PDA_ANDROID_LINKOTHERSYS_YIQILAI");
		seeDialog("请填写用户手机号码");
		press("确定");
		seeDialog("用户号码不能为空！");
		press("确定");
		fill(R.id.sncfg$tel_line_earch_et_faultCode, "13900001111");
		press("确定");
		Intent app = nextStarted("partner app");
		assertEquals("com.dradatro.yiqilai.REPORT", app.getAction());
		assertEquals("13900001111", app.getStringExtra("clientPhone"));
		assertEquals("test", app.getStringExtra("zduserName"));
		assertTrue(a.isFinishing());
	}

	/** The page the local network's dictionary names opens with the login name. */
	@Test
	public void matPrecise() {
		String url = url(fromMenu("IDM_PDA_ANDROID_LINKOTHERSYS_PRECISE"));
		assertTrue(url, url.matches(Pattern.quote("http://127.0.0.1:8089/page/precise?loginName=test&time=") + "\\d+"));
	}

	/** The O&M assistant is asked for by its action with the login name; when it is missing the user is told. */
	@Test
	public void omHelper() {
		Activity a = fromMenu("IDM_PDA_ANDROID_LINKOTHERSYS_OMHELPER");
		Intent app = nextStarted("O&M assistant");
		assertEquals("cn.xc.omhelper.ENTRY", app.getAction());
		assertEquals("test", app.getStringExtra("omusername"));
		assertTrue(a.isFinishing());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		start(a.getIntent());
		seeDialog("请确认本机已安装运维助手系统");
	}

	/** The performance page opens logged in: login name, login time and their check code. */
	@Test
	public void performance() {
		String url = url(fromMenu("IDM_PDA_ANDROID_LINKOTHERSYS_PERFORMANCE"));
		assertTrue(url, url.startsWith("http://127.0.0.1:8089/page/performance?"));
		assertTrue(url, url.contains("loginName=test") && url.matches(".*authCode=[0-9a-fA-F]{32}.*"));
	}

	/** The task-phone comment page opens for the user with his hash. */
	@Test
	public void ywComment() throws Exception {
		String url = url(fromMenu("IDM_PDA_ANDROID_LINKOTHERSYS_YWCOMMENT"));
		assertTrue(url, url.matches(Pattern.quote(STAND_IN + "/task_phone/page/loginphone.jsp?phoneUserID=test&hashCode=") + "[0-9A-F]{32}"));
	}
}
