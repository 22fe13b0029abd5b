package com.dradatro.bill.arrears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.OpsTestBase;
import com.dradatro.bill.arrears.activity.ArrearsBillListActivity;
import com.dradatro.bill.arrears.service.ArrearsBillBI;
import com.dradatro.bill.arrears.vo.ArrearsBillInfoVO;

/** Arrears collection bills. */
public class ArrearsBillTest extends OpsTestBase {

	private Activity list;

	private ArrearsBillInfoVO bill() {
		loginToHome();
		list = open(ArrearsBillListActivity.class, null, null);
		return (ArrearsBillInfoVO) rows((ListView) list.findViewById(R.id.bill_list_view), 2).getItem(0);
	}

	private void deal(String code) {
		ArrearsBillInfoVO b = bill();
		new ArrearsBillBI(list).dealBill(menu(code), b);
	}

	private Activity action(String code) {
		deal(code);
		return start(nextStarted(code));
	}

	private void submit(Activity a, int define, String message) {
		click(a, define);
		seeDialog(message);
	}

	/** Rows 1 and 2 open their own bill's detail: customer, address, account, phone and package of the row. */
	@Test
	public void listRowOpensDetail() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		detail(lv, 0, 1);
		Activity d = detail(lv, 1, 2);
		click(d, R.id.bill_arrears_mainDetail_billStepTab);
		assertTrue(d.findViewById(R.id.arrears_stepdetail_ListView).isShown());
		assertFalse(d.findViewById(R.id.arrears$billdetail_tl_container).isShown());
		click(d, R.id.bill_arrears_mainDetail_billInfoTab);
		assertTrue(d.findViewById(R.id.arrears$billdetail_tl_container).isShown());
		assertFalse(d.findViewById(R.id.arrears_stepdetail_ListView).isShown());
	}

	/** Opens the detail of the list row at position and checks it shows bill i of the row. */
	private Activity detail(ListView lv, int position, int i) {
		View row = lv.getAdapter().getView(position, null, lv);
		assertTrue(texts(row).toString(), texts(row).toString().contains("客户" + i));
		row.findViewById(R.id.arrearsBillList$btn_showDetail).performClick();
		final Activity d = start(shadowOf(list).getNextStartedActivity());
		waitFor("detail", new Callable<Boolean>() {
			public Boolean call() {
				return texts(d.getWindow().getDecorView()).toString().contains("58.00");
			}
		});
		assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("客户" + i, "杭州市西湖区文三路" + i, "ACCOUNT" + i,
				"1380000000" + i, "宽带套餐" + i)));
		return d;
	}

	/** The query lists the bill whose number, account or fault number is each typed; a value no bill has, or values of two bills, list none. */
	@Test
	public void queryFindsTheTypedBill() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		query(R.id.bill_arrears_mainSn$value, "MAINSN_2", R.id.bill_arrears_bandAccounts$value, "ACCOUNT2");
		assertEquals(1, rows(lv, 1).getCount() - lv.getFooterViewsCount());
		detail(lv, 0, 2);
		query(R.id.bill_arrears_clogCode$value, "CLOGCODE_1");
		assertEquals(1, rows(lv, 1).getCount() - lv.getFooterViewsCount());
		detail(lv, 0, 1);
		query(R.id.bill_arrears_clogCode$value, "CLOGCODE_9");
		seeDialog("当前列表为空！");
		query(R.id.bill_arrears_mainSn$value, "MAINSN_9");
		seeDialog("当前列表为空！");
		query(R.id.bill_arrears_mainSn$value, "MAINSN_1", R.id.bill_arrears_bandAccounts$value, "ACCOUNT2");
		seeDialog("当前列表为空！");
	}

	/** A picked state lists its bill and the title counts it; a charge way no bill has lists none. */
	@Test
	public void aPickedStateListsItsBills() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		query(R.id.bill_arrears_processFlag$value, "待回");
		waitFor("count", new Callable<Boolean>() {
			public Boolean call() {
				return texts(list.getWindow().getDecorView()).contains("欠费缴费工单(1)");
			}
		});
		assertEquals(1, rows(lv, 1).getCount() - lv.getFooterViewsCount());
		detail(lv, 0, 2);
		query(R.id.bill_arrears_processFlag$value, "待接", R.id.bill_arrears_chagreWay$value, "后付费", R.id.bill_arrears_assetStatus$value, "正常");
		assertEquals(1, rows(lv, 1).getCount() - lv.getFooterViewsCount());
		detail(lv, 0, 1);
		query(R.id.bill_arrears_chagreWay$value, "预付费");
		seeDialog("当前列表为空！");
	}

	/** A search that lists no bills shows the plain title, not the count of the search before it. */
	@Test
	public void anEmptySearchShowsThePlainTitle() {
		bill();
		query(R.id.bill_arrears_processFlag$value, "待回");
		waitFor("count", new Callable<Boolean>() {
			public Boolean call() {
				return texts(list.getWindow().getDecorView()).contains("欠费缴费工单(1)");
			}
		});
		query(R.id.bill_arrears_chagreWay$value, "预付费");
		seeDialog("当前列表为空！");
		waitFor("plain title", new Callable<Boolean>() {
			public Boolean call() {
				return texts(list.getWindow().getDecorView()).contains("欠费缴费工单");
			}
		});
	}

	/** Fills fields of the list's query form (text, or the spinner entry with that label) and presses 查询. */
	private void query(Object... fieldsAndValues) {
		click(list, R.id.comBillBar$btn_search);
		fill(org.robolectric.shadows.ShadowDialog.getLatestDialog(), fieldsAndValues);
		press("查询");
	}

	@Test
	public void acceptFromRow() {
		bill();
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.arrearsBill$list_bt_accept).performClick();
		seeDialog("操作成功");
	}

	@Test
	public void queryFee() {
		deal("IDM_PDA_ANDROID_ARREARS_QUERYFEE");
		seeDialog("当前欠费");
	}

	@Test
	public void payOpensPaymentPage() {
		deal("IDM_PDA_ANDROID_ARREARS_PAY");
		Intent i = nextStarted("payment page");
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertTrue(i.getDataString(), i.getDataString().endsWith("s.ot=KD"));
	}

	@Test
	public void bookingRejectsPastStart() {
		Activity a = action("IDM_PDA_ANDROID_ARREARS_BOOKING");
		submit(a, R.id.bill_arrears_booking_define, "请选择预约开始时间！");
		type(a, R.id.bill_arrears_bookBeginTime, "2000-01-01 10:00:00");
		submit(a, R.id.bill_arrears_booking_define, "不能早于当前时间");
		type(a, R.id.bill_arrears_bookBeginTime, "2099-01-02 10:00:00");
		type(a, R.id.bill_arrears_bookEndTime, "2099-01-01 10:00:00");
		submit(a, R.id.bill_arrears_booking_define, "不能早于\"预约开始时间\"");
		type(a, R.id.bill_arrears_bookEndTime, "2099-01-02 12:00:00");
		submit(a, R.id.bill_arrears_booking_define, "预约成功！");
	}

	@Test
	public void change() {
		Activity a = action("IDM_PDA_ANDROID_ARREARS_CHANGE");
		type(a, R.id.bill_arrears_changeOpra, "王五");
		submit(a, R.id.bill_arrears_change_define, "转派成功！");
	}

	@Test
	public void editPhoneNeedsNumber() {
		Activity a = action("IDM_PDA_ANDROID_ARREARS_EDITPHONE");
		submit(a, R.id.bill_arrears_editphone_define, "请填入“变更的新号码”！");
		type(a, R.id.bill_arrears_newphone_value, "13900000000");
		submit(a, R.id.bill_arrears_editphone_define, "联系号码变更成功！");
	}

	@Test
	public void feedbackNeedsText() {
		Activity a = action("IDM_PDA_ANDROID_ARREARS_FEEDBACK");
		submit(a, R.id.bill_arrears_feedback_define, "请填写“反馈内容”！");
		type(a, R.id.bill_arrears_feedback_remark, "已联系");
		submit(a, R.id.bill_arrears_feedback_define, "反馈成功！");
	}

	@Test
	public void revertWithResult() {
		Activity a = action("IDM_PDA_ANDROID_ARREARS_REVERT");
		submit(a, R.id.bill_arrears_revert_define, "回单成功！");
	}
}
