package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.app.Activity;
import android.widget.Spinner;

import com.dradatro.R;

/** Electricity application bills "用电申请工单". */
public class EleapplyTest extends OpeandProTestBase {

	private Activity step(String step, int button) {
		return fromRow("EOMS-ELE-" + step, button);
	}

	/** A quick answer replaces the advice text. */
	private static void quickAnswer(Activity a, int spinner, int advice) {
		((Spinner) a.findViewById(spinner)).setSelection(1);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("同意；", text(a, advice));
	}

	@Test
	public void submitApplication() {
		Activity a = step("AUDITBACK", R.id.OpeandProBill$ly_applyele_list_bt_submitAudit);
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "提交审核成功！");
	}

	@Test
	public void accept() {
		Activity a = step("ELECRECEPT", R.id.OpeandProBill$ly_applyele_list_bt_do);
		pick(a, R.id.ele_accept_editText1);
		submit(a, R.id.bill_ele_accept_define, "受理成功！");
	}

	@Test
	public void localAudit() {
		Activity a = step("NATIVECHECK", R.id.OpeandProBill$ly_applyele_list_bt_localnetaudit);
		pick(a, R.id.ele_accept_editText1);
		submit(a, R.id.bill_ele_accept_define, "必须填入审核意见！");
		quickAnswer(a, R.id.ele_accept_s1, R.id.bill_ele_accept_advice);
		submit(a, R.id.bill_ele_accept_define, "本地网络部审核成功！");
	}

	@Test
	public void localConfirm() {
		submit(step("NATIVECON", R.id.OpeandProBill$applyele_list_bt_localnetyes), R.id.bill_ele_localyes_define, "本地网确认成功！");
	}

	@Test
	public void districtConfirm() {
		Activity a = step("QUCHECK", R.id.OpeandProBill$ly_applyele_list_bt_areaopeandproyes);
		submit(a, R.id.bill_ele_opeyes_define, "必须填入确认意见！");
		quickAnswer(a, R.id.ele_opeyes_s1, R.id.bill_ele_opeyes_advice);
		submit(a, R.id.bill_ele_opeyes_define, "区运维确认成功！");
	}

	@Test
	public void onSiteCheck() {
		Activity a = step("NATIVEVERIFY", R.id.OpeandProBill$ly_applyele_list_bt_nowprotect);
		submit(a, R.id.bill_ele_now_define, "必须填入核对意见！");
		type(a, R.id.bill_ele_now_advice, "现场核对无误");
		submit(a, R.id.bill_ele_now_define, "现场维护核对成功！");
	}

	@Test
	public void powerOn() {
		Activity a = step("ADDELEC", R.id.OpeandProBill$applyele_list_bt_workelec);
		type(a, R.id.bill_ele_add_advice, "已加电");
		submit(a, R.id.bill_ele_add_define, "加电操作成功！");
	}

	@Test
	public void transfer() {
		Activity a = fromDetail("EOMS-ELE-ELECRECEPT", "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_CHGDISPATCH");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "转派操作成功！");
	}
}
