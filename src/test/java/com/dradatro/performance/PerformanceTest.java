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
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.webkit.WebView;

import com.dradatro.R;
import com.dradatro.performance.activity.BwBillMonitorActivity;
import com.dradatro.performance.activity.PerformanceManagerActivity;
import com.dradatro.performance.activity.QryPerformance;
import com.dradatro.performance.activity.ServiceMonitorActivity;
import com.dradatro.quickcheck.MonitorAndCheckTestBase;

/** The statistics menu, bandwidth-bill and service monitoring with drill-down, my performance. */
public class PerformanceTest extends MonitorAndCheckTestBase {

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

	/** Each type its own counts; each unit's drill-down its own units and counts. */
	@Test
	public void bandwidthBillMonitoringNeedsATypeAndDrillsDown() {
		loginToHome();
		BwBillMonitorActivity a = Robolectric.buildActivity(BwBillMonitorActivity.class).setup().get();
		click(a, R.id.sys_search);
		seeDialog("组织和查询工单类型 不能为空！");
		Spinner type = (Spinner) a.findViewById(R.id.bwbill_monitorTypeName_spinner);
		type.setSelection(2);
		click(a, R.id.sys_search);
		TableLayout table = (TableLayout) a.findViewById(R.id.bwbillmonitorshow_table);
		see(table, "2天, 城区维护中心, 5, 1, 0, 0, 1, 2, 1, 0, 网络运维部, 3, 0, 1, 0, 0, 1, 0, 0]");
		type.setSelection(1);
		click(a, R.id.sys_search);
		see(table, "2天, 城区维护中心, 12, 2, 1, 0, 3, 4, 2, 1, 网络运维部, 7, 1, 0, 1, 0, 2, 1, 0]");
		press(table, "城区维护中心");
		String city = shown(startedBy(a).findViewById(R.id.show_table_first), "城区二班");
		assertTrue(city, city.endsWith("2天, 城区一班, 8, 2, 1, 0, 2, 3, 1, 1, 城区二班, 4, 0, 0, 0, 1, 1, 1, 0]"));
		press(table, "网络运维部");
		String net = shown(startedBy(a).findViewById(R.id.show_table_first), "传输维护班");
		assertTrue(net, net.endsWith("2天, 传输维护班, 7, 1, 0, 1, 0, 2, 1, 0]"));
	}

	/** Each area its own units; each unit's drill-down, two levels deep, its own units and counts. */
	@Test
	public void serviceMonitoringDrillsDownTwoLevels() {
		loginToHome();
		ServiceMonitorActivity a = Robolectric.buildActivity(ServiceMonitorActivity.class).setup().get();
		TableLayout table = (TableLayout) a.findViewById(R.id.show_table);
		see(table, "48h以上, 西湖分局, 20, 5, 2, 1, 0, 9, 1, 0, 滨江分局, 15, 3, 0, 0, 0, 4, 0, 1]");
		press(table, "西湖分局");
		Activity west = startedBy(a);
		String units = shown(west.findViewById(R.id.show_table_first), "西湖二所");
		assertTrue(units, units.endsWith("48h以上, 西湖一所, 12, 3, 1, 1, 0, 5, 1, 0, 西湖二所, 8, 2, 1, 0, 0, 4, 0, 0]"));
		press(table, "滨江分局");
		units = shown(startedBy(a).findViewById(R.id.show_table_first), "滨江一所");
		assertTrue(units, units.endsWith("48h以上, 滨江一所, 15, 3, 0, 0, 0, 4, 0, 1]"));
		press(west.findViewById(R.id.show_table_first), "西湖一所");
		units = shown(startedBy(west).findViewById(R.id.show_table_first), "装维二班");
		assertTrue(units, units.endsWith("48h以上, 西湖一所装维一班, 7, 2, 1, 0, 0, 3, 1, 0, 西湖一所装维二班, 5, 1, 0, 1, 0, 2, 0, 0]"));
		pick(a, R.id.bill_nativeName_spinner, 7);
		see(table, "48h以上, 克拉玛依区分局, 8, 2, 1, 0, 0, 3, 0, 0]");
	}

	/** The texts of the table once it shows the text. */
	private static String shown(View table, String text) {
		see(table, text);
		return texts(table).toString();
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
