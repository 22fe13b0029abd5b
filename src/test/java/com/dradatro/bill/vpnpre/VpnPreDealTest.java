package com.dradatro.bill.vpnpre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.bill.vpnpre.activity.ShowPredealActivity;
import com.dradatro.bill.vpnpre.activity.ShowUserInfoActivity;
import com.dradatro.bill.vpnpre.activity.UserInfoFeedbackActivity;
import com.dradatro.bill.vpnpre.activity.UserInfoMacRegisterActivity;
import com.dradatro.bill.vpnpre.activity.VpnPreDealActivity;
import com.dradatro.bill.vpnpre.activity.VpnPreDealUserInfoActivity;

/** VPN / private-line pre-deal. */
public class VpnPreDealTest extends FaultBillTestBase {

	@Test
	public void menuListsTheFunctionsOfTheEntry() {
		loginToHome();
		VpnPreDealActivity a = open(VpnPreDealActivity.class, "menuVO", menu("IDM_PDA_ANDROID_VPNPREBILL"));
		ListView lv = (ListView) a.findViewById(R.id.pre_vpn_listview);
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertTrue(texts(row).contains("光专线预处理"));
		row.findViewById(R.id.pre_deal_vpn_layout).performClick();
		assertEquals(ShowPredealActivity.class.getName(), startedClass("pre-deal screen"));
	}

	@Test
	public void predealStripsThePrefixAndShowsTheComparison() {
		loginToHome();
		ShowPredealActivity a = open(ShowPredealActivity.class, "vpnSn", "57101234567", "mainSn", "M1");
		assertEquals("1234567", ((EditText) a.findViewById(R.id.vpn_predeal_edit)).getText().toString());
		click(a, R.id.sys_search);
		see(a, "资料一致");
		assertTrue(texts(a.getWindow().getDecorView()).contains("1234567"));
		assertEquals(View.GONE, a.findViewById(R.id.sys_search).getVisibility());
	}

	@Test
	public void predealNeedsANumber() {
		loginToHome();
		ShowPredealActivity a = open(ShowPredealActivity.class, "vpnSn", "", "mainSn", "M1");
		click(a, R.id.sys_search);
		seeDialog("号码不能为空");
	}

	@Test
	public void userInfoQueryShowsAccessAndUplink() {
		loginToHome();
		VpnPreDealUserInfoActivity q = open(VpnPreDealUserInfoActivity.class, "vpnSn", "5711888", "mainSn", "M1");
		click(q, R.id.sys_search);
		Intent next = nextStarted("user info");
		assertEquals("888", next.getStringExtra("vpnSn"));
		ShowUserInfoActivity a = start(next);
		see(a, "GE0/0/1.100");
		see(a, "2001");
		see(a, "BRASIP：, 10.0.1.1");
	}

	@Test
	public void macRegisterUsesTheFreeMac() {
		loginToHome();
		UserInfoMacRegisterActivity a = open(UserInfoMacRegisterActivity.class, "vpnSn", "888", "mainSn", "M1");
		waitFor("free MAC", () -> ((EditText) a.findViewById(R.id.pre_user_mac_add)).length() > 0);
		click(a, R.id.sys_search);
		seeDialog("MAC 00:11:22:33:44:77 注册成功");
	}

	@Test
	public void feedbackReportsTheServersAnswer() {
		loginToHome();
		open(UserInfoFeedbackActivity.class, "vpnSn", "888", "mainSn", "M1");
		seeDialog("888 反馈已提交");
	}
}
