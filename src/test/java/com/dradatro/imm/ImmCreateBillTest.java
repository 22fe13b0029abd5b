package com.dradatro.imm;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.complex.MenuScreenTestBase;
import com.dradatro.complex.activity.AddrListActivity;
import com.dradatro.imm.activity.ImmCreateBillMainActivity;

/** 即装即通单 — pick a standard address, fill the customer, create the order. */
public class ImmCreateBillTest extends MenuScreenTestBase {

	@Test
	public void createOrderOnAStandardAddress() {
		ImmCreateBillMainActivity a = fromMenu("IDM_ANDROID_IMM");
		click(a, R.id.bill_imm_createtbill$imm_stand_addrname);
		type(dialog(), R.id.bill_imm_querybill$imm_addrname, "幸福路");
		press("查询");
		AddrListActivity list = opened(AddrListActivity.class);
		tap((ListView) list.findViewById(R.id.complex_greaddrlist), "幸福路2号");
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
				shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		type(a, R.id.bill_imm_createtbill$imm_custname, "张三");
		type(a, R.id.bill_imm_createtbill$imm_custphone, "13900000000");
		type(a, R.id.bill_imm_createtbill$imm_custcert_nbr, "650102199001010011");
		click(a, R.id.bill_imm_createtbill_define);
		see("创建成功！业务号码:[ad13900000000];账号密码:[123456]");
	}

	@Test
	public void aMissingFieldIsNamed() {
		ImmCreateBillMainActivity a = fromMenu("IDM_ANDROID_IMM");
		type(a, R.id.bill_imm_createtbill$imm_stand_addrname, "幸福路1号");
		click(a, R.id.bill_imm_createtbill_define);
		see("标准地址字段不能为空");
	}
}
