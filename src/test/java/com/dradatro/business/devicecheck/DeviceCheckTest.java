package com.dradatro.business.devicecheck;

import java.lang.reflect.Field;

import org.junit.Test;

import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.business.TabScreensTestBase;
import com.dradatro.business.devicecheck.activity.DeviceCheckMain;
import com.dradatro.business.devicecheck.activity.ResultActivity;

/** Access-network maintenance from 接入网维护 on the home grid. */
public class DeviceCheckTest extends TabScreensTestBase {

	private static DeviceCheckMain withIp(String ip) {
		DeviceCheckMain m = fromMenu("IDM_PDA_ANDROID_DEVICECHECK");
		String[] parts = ip.split("\\.");
		int[] ids = { R.id.editText1, R.id.ipEditText2, R.id.ipEditText3, R.id.ipEditText4 };
		for (int i = 0; i < 4; i++) ((EditText) m.findViewById(ids[i])).setText(parts[i]);
		return m;
	}

	/** The popup menu's button (the screen keeps them in fields btn1..btn12). */
	private static View menuButton(DeviceCheckMain m, String name) throws Exception {
		Field f = DeviceCheckMain.class.getDeclaredField(name);
		f.setAccessible(true);
		return (View) f.get(m);
	}

	@Test
	public void pingTheOlt() throws Exception {
		DeviceCheckMain m = withIp("10.1.2.3");
		m.findViewById(R.id.main_btn1).performClick();
		menuButton(m, "btn1").performClick();
		ResultActivity r = opened(ResultActivity.class);
		see(r, "ping检测");
		see(r, "能ping通");
	}

	@Test
	public void slotQueryFirst() throws Exception {
		DeviceCheckMain m = withIp("10.1.2.3");
		((EditText) m.findViewById(R.id.editText2)).setText("3");
		m.findViewById(R.id.main_btn2).performClick();
		see(opened(ResultActivity.class), "PON口状态");
	}

	@Test
	public void ipIsRequired() throws Exception {
		DeviceCheckMain m = withIp("10.1.2.3");
		((EditText) m.findViewById(R.id.ipEditText4)).setText("");
		m.findViewById(R.id.main_btn1).performClick();
		menuButton(m, "btn1").performClick();
		see("IP地址不能为空");
	}
}
