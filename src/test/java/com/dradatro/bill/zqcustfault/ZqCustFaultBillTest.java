package com.dradatro.bill.zqcustfault;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.P06TestBase;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultFeedBackActivity;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultHangDownActivity;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultHangUpActivity;
import com.dradatro.bill.zqcustfault.service.GetZqCustFaultBillParser;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;

/** J06.33 (list data), J06.36 feedback, J06.37 hang up, J06.38 un-hang of gov/enterprise fault bills. */
public class ZqCustFaultBillTest extends P06TestBase {

	private ZqCustFaultBillVO bill(int i) {
		loginToHome();
		List<ZqCustFaultBillVO> list = bills("zqcustfault_getPendingBill", new GetZqCustFaultBillParser());
		assertEquals(2, list.size());
		return list.get(i);
	}

	@Test
	public void listReadsPermissions() {
		ZqCustFaultBillVO b = bill(1);
		assertEquals("ZQD002", b.getDispatchsn());
		assertEquals("B", b.getFaultCustLevel());
		assertEquals("Y", b.getIsPermitHangUp());
	}

	private static void choose(Activity a, int id, String label) {
		Spinner s = (Spinner) a.findViewById(id);
		for (int i = 0; i < s.getAdapter().getCount(); i++) {
			if (label.equals(s.getAdapter().getItem(i).toString())) s.setSelection(i);
		}
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void locationFeedbackNeedsFaultCategory() {
		Activity a = open(ZqCustFaultFeedBackActivity.class, "b", "billVO", bill(1));
		choose(a, R.id.bill_zqcustfault$feedBackType_et_controlInfo, "定位反馈");
		submit(a, R.id.bill_zqcustfault_feedback_define, "故障类别不能为空！");
		choose(a, R.id.bill_zqcustfault$feedBackType_et_controlInfo, "一般反馈");
		type(a, R.id.bill_zqcustfault$feedback_et_controlInfo, "已联系客户经理");
		submit(a, R.id.bill_zqcustfault_feedback_define, "反馈成功！");
	}

	@Test
	public void hangUpNeedsReason() {
		Activity a = open(ZqCustFaultHangUpActivity.class, "b", "billVO", bill(1));
		pick(a, R.id.bill_zqcustfault$hangup_procCode_sp, 0);
		submit(a, R.id.bill_zqcustfault_hangup_define, "请选择挂起原因！");
		pick(a, R.id.bill_zqcustfault$hangup_procCode_sp, 1);
		type(a, R.id.bill_zqcustfault$hangup_hangupEndTime_et, "2030-01-01 10:00:00");
		submit(a, R.id.bill_zqcustfault_hangup_define, "挂起成功！");
	}

	@Test
	public void unhang() {
		Activity a = open(ZqCustFaultHangDownActivity.class, "b", "billVO", bill(1));
		pick(a, R.id.bill_zqcustfault$hangdown_sp_procCode, 1);
		submit(a, R.id.bill_zqcustfault_hangdown_define, "解挂成功！");
	}
}
