package com.dradatro.bill.smms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dradatro.R;
import com.dradatro.bill.OpsTestBase;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.bill.smms.activity.SmmsBillListActivity;
import com.dradatro.framework.location.LocationService;

/** SMMS patrol bills. */
public class SmmsBillTest extends OpsTestBase {

	private Activity list;

	private void bill() {
		loginToHome();
		list = open(SmmsBillListActivity.class, null, null);
		rows((ListView) list.findViewById(R.id.bill_list_view), 2);
	}

	/** Opens the detail of the list's row i, picks the entry from its popup and returns the screen it opens. */
	private Activity action(int i, String entry) throws Exception {
		bill();
		Activity d = detail(i);
		choose(d, entry);
		return startedBy(d);
	}

	private static void sent(String code, String dispatchSn) throws Exception {
		String xml = server().lastRequest(code);
		assertTrue(xml, xml.contains("<DISPATCHSN>" + dispatchSn + "</DISPATCHSN>"));
	}

	private static void located(String lon, String lat) throws Exception {
		for (String[] f : new String[][] {{"longitude", lon}, {"latitude", lat}}) {
			Field field = LocationService.class.getDeclaredField(f[0]);
			field.setAccessible(true);
			field.set(null, f[1]);
		}
	}

	private static void waitText(final Activity a, final String text) {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).toString().contains(text);
			}
		});
	}

	@Test
	public void listRowOpensDetail() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(texts(row).toString(), texts(row).toString().contains("巡检站点1"));
		String[] flags = {"ACCEPT", "REVERT"};
		for (int i = 1; i <= 2; i++) {
			Activity d = detail(i - 1);
			for (String v : new String[] {"DISPATCHSN_" + i, "MAINSN_" + i, "管理工单标题" + i, "巡检站点" + i, "王五" + i, flags[i - 1]}) waitText(d, v);
		}
	}

	/** The search lists the bills of the number and object typed: bill 2 alone for its own, none for an object no bill has, all for an empty form; the count follows. */
	@Test
	public void searchListsTheTypedBills() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		searchList(list, R.id.comBillBar$btn_search, "查询", R.id.bill_smms_mainSn$value, "MAINSN_2", R.id.bill_smms_objectName$value, "站点2");
		String row = texts(only(lv, 1).getView(0, null, lv)).toString();
		assertTrue(row, row.contains("MAINSN_2") && row.contains("巡检站点2"));
		assertEquals("[巡检工单(1)]", texts(list.findViewById(R.id.comBillBar$ac_phoneNum)).toString());
		searchList(list, R.id.comBillBar$btn_search, "查询", R.id.bill_smms_mainSn$value, "", R.id.bill_smms_objectName$value, "无此站点");
		seeDialog("当前列表为空！");
		assertEquals(0, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		searchList(list, R.id.comBillBar$btn_search, "查询", R.id.bill_smms_objectName$value, "");
		only(lv, 4);
		assertEquals("[巡检工单(4)]", texts(list.findViewById(R.id.comBillBar$ac_phoneNum)).toString());
	}

	@Test
	public void acceptFromRow() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.smmsBill$list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	/** Items of the plan, then the columns of one item; every text column must be filled. */
	@Test
	public void inputResultPerPlanItem() throws Exception {
		located("120.1", "30.2");
		Activity items = action(1, "录入结果");
		final ListView lv = (ListView) items.findViewById(R.id.bill_smms_inputresult_listview);
		rows(lv, 2);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.smmsBill$btn_showQueryPlanCol).performClick();
		Activity cols = startedBy(items);
		waitText(cols, "检查内容1");
		click(cols, R.id.bill_smms_col_header_comfirn);
		seeDialog("请全部填写完毕！");
		TableLayout t = (TableLayout) cols.findViewById(R.id.smmsbill_show_queryplancol);
		for (int i = 1; i < t.getChildCount(); i += 2) {
			((EditText) ((TableRow) t.getChildAt(i)).getChildAt(0)).setText("正常");
		}
		click(cols, R.id.bill_smms_col_header_comfirn);
		seeDialog("录入结果成功！");
		sent("smms_writeresultplan", "DISPATCHSN_2");
	}

	/** A plan item whose checkbox columns come first: each column sends its own ticked boxes, the text column after them must be filled and is sent as typed. */
	@Test
	public void inputResultWithCheckboxColumnsFirst() throws Exception {
		located("120.1", "30.2");
		Activity items = action(1, "录入结果");
		final ListView lv = (ListView) items.findViewById(R.id.bill_smms_inputresult_listview);
		rows(lv, 2);
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.smmsBill$btn_showQueryPlanCol).performClick();
		Activity cols = startedBy(items);
		waitText(cols, "温度");
		TableLayout t = (TableLayout) cols.findViewById(R.id.smmsbill_show_queryplancol);
		for (int i = 0; i < t.getChildCount(); i++) {
			View v = ((TableRow) t.getChildAt(i)).getChildAt(0);
			if (v instanceof CheckBox && Arrays.asList("风扇", "破损").contains(((CheckBox) v).getText().toString())) v.performClick();
		}
		click(cols, R.id.bill_smms_col_header_comfirn);
		seeDialog("请全部填写完毕！");
		((EditText) ((TableRow) t.getChildAt(t.getChildCount() - 1)).getChildAt(0)).setText("<30");
		click(cols, R.id.bill_smms_col_header_comfirn);
		seeDialog("录入结果成功！");
		String xml = server().lastRequest("smms_writeresultplan");
		String list = xml.substring(xml.indexOf("<RESULTLIST>") + 12, xml.indexOf("</RESULTLIST>"))
				.replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
		assertTrue(list, list.contains("<COLCODE>COLCODE_3</COLCODE><COLNAME>设备状态</COLNAME><CVALUE>风扇</CVALUE>"));
		assertTrue(list, list.contains("<COLCODE>COLCODE_4</COLCODE><COLNAME>线缆</COLNAME><CVALUE>破损</CVALUE>"));
		assertTrue(list, list.contains("<COLCODE>COLCODE_5</COLCODE><COLNAME>温度</COLNAME><CVALUE>&lt;30</CVALUE>"));
	}

	/** A returned type-T bill without an object offers 关联对象; a returned bill with its object does not. */
	@Test
	public void relateObjectNeedsLocation() throws Exception {
		located("0", "0");
		action(3, "关联对象");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("未获取经纬度"));
		assertTrue(!popup(detail(1)).contains("关联对象"));
		located("120.1", "30.2");
		Activity a = action(3, "关联对象");
		ListView lv = (ListView) a.findViewById(R.id.smmsbill_queryplanobject_listview);
		rows(lv, 2);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.smms_queryplanobject_iteminfo).performClick();
		press("确定");
		seeDialog("操作成功");
		sent("smms_planRelaObject", "DISPATCHSN_4");
	}

	/** A fix that arrives after the nearby-object screen opened without one lists the objects on refresh. */
	@Test
	public void relateObjectListsOnRefreshOnceLocated() throws Exception {
		located("0", "0");
		Activity a = action(3, "关联对象");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("未获取经纬度"));
		located("120.1", "30.2");
		click(a, R.id.sys_refresh);
		rows((ListView) a.findViewById(R.id.smmsbill_queryplanobject_listview), 2);
	}

	@Test
	public void revertNeedsResult() throws Exception {
		final Activity a = action(1, "回单");
		final RadioGroup g = (RadioGroup) a.findViewById(R.id.bill_smms_radioGroup);
		waitFor("results", new Callable<Boolean>() {
			public Boolean call() {
				return g.getChildCount() == 2;
			}
		});
		click(a, R.id.bill_smms_revert_define);
		seeDialog("请选择巡检结果！");
		g.getChildAt(0).performClick();
		click(a, R.id.bill_smms_revert_define);
		seeDialog("回单成功！");
		sent("smmsBill_revert", "DISPATCHSN_2");
	}

	/** A revert with a fix sends its longitude as JD and its latitude as WD. */
	@Test
	public void revertSendsTheFix() throws Exception {
		located("120.1", "30.2");
		final Activity a = action(1, "回单");
		final RadioGroup g = (RadioGroup) a.findViewById(R.id.bill_smms_radioGroup);
		waitFor("results", () -> g.getChildCount() == 2);
		g.getChildAt(0).performClick();
		click(a, R.id.bill_smms_revert_define);
		seeDialog("回单成功！");
		String xml = server().lastRequest("smmsBill_revert");
		assertTrue(xml, xml.contains("<JD>120.1</JD>") && xml.contains("<WD>30.2</WD>"));
	}

	/** A confirm before the result choices have loaded asks for a result. */
	@Test
	public void revertBeforeTheResultsLoadAsksForOne() throws Exception {
		slow(1, "回单", new Screen() {
			public void check(Activity a) {
				click(a, R.id.bill_smms_revert_define);
				seeDialog("请选择巡检结果！");
			}
		});
	}

	@Test
	public void backBillAfterConfirm() throws Exception {
		Activity a = action(1, "退单");
		click(a, R.id.bill_smms_backBill_define);
		press("确定");
		seeDialog("退单成功！");
		sent("smmsbill_backbill", "DISPATCHSN_2");
	}

	@Test
	public void changeDisNeedsAssignee() throws Exception {
		Activity a = action(1, "Tran-Dispatch");
		FaultBillTestBase.waitLoaded(a.findViewById(R.id.bill_smms_changedispatch_changeOpra_name));
		click(a, R.id.bill_smms_changeDis_define);
		seeDialog("请选择指派人员！");
		FaultBillTestBase.pickFromTree(a, R.id.bill_smms_changedispatch_changeOpra_name, "城区维护中心");
		click(a, R.id.bill_smms_changeDis_define);
		seeDialog("指派操作成功！");
		sent("smmsBill_changedis", "DISPATCHSN_2");
		assertTrue(server().lastRequest("smmsBill_changedis").contains("<REPAIROPER>O0001</REPAIROPER>"));
	}

	/** A confirm while the org tree still loads, its name field showing the loading text, asks for the assignee and sends nothing. */
	@Test
	public void changeDisWaitsForTheOrgTree() throws Exception {
		String before = server().lastRequest("smmsBill_changedis");
		slow(1, "Tran-Dispatch", new Screen() {
			public void check(Activity a) {
				assertEquals("[正在加载数据，请稍后...]", texts(a.findViewById(R.id.bill_smms_changedispatch_changeOpra_name)).toString());
				click(a, R.id.bill_smms_changeDis_define);
				seeDialog("请选择指派人员！");
			}
		});
		assertTrue(before == server().lastRequest("smmsBill_changedis"));
	}

	private interface Screen {
		void check(Activity a) throws Exception;
	}

	/**
	 * Opens the screen of the popup entry of the list's row i while its requests wait at a gate, as on a slow network,
	 * checks it, then lets the requests through and shows their results.
	 */
	private void slow(int i, String entry, Screen screen) throws Exception {
		bill();
		final Activity d = detail(i);
		whileTasksWait(() -> {
			choose(d, entry);
			screen.check(startedBy(d));
			return null;
		});
	}

	/** The detail of the list's row i, as its button opens it. */
	private Activity detail(int i) {
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		rows(lv, i + 1);
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.smmsBillList$btn_showDetail).performClick();
		return start(shadowOf(list).getNextStartedActivity());
	}

	/** The popup of a bill awaiting scheduling offers it and opens its screen; an accepted bill's does not. */
	@Test
	public void scheduling() throws Exception {
		bill();
		assertTrue(!popup(detail(0)).contains("调度"));
		Activity d = detail(2);
		choose(d, "调度");
		Activity a = startedBy(d);
		click(a, R.id.bill_smms_scheduling_define);
		seeDialog("调度成功！");
	}

	@Test
	public void changeResourceShowsCategories() throws Exception {
		Activity a = action(0, "资源修正");
		waitText(a, "资源项1");
	}

	@Test
	public void videoForTheDispatch() throws Exception {
		bill();
		choose(detail(0), "录像");
		Intent i = nextStarted("audio");
		assertEquals("com.dradatro.utils.Audio", i.getComponent().getClassName());
		assertEquals("DISPATCHSN_1", i.getStringExtra("MainSn"));
	}
}
