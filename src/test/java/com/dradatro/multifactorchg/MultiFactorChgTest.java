package com.dradatro.multifactorchg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.complex.activity.GuangResShowActivity;
import com.dradatro.tools.ToolsTestBase;

/** Multi-factor change, from the route query of a product number to each change. */
public class MultiFactorChgTest extends ToolsTestBase {

	/** Queries the routes of a number from the menu screen; returns the intent of the route screen. */
	private static Intent routesIntent() {
		Activity a = fromMenu("IDM_PDA_ANDROID_MULTIFACTORCHG");
		click(a, R.id.multifactorchg_main_queryBtn);
		seeDialog("业务号不能为空！");
		type(a, R.id.multifactorchg_main_productNo, "09918800001");
		click(a, R.id.multifactorchg_main_queryBtn);
		return nextStarted("routes");
	}

	private static Activity routes() {
		Activity a = start(routesIntent());
		see(a, "FGQ-001-03");
		return a;
	}

	/** The number's old resources are shown with the product's data. */
	@Test
	public void routesOfAProductNumber() {
		Activity a = routes();
		see(a, "L09918800001");
		see(a, "人民路局");
	}

	/** Without an order in progress the change buttons show; with one, changes are refused. */
	@Test
	public void inProgressOrderBlocksChanges() {
		Intent i = routesIntent();
		assertEquals("0", i.getStringExtra("flag"));
		i.putExtra("flag", "1");
		Activity a = start(i);
		seeDialog("已经存在在途单，无法进行操作");
		assertEquals(View.GONE, a.findViewById(R.id.multi_qryroutebyproductno_btngroup).getVisibility());
	}

	/** With an order in progress, tapping the old-resources tab does not bring the change buttons back. */
	@Test
	public void inProgressOrderKeepsTheButtonsHiddenOnTheOldTab() {
		Intent i = routesIntent();
		i.putExtra("flag", "1");
		Activity a = start(i);
		see(a, "FGQ-001-03");
		a.findViewById(R.id.multifac_linearLayoutMenu).findViewWithTag("old").performClick();
		assertEquals(View.GONE, a.findViewById(R.id.multi_qryroutebyproductno_btngroup).getVisibility());
	}

	/** A description is required; the change order is created. */
	@Test
	public void createChangeOrder() {
		click(routes(), R.id.multi_qryroutebyproductno_item_createOrder);
		Dialog d = dialog();
		press(d, "变更");
		seeDialog("变更描述不能为空！");
		type(d, R.id.ChangeDesc$value, "改线");
		press(d, "变更");
		seeDialog("发起变更单成功！");
	}

	/** A comma would shift the fields of the comma-joined order record, so it is refused. */
	@Test
	public void changeOrderWithACommaIsRefused() {
		click(routes(), R.id.multi_qryroutebyproductno_item_createOrder);
		Dialog d = dialog();
		type(d, R.id.ChangeDesc$value, "改线,加急");
		press(d, "变更");
		seeDialog("输入内容不能包含英文逗号！");
	}

	/** Picks the first type in the free-resource dialog, queries, and changes to the first resource. */
	private static void changeTo(String title, String button, int resNoField, String firstResource) {
		seeDialog(title);
		Dialog d = dialog();
		if (resNoField != 0) type(d, resNoField, "R1");
		press(d, button);
		Activity list = start(nextStarted("free resources"));
		View first = row((ListView) list.findViewById(R.id.bill_list_view), 2, 0);
		see(first, firstResource);
		first.performClick();
		press("确定");
		seeDialog("变更成功！");
	}

	/** Free lines of a type are listed and one is taken. */
	@Test
	public void changeLine() {
		click(routes(), R.id.multi_qryroutebyproductno_item_linechg);
		changeTo("线路路由空闲资源查询", "查询", R.id.resNo$value, "R1-01");
	}

	/** Free ports for a route's service are listed and one is taken. */
	@Test
	public void changePort() {
		Activity a = routes();
		ListView lv = (ListView) a.findViewById(R.id.bill_list_view);
		row(lv, 2, 0).findViewById(R.id.multi_qryroutebyproductno_item_portchg).performClick();
		changeTo("端口路由空闲资源查询", "查询空闲资源", 0, "PORT-01");
	}

	/** Free numbers are listed and one is taken. */
	@Test
	public void changeNumber() {
		click(routes(), R.id.multi_qryroutebyproductno_item_numchg);
		changeTo("码号空闲资源查询", "查询空闲资源", R.id.resNo$value, "R11");
	}

	/** An address is required; standard addresses are listed and one opens its resources. */
	@Test
	public void changeAddress() {
		click(routes(), R.id.multi_qryroutebyproductno_item_addrchg);
		Dialog d = dialog();
		press(d, "查询");
		seeDialog("请输入地址！");
		type(d, R.id.addrchg_et, "人民路");
		press(d, "查询");
		Activity list = start(nextStarted("addresses"));
		ListView lv = (ListView) list.findViewById(R.id.complex_greaddrlist);
		see(row(lv, 1, 0), "人民路1号");
		lv.performItemClick(row(lv, 1, 0), 0, 0);
		nextStarted(GuangResShowActivity.class);
	}

	/** With no order in progress the resources are rolled back. */
	@Test
	public void rollBack() {
		click(routes(), R.id.multi_qryroutebyproductno_item_rollBackchg);
		press("确定");
		seeDialog("回退成功！");
	}
}
