package com.dradatro.bill.statecosbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dradatro.bill.OpsTestBase.choose;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.open.InstallBillTestBase;
import com.dradatro.bill.statecosbill.open.activity.OpenBillListActivity;
import com.dradatro.bill.statecosbill.open.activity.StateBillMainDetailActivity;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;

/** Government/enterprise bandwidth open bills. */
public class StateOpenBillTest extends InstallBillTestBase {

	private ListView list;
	private OpenBillListActivity screen;

	private View row(int i) {
		OpenBillListActivity a = screen = fromGrid("IDM_PDA_ANDROID_STATECOSBILL", "IDM_PDA_ANDROID_LOVEGOVERNMENT");
		list = (ListView) a.findViewById(R.id.bill_state_listview);
		row(list, 4, i);
		return list.getAdapter().getView(i, null, list);
	}

	/** Opens the detail of the bill on row i (bill i + 1) from its row, as the user taps it. */
	private StateBillMainDetailActivity detail(int i) {
		click(row(i).findViewById(R.id.statecos_openBillList$btn_showDetail));
		StateBillMainDetailActivity d = start(nextStarted("detail"));
		see(d, "杭州市滨江区网商路" + (i + 1) + "号");
		see(d, "开通100M专线");
		return d;
	}

	/** Opens the detail of the bill on row i and picks the entry from its menu, which must offer it. */
	private <T extends Activity> T act(int i, String entry) throws Exception {
		choose(detail(i), entry);
		return start(nextStarted(entry));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void listAndDetailWithSteps() {
		assertTrue(texts(row(1)).toString().contains("某科技有限公司2"));
		click(row(1).findViewById(R.id.statecos_openBillList$btn_showDetail));
		Activity second = start(nextStarted("second detail"));
		see(second, "杭州市滨江区网商路2号");
		see(second, "CRM800002");
		StateBillMainDetailActivity d = detail(0);
		click(d, R.id.bill_statecos_mainDetail_billStepTab);
		see(d, "派至政企班");
		assertTrue(d.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
	}

	/** The query lists the bill whose number and CRM order are each typed, opening its own detail; a number or CRM order no bill has, or values of two bills, list none. */
	@Test
	public void queryFindsTheTypedBill() {
		row(0);
		query("ZQ20240002", "CRM800002");
		row(list, 1, 0);
		assertTrue(rowText(list, 0), rowText(list, 0).contains("某科技有限公司2") && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.statecos_openBillList$btn_showDetail));
		Activity d = start(nextStarted("detail"));
		see(d, "杭州市滨江区网商路2号");
		see(d, "CRM800002");
		query("", "CRM800001");
		row(list, 1, 0);
		assertTrue(rowText(list, 0), rowText(list, 0).contains("某科技有限公司1") && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		for (String[] typed : new String[][] {{"", "CRM809999"}, {"ZQ20249999", ""}, {"ZQ20240001", "CRM800002"}}) {
			query(typed[0], typed[1]);
			final View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
			waitFor("not found", new Callable<Boolean>() {
				public Boolean call() {
					return footer.findViewById(R.id.bill_bnet_listview_notfound).getVisibility() == View.VISIBLE;
				}
			});
			assertEquals(list.getFooterViewsCount(), list.getAdapter().getCount());
		}
	}

	/** 全部 counts the four bills; 待回 lists and counts the bill awaiting reply, 挂起 the hung-up bill 4, 集团 the group customer's bill 3. */
	@Test
	public void aTabListsItsBillsAndCountsThem() {
		row(0);
		see(screen, "全部（4）");
		Object[][] tabs = {{R.id.bill_statecos_open_radio_revert, "待回（1）", "某科技有限公司2"},
				{R.id.bill_statecos_open_radio_hangup, "挂起（1）", "某科技有限公司4"}, {R.id.bill_statecos_open_radio_jt, "集团（1）", "某集团有限公司3"}};
		for (Object[] tab : tabs) {
			click(screen, (Integer) tab[0]);
			see(screen, (String) tab[1]);
			row(list, 1, 0);
			assertTrue(rowText(list, 0), rowText(list, 0).contains((String) tab[2]) && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		}
	}

	/** Types the bill number and CRM order into the list's query form and presses 查询. */
	private void query(String mainSn, String crmOrderId) {
		click(screen, R.id.bill_state_header_query);
		android.app.AlertDialog q = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((EditText) q.findViewById(R.id.bill_statecos_mainSn$value)).setText(mainSn);
		((EditText) q.findViewById(R.id.bill_statecos_CRMOrderId$value)).setText(crmOrderId);
		click(q.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void acceptFromTheList() {
		click(row(0).findViewById(R.id.statecos_openBill$list_bt_acceptBill));
		seeDialog("接单成功");
	}

	@Test
	public void hastenAndFeedbackRules() throws Exception {
		Activity h = act(0, "催装");
		click(h, R.id.bill_statecos_open_hasten_define);
		seeDialog("催装备注不能为空");
		type(h, R.id.bill_statecos_open_hasten_remark, "请尽快");
		click(h, R.id.bill_statecos_open_hasten_define);
		seeDialog("催装操作成功");
		Activity f = act(0, "Feedback");
		type(f, R.id.bill_statecos_open$feedback_et_profinish, "120");
		type(f, R.id.bill_statecos_open$feedback_et_controlInfo, "施工中");
		click(f, R.id.bill_statecos_open_feedback_define);
		seeDialog("不能大于100%");
		type(f, R.id.bill_statecos_open$feedback_et_profinish, "60");
		click(f, R.id.bill_statecos_open_feedback_define);
		seeDialog("反馈成功");
	}

	@Test
	public void bookingWithReason() throws Exception {
		final Activity b = act(0, "预约");
		click(b, R.id.bill_statecos_open_book_define);
		seeDialog("预约时间,预约原因不能为空");
		final Spinner cause = (Spinner) b.findViewById(R.id.bill_statecos_open_bookcause);
		waitFor("causes", new Callable<Boolean>() {
			public Boolean call() {
				return cause.getCount() > 1;
			}
		});
		cause.setSelection(1);
		type(b, R.id.bill_statecos_open_booktime, "2099-01-01 09:00:00");
		click(b, R.id.bill_statecos_open_book_define);
		seeDialog("请求预约操作成功");
	}

	/** Bill 2, awaiting reply, is transferred and replied; bill 3, booked, is hung up: each sends its own number. */
	@Test
	public void transferHangupAndRevert() throws Exception {
		Activity c = act(1, "Tran-Dispatch");
		click(c, R.id.bill_statecos_open_change_define);
		seeDialog("转派人员不能为空");
		java.lang.reflect.Field f = c.getClass().getDeclaredField("changeOpraIdStr");
		f.setAccessible(true);
		f.set(c, "ORG001");
		click(c, R.id.bill_statecos_open_change_define);
		seeDialog("转派操作成功");
		assertTrue(server().lastRequest("statecos_open_change").contains("<MAINSN>ZQ20240002</MAINSN>"));
		Activity h = act(2, "挂起");
		((Spinner) h.findViewById(R.id.statecos_opentBill$hangup_et_hangupReason)).setSelection(1);
		click(h, R.id.bill_statecos_open_hangup_define);
		seeDialog("挂起原因和是否自动解挂不能为空");
		((android.widget.RadioButton) h.findViewById(R.id.isautorelease_y)).setChecked(true);
		click(h, R.id.bill_statecos_open_hangup_define);
		seeDialog("操作成功");
		assertTrue(server().lastRequest("statecos_open_hangup").contains("<RecordSn>RS20240003</RecordSn>"));
		Activity r = act(1, "回单");
		click(r, R.id.bill_statecos_open_revert_define);
		seeDialog("备注不能为空");
		type(r, R.id.bill_statecos$revert_et_remark, "已开通");
		click(r, R.id.bill_statecos_open_revert_define);
		seeDialog("未获取经纬度");
		okDialog();
		seeDialog("回单操作成功");
		assertTrue(server().lastRequest("statecos_open_revert").contains("<RecordSn>RS20240002</RecordSn>"));
	}

	@Test
	public void provincialAttachmentUpload() throws Exception {
		Activity u = act(0, "省附件上传");
		java.io.File pic = java.io.File.createTempFile("p03pf", ".jpg");
		((Spinner) u.findViewById(R.id.bill_statecos_open_pfupload_chooseType)).setSelection(4);
		u.sendBroadcast(new Intent("njupt.zhb.sendpath").putExtra("path", pic.getPath()).setPackage(u.getPackageName()));
		see(u, pic.getPath());
		click(u, R.id.bill_statecos_open_pfupload_btn);
		seeDialog("文件上传");
		assertTrue(new java.io.File(server().getUploadDir(), pic.getName()).isFile());
	}

	/** Bill 2, awaiting reply, is sent back with a big and a small reason. */
	@Test
	public void backBillWithBigAndSmallReason() throws Exception {
		Activity big = act(1, "退单");
		ListView l = (ListView) big.findViewById(R.id.statecos_open_returnReason_listView);
		row(l, 2, 0);
		click(l.getAdapter().getView(1, null, l).findViewById(R.id.statecos_open_return_reason_list_layout));
		Activity small = start(nextStarted("small reasons"));
		l = (ListView) small.findViewById(R.id.statecos_open_returnReason_listView);
		row(l, 2, 0);
		click(l.getAdapter().getView(0, null, l).findViewById(R.id.statecos_open_return_reason_list_layout));
		Activity back = start(nextStarted("back"));
		see(back, "客户取消");
		click(back, R.id.bill_statecos_open_back_define);
		okDialog();
		seeDialog("退单操作成功");
		assertTrue(server().lastRequest("statecos_open_backbill").contains("<MAINSN>ZQ20240002</MAINSN>"));
	}

	/** Bill 3, booked, offers 路由查询, which shows its own light route. */
	@Test
	public void routeQueryShowsTheLightRoute() throws Exception {
		Activity q = act(2, "路由查询");
		((Spinner) q.findViewById(R.id.bill_statecos_open_routeType)).setSelection(1);
		click(q, R.id.bill_statecos_open_queryRoute_define);
		Activity show = start(nextStarted("route"));
		see(show, "LR-ZQ20240003");
	}

	/** Bills 1 and 2, each opened from its row, list their own related bill (ZQR0001, ZQR0002) and not the other's. */
	@Test
	public void relatedAndSecondTimeBills() throws Exception {
		for (int i = 1; i <= 2; i++) {
			Activity r = act(i - 1, "关联工单");
			see(r, "关联工单(1)");
			see(r, "ZQR000" + i);
			see(r, "关联专线" + i);
			assertFalse(texts(r.getWindow().getDecorView()).toString().contains("ZQR000" + (3 - i)));
		}
		Activity t = act(0, "二次工单");
		see(t, "原光路编码");
	}

	/** Bill 4's access tab lists its light route, whose B-end cable is empty and A-end cable absent, and its inner products, whose port is empty. */
	@Test
	public void accessTabShowsRowsWithEmptyLastFields() {
		StateBillMainDetailActivity d = detail(3);
		click(d, R.id.bill_statecos_mainDetail_billAccessTab);
		see(d, "ODF-B04");
		see(d, "端口：");
	}

	/** Bill 2's second-time bill lists its old light route, whose B-end and A-end cables are empty. */
	@Test
	public void secondTimeBillShowsARouteWithEmptyCables() throws Exception {
		Activity t = act(1, "二次工单");
		see(t, "ODF-B02");
	}

	@Test
	public void gisChangeFiberAndIvr() throws Exception {
		StateBillMainDetailActivity d = detail(0);
		choose(d, "倒换纤芯");
		Intent g = nextStarted("GIS");
		assertEquals("com.mapgis.phonee", g.getComponent().getPackageName());
		assertEquals("100026025307003A1107", g.getStringExtra("grbm"));
		choose(d, "IVR一键激活");
		okDialog();
		seeDialog("IVR一键激活成功");
	}
}
