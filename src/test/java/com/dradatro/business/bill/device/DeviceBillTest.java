package com.dradatro.business.bill.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import com.dradatro.R;
import com.dradatro.bill.open.P03TestBase;
import com.dradatro.business.bill.device.activity.BillDetailActivity;
import com.dradatro.business.bill.device.activity.BillListActivity;

/** J12.32–J12.34 device (project) bills. */
public class DeviceBillTest extends P03TestBase {

	private BillListActivity list() {
		BillListActivity a = fromGrid("IDM_PDA_ANDROID_OPENTOOLS_DEVICEBILL", "IDM_PDA_ANDROID_OPENTOOLS");
		row((ListView) a.findViewById(android.R.id.list), 2, 0);
		return a;
	}

	/** Opens the revert panel of row i and runs the IPOSS comparison for a LOID. */
	private Dialog compare(BillListActivity a, int i) {
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		click(lv.getAdapter().getView(i, null, lv).findViewById(R.id.deviceBill$list_bt_revertBill));
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.deviceBill$params_value_tv)).setText("LOID0001");
		click(d.findViewById(R.id.deviceBill$revert_bill_btn1));
		return d;
	}

	/** J12.32 the list shows the project bills; the detail shows the chosen bill. */
	@Test
	public void listOpensDetail() {
		BillListActivity a = list();
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		assertTrue(rowText(lv, 1), rowText(lv, 1).contains("SB2024002"));
		click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.deviceBill$btn_enter));
		Intent next = nextStarted("detail");
		assertEquals("DB001", next.getStringExtra("billId"));
		BillDetailActivity d = start(next);
		see(d, "新华路光改");
	}

	/** J12.33 the IPOSS location is compared with the bill's: equal gives 是, a different port 否. */
	@Test
	public void compareWithIposs() {
		BillListActivity a = list();
		final Dialog d = compare(a, 0);
		waitFor("compare", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "是".equals(((TextView) d.findViewById(R.id.deviceBill$check_result)).getText().toString());
			}
		});
		assertEquals("10.0.0.1", ((TextView) d.findViewById(R.id.deviceBill$iposs_ip)).getText().toString());
		final Dialog d2 = compare(a, 1);
		waitFor("mismatch", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "否".equals(((TextView) d2.findViewById(R.id.deviceBill$check_result)).getText().toString());
			}
		});
	}

	/** J12.34 revert needs a comparison first; after it the bill leaves the list. */
	@Test
	public void revertAfterCompare() {
		BillListActivity a = list();
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.deviceBill$list_bt_revertBill));
		System.out.println("LATEST " + ShadowDialog.getLatestDialog() + " " + ShadowDialog.getShownDialogs());
		okDialog();
		seeDialog("请先进行比对再回单");
		final Dialog c = compare(a, 0);
		waitFor("compare", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "是".equals(((TextView) c.findViewById(R.id.deviceBill$check_result)).getText().toString());
			}
		});
		click(((android.view.ViewGroup) c.findViewById(R.id.dialog_buttonBar)).getChildAt(0));
		final ListView l = lv;
		waitFor("bill removed", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !rowText(l, 0).contains("SB2024001");
			}
		});
	}
}
