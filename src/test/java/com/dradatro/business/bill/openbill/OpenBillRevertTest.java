package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.openbill.activity.OpenBillWorkFlowActivity;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;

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

	/** Materials added in a bill's completion flow and kept on leaving it are listed again when the flow is opened anew. */
	@Test
	public void flowKeepsEnteredMaterials() {
		loginToHome();
		OpenBillWorkFlowActivity f = start(flow());
		click(f, R.id.worked_AddConsumableType$bt);
		Intent add = nextStarted("other materials");
		MaterialVO m = new MaterialVO();
		m.setMaterialId("M001");
		m.setName("皮线光缆");
		ArrayList<MaterialVO> chosen = new ArrayList<MaterialVO>();
		chosen.add(m);
		shadowOf(f).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("returnAddMatList", chosen));
		f.onBackPressed();
		ListView mats = (ListView) start(flow()).findViewById(R.id.worked_Consumable$ls);
		assertTrue("no materials listed", mats.getAdapter() != null);
		assertEquals(1, mats.getAdapter().getCount());
		assertTrue(texts(mats.getAdapter().getView(0, null, mats)).contains("皮线光缆"));
	}

	/** The completion flow of bill OB001 as the detail's revert opens it (common materials, no light or rate test). */
	private static Intent flow() {
		InstallBillVO bill = new InstallBillVO();
		bill.setBillId("OB001");
		bill.setTaskId("T001");
		bill.setServiceNo("09912000001");
		bill.setSpecialtyId("0002623");
		Bundle detail = new Bundle();
		detail.putBoolean("isOldMat", true);
		Bundle list = new Bundle();
		list.putSerializable("InstallBillListVO", bill);
		list.putString("serviceNo", "09912000001");
		return new Intent(RuntimeEnvironment.getApplication(), OpenBillWorkFlowActivity.class).putExtra("openBillDetaiBl", detail).putExtra("openBillListBl", list);
	}
}
