package com.dradatro.bill.bigfault;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;
import com.dradatro.bill.P06TestBase;
import com.dradatro.bill.bigfault.activity.BigFaultFeedBackActivity;
import com.dradatro.bill.bigfault.service.GetBigFaultBillParser;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;

/** J06.24 (list data) and J06.30 feedback of bandwidth-fault bills. */
public class BigFaultBillTest extends P06TestBase {

	private BigFaultBillVO bill(int i) {
		loginToHome();
		List<BigFaultBillVO> list = bills("custfault_getPendingBill", new GetBigFaultBillParser());
		assertEquals(2, list.size());
		return list.get(i);
	}

	@Test
	public void listReadsBills() {
		BigFaultBillVO b = bill(0);
		assertEquals("DKD001", b.getDispatchsn());
		assertEquals("ACCEPT", b.getProcessFlag());
		assertEquals("2024-05-01 09:00:00", b.getFirstReceptTime());
	}

	@Test
	public void feedbackNeedsText() {
		Activity a = open(BigFaultFeedBackActivity.class, "b", "billVO", bill(1));
		submit(a, R.id.bill_open_feedback_define, "反馈描述不能为空！");
		type(a, R.id.bill$feedback_et_controlInfo, "专线已恢复");
		submit(a, R.id.bill_open_feedback_define, "反馈成功！");
	}
}
