package com.dradatro.bill.equipfault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.P04TestBase;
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
import com.dradatro.bill.equipfault.service.EquipfaultBillOperateBI;
import com.dradatro.bill.equipfault.vo.EquipfaultBillDetailInfoVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.bill.predeal.activity.PredealPingActivity;
import com.dradatro.bill.predeal.activity.PredealPonActivity;

/** J04.25–J04.36 equipment-fault bills. */
public class EquipfaultBillTest extends P04TestBase {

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

	/** The entry names of the menu popup of the main detail of list row i, as its button opens it; touches the one named. */
	private List<String> popup(ListView lv, int i, String name) throws Exception {
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.bill_equipfault_listview_item_btn_east).performClick();
		EquipfaultBillMainDetailActivity d = start(nextStarted("detail"));
		d.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		java.lang.reflect.Field f = EquipfaultBillMainDetailActivity.class.getDeclaredField("menuCreater");
		f.setAccessible(true);
		android.widget.GridView g = (android.widget.GridView) ((com.dradatro.bill.commom.MenuCreater) f.get(d))._pWin_menu.getContentView().findViewById(R.id.gridview);
		List<String> names = new ArrayList<String>();
		for (int k = 0; k < g.getAdapter().getCount(); k++) {
			View item = g.getAdapter().getView(k, null, g);
			names.add(texts(item).get(0));
			if (texts(item).contains(name)) item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		}
		return names;
	}

	/** J04.27 the transfer is offered for a bill whose rp may transfer, with the posts of its rp. */
	@Test
	@Config(qualifiers = "zh-rCN")
	public void changeOffersThePostsOfTheBillsArea() throws Exception {
		ListView lv = list();
		rows(lv, 3);
		assertTrue(!popup(lv, 1, "").contains("转派"));
		popup(lv, 2, "转派");
		EquipfaultBillChangeDisActivity other = start(nextStarted("transfer"));
		long t = SystemClock.uptimeMillis();
		other.findViewById(R.id.bill$equipfaultBill_changeDis_et_Post).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(8, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		popup(lv, 0, "转派");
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

	@Test
	public void feedbackRequestAndRevert() {
		EquipfaultBillVO b = bill();
		EquipfaultBillFeedBackActivity f = open(EquipfaultBillFeedBackActivity.class, "billBundle", billBundle(b));
		type(f, R.id.bill$equipfaultBill_feedBack_et_controlInfo, "已到现场");
		click(f, R.id.bill_equipfaultBill_feedback_define);
		seeDialog("成功");
		EquipfaultBillRequestActivity r = open(EquipfaultBillRequestActivity.class, "billBundle", billBundle(b));
		select(r, R.id.bill_equipfaultBill_request_type, "请求挂起");
		assertEquals(View.VISIBLE, r.findViewById(R.id.bill_equipfault_deal_tableRow2).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.bill_equipfault_deal_tableRow4).getVisibility());
		type(r, R.id.bill_equipfaultBill_request_hopeHangDownTime, "2024-05-03 10:00:00");
		type(r, R.id.bill_equipfaultBill_request_remark, "等待停电");
		click(r, R.id.bill_equipfaultBill_request_define);
		seeDialog("成功");
		r = open(EquipfaultBillRequestActivity.class, "billBundle", billBundle(b));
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

	@Test
	public void knowledgeSearchesTheWarning() {
		loginToHome();
		EquipfaultBillDetailInfoVO detail = new EquipfaultBillDetailInfoVO();
		detail.setWarnNo("W1");
		detail.setWarnName("LOS");
		EquipfaultBillKnowledgesActivity k = open(EquipfaultBillKnowledgesActivity.class, "bundle",
				bundle("equipfaultBillDetailInfoVO", detail), "billType", "EquipfaultBill");
		ListView lv = (ListView) k.findViewById(R.id.bill_equipfault_knowledges_list);
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(texts(row).contains("处理参考"));
		row.findViewById(R.id.bill_equipfault_knowledges_item_enter).performClick();
		Intent i = shadowOf(k).getNextStartedActivity();
		assertEquals("com.tisson.icsp_ikm_app.activity.InterfaceActivity", i.getAction());
		assertEquals("W1LOS", i.getStringExtra("searchKey"));
	}

	@Test
	public void predealScreensFromTheBill() {
		EquipfaultBillVO b = bill();
		EquipfaultBillOperateBI bi = new EquipfaultBillOperateBI(list);
		bi.dealBill(menu("IDM_PDA_ANDROID_EQUIPFAULTBILL_PING"), b);
		Intent ping = nextStarted("ping");
		assertEquals(PredealPingActivity.class.getName(), ping.getComponent().getClassName());
		assertEquals("10.0.0.1", ping.getStringExtra("ipAddr"));
		assertTrue(ping.getBooleanExtra("isFtth", false)); // warntype PonLos
		bi.dealBill(menu("IDM_PDA_ANDROID_EQUIPFAULTBILL_PREDEAL"), b);
		assertEquals(PredealPonActivity.class.getName(), startedClass("PON pre-deal"));
		EquipfaultBillPredealActivity p = open(EquipfaultBillPredealActivity.class, "mainSn", b.getMainSn());
		see(p, "SN00002");
	}

	@Test
	public void detailMenuTakesAPhoto() {
		EquipfaultBillVO b = bill();
		// the detail screen embeds its tabs with LocalActivityManager, which Robolectric cannot run: its camera action is called directly
		EquipfaultBillMainDetailActivity d = org.robolectric.Robolectric.buildActivity(EquipfaultBillMainDetailActivity.class,
				new Intent().putExtra("billBundle", billBundle(b))).get();
		d.camera(b, "TAKE_PHOTO", "上传", "13800000001");
		Intent i = shadowOf(d).getNextStartedActivity();
		assertEquals("com.dradatro.utils.Camera", i.getComponent().getClassName());
		assertEquals("MAINSN_1", i.getStringExtra("MainSn"));
	}
}
