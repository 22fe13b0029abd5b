package com.dradatro.business.bill.agelasticplanbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.agelasticplanbill.activity.AgElasticPlanBillDetail;
import com.dradatro.business.bill.agelasticplanbill.activity.AgElasticPlanBillList;
import com.dradatro.business.bill.agelasticplanbill.activity.AgElasticPlanBillRevert;
import com.dradatro.business.bill.agentbill.AgBillTestBase;

/** The elastic work bills "弹性作业单" (row 0 awaits acceptance, row 1 the revert). */
public class AgElasticPlanBillTest extends AgBillTestBase {

	private static AgElasticPlanBillDetail detail() {
		AgElasticPlanBillDetail d = open(list(AgElasticPlanBillList.class, 2), 0, R.id.agplanBill$btn_enter);
		see(d, "弹性作业单：基站弹性作业");
		return d;
	}

	/** The list offers accepting the pending bill; its detail offers the accept below and a photo in the menu, the second bill's the revert. */
	@Test
	public void listOpensDetail() {
		ListView rows = list(AgElasticPlanBillList.class, 2);
		View first = rows.getAdapter().getView(0, null, rows);
		assertTrue(texts(first).toString(), texts(first).contains("基站弹性作业1"));
		assertEquals(View.VISIBLE, first.findViewById(R.id.agplanBill$list_bt_accept).getVisibility());
		AgElasticPlanBillDetail d = open(rows, 0, R.id.agplanBill$btn_enter);
		see(d, "弹性作业单：基站弹性作业1");
		assertEquals("接单", ((TextView) d.findViewById(R.id.footBtn)).getText().toString());
		act(d, "拍照");
		assertEquals("ET001", nextStarted("camera").getStringExtra("taskId"));
		AgElasticPlanBillDetail second = open(rows, 1, R.id.agplanBill$btn_enter);
		see(second, "弹性作业单：基站弹性作业2");
		assertEquals("回单", ((TextView) second.findViewById(R.id.footBtn)).getText().toString());
	}

	/** Accept with a booked start date; the revert button then reverts, closing detail and revert screen. */
	@Test
	public void acceptThenRevert() {
		AgElasticPlanBillDetail d = detail();
		d.findViewById(R.id.footBtn).performClick();
		EditText start = (EditText) dialog().findViewById(R.id.agplanBill$receive_et_startDate);
		start.performClick();
		loaded();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2024, 5, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		loaded();
		assertEquals("2024-06-03", start.getText().toString());
		fill(R.id.agplanBill$revert_et_dealDesc, "夜间到站");
		press("确定");
		seeDialog("接单成功！");
		press("确定");
		d.findViewById(R.id.footBtn).performClick();
		AgElasticPlanBillRevert r = start(nextStarted("revert screen"));
		loaded();
		((EditText) r.findViewById(R.id.agplanBill$revert_et_remark)).setText("电源正常");
		r.findViewById(R.id.agplanTaskRevert).performClick();
		press("确定");
		seeDialog("回单成功！");
		press("确定");
		assertTrue(r.isFinishing() && d.isFinishing());
	}

	/**
	 * From the list's revert button: the first item offers its choices, the second (a tap shows its standard and
	 * fields) a text result; fill it, take its photo, save: the first choice and the typed result are sent.
	 */
	@Test
	public void fillAndSave() throws Exception {
		AgElasticPlanBillRevert r = open(list(AgElasticPlanBillList.class, 2), 1, R.id.agplanBill$list_bt_revert);
		ListView items = (ListView) ((ViewGroup) r.findViewById(R.id.agplanBill_vf_revertViewFlipper)).getChildAt(0)
				.findViewById(R.id.agplan_bill_item$ls);
		assertEquals(Arrays.asList("无破损", "有破损"), texts(items.getAdapter().getView(0, null, items).findViewById(R.id.agplanBill$check_gq_result)));
		View item = items.getAdapter().getView(1, null, items);
		assertTrue(texts(item).toString(), texts(item).contains("接头盒检查"));
		items.performItemClick(item, 1, 1);
		item = items.getAdapter().getView(1, null, items);
		assertTrue(texts(item).toString(), texts(item).contains("检查接头盒密封"));
		assertEquals(View.GONE, item.findViewById(R.id.agplanBill$check_gq_result).getVisibility());
		((EditText) item.findViewById(R.id.agplanBilll$check_et_dealResult)).setText("密封良好");
		item.findViewById(R.id.button_takephoto$agplanBill).performClick();
		Intent photo = nextStarted("camera");
		assertEquals("TII02", photo.getStringExtra("billId"));
		r.findViewById(R.id.agplanItemListSave).performClick();
		press("确定");
		seeDialog("保存成功！");
		String sent = server().lastRequest("agElasticPlanInterfaceBO.agPlanTaskItemSave");
		assertTrue(sent, sent.contains("<deal_result>无破损#密封良好#"));
	}

	/** Each bill's revert lists its own work items: the first bill's, once accepted in the list, and the second's with its saved result. */
	@Test
	public void workItemsPerBill() {
		ListView rows = list(AgElasticPlanBillList.class, 2);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.agplanBill$list_bt_accept).performClick();
		fill(R.id.agplanBill$revert_et_dealDesc, "夜间到站");
		press("确定");
		seeDialog("接单成功！");
		press("确定");
		assertEquals(Arrays.asList("2", "TII11", ""), workItems(open(rows, 0, R.id.agplanBill$list_bt_revert)));
		assertEquals(Arrays.asList("2", "TII01", "外皮完好"), workItems(open(rows, 1, R.id.agplanBill$list_bt_revert)));
	}
}
