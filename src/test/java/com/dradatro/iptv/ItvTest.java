package com.dradatro.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.complex.MenuScreenTestBase;

/** ITV综合网管 (ItvMainActivity) and its two operations. */
public class ItvTest extends MenuScreenTestBase {

	/** Logs in, opens ITV综合网管, enters the ITV number, picks the operation and submits: its dialog. */
	private static void operate(String operation) {
		Activity a = fromMenu("IDM_ANDROID_ITV");
		type(a, R.id.et_itv_number, "itv0991");
		tap((Spinner) a.findViewById(R.id.itvunit$operationtype), operation);
		click(a, R.id.itvunit$submit);
	}

	@Test
	public void offersTheGrantedOperationsAndNeedsANumber() {
		Activity a = fromMenu("IDM_ANDROID_ITV");
		assertEquals(2, ((Spinner) a.findViewById(R.id.itvunit$operationtype)).getCount());
		click(a, R.id.itvunit$submit);
		see("您填写的信息不完整");
	}

	@Test
	public void resetItvPasswordOfTheEnteredNumber() {
		operate("ITV用户密码重置");
		type(dialog(), R.id.itv_ed_pwd, "654321");
		press("ITV用户密码重置");
		see("ITV用户密码重置成功！");
	}

	/** The reset goes to the area the user picked in the form, not the preselected one. */
	@Test
	public void resetGoesToThePickedArea() throws Exception {
		operate("ITV用户密码重置");
		tap((Spinner) dialog().findViewById(R.id.iptv_pwdchg_areacode), "克拉玛依本地网");
		type(dialog(), R.id.itv_ed_pwd, "654321");
		press("ITV用户密码重置");
		see("ITV用户密码重置成功！");
		assertTrue(server().lastRequest("itv_pwd_chg").contains("<AreaCode>0990</AreaCode>"));
	}

	@Test
	public void unbindSetTopBox() {
		operate("机顶盒解绑");
		press("解绑");
		see("机顶盒解绑成功！ITV账号itv0991已解绑");
	}
}
