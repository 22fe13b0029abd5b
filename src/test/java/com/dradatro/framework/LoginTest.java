package com.dradatro.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Dialog;
import android.content.Intent;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.login.demo.DemoLoginActivity;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;

public class LoginTest extends FrameworkTestBase {

	static Intent launch(String user, String password) {
		return intent(Launcher.class).putExtra("loginName", user).putExtra("password", password);
	}

	/** A wrong password and an empty name are refused by the server: error dialog, then Login. */
	@Test
	public void refusedLoginShowsErrorThenLogin() {
		String[][] cases = { { USER, "wrong", "用户名或密码错误" }, { "", "x", "用户名不能为空" } };
		for (String[] c : cases) {
			Robolectric.buildActivity(Launcher.class, launch(c[0], c[1])).setup();
			Dialog error = dialog(c[2]);
			assertTrue(texts(error.getWindow().getDecorView()).toString().contains(GlobalInfo.getString("sys_login_fail")));
			press(error, GlobalInfo.getString("define"));
			assertStarted(Login.class, "the Login screen");
		}
	}

	/** Offline: with sys_online_mode off the account stored by an online login logs in without the server. */
	@Test
	public void offlineLoginUsesStoredAccount() {
		loginToHome();
		Session.currUserVO = null;
		GlobalInfo.setBooleanSharedPre("sys_online_mode", false);
		GlobalInfo.setStringSharedPre(GlobalInfo.SYS_WS_IP, "http://127.0.0.1:1");
		Robolectric.buildActivity(Launcher.class, launch(USER, "wrong")).setup();
		press(dialog(GlobalInfo.getString("sys_login_passwordError")), GlobalInfo.getString("define"));
		assertStarted(Login.class, "the Login screen");
		loginToHome();
		assertEquals("测试员", Session.currUserVO.userName);
	}

	/** A newer version for the app opens the upgrade dialog; declining a compatible one goes on to the home grid. */
	@Test
	public void newerVersionOffersUpgrade() {
		Version version = new Version();
		version.packageName = "com.dradatro";
		version.version = Session.localVersion + 1;
		version.compatibleVersion = Session.localVersion;
		version.versionDesc = "修复工单列表";
		UserVO user = new UserVO();
		user.loginName = USER;
		user.versionMap = new HashMap<String, Version>();
		user.versionMap.put(version.packageName, version);
		Robolectric.buildActivity(Launcher.class, intent(Launcher.class).putExtra("dradatro.userVO", user)).setup();
		Dialog upgrade = dialog("修复工单列表");
		assertTrue(texts(upgrade.getWindow().getDecorView()).contains(GlobalInfo.getString("sys_discover_newVersion")));
		press(upgrade, GlobalInfo.getString("cancel"));
		assertStarted(Index.class, "the home grid");
	}

	/** A user handed over without a newer version for the app goes straight on to the home grid. */
	@Test
	public void noNewerVersionGoesHome() {
		UserVO user = new UserVO();
		user.loginName = USER;
		Robolectric.buildActivity(Launcher.class, intent(Launcher.class).putExtra("dradatro.userVO", user)).setup();
		assertStarted(Index.class, "the home grid");
	}

	/** The demo login screen logs in through LoginPresenter and DemoLoginModelImple. */
	@Test
	public void demoLoginLogsIn() throws Exception {
		Robolectric.buildActivity(DemoLoginActivity.class, launch(USER, PASSWORD)).setup();
		waitFor("the demo login", () -> Session.currUserVO != null && "1".equals(GlobalInfo.getStringSharedPre("sys_is_init", "")));
		drainTasks();
		assertEquals("U0001", Session.currUserVO.userId);
		assertFalse(new MenuBO().finTop().isEmpty());
	}
}
