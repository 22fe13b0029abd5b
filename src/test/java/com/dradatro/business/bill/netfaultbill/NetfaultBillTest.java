package com.dradatro.business.bill.netfaultbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.business.bill.FaultTestBase;
import com.dradatro.business.bill.netfaultbill.activity.NetfaultBillDetail;
import com.dradatro.business.bill.netfaultbill.activity.NetfaultBillList;

/** The business-family network-fault bills. */
public class NetfaultBillTest extends FaultTestBase {

	private NetfaultBillList list;

	/** Opens the list and the detail of row i as the row's "详情" button does. */
	private NetfaultBillDetail detail(int i) {
		loginToHome();
		list = start(intent(NetfaultBillList.class));
		row(list.getListView(), 2, i).findViewById(R.id.netfaultBill$btn_enter).performClick();
		Intent next = nextStarted("detail");
		NetfaultBillDetail d = start(next);
		see(d, "网络故障单：NB2024000" + (i + 1));
		return d;
	}

	/** The list shows the bills; each row opens the detail of its own bill; a bill number searched lists that bill, whose row opens it; a status lists the bills in it; a title no bill has lists none. */
	@Test
	public void listOpensDetail() {
		detail(0);
		assertTrue(texts(list.getListView().getAdapter().getView(1, null, list.getListView())).contains("NB20240002"));
		assertEquals(NetfaultBillDetail.class, detail(1).getClass());
		search("NB20240002", "", 0, "NB20240002");
		row(list.getListView(), 1, 0).findViewById(R.id.netfaultBill$btn_enter).performClick();
		see(start(nextStarted("detail")), "网络故障单：NB20240002");
		search("", "", 1, "NB20240001");
		search("", "基站9退服", 0, null);
		seeDialog("未找到可用网络单！");
	}

	/** Searches with the query dialog (bill number, title, task status position); waits for the one bill expected, if any. */
	private void search(String billSn, String title, int status, final String expected) {
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		((EditText) dialog().findViewById(R.id.billList$search_et_billSn)).setText(billSn);
		((EditText) dialog().findViewById(R.id.billList$search_et_dealCode)).setText(title);
		((android.widget.Spinner) dialog().findViewById(R.id.billList$search_sp_taskStatus)).setSelection(status);
		press("查询");
		if (expected != null) {
			waitFor("the bill searched", new java.util.concurrent.Callable<Boolean>() {
				public Boolean call() {
					android.widget.ListView lv = list.getListView();
					return lv.getAdapter().getCount() - lv.getFooterViewsCount() == 1 && texts(lv.getAdapter().getView(0, null, lv)).contains(expected);
				}
			});
		}
	}

	/** Accept from the detail, and batch accept from the list. */
	@Test
	public void acceptAndBatchAccept() {
		detail(0).acceptBill();
		seeDialog("接单成功！");
		View row = list.getListView().getAdapter().getView(0, null, list.getListView());
		row.findViewById(R.id.netfaultBill$list_batch_accept).performClick();
		seeDialog("请选择接单工单");
		press("全选");
		press("确定");
		seeDialog("接单成功！");
	}

	/** Request: a hang-up needs a remark. */
	@Test
	public void request() {
		detail(1).request();
		seeDialog("请求类型");
		((EditText) dialog().findViewById(R.id.netfaultBill$request_et_remark)).setText("等待备件");
		press("确定");
		seeDialog("请求成功！");
	}

	/** Feedback; an empty remark is refused. */
	@Test
	public void feedback() {
		NetfaultBillDetail d = detail(1);
		d.feedback();
		press("确定");
		seeDialog("备注不能为空");
		d.feedback();
		((EditText) dialog().findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).setText("已到站处理");
		press("确定");
		seeDialog("反馈成功！");
	}

	/** Revert with a cause and a result. */
	@Test
	public void revert() {
		detail(1).revertBill();
		seeDialog("处理结果");
		((EditText) dialog().findViewById(R.id.netfaultBill$revert_et_remark)).setText("更换板卡");
		((EditText) dialog().findViewById(R.id.netfaultBill$revert_et_distance)).setText("10");
		press("确定");
		seeDialog("回单成功！");
	}

	/** A revert dialog closed after choosing "not right", then a new one left on "right": the revert sends right. */
	@Test
	public void revertAfterClosedNotRightSendsRight() throws Exception {
		NetfaultBillDetail d = detail(1);
		d.revertBill();
		seeDialog("处理结果");
		((android.widget.RadioButton) dialog().findViewById(R.id.notRight)).setChecked(true);
		press("取消");
		d.revertBill();
		seeDialog("处理结果");
		((EditText) dialog().findViewById(R.id.netfaultBill$revert_et_remark)).setText("更换板卡");
		((EditText) dialog().findViewById(R.id.netfaultBill$revert_et_distance)).setText("10");
		press("确定");
		seeDialog("回单成功！");
		String sent = server().lastRequest("monBillDealService.revertTask");
		assertTrue(sent, sent.contains("<dispInaccurate>Y</dispInaccurate>"));
	}

	/** Call the NOC after confirming. */
	@Test
	public void callNoc() {
		detail(1).callNoc();
		press("确定");
		Intent call = nextStarted("call");
		assertEquals("tel:4000000000", call.getDataString());
	}

	/** The "more" button offers the integrated queries and opens the one chosen. */
	@Test
	public void moreQueries() {
		detail(1).findViewById(R.id.billDetail$btn_more).performClick();
		seeDialog("选择操作类型");
		android.widget.ListView lv = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
		int pos = 0;
		while (!"用户信息查询".equals(String.valueOf(lv.getAdapter().getItem(pos)))) pos++;
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		press("确定");
		seeDialog("用户信息查询");
	}
}
