package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.view.View;

import com.dradatro.R;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.framework.base.GlobalInfo;

/** J07.01–J07.05: the EOMS list, the detail screen and the actions shared by the bill types; their rules. */
public class OpeandProListTest extends P07TestBase {

	/** J07.01: 运营支撑 offers the list; it shows every bill with its type, and a row opens the detail pages. */
	@Test
	public void listAndDetail() {
		openList();
		assertTrue(texts(list.getWindow().getDecorView()).toString().contains("(70)"));
		String r = texts(row("EOMS-VER-LEADAUDIT")).toString();
		assertTrue(r, r.contains("核心网设备割接") && !r.contains("领导审核)") && r.contains("割接升级工单") && r.contains("待领导审核"));
		row("EOMS-PRO-ACCEPT").findViewById(R.id.productBillList$btn_showDetail).performClick();
		assertEquals(OpeandProDetails.class.getName(), nextStarted("detail").getComponent().getClassName());
		OpeandProDetails d = detail("EOMS-PRO-ACCEPT");
		String page = texts(d.findViewById(R.id.bill_vf_detailViewFlipper)).toString();
		assertTrue(page, page.contains("生产任务工单") && page.contains("测试员"));
		assertEquals(3, ((android.widget.ViewFlipper) d.findViewById(R.id.bill_vf_detailViewFlipper)).getChildCount());
	}

	@Test
	public void menuEntryUnderOperations() {
		loginToHome();
		List<com.dradatro.framework.menu.vo.MenuVO> items = new com.dradatro.framework.menu.bo.MenuBO().findChildren("IDM_PDA_ANDROID_OPERATIONMANAGEMENT");
		boolean found = false;
		for (com.dradatro.framework.menu.vo.MenuVO m : items) found |= "com.dradatro.bill.opeandpro.activity.OpeandProBill".equals(m.linkUri);
		assertTrue(found);
	}

	@Test
	public void feedback() {
		Activity a = fromRow("EOMS-PRO-ACCEPT", R.id.OpeandProBill$ly_producttask_list_bt_feedbackBill);
		submit(a, R.id.bill_open_feedback_define, "反馈描述不能为空！");
		type(a, R.id.bill$feedback_et_controlInfo, "已处理一半");
		submit(a, R.id.bill_open_feedback_define, "反馈成功！");
	}

	@Test
	public void revert() {
		Activity a = fromRow("EOMS-PRO-REVERT", R.id.OpeandProBill$ly_producttask_list_bt_revertBill);
		type(a, R.id.bill_eoms_version_revert_advice, "任务完成");
		submit(a, R.id.bill_eoms_version_revert_define, "回单操作成功！");
	}

	@Test
	public void stop() {
		Activity a = fromRow("EOMS-BUR-RECREATE", R.id.OpeandProBill$ly_bureaudata_list_bt_stopBill);
		type(a, R.id.bill$feedback_et_controlInfo, "不再需要");
		submit(a, R.id.bill_open_feedback_define, "终止成功！");
	}

	@Test
	public void submitAuditChoosingAuditor() {
		Activity a = fromRow("EOMS-BUR-RECREATE", R.id.OpeandProBill$ly_bureaudata_list_bt_submitAudit);
		submit(a, R.id.bill_product_turn_define, "审核人不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		assertEquals("张工", text(a, R.id.bill_producttask_turn_person));
		submit(a, R.id.bill_product_turn_define, "提交审核成功！");
	}

	/** A row offers exactly the buttons of its bill's step; a demand bill offers none. */
	@Test
	public void rowButtonsFollowTheStep() {
		View r = row("EOMS-PRO-RECREATE");
		assertEquals(View.VISIBLE, r.findViewById(R.id.OpeandProBill$producttask_list_bt_submitAudit).getVisibility());
		assertEquals(View.VISIBLE, r.findViewById(R.id.OpeandProBill$producttask_list_bt_stopBill).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.OpeandProBill$ly_producttask_list_bt_acceptBill).getVisibility());
		assertEquals(View.GONE, row("EOMS-DEM-ACCEPT").findViewById(R.id.opeandprobill$ly_producttask).getVisibility());
	}

	/** The detail menu offers only the actions of the bill's step. */
	@Test
	public void detailMenuFollowsTheStep() {
		List<String> m = menuNames(detail("EOMS-PRO-ACCEPT"));
		assertTrue(m.toString(), m.contains("受理") && m.contains("回单反馈") && m.contains("转派"));
		assertFalse(m.toString(), m.contains("领导审核") || m.contains("退单") || m.contains("流程终止"));
	}

	/** With the server unreachable, accepting reports the failure and keeps the row's step. */
	@Test
	public void acceptFailsWithoutServer() {
		View r = row("EOMS-LIN-ACCEPT");
		GlobalInfo.setStringSharedPre(GlobalInfo.SYS_WS_IP, "http://127.0.0.1:1");
		r.findViewById(R.id.OpeandProBill$ly_linerepair_list_bt_acceptBill).performClick();
		seeDialog("接单失败！");
		assertEquals("ACCEPT", bill("EOMS-LIN-ACCEPT").getProcessFlag());
	}
}
