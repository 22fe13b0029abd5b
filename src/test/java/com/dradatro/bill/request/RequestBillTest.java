package com.dradatro.bill.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.request.activity.RequestBillList;
import com.dradatro.quickcheck.MonitorAndCheckTestBase;

/** Consultation bills: list, detail, accept, assign, transfer, request, feed back, revert, steps. */
public class RequestBillTest extends MonitorAndCheckTestBase {

	private RequestBillList list;

	private View row(String mainSn) {
		if (list == null) {
			loginToHome();
			list = openMenu(RequestBillList.class, "IDM_ANDROID_BILL_REQ");
			rows((ListView) list.findViewById(R.id.bill_list_view), 2);
		}
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		org.robolectric.Shadows.shadowOf(lv).populateItems();
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (texts(lv.getChildAt(i)).contains("D" + mainSn.substring(1))) return lv.getChildAt(i);
		}
		throw new AssertionError(mainSn + " not in " + texts(lv));
	}

	/** Types the service number into the query form and presses 查询. */
	@Test
	public void aPendingBillIsAcceptedFedBackAndReverted() {
		View r = row("Q08001");
		assertTrue(texts(r).toString(), texts(r).contains("待接单") && !texts(r).contains("回单"));
		press(r, "接单");
		seeDialog("接单成功！");
		press((View) null, "确定");
		see(row("Q08001"), "回单");
		assertTrue(texts(row("Q08002")).contains("超时"));

		press(row("Q08001"), "反馈");
		Activity feedback = startedBy(list);
		click(feedback, R.id.bill_open_feedback_define);
		seeDialog("反馈描述不能为空！");
		type(feedback, R.id.bill$feedback_et_controlInfo, "已联系客户");
		click(feedback, R.id.bill_open_feedback_define);
		seeDialog("反馈成功！");

		press(row("Q08002"), "回单");
		Activity revert = startedBy(list);
		click(revert, R.id.sys_search);
		assertEquals("IDB_SVR_REQ", intentFrom(revert).getStringExtra("Businesscode"));
		click(revert, R.id.bill_req_revert_compSolve_n);
		pick(revert, R.id.bill_req_revert_otherDept, 0);
		type(revert, R.id.req$revert_et_remark, "已答复客户");
		click(revert, R.id.bill_req_revert_define);
		seeDialog("回单操作成功！");
	}

	private Activity detail() {
		press(row("Q08001"), "详情");
		return startedBy(list);
	}

	/**
	 * Rows 1 and 2 open their own bill: its number and state, then its contact and phone on the customer page. Typing
	 * bill 2's service number lists its row alone, which opens bill 2; a number no bill has lists none; the state 待回
	 * lists bill 2 alone.
	 */
	@Test
	public void theDetailOffersAssignTransferRequestAndSteps() {
		for (int i = 1; i <= 2; i++) {
			press(row("Q0800" + i), "详情");
			Activity d = startedBy(list);
			see(d, "客户咨询");
			see(d, "05710800" + i);
			see(d, i == 1 ? "ACCEPT" : "REVERT");
			((android.widget.ViewFlipper) d.findViewById(R.id.bill_vf_detailViewFlipper)).showNext();
			see(d, i == 1 ? "周一" : "周二");
			see(d, "1390000006" + i);
		}
		Activity detail = detail();
		menuItem(detail, "指派");
		Activity assign = startedBy(detail);
		click(assign, R.id.bill_comp_dispatch_define);
		seeDialog("请选择处理人员！");
		pick(assign, R.id.bill_comp_dispatch_repairOper, 1);
		click(assign, R.id.bill_comp_dispatch_define);
		seeDialog("指派操作成功！");

		detail = detail();
		menuItem(detail, "转派");
		Activity chg = startedBy(detail);
		chooseInTree(chg, R.id.bill_comp_chgdispatch_repairOper);
		click(chg, R.id.bill_comp_chgdispatch_define);
		seeDialog("转派操作成功！");

		detail = detail();
		menuItem(detail, "请求");
		Activity request = startedBy(detail);
		click(request, R.id.bill_open_request_define);
		seeDialog("请选择请求类型！");
		pick(request, R.id.bill_open_request_style, 1);
		click(request, R.id.bill_open_request_define);
		seeDialog("请求操作成功！");

		menuItem(detail, "处理步骤");
		see(startedBy(detail), "Q08001");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_clogCode$value_query, "057108002");
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		rows(lv, 1);
		assertEquals(texts(lv).toString(), 1, lv.getChildCount() - lv.getFooterViewsCount());
		press(row("Q08002"), "详情");
		Activity d = startedBy(list);
		see(d, "057108002");
		see(d, "REVERT");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_clogCode$value_query, "057108009");
		seeDialog("当前列表为空！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_processFlag$value_query, "待回");
		rows(lv, 1);
		assertEquals(texts(lv).toString(), 1, lv.getChildCount() - lv.getFooterViewsCount());
		row("Q08002");
	}
}
