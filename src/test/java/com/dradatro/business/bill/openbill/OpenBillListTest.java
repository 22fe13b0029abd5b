package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dradatro.business.bill.openbill.activity.OpenBillDetail;

/** J12.01 install bills from the home grid: list, detail. */
public class OpenBillListTest extends OpenBillTestBase {

	/** J12.01 the list shows the user's bills; a row opens the detail of that bill. */
	@Test
	public void listOpensDetail() {
		list();
		String r = texts(row(1)).toString();
		assertTrue(r, r.contains("09912000002") && r.contains("乌鲁木齐市新华路2号"));
		OpenBillDetail d = detail(0);
		see(d, "乌鲁木齐市新华路1号");
	}
}
