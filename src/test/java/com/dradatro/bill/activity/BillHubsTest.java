package com.dradatro.bill.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dradatro.R;
import com.dradatro.bill.commom.BillActionsTestBase;
import com.dradatro.framework.Index;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.utils.ACache;

/** The bill hubs reached from 爱装维, the theme sub-grids and the electricity-knowledge page. */
public class BillHubsTest extends BillActionsTestBase {

	static String embedded(ActivityGroup g) {
		Activity a = g.getLocalActivityManager().getCurrentActivity();
		return a == null ? null : a.getClass().getSimpleName();
	}

	static void seeEmbedded(final ActivityGroup g, final String name) {
		waitFor("embedded list " + name, () -> name.equals(embedded(g)));
	}

	static List<String> grid(Activity a) {
		ListAdapter ad = ((GridView) a.findViewById(R.id.gridview)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < ad.getCount(); i++) names.add(((MenuVO) ad.getItem(i)).menuName);
		return names;
	}

	/** Tabs by pending count, highest first, the plan tab last; a tab switches the list. */
	@Test
	public void pendingCountTabsSwitchTheList() {
		final BillListActivity a = fromMenu("IDM_PDA_ANDROID_LOVEOUTFIT_BILLLIST");
		see(a, "作业计划");
		assertEquals("[装机单, 5, 客户故障单, 3, 网络故障单, 2, 作业计划, 4]", texts(a.findViewById(R.id.bill_linearLayoutMenu)).toString());
		seeEmbedded(a, "OpenBillList");
		a.findViewById(R.id.bill_linearLayoutMenu).findViewWithTag("客户故障单").performClick();
		seeEmbedded(a, "CusFaultList");
	}

	/** The two-tab home shows both counts; the hub with side buttons swaps title and list. */
	@Test
	public void faultAndInstallTabsWithCounts() {
		AllBillSwitch all = fromMenu("IDM_PDA_ANDROID_LOVEOUTFIT_ALLBILL");
		see(all, "(5)");
		assertEquals("(3)", text(all, R.id.allbill_cus_num));
		assertEquals("CusFaultList", embedded(all));
		click(all, R.id.allbill_switch_bt02);
		assertEquals("OpenBillList", embedded(all));

		BillActivity two = start(new Intent(all, BillActivity.class));
		see(two, "客户故障单(3)");
		assertEquals("装机单(5)", text(two, R.id.com$backButton));
		seeEmbedded(two, "CusFaultList");
		click(two, R.id.com$backButton);
		assertEquals("装机单(5)", text(two, R.id.com$tv_title));
		seeEmbedded(two, "OpenBillList");
	}

	/** A swipe after a side-button tap goes back to the other tab. */
	@Test
	public void aSwipeAfterATapShowsTheOtherTab() {
		BillActivity two = start(new Intent(loginToHome(), BillActivity.class));
		see(two, "客户故障单(3)");
		click(two, R.id.com$backButton);
		View list = two.findViewById(R.id.billList);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals("客户故障单(3)", text(two, R.id.com$tv_title));
		assertEquals("装机单(5)", text(two, R.id.com$backButton));
		seeEmbedded(two, "CusFaultList");
	}

	/** The tab hubs embed the list of the tab tapped. */
	@Test
	public void tabHubsEmbedTheChosenList() {
		BillSwitchActivity s = fromMenu("IDM_PDA_ANDROID_LOVEOUTFIT_BILLSWITCH");
		assertEquals("CusFaultList", embedded(s));
		click(s, R.id.material_switch_net$ly);
		assertEquals("NetFaultBillList", embedded(s));
		click(s, R.id.material_switch_om$ly);
		seeDialog("系统开发中");

		MyBillSwitch my = start(new Intent(s, MyBillSwitch.class));
		see(my, "(3)");
		assertEquals("(1)", text(my, R.id.mybill_smms_num));
		assertEquals("SmmsBillListActivity", embedded(my));
		click(my, R.id.mybill_switch_bt02);
		assertEquals("CusFaultList", embedded(my));

		BusiAndFtthBillSwitch b = start(new Intent(s, BusiAndFtthBillSwitch.class));
		assertEquals("BusiKeepBillListActivity", embedded(b));
		click(b, R.id.bill_busi_lightchangeforftth_switch_bt02);
		assertEquals("BusiKeepAndFtthLightChangeActivity", embedded(b));
	}

	/** The home tile opens its sub-grid of the server's children, which caches the HTTP addresses and opens an entry. */
	@Test
	public void themeGridsListServerChildren() {
		Index home = loginToHome();
		List<String> tiles = grid(home);
		GridView g = (GridView) home.findViewById(R.id.gridview);
		int i = tiles.indexOf("爱装维");
		g.performItemClick(null, i, i);
		final MainLoveOutFitActivity fit = start(nextStarted("爱装维"));
		assertTrue(grid(fit).toString(), grid(fit).contains("待办工单"));
		waitFor("addresses cached", () -> "/upload?type=photo".equals(ACache.get(fit).getAsString("uploadUriPhoto")));
		GridView fg = (GridView) fit.findViewById(R.id.gridview);
		int j = grid(fit).indexOf("待办工单");
		fg.performItemClick(null, j, j);
		assertEquals(BillListActivity.class.getName(), startedBy(fit).getComponent().getClassName());

		assertTrue(grid(start(new Intent(fit, MainLoveNetwork.class))).contains("驻地网信息采集"));
		assertTrue(grid(start(new Intent(fit, MainLoveGovernmentActivity.class))).contains("资源补录"));
		assertTrue(grid(start(new Intent(fit, MainOperationManagement.class))).contains("支撑工单"));
	}

	/** The page's address comes from the server dictionary and opens in a viewer, which loads the page. */
	@Test
	public void electricityKnowledgeOpensTheConfiguredPage() throws Exception {
		Activity a = fromMenu("IDM_PDA_ANDROID_KNOWLEDGE_ELECTRIC");
		Intent view = startedBy(a);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:8089/page/knowforelectric?", view.getDataString());
		assertTrue(a.isFinishing());
		HttpURLConnection page = (HttpURLConnection) new URL(view.getDataString()).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("<h3>电力知识</h3>"));
	}
}
