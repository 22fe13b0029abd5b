package com.dradatro.bill.opeandpro;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;

/** Major event reports "重大事件上报工单" and line repair bills "光路整治工单". */
public class EventAndLineRepairTest extends OpeandProTestBase {

	@Test
	public void eventSubmitForApproval() {
		Activity a = fromRow("EOMS-IMP-OFFICIAL", R.id.OpeandProBill$ly_ele_list_bt_leaderaudit);
		pick(a, R.id.bill_importevent_audit_person$value);
		type(a, R.id.bill_importevent_send_audit$value, "请批复");
		submit(a, R.id.bill_importevent_submitApproval_define, "提交上级批复操作成功！");
	}

	@Test
	public void eventConfirmApproval() {
		Activity a = fromRow("EOMS-IMP-OFFICIAL", R.id.OpeandProBill$ly_ele_list_bt_audit);
		type(a, R.id.bill_advice, "已阅");
		submit(a, R.id.bill_define, "批复确认操作成功！");
	}

	@Test
	public void lineRepairAccept() {
		row("EOMS-LIN-ACCEPT").findViewById(R.id.OpeandProBill$ly_linerepair_list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	@Test
	public void lineRepairTransfer() {
		Activity a = fromRow("EOMS-LIN-REVERT", R.id.OpeandProBill$ly_linerepair_list_bt_chgDispatchBill);
		submit(a, R.id.bill_product_turn_define, "人员不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "转派成功！");
	}

	@Test
	public void fibreTest() {
		Activity a = fromRow("EOMS-LIN-ACCEPT", R.id.OpeandProBill$ly_linerepair_list_bt_fiberVaildTest);
		a.findViewById(R.id.bill_linerepair_fibervaild_yes).performClick();
		submit(a, R.id.bill_linerepair_fibervaild_define, "测试结果：纤芯测试通过");
	}
}
