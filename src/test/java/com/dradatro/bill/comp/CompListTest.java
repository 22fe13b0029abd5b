package com.dradatro.bill.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.OpsTestBase;
import com.dradatro.bill.BillListTestBase;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.bill.comp.service.CompBillBI;
import com.dradatro.bill.comp.vo.CompBillVO;

/**
 * Complaint bills and complaint/consultation bills from the home grid.
 */
public class CompListTest extends BillListTestBase {

	private Activity list;

	private View row(String menu, int listId, int i) {
		list = fromMenu(menu);
		return row((ListView) list.findViewById(listId), 2, i);
	}

	private CompBillVO complaint(int i) {
		row("IDM_ANDROID_BILL_COMP", R.id.bill_list_view, i);
		return (CompBillVO) ((ListView) list.findViewById(R.id.bill_list_view)).getAdapter().getItem(i);
	}

	private CompBillVO consultation(int i) {
		row("IDM_PDA_ANDROID_COMPBILL", R.id.bill_comp_listview, i);
		return (CompBillVO) ((ListView) list.findViewById(R.id.bill_comp_listview)).getAdapter().getItem(i);
	}

	private Activity action(String code, CompBillVO bill) {
		new CompBillBI(list).dealBill(menu(code), bill, false);
		return start(nextStarted(code));
	}

	private static void seeText(final Activity a, final String text) {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).toString().contains(text);
			}
		});
	}

	/**
	 * Opens row i of the list already shown and sees in its detail the bill's own number, contact, phone and state
	 * (bill n, the last digit of its number).
	 */
	private Activity openRow(int listId, int i, String clogCode) {
		row((ListView) list.findViewById(listId), i + 1, i).findViewById(R.id.compBillList$btn_showDetail).performClick();
		Activity d = start(nextStarted("detail"));
		char n = clogCode.charAt(clogCode.length() - 1);
		for (String s : new String[] {clogCode, "投诉人" + n, "1390000003" + n, n == '1' ? "ACCEPT" : "REVERT"}) seeText(d, s);
		return d;
	}

	/** Presses the menu key on the detail, taps the popup's entry with the label, which it must offer, and starts the screen it opens. */
	private static Activity detailMenu(Activity d, String label) throws Exception {
		OpsTestBase.choose(d, label);
		return start(nextStarted(label));
	}

	/**
	 * Rows 1 and 2 open their own bill; typing bill 2's number lists its row alone, which opens it; a number no bill has
	 * lists none; the state 待回 lists bill 2 alone, and with bill 1's number none.
	 */
	@Test
	public void complaintListOpensDetail() {
		View r = row("IDM_ANDROID_BILL_COMP", R.id.bill_list_view, 1);
		assertTrue(texts(r).toString(), texts(r).toString().contains("TSD002"));
		openRow(R.id.bill_list_view, 0, "057188300001");
		openRow(R.id.bill_list_view, 1, "057188300002");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_clogCode$value_query, "057188300002");
		only((ListView) list.findViewById(R.id.bill_list_view), 1);
		openRow(R.id.bill_list_view, 0, "057188300002");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_clogCode$value_query, "057188309999");
		seeDialog("当前列表为空！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_processFlag$value_query, "待回");
		oneRow((ListView) list.findViewById(R.id.bill_list_view), "TSD002");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_processFlag$value_query, "待回", R.id.bill_comp_clogCode$value_query, "057188300001");
		seeDialog("当前列表为空！");
	}

	@Test
	public void acceptComplaintFromRow() {
		row("IDM_ANDROID_BILL_COMP", R.id.bill_list_view, 0).findViewById(R.id.compBill$list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	@Test
	public void assignComplaint() {
		Activity a = action("IDM_ANDROID_BILL_COMP_DISPATCH", complaint(0));
		submit(a, R.id.bill_comp_dispatch_define, "请选择处理人员！");
		pick(a, R.id.bill_comp_dispatch_repairOper, 1);
		submit(a, R.id.bill_comp_dispatch_define, "指派操作成功！");
	}

	@Test
	public void transferComplaint() {
		Activity a = action("IDM_ANDROID_BILL_COMP_CHGDISP", complaint(1));
		submit(a, R.id.bill_comp_chgdispatch_define, "请选择处理岗位或人员！");
		click(a, R.id.bill_comp_chgdispatch_repairOper);
		Intent tree = nextStarted("org tree");
		shadowOf(a).receiveResult(tree, Activity.RESULT_OK, new Intent().putExtra("orgName$Id$type", "投诉班;P05;post"));
		submit(a, R.id.bill_comp_chgdispatch_define, "转派操作成功！");
	}

	/** Picking from the org tree a second time transfers the bill to the later pick alone. */
	@Test
	public void transferComplaintToTheLastPick() throws Exception {
		Activity a = action("IDM_ANDROID_BILL_COMP_CHGDISP", complaint(1));
		click(a, R.id.bill_comp_chgdispatch_repairOper);
		Intent tree = nextStarted("org tree");
		shadowOf(a).receiveResult(tree, Activity.RESULT_OK, new Intent().putExtra("orgName$Id$type", "投诉班;P05;post"));
		click(a, R.id.bill_comp_chgdispatch_repairOper);
		tree = nextStarted("org tree");
		shadowOf(a).receiveResult(tree, Activity.RESULT_OK, new Intent().putExtra("orgName$Id$type", "张工;U0003;user"));
		submit(a, R.id.bill_comp_chgdispatch_define, "转派操作成功！");
		String sent = server().lastRequest("comp_chgDisp");
		assertTrue(sent, sent.contains("<RepairOper>U0003;</RepairOper>"));
	}

	/** 回单 on the row of bill 2, awaiting reply, asks for its revert reason, then reverts that bill. */
	@Test
	public void revertComplaint() throws Exception {
		row("IDM_ANDROID_BILL_COMP", R.id.bill_list_view, 1).findViewById(R.id.compBill$list_bt_revertBill).performClick();
		Activity a = start(nextStarted("revert"));
		type(a, R.id.comp$revert_et_remark, "已解决");
		submit(a, R.id.bill_comp_revert_define, "回单原因不能为空！");
		FaultBillTestBase.pickFromTree(a, R.id.bill_comp_revert_faultCauseName, "线路故障", "光缆中断");
		submit(a, R.id.bill_comp_revert_define, "回单操作成功！");
		assertTrue(server().lastRequest("comp_revert").contains("<Dispatchsn>TSD002</Dispatchsn>"));
	}

	/** From 投诉工单: 详情 → menu → 回单 reverts the co-handled bill with the typed remark. */
	@Test
	public void revertComplaintFromDetailMenu() throws Exception {
		row("IDM_ANDROID_BILL_COMP", R.id.bill_list_view, 1);
		Activity a = detailMenu(openRow(R.id.bill_list_view, 1, "057188300002"), "回单");
		submit(a, R.id.bill_comp_revert_define, "备注不能为空！");
		type(a, R.id.bill_comp_revertRemarkXie, "协办完成");
		submit(a, R.id.bill_comp_revert_define, "回单成功！");
	}

	@Test
	public void complaintSteps() {
		Activity a = action("IDM_ANDROID_BILL_COMP_BILLSTEP", complaint(0));
		assertEquals("com.dradatro.bill.common.billStep.activity.BillStepActivity", a.getClass().getName());
	}

	/**
	 * Rows 1 and 2 open their own bill, whose 步骤信息 tab shows its own steps (bill 1 dispatched, bill 2 taken too);
	 * typing bill 2's number (not in history) lists its row alone, which opens it; a number no bill has lists none; the
	 * tab 本组待办 lists the team's bill 3 alone.
	 */
	@Test
	public void consultationListOpensDetailWithSteps() {
		View r = row("IDM_PDA_ANDROID_COMPBILL", R.id.bill_comp_listview, 0);
		assertTrue(texts(r).toString(), texts(r).toString().contains("TSZX20240501001"));
		List<String> screen = texts(list.getWindow().getDecorView());
		assertTrue(screen.toString(), screen.contains("投诉咨询工单") && !screen.contains("标题"));
		String[] lastStep = { "[动作：, 派单, 处理人：, 监控员, 处理时间：, 2024-05-01 09:10:00, 历时：, 处理说明：, 派单TSZXD001至投诉处理岗，请尽快处理]",
				"[动作：, 接单, 处理人：, 投诉处理岗 测试员, 处理时间：, 2024-05-01 09:20:00, 历时：, 处理说明：, 已接单，处理中]" };
		for (int n = 1; n <= 2; n++) {
			Activity d = openRow(R.id.bill_comp_listview, n - 1, "0571883100" + n);
			seeText(d, "杭州市西湖区文三路TSZX2024050100" + n + "号");
			click(d, R.id.bill_comp_mainDetail_billStepTab);
			ListAdapter steps = only((ListView) d.findViewById(R.id.comp$stepdetail_ListView), n + 1);
			assertEquals(lastStep[n - 1], texts(steps.getView(n, null, null)).toString());
		}
		ListView lv = (ListView) list.findViewById(R.id.bill_comp_listview);
		query(list, R.id.bill_comp_header_query, R.id.bill_comp_ishistory_value, "否", R.id.bill_comp_mainsn_value, "TSZX20240501002");
		only(lv, 1);
		openRow(R.id.bill_comp_listview, 0, "05718831002");
		query(list, R.id.bill_comp_header_query, R.id.bill_comp_mainsn_value, "TSZX20240509999");
		final View notFound = lv.findViewById(R.id.bill_bnet_listview_notfound);
		waitFor("the not-found footer", new Callable<Boolean>() {
			public Boolean call() {
				return notFound.getVisibility() == View.VISIBLE;
			}
		});
		only(lv, 0);
		click(list, R.id.bill_comp_radio_benzu);
		oneRow(lv, "TSZX20240501003");
	}

	/** 催单 from the detail of bills 1 and 2 lists each bill's own co-handling departments. */
	@Test
	public void hastenListsEachBillsOwnDepartments() throws Exception {
		row("IDM_PDA_ANDROID_COMPBILL", R.id.bill_comp_listview, 1);
		for (int n = 1; n <= 2; n++) {
			Activity a = detailMenu(openRow(R.id.bill_comp_listview, n - 1, "0571883100" + n), "催单");
			seeText(a, n == 1 ? "协办部门乙" : "协办部门丙");
			String subs = texts(a.findViewById(R.id.compBill$hasten_sunbills_tl)).toString();
			assertEquals(subs, n == 1, subs.contains("协办部门甲"));
			assertEquals(subs, n == 2, subs.contains("协办部门丙"));
		}
	}

	/** 接单 on the row of bill 3, the team's bill that 本组待办 lists, accepts that bill. */
	@Test
	public void acceptConsultation() throws Exception {
		row("IDM_PDA_ANDROID_COMPBILL", R.id.bill_comp_listview, 0);
		click(list, R.id.bill_comp_radio_benzu);
		oneRow((ListView) list.findViewById(R.id.bill_comp_listview), "TSZX20240501003").findViewById(R.id.compBill$list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
		assertTrue(server().lastRequest("compBill_accept").contains("<DISPATCHSN>TSZXD003</DISPATCHSN>"));
	}

	@Test
	public void feedbackConsultation() {
		Activity a = open(com.dradatro.bill.comp.activity.CompBillFeedbackActivity.class, "b", "billVO", consultation(1));
		submit(a, R.id.bill_comp_feedback_define, "反馈描述不能为空！");
		type(a, R.id.compBill$feedback_et_controlInfo, "已电话回复");
		submit(a, R.id.bill_comp_feedback_define, "反馈成功！");
	}

	/** 回退 on the row of bill 2, held by the monitor, reverts that co-handled bill with the typed remark. */
	@Test
	public void revertCoHandledConsultation() throws Exception {
		row("IDM_PDA_ANDROID_COMPBILL", R.id.bill_comp_listview, 1).findViewById(R.id.compBill$list_bt_revertBill).performClick();
		Activity a = start(nextStarted("revert"));
		submit(a, R.id.bill_comp_revert_define, "备注不能为空！");
		type(a, R.id.bill_comp_revertRemarkXie, "协办完成");
		submit(a, R.id.bill_comp_revert_define, "回单成功！");
		assertTrue(server().lastRequest("compBill_revert").contains("<MAINSN>TSZX20240501002</MAINSN>"));
	}

	/** 录像 in the detail of bill 1 opens the recorder for that bill. */
	@Test
	public void videoOpensRecorder() throws Exception {
		row("IDM_PDA_ANDROID_COMPBILL", R.id.bill_comp_listview, 0);
		OpsTestBase.choose(openRow(R.id.bill_comp_listview, 0, "05718831001"), "录像");
		Intent i = nextStarted("recorder");
		assertEquals("com.dradatro.utils.Audio", i.getComponent().getClassName());
		assertEquals("TSZX20240501001", i.getStringExtra("MainSn"));
	}
}
