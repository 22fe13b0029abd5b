package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.view.View;

import com.dradatro.R;

/** Production task bills "生产任务工单" (row buttons and detail menu of IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS). */
public class ProductTaskTest extends OpeandProTestBase {

	private static final String P = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_";

	/** Accepting from the row reports success and turns the row into the return step. */
	@Test
	public void accept() {
		row("EOMS-PRO-ACCEPT").findViewById(R.id.OpeandProBill$ly_producttask_list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
		View r = row("EOMS-PRO-ACCEPT");
		assertEquals(View.VISIBLE, r.findViewById(R.id.OpeandProBill$ly_producttask_list_bt_revertBill).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.OpeandProBill$ly_producttask_list_bt_acceptBill).getVisibility());
	}

	@Test
	public void submitAudit() {
		Activity a = fromRow("EOMS-PRO-RECREATE", R.id.OpeandProBill$producttask_list_bt_submitAudit);
		submit(a, R.id.bill_product_turn_define, "审核人不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "提交审核成功！");
	}

	/** The receiver is the task's creator-receiver until countersign is chosen. */
	@Test
	public void leaderAudit() {
		Activity a = fromDetail("EOMS-PRO-AUDIT", P + "AUDIT");
		assertEquals("测试员", text(a, R.id.bill_product_audit_perrson$value));
		a.findViewById(R.id.bill_product_satisfy_send).performClick();
		submit(a, R.id.bill_pro_audit_define, "签收人不能为空！");
		pick(a, R.id.bill_product_audit_perrson$value);
		submit(a, R.id.bill_pro_audit_define, "领导审核成功！");
	}

	@Test
	public void leaderConfirm() {
		Activity a = fromDetail("EOMS-PRO-AUDITCONFIRM", P + "LEADERYES");
		pick(a, R.id.bill_product_leader_person$value);
		submit(a, R.id.bill_pro_leader_define, "确认操作成功！");
	}

	@Test
	public void signForTask() {
		Activity a = fromRow("EOMS-PRO-RECEIVE", R.id.OpeandProBill$producttask_list_bt_signget);
		submit(a, R.id.bill_product_sign_define, "工单处理人不能为空！");
		pick(a, R.id.bill_producttask_person);
		submit(a, R.id.bill_product_sign_define, "签收操作成功！");
	}

	@Test
	public void countersign() {
		Activity a = fromRow("EOMS-PRO-CONVENT", R.id.OpeandProBill$producttask_list_bt_sign);
		type(a, R.id.bill_convent_value, "同意实施");
		submit(a, R.id.bill_define, "会签成功！");
	}

	@Test
	public void transfer() {
		Activity a = fromDetail("EOMS-PRO-ACCEPT", P + "TURNSEND");
		submit(a, R.id.bill_product_turn_define, "人员不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		submit(a, R.id.bill_product_turn_define, "转派成功！");
	}

	/** Two handlers picked when signing go out as a plain comma-joined list. */
	@Test
	public void signForTwoHandlers() throws Exception {
		Activity a = fromRow("EOMS-PRO-RECEIVE", R.id.OpeandProBill$producttask_list_bt_signget);
		pick(a, R.id.bill_producttask_person, "测试员", "张工");
		assertEquals("测试员,张工", text(a, R.id.bill_producttask_person));
		submit(a, R.id.bill_product_sign_define, "签收操作成功！");
		String r = server().lastRequest("productTask_signBill");
		assertTrue(r, r.contains("<RepairOper>U0001,U0003</RepairOper>") && r.contains("<RepairOperType>USER,USER</RepairOperType>"));
	}

	@Test
	public void stop() {
		Activity a = fromRow("EOMS-PRO-RECREATE", R.id.OpeandProBill$producttask_list_bt_stopBill);
		type(a, R.id.bill$feedback_et_controlInfo, "任务取消");
		submit(a, R.id.bill_open_feedback_define, "终止成功！");
	}

	/** Re-dispatching needs a task ticked among those the server lists. */
	@Test
	public void creatorConfirm() {
		Activity a = fromRow("EOMS-PRO-CREATECONFIRM", R.id.OpeandProBill$producttask_list_bt_creatorConfirm);
		submitReDispatch(a);
		submit(a, R.id.bill_eoms_createConfirm_define, "发起人确认成功！");
	}

	static void submitReDispatch(Activity a) {
		a.findViewById(R.id.bill_eoms_createConfirm_dealResult_n).performClick();
		final android.view.ViewGroup tasks = (android.view.ViewGroup) a.findViewById(R.id.bill_eoms_createConfirm_ll_container);
		waitFor("the tasks to re-dispatch", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return tasks.getChildCount() == 2;
			}
		});
		org.junit.Assert.assertTrue(texts(tasks.getChildAt(1)).toString().startsWith("[张工"));
		submit(a, R.id.bill_eoms_createConfirm_define, "重派任务单不能为空！");
		((android.view.ViewGroup) tasks.getChildAt(1)).getChildAt(0).performClick();
	}
}
