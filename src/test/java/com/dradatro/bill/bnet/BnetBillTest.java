package com.dradatro.bill.bnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.OpsTestBase;
import com.dradatro.bill.bnetfortaskbill.activity.TaskBillListActivity;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.bill.equipfault.EquipfaultBillTest;
import com.dradatro.bill.predeal.activity.WirelessActivity;
import com.dradatro.framework.location.LocationService;

/** B-net bills and task bills, under the Chinese UI the popup names its entries in. */
@Config(qualifiers = "zh-rCN")
public class BnetBillTest extends OpsTestBase {

	private Activity list;

	private BnetBillVO bill() {
		loginToHome();
		list = open(BnetBillListActivity.class, null, null);
		return (BnetBillVO) rows((ListView) list.findViewById(R.id.bill_bnet_listview), 2).getItem(0);
	}

	/** Picks the entry on the popup of the first bill of the tab, which offers it, and returns the screen it starts. */
	private Activity action(int tab, String name) throws Exception {
		bill();
		click(list, tab);
		Activity d = detail(0);
		choose(d, name);
		return startedBy(d);
	}

	private static Bundle billBundle(BnetBillVO b) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("bnetBillVO", b);
		return bundle;
	}

	private static void waitText(final Activity a, final String text) {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).toString().contains(text);
			}
		});
	}

	private void submit(Activity a, int define, String message) {
		click(a, define);
		seeDialog(message);
	}

	@Test
	public void listRowOpensDetail() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_bnet_listview);
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(texts(row).toString(), texts(row).toString().contains("领航客户1"));
		row.findViewById(R.id.bill_bnet_listview_item_btn_east).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(BnetBillMainDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail is an ActivityGroup whose first tab is BnetBillDetailsActivity with the same extra
		// (Robolectric cannot host LocalActivityManager children, so the tab is started directly).
		waitText(start(new Intent(detail).setClass(list, BnetBillDetailsActivity.class)), "杭州市西湖区文三路MAINSN_1号");
		Activity second = details(1);
		waitText(second, "杭州市西湖区文三路2");
		waitText(second, "张三2");
	}

	/** Each tab carries the count of its bills and lists its own bills, as many as its count. */
	@Test
	public void tabsShowTheirCountsAndBills() {
		bill();
		waitText(list, "集团(2)");
		assertEquals("[集团(2), 普通(2), 用户处理(1), 挂起(1), 未选定(3), 当日(1), 任务单(2)]",
				texts(list.findViewById(R.id.bill_bnet_radiogroup)).toString());
		assertEquals("[集团客户1, 集团客户2]", tab(R.id.bill_bnet_radio_jt).toString());
		waitText(details(1), "集团客户2");
		assertEquals("[普通客户1, 普通客户2]", tab(R.id.bill_bnet_radio_pt).toString());
		waitText(details(1), "普通客户2");
		assertEquals("[用户处理客户1]", tab(R.id.bill_bnet_radio_userdeal).toString());
		assertEquals("[挂起客户1]", tab(R.id.bill_bnet_radio_hangup).toString());
		assertEquals("[当日客户1]", tab(R.id.bill_bnet_radio_currentday).toString());
		assertEquals("[任务单客户1, 任务单客户2]", tab(R.id.bill_bnet_radio_taskbill).toString());
		waitText(details(1), "任务单客户2");
	}

	/** Checks the list's tab as the user does; the customers of the bills it then lists, as many as its label counts. */
	private List<String> tab(int radio) {
		String label = texts(list.findViewById(radio)).get(0);
		int n = Integer.parseInt(label.replaceAll("\\D", ""));
		click(list, radio);
		ListView lv = (ListView) list.findViewById(R.id.bill_bnet_listview);
		rows(lv, n);
		assertEquals(label, n, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			names.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.bill_bnet_listview_item_subname)).getText().toString());
		}
		return names;
	}

	/** Waits until the spinner offers the entry, then selects it as the user does. */
	private static void pick(Activity a, int id, final String text) {
		final Spinner s = (Spinner) a.findViewById(id);
		waitFor("spinner entry " + text, new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < s.getCount(); i++) {
					if (text.equals(String.valueOf(s.getItemAtPosition(i)))) {
						s.setSelection(i);
						return true;
					}
				}
				return false;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main detail of the list's row, as its button opens it, once its detail and wireless dictionary have arrived. */
	private Activity detail(int row) {
		ListView lv = (ListView) list.findViewById(R.id.bill_bnet_listview);
		rows(lv, row + 1);
		lv.getAdapter().getView(row, null, lv).findViewById(R.id.bill_bnet_listview_item_btn_east).performClick();
		Activity d = start(shadowOf(list).getNextStartedActivity());
		EquipfaultBillTest.filled(d, "bnetBillDetailInfoVO", "itemInfoList");
		return d;
	}

	/** The details tab of the list's row: the main detail its button opens hosts it with the same extras. */
	private Activity details(int row) {
		return start(new Intent(detail(row).getIntent()).setClass(list, BnetBillDetailsActivity.class));
	}

	/**
	 * The entries of a specialty show on its bills' popups: the IPRAN alarms on the IPRAN bill, open on its device and
	 * port; the network management and wireless pre-diagnosis on the C网 base-station bill (its specialty in the wireless
	 * dictionary), open on its station; bill 1 none of them.
	 */
	@Test
	public void specialtyEntriesFromTheirBillsPopups() throws Exception {
		bill();
		List<String> first = popup(detail(0));
		assertTrue(first.toString(), !first.contains("IPRAN网管") && !first.contains("网管操作") && !first.contains("无线预诊断"));
		Activity d = detail(2);
		choose(d, "IPRAN网管");
		Intent ipran = shadowOf(d).getNextStartedActivity();
		assertEquals(BnetBillIpRanActivity.class.getName(), ipran.getComponent().getClassName());
		assertEquals("10.0.0.3", ipran.getStringExtra("neIp"));
		assertEquals("GE0/1/3", ipran.getStringExtra("nePort"));
		d = detail(1);
		choose(d, "网管操作");
		Intent nm = shadowOf(d).getNextStartedActivity();
		assertEquals("cn.com.gxlu", nm.getComponent().getPackageName());
		assertEquals("345 REMARK01_2", nm.getStringExtra("objectcode") + " " + nm.getStringExtra("netidentify"));
		choose(d, "无线预诊断");
		Intent w = shadowOf(d).getNextStartedActivity();
		assertEquals(WirelessActivity.class.getName(), w.getComponent().getClassName());
		assertEquals("12 345", w.getStringExtra("bscId") + " " + w.getStringExtra("btsId"));
	}

	/** The search lists the bills of the values typed: bill 2's number bill 2 alone, a number no bill has none. */
	@Test
	public void searchListsTheBillsOfTheNumberTyped() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_bnet_listview);
		query(list, R.id.bill_bnet_header_query, R.id.bill_bnet_clogcode_value, "CLOGCODE_2");
		assertEquals("[领航客户2]", shown(lv).toString());
		query(list, R.id.bill_bnet_header_query, R.id.bill_bnet_clogcode_value, "CLOGCODE_9");
		assertEquals("[]", shown(lv).toString());
	}

	/** The customers of the bills the list shows once loaded (none when it shows its not-found footer). */
	private static List<String> shown(ListView lv) {
		FaultBillTestBase.loaded(lv, R.id.bill_bnet_listview_notfound);
		return FaultBillTestBase.shown(lv, R.id.bill_bnet_listview_item_subname);
	}

	/** The task bill list lists the task bills; its search bill 2's customer alone, a name no bill has none; its 挂起 tab none of them. */
	@Test
	public void taskBillList() {
		loginToHome();
		Activity a = open(TaskBillListActivity.class, null, null);
		ListView lv = (ListView) a.findViewById(R.id.bill_bnet_task_listview);
		assertEquals("[任务单客户1, 任务单客户2]", shown(lv).toString());
		query(a, R.id.bill_bnet_task_header_query, R.id.bill_bnet_subname_value, "无此客户");
		assertEquals("[]", shown(lv).toString());
		query(a, R.id.bill_bnet_task_header_query, R.id.bill_bnet_subname_value, "任务单客户2");
		assertEquals("[任务单客户2]", shown(lv).toString());
		click(a, R.id.bill_bnet_task_radio_hangup);
		assertEquals("[]", shown(lv).toString());
	}

	@Test
	public void acceptFromRow() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_bnet_listview);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.bill_bnet_listview_item_btn_acceptbill).performClick();
		seeDialog("接单成功！");
	}

	/** Nothing in the program starts the accept screen; started with the bill as the other screens are, it accepts the bill it shows. */
	@Test
	public void acceptScreenSendsTheBill() throws Exception {
		BnetBillVO b = bill();
		Activity a = start(new Intent().putExtra("billBundle", billBundle(b)).setClass(list, BnetBillAcceptAcitity.class));
		type(a, R.id.bill$bnetBill_accept_et_controlInfo, "已接单");
		submit(a, R.id.bill_bnetBill_accept_define, "接单成功！");
		String sent = server().lastRequest("bnetBill_accept");
		assertTrue(sent, sent.contains("<MAINSN>" + b.getMainSn() + "</MAINSN><DISPSN>" + b.getDispSn() + "</DISPSN>"));
	}

	@Test
	public void responseNeedsText() throws Exception {
		Activity a = action(R.id.bill_bnet_radio_pt, "响应");
		submit(a, R.id.bill_bnetBill_response_define, "响应描述不能为空！");
		type(a, R.id.bill$bnetBill_response_et_controlInfo, "已响应");
		submit(a, R.id.bill_bnetBill_response_define, "响应成功！");
	}

	@Test
	public void changeDisNeedsPost() throws Exception {
		submit(action(R.id.bill_bnet_radio_pt, "转派"), R.id.bill_bnetBill_changeDis_define, "转派岗位不能为空！");
	}

	/** A cable bill's write-off request offers the branch offices of the bill's region and sends the one picked. */
	@Test
	public void requestNeedsTypeAndSendsTheCustomerArea() throws Exception {
		bill();
		tab(R.id.bill_bnet_radio_pt);
		Activity d = detail(0);
		choose(d, "申请");
		Activity a = startedBy(d);
		submit(a, R.id.bill_bnetBill_request_define, "不能为空");
		pick(a, R.id.bill_bnetBill_request_type, "请求确认主动销帐");
		pick(a, R.id.bill_bnetBill_customerArea_spinner, "西湖分公司");
		FaultBillTestBase.pickFromTree(a, R.id.bill_bnet_deal_faultCauseName, "线路故障", "光缆中断");
		type(a, R.id.bill_bnet_fiberCount, "12");
		type(a, R.id.bill_bnetBill_request_remark, "光缆接头已重新熔接");
		submit(a, R.id.bill_bnetBill_request_define, "处理操作成功！");
		String sent = server().lastRequest("bnetBill_request");
		assertTrue(sent, sent.contains("<customerArea>57102</customerArea>"));
	}

	@Test
	public void hangDownNeedsPost() throws Exception {
		Activity a = action(R.id.bill_bnet_radio_hangup, "解挂");
		FaultBillTestBase.waitLoaded(a.findViewById(R.id.bill_bnet_hangdown_operator));
		submit(a, R.id.bill_bnet_hangdown_define, "请选择“解挂再派岗位”！");
	}

	@Test
	public void feedback() throws Exception {
		Activity a = action(R.id.bill_bnet_radio_pt, "反馈");
		type(a, R.id.bill$bnetBill_feedBack_et_controlInfo, "处理中");
		submit(a, R.id.bill_bnetBill_feedback_define, "反馈成功！");
	}

	@Test
	public void revertNeedsOnSiteChoice() throws Exception {
		for (String[] f : new String[][] {{"longitude", "120.1"}, {"latitude", "30.2"}}) {
			Field field = LocationService.class.getDeclaredField(f[0]);
			field.setAccessible(true);
			field.set(null, f[1]);
		}
		Activity a = action(R.id.bill_bnet_radio_pt, "回单");
		submit(a, R.id.bill_bnet_revert_define, "请选择“是否上门”选项！");
		click(a, R.id.bill_no_rbtn);
		type(a, R.id.bill_bnet_revertRemark, "已恢复");
		submit(a, R.id.bill_bnet_revert_define, "回单成功！");
	}

	/** For a bill of a located specialty the return screen tracks the location while it is open, and no longer once it is closed. */
	@Test
	public void revertStopsLocatingWhenClosed() throws Exception {
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		BnetBillVO b = bill();
		b.setSpecialty("C921464E4BC84C5DBC4F118AE956DC4E");
		ActivityController<BnetBillRevertActivity> c = Robolectric.buildActivity(BnetBillRevertActivity.class,
				new Intent().putExtra("billBundle", billBundle(b))).setup();
		LocationManager lm = (LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
		click(c.get(), R.id.sys$btn_return);
		c.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(lm).getLocationUpdateListeners().size());
	}

	/** Each bill's steps tab lists its own steps: bill 1 two, bill 2 its dispatch, bill 3 none. */
	@Test
	public void stepsOfTheBill() {
		bill();
		assertEquals("[王五1, 王五2]", steps(0).toString());
		assertEquals("[赵工]", steps(1).toString());
		assertEquals("[]", steps(2).toString());
	}

	/** The operators of the steps on the steps tab of the list's row: the main detail its button opens hosts it with the same extras. */
	private List<String> steps(int row) {
		final Activity a = start(new Intent(detail(row).getIntent()).setClass(list, BnetBillStepDetailsActivity.class));
		// the screen sets its list layout only once the steps arrive
		waitFor("the steps", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return a.findViewById(R.id.bnet_bill_ListView) != null;
			}
		});
		return FaultBillTestBase.shown((ListView) a.findViewById(R.id.bnet_bill_ListView), R.id.bnetBill_tv_procoperName);
	}

	@Test
	public void ipranAlarmsNeedDeviceIp() {
		loginToHome();
		Activity a = open(BnetBillIpRanActivity.class, null, null);
		click(a, R.id.bill_ipran_queryBtn);
		seeDialog("请填入设备IP！");
		type(a, R.id.bill_ipran_deviceIp, "10.0.0.1");
		click(a, R.id.bill_ipran_queryBtn);
		waitText(a, "设备告警详细");
	}

	/** The description and time columns of the alarm list are given a width, so their text shows. */
	@Test
	public void ipranAlarmRowsShowDescriptionAndTime() {
		loginToHome();
		Activity a = open(BnetBillIpRanActivity.class, null, null);
		type(a, R.id.bill_ipran_deviceIp, "10.0.0.1");
		click(a, R.id.bill_ipran_queryBtn);
		waitText(a, "光口收无光");
		for (String text : new String[] {"告警描述", "光口收无光", "告警产生时间", "2024-05-01 09:58:00"}) {
			ArrayList<View> found = new ArrayList<View>();
			a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			assertTrue(text, ((TextView) found.get(0)).getMaxWidth() > 0);
		}
	}

	@Test
	public void monitoringCounts() {
		loginToHome();
		waitText(open(BnetBillMonitoringActivity.class, null, null), "集团总数(8)");
	}

	/** GIS query and, on the 数据 bill, VPN pre-deal open other screens with the bill's fault number. */
	@Test
	public void externalAndPreDealScreens() throws Exception {
		bill();
		Activity d = detail(0);
		choose(d, "GIS查询");
		Intent gis = shadowOf(d).getNextStartedActivity();
		assertEquals("com.mapgis.phonee", gis.getComponent().getPackageName());
		assertEquals("CLOGCODE_1", gis.getStringExtra("drbm"));
		d = detail(2);
		choose(d, "预处理");
		assertEquals("CLOGCODE_3", shadowOf(d).getNextStartedActivity().getStringExtra("vpnSn"));
	}

	/** Nothing in the program starts this placeholder; started with the bill as the other screens are. */
	@Test
	public void suspendScreenCloses() {
		Intent i = new Intent().putExtra("billBundle", billBundle(bill()));
		Activity a = start(i.setClass(list, BnetBillSuspendActivity.class));
		click(a, R.id.sys$btn_return);
		assertTrue(a.isFinishing());
	}
}
