package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dradatro.business.bill.openbill.activity.OpenBillDetail;

/** J12.01 install bills from the home grid: list, detail. */
public class OpenBillListTest extends OpenBillTestBase {

	/** J12.01 the list shows the user's bills; each row opens the detail of its own bill. */
	@Test
	public void listOpensDetail() {
		list();
		String r = texts(row(1)).toString();
		assertTrue(r, r.contains("09912000002") && r.contains("乌鲁木齐市新华路2号"));
		for (int i = 0; i < 2; i++) {
			OpenBillDetail d = detail(i);
			see(d, "0991200000" + (i + 1));
			see(d, "客户" + (i + 1));
			see(d, "乌鲁木齐市新华路" + (i + 1) + "号");
		}
	}
}
