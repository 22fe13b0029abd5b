package com.dradatro.business.ne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import com.dradatro.business.ne.activity.ActiveAccount;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.TabScreensTestBase;
import com.dradatro.business.complex.itms.service.EponNetTestService;
import com.dradatro.business.ne.activity.EponOperateFault2;
import com.dradatro.business.ne.activity.IpossOperateFault;
import com.dradatro.business.ne.activity.IpossOperateSearch;
import com.dradatro.business.ne.activity.IpossQueryActivity;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.business.ne.activity.TestSpeedOnline;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;

/** The business NE operations, each picked in 业务网元操作 on the home grid. */
public class NeOperationTest extends TabScreensTestBase {

	/** Opens the screen, picks the operation, fills the account (and passwords) and submits. */
	private static NetUnitMain run(String operation, String... values) {
		NetUnitMain m = fromMenu("IDM_PDA_ANDROID_NE");
		Spinner ops = (Spinner) m.findViewById(R.id.netunit$operationtype);
		for (int i = 0; i < ops.getCount(); i++) {
			if (operation.equals(ops.getItemAtPosition(i))) ops.setSelection(i);
		}
		shadowOf(Looper.getMainLooper()).idle();
		int[] fields = { R.id.et_wide_account, R.id.et_adsl_wide_account, R.id.et_business_number };
		for (int i = 0; i < values.length; i++) ((EditText) m.findViewById(fields[i])).setText(values[i]);
		m.findViewById(R.id.netunit$submit).performClick();
		return m;
	}

	@Test
	public void formFollowsTheOperation() {
		NetUnitMain m = run("EPON故障定位");
		assertEquals(21, ((Spinner) m.findViewById(R.id.netunit$operationtype)).getCount());
		assertEquals("宽带账号/SN/loid", ((EditText) m.findViewById(R.id.et_wide_account)).getHint().toString());
		see("请填写宽带账号/SN/loid");
	}

	@Test
	public void resetAdslPort() {
		run("ADSL端口复位", "AD0991001");
		see("ADSL端口复位成功");
	}

	@Test
	public void syncAdslPortSpeed() {
		run("ADSL端口速率同步", "AD0991001");
		see("ADSL端口速率同步成功");
	}

	/** An empty result code from the sync service is reported as a failed sync. */
	@Test
	public void syncAdslPortSpeedWithEmptyResult() {
		run("ADSL端口速率同步", "AD0991009");
		see("ADSL端口速率同步失败:速率同步接口返回结果为空");
	}

	/** A decimal megabit rate from the line resources is synced to the port in K: 1.5M as 1536. */
	@Test
	public void syncAdslPortSpeedWithDecimalRate() throws Exception {
		run("ADSL端口速率同步", "AD0991015");
		see("ADSL端口速率同步成功");
		String sent = server().lastRequest("predealInterfaceBO.ipossAdslSpeedSyncOperate");
		assertTrue(sent, sent.contains("<ipossDownSpeedValue>1536</ipossDownSpeedValue>"));
	}

	@Test
	public void syncAccountSpeed() {
		run("宽带帐号速率同步", "AD0991001");
		see("宽带帐号速率同步操作成功");
	}

	/** A decimal megabit rate from the line resources is synced in K: 1.5M as 1536. */
	@Test
	public void syncAccountSpeedWithDecimalRate() throws Exception {
		run("宽带帐号速率同步", "AD0991015");
		see("宽带帐号速率同步操作成功");
		String sent = server().lastRequest("predealInterfaceBO.raduisSyncPortService");
		assertTrue(sent, sent.contains("<radiusDownSpeedValue>1536</radiusDownSpeedValue>"));
	}

	@Test
	public void rebindAccount() {
		run("重新捆绑帐号", "AD0991001");
		see("重新捆绑帐号操作成功");
	}

	/** BSS gives no binding type: the rebind is refused and not sent. */
	@Test
	public void rebindAccountWithoutBindingType() throws Exception {
		run("重新捆绑帐号", "AD0991007");
		see("重新捆绑帐号操作失败.从BSS线路资源信息获取该用户绑定类型为空，不允许重新绑定！");
		String sent = server().lastRequest("predealInterfaceBO.radiusBindModifyService");
		assertTrue(sent, sent == null || !sent.contains("AD0991007"));
	}

	/** A DA access number without an exact relate-code match takes the one broadband entry for the BSS lookup. */
	@Test
	public void rebindAccountWithDaAccessNumber() throws Exception {
		run("重新捆绑帐号", "AD0991006");
		see("重新捆绑帐号操作成功");
		String sent = server().lastRequest("predealInterfaceBO.queryUserBSSInfo");
		assertTrue(sent, sent.contains("<number>AD0991006</number>"));
	}

	@Test
	public void resetPassword() {
		run("宽带密码复位", "AD0991001");
		see("宽带密码已复位为：AD099100188");
	}

	@Test
	public void resetMegauploadPassword() {
		run("互联星空密码复位", "AD0991001");
		see("互联星空密码复位操作成功");
	}

	/** An account shorter than seven characters is sent as typed; only the password is padded with zeros. */
	@Test
	public void resetMegauploadPasswordOfShortAccount() throws Exception {
		run("互联星空密码复位", "AD12");
		see("互联星空密码复位操作成功");
		String sent = server().lastRequest("predealInterfaceBO.megauploadPasswordModifyService");
		assertTrue(sent, sent.contains("<userId>AD12</userId>") && sent.contains("<userPwd>000AD12</userPwd>"));
	}

	@Test
	public void reactivateAccount() {
		run("重新激活帐号", "AD0991001");
		see("激活成功");
	}

	@Test
	public void speedTest() {
		run("在线测速", "AD0991001");
		TestSpeedOnline t = opened(TestSpeedOnline.class);
		see(t, "10.6.6.6");
		assertEquals("980", ((TextView) t.findViewById(R.id.testOnLine$upActualSpeed)).getText().toString());
		assertEquals("19600", ((TextView) t.findViewById(R.id.testOnLine$downActualSpeed)).getText().toString());
	}

	@Test
	public void eponInfo() {
		run("EPON信息查询", "AD0991001");
		see(opened(IpossOperateSearch.class), "OLT-新华路");
	}

	@Test
	public void eponFaultLocation() {
		run("EPON故障定位", "AD0991001");
		EponOperateFault2 f = opened(EponOperateFault2.class);
		see(f, "LOIDAD0991001");
		assertEquals("OLT-新华路01", ((TextView) f.findViewById(R.id.olt_name)).getText().toString());
		run("EPON故障定位", "AD0991002");
		see(opened(EponOperateFault2.class), "LOIDAD0991002");
	}

	@Test
	public void faultLocation() {
		run("故障定位", "AD0991001");
		see(opened(IpossOperateFault.class), "定位结果：AD0991001线路正常");
		run("故障定位", "AD0991002");
		see(opened(IpossOperateFault.class), "定位结果：AD0991002线路正常");
	}

	@Test
	public void openAndCloseEponPort() {
		run("EPON端口激活", "AD0991001");
		see("EPON端口激活成功");
		run("EPON端口关闭", "AD0991001");
		see("EPON端口关闭成功");
	}

	@Test
	public void tenMinuteAlarms() {
		run("十分钟历史告警查询", "10.4.4.4");
		see(opened(IpossQueryActivity.class), "10.4.4.4 09:02 1/0/12 端口LOS告警");
		run("十分钟历史告警查询", "10.4.4.5");
		see(opened(IpossQueryActivity.class), "10.4.4.5 09:02 1/0/12 端口LOS告警");
	}

	@Test
	public void deleteIptvOnlineToken() {
		run("ITV在线删除", "ITV0001");
		see("IPTV在线删除成功");
	}

	@Test
	public void changeIptvPassword() {
		run("ITV业务账号密码修改", "ITV0001", "abc123", "abc123");
		see("ITV业务账号密码修改成功");
	}

	@Test
	public void bindVlan43() {
		run("ITV-VLAN43绑定", "ITV0001");
		see("捆绑操作成功");
	}

	@Test
	public void upgradeTerminal() {
		run("终端版本升级", "AD0991001");
		see("终端升级成功");
	}

	/** An upgrade reply without a result code, or a version reply without data, is reported, not a crash. */
	@Test
	public void upgradeTerminalWithoutResultCode() {
		run("终端版本升级", "AD0991009");
		see("终端升级失败：终端不在线");
		run("终端版本升级", "AD0991008");
		see("接口未返回信息.");
	}

	@Test
	public void triggerNetworkManagement() {
		run("触发网管", "09918800001");
		see("触发网管操作成功");
	}

	@Test
	public void ftthRateChange() {
		run("FTTH更改速率", "AD0991001");
		see("速率同步成功");
	}

	/** The EPON speed-test request (nothing in the app starts it) reaches the server and is read. */
	@Test
	public void eponNetTest() {
		loginToHome();
		EponNetTestService service = new EponNetTestService();
		service.eponNetTest("AD0991001", "SN0001", "100", "200", "571", "");
		assertEquals("测速申请已受理", ((TestSpeedOnLineVO) service.getMap().get("testSpeedOnLine")).getItem4());
	}

	@Test
	public void accountRequiredAndPasswordsMustMatch() {
		run("ADSL端口复位");
		see("宽带帐号不能为空");
		run("ITV业务账号密码修改", "ITV0001", "abc123", "abc124");
		see("两次密码输入不一致");
	}

	/** Picking another operation on a result screen reopens the form on it (R.array.ne_action_type_method). */
	@Test
	public void resultScreenReopensTheChosenOperation() {
		loginToHome();
		ActiveAccount a = Robolectric.buildActivity(ActiveAccount.class,
				new Intent(RuntimeEnvironment.getApplication(), ActiveAccount.class)).setup().get();
		Spinner ops = (Spinner) a.findViewById(R.id.netunit$operationtype);
		ops.setSelection(20);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = nextStarted("the NE form");
		assertEquals(NetUnitMain.class.getName(), next.getComponent().getClassName());
		NetUnitMain m = start(next);
		assertEquals("FTTH更改速率", ((Spinner) m.findViewById(R.id.netunit$operationtype)).getSelectedItem());
	}
}
