package com.dradatro.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.app.Activity;
import android.view.View;

import com.dradatro.R;
import com.dradatro.tools.activity.ToolsItmsFunctionActivity;

/** The ITMS and iTV tools, opened from the tools list. */
public class ToolsItmsItvTest extends ToolsTestBase {

	/** A scanned serial number is required and reset. */
	@Test
	public void factoryReset() {
		Activity a = tool("恢复出厂设置");
		click(a, R.id.sys_search);
		seeDialog("设备序列号不能为空！");
		type(a, R.id.tools_itms_factoryreset_content, "48575443A1B2");
		click(a, R.id.sys_search);
		seeDialog("ITMS-工厂复位成功！");
	}

	/** One of LOID and PPPoE is enough to re-send the configuration. */
	@Test
	public void resendConfiguration() {
		Activity a = tool("ITMS重发配置");
		click(a, R.id.sys_search);
		seeDialog("LOID与PPPOE帐号必须有一个不为空！");
		type(a, R.id.bill_PPPOEcode$value, "kd0991001");
		click(a, R.id.sys_search);
		seeDialog("ITMS重发成功！消息：factoryReset已下发：kd0991001");
	}

	/** The user's local network allows the GPON unbind, which needs the serial number. */
	@Test
	public void gponUnbind() {
		Activity a = tool("ITMS功能");
		click(a, R.id.tools_itms_gpon_divide);
		Activity gpon = start(nextStarted("GPON unbind"));
		click(gpon, R.id.tools_gpon_onu_querydivide_btn);
		seeDialog("17位设备序列号不能为空！");
		type(gpon, R.id.tools_gpon_onu_querydivide_content, "48575443A1B2C3D4E");
		click(gpon, R.id.tools_gpon_onu_querydivide_btn);
		seeDialog("GPON解绑成功！");
	}

	/** Rule: inside a bill (mainSn given) the GPON unbind is not offered. */
	@Test
	public void gponUnbindHiddenInsideABill() {
		loginToHome();
		Activity a = open(ToolsItmsFunctionActivity.class, "mainSn", "GZ001", "billType", "CUSFAULT");
		assertEquals(View.GONE, a.findViewById(R.id.tools_itms_gpon_divide).getVisibility());
	}

	/** A number shows its MAC and group; a MAC shows its number. */
	@Test
	public void itvQuery() {
		Activity a = tool("iTV查询");
		type(a, R.id.itv_num_et$value, "itv0991001");
		click(a, R.id.sys_search);
		seeDialog("查询类型和号码  不能为空！");
		select(a.getWindow().getDecorView(), R.id.itv_numType$value, "业务号码");
		click(a, R.id.sys_search);
		see(a, "Mac编码：00:1A:2B:3C:4D:5E");
		see(a, "用户所属ID：2");
		see(a, "分组名：高清分组一");
		select(a.getWindow().getDecorView(), R.id.itv_numType$value, "MAC编码");
		type(a, R.id.itv_num_et$value, "00:1a");
		click(a, R.id.sys_search);
		see(a, "业务号码：itv00:1a");
	}

	/** Rule: a number in a group outside the known ones shows no group name or box type of an earlier query. */
	@Test
	public void itvQueryOfAnUnlistedGroupShowsNoEarlierGroup() {
		Activity a = tool("iTV查询");
		select(a.getWindow().getDecorView(), R.id.itv_numType$value, "业务号码");
		type(a, R.id.itv_num_et$value, "itv0991001");
		click(a, R.id.sys_search);
		see(a, "分组名：高清分组一");
		type(a, R.id.itv_num_et$value, "itv0991099");
		click(a, R.id.sys_search);
		see(a, "用户所属ID：20");
		assertEquals(View.GONE, a.findViewById(R.id.tools_itv_query_groupName).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tools_itv_choose_type).getVisibility());
	}

	/** A MAC is first resolved to its iTV number, which is then unbound. */
	@Test
	public void itvUnbindByMac() {
		Activity a = tool("iTV解绑");
		click(a, R.id.sys_search);
		seeDialog("号码 不能为空！");
		type(a, R.id.tools_itv_num, "00:1a:2b");
		click(a, R.id.sys_search);
		seeDialog("iTV解绑成功！");
	}

	/** VLAN unbind. */
	@Test
	public void vlanUnbind() {
		Activity a = tool("VLAN解绑");
		type(a, R.id.tools_itv_num, "vlan01");
		click(a, R.id.sys_search);
		seeDialog("vlan解绑成功！");
	}
}
