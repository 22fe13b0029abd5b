package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;

/** Spare-parts bills "备品备件领用" (steps needing the loaded detail go through the detail menu). */
public class SparePartsTest extends OpeandProTestBase {

	private static final String S = "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_";

	@Test
	public void submitRequest() {
		Activity a = fromDetail("EOMS-BAK-AUDITBACK", S + "SUBMITAUDIT");
		assertEquals("王工", text(a, R.id.bill_producttask_turn_person));
		submit(a, R.id.bill_product_turn_define, "提交审核成功！");
	}

	/** Agreeing hands the bill to the dispatcher named in the detail. */
	@Test
	public void localAudit() {
		Activity a = fromDetail("EOMS-BAK-LEADAUDIT", S + "LOCALAUDIT");
		assertEquals("张工", text(a, R.id.bill_spareparts_audit_operat));
		submit(a, R.id.bill_spareparts_audit_define, "本地审核操作成功！");
	}

	/** Countersigning needs the signer picked. */
	@Test
	public void districtAudit() {
		Activity a = fromDetail("EOMS-BAK-PROAUDIT", S + "AREAAUDIT");
		a.findViewById(R.id.bill_spareparts_audit_sign).performClick();
		submit(a, R.id.bill_spareparts_audit_define, "会签人员不能为空！");
		pick(a, R.id.bill_spareparts_audit_signer);
		submit(a, R.id.bill_spareparts_audit_define, "区运维审核操作成功！");
	}

	@Test
	public void countersign() {
		Activity a = fromRow("EOMS-BAK-NATIVESIGN", R.id.OpeandProBill$ly_draw_list_bt_localSign);
		submit(a, R.id.bill_spareparts_sign_define, "备注不能为空！");
		type(a, R.id.bill_spareparts_sign_procDesc, "同意领用");
		submit(a, R.id.bill_spareparts_sign_define, "会签操作成功！");
	}

	@Test
	public void dispatchToStorekeeper() {
		Activity a = fromDetail("EOMS-BAK-ATTEMPER", S + "DISPATCHBILLROOM");
		submit(a, R.id.bill_spareparts_dispatch_define, "处理人不能为空！");
		pick(a, R.id.bill_spareparts_dispatch_operat);
		type(a, R.id.bill_spareparts_dispatch_procDesc, "请备货");
		submit(a, R.id.bill_spareparts_dispatch_define, "派发操作成功！");
	}

	/** Two storekeepers picked go out as a plain comma-joined list. */
	@Test
	public void dispatchToTwoStorekeepers() throws Exception {
		Activity a = fromDetail("EOMS-BAK-ATTEMPER", S + "DISPATCHBILLROOM");
		pick(a, R.id.bill_spareparts_dispatch_operat, "测试员", "张工");
		type(a, R.id.bill_spareparts_dispatch_procDesc, "请备货");
		submit(a, R.id.bill_spareparts_dispatch_define, "派发操作成功！");
		String r = server().lastRequest("spareParts_dispatchBill");
		assertTrue(r, r.contains("<RepairOper>U0001,U0003</RepairOper>"));
	}

	/** The goods step is named after the bill's step. */
	@Test
	public void applicantReceivesGoods() {
		Activity a = fromRow("EOMS-BAK-RECEIVEGOODA", R.id.OpeandProBill$ly_draw_list_bt_acceptBill);
		assertEquals("申请人收货", text(a, R.id.sys$tv_title));
		type(a, R.id.bill_spareparts_procDesc, "已收货");
		submit(a, R.id.bill_spareparts_define, "申请人收货操作成功！");
	}

	@Test
	public void transfer() {
		Activity a = fromDetail("EOMS-BAK-ATTEMPER", S + "CHGDISPATCH");
		pick(a, R.id.bill_spareparts_chgDispatch_operat);
		submit(a, R.id.bill_spareparts_chgDispatch_define, "转派操作成功！");
	}
}
