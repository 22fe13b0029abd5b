package com.dradatro.reschange;

import java.util.HashMap;

import org.junit.Test;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.framework.system.Session;
import com.dradatro.reschange.activity.ResModProcessDialog;
import com.dradatro.reschange.activity.ResQueryDialog;
import com.dradatro.tools.ToolsTestBase;

/**
 * Resource change of an install order. The dialogs are opened with the data map the
 * install order detail screen hands them, on a screen of the app.
 */
public class ResChangeTest extends ToolsTestBase {

	/** Opens the free-resource query as the order detail does for its RESMOD menu entry. */
	private static Dialog query() {
		return query("乌鲁木齐");
	}

	/** As query(), for an order whose detail names the given local net (null: it names none). */
	private static Dialog query(String nativeName) {
		Activity host = loginToHome();
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("mainSn", "GZ001");
		m.put("dispatchSn", "D001");
		m.put("clogCode", "09918800001");
		m.put("orderId", "O001");
		m.put("workOrderId", "W001");
		m.put("NativeName", nativeName);
		new ResQueryDialog().showAlterDialog(host, Session.currUserVO.loginName, m);
		return dialog();
	}

	/** The number is required; the free resources are listed. */
	@Test
	public void queryFreeResources() {
		Dialog d = query();
		type(d, R.id.res_clogCode_query, "");
		press(d, "查询空闲资源");
		seeDialog("业务号码不能为空！");
		type(d, R.id.res_clogCode_query, "09918800001");
		type(d, R.id.res_resCode_query, "FGQ");
		press(d, "查询空闲资源");
		Activity list = start(nextStarted("free resources"));
		see(row((ListView) list.findViewById(R.id.res_listview), 2, 1), "FGQ02");
	}

	/** The local net the order names is the one chosen. */
	@Test
	public void theOrdersLocalNetIsChosen() {
		see(query("克拉玛依").findViewById(R.id.res_area_query), "克拉玛依");
	}

	/** An order whose detail names no local net opens the query on the first one. */
	@Test
	public void anOrderNamingNoLocalNetOpensTheQuery() {
		see(query(null).findViewById(R.id.res_area_query), "乌鲁木齐");
	}

	/** A ticked resource is occupied, then the order's resources are changed. */
	@Test
	public void occupyAndChange() {
		press(query(), "查询空闲资源");
		Activity list = start(nextStarted("free resources"));
		click(list, R.id.res_chg_button);
		seeDialog("您还未选择资源!");
		ListView lv = (ListView) list.findViewById(R.id.res_listview);
		row(lv, 2, 0).findViewById(R.id.res_checkContentBut).performClick();
		click(list, R.id.res_chg_button);
		press("确定");
		seeDialog("成功锁定资源，确定装机改资源？");
		press("确定");
		press("装机改资源");
		seeDialog("装机改资源成功！工单09918800001已提交改资源");
	}

	/** Rule: a row ticked and then unticked is no longer selected, so nothing is occupied. */
	@Test
	public void anUntickedResourceIsNotOccupied() {
		press(query(), "查询空闲资源");
		Activity list = start(nextStarted("free resources"));
		ListView lv = (ListView) list.findViewById(R.id.res_listview);
		row(lv, 2, 0).findViewById(R.id.res_checkContentBut).performClick();
		row(lv, 2, 0).findViewById(R.id.res_checkContentBut).performClick();
		click(list, R.id.res_chg_button);
		seeDialog("您还未选择资源!");
	}

	/** The change's progress steps are listed. */
	@Test
	public void followProgress() {
		Activity host = loginToHome();
		new ResModProcessDialog().showAlterDialog(host, Session.currUserVO.loginName, null);
		Dialog d = dialog();
		type(d, R.id.res_modprocess_dataValue_query, "09918800001");
		press(d, "装机改资源进度查询");
		Activity list = start(nextStarted("progress"));
		see(row((ListView) list.findViewById(R.id.res_tache_listview), 2, 1), "资源配置");
	}
}
