package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;

/** J12.03–J12.13 actions of the install-bill detail, run from its menu. */
public class OpenBillActionTest extends OpenBillTestBase {

	/** J12.03 accept the bill. */
	@Test
	public void accept() {
		act(detail(0), "接单");
		seeDialog("接单成功！");
	}

	/** J12.04 book the customer of a bill in the jump-fibre flow (then the phone is dialled); send the booking SMS. */
	@Test
	public void bookAndSms() {
		OpenBillDetail d = detail(2);
		click(d, R.id.footBtn);
		seeDialog("是否预约客户？");
		press(dialog(), "确定");
		press(dialog(), "确定"); // the related bills stay unselected
		assertTrue(nextStarted("call").getData().toString().contains("13800000001"));
		assertEquals("跳\t\t\t纤", ((TextView) d.findViewById(R.id.footBtn)).getText().toString());
		d = detail(0);
		act(d, "发送短信");
		press(dialog(), "发送");
		seeDialog("发送成功！");
	}

	/** J12.05 calling the customer dials the bill's contact phone. */
	@Test
	public void callCustomer() {
		act(detail(0), "联系客户");
		Intent call = nextStarted("call");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertTrue(call.getData().toString(), call.getData().toString().contains("13800000001"));
	}

	/** J12.06 clock in on arrival. */
	@Test
	public void arriveClock() {
		act(detail(0), "报钟");
		seeDialog("成功");
	}

	/** J12.07 trigger network management. */
	@Test
	public void triggerOdm() {
		act(detail(0), "触发网管");
		seeDialog("触发网管成功");
	}

	/** J12.08 request a booking change: refused without a date, sent with one. */
	@Test
	public void request() {
		OpenBillDetail d = detail(0);
		act(d, "请求");
		seeDialog("请求类型");
		android.app.Dialog r = dialog();
		((EditText) r.findViewById(R.id.openBill$request_et_remark)).setText("客户改约");
		press(r, "确定");
		seeDialog("时间不能为空");
		((TextView) r.findViewById(R.id.select_date$yyyymmdd)).setText("2024-1-2");
		press(r, "确定");
		seeDialog("请求成功！");
	}

	/** J12.09 feed back with a reason. */
	@Test
	public void feedback() {
		act(detail(0), "服务反馈");
		seeDialog("反馈内容");
		((EditText) dialog().findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).setText("客户不在家");
		press(dialog(), "确定");
		seeDialog("反馈成功");
	}

	/** J12.11 change the contact phone. */
	@Test
	public void modifyLinkphone() {
		act(detail(0), "修改联系电话");
		((EditText) dialog().findViewById(R.id.bill$linkphone_et_phonenum)).setText("13900000009");
		press(dialog(), "确定");
		seeDialog("修改联系电话成功！");
	}
}
