package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradatro.R;
import com.dradatro.bill.opeandpro.activity.RevertBillActivity;

/** Project bills "政企项目工单" and demand bills "政企需求工单". */
public class GovEnterpriseTest extends OpeandProTestBase {

	@Test
	public void projectAccept() {
		row("EOMS-BCP-ACCEPT").findViewById(R.id.OpeandProBill$bcproject_bill_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	@Test
	public void projectSupportCentreApproval() {
		Activity a = fromRow("EOMS-BCP-BCCHECK", R.id.OpeandProBill$ly_bcproject_depcenaudit);
		submit(a, R.id.bill_bcproject_define, "必须填入审批意见！");
		type(a, R.id.bill_bcproject_advice, "同意立项");
		submit(a, R.id.bill_bcproject_define, "提交成功！");
	}

	@Test
	public void projectAppointManager() {
		Activity a = fromRow("EOMS-BCP-APPMANAGER", R.id.OpeandProBill$ly_bcproject_letmanager);
		pick(a, R.id.bill_bcp_dismana_person);
		submit(a, R.id.bill_bcp_dismana_define, "提交成功！");
	}

	/** The supervisor is required first, then the members. */
	@Test
	public void projectBuildTeam() {
		Activity a = fromRow("EOMS-BCP-BUILDTEAM", R.id.OpeandProBill$bcproject_setteam);
		submit(a, R.id.bill_bcp_buildteam_define, "必须选择项目主管！");
		pick(a, R.id.bill_bcp_buildteam_person_write);
		submit(a, R.id.bill_bcp_buildteam_define, "必须选择项目成员！");
		pick(a, R.id.bill_bcp_buildteam_persons);
		submit(a, R.id.bill_bcp_buildteam_define, "提交成功！");
	}

	/** Several members picked are shown and sent as one list, with no comma after the last. */
	@Test
	public void projectBuildTeamWithSeveralMembers() throws Exception {
		Activity a = fromRow("EOMS-BCP-BUILDTEAM", R.id.OpeandProBill$bcproject_setteam);
		pick(a, R.id.bill_bcp_buildteam_person_write);
		pick(a, R.id.bill_bcp_buildteam_persons, "张工", "测试员");
		assertTrue(text(a, R.id.bill_bcp_buildteam_persons), text(a, R.id.bill_bcp_buildteam_persons).matches("(张工|测试员),(张工|测试员)"));
		submit(a, R.id.bill_bcp_buildteam_define, "提交成功！");
		String r = server().lastRequest("bcproject_buildTeamBill");
		assertTrue(r, r.matches("(?s).*<ProjectMember>U000[13],U000[13]</ProjectMember>.*"));
	}

	@Test
	public void projectChiefConfirmation() {
		Activity a = fromRow("EOMS-BCP-CHIEFCONF", R.id.OpeandProBill$bcproject_projectmanageryes);
		submit(a, R.id.bill_bcp_chief_define, "必须选择人员！");
		pick(a, R.id.bill_bcp_chief_person);
		submit(a, R.id.bill_bcp_chief_define, "提交成功！");
	}

	@Test
	public void projectMilestones() {
		Activity a = fromRow("EOMS-BCP-PROSCHEME", R.id.OpeandProBill$ly_bcproject_projecttask);
		type(a, R.id.bill_bcp_prosche_advice, "6月完成设计");
		submit(a, R.id.bill_bcp_prosche_define, "提交成功！");
	}

	/**
	 * The project bill in REVERT offers 退单 on its row and in its detail menu, the demand bill in REVERT in its detail
	 * menu; each opens the revert screen of that bill, whose reason is sent with the bill's task.
	 */
	@Test
	public void revert() throws Exception {
		View b = row("EOMS-BCP-REVERT").findViewById(R.id.OpeandProBill$ly_bcproject_revertBill);
		assertEquals(View.VISIBLE, b.getVisibility());
		b.performClick();
		revertSends("bcproject_revertBill", "T-BCP-07");
		choose(detail("EOMS-BCP-REVERT"), "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_REVERT");
		revertSends("bcproject_revertBill", "T-BCP-07");
		choose(detail("EOMS-DEM-REVERT"), "IDM_ANDROID_BILL_OPEANDPRO_DEMAND_REVERT");
		revertSends("demand_revertBill", "T-DEM-04");
	}

	@Test
	public void projectTransfer() {
		Activity a = fromDetail("EOMS-BCP-PROSCHEME", "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_CHGDISPATCH");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "转派操作成功！");
	}

	@Test
	public void demandAccept() {
		choose(detail("EOMS-DEM-ACCEPT"), "IDM_ANDROID_BILL_OPEANDPRO_DEMAND_ACCEPT");
		seeDialog("接单成功！");
	}

	/** Sending down needs the approver besides the handler, and a deadline ahead of now. */
	@Test
	public void demandLeaderAudit() {
		Activity a = fromDetail("EOMS-DEM-AUDIT", "IDM_ANDROID_BILL_OPEANDPRO_DEMAND_LEAAUDIT");
		a.findViewById(R.id.bill_eoms_demand_satisfy_send).performClick();
		pick(a, R.id.bill_eoms_demand_person1);
		submit(a, R.id.bill_eoms_demand_define, "必须选择审批人！");
		pick(a, R.id.bill_eoms_demand_person);
		type(a, R.id.bill_eoms_demand_time, "2000-01-01 10:00");
		submit(a, R.id.bill_eoms_demand_define, "要求完成时间不能在当前时间之前！");
		type(a, R.id.bill_eoms_demand_time, "2099-01-01 10:00");
		submit(a, R.id.bill_eoms_demand_define, "审核成功！");
	}

	/** The demand bill in SECAUDIT offers 下级审核: agreeing sends that bill's audit. */
	@Test
	public void demandNextAudit() throws Exception {
		Activity a = fromDetail("EOMS-DEM-SECAUDIT", "IDM_ANDROID_BILL_OPEANDPRO_DEMAND_NEXTAUDIT");
		pick(a, R.id.bill_eoms_demand_person1);
		type(a, R.id.bill_eoms_demand_time, "2099-01-01 10:00");
		submit(a, R.id.bill_eoms_demand_define, "审核成功！");
		assertTrue(server().lastRequest("demand_auditBill").contains("<MainSn>EOMS-DEM-SECAUDIT</MainSn>"));
	}

	/** The revert screen started next sends the reason typed in with its bill's task. */
	private static void revertSends(String code, String taskId) throws Exception {
		Intent i = nextStarted("the revert screen");
		assertEquals(RevertBillActivity.class.getName(), i.getComponent().getClassName());
		Activity a = start(i);
		type(a, R.id.bill_eoms_version_revert_advice, "已完成");
		submit(a, R.id.bill_eoms_version_revert_define, "回单操作成功！");
		String r = server().lastRequest(code);
		assertTrue(r, r.contains("<TaskId>" + taskId + "</TaskId>") && r.contains("<ProcDesc>已完成</ProcDesc>"));
	}

	@Test
	public void demandTransfer() {
		Activity a = fromDetail("EOMS-DEM-AUDIT", "IDM_ANDROID_BILL_OPEANDPRO_DEMAND_TURN");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "转派操作成功！");
	}
}
