package com.dradatro.complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.activity.AddrListActivity;
import com.dradatro.complex.activity.GuangResShowActivity;
import com.dradatro.complex.activity.HisBillDetailsShowActivity;
import com.dradatro.complex.activity.HisBillListShowActivity;
import com.dradatro.ne.activity.OneBillMoveActivity;
import com.dradatro.ne.activity.OneBillQueryActivity;
import com.dradatro.ne.vo.ProductInfVO;

/** 历史工单查询 (dialog of 综合查询) and 一键平移工单. */
public class HisBillAndOneBillTest extends MenuScreenTestBase {

	/** Logs in, opens 综合查询 and taps 历史工单查询: its form dialog. */
	private static void hisBillForm() {
		tap((ListView) fromMenu("IDM_ANDROID_COMPQUERY").findViewById(R.id.complex$operationType_lv_list), "历史工单查询");
	}

	@Test
	public void historicBillsAndOneBillsDetails() {
		hisBillForm();
		type(dialog(), R.id.complex_his_bill_query_value$value, "09915551234");
		press("查询");
		HisBillListShowActivity list = opened(HisBillListShowActivity.class);
		assertTrue(shown(list).contains("09915551234"));
		ListView rows = (ListView) list.findViewById(R.id.complex_orderList$lv_orders);
		HeaderViewListAdapter a = (HeaderViewListAdapter) rows.getAdapter();
		assertEquals(2, a.getWrappedAdapter().getCount());
		String[] dealt = {"更换光猫后恢复", "重新熔接尾纤后恢复"};
		for (int i = 1; i <= 2; i++) {
			a.getWrappedAdapter().getView(i - 1, null, rows).findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
			HisBillDetailsShowActivity d = opened(HisBillDetailsShowActivity.class);
			await(d, dealt[i - 1]);
			String t = shown(d);
			assertTrue(t, t.contains("接入障碍单：HIS09915551234" + i) && t.contains("1390991000" + i) && t.contains("2023-12-0" + i + " 09:10:00"));
		}
	}

	/** A number no bill has finds no history: the warning shows and no list opens. */
	@Test
	public void unknownNumberHasNoHistory() {
		hisBillForm();
		type(dialog(), R.id.complex_his_bill_query_value$value, "09919999999");
		press("查询");
		see("没有历史工单信息！");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** An empty value is refused; confirming the warning brings the form back. */
	@Test
	public void emptyQueryValueIsRefused() {
		hisBillForm();
		press("查询");
		see("查询值不能为空！");
		press("确定");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(texts(dialog()).contains("查询"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Query the products, check them (no order in progress), pick a new standard address, move. */
	@Test
	public void oneKeyMoveToAPickedStandardAddress() {
		Activity main = fromMenu("IDM_ANDROID_ONEBILL");
		type(main, R.id.oneBill$value_query, "ad0991");
		click(main, R.id.bill_oneBill_define);
		OneBillQueryActivity q = opened(OneBillQueryActivity.class);
		await(q, "测试客户ad0991");
		click(q, R.id.comBillBar$btn_sort);
		OneBillMoveActivity move = opened(OneBillMoveActivity.class);
		assertEquals("099100000000000000000041", text(move, R.id.onebill_custAddressId));
		type(move, R.id.onebill_address, "人民路");
		click(move, R.id.oneBill_address_check);
		Intent toList = nextStarted("AddrListActivity");
		AddrListActivity list = start(toList);
		tap((ListView) list.findViewById(R.id.complex_greaddrlist), "人民路2号");
		Intent toRes = nextStarted("GuangResShowActivity");
		GuangResShowActivity res = start(toRes);
		click(res, R.id.sys_search);
		pass(list, toRes, res);
		pass(move, toList, list);
		assertEquals("099100000000000000000002", text(move, R.id.onebill_custAddressId));
		click(move, R.id.bill_open_feedback_define);
		see("平移成功！");
		press("确定");
		assertTrue(move.isFinishing());
	}

	/** Hands the finished child's result to the screen that started it for a result. */
	private static void pass(Activity parent, Intent request, Activity child) {
		ShadowActivity c = shadowOf(child);
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(request, c.getResultCode(), c.getResultIntent());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The product list fails: the screen warns the list is empty, and the check button that nothing can be checked. */
	@Test
	public void checkAfterAFailedProductListWarns() {
		Activity main = fromMenu("IDM_ANDROID_ONEBILL");
		type(main, R.id.oneBill$value_query, "ad0000");
		click(main, R.id.bill_oneBill_define);
		OneBillQueryActivity q = opened(OneBillQueryActivity.class);
		see("当前列表为空！");
		press("确定");
		click(q, R.id.comBillBar$btn_sort);
		see("获取到的产品信息为空，没法校验！");
	}

	@Test
	public void serviceNumberIsRequired() {
		Activity main = fromMenu("IDM_ANDROID_ONEBILL");
		click(main, R.id.bill_oneBill_define);
		see("业务号码不能为空！");
	}

	/** A product whose address id is not a 24-character standard id cannot be moved. */
	@Test
	public void nonStandardAddressCannotBeMoved() {
		loginToHome();
		ProductInfVO p = new ProductInfVO();
		p.setCustName("测试客户");
		p.setCustAddress("幸福路1号");
		p.setCustAddressId("A-1");
		Bundle b = new Bundle();
		b.putSerializable("productInfVO", p);
		OneBillMoveActivity move = start(new Intent(RuntimeEnvironment.getApplication(), OneBillMoveActivity.class)
				.putExtra("b", b));
		assertEquals("", text(move, R.id.onebill_address));
		type(move, R.id.onebill_address, "幸福路1号");
		click(move, R.id.bill_open_feedback_define);
		see("客户地址不是标准地址，不能平移工单！");
	}
}
