package com.dradatro.bill.bigfault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.BillListTestBase;
import com.dradatro.bill.bigfault.activity.BigFaultBillList;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.cusfault.FaultBillTestBase;

/** Bandwidth-fault bills from the home grid. */
public class BigFaultListTest extends BillListTestBase {

	private BigFaultBillList list;

	private View row(int i) {
		list = fromMenu("IDM_ANDROID_BILL_BIGCUST");
		return row((ListView) list.findViewById(R.id.bill_list_view), 2, i);
	}

	/** Picks the entry of row i's detail menu, and returns the screen it opens. */
	private Activity action(int i, String entry) {
		row(i).findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
		menuItem(start(nextStarted("detail")), entry);
		return start(nextStarted(entry));
	}

	/** Whether the row shows the button: it and the bar holding it are visible. */
	private static boolean shows(View row, int button) {
		View b = row.findViewById(button);
		return b.getVisibility() == View.VISIBLE && ((View) b.getParent()).getVisibility() == View.VISIBLE;
	}

	private static void pickOrg(Activity a, int field, String value) {
		click(a, field);
		Intent tree = nextStarted("org tree");
		shadowOf(a).receiveResult(tree, Activity.RESULT_OK, new Intent().putExtra("orgName$Id$type", value));
	}

	@Test
	public void listOpensDetailWithCustomerAndLine() {
		View r = row(0);
		assertTrue(texts(r).toString(), texts(r).toString().contains("DK20240501001"));
		r.findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
		final Activity d = start(nextStarted("detail"));
		waitFor("detail pages", new Callable<Boolean>() {
			public Boolean call() {
				String t = texts(d.getWindow().getDecorView()).toString();
				return t.contains("专线中断");
			}
		});
		menuItem(d, "照片上传");
		Intent photo = nextStarted("photo upload");
		assertEquals("com.dradatro.utils.Camera", photo.getComponent().getClassName());
		assertEquals("DK20240501001", photo.getStringExtra("MainSn"));
		row(1).findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
		final Activity second = start(nextStarted("second detail"));
		waitFor("second bill's contact phone", new Callable<Boolean>() {
			public Boolean call() {
				String t = texts(second.getWindow().getDecorView()).toString();
				return t.contains("13900000022");
			}
		});
	}

	/** The query lists the bill whose number (or circuit code) was typed, opening its own detail; a number or circuit code no bill has lists none. */
	@Test
	public void queryByBillNumber() {
		row(0);
		final ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		query(list, R.id.comBillBar$btn_search, R.id.bill_bigfault_clogCode$value_query, "", R.id.bill_mainSn$value, "DK20240501002");
		View r = oneRow(lv, "DK20240501002");
		r.findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
		final Activity d = start(nextStarted("detail"));
		waitFor("bill 2's contact phone", new Callable<Boolean>() {
			public Boolean call() {
				return texts(d.getWindow().getDecorView()).toString().contains("13900000022");
			}
		});
		query(list, R.id.comBillBar$btn_search, R.id.bill_bigfault_clogCode$value_query, "DK-DK-0001", R.id.bill_mainSn$value, "");
		oneRow(lv, "DK20240501001");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bigfault_clogCode$value_query, "DK-DK-9999", R.id.bill_mainSn$value, "");
		seeDialog("当前列表为空！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bigfault_clogCode$value_query, "", R.id.bill_mainSn$value, "DK20240509999");
		seeDialog("当前列表为空！");
		assertEquals(0, lv.getAdapter().getCount() - lv.getFooterViewsCount());
	}



	/** Bill 1, past its revert time, shows its row's 接单, which accepts its order, and 反馈, which opens its feedback. */
	@Test
	public void rowButtonsOfABillPastItsRevertTime() throws Exception {
		View r = row(0);
		assertTrue(shows(r, R.id.cusfaultBill$list_bt_acceptBill));
		r.findViewById(R.id.cusfaultBill$list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
		assertTrue(server().lastRequest("cusfault_accept").contains("<DISPSN>DKD001</DISPSN>"));
		assertTrue(shows(r, R.id.cusfaultBill$list_bt_feedback));
		r.findViewById(R.id.cusfaultBill$list_bt_feedback).performClick();
		Intent f = nextStarted("feedback");
		assertEquals("DK20240501001", ((BigFaultBillVO) f.getBundleExtra("b").getSerializable("billVO")).getMainsn());
	}

	@Test
	public void assign() {
		Activity a = action(0, "指派");
		pick(a, R.id.bill_cusfault_dispatch_procCode, 1);
		submit(a, R.id.bill_cusfault_dispatch_define, "请选择处理人员！");
		pick(a, R.id.bill_cusfault_dispatch_repairOper, 1);
		submit(a, R.id.bill_cusfault_dispatch_define, "指派操作成功！");
	}

	@Test
	public void transfer() {
		Activity a = action(1, "转派");
		pickOrg(a, R.id.bill_cus_chgdispatch_repairOper, "数据班;P03;post");
		submit(a, R.id.bill_cus_chgdispatch_define, "请选择转派原因！");
		pick(a, R.id.bill_cus_chgdispatch_chgCource, 1);
		submit(a, R.id.bill_cus_chgdispatch_define, "转派操作成功！");
	}

	@Test
	public void addCoHandler() {
		Activity a = action(1, "加派");
		submit(a, R.id.bill_netfault_adddispatch_define, "请选择处理岗位或人员！");
		pickOrg(a, R.id.bill_netfault_adddispatch_repairOper, "传输班;P01;post");
		pick(a, R.id.bill_netfault_adddispatch_chgCource, 1);
		submit(a, R.id.bill_netfault_adddispatch_define, "加派操作成功！");
	}

	/** Two handlers picked in the tree are sent as "P01;P03", without a trailing semicolon. */
	@Test
	public void addTwoCoHandlers() throws Exception {
		Activity a = action(1, "加派");
		pickOrg(a, R.id.bill_netfault_adddispatch_repairOper, "传输班;P01;post;数据班;P03;post");
		pick(a, R.id.bill_netfault_adddispatch_chgCource, 1);
		submit(a, R.id.bill_netfault_adddispatch_define, "加派操作成功！");
		String sent = server().lastRequest("fault_addDispatch");
		assertTrue(sent, sent.contains("<RepairOper>P01;P03</RepairOper>") && sent.contains("<RepairOperName>传输班;数据班</RepairOperName>"));
	}

	@Test
	public void request() {
		Activity a = action(1, "请求");
		submit(a, R.id.bill_open_request_define, "请选择请求类型！");
		pick(a, R.id.bill_open_request_style, 1);
		type(a, R.id.bill_open_reqBookStart, "2030-01-01 10:00:00");
		type(a, R.id.bill_open_reqBookEnd, "2030-01-01 12:00:00");
		submit(a, R.id.bill_open_request_define, "请求操作成功！");
	}

	/** Bill 2, past its revert time, shows its row's 回单, which opens its revert: the times are checked, then the cause. */
	@Test
	public void revertChecksTimesAndCause() {
		View r = row(1);
		assertTrue(shows(r, R.id.cusfaultBill$list_bt_revertBill));
		r.findViewById(R.id.cusfaultBill$list_bt_revertBill).performClick();
		Activity a = start(nextStarted("revert"));
		submit(a, R.id.bill_netfault_revert_define, "故障恢复时间不能为空！");
		type(a, R.id.bill_netfault_restoreTime$value, "2024-05-01 09:30:00");
		submit(a, R.id.bill_netfault_revert_define, "故障恢复时间不能在到单时间之前！");
		type(a, R.id.bill_netfault_restoreTime$value, "2024-05-02 09:30:00");
		submit(a, R.id.bill_netfault_revert_define, "修复原因不能为空！");
	}

	/** A revert that leaves the return-bill person at the login name it shows sends that name as the person. */
	@Test
	public void revertSendsTheReturnBillPersonShown() throws Exception {
		row(1).findViewById(R.id.cusfaultBill$list_bt_revertBill).performClick();
		Activity a = start(nextStarted("revert"));
		type(a, R.id.bill_netfault_restoreTime$value, "2024-05-02 09:30:00");
		pick(a, R.id.bill_open_revert_faultsetment, 4);
		FaultBillTestBase.pickFromTree(a, R.id.bill_netfault_faultCauseName, "设备故障", "ONU损坏");
		click(a, R.id.bill_netfault_allRepairUnitName$value);
		shadowOf(a).receiveResult(nextStarted("org tree"), Activity.RESULT_OK, new Intent().putExtra("orgName", "传输班;"));
		type(a, R.id.bill_netfault_csjTimeOutDesc$value, "光缆抢修");
		submit(a, R.id.bill_netfault_revert_define, "回单操作成功！");
		String sent = server().lastRequest("custfault_revert");
		assertTrue(sent, sent.contains("<RevertOperId>test</RevertOperId>"));
	}

	@Test
	public void processingSteps() {
		Activity a = action(0, "处理步骤");
		assertEquals("com.dradatro.bill.common.billStep.activity.BillStepActivity", a.getClass().getName());
	}
}
