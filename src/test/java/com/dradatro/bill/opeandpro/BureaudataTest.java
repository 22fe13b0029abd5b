package com.dradatro.bill.opeandpro;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;

/** Bureau-data dispatch bills "局数据调度单". */
public class BureaudataTest extends OpeandProTestBase {

	private static final String B = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_";

	@Test
	public void accept() {
		row("EOMS-BUR-ACCEPT").findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	/** Forwarding to O&M audit needs the auditor picked. */
	@Test
	public void leaderAudit() {
		Activity a = fromRow("EOMS-BUR-AUDIT", R.id.OpeandProBill$ly_bureaudata_list_bt_auditBill);
		a.findViewById(R.id.bill_eoms_bureadata_satisfy_send).performClick();
		submit(a, R.id.bill_eoms_bureadata_define, "必须选择运维审核人！");
		pick(a, R.id.bill_eoms_bureadata_person);
		submit(a, R.id.bill_eoms_bureadata_define, "审核成功！");
	}

	@Test
	public void maintenanceAudit() {
		Activity a = fromRow("EOMS-BUR-MAIAUDIT", R.id.OpeandProBill$ly_bureaudata_list_bt_opeauditBill);
		type(a, R.id.bill_bur_maiAudit_advice, "数据无误");
		submit(a, R.id.bill_bur_maiAudit_define, "运维审核操作成功！");
	}

	@Test
	public void transfer() {
		Activity a = fromDetail("EOMS-BUR-ACCEPT", B + "RURN");
		submit(a, R.id.bill_product_turn_define, "人员不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "转派成功！");
	}

	@Test
	public void addHandler() {
		Activity a = fromDetail("EOMS-BUR-REVERT", B + "ADD");
		submit(a, R.id.bill_product_turn_define, "人员不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "加派成功！");
	}

	@Test
	public void creatorConfirm() {
		Activity a = fromRow("EOMS-BUR-CREATECONFIRM", R.id.OpeandProBill$ly_bureaudata_list_bt_creatorConfirm);
		ProductTaskTest.submitReDispatch(a);
		submit(a, R.id.bill_eoms_createConfirm_define, "发起人确认成功！");
	}
}
