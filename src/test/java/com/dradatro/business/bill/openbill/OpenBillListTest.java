package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;

/** Install bills from the home grid: list, search, detail. */
public class OpenBillListTest extends OpenBillTestBase {

	/** The list shows the user's bills; each row opens the detail of its own bill, with its own steps. */
	@Test
	public void listOpensDetail() {
		list();
		String r = texts(row(1)).toString();
		assertTrue(r, r.contains("09912000002") && r.contains("乌鲁木齐市新华路2号"));
		String[] steps = { "[处理过程, 序号, 1, 处理动作, 派单, 操作人/部门, 调度员1/调度组, 操作时间, 2024-01-01 08:01, 备注, 派发装机单ZJ20240001]",
				"[处理过程, 序号, 1, 处理动作, 派单, 操作人/部门, 调度员2/调度组, 操作时间, 2024-01-01 08:02, 备注, 派发装机单ZJ20240002, "
						+ "序号, 2, 处理动作, 预约, 操作人/部门, 装维员2/装维组, 操作时间, 2024-01-01 08:32, 备注, 已预约2024-01-02 09:00]" };
		for (int i = 0; i < 2; i++) {
			OpenBillDetail d = detail(i);
			see(d, "0991200000" + (i + 1));
			see(d, "客户" + (i + 1));
			see(d, "乌鲁木齐市新华路" + (i + 1) + "号");
			// a swipe to the right from the first page shows the last one, the bill's steps
			ViewFlipper pages = (ViewFlipper) d.findViewById(R.id.openBill_vf_detailViewFlipper);
			pages.showPrevious();
			assertEquals(steps[i], texts(pages.getCurrentView()).toString());
		}
	}

	/** The search lists the bill of the number typed, alone with its own row; a bill number no bill has lists none. */
	@Test
	public void search() {
		list();
		search("09912000002", "");
		waitFor("the bill searched", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() == 1;
			}
		});
		String r = texts(row(0)).toString();
		assertTrue(r, r.contains("09912000002") && r.contains("乌鲁木齐市新华路2号"));
		search("", "ZJ20249999");
		seeDialog("当前没有任何装机单！");
	}

	/**
	 * A hastened bill outside a work flow shows its tags' strip: 检测 checks its number and 反馈 starts the
	 * external install record with it; the row's 受理 accepts that bill. The strip shows no 退单 of its own.
	 */
	@Test
	public void rowButtonsOfAHastenedBill() throws Exception {
		list();
		assertTrue(texts(row(4)).toString(), texts(row(4)).contains("(2)"));
		assertEquals(View.GONE, row(4).findViewById(R.id.cusfaultBillList$btn_icBack).getVisibility());
		click(rowButton(4, R.id.openBill$list_check_btn));
		assertEquals("09912000005", nextStarted("check").getStringExtra("dealCode"));
		click(rowButton(4, R.id.openBill$list_feedback_btn));
		assertEquals("09912000005", nextStarted("external install record").getStringExtra("serviceNo"));
		click(rowButton(4, R.id.openBill$list_bt_acceptBill));
		seeDialog("接单成功！");
		assertTrue(server().lastRequest("openInterfaceBO.acceptBill").contains("<taskId>T005</taskId>"));
	}

	private void search(String number, String billSn) {
		click(list, R.id.comBillBar$btn_search);
		((EditText) dialog().findViewById(R.id.billList$search_et_dealCode)).setText(number);
		((EditText) dialog().findViewById(R.id.billList$search_et_billSn)).setText(billSn);
		for (View b : dialog().getWindow().getDecorView().getTouchables()) {
			if (b instanceof Button && "查询".equals(((Button) b).getText().toString())) click(b);
		}
	}
}
