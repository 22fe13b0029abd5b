package com.dradatro.bill.cutoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.OpsTestBase;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.bill.cutoff.activity.CutoffBillEndActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillListActivity;
import com.dradatro.bill.cutoff.activity.CutoffBillThirdEventInfoActivity;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;

/** Cutover bills. */
public class CutoffBillTest extends OpsTestBase {

	private Activity list;

	private void bill() {
		loginToHome();
		list = open(CutoffBillListActivity.class, null, null);
		rows((ListView) list.findViewById(R.id.bill_cutoff_listview), 2);
	}

	/** Opens the detail of the list's row i, picks the entry from its popup and returns the screen it opens. */
	private Activity action(int i, String entry) throws Exception {
		Activity d = detail(i);
		choose(d, entry);
		return startedBy(d);
	}

	/** The screen 处理 opens for the list's row i: the bill's task status picks it. */
	private Activity handle(int i) throws Exception {
		return action(i, "处理");
	}

	/** Waits until the last request of the interface names the bill's cutover. */
	private static void sent(final String code, final String cutoverId) {
		waitFor(code + " of " + cutoverId, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				String xml = server().lastRequest(code);
				return xml != null && xml.contains("<CUTOVERID>" + cutoverId + "</CUTOVERID>");
			}
		});
	}

	private void submit(Activity a, int define, String message) {
		click(a, define);
		seeDialog(message);
	}

	/** Rows 1 and 2 open their own detail, steps and attachments (bill 2 has none), alarm totals and a cable's alarms. */
	@Test
	public void listRowsOpenTheirOwnDetailStepsFilesAndAlarms() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_cutoff_listview);
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(texts(row).toString(), texts(row).toString().contains("割接工程1"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.bill_cutoff_listview_item_btn_handleBtn).getVisibility());
		String[][] own = { { "[已处理1, 已处理2]", "现场照片.jpg2", "[光缆名称：GL-001, 光缆名称：GL-002]", "[GL-001-01, GL-001-03]" },
				{ "[割接工程2已派单]", null, "[光缆名称：GL-003]", "[GL-003-01]" } };
		for (int i = 0; i < 2; i++) {
			Activity d = detail(i);
			shows(d, "APPLYSOURCE" + (i + 1));
			assertTrue(texts(d.getWindow().getDecorView()).contains("割接地点CUTOVERID_" + (i + 1)));
			click(d, R.id.bill_cutoff_mainDetail_billStepTab);
			assertEquals(own[i][0], column((ListView) d.findViewById(R.id.cutoff_stepdetail_ListView), R.id.cutoff_tv_operateDesc, 1));
			click(d, R.id.bill_cutoff_mainDetail_billFilesTab);
			if (own[i][1] != null) assertTrue(texts(d.findViewById(R.id.cutoff_filesList_TL)).contains(own[i][1]));
			else seeDialog("附件列表为空！");
			click(d, R.id.bill_cutoff_mainDetail_cutEventTab);
			ListView cables = (ListView) d.findViewById(R.id.bill_cutoff_eventinfo_second_list);
			assertEquals(own[i][2], column(cables, R.id.bill_cutoff_eventinfo_model, 1));
			cables.getAdapter().getView(0, null, cables).findViewById(R.id.bill_cutoff_eventinfo_model_recover).performClick();
			assertEquals(own[i][3], texts(startedBy(d).findViewById(R.id.cutoff_showAlarmInfo_container)).toString());
		}
	}

	/** Waits until the screen shows the text. */
	private static void shows(final Activity a, final String text) {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).contains(text);
			}
		});
	}

	/** The texts of the view id in each row of the list, once it shows at least n rows. */
	private static String column(ListView lv, int id, int n) {
		List<String> out = new ArrayList<String>();
		ListAdapter a = rows(lv, n);
		for (int i = 0; i < a.getCount(); i++) out.addAll(texts(a.getView(i, null, lv).findViewById(id)));
		return out.toString();
	}

	/** The search lists the cutovers of the project and creator typed: bill 2 alone for its own, none for a project no bill has, all for an empty form. */
	@Test
	public void searchListsTheTypedCutovers() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_cutoff_listview);
		searchList(list, R.id.bill_cutoff_header_query, "确定", R.id.bill_cutoff_projectName, "工程2", R.id.bill_cutoff_createPersonName, "李四2");
		String row = texts(only(lv, 1).getView(0, null, lv)).toString();
		assertTrue(row, row.contains("割接工程2") && row.contains("李四2"));
		searchList(list, R.id.bill_cutoff_header_query, "确定", R.id.bill_cutoff_projectName, "无此工程", R.id.bill_cutoff_createPersonName, "");
		waitFor("no cutover", new Callable<Boolean>() {
			public Boolean call() {
				return list.findViewById(R.id.bill_cutoff_listview_notfound).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		searchList(list, R.id.bill_cutoff_header_query, "确定", R.id.bill_cutoff_projectName, "");
		only(lv, 11);
	}

	/** A cable's cutover objects are those of the cable tapped. */
	@Test
	public void objectsOfTheTappedCable() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_cutoff_listview);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.bill_cutoff_listview_item_btn_east).performClick();
		final Activity d = start(shadowOf(list).getNextStartedActivity());
		waitFor("detail", new Callable<Boolean>() {
			public Boolean call() {
				return texts(d.getWindow().getDecorView()).toString().contains("8801");
			}
		});
		click(d, R.id.bill_cutoff_mainDetail_cutEventTab);
		final ListView cables = (ListView) d.findViewById(R.id.bill_cutoff_eventinfo_second_list);
		rows(cables, 2);
		String[] cable = { "GL-001", "GL-002" };
		for (int i = 0; i < 2; i++) {
			cables.getAdapter().getView(i, null, cables).findViewById(R.id.bill_cutoff_eventinfo_enter).performClick();
			String shown = texts(startedBy(d).getWindow().getDecorView()).toString();
			assertTrue(shown, shown.contains(cable[i] + "-01") && shown.contains(cable[i] + "-02"));
			assertTrue(shown, !shown.contains(cable[1 - i]));
		}
	}

	@Test
	public void receiveAsksThenSends() throws Exception {
		Activity a = handle(0);
		click(a, R.id.bill_cutoff_receive_define);
		press("确定");
		seeDialog("操作成功");
		sent("cutoffBill_handle", "CUTOVERID_1");
	}

	/** Each bill's 处理 opens the screen of its task status, whose button sends that bill: 割接结束, 业务测试, 业务确认, 分公司审批, 协助单位再处理, 待评价. */
	@Test
	public void handleOpensTheScreenOfTheTaskStatus() throws Exception {
		int[][] rowAndButton = { { 4, R.id.bill_cutoff_end_define }, { 5, R.id.bill_cutoff_test_define }, { 6, R.id.bill_cutoff_confirm_define },
				{ 8, R.id.bill_cutoff_audit_define }, { 9, R.id.bill_cutoff_notice_define }, { 10, R.id.bill_cutoff_appraise_define } };
		bill();
		for (int[] r : rowAndButton) {
			click(handle(r[0]), r[1]);
			sent(r[0] == 8 ? "cutoffBill_audit" : "cutoffBill_handle", "CUTOVERID_" + (r[0] + 1));
			seeDialog("操作成功");
			ShadowDialog.reset();
		}
	}

	@Test
	public void beginReturnNeedsPersonType() throws Exception {
		Activity a = handle(1);
		click(a, R.id.bill_cutoff_begin_yes);
		click(a, R.id.bill_cutoff_begin_define);
		press("确定");
		seeDialog("环节类型");
		click(a, R.id.bill_cutoff_begin_no);
		submit(a, R.id.bill_cutoff_begin_define, "操作成功");
		sent("cutoffBill_handle", "CUTOVERID_2");
	}

	/** A return refused for want of an opinion, then the normal submit of 割接结束: the agreement names no return step. */
	@Test
	public void endAfterARefusedReturnSendsNoStep() throws Exception {
		loginToHome();
		CutoffBillVO bill = new CutoffBillVO();
		bill.setCutoverId("CUTOVERID_END");
		final Activity a = open(CutoffBillEndActivity.class, "cutoffBillVO", bill);
		waitFor("step types", new Callable<Boolean>() {
			public Boolean call() {
				return ((android.widget.Spinner) a.findViewById(R.id.bill_cutoff_end_personType)).getCount() > 1;
			}
		});
		click(a, R.id.bill_cutoff_end_yes);
		FaultBillTestBase.select(a, R.id.bill_cutoff_end_personType, "施工人员");
		click(a, R.id.bill_cutoff_end_define);
		press("确定");
		seeDialog("请填写退单意见！");
		click(a, R.id.bill_cutoff_end_no);
		click(a, R.id.bill_cutoff_end_define);
		sent("cutoffBill_handle", "CUTOVERID_END");
		String xml = server().lastRequest("cutoffBill_handle");
		assertTrue(xml, xml.contains("<OPINION>agree</OPINION><TO_STATUS></TO_STATUS>"));
	}

	@Test
	public void revertNeedsOpinion() throws Exception {
		Activity a = handle(7);
		submit(a, R.id.bill_cutoff_revert_define, "请填写意见！");
		type(a, R.id.bill_cutoff_revert_suggestion, "已修改");
		click(a, R.id.bill_cutoff_revert_define);
		sent("cutoffBill_handle", "CUTOVERID_8");
		seeDialog("操作成功");
	}

	/** The main detail of the list's row i, as its button opens it. */
	private Activity detail(int i) {
		if (list == null) bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_cutoff_listview);
		rows(lv, i + 1);
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.bill_cutoff_listview_item_btn_east).performClick();
		return start(shadowOf(list).getNextStartedActivity());
	}

	/** A bill awaiting the dial-test confirmation offers it in its popup; a bill just received does not. */
	@Test
	public void dialConfirmNeedsRemark() throws Exception {
		assertTrue(!popup(detail(0)).contains("配合确认"));
		Activity d = detail(2);
		choose(d, "配合确认");
		Activity a = startedBy(d);
		submit(a, R.id.bill_cutoff_dial_test_define, "请填写“备注”！");
		type(a, R.id.bill_cutoff_dial_test_remark, "拨测正常");
		click(a, R.id.bill_cutoff_dial_test_define);
		press("确定");
		seeDialog("操作成功");
	}

	/** Likewise the copy confirmation. */
	@Test
	public void informConfirm() throws Exception {
		assertTrue(!popup(detail(0)).contains("抄送确认"));
		Activity d = detail(3);
		choose(d, "抄送确认");
		Activity a = startedBy(d);
		type(a, R.id.bill_cutoff_inform_confirm_remark, "已知悉");
		click(a, R.id.bill_cutoff_inform_confirm_define);
		press("确定");
		seeDialog("操作成功");
	}

	@Test
	public void feedbackNeedsText() throws Exception {
		Activity a = action(0, "Feedback");
		submit(a, R.id.bill_cutoff_feedback_define, "请填写反馈信息！");
		type(a, R.id.bill_cutoff_feedback_remark, "正常");
		submit(a, R.id.bill_cutoff_feedback_define, "操作成功");
		sent("cutoffBill_feedback", "CUTOVERID_1");
	}

	/** A started cutover's popup creates the event, which reports its id, and syncs to 10000, which reports the server's answer. */
	@Test
	public void createEventAndTeamwork() throws Exception {
		Activity d = detail(1);
		choose(d, "生成事件");
		seeDialog("割接事件ID：8801");
		sent("cutoffBill_createEvent", "CUTOVERID_2");
		choose(d, "同步万号协同");
		sent("cutoffBill_teamwork", "CUTOVERID_2");
		seeDialog("操作成功");
	}

	@Test
	public void cutoverObjects() {
		loginToHome();
		Activity a = open(CutoffBillThirdEventInfoActivity.class, null, null);
		assertTrue(texts(a.getWindow().getDecorView()).size() > 1);
	}
}
