package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.EditText;

import com.dradatro.R;

/** Returning and reverting install bills from the list. */
public class OpenBillRevertTest extends OpenBillTestBase {

	/** Revert a bill from its row. */
	@Test
	public void revertFromList() {
		list(true);
		click(rowButton(1, R.id.openBill$list_bt_revertBill));
		seeDialog("回单备注");
		android.app.Dialog revert = dialog();
		press(revert, "确定");
		seeDialog("您是否确定回单？");
		press(dialog(), "确定");
		seeDialog("备注不能为空");
		((android.widget.EditText) revert.findViewById(R.id.openBill$revert_et_remark)).setText("已装通");
		press(revert, "确定");
		seeDialog("您是否确定回单？");
		press(dialog(), "确定");
		seeDialog("回单成功！");
	}

	/** A bill with related bills offers 关联: the related bill, ticked, is reverted along with it. */
	@Test
	public void revertWithRelatedBill() throws Exception {
		list(true);
		click(rowButton(1, R.id.openBill$list_bt_relation));
		seeDialog("业务号码：09912000010");
		press(dialog(), "确定");
		revert("回单成功！");
		assertTrue(server().lastRequest("openInterfaceBO.revertBill").contains("<taskId>T002,T010</taskId>"));
	}

	/** The detail of a bill waiting for its revert offers 回单; its related bill, ticked, is reverted along with it. */
	@Test
	public void revertFromDetail() throws Exception {
		act(detail(1, true), "回单");
		seeDialog("业务号码：09912000010");
		press(dialog(), "确定");
		revert("竣工成功！");
		assertTrue(server().lastRequest("openInterfaceBO.revertBill").contains("<taskId>T002,T010</taskId>"));
	}

	/** Fills the remark of the revert panel shown, confirms it and waits for the message. */
	private void revert(String message) {
		seeDialog("回单备注");
		android.app.Dialog revert = dialog();
		((EditText) revert.findViewById(R.id.openBill$revert_et_remark)).setText("已装通");
		press(revert, "确定");
		seeDialog("您是否确定回单？");
		press(dialog(), "确定");
		seeDialog(message);
	}

	/** Rate the support bill from the revert panel. */
	@Test
	public void scoreSupportBill() {
		list(true);
		click(rowButton(1, R.id.openBill$list_bt_revertBill));
		seeDialog("回单备注");
		press(dialog(), "点评");
		seeDialog("点评内容");
		((EditText) dialog().findViewById(R.id.bill$score_et_remark)).setText("支撑及时");
		press(dialog(), "确定");
		seeDialog("点评成功");
	}

	/** Return a bill with a cause and remark. */
	@Test
	public void returnBill() {
		list(true);
		click(rowButton(1, R.id.openBill$list_bt_back));
		seeDialog("退单原因");
		((EditText) dialog().findViewById(R.id.openBill$revert_et_remark)).setText("客户取消");
		press(dialog(), "确定");
		seeDialog("退单成功！");
	}
}
