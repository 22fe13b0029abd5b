package com.dradatro.bill.resadd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.material.TaskAndMaterialTestBase;
import com.dradatro.bill.resadd.activity.ResAddBillDetails;
import com.dradatro.bill.resadd.activity.ResAddBillListActivity;

/**
 * The resource-supplement list, its row actions and the actions of the detail's menu, with the legacy
 * detail popup and its English labels.
 */
@Config(qualifiers = "zh-rCN")
public class ResAddBillTest extends TaskAndMaterialTestBase {

	private ResAddBillListActivity list;

	private View bill(String mainSn) {
		if (list == null) list = fromMenu("IDM_PDA_ANDROID_RESADDBILL");
		return row((ListView) list.findViewById(R.id.bill_resadd_listview), mainSn);
	}

	/** Opens the detail of the bill's row; it shows the bill's own customer and supplement addresses. */
	private ResAddBillDetails detail(String mainSn) {
		String n = mainSn.substring(5);
		bill(mainSn).findViewById(R.id.resaddBillList$btn_showDetail).performClick();
		ResAddBillDetails d = start(startedBy(list));
		see(d, "受理地址, 幸福小区3幢10" + n);
		see(d, "增补点位详细地址, 幸福小区3幢" + n + "单元");
		see(d, "客户地址, 幸福小区3幢10" + n);
		return d;
	}

	/** Opens the detail's menu popup as the menu key does; its grid. */
	private static GridView popup(ResAddBillDetails d) throws Exception {
		d.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Field f = ResAddBillDetails.class.getDeclaredField("menuCreater");
		f.setAccessible(true);
		return (GridView) ((MenuCreater) f.get(d))._pWin_menu.getContentView().findViewById(R.id.gridview);
	}

	private static List<String> names(GridView g) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < g.getAdapter().getCount(); i++) names.add(texts(g.getAdapter().getView(i, null, g).findViewById(R.id.billdetail_itemText)).get(0));
		return names;
	}

	/** Touches the popup entry with the name, as the user does. */
	private static void choose(ResAddBillDetails d, String name) throws Exception {
		GridView g = popup(d);
		View item = g.getAdapter().getView(names(g).indexOf(name), null, g);
		item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void listShowsBillsByStateAndAcceptTurnsOneToRevert() {
		View accept = bill("RA0001");
		assertEquals(View.GONE, accept.findViewById(R.id.resaddBill$list_bt_revertBill).getVisibility());
		accept.findViewById(R.id.resaddBill$list_bt_acceptBill).performClick();
		seeDialog("操作成功");
		assertEquals(View.VISIBLE, bill("RA0001").findViewById(R.id.resaddBill$list_bt_revertBill).getVisibility());
	}

	/** 历史 lists its bills for the past week, and for the dates typed under 其他 once both are given. */
	@Test
	public void historySearchNeedsBothDates() {
		bill("RA0001");
		ListView lv = (ListView) list.findViewById(R.id.bill_resadd_listview);
		click(list, R.id.bill_resadd_radio_ls);
		waitFor("the past week's history", () -> "[RA0005, RA0006]".equals(mainSns(lv)));
		click(list, R.id.bill_resadd_bill_other);
		click(list, R.id.bill_resadd_header_query);
		seeDialog("开始时间不允许为空！");
		type(list, R.id.bill_resadd_findBill_startTime, "20240101");
		type(list, R.id.bill_resadd_findBill_endTime, "20240131");
		click(list, R.id.bill_resadd_header_query);
		waitFor("the dated history query", () -> server().lastRequest("resadd_getBillList").contains("<endTime>20240131</endTime>")
				&& "[RA0005, RA0006]".equals(mainSns(lv)));
	}

	/**
	 * Each tab lists its own bills: 待办 those to accept and return, 已办 those returned and awaiting audit, 历史 those
	 * finished, once each, also when 历史 comes back to the past week from another range.
	 */
	@Test
	public void tabsListTheirOwnBills() throws Exception {
		bill("RA0001");
		ListView lv = (ListView) list.findViewById(R.id.bill_resadd_listview);
		String[][] tabs = { { "已办", "[RA0003, RA0004]" }, { "待办", "[RA0001, RA0002]" }, { "历史", "[RA0005, RA0006]" },
				{ "本月", "[RA0005, RA0006]" }, { "待办", "[RA0001, RA0002]" }, { "历史", "[RA0005, RA0006]" } };
		int[] ids = { R.id.bill_resadd_radio_yb, R.id.bill_resadd_radio_db, R.id.bill_resadd_radio_ls, R.id.bill_resadd_bill_month,
				R.id.bill_resadd_radio_db, R.id.bill_resadd_radio_ls };
		for (int t = 0; t < tabs.length; t++) {
			final String want = tabs[t][1];
			click(list, ids[t]);
			waitFor(tabs[t][0], () -> want.equals(mainSns(lv)) && list.findViewById(R.id.bill_common_listview_notfound).getVisibility() == View.GONE);
			settle();
			assertEquals(tabs[t][0], want, mainSns(lv));
		}
	}

	private static String mainSns(ListView lv) {
		List<String> sns = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) sns.addAll(texts(lv.getAdapter().getView(i, null, lv).findViewById(R.id.resadd$list_tv_mainSn)));
		return sns.toString();
	}

	@Test
	public void locateTheSupplementOnTheGisApp() {
		bill("RA0001").findViewById(R.id.resaddBill$list_bt_location).performClick();
		Intent gis = startedBy(list);
		assertEquals("com.mapgis.phoneires", gis.getComponent().getPackageName());
		assertEquals("GIS-001", gis.getStringExtra("devbm"));
	}

	@Test
	public void detailMenuOffersTheActionsOfTheStateAndHastens() throws Exception {
		detail("RA0001");
		ResAddBillDetails d = detail("RA0002");
		assertEquals(2, ((android.widget.ViewFlipper) d.findViewById(R.id.bill_vf_detailViewFlipper)).getChildCount());
		assertEquals("[回单, 反馈, 催单, 资源利用率, GIS定位]", names(popup(d)).toString());
		choose(d, "催单");
		seeDialog("操作成功");
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void detailMenuIsInEnglishOnAnEnglishDevice() throws Exception {
		assertEquals("Feedback", names(popup(detail("RA0002"))).get(1));
	}

	/** A bill awaiting the first audit offers the first audit in its detail's popup, one awaiting the second the second. */
	@Test
	public void auditsFromTheDetailPopup() throws Exception {
		String[][] cases = { { "RA0003", "ResourceSupplementFirstCheck" }, { "RA0004", "ResourceSupplementSecondCheck" } };
		for (String[] c : cases) {
			ResAddBillDetails d = detail(c[0]);
			assertEquals("[审核, 反馈, 催单, 资源利用率, GIS定位]", names(popup(d)).toString());
			choose(d, "审核");
			assertEquals("com.dradatro.bill.commom.activity." + c[1], startedBy(d).getComponent().getClassName());
		}
	}

	@Test
	public void viewTheUtilisation() throws Exception {
		ResAddBillDetails d = detail("RA0002");
		choose(d, "资源利用率");
		Activity a = start(startedBy(d));
		see(a, "配线光缆ZB02");
		see(a, "75%");
	}

	@Test
	public void feedBackOnABill() throws Exception {
		ResAddBillDetails d = detail("RA0002");
		choose(d, "反馈");
		Activity f = start(startedBy(d));
		click(f, R.id.bill_resadd_revert_define);
		seeDialog("请输入反馈内容！");
		type(f, R.id.bill_resadd_feedback_remark, "现场已勘察");
		click(f, R.id.bill_resadd_revert_define);
		seeDialog("反馈成功！");
	}

	@Test
	public void revertWithConstructionAndCost() {
		bill("RA0002").findViewById(R.id.resaddBill$list_bt_revertBill).performClick();
		Activity r = start(startedBy(list));
		click(r, R.id.bill_resourcesupplement_revert_define);
		seeDialog("请选择“是否需要施工”！");
		click(r, R.id.bill_common_resourcesupplement_isconstruct_Y);
		type(r, R.id.bill_resourcesupplement_length, "1500");
		type(r, R.id.bill_resourcesupplement_many, "12");
		r.findViewById(R.id.bill_resourcesupplement_cost).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("[14400.0]", texts(r.findViewById(R.id.bill_resourcesupplement_cost)).toString());
		click(r, R.id.bill_resourcesupplement_revert_define);
		seeDialog("“线序号”不允许为空！");
		type(r, R.id.bill_resourcesupplement_lineNum, "1-2");
		click(r, R.id.bill_resourcesupplement_revert_define);
		seeDialog("回单操作成功！");
		press("确定");
		assertEquals(1002, shadowOf(r).getResultCode());
	}

	/** A count typed with a decimal point is refused with a warning when the cost is computed. */
	@Test
	public void costRefusesADecimalCount() {
		bill("RA0002").findViewById(R.id.resaddBill$list_bt_revertBill).performClick();
		Activity r = start(startedBy(list));
		click(r, R.id.bill_common_resourcesupplement_isconstruct_Y);
		type(r, R.id.bill_resourcesupplement_length, "1500");
		type(r, R.id.bill_resourcesupplement_many, "1.5");
		r.findViewById(R.id.bill_resourcesupplement_cost).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		seeDialog("长度或数量格式不正确,无法计算造价！");
	}
}
