package com.dradatro.business.bill.agentbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dradatro.R;
import com.dradatro.business.bill.agelasticplanbill.activity.AgElasticPlanBillList;
import com.dradatro.business.bill.agentbill.activity.AgentBillDetail;
import com.dradatro.business.bill.agentbill.activity.AgentBillList;
import com.dradatro.business.bill.agplanbill.activity.AgPlanBillList;
import com.dradatro.framework.system.Session;

/** The agent maintenance bills "代维单" (the stand-in gives each bill its task state as its taskId). */
public class AgentBillTest extends AgBillTestBase {

	/** Opens the detail of list row i (rows by deadline: RECEIVE, REVERT, AREA_REVERT, CENTER_REVERT, DESIGN_REVERT, CHECK_REVERT, CONFIRM, RESOURCE_REVERT). */
	private static AgentBillDetail detail(int i) {
		AgentBillDetail d = open(list(AgentBillList.class, 8), i, R.id.agentBill$btn_enter);
		see(d, "代维单：AG2024000" + (i + 1));
		return d;
	}

	/** The list shows the bills by deadline, a bill to accept with its accept button; 进入 opens its detail. */
	@Test
	public void listOpensDetail() {
		ListView rows = list(AgentBillList.class, 8);
		View first = rows.getAdapter().getView(0, null, rows);
		assertTrue(texts(first).toString(), texts(first).contains("AG20240001"));
		assertEquals(View.VISIBLE, first.findViewById(R.id.agentBill$list_bt_accept).getVisibility());
		for (int i = 0; i < 2; i++) {
			String n = String.valueOf(i + 1), shown = texts(open(rows, i, R.id.agentBill$btn_enter).getWindow().getDecorView()).toString();
			assertTrue(shown, shown.contains("代维单：AG2024000" + n) && shown.contains("0991555000" + n)
					&& shown.contains("光缆中断抢修，地点：新华路" + n + "号") && shown.contains(i == 0 ? "待接单" : "待回单"));
		}
	}

	/** The keyword of the agent, planned and elastic maintenance lists keeps the row showing it and drops the others. */
	@Test
	public void keywordKeepsTheMatchingRowOfEachList() {
		filter(list(AgentBillList.class, 8), "AG20240003");
		filter(list(AgPlanBillList.class, 2), "光缆巡检计划2");
		filter(list(AgElasticPlanBillList.class, 2), "基站弹性作业2");
	}

	private static void filter(ListView rows, String keyword) {
		Activity list = (Activity) rows.getContext();
		((EditText) list.findViewById(R.id.comBillBar$ac_phoneNum)).setText(keyword);
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains(keyword));
	}

	/** Accepting from the row needs a description; then the row offers the revert. */
	@Test
	public void acceptFromList() {
		ListView rows = list(AgentBillList.class, 8);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.agentBill$list_bt_accept).performClick();
		press("确定");
		seeDialog("处理描述不能为空");
		press("确定");
		fill(R.id.agentBill$revert_et_dealDesc, "已到现场");
		press("确定");
		seeDialog("接单成功！");
		View row = rows.getAdapter().getView(0, null, rows);
		assertTrue(texts(row).contains("待施工回单"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.agentBill$list_bt_revert).getVisibility());
	}

	/** Revert with a description; confirming the success closes the detail with the list's result code. */
	@Test
	public void revert() {
		AgentBillDetail d = detail(1);
		act(d, "回单");
		fill(R.id.agentBill$revert_et_dealDesc, "熔接完成");
		press("确定");
		seeDialog("回单成功！");
		press("确定");
		assertTrue(d.isFinishing());
		assertEquals(200, shadowOf(d).getResultCode());
	}

	/** Feed back. */
	@Test
	public void feedBack() {
		act(detail(0), "反馈");
		fill(R.id.agentBill$feedback_et_remark, "联系不上用户");
		press("确定");
		seeDialog("反馈成功！");
	}

	/** A bill awaiting the area audit offers that audit only (not the other steps); audit it. */
	@Test
	public void areaAudit() {
		AgentBillDetail d = detail(2);
		List<String> names = offered(d);
		assertTrue(names.toString(), names.contains("区域审核") && names.contains("反馈"));
		assertFalse(names.toString(), names.contains("中心审核") || names.contains("接单") || names.contains("转派"));
		act(d, "区域审核");
		((RadioButton) dialog().findViewById(R.id.agentBill$audit_gq_up)).setChecked(true);
		fill(R.id.agentBill$audit_et_dealDesc, "同意上报");
		press("确定");
		seeDialog("审核成功！");
	}

	/** The centre audit can't report upwards. */
	@Test
	public void centerAudit() {
		act(detail(3), "中心审核");
		assertEquals(View.GONE, dialog().findViewById(R.id.agentBill$audit_gq_up).getVisibility());
		fill(R.id.agentBill$audit_et_dealDesc, "审核通过");
		press("确定");
		seeDialog("审核成功！");
	}

	/** Controlled design: handlers of the bill's group are offered, the limit (7200 minutes) is prefilled in hours. */
	@Test
	public void design() {
		act(detail(4), "管控设计");
		seeDialog("管控设计");
		assertEquals("120", ((android.widget.TextView) dialog().findViewById(R.id.agentBill$design_et_billLimit)).getText().toString());
		fill(R.id.agentBill$design_et_remark, "按设计施工");
		press("确定");
		seeDialog("操作成功！");
	}

	/** The check rejected shows the reject cause and delay fields. */
	@Test
	public void check() {
		act(detail(5), "工程验收");
		((RadioButton) dialog().findViewById(R.id.agentBill$check_gq_result_no)).setChecked(true);
		assertEquals(View.VISIBLE, dialog().findViewById(R.id.agentBill$check_choice_rejectCause).getVisibility());
		fill(R.id.agentBill$check_et_dealDesc, "接头不合格");
		press("确定");
		seeDialog("确认成功！");
	}

	/** A check sent without a remark is refused; the form stays open with what was chosen. */
	@Test
	public void checkNeedsRemark() {
		act(detail(5), "工程验收");
		((RadioButton) dialog().findViewById(R.id.agentBill$check_gq_result_no)).setChecked(true);
		press("确定");
		seeDialog("备注不能为空");
		press("确定");
		assertTrue(((RadioButton) dialog().findViewById(R.id.agentBill$check_gq_result_no)).isChecked());
		fill(R.id.agentBill$check_et_dealDesc, "接头不合格");
		press("确定");
		seeDialog("确认成功！");
	}

	/** Confirm. */
	@Test
	public void confirm() {
		act(detail(6), "确认");
		fill(R.id.agentBill$revert_et_dealDesc, "已确认");
		press("确定");
		seeDialog("确认成功！");
	}

	/** Update resources. */
	@Test
	public void resourceUpdate() {
		act(detail(7), "资源修改");
		fill(R.id.agentBill$resourceupdate_et_dealDesc, "已改纤芯");
		press("确定");
		seeDialog("资源修改操作成功！");
	}

	/** Transfer to a member of the bill's group. */
	@Test
	public void changeDispatch() {
		act(detail(0), "转派");
		seeDialog("转派");
		fill(R.id.billdetail$dispatch_et_remark, "交由二班处理");
		press("确定");
		seeDialog("转派成功");
	}

	/**
	 * From the revert dialog the material screen opens (told it comes from the revert) and the chosen
	 * material shows in the dialog on return; the camera opens for the bill; 更多 opens an NE operation.
	 */
	@Test
	public void materialPhotoAndMore() {
		ListView rows = list(AgentBillList.class, 8);
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.agentBill$btn_enter).performClick();
		ActivityController<AgentBillDetail> c = Robolectric.buildActivity(AgentBillDetail.class, nextStarted("detail")).setup();
		AgentBillDetail d = c.get();
		see(d, "代维单：AG20240002");
		act(d, "回单");
		dialog().findViewById(R.id.material_button).performClick();
		Intent mat = nextStarted("material");
		assertEquals("com.dradatro.business.bill.material.activity.MatTabSwitch", mat.getComponent().getClassName());
		assertTrue(mat.getBundleExtra("AGENTBUNDLE").getBoolean("REVERFLAG"));
		Map<String, String> chosen = new HashMap<String, String>();
		chosen.put("M01", "皮线光缆 20米");
		Session.getSession().setAttribute("materialList", chosen);
		c.pause().stop().restart().start().resume();
		seeDialog("皮线光缆 20米");
		dialog().findViewById(R.id.button_takephoto_agentbill).performClick();
		Intent cam = nextStarted("camera");
		assertEquals("AGB002", cam.getStringExtra("billId"));
		assertEquals("TAKE_PHOTO", cam.getStringExtra("actionType"));
		press("取消");
		d.findViewById(R.id.billDetail$btn_more).performClick();
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(more).clickOnItem(0);
		more.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent ne = nextStarted("NE operation");
		assertEquals("com.dradatro.business.ne.activity.NetUnitMain", ne.getComponent().getClassName());
		assertEquals(0, ne.getIntExtra("operationtype", -1));
	}
}
