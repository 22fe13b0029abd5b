package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;

/** Number management bills "码号管理工单". */
public class NumberTest extends OpeandProTestBase {

	private static final String N = "IDM_ANDROID_BILL_OPEANDPRO_NUMBER_";

	/** A short-number bill's audit asks the server for the next operator, who handles a pass. */
	@Test
	public void nextOperatorOnPass() {
		Activity a = fromDetail("EOMS-NUM-AUDIT", N + "AUDIT");
		assertEquals("张工", text(a, R.id.bill_number_audit_operat));
		assertEquals("审核通过", text(a, R.id.bill_number_audit_procDesc));
	}

	/** A reject goes back to the bill's creator. */
	@Test
	public void auditReject() {
		Activity a = fromDetail("EOMS-NUM-AUDIT", N + "AUDIT");
		a.findViewById(R.id.bill_number_audit_unpass).performClick();
		assertEquals("审核不通过", text(a, R.id.bill_number_audit_procDesc));
		submit(a, R.id.bill_number_audit_define, "审核操作成功！");
	}

	@Test
	public void implementationPlanning() {
		Activity a = fromRow("EOMS-NUM-PLANAUDIT", R.id.OpeandProBill$ly_number_list_bt_planAudit);
		pick(a, R.id.bill_number_planaudit_operat);
		submit(a, R.id.bill_number_planaudit_define, "路由组织及开发不能为空！");
		type(a, R.id.bill_number_planaudit_procDesc, "本地路由组织");
		submit(a, R.id.bill_number_planaudit_define, "实施规划操作成功！");
	}

	@Test
	public void transfer() {
		Activity a = fromDetail("EOMS-NUM-EXECUTE", N + "CHGDISPATCH");
		pick(a, R.id.bill_number_chgdispatch_operat);
		submit(a, R.id.bill_number_chgdispatch_define, "转派操作成功！");
	}

	@Test
	public void addHandler() {
		Activity a = fromDetail("EOMS-NUM-EXECUTE", N + "ADDDISPATCH");
		submit(a, R.id.bill_number_addDispatch_define, "人员不能为空！");
		pick(a, R.id.bill_number_addDispatch_operat);
		submit(a, R.id.bill_number_addDispatch_define, "加派成功！");
	}

	@Test
	public void giveBack() {
		Activity a = fromRow("EOMS-NUM-PLANAUDIT", R.id.OpeandProBill$ly_number_list_bt_reBack);
		submit(a, R.id.bill_number_reBack_define, "退单说明不能为空！");
		type(a, R.id.bill_number_reBack_procDesc, "号码不足");
		submit(a, R.id.bill_number_reBack_define, "退单操作成功！");
	}

	@Test
	public void revert() {
		Activity a = fromRow("EOMS-NUM-EXECUTE", R.id.OpeandProBill$ly_number_list_bt_revert);
		type(a, R.id.bill_number_revert_procDesc, "已分配");
		submit(a, R.id.bill_number_revert_define, "回单操作成功！");
	}

	@Test
	public void creatorConfirm() {
		Activity a = fromRow("EOMS-NUM-CONFIRM", R.id.OpeandProBill$ly_number_list_bt_creatorConfirm);
		ProductTaskTest.submitReDispatch(a);
		submit(a, R.id.bill_eoms_createConfirm_define, "发起人确认成功！");
	}
}
