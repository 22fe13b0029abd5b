package com.dradatro.bill.netfault;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;
import com.dradatro.bill.P06TestBase;
import com.dradatro.bill.netfault.activity.NetFeedbackActivity;
import com.dradatro.bill.netfault.service.GetNetFaultBillParser;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;

/** J06.15 (list data) and J06.21 feedback of network-fault bills. */
public class NetFaultBillTest extends P06TestBase {

	private NetFaultBillVO bill(int i) {
		loginToHome();
		List<NetFaultBillVO> list = bills("netFault_queryBillList", new GetNetFaultBillParser());
		assertEquals(2, list.size());
		return list.get(i);
	}

	@Test
	public void listReadsBills() {
		NetFaultBillVO b = bill(1);
		assertEquals("WLD002", b.getDispatchsn());
		assertEquals("REVERT", b.getMainProcFlag());
		assertEquals("滨江光缆告警", b.getTitle());
	}

	@Test
	public void feedbackNeedsText() {
		Activity a = open(NetFeedbackActivity.class, "b", "billVO", bill(1));
		submit(a, R.id.bill_open_feedback_define, "反馈描述不能为空！");
		type(a, R.id.bill$feedback_et_controlInfo, "已到站");
		submit(a, R.id.bill_open_feedback_define, "反馈成功！");
	}
}
