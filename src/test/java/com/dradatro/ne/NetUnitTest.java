package com.dradatro.ne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.MenuScreenTestBase;
import com.dradatro.complex.vo.LineInfoVO;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.ne.activity.BroadbandTestPonFiberPowerActivity;
import com.dradatro.ne.activity.DddTestDian;
import com.dradatro.ne.activity.DddTestGuang;
import com.dradatro.ne.activity.FaultCheckOnlineTestShowActivity;
import com.dradatro.ne.activity.FaultCheckPonFiberPowerActivity;
import com.dradatro.ne.activity.NetUnitMain;
import com.dradatro.ne.activity.OnlineTestShowActivity;
import com.dradatro.ne.activity.PonFiberPowerActivity;
import com.dradatro.ne.activity.ReBindSocketShowActivity;
import com.dradatro.ne.activity.SettingCheckShowActivity;
import com.dradatro.ne.service.OnlineTestParser;
import com.dradatro.ne.vo.OnlineTestVO;
import com.dradatro.ne.vo.PonFiberPowerVO;

/** 网元操作 (NetUnitMain), each operation's dialog, its server call and result. */
public class NetUnitTest extends MenuScreenTestBase {

	/** Logs in, opens 网元操作 from the home grid and taps the operation: its form dialog. */
	private static View op(String name) {
		Activity main = fromMenu("IDM_ANDROID_NE");
		tap((ListView) main.findViewById(R.id.complex$operationType_lv_list), name);
		return dialog();
	}

	/** Types the value into the form's field and presses its button. */
	private static void run(String name, int field, String value, String button) {
		type(op(name), field, value);
		press(button);
	}

	@Test
	public void listsTheGrantedOperations() {
		ListView list = (ListView) fromMenu("IDM_ANDROID_NE").findViewById(R.id.complex$operationType_lv_list);
		assertEquals(18, list.getCount());
		assertTrue(String.valueOf(list.getItemAtPosition(17)).contains("端到端测试修复"));
	}

	/** 网元操作(标签页): the operation opens as a tab of NetUnitMainFragActivity. */
	private static Activity tab(String name) {
		Activity a = fromMenu("IDM_ANDROID_NE_FRAG");
		tap((ListView) a.findViewById(R.id.complex$operationType_lv_list), name);
		return a;
	}

	@Test
	public void tabFormOpensTheOperationAsATab() {
		Activity a = tab("一键检测修复");
		await(a, "系统开发中......");
		assertEquals("一键检测修复", ((TextView) a.findViewById(R.id.com$tv_title)).getText().toString());
	}

	/** Back on the index, the open module is opened again: its tab is selected, and 关闭 closes it. */
	@Test
	public void tabOpenedAgainIsClosedByTheCloseButton() {
		Activity a = tab("端口重绑定");
		ViewGroup bar = (ViewGroup) a.findViewById(R.id.complex_frag$ll_bottomBar);
		bar.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tap((ListView) a.findViewById(R.id.complex$operationType_lv_list), "端口重绑定");
		assertEquals(2, bar.getChildCount());
		click(a, R.id.com$queryButton);
		assertEquals(1, bar.getChildCount());
	}

	/** 网元操作(单页): pick the operation, enter the account, submit. */
	@Test
	public void singlePageFormRunsThePickedOperation() {
		Activity a = fromMenu("IDM_ANDROID_NEB");
		tap((Spinner) a.findViewById(R.id.netunit$operationtype), "ADSL端口复位");
		type(a, R.id.et_wide_account, "ad0991");
		click(a, R.id.netunit$submit);
		see("ADSL端口复位成功！");
	}

	/** 网元操作(单页): the ADSL speed sync and the new-account unlock each set up their own form; the unlock runs. */
	@Test
	public void singlePageSetsUpTheFormOfEachOperation() {
		Activity a = fromMenu("IDM_ANDROID_NEB");
		Spinner ops = (Spinner) a.findViewById(R.id.netunit$operationtype);
		tap(ops, "ADSL端口速率同步");
		assertEquals("[ADSL宽带帐号:, ADSL端口速率同步]", label(a));
		tap(ops, "新装宽带解锁");
		assertEquals("[新装宽带帐号:, 新装宽带解锁]", label(a));
		type(a, R.id.et_wide_account, "ad0991");
		click(a, R.id.netunit$submit);
		see("解锁成功！");
	}

	/** The single page's field label and submit button. */
	private static String label(Activity a) {
		return java.util.Arrays.asList(((TextView) a.findViewById(R.id.args1)).getText().toString(),
				((TextView) a.findViewById(R.id.netunit$submit)).getText().toString()).toString();
	}

	@Test
	public void onlineSpeedTestShowsLineRates() {
		run("在线测速", R.id.userAcct$value_query, "ad0991", "测试");
		String s = shown(opened(OnlineTestShowActivity.class));
		assertTrue(s, s.contains("24000") && s.contains("20480") && s.contains("DSLAM设备可到达"));
	}

	@Test
	public void rateParserReadsDownRatesAndReachability() {
		OnlineTestVO vo = (OnlineTestVO) new OnlineTestParser().getResponse("<SERVICE><Body><STATE>0</STATE><RETXML>"
				+ "<NE_STATE>0</NE_STATE><CURRATTAINABLERATEDN>24000</CURRATTAINABLERATEDN><CURRRATEDN>20480</CURRRATEDN>"
				+ "</RETXML></Body></SERVICE>").getHashMap().get("onlineTestVO");
		assertEquals("设备不可到达", vo.getNeState());
		assertEquals("24000", vo.getCurrattableratend());
		assertEquals("20480", vo.getCurrratend());
	}

	@Test
	public void emptyAccountIsRefusedAndTheFormStays() {
		View form = op("在线测速");
		press("测试");
		see("宽带账号不能为空！");
		assertTrue(form.isShown());
	}

	@Test
	public void eponPowerTest() {
		run("EPON信息查询", R.id.sn$value_query, "HWTC1A2B3C4D", "测试");
		assertTrue(shown(opened(PonFiberPowerActivity.class)).contains("-19.8"));
	}

	@Test
	public void resetAdslPort() {
		run("ADSL端口复位", R.id.userAcct$value_query, "ad0991", "端口复位");
		see("ADSL端口复位成功！");
	}

	@Test
	public void rateSyncComparesCrmAndAaaRates() {
		run("ADSL端口速率同步", R.id.userAcct$value_query, "ad0991", "同步");
		see("需同步！");
		assertTrue(texts(dialog()).toString().contains("10M"));
		press("速率同步");
		see("同步成功！");
	}

	@Test
	public void equalRatesNeedNoSync() {
		run("ADSL端口速率同步", R.id.userAcct$value_query, "ad0992", "同步");
		see("速率一致，不需同步！");
	}

	@Test
	public void emptyCrmRateCannotBeSynced() {
		run("ADSL端口速率同步", R.id.userAcct$value_query, "ad0993", "同步");
		see("CRM签约速率，不可以同步！");
	}

	@Test
	public void decimalRateInMIsCompared() {
		run("ADSL端口速率同步", R.id.userAcct$value_query, "ad0995", "同步");
		see("需同步！");
		press("速率同步");
		see("同步成功！");
	}

	/** The broadband record decides, though a record of another type follows it. */
	@Test
	public void broadbandRecordBeforeAnotherIsSynced() {
		run("ADSL端口速率同步", R.id.userAcct$value_query, "ad0994", "同步");
		see("需同步！");
		press("速率同步");
		see("同步成功！");
	}

	/** The customer query names the user's own local net, preselected in the form. */
	@Test
	public void rateSyncAsksForTheUsersLocalNet() throws Exception {
		loginToHome("klmy", "klmy123");
		Activity main = start(new Intent(RuntimeEnvironment.getApplication(), NetUnitMain.class)
				.putExtra("menuVO", new MenuBO().findByCode("IDM_ANDROID_NE")));
		tap((ListView) main.findViewById(R.id.complex$operationType_lv_list), "ADSL端口速率同步");
		type(dialog(), R.id.userAcct$value_query, "ad0991");
		press("同步");
		see("需同步！");
		assertTrue(server().lastRequest("crm_queryCustInfo").contains("<areaCode>D0AD3A4B0DBC4845F7D0A9D3EA84BD90</areaCode>"));
	}

	/** 宽带账号速率同步 (tab): equal rates need no sync, and an empty CRM rate is reported. */
	@Test
	public void tabComparesRatesInK() {
		Activity a = tab("宽带账号速率同步");
		type(a, R.id.userAcct$value_query, "ad0992");
		click(a, R.id.ne_bandwidth$bt_synchro);
		see("速率一致，不需同步！");
		press("返回");
		type(a, R.id.userAcct$value_query, "ad0993");
		click(a, R.id.ne_bandwidth$bt_synchro);
		see("CRM签约速率，不可以同步！");
	}

	@Test
	public void resetBroadbandPassword() {
		run("宽带账号密码复位", R.id.userAcct$value_query, "ad0991", "密码复位");
		see("修改密码成功！新密码重置为123456。");
	}

	@Test
	public void cancelPortBinding() {
		run("取消端口绑定", R.id.userAcct$value_query, "ad0991", "取消绑定");
		see("取消端口绑定成功！");
	}

	@Test
	public void unlockNewAccount() {
		run("新装宽带解锁", R.id.userAcct$value_query, "ad0991", "解锁");
		see("解锁成功！");
	}

	@Test
	public void rebootPonPort() {
		run("PON端口重启", R.id.itms_deviceconfig_paramuserInfo$value_query, "HWTC1A2B3C4D", "重启");
		see("PON端口重启成功！");
	}

	@Test
	public void emptyUserInfoWarnsAndReopensTheForm() {
		View form = op("PON端口重启");
		press("重启");
		see("用户信息不能为空！");
		press("确定");
		assertTrue(form.isShown());
	}

	@Test
	public void activatePonPort() {
		run("PON端口激活", R.id.itms_deviceconfig_paramuserInfo$value_query, "HWTC1A2B3C4D", "激活");
		see("PON端口激活成功！");
	}

	@Test
	public void broadbandServiceTest() {
		run("宽带业务测试", R.id.sn$value_query, "HWTC1A2B3C4D", "测试");
		assertTrue(shown(opened(BroadbandTestPonFiberPowerActivity.class)).contains("架:00 框:01 槽:03 端口:05"));
	}

	/** 宽带业务测试 (tab): back from the result of a five-number port, the tab shows the result without its rack line. */
	@Test
	public void tabShowsAResultOfAFiveNumberPort() {
		Activity a = tab("宽带业务测试");
		type(a, R.id.sn$value_query, "HWTC5PORT0001");
		click(a, R.id.ne_broadbandtest$bt_test);
		nextStarted("BroadbandTestPonFiberPowerActivity");
		leaveAndReturn();
		await(a, "10.12.8.1");
	}

	@Test
	public void shortPortNamesArePaddedToRackShelfSlotPort() {
		loginToHome();
		PonFiberPowerVO vo = new PonFiberPowerVO();
		vo.setOltPort("EPON 1/2");
		assertTrue(shown(start(new Intent(RuntimeEnvironment.getApplication(), BroadbandTestPonFiberPowerActivity.class)
				.putExtra("ponFiberPowerVO", vo))).contains("架:00 框:00 槽:01 端口:02"));
	}

	@Test
	public void aPortOfFiveNumbersShowsTheResultWithoutARackLine() {
		loginToHome();
		PonFiberPowerVO vo = new PonFiberPowerVO();
		vo.setOltIp("10.12.8.1");
		vo.setOltPort("GPON 0/0/1/3/5");
		String s = shown(start(new Intent(RuntimeEnvironment.getApplication(), BroadbandTestPonFiberPowerActivity.class)
				.putExtra("ponFiberPowerVO", vo)));
		assertTrue(s, s.contains("10.12.8.1") && !s.contains("端口:"));
	}

	@Test
	public void settingCheckComparesResourceAndNetworkPorts() {
		run("局内配置检查", R.id.clogCode$value_query, "09915551234", "开始检查");
		String s = shown(opened(SettingCheckShowActivity.class));
		assertTrue(s, s.contains("架:00 框:01 槽:03 端口:05") && s.contains("架:00 框:00 槽:01 端口:03"));
	}

	/** A PON port of five numbers and a line port of six segments are not split, and the screen shows. */
	@Test
	public void portsOfAnotherShapeStillShowTheCheck() {
		loginToHome();
		PonFiberPowerVO p = new PonFiberPowerVO();
		p.setOltIp("10.12.8.1");
		p.setOltPort("EPON 0/1/2/3/4");
		LineInfoVO l = new LineInfoVO();
		l.setDslamIp("10.12.8.2");
		l.setOltPonEx("0/0/1/0/3/0");
		String s = shown(start(new Intent(RuntimeEnvironment.getApplication(), SettingCheckShowActivity.class)
				.putExtra("ponFiberPowerVO", p).putExtra("lineInfoVO", l)));
		assertTrue(s, s.contains("10.12.8.1") && s.contains("10.12.8.2"));
	}

	/** 局内配置检查 (tab): a network port of five numbers is shown without its rack line. */
	@Test
	public void tabShowsTheCheckOfAFiveNumberPort() {
		Activity a = tab("局内配置检查");
		type(a, R.id.clogCode$value_query, "09915555555");
		click(a, R.id.ne_settingcheck$bt_check);
		await(a, "资源系统配置, OLT IP：, 10.12.8.1");
	}

	@Test
	public void faultLocationByLineTest() {
		run("故障定位", R.id.ne_faultcheck$userAcctValue_ET, "ad0991", "故障定位");
		String s = shown(opened(FaultCheckOnlineTestShowActivity.class));
		assertTrue(s, s.contains("691 密码错误"));
	}

	@Test
	public void ftthFaultLocationByOpticalPower() {
		View form = op("故障定位");
		((Spinner) form.findViewById(R.id.ne_faultcheck$value_query)).setSelection(2);
		type(form, R.id.ne_faultcheck$userAcctValue_ET, "ad0991");
		type(form, R.id.ne_faultcheck$value_ET, "HWTC1A2B3C4D");
		press("故障定位");
		String s = shown(opened(FaultCheckPonFiberPowerActivity.class));
		assertTrue(s, s.contains("-19.8") && s.contains("691 密码错误"));
	}

	/** 故障定位 (tab): back from the result screen the form stays, with no second result screen. */
	@Test
	public void tabStaysOnTheFormAfterTheResultScreen() {
		Activity a = tab("故障定位");
		type(a, R.id.ne_faultcheck$userAcctValue_ET, "ad0991");
		click(a, R.id.ne_faultcheck$bt_locate);
		opened(FaultCheckOnlineTestShowActivity.class);
		leaveAndReturn();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		await(a, "691 密码错误");
	}

	@Test
	public void rebindAccountToAListedPort() {
		run("端口重绑定", R.id.reBindSocket_userAcct$value_query, "ad0991", "查询");
		ReBindSocketShowActivity a = opened(ReBindSocketShowActivity.class);
		ListView list = (ListView) a.findViewById(R.id.ne_rebindSocket_list_view);
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(texts(row).contains("eth 0/1/0/7"));
		row.findViewById(R.id.bindBtn).performClick();
		see("操作完成！");
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.bindBtn).getVisibility());
	}

	/** 端口重绑定 (tab): a query refused for an empty account leaves the listed rows bound to their own account. */
	@Test
	public void tabRebindsTheListedAccountAfterARefusedQuery() throws Exception {
		Activity a = tab("端口重绑定");
		type(a, R.id.reBindSocket_userAcct$value_query, "ad0991");
		click(a, R.id.reBindSocket_type$bt_query);
		ListView list = (ListView) a.findViewById(R.id.ne_rebindSocket_list_view);
		only(list, 2);
		type(a, R.id.reBindSocket_userAcct$value_query, "");
		click(a, R.id.reBindSocket_type$bt_query);
		see("宽带账号不能为空！");
		press("确定");
		list.getAdapter().getView(1, null, list).findViewById(R.id.bindBtn).performClick();
		see("操作完成！");
		assertTrue(server().lastRequest("aaa_chgBindPort").contains("<UserAcct>ad0991</UserAcct>"));
	}

	/** 端口重绑定 (tab): opened again from the index, the tab lists the rows it found. */
	@Test
	public void tabListsItsRowsAgainWhenReopened() {
		Activity a = tab("端口重绑定");
		type(a, R.id.reBindSocket_userAcct$value_query, "ad0991");
		click(a, R.id.reBindSocket_type$bt_query);
		only((ListView) a.findViewById(R.id.ne_rebindSocket_list_view), 2);
		((ViewGroup) a.findViewById(R.id.complex_frag$ll_bottomBar)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tap((ListView) a.findViewById(R.id.complex$operationType_lv_list), "端口重绑定");
		only((ListView) a.findViewById(R.id.ne_rebindSocket_list_view), 2);
	}

	@Test
	public void deleteOnlineSession() {
		run("删除在线用户信息", R.id.deal_online_info_et, "ad0991", "删除在线用户信息");
		see("删除成功！");
	}

	@Test
	public void resetItvPassword() {
		View form = op("ITV用户密码重置");
		type(form, R.id.itv_account, "itv0991");
		type(form, R.id.itv_ed_pwd, "654321");
		press("ITV用户密码重置");
		see("ITV用户密码重置成功！");
	}

	@Test
	public void resetGoesToTheAreaPickedInTheForm() throws Exception {
		View form = op("ITV用户密码重置");
		((Spinner) form.findViewById(R.id.iptv_pwdchg_areacode)).setSelection(1);
		type(form, R.id.itv_account, "itv0901");
		type(form, R.id.itv_ed_pwd, "654321");
		press("ITV用户密码重置");
		see("ITV用户密码重置成功！");
		assertTrue(server().lastRequest("itv_pwd_chg").contains("<AreaCode>0901</AreaCode>"));
	}

	@Test
	public void endToEndTestOfAnAdLine() {
		View form = op("端到端测试修复");
		((Spinner) form.findViewById(R.id.ne_atype_SP)).setSelection(1);
		type(form, R.id.ne_uinfo_ET, "ad0991");
		press("端到端测试");
		assertTrue(shown(opened(DddTestDian.class)).contains("用户侧线路衰减偏大"));
	}

	@Test
	public void endToEndTestOfAnFtthLine() {
		run("端到端测试修复", R.id.ne_uinfo_ET, "ad0991", "端到端测试");
		String s = shown(opened(DddTestGuang.class));
		assertTrue(s, s.contains("ONU接收光功率偏低") && s.contains("28.9dB") && s.contains("ONU状态：, 在线"));
	}

	@Test
	public void endToEndTestShowsTheOnuPortStates() {
		run("端到端测试修复", R.id.ne_uinfo_ET, "ad0991", "端到端测试");
		String s = shown(opened(DddTestGuang.class));
		assertTrue(s, s.contains("ONU端口1操作状态：, 正常"));
	}

	@Test
	public void tabFormShowsTheResultInPlace() {
		Activity a = tab("端到端测试修复");
		type(a, R.id.ne_uinfo_ET, "ad0991");
		click(a, R.id.ne_uinfo$bt_test);
		await(a, "ONU状态：, 在线");
	}

	@Test
	public void oneKeyRepairIsNotReadyYet() {
		op("一键检测修复");
		see("系统开发中......");
	}
}
