package com.dradatro.bill.zqcustfault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.BillListTestBase;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultList;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;

/** Gov/enterprise fault bills from the home grid. */
public class ZqCustFaultListTest extends BillListTestBase {

	private ZqCustFaultList list;

	private View row(int i) {
		list = fromMenu("IDM_ANDROID_BILL_ZQCUSTFAULT");
		return row((ListView) list.findViewById(R.id.bill_list_view), i + 1, i);
	}

	/** Picks the entry of the detail screen's menu, and returns what it starts. */
	private static Intent deal(Activity d, String entry) {
		menuItem(d, entry);
		return nextStarted(entry);
	}

	/** Opens row i's detail (bill i + 1) from the list, picks the entry of its menu, and returns what it starts. */
	private Intent deal(int i, String entry) {
		row(i);
		return deal(detail(i, i + 1), entry);
	}

	/** Opens row i's detail and sees bill n's own number, contact, phone and state. */
	private Activity detail(int i, int n) {
		row((ListView) list.findViewById(R.id.bill_list_view), i + 1, i).findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
		final Activity d = start(nextStarted("detail"));
		for (final String s : new String[] {"专线中断", "DK-ZQ-000" + n, new String[] {"赵一", "赵二", "赵三"}[n - 1], "1390000002" + n, n == 1 ? "ACCEPT" : "REVERT"}) {
			waitFor("detail showing " + s, new Callable<Boolean>() {
				public Boolean call() {
					return texts(d.getWindow().getDecorView()).toString().contains(s);
				}
			});
		}
		return d;
	}

	/** Rows 1 and 2 open their own bill; typing bill 2's number lists its row alone, which opens it; a number no bill has lists none; the state 待回 lists bills 2 and 3. */
	@Test
	public void listOpensDetail() {
		View r = row(0);
		assertTrue(texts(r).toString(), texts(r).toString().contains("ZQ20240501001"));
		Activity d = detail(0, 1);
		detail(1, 2);
		Intent photo = deal(d, "照片上传");
		assertEquals("com.dradatro.utils.Camera", photo.getComponent().getClassName());
		assertEquals("ZQ20240501001", photo.getStringExtra("MainSn"));
		final ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		query(list, R.id.comBillBar$btn_search, R.id.bill_mainSn$value, "ZQ20240501002");
		only(lv, 1);
		detail(0, 2);
		query(list, R.id.comBillBar$btn_search, R.id.bill_mainSn$value, "ZQ20240509999");
		seeDialog("当前列表为空！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bigfault_processFlag$value_query, "待回");
		only(lv, 2);
		assertEquals("[ZQ20240501002, ZQ20240501003]", FaultBillTestBase.shown(lv, R.id.cusfault_tv_mainSn).toString());
	}

	@Test
	public void acceptFromRow() {
		row(0).findViewById(R.id.cusfaultBill$list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	@Test
	public void assignTransferAndRequestUseCustomerFaultScreens() {
		row(1);
		Activity d = detail(1, 2);
		Intent assign = deal(d, "指派");
		assertEquals("com.dradatro.bill.cusfault.activity.CusfaultDispathActivity", assign.getComponent().getClassName());
		assertEquals("ZQCUSTFAULT", assign.getBundleExtra("b").getSerializable("BILLTYPE"));
		assertEquals("ZQD002", ((ZqCustFaultBillVO) assign.getBundleExtra("b").getSerializable("zqCustFaultBillVO")).getDispatchsn());
		assertEquals("com.dradatro.bill.cusfault.activity.CusChgDispatchActivity",
				deal(d, "转派").getComponent().getClassName());
		assertEquals("com.dradatro.bill.cusfault.activity.CusRequestActivity",
				deal(d, "请求").getComponent().getClassName());
	}

	@Test
	public void addCoHandlerThroughBandwidthScreen() {
		Activity a = start(deal(1, "加派"));
		click(a, R.id.bill_netfault_adddispatch_repairOper);
		Intent tree = nextStarted("org tree");
		org.robolectric.Shadows.shadowOf(a).receiveResult(tree, Activity.RESULT_OK,
				new Intent().putExtra("orgName$Id$type", "政企班;P04;post"));
		pick(a, R.id.bill_netfault_adddispatch_chgCource, 1);
		submit(a, R.id.bill_netfault_adddispatch_define, "加派操作成功！");
	}

	@Test
	public void revertNeedsRepairCause() {
		Activity a = start(deal(1, "回单"));
		type(a, R.id.bill_zqcustfault$revert_restoreTime$value, "2024-05-02 09:30:00");
		submit(a, R.id.bill_zqcustfault_revert_define, "修复原因不能为空！");
	}

	/** The fault type and repair cause show on the revert screen, so a user can fill them and send it. */
	@Test
	public void revertIsSent() {
		Activity a = start(deal(1, "回单"));
		assertTrue(a.findViewById(R.id.bill_zqcustfault$revert_faultsetment).isShown());
		pick(a, R.id.bill_zqcustfault$revert_faultsetment, 0);
		assertTrue(a.findViewById(R.id.bill_zqcustfault$revert_faultCauseName).isShown());
		FaultBillTestBase.pickFromTree(a, R.id.bill_zqcustfault$revert_faultCauseName, "线路故障", "光缆中断");
		type(a, R.id.bill_zqcustfault$revert_procDesc$value, "已修复");
		submit(a, R.id.bill_zqcustfault_revert_define, "回单操作成功！");
	}

	/** Bill 3, hung up while awaiting revert, offers 解挂, which sends its un-hang with the cause picked. */
	@Test
	public void hangDownTheHungUpBill() throws Exception {
		Activity a = start(deal(2, "解挂"));
		pick(a, R.id.bill_zqcustfault$hangdown_sp_procCode, 1);
		submit(a, R.id.bill_zqcustfault_hangdown_define, "解挂成功！");
		assertTrue(server().lastRequest("zqcustfault_hangDown").contains("<Dispatchsn>ZQD003</Dispatchsn>"));
	}

	@Test
	public void processingSteps() {
		Intent steps = deal(0, "处理步骤");
		assertEquals("com.dradatro.bill.common.billStep.activity.BillStepActivity", steps.getComponent().getClassName());
	}
}
