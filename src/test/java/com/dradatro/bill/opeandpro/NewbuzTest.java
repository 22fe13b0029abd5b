package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;

/** Business open bills "业务开通工单". */
public class NewbuzTest extends OpeandProTestBase {

	private static final String N = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_";

	@Test
	public void accept() {
		row("EOMS-NEW-ACCEPT").findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	@Test
	public void departmentAudit() {
		Activity a = fromRow("EOMS-NEW-DEPAUDIT", R.id.OpeandProBill$ly_newbuz_list_bt_auditBill);
		submit(a, R.id.bill_newbuz_define_dept, "必须选择审核人！");
		pick(a, R.id.bill_newbuz_person_dept);
		submit(a, R.id.bill_newbuz_define_dept, "审核成功！");
	}

	@Test
	public void maintenanceAudit() {
		Activity a = fromRow("EOMS-NEW-MAIAUDIT", R.id.OpeandProBill$ly_newbuz_list_bt_opeauditBill);
		pick(a, R.id.bill_newbuz_person);
		submit(a, R.id.bill_newbuz_define, "运维审核成功！");
	}

	/** Choosing No drops the picked operator, so after Yes again the field no longer shows them. */
	@Test
	public void maintenanceAuditNoDropsThePick() {
		Activity a = fromRow("EOMS-NEW-MAIAUDIT", R.id.OpeandProBill$ly_newbuz_list_bt_opeauditBill);
		pick(a, R.id.bill_newbuz_person);
		a.findViewById(R.id.bill_satisfy_n).performClick();
		a.findViewById(R.id.bill_satisfy_y).performClick();
		assertEquals("", text(a, R.id.bill_newbuz_person));
	}

	/** Approving needs the dispatcher; rejecting does not. */
	@Test
	public void approval() {
		Activity a = fromRow("EOMS-NEW-APPROVAL", R.id.OpeandProBill$ly_newbuz_list_bt_correct);
		submit(a, R.id.bill_newbuz_define, "必须选择派单人！");
		a.findViewById(R.id.bill_satisfy_n).performClick();
		submit(a, R.id.bill_newbuz_define, "审批成功！");
	}

	@Test
	public void transfer() {
		Activity a = fromDetail("EOMS-NEW-ACCEPT", N + "TURN");
		submit(a, R.id.bill_product_turn_define, "人员不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "转派成功！");
	}

	@Test
	public void addHandler() {
		Activity a = fromDetail("EOMS-NEW-REVERT", N + "ADD");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "加派成功！");
	}
}
