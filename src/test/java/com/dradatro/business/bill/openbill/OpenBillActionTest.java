package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;

/** Actions of the install-bill detail, run from its flow button and its menu. */
public class OpenBillActionTest extends OpenBillTestBase {

	/**
	 * Accept a bill with its related bill (ticked in the related-bill dialog): each bill's own reply reports
	 * it accepted, the main bill's and the related one's; then book both: the related bill moved on with the
	 * bill, so it is booked along without a warning and the customer is called.
	 */
	@Test
	public void acceptAndBookWithRelatedBill() {
		OpenBillDetail d = detail(0);
		click(d, R.id.footBtn);
		seeDialog("是否进行接单？");
		press(dialog(), "确定");
		seeDialog("业务号码：09912000008");
		press(dialog(), "确定");
		seeDialog("子单：09912000008\n接单成功");
		seeDialog("工单：09912000001\n接单成功");
		okDialog();
		assertEquals("电  话  预  约", ((TextView) d.findViewById(R.id.footBtn)).getText().toString());
		click(d, R.id.footBtn);
		press(dialog(), "确定");
		seeDialog("业务号码：09912000008");
		press(dialog(), "确定");
		assertTrue(nextStarted("call").getData().toString().contains("13800000001"));
		assertEquals("跳\t\t\t纤", ((TextView) d.findViewById(R.id.footBtn)).getText().toString());
	}

	/** Send the booking SMS (a bill outside a work flow: in one, the menu leaves it out for want of the booking time). */
	@Test
	public void bookingSms() {
		act(detail(1), "发送短信");
		press(dialog(), "发送");
		seeDialog("发送成功！");
	}

	/** Calling the customer dials the bill's contact phone. */
	@Test
	public void callCustomer() {
		act(detail(0), "联系客户");
		Intent call = nextStarted("call");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertTrue(call.getData().toString(), call.getData().toString().contains("13800000001"));
	}

	/** Clock in on arrival with the related bill, then trigger network management for both. */
	@Test
	public void arriveThenTriggerWithRelatedBill() {
		OpenBillDetail d = detail(3);
		click(d, R.id.footBtn);
		seeDialog("业务号码：09912000007");
		press(dialog(), "确定");
		seeDialog("上门报钟成功！");
		okDialog();
		assertEquals("触  发  网  管", ((TextView) d.findViewById(R.id.footBtn)).getText().toString());
		click(d, R.id.footBtn);
		seeDialog("业务号码：09912000007");
		press(dialog(), "确定");
		seeDialog("触发网管成功");
		okDialog();
		assertEquals("竣\t\t\t工", ((TextView) d.findViewById(R.id.footBtn)).getText().toString());
	}

	/** A bill outside a work flow whose network management is still to trigger offers 触发网管; it triggers for that bill. */
	@Test
	public void triggerFromMenu() throws Exception {
		act(detail(4), "触发网管");
		seeDialog("触发网管成功！");
		assertTrue(server().lastRequest("openInterfaceBO.triggerOdm").contains("<taskId>T005</taskId>"));
	}

	/** Request a booking change: refused without a date, sent with one. */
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

	/** Feed back with a reason. */
	@Test
	public void feedback() {
		act(detail(0), "服务反馈");
		seeDialog("反馈内容");
		((EditText) dialog().findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).setText("客户不在家");
		press(dialog(), "确定");
		seeDialog("反馈成功");
	}

	/** Change the contact phone. */
	@Test
	public void modifyLinkphone() {
		act(detail(0), "修改联系电话");
		((EditText) dialog().findViewById(R.id.bill$linkphone_et_phonenum)).setText("13900000009");
		press(dialog(), "确定");
		seeDialog("修改联系电话成功！");
	}
}
