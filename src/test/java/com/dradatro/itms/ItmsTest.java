package com.dradatro.itms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.framework.system.Session;
import com.dradatro.itms.activity.ItmsMain;
import com.dradatro.tools.ToolsTestBase;

/** The ITMS functions, each a dialog opened from the ITMS menu screen. */
public class ItmsTest extends ToolsTestBase {

	private Activity main;

	/** Opens the ITMS screen (once per test) and taps the named function; returns its dialog. */
	private Dialog itms(String name) {
		if (main == null) main = fromMenu("IDM_ANDROID_ITMS");
		ListView lv = (ListView) main.findViewById(R.id.complex$operationType_lv_list);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (name.equals(((Map<?, ?>) lv.getAdapter().getItem(i)).get("info"))) {
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return dialog();
			}
		}
		throw new AssertionError("no ITMS function " + name);
	}

	/** The screen lists the functions the menu grants. */
	@Test
	public void listsTheFunctions() {
		itms("绑定设备信息查询");
		assertEquals(11, ((ListView) main.findViewById(R.id.complex$operationType_lv_list)).getAdapter().getCount());
	}

	/** The query is required; the bound device's info opens. */
	@Test
	public void bindDeviceInfo() {
		Dialog d = itms("绑定设备信息查询");
		press(d, "查询");
		seeDialog("查询信息不能为空！");
		type(d, R.id.itms_binddeviceinfo_paramuserInfo$value_query, "kd0991001");
		press(d, "查询");
		see(start(nextStarted("bind info")), "HG8245");
	}

	/** Opened from an order: the order's SN fills the query, which asks by logical SN. */
	@Test
	public void bindDeviceInfoOfTheOrdersSn() throws Exception {
		loginToHome();
		HashMap<String, String> order = new HashMap<String, String>();
		order.put("snCode", "48575443A1B2");
		main = start(new Intent(RuntimeEnvironment.getApplication(), ItmsMain.class).putExtra("dataMap", order));
		press(itms("绑定设备信息查询"), "查询");
		see(start(nextStarted("bind info")), "HG8245");
		assertTrue(server().lastRequest("itms_bindInfo").contains("<UserInfoType>2</UserInfoType><UserInfo>48575443A1B2</UserInfo>"));
	}

	/** A user is bound to a device. */
	@Test
	public void bindUserToDevice() {
		Dialog d = itms("用户设备绑定");
		press(d, "设备绑定");
		seeDialog("用户信息不能为空！");
		type(d, R.id.itms_devicebind_paramuserInfo$value_query, "kd0991001");
		type(d, R.id.itms_devSN$value_query, "48575443A1B2");
		press(d, "设备绑定");
		seeDialog("用户设备绑定成功！用户kd0991001已绑定设备48575443A1B2");
	}

	/** By device serial number, the bound account is looked up and then released. */
	@Test
	public void unbindAccountOfADevice() {
		Dialog d = itms("用户账号解绑");
		select(d.getWindow().getDecorView(), R.id.itms_onlineinfo_searchType$value_query, "设备序列号");
		type(d, R.id.itms_onlineinfo_devSN$value_query, "48575443A1B2");
		press(d, "解绑账号");
		seeDialog("用户帐号解绑成功！账号48575443A1B2已解绑");
	}

	/** The terminal's online state. */
	@Test
	public void onlineState() {
		Dialog d = itms("终端在线状态查询");
		type(d, R.id.itms_onlineinfo_paramuserInfo$value_query, "48575443A1B2");
		press(d, "查询");
		seeDialog("在线状态：该终端在线");
	}

	/** The configuration sheets and their open states are shown. */
	@Test
	public void configurationExecution() {
		Dialog d = itms("配置执行情况查询");
		type(d, R.id.itms_deviceconfig_paramuserInfo$value_query, "LOID001");
		press(d, "查询");
		see(start(nextStarted("sheets")), "48575443A1B2C3D4");
	}

	/** Reboot, reset and re-send each report success. */
	@Test
	public void rebootResetAndResend() {
		Dialog d = itms("设备重启");
		type(d, R.id.itms_deviceconfig_paramuserInfo$value_query, "LOID001");
		press(d, "重启");
		seeDialog("绑定设备重启成功！");
		d = itms("设备恢复出厂");
		type(d, R.id.itms_deviceconfig_paramuserInfo$value_query, "LOID001");
		press(d, "重置");
		seeDialog("绑定设备重置成功！");
		d = itms("业务重新下发");
		type(d, R.id.itms_serviceDone_paramuserInfo$value_query, "LOID001");
		press(d, "确定");
		seeDialog("下发成功！");
	}

	/** The super password is shown. */
	@Test
	public void superPassword() {
		Dialog d = itms("超级密码查询");
		type(d, R.id.itms_superpassword_paramuserInfo$value_query, "48575443A1B2");
		press(d, "查询密码");
		seeDialog("查询结果：密码是telecomadmin");
	}

	/** The access mode is queried, then changed to route. */
	@Test
	public void bridgeToRoute() {
		Dialog d = itms("桥接改路由");
		type(d, R.id.bridge_to_rout_userInfo_et, "kd0991001");
		press(d, "查询上网方式");
		seeDialog("查询成功！该用户的上网方式为：桥接");
		press(d, "修改");
		seeDialog("修改成功！用户kd0991001已改为路由方式");
	}

	/** After confirming the long query, the device configuration opens. */
	@Test
	public void userDeviceConfig() {
		itms("用户设备配置查询");
		press("确定");
		Dialog d = dialog();
		type(d, R.id.itms_deviceconfig_paramuserInfo$value_query, "LOID001");
		press(d, "查询");
		Activity show = start(nextStarted("device config"));
		see(show, "GPON");
		see(show, "057188880001");
	}

	/** Rule: users of paired local networks may pick only their own and the paired network. */
	@Test
	public void pairedLocalNetworksOnly() {
		main = fromMenu("IDM_ANDROID_ITMS");
		Session.currUserVO.nativeNetId = "F57D887FAB5D33D68957FE73EB6EE08A";
		Dialog d = itms("绑定设备信息查询");
		Spinner s = (Spinner) d.findViewById(R.id.itms_binddeviceinfo_areaCode$value_query);
		assertEquals(2, s.getAdapter().getCount());
		assertEquals("[阿克苏, 阿图什]", "[" + s.getAdapter().getItem(0) + ", " + s.getAdapter().getItem(1) + "]");
	}
}
