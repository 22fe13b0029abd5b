package com.dradatro.business.itv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.TabScreensTestBase;
import com.dradatro.business.itv.activity.ItvDevActivity;
import com.dradatro.business.itv.activity.ItvMainActivity;
import com.dradatro.business.itv.activity.NetInfoActivity;
import com.dradatro.business.itv.activity.UpgradeUrlActivity;
import com.dradatro.business.itv.activity.UserConfActivity;
import com.dradatro.business.itv.activity.UserStbInfoActivity;
import com.dradatro.business.itv.activity.VideoStandardActivity;

/** ITV network management from ITV综合网管 on the home grid: operation, account, then the STB. */
public class ItvManagementTest extends TabScreensTestBase {

	/** Picks the operation, submits the account and returns the STB choice the two devices lead to. */
	private static ItvDevActivity stb(String operation) {
		ItvMainActivity m = fromMenu("IDM_PDA_ANDROID_ITV");
		Spinner ops = (Spinner) m.findViewById(R.id.itvunit$operationtype);
		for (int i = 0; i < ops.getCount(); i++) {
			if (operation.equals(ops.getItemAtPosition(i))) ops.setSelection(i);
		}
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) m.findViewById(R.id.et_itv_number)).setText("ITV0001");
		m.findViewById(R.id.itvunit$submit).performClick();
		return opened(ItvDevActivity.class);
	}

	/** Runs the operation on the first STB. */
	private static void check(String operation) {
		stb(operation).findViewById(R.id.check).performClick();
	}

	@Test
	public void userStbListToChooseFrom() {
		ItvDevActivity dev = stb("机顶盒重启");
		see(dev, "查询到2条设备");
		Spinner sn = (Spinner) dev.findViewById(R.id.oui_devSn);
		assertEquals("STB0002", sn.getItemAtPosition(1));
		assertEquals("查询并重启", ((android.widget.Button) dev.findViewById(R.id.check)).getText().toString());
	}

	@Test
	public void completionCheck() {
		check("新装用户竣工检测");
		UserStbInfoActivity list = opened(UserStbInfoActivity.class);
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		assertEquals(2, rows.getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("离线", ((TextView) row.findViewById(R.id.cValue)).getText().toString());
		assertEquals("在线", ((TextView) row.findViewById(R.id.sValue)).getText().toString());
	}

	@Test
	public void reboot() {
		check("机顶盒重启");
		see("重启成功");
	}

	@Test
	public void resetServicePassword() {
		check("ITV机顶盒业务密码重置");
		see("密码重置成功");
	}

	@Test
	public void configuration() {
		check("机顶盒配置信息查询");
		see(opened(UserConfActivity.class), "DHCP");
	}

	@Test
	public void videoStandard() {
		check("视频输出制式查询");
		VideoStandardActivity v = opened(VideoStandardActivity.class);
		see(v, "PAL");
		choose((Spinner) v.findViewById(R.id.sp_vedio_zs), "NTSC");
		choose((Spinner) v.findViewById(R.id.sp_vedio_show), "4:3");
		v.findViewById(R.id.vedio_change).performClick();
		see("视频输出制式已设置为NTSC，显示比例4:3");
	}

	private static void choose(Spinner s, String item) {
		for (int i = 0; i < s.getCount(); i++) {
			if (item.equals(s.getItemAtPosition(i))) s.setSelection(i);
		}
	}

	@Test
	public void resetAuthAddressToTheConfiguredOne() {
		check("业务认证重置");
		see("业务认证地址已重置为" + STAND_IN + "/page/stbauth");
	}

	@Test
	public void networkQuality() {
		check("机顶盒网络质量实时查询");
		see(opened(NetInfoActivity.class), "10240");
	}

	@Test
	public void upgradeVersions() {
		check("机顶盒可升级版本查询");
		UpgradeUrlActivity u = opened(UpgradeUrlActivity.class);
		ListView list = (ListView) u.findViewById(android.R.id.list);
		assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("V1.3.0"));
		list.getAdapter().getView(1, null, list).findViewById(R.id.itv_updateBut).performClick();
		see("升级指令已下发：http://127.0.0.1/stb/v130.bin");
	}

	@Test
	public void accountRequired() {
		ItvMainActivity m = fromMenu("IDM_PDA_ANDROID_ITV");
		m.findViewById(R.id.itvunit$submit).performClick();
		see("您填写的信息不完整");
	}
}
