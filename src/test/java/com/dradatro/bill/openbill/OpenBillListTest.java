package com.dradatro.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.bill.BillListTestBase;
import com.dradatro.bill.openbill.activity.OpenBillDetails;
import com.dradatro.bill.openbill.activity.OpenBillList;
import com.dradatro.bill.openbill.service.OpenBillBI;
import com.dradatro.bill.openbill.vo.OpenBillVO;

/** Access-open orders from the home grid. */
public class OpenBillListTest extends BillListTestBase {

	private OpenBillList list;

	private View row(int i) {
		list = fromMenu("IDM_ANDROID_BILL_OPEN");
		return row((ListView) list.findViewById(R.id.bill_list_view), 2, i);
	}

	private OpenBillVO bill(int i) {
		row(i);
		return (OpenBillVO) ((ListView) list.findViewById(R.id.bill_list_view)).getAdapter().getItem(i);
	}

	private Activity action(String code, OpenBillVO bill) {
		new OpenBillBI(list).dealBill(menu(code), bill, false);
		return start(nextStarted(code));
	}

	@Test
	public void listShowsOrdersAndOpensDetail() {
		View r = row(0);
		assertTrue(texts(r).toString(), texts(r).toString().contains("KT20240501001"));
		r.findViewById(R.id.openBillList$btn_showDetail).performClick();
		Intent detail = nextStarted("detail");
		assertEquals("com.dradatro.bill.openbill.activity.OpenBillDetails", detail.getComponent().getClassName());
		assertEquals("KTD001", ((OpenBillVO) detail.getBundleExtra("billBundle").getSerializable("billVO")).getDispatchsn());
		OpenBillDetails d = start(detail);
		seeOwnValues(d, 1);
		d.onOptionsItemSelected(menu("IDM_ANDROID_BILL_OPEN_PHOTOUPD"));
		assertEquals("KT20240501001", nextStarted("photo upload").getStringExtra("MainSn"));
		d.onOptionsItemSelected(menu("IDM_ANDROID_BILL_OPEN_NE"));
		assertEquals("com.dradatro.ne.activity.NetUnitMain", nextStarted("NE operations").getComponent().getClassName());
		d.onOptionsItemSelected(menu("IDM_ANDROID_BILL_OPEN_ITMS"));
		assertEquals("com.dradatro.itms.activity.ItmsMain", nextStarted("ITMS").getComponent().getClassName());
		row(1).findViewById(R.id.openBillList$btn_showDetail).performClick();
		seeOwnValues((OpenBillDetails) start(nextStarted("second detail")), 2);
	}

	/** Waits for the detail's pages; across them they show bill n's own row values: contact, phone, number, dispatch number, address. */
	private static void seeOwnValues(final OpenBillDetails d, int n) {
		waitFor("detail pages", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return d.findViewById(R.id.billMaketing_list_view) != null;
			}
		});
		ViewFlipper pages = (ViewFlipper) d.findViewById(R.id.bill_vf_detailViewFlipper);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.setDisplayedChild(i);
			shown.addAll(texts(pages.getCurrentView()));
		}
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("王" + "一二".charAt(n - 1), "1390000000" + n,
				"05718810000" + n, "KTD00" + n, "杭州市西湖区文三路" + n + "号")));
	}

	@Test
	public void acceptFromRow() {
		View r = row(0);
		assertEquals(View.VISIBLE, r.findViewById(R.id.openBill$list_bt_acceptBill).getVisibility());
		r.findViewById(R.id.openBill$list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	@Test
	public void assignNeedsReasonAndPerson() {
		Activity a = action("IDM_ANDROID_BILL_OPEN_DISPATCH", bill(0));
		submit(a, R.id.bill_cusfault_dispatch_define, "请选择指派原因！");
		pick(a, R.id.bill_cusfault_dispatch_procCode, 1);
		submit(a, R.id.bill_cusfault_dispatch_define, "请选择处理人员！");
		pick(a, R.id.bill_cusfault_dispatch_repairOper, 2);
		submit(a, R.id.bill_cusfault_dispatch_define, "指派操作成功！");
	}

	@Test
	public void transferToPickedPerson() {
		Activity a = action("IDM_ANDROID_BILL_OPEN_CHGDISPATCH", bill(1));
		submit(a, R.id.bill_open_chgdispatch_define, "请选择处理岗位或人员！");
		click(a, R.id.bill_open_chgdispatch_repairOper);
		Intent tree = nextStarted("org tree");
		shadowOf(a).receiveResult(tree, Activity.RESULT_OK, new Intent().putExtra("orgName$Id$type", "张三;U001;user"));
		assertEquals("张三", ((android.widget.EditText) a.findViewById(R.id.bill_open_chgdispatch_repairOper)).getText().toString());
		submit(a, R.id.bill_open_chgdispatch_define, "请选择转派原因！");
		pick(a, R.id.bill_open_chgdispatch_chgCource, 1);
		submit(a, R.id.bill_open_chgdispatch_define, "转派操作成功！");
	}

	@Test
	public void requestOffersTypesByState() {
		Activity a = action("IDM_ANDROID_BILL_OPEN_REQUEST", bill(1));
		submit(a, R.id.bill_open_request_define, "请选择请求类型！");
		assertEquals(4, ((android.widget.Spinner) a.findViewById(R.id.bill_open_request_style)).getAdapter().getCount());
		pick(a, R.id.bill_open_request_style, 3);
		submit(a, R.id.bill_open_request_define, "请求操作成功！");
	}

	@Test
	public void returnWithReason() {
		Activity a = action("IDM_ANDROID_BILL_OPEN_BACKBILL", bill(1));
		pick(a, R.id.bill_open_back_backText, 1);
		submit(a, R.id.bill_open_back_define, "退单操作成功！");
	}

	@Test
	public void revertWithoutTerminal() {
		Activity a = action("IDM_ANDROID_BILL_OPEN_REVERT", bill(1));
		submit(a, R.id.bill_open_revert_define, "上门登记时间不能为空！");
		type(a, R.id.bill_open_arriveTime$value, "2099-01-01 10:00:00");
		submit(a, R.id.bill_open_revert_define, "上门登记时间不能在当前时间之后！");
		type(a, R.id.bill_open_arriveTime$value, "2024-05-01 09:30:00");
		submit(a, R.id.bill_open_revert_define, "上门登记时间不能在到单时间之前！");
		type(a, R.id.bill_open_arriveTime$value, "2024-05-02 09:30:00");
		submit(a, R.id.bill_open_revert_define, "请正确添加终端业务！");
		pick(a, R.id.bill_netfault_revertbill_ywlx$value, 3);
		submit(a, R.id.bill_open_revert_define, "操作成功");
	}

	/** A new device passes verification only with a serial the server knows; then the revert goes. */
	@Test
	public void revertWithVerifiedNewDevice() {
		Activity a = action("IDM_ANDROID_BILL_OPEN_REVERT", bill(1));
		type(a, R.id.bill_open_arriveTime$value, "2024-05-02 09:30:00");
		click(a, R.id.bill_netfault_revertbill_addlx$value);
		type(a, 200, "ZX0000000099");
		tap(a, "校验");
		seeDialog("校验失败！终端ZX0000000099不在库存中");
		submit(a, R.id.bill_open_revert_define, "存在空的设备码!");
		type(a, 200, "ZXHN0F660001");
		tap(a, "校验");
		seeDialog("校验成功！终端校验通过");
		submit(a, R.id.bill_open_revert_define, "操作成功");
	}

	/** An old device's code typed into its row goes out with the revert. */
	@Test
	public void revertWithTypedOldDevice() throws Exception {
		Activity a = action("IDM_ANDROID_BILL_OPEN_REVERT", bill(1));
		type(a, R.id.bill_open_arriveTime$value, "2024-05-02 09:30:00");
		pick(a, R.id.bill_netfault_revertbill_ywlx$value, 1);
		pick(a, R.id.bill_netfault_revertbill_sblx$value, 1);
		pick(a, R.id.bill_netfault_revertbill_sblx$value, 0);
		click(a, R.id.bill_netfault_revertbill_addlx$value);
		type(a, 200, "ZXHN0F660009");
		submit(a, R.id.bill_open_revert_define, "操作成功");
		String sent = server().lastRequest("open_revert");
		assertTrue(sent, sent.contains("<TermialSerial>ZXHN0F660009#null#null;FGF;null#null#null</TermialSerial>"));
	}

	/** A verified new device scanned again with another code must be verified again before the revert goes. */
	@Test
	public void rescannedNewDeviceNeedsVerifying() {
		Activity a = action("IDM_ANDROID_BILL_OPEN_REVERT", bill(1));
		type(a, R.id.bill_open_arriveTime$value, "2024-05-02 09:30:00");
		click(a, R.id.bill_netfault_revertbill_addlx$value);
		type(a, 200, "ZXHN0F660001");
		tap(a, "校验");
		seeDialog("校验成功！终端校验通过");
		for (View v : a.findViewById(R.id.tb_open_revert_bill2).getTouchables()) {
			if (v instanceof android.widget.Button && "扫描".equals(((android.widget.Button) v).getText().toString())) v.performClick();
		}
		Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("Code", "ZX0000000099"));
		submit(a, R.id.bill_open_revert_define, "存在未校验的设备码!");
	}

	/** Taps the button with the text on the screen. */
	private static void tap(Activity a, String text) {
		for (View v : a.getWindow().getDecorView().getTouchables()) {
			if (v instanceof android.widget.Button && text.equals(((android.widget.Button) v).getText().toString())) v.performClick();
		}
	}

	/** Each bill's steps, opened from its detail's menu, show its own number and dispatch number. */
	@Test
	public void processingSteps() {
		List<String> first = steps(0), second = steps(1);
		assertTrue(first.toString(), first.containsAll(Arrays.asList("受理", "KT20240501001", "KTD001")));
		assertTrue(second.toString(), second.containsAll(Arrays.asList("受理", "KT20240501002", "KTD002")) && !second.contains("KTD001"));
	}

	/** The texts of all pages of the step screen of row i's bill. */
	private List<String> steps(int i) {
		row(i).findViewById(R.id.openBillList$btn_showDetail).performClick();
		OpenBillDetails d = start(nextStarted("detail"));
		d.onOptionsItemSelected(menu("IDM_ANDROID_BILL_OPEN_BILLSTEP"));
		Activity a = start(nextStarted("steps"));
		assertEquals("com.dradatro.bill.common.billStep.activity.BillStepActivity", a.getClass().getName());
		ViewFlipper pages = (ViewFlipper) a.findViewById(R.id.bill_vf_detailViewFlipper);
		List<String> shown = new ArrayList<String>();
		for (int p = 0; p < pages.getChildCount(); p++) {
			pages.setDisplayedChild(p);
			shown.addAll(texts(pages.getCurrentView()));
		}
		return shown;
	}

	/**
	 * Bill 1 has no related bills (no button); bill 2's related bills are its own, of its number. Bill 1 alone is of an
	 * order group: its row's 订单组 lists the group's two bills.
	 */
	@Test
	public void relatedAndGroupBillsOfTheBill() {
		View first = row(0), g = first.findViewById(R.id.openBill$list_bt_orderGroupBtn);
		assertEquals(View.GONE, first.findViewById(R.id.openBill$list_bt_relateBtn).getVisibility());
		assertEquals(View.VISIBLE, g.getVisibility());
		g.performClick();
		Activity r = start(nextStarted("order group"));
		assertEquals("一单清(2)", ((TextView) r.findViewById(R.id.sys$tv_title)).getText().toString());
		String group = texts(r.findViewById(R.id.relate_list_view)).toString();
		assertTrue(group, group.contains("KT20240501001") && group.contains("KT20240501003") && !group.contains("KT20240501002"));

		View second = row(1), b = second.findViewById(R.id.openBill$list_bt_relateBtn);
		assertEquals(View.GONE, second.findViewById(R.id.openBill$list_bt_orderGroupBtn).getVisibility());
		assertEquals(View.VISIBLE, b.getVisibility());
		b.performClick();
		r = start(nextStarted("related bills"));
		assertEquals("关联工单(2)", ((TextView) r.findViewById(R.id.sys$tv_title)).getText().toString());
		String shown = texts(r.findViewById(R.id.relate_list_view)).toString();
		assertTrue(shown, shown.contains("GL1") && shown.contains("GL2") && shown.contains("057188100002") && !shown.contains("057188100001"));
	}

	/** 待接 lists bill 1 alone and counts it; bill 2's number lists bill 2 alone; a dispatch number no bill has lists none. */
	@Test
	public void searchByStateAndNumbers() {
		row(1);
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		click(list, R.id.comBillBar$btn_search);
		Dialog q = ShadowDialog.getLatestDialog();
		((Spinner) q.findViewById(R.id.bill_processFlag$value)).setSelection(1);
		((ViewGroup) q.findViewById(R.id.dialog_buttonBar)).getChildAt(0).performClick();
		oneRow(lv, "KT20240501001");
		assertTrue(texts(list.getWindow().getDecorView()).contains(list.getString(R.string.install_text) + "(1)"));
		query(list, R.id.comBillBar$btn_search, R.id.bill_clogCode$value, "057188100002");
		oneRow(lv, "KT20240501002");
		query(list, R.id.comBillBar$btn_search, R.id.bill_dispatchsn$value, "KTD999");
		seeDialog("当前列表为空！");
		only(lv, 0);
	}
}
