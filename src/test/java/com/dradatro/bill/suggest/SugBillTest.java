package com.dradatro.bill.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Shadows;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.suggest.activity.SugBillList;
import com.dradatro.quickcheck.MonitorAndCheckTestBase;

/** Suggestion bills: list, detail, accept, audit, assign, transfer, request, feed back, revert. */
public class SugBillTest extends MonitorAndCheckTestBase {

	private SugBillList list;

	private View row(String mainSn) {
		if (list == null) {
			loginToHome();
			list = openMenu(SugBillList.class, "IDM_ANDROID_BILL_SUG");
			rows((ListView) list.findViewById(R.id.bill_list_view), 3);
		}
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		Shadows.shadowOf(lv).populateItems();
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (texts(lv.getChildAt(i)).contains("D" + mainSn.substring(1))) return lv.getChildAt(i);
		}
		throw new AssertionError(mainSn + " not in " + texts(lv));
	}

	/** Types the service number into the query form and presses 查询. */
	private Activity action(String mainSn, String action) {
		press(row(mainSn), action);
		return startedBy(list);
	}

	@Test
	public void aSuggestionIsAcceptedAuditedFedBackAndReverted() {
		press(row("S08001"), "接单");
		seeDialog("接单成功！");
		press((View) null, "确定");
		see(row("S08001"), "回单");

		Activity audit = action("S08003", "审核");
		click(audit, R.id.bill_sug_audit_define);
		seeDialog("处理岗位不能为空！");
		press((View) null, "确定");
		chooseInTree(audit, R.id.bill_sug_audit_oper);
		click(audit, R.id.bill_sug_audit_define);
		seeDialog("审核操作成功！");

		Activity toDept = action("S08003", "审核");
		click(toDept, R.id.bill_sug_audit_resultFlag_n);
		assertTrue(toDept.findViewById(R.id.bill_sug_audit_otherDept_valueRow).isShown());
		click(toDept, R.id.bill_sug_audit_define);
		seeDialog("审核操作成功！");

		Activity feedback = action("S08002", "反馈");
		type(feedback, R.id.bill$feedback_et_controlInfo, "已处理");
		click(feedback, R.id.bill_open_feedback_define);
		seeDialog("反馈成功");

		Activity revert = action("S08002", "回单");
		type(revert, R.id.req$revert_et_remark, "建议已采纳");
		click(revert, R.id.bill_req_revert_define);
		seeDialog("回单操作成功！");
	}

	/**
	 * Rows 1 and 2 open their own bill: its number and state, then its contact and phone on the customer page. Typing
	 * bill 2's service number lists its row alone, which opens bill 2; a number no bill has lists none; the state 待回
	 * lists bill 2 alone.
	 */
	@Test
	public void theDetailOffersAssignTransferAndRequest() {
		for (int i = 1; i <= 2; i++) {
			Activity d = action("S0800" + i, "详情");
			see(d, "客户建议");
			see(d, "05710800" + i);
			see(d, i == 1 ? "ACCEPT" : "REVERT");
			((android.widget.ViewFlipper) d.findViewById(R.id.bill_vf_detailViewFlipper)).showNext();
			see(d, i == 1 ? "周一" : "周二");
			see(d, "1390000007" + i);
		}
		Activity detail = action("S08001", "详情");
		menuItem(detail, "指派");
		Activity assign = startedBy(detail);
		pick(assign, R.id.bill_comp_dispatch_repairOper, 1);
		click(assign, R.id.bill_comp_dispatch_define);
		seeDialog("指派");

		detail = action("S08001", "详情");
		menuItem(detail, "转派");
		Activity chg = startedBy(detail);
		click(chg, R.id.bill_comp_chgdispatch_define);
		seeDialog("请选择处理岗位或人员！");
		press((View) null, "确定");
		chooseInTree(chg, R.id.bill_comp_chgdispatch_repairOper);
		click(chg, R.id.bill_comp_chgdispatch_define);
		seeDialog("转派操作成功！");

		detail = action("S08001", "详情");
		menuItem(detail, "请求");
		Activity request = startedBy(detail);
		pick(request, R.id.bill_open_request_style, 1);
		click(request, R.id.bill_open_request_define);
		seeDialog("请求操作成功！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_clogCode$value_query, "057108002");
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		rows(lv, 1);
		assertEquals(texts(lv).toString(), 1, lv.getChildCount() - lv.getFooterViewsCount());
		press(row("S08002"), "详情");
		Activity d = startedBy(list);
		see(d, "057108002");
		see(d, "REVERT");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_clogCode$value_query, "057108009");
		seeDialog("当前列表为空！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_comp_processFlag$value_query, "待回");
		rows(lv, 1);
		assertEquals(texts(lv).toString(), 1, lv.getChildCount() - lv.getFooterViewsCount());
		row("S08002");
	}
}
