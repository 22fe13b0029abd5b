package com.dradatro.bill.keepyears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.keepyears.activity.KeepYearsBillBackBillActivity;
import com.dradatro.bill.keepyears.activity.KeepYearsBillBookingActivity;
import com.dradatro.bill.keepyears.activity.KeepYearsBillDetailActivity;
import com.dradatro.bill.keepyears.activity.KeepYearsBillListActivity;
import com.dradatro.bill.keepyears.activity.KeepYearsBillRevertActivity;
import com.dradatro.bill.keepyears.vo.KeepYearsBillInfoVO;
import com.dradatro.bill.open.InstallBillTestBase;

/** Renewal bills. */
public class KeepYearsBillTest extends InstallBillTestBase {

	private ListView list;

	/** The list from the home grid; the row's view. */
	private View row(int i) {
		KeepYearsBillListActivity a = fromGrid("IDM_PDA_ANDROID_KEEPYEARS", "IDM_PDA_ANDROID_LOVEOUTFIT");
		list = (ListView) a.findViewById(R.id.bill_list_view);
		row(list, 2, i);
		return list.getAdapter().getView(i, null, list);
	}

	/** The detail opened from the row, once it shows. */
	private KeepYearsBillDetailActivity detail(View r) {
		click(r.findViewById(R.id.keepyearsBillList$btn_showDetail));
		KeepYearsBillDetailActivity d = start(nextStarted("detail"));
		see(d, "客户申请续包");
		return d;
	}

	private <T extends Activity> T press(int button) {
		click(row(0).findViewById(button));
		return start(nextStarted("action screen"));
	}

	/** Each bill's detail lists its own steps: bill 1 (待回) dispatched and accepted, bill 2 (待接) only dispatched. */
	@Test
	public void listAndDetailShowTheBill() {
		View r = row(0);
		assertTrue(texts(r).toString(), texts(r).toString().contains("续包客户1"));
		KeepYearsBillDetailActivity d = detail(r);
		List<String> one = rowTexts(d, R.id.keepyears$stepdetail_ListView);
		assertEquals(one.toString(), 2, one.size());
		assertTrue(one.toString(), one.get(1).contains("续包员1") && one.get(1).contains("已受理"));
		d.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		d.searchMethod("IDM_PDA_ANDROID_KEEPYEARS_REVERT");
		KeepYearsBillRevertActivity rv = start(nextStarted("revert"));
		click(rv, R.id.sys_search);
		seeDialog("回单成功");
		List<String> two = rowTexts(detail(row(1)), R.id.keepyears$stepdetail_ListView);
		assertEquals(two.toString(), 1, two.size());
		assertTrue(two.toString(), two.get(0).contains("派至续包员2"));
	}

	@Test
	public void bookingNeedsAReasonThenSucceeds() {
		final KeepYearsBillBookingActivity b = press(R.id.keepyearsBill$list_bt_bookingBill);
		final Spinner seg = (Spinner) b.findViewById(R.id.bill_keepyears_bookingTimeSeg);
		final Spinner reason = (Spinner) b.findViewById(R.id.bill_keepyears_bookingreason);
		waitFor("dictionaries", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return seg.getCount() > 2 && reason.getCount() > 1;
			}
		});
		click(b, R.id.sys_search);
		seeDialog("请选择\"预约原因\"");
		reason.setSelection(1);
		// A later segment of a later day books that segment's start and end
		((android.widget.EditText) b.findViewById(R.id.bill_keepyears_bookingTime)).setText("2099-01-01");
		assertEquals("18:00-21:00", String.valueOf(seg.getItemAtPosition(2)));
		seg.setSelection(2);
		click(b, R.id.sys_search);
		seeDialog("成功");
	}

	@Test
	public void backBillWithBigAndSmallReason() {
		final KeepYearsBillBackBillActivity b = press(R.id.keepyearsBill$list_bt_backBill);
		click(b, R.id.sys_search);
		seeDialog("请选择\"退单原因\"");
		((Spinner) b.findViewById(R.id.bill_keepyears_reback_bigreason)).setSelection(1);
		final Spinner small = (Spinner) b.findViewById(R.id.bill_keepyears_reback_reason);
		waitFor("small reasons", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// the list loads again once the first load's selection lands: wait until no load runs
				android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
				return small.getCount() > 1 && (loading == null || !loading.isShowing());
			}
		});
		small.setSelection(1);
		see(b, "客户明确不再续包");
		click(b, R.id.sys_search);
		seeDialog("退单成功");
	}

	/** A row shown again for another bill offers that bill's 退单, though the bill it showed before (a dispatched one) had none. */
	@Test
	public void reusedRowOffersBackBillOfItsBill() {
		View r = row(0);
		((KeepYearsBillInfoVO) list.getAdapter().getItem(0)).setProcessFlag("ATTEMPER");
		r = list.getAdapter().getView(0, r, list);
		assertEquals(View.GONE, r.findViewById(R.id.keepyearsBill$list_bt_backBill).getVisibility());
		r = list.getAdapter().getView(1, r, list);
		assertEquals(View.VISIBLE, r.findViewById(R.id.keepyearsBill$list_bt_backBill).getVisibility());
	}

	@Test
	public void oneKeyChargeOpensThePaymentPage() {
		click(row(0).findViewById(R.id.keepyearsBill$list_bt_onekeycharge));
		Intent pay = nextStarted("payment page");
		assertEquals(Intent.ACTION_VIEW, pay.getAction());
		assertTrue(pay.getDataString(), pay.getDataString().contains("s.sn="));
	}

	/** The confirm returns at once: the call starts 3 seconds after it, the screen free meanwhile. */
	@Test
	public void callAsksThenDials() {
		click(row(0).findViewById(R.id.keepyears_bt_billOpt));
		seeDialog("是否呼叫该用户");
		confirmCallLater();
	}
}
