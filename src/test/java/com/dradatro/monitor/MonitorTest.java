package com.dradatro.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.monitor.activity.MonitorBookSegActivity;
import com.dradatro.monitor.activity.MonitorListActivity;
import com.dradatro.quickcheck.MonitorAndCheckTestBase;

/** The monitoring box and the actions on a monitored bill. */
public class MonitorTest extends MonitorAndCheckTestBase {

	private MonitorListActivity list;

	/** The row of the bill in the monitoring box (opened from the home grid's menu entry). */
	private View row(String mainSn) {
		if (list == null) {
			loginToHome();
			list = openMenu(MonitorListActivity.class, "IDM_ANDROID_MONITOR");
			rows((ListView) list.findViewById(R.id.bill_list_view), 5);
		}
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		shadowOf(lv).populateItems();
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (texts(lv.getChildAt(i)).contains(mainSn)) return lv.getChildAt(i);
		}
		throw new AssertionError(mainSn + " not in " + texts(lv));
	}

	/** Presses the action of the row and returns the screen the action opened. */
	private <T extends Activity> T act(String mainSn, String action) {
		press(row(mainSn), action);
		return startedBy(list);
	}

	@Test
	public void listShowsMonitoredBillsOpensEachOnItsOwnValuesAndCallsTheCustomer() {
		View r = row("M08002");
		assertEquals("监控箱(5)", ((android.widget.TextView) list.findViewById(R.id.sys$tv_title)).getText().toString());
		assertTrue(texts(r).toString(), texts(r).containsAll(java.util.Arrays.asList("接入障碍", "转派", "拒绝请求")));
		assertTrue(!texts(r).contains("预约") && texts(row("M08001")).contains("预约"));
		String[][] bills = { { "M08001", "057188880001", "王先生", "13900000001" }, { "M08002", "057188880002", "李女士", "13900000002" },
				{ "M08003", "BW0003", "赵经理", "13900000003" }, { "M08004", "BIG0004", "钱经理", "13900000004" }, { "M08005", "BIG0005", "孙经理", "13900000005" } };
		for (String[] b : bills) {
			String address = "杭州市西湖区文三路" + b[0].substring(5) + "号";
			assertTrue(texts(row(b[0])).toString(), texts(row(b[0])).contains(b[1]));
			Activity detail = act(b[0], "详情");
			see(detail, b[1]);
			ViewFlipper pages = (ViewFlipper) detail.findViewById(R.id.bill_vf_detailViewFlipper);
			String shown = texts(pages).toString();
			pages.showNext();
			shown += texts(pages);
			assertTrue(shown, shown.contains(b[2]) && shown.contains(b[3]) && shown.contains(address));
		}
		r.findViewById(R.id.monitor_bt_billOpt).performClick();
		seeDialog("是否呼叫该用户");
		press((View) null, "确定");
		Intent call = intentFrom(list);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + list.getString(R.string.number_prefix) + "13900000002#", call.getDataString());
	}

	@Test
	public void anInstallVisitIsBookedInAFreeTimeSegment() {
		Activity book = act("M08001", "预约");
		pick(book, R.id.monitor_open_book_bookCource, 1);
		click(book, R.id.monitor_open_book_define);
		seeDialog("预约日期不能为空！");
		click(book, R.id.monitor_open_book_timeSeg$value);
		Intent toSeg = intentFrom(book);
		MonitorBookSegActivity seg = start(toSeg);
		TableLayout cells = (TableLayout) seg.findViewById(R.id.monitor_book_timeSeg_container_value);
		cells.findViewWithTag(4).performClick();
		seeDialog("没有足够连续时长：1.0小时！");
		cells.findViewWithTag(0).performClick();
		click(seg, R.id.monitor_book_timeSeg_define);
		shadowOf(book).receiveResult(toSeg, Activity.RESULT_OK, shadowOf(seg).getResultIntent());
		see(book, "08:00 - 09:00");
		click(book, R.id.monitor_open_book_define);
		seeDialog("预约操作成功！");
	}

	/** Taps the slot of a date page of the segment screen. */
	private static void tapSlot(View page, int slot) {
		page.findViewById(R.id.monitor_book_timeSeg_container_value).findViewWithTag(slot).performClick();
	}

	/** Confirms on the page: the date, begin and end the segment screen hands back. */
	private static String chosen(MonitorBookSegActivity seg, View page) {
		page.findViewById(R.id.monitor_book_timeSeg_define).performClick();
		android.os.Bundle b = shadowOf(seg).getResultIntent().getExtras();
		return b.getString("bookingDate") + " " + b.getString("bookingBegTime") + "-" + b.getString("bookEndTime");
	}

	@Test
	public void aFreeTimeChoiceIsTheOneMadeOnTheConfirmedDatePage() {
		Activity book = act("M08001", "预约");
		pick(book, R.id.monitor_open_book_bookCource, 1);
		click(book, R.id.monitor_open_book_timeSeg$value);
		Intent toSeg = intentFrom(book);
		// A duration of 0 from the server leaves the length of the visit free.
		toSeg.getBundleExtra("b").putSerializable("length", 0);
		MonitorBookSegActivity seg = start(toSeg);
		ViewFlipper pages = (ViewFlipper) seg.findViewById(R.id.bill_vf_detailViewFlipper);
		View first = pages.getChildAt(0), second = pages.getChildAt(1);
		tapSlot(first, 0);
		tapSlot(first, 2);
		tapSlot(second, 4);
		tapSlot(second, 6);
		assertEquals("2030-01-03 10:00-11:00", chosen(seg, second));
	}

	@Test
	public void aDayWithoutCapabilityWarnsOnTheFaultAndBandwidthBookings() {
		String[][] books = { { "M08005", "" + R.id.monitor_fault_book_bookCource, "" + R.id.monitor_fault_book_date$value, "" + R.id.monitor_fault_book_timeSeg$value },
				{ "M08003", "" + R.id.monitor_bandwidth_book_bookCource, "" + R.id.monitor_bandwidth_book_date$value, "" + R.id.monitor_bandwidth_book_timeSeg$value } };
		for (String[] b : books) {
			Activity book = act(b[0], "预约");
			pick(book, Integer.parseInt(b[1]), 1);
			type(book, Integer.parseInt(b[2]), "2030-01-09");
			click(book, Integer.parseInt(b[3]));
			seeDialog("获取预约能力失败！");
			press((View) null, "确定");
		}
	}

	@Test
	public void faultAndBandwidthVisitsAreBooked() {
		String[][] books = { { "M08005", "" + R.id.monitor_fault_book_bookCource, "" + R.id.monitor_fault_book_timeSeg$value, "" + R.id.monitor_fault_book_define },
				{ "M08003", "" + R.id.monitor_bandwidth_book_bookCource, "" + R.id.monitor_bandwidth_book_timeSeg$value, "" + R.id.monitor_bandwidth_book_define } };
		for (String[] b : books) {
			Activity book = act(b[0], "预约");
			pick(book, Integer.parseInt(b[1]), 1);
			click(book, Integer.parseInt(b[2]));
			Intent toSeg = intentFrom(book);
			shadowOf(book).receiveResult(toSeg, Activity.RESULT_OK, new Intent().putExtra("bookingDate", "2030-01-02")
					.putExtra("bookingBegTime", "10:00").putExtra("bookEndTime", "11:00"));
			click(book, Integer.parseInt(b[3]));
			seeDialog("预约操作成功！");
			press((View) null, "确定");
		}
	}

	@Test
	public void aBillIsTransferredOrGetsAnotherHandler() {
		Activity chg = act("M08002", "转派");
		click(chg, R.id.monitor_chgDispatch_define);
		seeDialog("请选择转派原因！");
		pick(chg, R.id.monitor_chgDispatch_chgCource, 1);
		click(chg, R.id.monitor_chgDispatch_define);
		seeDialog("处理岗位/人员不能为空！");
		chooseInTree(chg, R.id.monitor_chgDispatch_org);
		click(chg, R.id.monitor_chgDispatch_define);
		seeDialog("转派操作成功！");

		Activity add = act("M08004", "加派");
		pick(add, R.id.monitor_addDispatch_addCource, 1);
		chooseInTree(add, R.id.monitor_addDispatch_org);
		click(add, R.id.monitor_addDispatch_define);
		seeDialog("加派操作成功！");
	}

	@Test
	public void aHandlersRequestIsRefused() {
		Activity refuse = act("M08001", "拒绝请求");
		click(refuse, R.id.monitor_refusereq_define);
		seeDialog("拒绝请求描述不能为空！");
		type(refuse, R.id.monitor_refusereq_remark, "无需加派");
		click(refuse, R.id.monitor_refusereq_define);
		seeDialog("拒绝请求成功！");
	}
}
