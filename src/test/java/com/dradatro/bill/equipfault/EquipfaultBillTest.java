package com.dradatro.bill.equipfault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dradatro.bill.OpsTestBase.choose;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.bill.equipfault.activity.EquipfaultBillChangeDisActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillDetailsActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillFeedBackActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillKnowledgesActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillListActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillMainDetailActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillPredealActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillRequestActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillRevertActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillStepDetailsActivity;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.bill.predeal.activity.PredealAddrForDongHuanActivity;
import com.dradatro.bill.predeal.activity.PredealPingActivity;
import com.dradatro.bill.predeal.activity.PredealPonActivity;
import com.dradatro.bill.predeal.activity.TransferActivity;
import com.dradatro.bill.predeal.activity.WirelessActivity;

/** Equipment-fault bills, under the Chinese UI the popup names its entries in. */
@Config(qualifiers = "zh-rCN")
public class EquipfaultBillTest extends FaultBillTestBase {

	private EquipfaultBillListActivity list;

	/** Logs in, opens the list from its menu entry and returns the list view once two bills show. */
	private ListView list() {
		loginToHome();
		list = open(EquipfaultBillListActivity.class, "menuVO", menu("IDM_PDA_ANDROID_EQUIPFAULTBILL"));
		ListView lv = (ListView) list.findViewById(R.id.bill_equipfault_listview);
		rows(lv, 2);
		return lv;
	}

	private EquipfaultBillVO bill() {
		return (EquipfaultBillVO) list().getAdapter().getItem(0);
	}

	private static android.os.Bundle billBundle(EquipfaultBillVO b) {
		return bundle("equipfaultBillVO", b);
	}

	@Test
	public void listShowsBillsOpensDetailAndStartsHastenReminder() {
		ListView lv = list();
		assertEquals("com.dradatro.utils.services.HastenMessageService",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(texts(row).toString(), texts(row).toString().contains("MAINSN_1"));
		row.findViewById(R.id.bill_equipfault_listview_item_btn_east).performClick();
		assertEquals(EquipfaultBillMainDetailActivity.class.getName(), startedClass("detail"));
	}

	/** The search lists the bills of the values typed: an address no bill has none (没有找到工单), bill 2's number bill 2 alone; the 挂起 tab none of the pending bills. */
	@Test
	public void searchAndTabListTheirOwnBills() {
		ListView lv = list();
		query(list, R.id.bill_equipfault_header_query, R.id.bill_equipfault_ip_value, "10.0.0.9");
		assertEquals("[]", shown(lv).toString());
		query(list, R.id.bill_equipfault_header_query, R.id.bill_equipfault_ip_value, "", R.id.bill_equipfault_mainsn_value, "MAINSN_2");
		assertEquals("[(1)MAINSN_2]", shown(lv).toString());
		click(list, R.id.bill_equipfault_radio_hangup);
		assertEquals("[]", shown(lv).toString());
	}

	/** The numbers of the bills the list shows once loaded (none when it shows its not-found footer). */
	private static List<String> shown(ListView lv) {
		loaded(lv, R.id.bill_equipfault_listview_notfound);
		return shown(lv, R.id.bill_equipfault_listview_item_mainsn);
	}

	@Test
	public void acceptFromListRow() {
		ListView lv = list();
		View row = lv.getAdapter().getView(0, null, lv);
		View accept = row.findViewById(R.id.bill_equipfault_listview_item_btn_acceptbill);
		assertEquals(View.VISIBLE, accept.getVisibility());
		accept.performClick();
		seeDialog("接单成功！");
	}

	/** A row shown again for a repeated bill without a count shows no count, not the count of the bill it showed before. */
	@Test
	public void reusedRowShowsNoRepeatCountOfAnotherBill() {
		ListView lv = list();
		EquipfaultBillVO first = (EquipfaultBillVO) lv.getAdapter().getItem(0), second = (EquipfaultBillVO) lv.getAdapter().getItem(1);
		first.setRepeatFlag("Y");
		second.setRepeatFlag("Y");
		second.setRepeatNum("");
		View row = lv.getAdapter().getView(0, null, lv);
		android.widget.TextView repeat = (android.widget.TextView) row.findViewById(R.id.bill_equipfault_listview_item_repeatflag);
		assertEquals("1", repeat.getText().toString());
		lv.getAdapter().getView(1, row, lv);
		assertEquals("", repeat.getText().toString());
	}

	/** The main detail of list row i, as its button opens it, once its specialty dictionaries and detail have arrived. */
	private static EquipfaultBillMainDetailActivity detail(ListView lv, int i) {
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.bill_equipfault_listview_item_btn_east).performClick();
		EquipfaultBillMainDetailActivity d = start(nextStarted("detail"));
		filled(d, "itemInfoList", "itemInfoListForDHPredeal", "equipfaultBillDetailInfoVO");
		return d;
	}

	/** Waits until the screen's fields of these names are set (what its background queries load). */
	public static void filled(final Activity a, final String... fields) {
		waitFor("the screen's queries", () -> {
			for (String name : fields) {
				java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
				f.setAccessible(true);
				if (f.get(a) == null) return false;
			}
			return true;
		});
	}

	/** The entry names of the menu popup of the main detail of list row i, as the menu key opens it. */
	private static List<String> popup(ListView lv, int i) throws Exception {
		EquipfaultBillMainDetailActivity d = detail(lv, i);
		d.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		java.lang.reflect.Field f = EquipfaultBillMainDetailActivity.class.getDeclaredField("menuCreater");
		f.setAccessible(true);
		android.widget.GridView g = (android.widget.GridView) ((com.dradatro.bill.commom.MenuCreater) f.get(d))._pWin_menu.getContentView().findViewById(R.id.gridview);
		List<String> names = new ArrayList<String>();
		for (int k = 0; k < g.getAdapter().getCount(); k++) names.add(texts(g.getAdapter().getView(k, null, g)).get(0));
		return names;
	}

	/** The transfer is offered for a bill whose rp may transfer, with the posts of its rp. */
	@Test
	public void changeOffersThePostsOfTheBillsArea() throws Exception {
		ListView lv = list();
		rows(lv, 3);
		assertTrue(!popup(lv, 1).contains("转派"));
		choose(detail(lv, 2), "转派");
		EquipfaultBillChangeDisActivity other = start(nextStarted("transfer"));
		long t = SystemClock.uptimeMillis();
		other.findViewById(R.id.bill$equipfaultBill_changeDis_et_Post).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(8, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		choose(detail(lv, 0), "转派");
		EquipfaultBillChangeDisActivity a = start(nextStarted("transfer"));
		click(a, R.id.bill_equipfaultBill_changeDis_define);
		seeDialog("转派岗位不能为空！");
		a.findViewById(R.id.bill$equipfaultBill_changeDis_et_Post).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, dialog.getItems().length);
		dialog.clickOnItem(0);
		click(a, R.id.bill_equipfaultBill_changeDis_define);
		seeDialog("转派操作成功！");
	}

	/** Feedback from a pending bill's popup, requests from a bill in progress; no popup offers the revert, whose screen is started directly. */
	@Test
	public void feedbackRequestAndRevert() throws Exception {
		ListView lv = list();
		EquipfaultBillVO b = (EquipfaultBillVO) lv.getAdapter().getItem(0);
		choose(detail(lv, 0), "反馈");
		EquipfaultBillFeedBackActivity f = start(nextStarted("feedback"));
		type(f, R.id.bill$equipfaultBill_feedBack_et_controlInfo, "已到现场");
		click(f, R.id.bill_equipfaultBill_feedback_define);
		seeDialog("成功");
		EquipfaultBillMainDetailActivity inProgress = detail(lv, 1);
		choose(inProgress, "申请");
		EquipfaultBillRequestActivity r = start(nextStarted("request"));
		select(r, R.id.bill_equipfaultBill_request_type, "请求挂起");
		assertEquals(View.VISIBLE, r.findViewById(R.id.bill_equipfault_deal_tableRow2).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.bill_equipfault_deal_tableRow4).getVisibility());
		type(r, R.id.bill_equipfaultBill_request_hopeHangDownTime, "2024-05-03 10:00:00");
		type(r, R.id.bill_equipfaultBill_request_remark, "等待停电");
		click(r, R.id.bill_equipfaultBill_request_define);
		seeDialog("成功");
		assertTrue(server().lastRequest("bnetBill_request").contains("<MAINSN>MAINSN_2</MAINSN>"));
		choose(inProgress, "申请");
		r = start(nextStarted("request"));
		select(r, R.id.bill_equipfaultBill_request_type, "请求恢复确认");
		click(r, R.id.bill_equipfaultBill_request_define);
		seeDialog("故障原因");
		pickFromTree(r, R.id.bill_equipfault_deal_faultCauseName, "线路故障", "光缆中断");
		assertEquals("F0101", ((android.widget.EditText) r.findViewById(R.id.bill_equipfault_deal_faultCause)).getText().toString());
		type(r, R.id.bill_equipfaultBill_request_remark, "已更换损坏的光缆接头并测试正常");
		click(r, R.id.bill_equipfaultBill_request_define);
		seeDialog("成功");
		EquipfaultBillRevertActivity v = open(EquipfaultBillRevertActivity.class, "billBundle", billBundle(b));
		type(v, R.id.bill_equipfault_revertRemark, "已修复");
		click(v, R.id.bill_equipfault_revert_define);
		seeDialog("成功");
	}

	@Test
	public void detailsAndSteps() {
		EquipfaultBillVO b = bill();
		EquipfaultBillDetailsActivity d = open(EquipfaultBillDetailsActivity.class, "billBundle", billBundle(b));
		see(d, "杭州市西湖区文三路" + b.getMainSn() + "号");
		see(d, "杭州本地网");
		EquipfaultBillStepDetailsActivity s = open(EquipfaultBillStepDetailsActivity.class, "billBundle", billBundle(b));
		see(s, "王五1");
		rows((ListView) s.findViewById(R.id.equipfault_bill_ListView), 2);
	}

	/** The warning knowledge of a bill searches the warning its detail names. */
	@Test
	public void knowledgeSearchesTheWarning() throws Exception {
		EquipfaultBillMainDetailActivity d = detail(list(), 0);
		choose(d, "告警知识");
		EquipfaultBillKnowledgesActivity k = start(nextStarted("knowledge"));
		ListView lv = (ListView) k.findViewById(R.id.bill_equipfault_knowledges_list);
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(texts(row).contains("处理参考"));
		row.findViewById(R.id.bill_equipfault_knowledges_item_enter).performClick();
		Intent i = shadowOf(k).getNextStartedActivity();
		assertEquals("com.tisson.icsp_ikm_app.activity.InterfaceActivity", i.getAction());
		assertEquals("1001R_LOS", i.getStringExtra("searchKey"));
	}

	/** Each bill's popup offers the pre-deal of its specialty (传输 bill 1, C网基站 bill 2, 动力 bill 4, IPRAN bill 3 none), which opens on the bill's alarm. */
	@Test
	public void predealScreensFromTheBill() throws Exception {
		ListView lv = list();
		rows(lv, 4);
		List<String> kinds = java.util.Arrays.asList("传输预处理", "无线预处理", "动环预处理");
		List<String> offered = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			List<String> names = popup(lv, i);
			names.retainAll(kinds);
			offered.add(names.toString());
		}
		assertEquals("[[传输预处理], [无线预处理], [], [动环预处理]]", offered.toString());
		EquipfaultBillMainDetailActivity d = detail(lv, 0);
		choose(d, "Ping测试");
		Intent ping = nextStarted("ping");
		assertEquals(PredealPingActivity.class.getName(), ping.getComponent().getClassName());
		assertEquals("10.0.0.1", ping.getStringExtra("ipAddr"));
		assertTrue(ping.getBooleanExtra("isFtth", false)); // warntype PonLos
		choose(d, "预处理");
		assertEquals(PredealPonActivity.class.getName(), startedClass("PON pre-deal"));
		choose(d, "传输预处理");
		Intent t = nextStarted("transfer pre-deal");
		assertEquals(TransferActivity.class.getName(), t.getComponent().getClassName());
		assertEquals("文三路SDH-1 1 5 2", t.getStringExtra("Ne") + " " + t.getStringExtra("Shelf") + " " + t.getStringExtra("Board") + " " + t.getStringExtra("Port"));
		choose(detail(lv, 1), "无线预处理");
		Intent w = nextStarted("wireless pre-deal");
		assertEquals(WirelessActivity.class.getName(), w.getComponent().getClassName());
		assertEquals("12 345 1", w.getStringExtra("bscId") + " " + w.getStringExtra("btsId") + " " + w.getStringExtra("cellId"));
		choose(detail(lv, 3), "动环预处理");
		PredealAddrForDongHuanActivity a = start(nextStarted("power pre-deal"));
		ListView stations = (ListView) a.findViewById(R.id.predeal_addrfordonghuan_list);
		assertEquals("[系统名称:动环监控\n局站名称:文三路基站\n设备名称:开关电源, 系统名称:动环监控\n局站名称:文三路基站\n设备名称:蓄电池组]",
				shown(stations, R.id.predeal_addrfordonghuan_model).toString());
		stations.getAdapter().getView(1, null, stations).findViewById(R.id.predeal_addrfordonghuan_enter).performClick();
		assertEquals("SP02", nextStarted("power platform").getStringExtra("spId"));
		EquipfaultBillPredealActivity p = open(EquipfaultBillPredealActivity.class, "mainSn", "MAINSN_1");
		see(p, "SN00002");
	}

	@Test
	public void detailMenuTakesAPhoto() throws Exception {
		choose(detail(list(), 0), "拍照");
		Intent i = nextStarted("camera");
		assertEquals("com.dradatro.utils.Camera", i.getComponent().getClassName());
		assertEquals("MAINSN_1", i.getStringExtra("MainSn"));
	}
}
