package com.dradatro.business.bill.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.business.bill.BusinessBillTestBase;
import com.dradatro.business.bill.device.activity.BillDetailActivity;
import com.dradatro.business.bill.device.activity.BillListActivity;

/** Device (project) bills. */
public class DeviceBillTest extends BusinessBillTestBase {

	private BillListActivity a;
	private ListView lv;

	private void list() {
		a = fromGrid("IDM_PDA_ANDROID_OPENTOOLS_DEVICEBILL", "IDM_PDA_ANDROID_OPENTOOLS");
		lv = (ListView) a.findViewById(android.R.id.list);
		row(lv, 2, 0);
	}

	/** Opens the revert panel of row i; with a LOID it runs the IPOSS comparison. */
	private View revertPanel(int i, String loid) {
		click(lv.getAdapter().getView(i, null, lv).findViewById(R.id.deviceBill$list_bt_revertBill));
		View d = dialog().getWindow().getDecorView();
		if (loid != null) {
			((EditText) d.findViewById(R.id.deviceBill$params_value_tv)).setText(loid);
			click(d.findViewById(R.id.deviceBill$revert_bill_btn1));
		}
		return d;
	}

	/** The list shows the project bills; the detail shows the chosen bill; a bill number searched lists that bill, whose row opens it; a project no bill has lists none. */
	@Test
	public void listOpensDetail() {
		list();
		assertTrue(rowText(lv, 1), rowText(lv, 1).contains("SB2024002"));
		for (int i = 0; i < 2; i++) {
			click(lv.getAdapter().getView(i, null, lv).findViewById(R.id.deviceBill$btn_enter));
			Intent next = nextStarted("detail");
			assertEquals("DB00" + (i + 1), next.getStringExtra("billId"));
			see(start(next), "新华路" + (i + 1) + "号机房");
		}
		type(a, R.id.comBillBar$ac_phoneNum, "SB2024002");
		click(a, R.id.comBillBar$btn_search);
		waitFor("the bill searched", new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() == 1;
			}
		});
		click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.deviceBill$btn_enter));
		see(start(nextStarted("detail")), "新华路2号机房");
		type(a, R.id.comBillBar$ac_phoneNum, "");
		click(a, R.id.comBillBar$btn_search);
		((EditText) dialog().findViewById(R.id.billList$search_et_dealCode)).setText("PJ999");
		for (View b : dialog().getWindow().getDecorView().getTouchables()) {
			if (b instanceof android.widget.Button && "查询".equals(((android.widget.Button) b).getText().toString())) click(b);
		}
		waitFor("no bill of the project", new Callable<Boolean>() {
			public Boolean call() {
				return "未查询到数据 。".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			}
		});
	}

	/** The IPOSS location is compared with the bill's: equal gives 是, another port 否; no LOID, no call. */
	@Test
	public void compareWithIposs() {
		list();
		View d = revertPanel(0, "LOID0001");
		seeText(d, R.id.deviceBill$check_result, "是");
		assertEquals("10.0.0.1", ((android.widget.TextView) d.findViewById(R.id.deviceBill$iposs_ip)).getText().toString());
		seeText(revertPanel(1, "LOID0002"), R.id.deviceBill$check_result, "否");
		click(revertPanel(0, null).findViewById(R.id.deviceBill$revert_bill_btn1));
		seeDialog("不能为空");
	}

	/** Revert is refused before a comparison; after one the bill leaves the list. */
	@Test
	public void revertAfterCompare() {
		list();
		revertPanel(0, null);
		press(dialog(), "确定");
		seeDialog("请先进行比对再回单");
		View d = revertPanel(0, "LOID0001");
		seeText(d, R.id.deviceBill$check_result, "是");
		press(d, "确定");
		waitFor("bill removed", new Callable<Boolean>() {
			public Boolean call() {
				return !rowText(lv, 0).contains("SB2024001");
			}
		});
	}

	/** The detail's revert sends the result of the comparison it showed: a bill whose frame/slot/port IPOSS matches goes as passed (1). */
	@Test
	public void detailRevertSendsComparedResult() throws Exception {
		list();
		click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.deviceBill$btn_enter));
		final BillDetailActivity b = start(nextStarted("detail"));
		see(b, "新华路1号机房");
		click(b, R.id.billDetail$btn_menu);
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn2));
		View d = dialog().getWindow().getDecorView();
		((EditText) d.findViewById(R.id.deviceBill$params_value_tv)).setText("LOID0001");
		click(d.findViewById(R.id.deviceBill$revert_bill_btn1));
		seeText(d, R.id.deviceBill$check_result, "是");
		press(d, "确定");
		waitFor("the bill reverted", new Callable<Boolean>() {
			public Boolean call() {
				return b.isFinishing();
			}
		});
		String sent = server().lastRequest("deviceBillBO.revertBill");
		assertTrue(sent, sent.contains("<testResult>1</testResult>"));
	}
}
