package com.dradatro.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.preference.EditTextPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.bo.InterfaceBO;
import com.dradatro.framework.log.LogUpload;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.outsystem.vo.OutSystemVO;
import com.dradatro.framework.system.DataUpdate;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.system.SettingHelper;
import com.dradatro.framework.system.SysPassword;
import com.dradatro.framework.system.SysPreference;
import com.dradatro.framework.system.SystemManage;
import com.dradatro.framework.system.desktop.DesktopActivity;
import com.dradatro.framework.traffic.activity.TrafficActivity;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.util.FileUtils;

/** The home grid and the system-management screens. */
public class SystemScreensTest extends FrameworkTestBase {

	static List<String> names(AdapterView<?> grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add(((MenuVO) grid.getItemAtPosition(i)).menuName);
		return names;
	}

	/** The row view of the list item whose texts contain text. */
	static View row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) return row;
		}
		throw new AssertionError("no row " + text);
	}

	/** 系统管理 on the home grid opens its sub-grid with the server's child entries. */
	@Test
	public void homeEntryOpensSystemManagement() {
		AdapterView<?> grid = (AdapterView<?>) loginToHome().findViewById(id("gridview"));
		int pos = names(grid).indexOf("系统管理");
		grid.performItemClick(null, pos, pos);
		SystemManage manage = start(nextStarted("系统管理"));
		List<String> children = names((AdapterView<?>) manage.findViewById(id("gridview")));
		assertTrue(children.toString(), children.containsAll(java.util.Arrays.asList("系统设置", "修改密码", "数据更新", "日志上传")));
	}

	/** The entry checked on the start-up screen is saved, and the home grid opens it on the next start. */
	@Test
	public void startupEntryOpensAfterStart() {
		loginToHome();
		DesktopActivity desktop = start(intent(DesktopActivity.class));
		ListView tree = (ListView) desktop.findViewById(id("code_list"));
		row(tree, "修改密码").findViewById(id("tree_chbSelect")).performClick();
		AdapterView<?> toolbar = (AdapterView<?>) ((ViewGroup) desktop.findViewById(id("toolBar"))).getChildAt(0);
		toolbar.performItemClick(null, 0, 0);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		try {
			start(intent(Index.class));
			assertStarted(SysPassword.class, "the start-up entry");
		} finally {
			SettingHelper.saveSetting(SettingHelper.INDEX_VIEW, "");
		}
	}

	/** The settings screen edits the server address, which the next call uses. */
	@Test
	public void settingsChangeServerAddress() {
		SysPreference settings = Robolectric.buildActivity(SysPreference.class).setup().get();
		EditTextPreference address = (EditTextPreference) settings.findPreference("sys_ws_ip");
		assertTrue(address.getOnPreferenceChangeListener().onPreferenceChange(address, "http://127.0.0.1:8090"));
		address.setText("http://127.0.0.1:8090");
		assertEquals("http://127.0.0.1:8090", address.getSummary().toString());
		assertEquals("http://127.0.0.1:8090/ws", GlobalInfo.getWsUrl());
	}

	/** The password screen checks its fields, then the server's success is shown and the new password stored. */
	@Test
	public void changePassword() {
		loginToHome();
		SysPassword screen = start(intent(SysPassword.class));
		((EditText) screen.findViewById(id("password$et_old_psw"))).setText(PASSWORD);
		((EditText) screen.findViewById(id("password$et_new_psw"))).setText("654321");
		((EditText) screen.findViewById(id("password$et_affirm_psw"))).setText("654320");
		View submit = screen.findViewById(id("password$btn_submit"));
		submit.performClick();
		assertEquals("新密码与确认密码不一致..", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(id("password$et_affirm_psw"))).setText("654321");
		submit.performClick();
		press(dialog("密码修改成功"), GlobalInfo.getString("define"));
		assertTrue(screen.isFinishing());
		assertEquals("654321", new UserBO(null).findByLoginName(USER).password);
	}

	/** An old password that is not the user's is refused; the screen stays and the password is kept. */
	@Test
	public void changePasswordRefusesWrongOldPassword() {
		loginToHome();
		SysPassword screen = start(intent(SysPassword.class));
		((EditText) screen.findViewById(id("password$et_old_psw"))).setText("111111");
		((EditText) screen.findViewById(id("password$et_new_psw"))).setText("654321");
		((EditText) screen.findViewById(id("password$et_affirm_psw"))).setText("654321");
		screen.findViewById(id("password$btn_submit")).performClick();
		dialog("密码修改失败：用户test原密码错误");
		assertFalse(screen.isFinishing());
		assertEquals(PASSWORD, new UserBO(null).findByLoginName(USER).password);
	}

	/** 全部更新 runs every data item; interfaceItem fills MOP_CL_INTERFACE again. */
	@Test
	public void dataUpdateRefillsInterfaces() {
		loginToHome();
		new InterfaceBO().delete("changPassword");
		assertNull(new InterfaceBO().get("changPassword"));
		DataUpdate screen = start(intent(DataUpdate.class));
		row((ListView) screen.findViewById(id("sys_list_view")), "接口配置");
		screen.findViewById(id("sys_list_button")).performClick();
		dialog(GlobalInfo.getString("sys_dataUpdate_sucess"));
		assertNotNull(new InterfaceBO().get("changPassword"));
	}

	/** 全部更新 removes a stored external system that the server marks invalid (isValid 0). */
	@Test
	public void dataUpdateRemovesInvalidSystem() {
		loginToHome();
		OutSystemVO retired = new OutSystemVO();
		retired.systemCode = "YIFENXIANG";
		new OutSystemBO().add(retired);
		DataUpdate screen = start(intent(DataUpdate.class));
		screen.findViewById(id("sys_list_button")).performClick();
		dialog(GlobalInfo.getString("sys_dataUpdate_sucess"));
		assertNull(new OutSystemBO().get("YIFENXIANG"));
	}

	/** A local log file is listed; its upload button sends it to the server and removes it. */
	@Test
	public void logUploadSendsFile() throws Exception {
		loginToHome();
		File log = FileUtils.createFileByState("log", "2020-01-02.log");
		FileWriter out = new FileWriter(log);
		out.write("2020-01-02 08:00:00 工单同步\n");
		out.close();
		LogUpload screen = start(intent(LogUpload.class));
		row((ListView) screen.findViewById(id("sys_list_view")), log.getName()).findViewById(id("logUploadBut")).performClick();
		dialog(GlobalInfo.getString("sys_uploadLog_sucess"));
		assertTrue(new File(server().getUploadDir(), log.getName()).isFile());
		assertFalse(log.exists());
	}

	/** The traffic screen shows a header row and the upload/download rows for today, week and month. */
	@Test
	public void trafficShowsRows() {
		loginToHome();
		TrafficActivity screen = start(intent(TrafficActivity.class));
		ListView rows = (ListView) screen.findViewById(id("sys_list_view"));
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("[今日, 本周, 本月]", texts(rows.getAdapter().getView(0, null, rows)).toString());
		assertEquals("[上传, 0B, 0B, 0B]", texts(rows.getAdapter().getView(1, null, rows)).toString());
		assertEquals("[下载, 0B, 0B, 0B]", texts(rows.getAdapter().getView(2, null, rows)).toString());
	}

	/** 退出 and 注销 ask first; a confirmed logout clears the session and opens Login. */
	@Test
	public void exitAsksAndLogoutReturnsToLogin() {
		Index index = loginToHome();
		index.findViewById(id("index$btn_exit")).performClick();
		Dialog exit = dialog(GlobalInfo.getString("sys_exit_confirm"));
		press(exit, GlobalInfo.getString("cancel"));
		assertFalse(exit.isShowing());
		index.findViewById(id("index$btn_logout")).performClick();
		press(dialog(String.format(GlobalInfo.getString("sys_logout_confirm"), USER)), GlobalInfo.getString("define"));
		assertNull(Session.currUserVO);
		assertTrue(index.isFinishing());
		assertStarted(Login.class, "the Login screen");
	}
}
