package com.dradatro.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.webkit.WebView;

import com.dradatro.R;
import com.dradatro.performance.activity.BwBillMonitorActivity;
import com.dradatro.performance.activity.PerformanceManagerActivity;
import com.dradatro.performance.activity.QryPerformance;
import com.dradatro.performance.activity.ServiceMonitorActivity;
import com.dradatro.quickcheck.P08TestBase;

/** J08.10 – J08.13: the statistics menu, bandwidth-bill and service monitoring with drill-down, my performance. */
public class PerformanceTest extends P08TestBase {

	@Test
	public void theStatisticsMenuOpensItsReportsByClassName() {
		loginToHome();
		PerformanceManagerActivity a = openMenu(PerformanceManagerActivity.class, "IDM_PDA_ANDROID_STATISTICAL_REPORT");
		ListView list = (ListView) a.findViewById(R.id.common_listview);
		rows(list, 3);
		assertEquals("[带宽工单监控, 服务监控, 绩效考核]", texts(list).toString());
		press(list.getChildAt(1), "服务监控");
		assertEquals(ServiceMonitorActivity.class.getName(), intentFrom(a).getComponent().getClassName());
	}

	@Test
	public void bandwidthBillMonitoringNeedsATypeAndDrillsDown() {
		loginToHome();
		BwBillMonitorActivity a = Robolectric.buildActivity(BwBillMonitorActivity.class).setup().get();
		click(a, R.id.sys_search);
		seeDialog("组织和查询工单类型 不能为空！");
		((Spinner) a.findViewById(R.id.bwbill_monitorTypeName_spinner)).setSelection(1);
		click(a, R.id.sys_search);
		TableLayout table = (TableLayout) a.findViewById(R.id.bwbillmonitorshow_table);
		see(table, "城区维护中心");
		assertEquals(3, table.getChildCount());
		press(table, "城区维护中心");
		Activity first = startedBy(a);
		see(first, "网络运维部");
	}

	@Test
	public void serviceMonitoringDrillsDownTwoLevels() {
		loginToHome();
		ServiceMonitorActivity a = Robolectric.buildActivity(ServiceMonitorActivity.class).setup().get();
		click(a, R.id.sys_search);
		TableLayout table = (TableLayout) a.findViewById(R.id.show_table);
		see(table, "西湖分局");
		press(table, "西湖分局");
		Activity first = startedBy(a);
		see(first, "滨江分局");
		press(first.findViewById(R.id.show_table_first), "滨江分局");
		see(startedBy(first), "西湖分局");
	}

	@Test
	public void myPerformanceOpensYesterdayAndRefusesAFutureDay() {
		loginToHome();
		QryPerformance a = Robolectric.buildActivity(QryPerformance.class).setup().get();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		assertEquals(day.format(c.getTime()) + " 绩效！", ShadowToast.getTextOfLatestToast());
		String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/download/performance&qryDate=" + day.format(c.getTime()) + "&loginName=test"));
		c.add(Calendar.DATE, 2);
		type(a, R.id.performance_date, day.format(c.getTime()));
		click(a, R.id.sys_search);
		seeDialog("查询时间不能在当前时间之后！");
	}
}
