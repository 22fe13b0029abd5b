package com.dradatro.business.exetend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.TabScreensTestBase;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.exetend.activity.ExetendServiceBillList;

/** The extension-service bill, opened from a fault bill as the fault-bill list opens it. */
public class ExetendServiceTest extends TabScreensTestBase {

	private static ExetendServiceBillList open() {
		loginToHome();
		CusBillVO bill = new CusBillVO();
		bill.setDealCode("09918800001");
		Bundle b = new Bundle();
		b.putSerializable("CUSBILLVO", bill);
		b.putSerializable("CUSTASKVO", new CusTaskVO());
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ExetendServiceBillList.class).putExtra("billId", "B001")
				.putExtra("taskId", "T001").putExtra("custId", "C001").putExtra("businessId", "0001024").putExtra("CUSBUNDLE", b);
		return Robolectric.buildActivity(ExetendServiceBillList.class, in).setup().get();
	}

	@Test
	public void computeTheFeeAndCreateTheVisit() {
		ExetendServiceBillList a = open();
		ListView items = (ListView) a.findViewById(R.id.extend_material_container);
		View row = items.getChildAt(0);
		((EditText) row.findViewById(R.id.extend$list_et_count)).setText("3");
		a.findViewById(R.id.exetSerBill$bill_btn_fee_calculate).performClick();
		assertEquals("240", ((TextView) row.findViewById(R.id.extend$list_tv_fee)).getText().toString());
		assertEquals("480", ((EditText) a.findViewById(R.id.exetSerBill$bill_et_fee_total)).getText().toString());
		((EditText) row.findViewById(R.id.extend$list_et_count)).setText("1");
		a.findViewById(R.id.exetSerBill$bill_btn_fee_calculate).performClick();
		assertEquals("80", ((TextView) row.findViewById(R.id.extend$list_tv_fee)).getText().toString());
		assertEquals("160", ((EditText) a.findViewById(R.id.exetSerBill$bill_et_fee_total)).getText().toString());
		a.findViewById(R.id.exetSerBill$submit_exetSer_button).performClick();
		press("否");
		see("调用成功");
	}

	@Test
	public void feeMustBeComputedFirst() {
		open().findViewById(R.id.exetSerBill$submit_exetSer_button).performClick();
		see("请先计算费用");
	}
}
