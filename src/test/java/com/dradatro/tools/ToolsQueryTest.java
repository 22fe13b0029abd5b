package com.dradatro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.tools.activity.ToolsActivity;
import com.dradatro.tools.activity.ToolsCusfaultPortResetActivity;

/** The tools list and its query tools, opened from the list as the program does. */
public class ToolsQueryTest extends ToolsTestBase {

	/** The tools list shows the server's children and taps open them by class name. */
	@Test
	public void toolsListOpensTools() {
		assertEquals(ToolsActivity.class.getName(), toolIntent("线路查询(组合)").getComponent().getClassName());
	}

	/** Type and number are required; a found line opens its details. */
	@Test
	public void lineQueryShowsTheLine() {
		Activity a = tool("线路查询");
		click(a, R.id.sys_search);
		seeDialog("查询类型和号码不能为空！");
		type(a, R.id.line_num$value, "09918800001");
		click(a, R.id.sys_search);
		see(start(nextStarted("line details")), "OLT-01/1/2/3 分光器FGQ-001端口3");
	}

	/** Session, account info and error-code queries each open their screen. */
	@Test
	public void broadbandAccountQueries() {
		Activity a = tool("宽带账号查询");
		type(a, R.id.tools_bd_account_value_et, "kd0991001");
		click(a, R.id.sys_search);
		seeDialog("查询类型和宽带帐号 不能为空！");
		select(a.getWindow().getDecorView(), R.id.bd_query_Type$value, "Session");
		click(a, R.id.sys_search);
		see(start(nextStarted("sessions")), "100.64.1.11");
		select(a.getWindow().getDecorView(), R.id.bd_query_Type$value, "信息查询");
		click(a, R.id.sys_search);
		see(start(nextStarted("account info")), "XPI-01");
		select(a.getWindow().getDecorView(), R.id.bd_query_Type$value, "错误代码");
		click(a, R.id.sys_search);
		see(start(nextStarted("error codes")), "重复登录");
	}

	/** The month's usage records are listed. */
	@Test
	public void broadbandDetailByMonth() {
		Activity a = tool("宽带详单查询");
		type(a, R.id.tools_bd_detailquery_accountNum_value_et, "kd0991001");
		click(a, R.id.sys_search);
		Activity list = start(nextStarted("usage records"));
		row((ListView) list.findViewById(R.id.tools_bd_queryshow_listview), 2, 1);
	}

	/** Both fields are required; a passed check is reported. */
	@Test
	public void broadbandPasswordCheck() {
		Activity a = tool("宽带密码验证");
		type(a, R.id.tools_bd_password_accountNum_value_et, "kd0991001");
		click(a, R.id.sys_search);
		seeDialog("宽带帐号和密码 不能为空！");
		type(a, R.id.tools_bd_accountPassword_value_et, "pw");
		click(a, R.id.sys_search);
		seeDialog("宽带帐号密码验证成功！");
	}

	/** The order's process steps are listed. */
	@Test
	public void billProcessHistory() {
		Activity a = tool("工单流程查询");
		type(a, R.id.tools_bill_process_query_bssOrderId, "BSS01");
		click(a, R.id.sys_search);
		see(row((ListView) a.findViewById(R.id.tools_bill_process_query_listview), 2, 1), "BSS01-2");
	}

	/** A circuit opens its details with the route table. */
	@Test
	public void circuitQueryShowsRoute() {
		Activity a = tool("电路查询");
		click(a, R.id.sys_search);
		seeDialog("查询类型和号码  不能为空！");
		type(a, R.id.tools_circuit_num_et$value, "C001");
		click(a, R.id.sys_search);
		Activity show = start(nextStarted("circuit"));
		see(show, "电路C001");
		see(show, "ODF-01-05");
	}

	/** The fault bill's asset number is prefilled; a reset is reported and closes the screen. */
	@Test
	public void portResetFromFaultBill() {
		loginToHome();
		Activity a = open(ToolsCusfaultPortResetActivity.class, "bundle",
				bundle("assMainSn", "ZC001", "mainsn", "GZ001", "regionId", "R1"));
		see(a, "ZC001");
		click(a, R.id.sys_search);
		seeDialog("故障端口复位成功！");
		press("确定");
		assertTrue(a.isFinishing());
	}

	/** A scanned label shows its light paths. */
	@Test
	public void findLabelShowsLightPaths() {
		Activity a = tool("寻找标签");
		click(a, R.id.sys_search);
		seeDialog("条形码不能为空！");
		type(a, R.id.tools_common_operate_findlabel_content, "BQ001");
		click(a, R.id.sys_search);
		see(a, "GL-BQ001-2");
	}

	/** A service number opens the label screen without a bill. */
	@Test
	public void scanLabelOpensLabelScreen() {
		Activity a = tool("扫描标签");
		click(a, R.id.sys_search);
		seeDialog("请填写业务号码！");
		type(a, R.id.tools_common_operate_scanlabel_content, "09918800001");
		click(a, R.id.sys_search);
		Intent i = nextStarted("label screen");
		assertEquals("09918800001", i.getStringExtra("accessAccount"));
		assertEquals("TOOLS", i.getStringExtra("billType"));
	}

	/** A line test opens its result. */
	@Test
	public void lineTestShowsResult() {
		Activity a = tool("测障");
		click(a, R.id.sys_search);
		seeDialog("查询类型和号码  不能为空！");
		type(a, R.id.tools_testbill_num, "kd0991001");
		click(a, R.id.sys_search);
		see(start(nextStarted("test result")), "24000");
	}
}
