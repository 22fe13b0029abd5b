package com.dradatro.bill.opeandpro;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;

/** Cutover / upgrade bills "割接升级工单". */
public class VersionTest extends OpeandProTestBase {

	private Activity step(String step, int button) {
		return fromRow("EOMS-VER-" + step, button);
	}

	/** A step whose result needs the person picked first. */
	private void withPerson(String step, int button, int person, int define, String ok) {
		Activity a = step(step, button);
		submit(a, define, "必须选择人员！");
		pick(a, person);
		submit(a, define, ok);
	}

	@Test
	public void accept() {
		row("EOMS-VER-ACCEPT").findViewById(R.id.OpeandProBill$version_acceptbill).performClick();
		seeDialog("接单成功！");
	}

	@Test
	public void submitAudit() {
		Activity a = step("AUDITBACK", R.id.OpeandProBill$version_submitAudit);
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "提交审核成功！");
	}

	@Test
	public void leaderAudit() {
		withPerson("LEADAUDIT", R.id.OpeandProBill$ly_version_leaderauditBill, R.id.version_leaderaudit_editText1,
				R.id.bill_version_leaderaudit_define, "审核成功！");
	}

	@Test
	public void leaderConfirm() {
		withPerson("LEADCONFIRM", R.id.OpeandProBill$version_leaderyes, R.id.version_leaderyes_editText1,
				R.id.bill_version_leaderyes_define, "确认成功！");
	}

	@Test
	public void districtTransmissionAudit() {
		withPerson("TRNNSFERCHECK", R.id.OpeandProBill$ly_version_areaauditBill, R.id.version_areatrans_editText1,
				R.id.bill_version_areatrans_define, "区传输局审核成功！");
	}

	@Test
	public void districtMaintenanceAudit() {
		Activity a = step("PROAUDIT", R.id.OpeandProBill$ly_version_opeauditBill);
		pick(a, R.id.version_opeaudit_editText1);
		submit(a, R.id.bill_version_opeaudit_define, "区运维审核成功！");
	}

	@Test
	public void districtMaintenanceConfirm() {
		withPerson("PROCONFIRM", R.id.OpeandProBill$version_areayes, R.id.version_areayes_editText1,
				R.id.bill_version_areayes_define, "区运维确认成功！");
	}

	@Test
	public void districtCountersign() {
		submit(step("PROSIGN", R.id.OpeandProBill$version_areasign), R.id.bill_version_define_areasign, "区会签成功！");
	}

	@Test
	public void localCountersign() {
		submit(step("NATIVESIGN", R.id.OpeandProBill$version_localsign), R.id.bill_version_define_areasign, "本地网会签成功！");
	}

	@Test
	public void copyRecipientConfirm() {
		submit(step("CONFIRM", R.id.OpeandProBill$version_copypersonyes), R.id.bill_version_define_areasign, "确认成功！");
	}

	@Test
	public void transfer() {
		Activity a = fromDetail("EOMS-VER-ACCEPT", "IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
		submit(a, R.id.bill_product_turn_define, "人员不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "转派成功！");
	}

	@Test
	public void revert() {
		Activity a = step("REVERT", R.id.OpeandProBill$ly_version_revertBill);
		type(a, R.id.bill_eoms_version_revert_advice, "割接完成");
		submit(a, R.id.bill_eoms_version_revert_define, "回单操作成功！");
	}

	/** The result is required and at most 10 bytes. */
	@Test
	public void evaluate() {
		Activity a = step("EVALUTE", R.id.OpeandProBill$version_evalute);
		submit(a, R.id.bill_eoms_vertsion_evalute_define, "评价结果不能为空！");
		type(a, R.id.bill_eoms_vertsion_evalute_resultFlag, "割接过程非常顺利");
		submit(a, R.id.bill_eoms_vertsion_evalute_define, "评价结果长度不能超过10字节！");
		type(a, R.id.bill_eoms_vertsion_evalute_resultFlag, "满意");
		submit(a, R.id.bill_eoms_vertsion_evalute_define, "评价成功！");
	}

	@Test
	public void confirmEvaluation() {
		Activity a = step("EVALUTECONFIRM", R.id.OpeandProBill$version_evaluteConfirm);
		submit(a, R.id.bill_open_feedback_define, "反馈描述不能为空！");
		type(a, R.id.bill$feedback_et_controlInfo, "认可评价");
		submit(a, R.id.bill_open_feedback_define, "评价确认成功！");
	}

	@Test
	public void applicantConfirm() {
		Activity a = step("APPLYCONFIRM", R.id.OpeandProBill$version_creatorConfirm);
		ProductTaskTest.submitReDispatch(a);
		submit(a, R.id.bill_eoms_createConfirm_define, "申请人确认成功！");
	}
}
