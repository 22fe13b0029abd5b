package com.dradatro.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.bill.BillListTestBase;
import com.dradatro.bill.openbill.activity.OpenBillDetails;

/** The access-open order's detail screen: resource change and its progress, marketing info. */
public class OpenBillDetailsTest extends BillListTestBase {

	/** Logs in, opens row i of the order list and its detail screen, and waits for the detail pages. */
	private static OpenBillDetails details(int i) {
		Activity list = fromMenu("IDM_ANDROID_BILL_OPEN");
		row((ListView) list.findViewById(R.id.bill_list_view), 2, i)
				.findViewById(R.id.openBillList$btn_showDetail).performClick();
		final OpenBillDetails d = start(nextStarted("detail"));
		waitFor("detail pages", new Callable<Boolean>() {
			public Boolean call() {
				return d.findViewById(R.id.billMaketing_list_view) != null;
			}
		});
		return d;
	}

	/** The options menu as the screen prepares it, with the item titles. */
	private static RoboMenu options(Activity d, List<String> titles) {
		RoboMenu m = new RoboMenu(d);
		d.onPrepareOptionsMenu(m);
		for (int i = 0; i < m.size(); i++) titles.add(m.getItem(i).getTitle().toString());
		return m;
	}

	/** Picks the menu item, which the screen must offer, and returns the dialog it shows, once its spinners have reported a choice. */
	private static Dialog choose(Activity d, String title) {
		List<String> titles = new ArrayList<String>();
		RoboMenu m = options(d, titles);
		assertTrue(titles.toString(), titles.contains(title));
		for (int i = 0; i < m.size(); i++) {
			MenuItem item = m.getItem(i);
			if (title.equals(item.getTitle().toString())) d.onOptionsItemSelected(item);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return ShadowDialog.getLatestDialog();
	}

	private static void confirm(Dialog d) {
		((ViewGroup) d.findViewById(R.id.dialog_buttonBar)).getChildAt(0).performClick();
	}

	/** A bill awaiting revert changes resources for its number, then follows the change's progress. */
	@Test
	public void changeResourcesAndFollowProgress() {
		OpenBillDetails d = details(1);
		Dialog q = choose(d, "资源变更");
		assertEquals("057188100002", ((EditText) q.findViewById(R.id.res_clogCode_query)).getText().toString());
		confirm(q);
		Intent free = nextStarted("free resources");
		Map<?, ?> data = (Map<?, ?>) free.getBundleExtra("bundle").getSerializable("dataMap");
		assertEquals("KT20240501002", data.get("mainSn"));
		assertEquals("KTD002", data.get("dispatchSn"));
		Activity res = start(free);
		assertTrue(texts(row((ListView) res.findViewById(R.id.res_listview), 2, 1)).toString().contains("空闲资源二"));

		Dialog p = choose(d, "资源变更进度");
		((EditText) p.findViewById(R.id.res_modprocess_dataValue_query)).setText("hz57100001");
		confirm(p);
		Activity steps = start(nextStarted("progress"));
		assertTrue(texts(row((ListView) steps.findViewById(R.id.res_tache_listview), 2, 1)).toString().contains("资源配置"));
	}

	/** A bill only accepted so far is offered neither the resource change nor its progress. */
	@Test
	public void acceptedBillOffersNoResourceChange() {
		List<String> titles = new ArrayList<String>();
		options(details(0), titles);
		assertTrue(titles.toString(), titles.contains("退单"));
		assertFalse(titles.toString(), titles.contains("资源变更"));
		assertFalse(titles.toString(), titles.contains("资源变更进度"));
	}

	/** Bill 1, an install of the unlock specialty, unlocks its own broadband account; bill 2, a move, is not offered 解锁. */
	@Test
	public void unlockOwnAccount() throws Exception {
		List<String> titles = new ArrayList<String>();
		options(details(1), titles);
		assertFalse(titles.toString(), titles.contains("解锁"));
		Dialog u = choose(details(0), "解锁");
		assertEquals("057188100001", ((EditText) u.findViewById(R.id.userAcct$value_query)).getText().toString());
		confirm(u);
		seeDialog("解锁成功！");
		assertTrue(server().lastRequest("aaa_chgUserState").contains("<UserAcct>057188100001</UserAcct>"));
	}

	/** The page after the order's detail shows the customer's base info and the recommendations. */
	@Test
	public void marketingInfoPage() {
		OpenBillDetails d = details(0);
		ViewFlipper pages = (ViewFlipper) d.findViewById(R.id.bill_vf_detailViewFlipper);
		pages.showNext();
		assertTrue(texts(pages.getCurrentView()).contains("宽带在用，未订购ITV"));
		ListView list = (ListView) pages.getCurrentView().findViewById(R.id.billMaketing_list_view);
		assertEquals("[ITV加装：高清ITV, 序号：SQ002  号码：057188100001]", texts(row(list, 2, 1)).toString());
	}
}
