package com.dradatro.complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.activity.ADSLResShowActivity;
import com.dradatro.complex.activity.ADSLResourceQueryDialog;
import com.dradatro.complex.activity.AddrListActivity;
import com.dradatro.complex.activity.ArrearageStateQueryDialog;
import com.dradatro.complex.activity.BillDetailInfoShowActivity;
import com.dradatro.complex.activity.BillingStatusInfoShowActivity;
import com.dradatro.complex.activity.GuangResShowActivity;
import com.dradatro.complex.activity.GuangResourceQueryDialog;
import com.dradatro.complex.activity.GuangShowActivity;
import com.dradatro.complex.activity.IdaWorkOrderShowActivity;
import com.dradatro.complex.activity.OrderDetailInfoShowActivity;
import com.dradatro.complex.multi.bo.FragmentConf;
import com.dradatro.complex.multi.fragments.ArrearageStateQueryFragment;
import com.dradatro.conditionhis.bo.ConditionBO;
import com.dradatro.conditionhis.vo.ConditionHisVO;

/** 综合查询 in its tab form (ComplexMainFragActivity) and the dialogs that have no tab. */
public class ComplexQueryTest extends MenuScreenTestBase {

	/** Logs in, opens 综合查询(标签页) from the home grid and picks the query: its tab. */
	private static Activity tab(String name) {
		Activity a = fromMenu("IDM_ANDROID_COMPQUERY_FRAG");
		tap((ListView) a.findViewById(R.id.complex$operationType_lv_list), name);
		return a;
	}

	/** Fills the tab's field, presses its button and waits for the text. */
	private static Activity query(String name, int field, String value, int button, String expected) {
		Activity a = tab(name);
		type(a, field, value);
		click(a, button);
		await(a, expected);
		return a;
	}

	private static int rows(Activity a, int list) {
		return ((ListView) a.findViewById(list)).getAdapter().getCount();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.com$tv_title)).getText().toString();
	}

	@Test
	public void indexListsGrantedQueriesAndOpensThemAsTabs() {
		Activity a = fromMenu("IDM_ANDROID_COMPQUERY_FRAG");
		ListView list = (ListView) a.findViewById(R.id.complex$operationType_lv_list);
		assertEquals(14, list.getCount());
		tap(list, "光网资源查询");
		toast("模块未配置");
		tap(list, "预处理记录查询");
		assertEquals("预处理记录查询", title(a));
		click(a, R.id.com$queryButton);
		assertEquals("综合查询", title(a));
	}

	/** A query picked again from the home tab is marked in the strip, so 关闭 closes its tab. */
	@Test
	public void closingATabPickedAgainClosesIt() {
		Activity a = tab("预处理记录查询");
		LinearLayout strip = (LinearLayout) a.findViewById(R.id.complex_frag$ll_bottomBar);
		strip.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tap((ListView) a.findViewById(R.id.complex$operationType_lv_list), "预处理记录查询");
		click(a, R.id.com$queryButton);
		assertEquals("综合查询", title(a));
		assertEquals(1, strip.getChildCount());
	}

	@Test
	public void lineInfo() {
		query("线路信息查询", R.id.complex_line_clogCode$value_query, "09915551234", R.id.complex_line_areaCode$bt_query,
				"幸福路主干光缆");
	}

	@Test
	public void customerInfo() {
		query("用户信息查询", R.id.complex_cust_userAcct$value_query, "ad0991", R.id.complex_cust_areaCode$bt_query,
				"测试客户ad0991");
	}

	@Test
	public void cdmaNumbersNeedNoLocalNetwork() {
		Activity a = tab("用户信息查询");
		tap((Spinner) a.findViewById(R.id.complex_cust_queryType$value_query), "CDMA");
		type(a, R.id.complex_cust_userAcct$value_query, "13309910000");
		click(a, R.id.complex_cust_areaCode$bt_query);
		assertEquals(View.GONE, a.findViewById(R.id.complex_cust_areaCode$value_query).getVisibility());
		await(a, "测试客户13309910000");
	}

	@Test
	public void broadbandAccountsWithTheirCustomer() {
		Activity a = query("宽带账号信息查询", R.id.complex_account_userAcct$value_query, "ad0991",
				R.id.complex_account_userAcct$bt_query, "100.64.1.23");
		assertEquals(2, rows(a, R.id.complex_account_info_list_view));
	}

	@Test
	public void onlineHistory() {
		Activity a = tab("宽带接入信息查询");
		type(a, R.id.complex_onlineHis_userAcct$value_query, "ad0991");
		type(a, R.id.complex_onlineHis_startTime_query, "2024-01-01");
		type(a, R.id.complex_onlineHis_endTime_query, "2024-01-05");
		click(a, R.id.complex_onlineHis$tv_search);
		await(a, "100.64.1.23");
		assertEquals(2, rows(a, R.id.complex_onlineHis_list_view));
	}

	@Test
	public void startAfterEndIsRefused() {
		Activity a = tab("宽带接入信息查询");
		type(a, R.id.complex_onlineHis_userAcct$value_query, "ad0991");
		type(a, R.id.complex_onlineHis_startTime_query, "2024-01-05");
		type(a, R.id.complex_onlineHis_endTime_query, "2024-01-01");
		click(a, R.id.complex_onlineHis$tv_search);
		see("开始时间不能在结束时间之后！");
	}

	@Test
	public void serviceOpenStateThenIdaWorkOrders() {
		Activity a = query("开通工单综合查询", R.id.complex_serviceOpen_paraValue$value_query, "CRM001",
				R.id.complex_serviceOpen$bt_query, "CRM00101");
		ListView list = (ListView) a.findViewById(R.id.complex_serviceopen_info_list_view);
		list.getAdapter().getView(1, null, list).findViewById(R.id.complex_serviceopen_ida).performClick();
		assertTrue(shown(opened(IdaWorkOrderShowActivity.class)).contains("WO-CRM00101-1"));
	}

	/** The tab's view is built anew when it is picked again; it still lists the last result. */
	@Test
	public void resultStaysWhenTheTabIsPickedAgain() {
		Activity a = query("开通工单综合查询", R.id.complex_serviceOpen_paraValue$value_query, "CRM001",
				R.id.complex_serviceOpen$bt_query, "CRM00101");
		((LinearLayout) a.findViewById(R.id.complex_frag$ll_bottomBar)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tap((ListView) a.findViewById(R.id.complex$operationType_lv_list), "开通工单综合查询");
		await(a, "CRM00101");
	}

	@Test
	public void boundPorts() {
		Activity a = query("绑定端口查询", R.id.complex_bindSocket_userAcct$value_query, "ad0991",
				R.id.complex_bindSocket$bt_query, "eth 0/1/0/3");
		assertEquals(2, rows(a, R.id.complex_bindSocket_list_view));
	}

	/** An account without bound ports clears the rows of the account asked before. */
	@Test
	public void accountWithoutPortsClearsTheEarlierRows() {
		Activity a = query("绑定端口查询", R.id.complex_bindSocket_userAcct$value_query, "ad0991",
				R.id.complex_bindSocket$bt_query, "eth 0/1/0/3");
		type(a, R.id.complex_bindSocket_userAcct$value_query, "ad0992");
		click(a, R.id.complex_bindSocket$bt_query);
		see("当前没有宽带绑定端口记录！");
		assertEquals(0, rows(a, R.id.complex_bindSocket_list_view));
	}

	@Test
	public void authenticationErrors() {
		query("用户错误信息查询", R.id.complex_account_userAcct$value_query, "ad0991", R.id.complex_account$bt_userAcct,
				"691 密码错误");
	}

	@Test
	public void preDealRecords() {
		query("预处理记录查询", R.id.complex_preqryedt, "B001", R.id.complex_preqry$bt_query, "远程端口复位");
	}

	/** A serial number without records clears the records of the number asked before. */
	@Test
	public void serialWithoutRecordsClearsTheEarlierRows() {
		Activity a = query("预处理记录查询", R.id.complex_preqryedt, "B001", R.id.complex_preqry$bt_query, "远程端口复位");
		type(a, R.id.complex_preqryedt, "B002");
		click(a, R.id.complex_preqry$bt_query);
		see("当前没有预处理记录信息！");
		assertEquals(0, rows(a, R.id.complex_preqry_info_list_view));
	}

	@Test
	public void billingState() {
		query("用户欠费状态查询", R.id.complex_arrearage$edt_userAcct, "ad0991", R.id.complex_arrearage$bt_query,
				"计费状态：欠费预警");
	}

	/** A billing record without a status reads as unknown, in the tab and in the dialog's result screen. */
	@Test
	public void billingStateWithoutAStatusIsUnknown() {
		// The tab's fragment is kept between tests and keeps an earlier query's status: start from a fresh one.
		FragmentConf.confMap.put("IDM_ANDROID_COMPQUERY_ARREARAGESTATE", new ArrearageStateQueryFragment());
		Activity a = query("用户欠费状态查询", R.id.complex_arrearage$edt_userAcct, "ad0992", R.id.complex_arrearage$bt_query,
				"计费状态：未知");
		new ArrearageStateQueryDialog().showAlterDialog(a, "test", new HashMap<String, String>());
		type(dialog(), R.id.complex_arrearage$edt_userAcct, "ad0992");
		press("查询");
		assertTrue(shown(opened(BillingStatusInfoShowActivity.class)).contains("计费状态：未知"));
	}

	@Test
	public void broadbandResources() {
		query("宽带资源查询", R.id.complex_adslres$edt_userAcct, "ad0991", R.id.complex_adslres$bt_query, "P-ad0991");
	}

	/** The dialog form keeps the last inputs (conditionhis); ComplexIndex hands them back on the next opening. */
	@Test
	public void resourceDialogKeepsTheLastInputs() {
		Activity host = fromMenu("IDM_ANDROID_COMPQUERY_FRAG");
		new ADSLResourceQueryDialog().showAlterDialog(host, "test", new HashMap<String, String>());
		type(dialog(), R.id.complex_adslres$edt_userAcct, "ad0991");
		press("查询");
		assertTrue(shown(opened(ADSLResShowActivity.class)).contains("HWTC1A2B3C4D"));
		HashMap<String, String> his = new HashMap<String, String>();
		for (ConditionHisVO h : new ConditionBO().findByBelong("ADSLResourceQueryDialog")) his.put(h.getView(), h.getParamter());
		new ADSLResourceQueryDialog().showAlterDialog(host, "test", his);
		assertTrue(texts(dialog()).contains("ad0991"));
	}

	@Test
	public void ordersOfAnAccountAndOneOrder() {
		Activity a = query("订单/工单查询", R.id.complex_orderbill$edt_userAcct, "ad0991", R.id.complex_orderbill$tv_query,
				"IOM-ad0991-1");
		tap((ListView) a.findViewById(R.id.complex_orderList$lv_orders), "IOM-ad0991-2");
		assertTrue(shown(opened(OrderDetailInfoShowActivity.class)).contains("ITV加装"));
	}

	@Test
	public void workOrdersBySerial() {
		Activity a = tab("订单/工单查询");
		((RadioGroup) a.findViewById(R.id.complex_orderbill$group_qrytype)).check(R.id.complex_orderbill$radio_bill);
		type(a, R.id.complex_orderbill$edt_billSn, "SN01");
		click(a, R.id.complex_orderbill$tv_query);
		await(a, "WO-SN01-1");
		tap((ListView) a.findViewById(R.id.complex_orderList$lv_orders), "WO-SN01-2");
		assertTrue(shown(opened(BillDetailInfoShowActivity.class)).contains("处理中"));
	}

	@Test
	public void workOrderResources() {
		query("工单新旧资源查询", R.id.complex_adslres$edt_userAcct, "ad0991", R.id.complex_adslres$bt_query, "P-ad0991");
	}

	/** An address search without matches hands no list on: the address list says so and closes. */
	@Test
	public void noAddressFoundClosesTheAddressList() {
		loginToHome();
		Activity a = start(new Intent(RuntimeEnvironment.getApplication(), AddrListActivity.class).putExtra("tag", "immBill"));
		see("未查询到关键词相关的详细地址信息！");
		press("确定");
		assertTrue(a.isFinishing());
	}

	@Test
	public void fibreResourcesByAddress() {
		new GuangResourceQueryDialog().showAlterDialog(fromMenu("IDM_ANDROID_COMPQUERY_FRAG"), "test",
				new HashMap<String, String>());
		((Spinner) dialog().findViewById(R.id.complex_gresurce_q_type)).setSelection(2);
		press("确定");
		GuangShowActivity g = opened(GuangShowActivity.class);
		assertEquals(View.VISIBLE, g.findViewById(R.id.type_tb3).getVisibility());
		type(g, R.id.addressname3, "幸福路");
		click(g, R.id.cx3);
		AddrListActivity list = opened(AddrListActivity.class);
		tap((ListView) list.findViewById(R.id.complex_greaddrlist), "幸福路2号");
		assertTrue(shown(opened(GuangResShowActivity.class)).contains("099100000000000000000002"));
	}
}
