package com.dradatro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.tools.activity.ToolsOthersCollectActivity;
import com.dradatro.tools.activity.ToolsSaleHelpActivity;

/**
 * Device tools (opened only: their actions drive LAN devices), collection
 * of competitor info, and the screens that hand over to other apps.
 */
public class ToolsDevicesAndAppsTest extends ToolsTestBase {

	/** The push and ONU screens open ready (their push/ping/configure are not driven). */
	@Test
	public void pushAndOnuScreensOpen() {
		Activity tools = fromMenu("IDM_PDA_ANDROID_TOOLS");
		see(start(tap(tools, "一键推送")), "准备就绪，请下发数据...");
		see(start(tap(tools, "ONU配置")), "192.168.1.1");
	}

	/** The speed screens open; an upload before a finished test is refused. */
	@Test
	public void speedScreensRefuseUploadBeforeTest() {
		Activity tools = fromMenu("IDM_PDA_ANDROID_TOOLS");
		see(start(tap(tools, "手机测速")), "平均速率：无");
		Activity other = start(tap(tools, "仪表测速"));
		click(other, R.id.upspeed_getvalue);
		seeDialog("测速还未完成，待进度为100%再上传！");
	}

	/** The duty grids are listed; a grid's counts are collected and saved. */
	@Test
	public void collectCompetitorInfo() {
		Activity a = tool("他网信息采集");
		see(a, "（责任网格数量：2；已采集：1）");
		TableLayout grids = (TableLayout) a.findViewById(R.id.bill_qyAndWgInfo_TL);
		grids.getChildAt(2).performClick();
		Activity form = start(nextStarted(ToolsOthersCollectActivity.class));
		see(form, "WG002、人民路网格2");
		click(form, R.id.sys_search);
		press("确定");
		seeDialog("采集信息成功！");
		press("确定");
		assertTrue(form.isFinishing());
	}

	/** A grid whose business info query fails (WG001) shows the failure and opens no collection form. */
	@Test
	public void aFailedGridQueryOpensNoForm() throws Exception {
		Activity a = tool("他网信息采集");
		see(a, "（责任网格数量：2；已采集：1）");
		TableLayout grids = (TableLayout) a.findViewById(R.id.bill_qyAndWgInfo_TL);
		grids.getChildAt(1).performClick();
		settle();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			assertFalse("the form opened", i.getComponent() != null && ToolsOthersCollectActivity.class.getName().equals(i.getComponent().getClassName()));
		}
		seeDialog("CSS接口调用失败");
	}

	/** The GIS screens hand over to the GIS apps; a missing app is reported. */
	@Test
	public void gisScreensOpenGisApps() {
		Activity tools = fromMenu("IDM_PDA_ANDROID_TOOLS");
		String[] names = { "GIS地址查询", "GIS线路查询", "光资源查询", "资源查询", "GIS论坛公告" };
		for (String name : names) {
			Activity a = start(tap(tools, name));
			assertTrue(name, nextStarted(name).getComponent().getPackageName().startsWith("com.mapgis.phone"));
			assertTrue(name, a.isFinishing());
		}
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		start(tap(tools, "GIS线路查询"));
		seeDialog("没有找到GIS应用程序，请检查是否已装!");
	}

	/** H-check, knowledge base and one-key search hand over with the user's data. */
	@Test
	public void otherAppsGetTheUsersData() {
		Activity tools = fromMenu("IDM_PDA_ANDROID_TOOLS");
		start(tap(tools, "H检查"));
		Intent h = nextStarted("H-check");
		assertEquals("cn.com.gxlu", h.getComponent().getPackageName());
		assertEquals("kediao_ftth", h.getStringExtra("source"));
		assertEquals(USER, h.getStringExtra("username"));
		start(tap(tools, "知识库"));
		assertEquals("mainActivity", nextStarted("knowledge").getStringExtra("type"));
		start(tap(tools, "一键搜索"));
		Intent s = nextStarted("sales assistant");
		assertEquals("WG001,WG002", s.getStringExtra("grid_list"));
		assertEquals("0991-1234567", s.getStringExtra("tel_2"));
	}

	/** One-key search asks for the duty grids in the background: the sales assistant opens once they come. */
	@Test
	public void oneKeySearchAsksGridsInTheBackground() throws Exception {
		Activity tools = fromMenu("IDM_PDA_ANDROID_TOOLS");
		whileTasksWait(() -> {
			start(tap(tools, "一键搜索"));
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			return null;
		});
		assertEquals("WG001,WG002", nextStarted("sales assistant").getStringExtra("grid_list"));
	}

	/** The hotline entry dials its number; sales help is a placeholder screen. */
	@Test
	public void hotlineDialsAndSalesHelpOpens() {
		Activity hotline = fromMenu("IDM_PDA_ANDROID_SERVICE_HOTLINE");
		Intent call = nextStarted("call");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12345678", call.getDataString());
		assertTrue(hotline.isFinishing());
		assertEquals(ToolsSaleHelpActivity.class.getName(), toolIntent("营销协助").getComponent().getClassName());
	}
}
