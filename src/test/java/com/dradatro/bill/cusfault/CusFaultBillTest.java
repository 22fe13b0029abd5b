package com.dradatro.bill.cusfault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dradatro.bill.OpsTestBase.choose;
import static org.robolectric.Shadows.shadowOf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.cusfault.activity.CusChgDispatchActivity;
import com.dradatro.bill.cusfault.activity.CusFaultBillDetails;
import com.dradatro.bill.cusfault.activity.CusFaultList;
import com.dradatro.bill.cusfault.activity.CusFaultRepeatBillActivity;
import com.dradatro.bill.cusfault.activity.CusFaultSellAvrActivity;
import com.dradatro.bill.cusfault.activity.CusFaultTelephonePredealActivity;
import com.dradatro.bill.cusfault.activity.CusRequestActivity;
import com.dradatro.bill.cusfault.activity.CusRevertBillActivity;
import com.dradatro.bill.cusfault.activity.CusfaultDispathActivity;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.view.LoadingDialog;

/** The customer-fault list, its detail menu and the shared screens. */
public class CusFaultBillTest extends FaultBillTestBase {

	private CusFaultList list;

	private ListView list() {
		loginToHome();
		list = open(CusFaultList.class, "menuVO", menu("IDM_PDA_ANDROID_BILL_CUSFAULT"));
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		rows(lv, 2);
		return lv;
	}

	/** Opens row i's detail as a user taps 详情, once it shows the bill. */
	private CusFaultBillDetails detail(int i) {
		ListView lv = list();
		rows(lv, i + 1).getView(i, null, lv).findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
		CusFaultBillDetails d = start(nextStarted("detail"));
		see(d, "杭州市西湖区文三路" + (i + 1) + "号");
		return d;
	}

	/** Picks the entry of row i's detail menu, and returns the screen it opens. */
	private <T extends android.app.Activity> T action(int i, String entry) {
		choose(detail(i), entry);
		return start(nextStarted(entry));
	}

	@Test
	public void listShowsBillsAndOpensTheDetail() {
		ListView lv = list();
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(texts(row).toString(), texts(row).contains("(1)057188000001"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.cusfaultBill$list_bt_acceptBill).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.cusfaultBill$list_bt_revertBill).getVisibility());
		for (int i = 1; i <= 2; i++) {
			View r = lv.getAdapter().getView(i - 1, null, lv);
			assertEquals("2024-05-01 " + (i == 1 ? "09" : "10") + ":00:00", // the receive time the row shows when expanded
					((android.widget.TextView) r.findViewById(R.id.cusfault_tv_firstReceptTime)).getText().toString());
			r.findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
			CusFaultBillDetails d = start(nextStarted("detail"));
			see(d, "宽带故障");
			for (String s : new String[] {"05718800000" + i, "客户" + i, "联系人" + i, "1380000000" + i, "杭州市西湖区文三路" + i + "号"}) see(d, s);
		}
	}

	/** A list left and shown again while its bills still load lists each bill once, and no loading box stays. */
	@Test
	public void listShownAgainWhileLoadingListsEachBillOnce() throws Exception {
		loginToHome();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CusFaultList.class).putExtra("menuVO", menu("IDM_PDA_ANDROID_BILL_CUSFAULT"));
		ActivityController<CusFaultList> c = Robolectric.buildActivity(CusFaultList.class, in);
		whileTasksWait(() -> c.setup().pause().stop().restart().start().resume());
		ListView lv = (ListView) c.get().findViewById(R.id.bill_list_view);
		assertEquals(3, rows(lv, 3).getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount());
		for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(!(d instanceof LoadingDialog) || !d.isShowing());
	}

	@Test
	public void acceptTurnsTheRowIntoRevert() {
		ListView lv = list();
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.cusfaultBill$list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals(View.VISIBLE, row.findViewById(R.id.cusfaultBill$list_bt_revertBill).getVisibility());
	}

	@Test
	public void callAsksAndDialsTheContact() {
		ListView lv = list();
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.cusfault_bt_billOpt).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		seeDialog("是否呼叫该用户");
		Dialog question = ShadowDialog.getLatestDialog();
		ArrayList<View> ok = new ArrayList<View>();
		question.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
		ok.get(0).performClick();
		Intent call = nextStarted("call");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + lv.getContext().getString(R.string.number_prefix) + "13800000001#", call.getDataString());
	}

	@Test
	public void revertNeedsAFaultCause() {
		CusRevertBillActivity r = action(1, "回单");
		see(r, "光功率-18.50dBm，测试正常");
		click(r, R.id.bill_cusfault_revert_define);
		seeDialog("修复原因不能为空！");
		pickFromTree(r, R.id.bill_cusfault_faultCauseName, "设备故障", "ONU损坏");
		type(r, R.id.bill_cusfault_remark$value, "更换ONU");
		click(r, R.id.bill_cusfault_revert_define);
		seeDialog("回单操作成功！");
	}

	/** The search lists the bills of the number or state given: bill 2's number bill 2 alone, 待回 its two bills, counted in the title, a number no bill has none. */
	@Test
	public void searchListsTheBillsOfTheNumberOrState() {
		ListView lv = list();
		query(list, R.id.comBillBar$btn_search, R.id.bill_clogCode$value, "057188000002");
		rows(lv, 1);
		assertEquals("[(1)057188000002]", shown(lv, R.id.cusfault$list_tv_clogCode).toString());
		query(list, R.id.comBillBar$btn_search, R.id.bill_processFlag$value, "待回");
		rows(lv, 1);
		assertEquals("[(1)057188000002, (2)057188000003]", shown(lv, R.id.cusfault$list_tv_clogCode).toString());
		see(list, "故障工单(2)");
		query(list, R.id.comBillBar$btn_search, R.id.bill_clogCode$value, "057188009999");
		seeDialog("当前列表为空！");
		assertEquals("[]", shown(lv, R.id.cusfault$list_tv_clogCode).toString());
	}

	/** Each row's 重复申告 lists the earlier faults of its own line: two for bill 1, one other for bill 2, none for bill 3. */
	@Test
	public void repeatListShowsEarlierFaultsOfTheLine() {
		ListView lv = list();
		rows(lv, 3);
		assertEquals("[057188000001 GZ20240401001 宽带无法上网（第1次）, 057188000001 GZ20240401002 宽带无法上网（第2次）]", repeats(lv, 0).toString());
		assertEquals("[057188000002 GZ20240415001 宽带时断时续]", repeats(lv, 1).toString());
		lv.getAdapter().getView(2, null, lv).findViewById(R.id.cusfaultBill$list_btn_repeatQuery).performClick();
		seeDialog("获取重复工单信息失败！");
	}

	/** Taps 重复申告 of list row i; the number, bill and title of each fault the repeat list then shows. */
	private List<String> repeats(ListView lv, int i) {
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.cusfaultBill$list_btn_repeatQuery).performClick();
		CusFaultRepeatBillActivity r = start(nextStarted("repeat list"));
		ListView rl = (ListView) r.findViewById(R.id.tools_bd_queryshow_listview);
		List<String> number = shown(rl, R.id.bill_cusfault_repeatbilllist_clogCode_tv);
		List<String> sn = shown(rl, R.id.bill_cusfault_repeatbilllist_mainSn_tv);
		List<String> title = shown(rl, R.id.bill_cusfault_repeatbilllist_title_tv);
		List<String> faults = new ArrayList<String>();
		for (int k = 0; k < sn.size(); k++) faults.add(number.get(k) + " " + sn.get(k) + " " + title.get(k));
		return faults;
	}

	@Test
	public void telephonePredealOfTheBill() {
		CusFaultTelephonePredealActivity t = action(0, "固话预处理");
		see(t, "GJ-0001");
		assertEquals(View.GONE, t.findViewById(R.id.sys_search).getVisibility());
	}

	@Test
	public void sellServiceNeedsTheCustomer() {
		loginToHome();
		CusFaultSellAvrActivity s = open(CusFaultSellAvrActivity.class, "menuVO", menu("IDM_PDA_ANDROID_CUSFAULT_SELLSVR"));
		click(s, R.id.bill_marginal_register_btn_sellsvr);
		seeDialog("客户名称不能为空");
		type(s, R.id.bill_marginal_customer_name_sellsvr, "王五");
		type(s, R.id.bill_marginal_card_number_sellsvr, "11010519491231002X");
		type(s, R.id.bill_marginal_customer_phone_sellsvr, "13900000001");
		// the sub-types are the value-added services of IDB_SVR_SELL_AVR
		see(s, "WiFi信号优化");
		android.view.ViewGroup types = (android.view.ViewGroup) s.findViewById(R.id.bill_marginal_business_type_smallvalue_sellsvr);
		((android.widget.CheckBox) ((android.view.ViewGroup) types.getChildAt(0)).getChildAt(0)).setChecked(true);
		click(s, R.id.bill_marginal_register_btn_sellsvr);
		seeDialog("受理操作成功");
	}

	@Test
	public void externalAppsAndSharedToolsGetTheBill() {
		CusFaultBillDetails d = detail(0);
		choose(d, "裸光纤换端口");
		Intent gis = nextStarted("GIS change");
		assertEquals("com.mapgis.phoneires", gis.getComponent().getPackageName());
		assertEquals("057188000001", ((com.mapgis.phone.cfg.OtherSysParam) gis.getSerializableExtra("otherSysParam")).getChangeCode());
		choose(d, "FIND标签");
		Intent find = nextStarted("find label");
		assertEquals("com.dradatro.tools.activity.ToolsFindLabelActivity", find.getComponent().getClassName());
		assertEquals("CUSFAULT", find.getStringExtra("billType"));
	}

	/** The ITV bill (row 3) offers ITV零配置, ITV查询, ITV解绑 and 一键推送, each opening its tool on that bill and its ITV account. */
	@Test
	public void itvBillOffersTheItvTools() {
		CusFaultBillDetails d = detail(2);
		String[][] tools = { { "ITV零配置", "OpenBillItvZeroConfActivity" }, { "ITV查询", "ToolsItvQueryActivity" },
				{ "ITV解绑", "ToolsItvOperateActivity" }, { "一键推送", "ToolsKeyPushActivity" } };
		for (String[] t : tools) {
			choose(d, t[0]);
			Intent tool = nextStarted(t[0]);
			assertTrue(tool.getComponent().getClassName(), tool.getComponent().getClassName().endsWith(t[1]));
			assertEquals("GZ20240501003", tool.getStringExtra("mainSn"));
			if (tool.hasExtra("accounts")) assertEquals("05718800003", tool.getStringExtra("accounts"));
		}
	}

	/** VLAN解绑 sends the number in its field (the bill's ITV account) as the user to unbind. */
	@Test
	public void vlanUnbindSendsTheNumber() throws Exception {
		android.app.Activity v = action(2, "VLAN解绑");
		click(v, R.id.sys_search);
		seeDialog("vlan解绑成功！");
		assertTrue(server().lastRequest("tools_itv_unbind").contains("<USERID>05718800003</USERID>"));
	}

	private static ZqCustFaultBillVO zqBill() {
		ZqCustFaultBillVO z = new ZqCustFaultBillVO();
		z.setMainsn("ZQ001");
		z.setDispatchsn("ZQD001");
		z.setProcessFlag("REVERT");
		return z;
	}

	private static Bundle zq(Object... kv) {
		Bundle b = new Bundle();
		b.putSerializable("zqCustFaultBillVO", zqBill());
		b.putSerializable("BILLTYPE", "ZQCUSTFAULT");
		b.putSerializable("isDetail", false);
		for (int i = 0; i < kv.length; i += 2) b.putSerializable((String) kv[i], (Serializable) kv[i + 1]);
		return b;
	}

	@Test
	public void governmentFaultRequestTransferAndAssign() {
		loginToHome();
		CusRequestActivity r = open(CusRequestActivity.class, "b", zq());
		select(r, R.id.bill_open_request_style, "请求挂起");
		click(r, R.id.bill_open_request_define);
		seeDialog("请求操作成功！");
		CusChgDispatchActivity c = open(CusChgDispatchActivity.class, "b", zq("chgCodeList", CusFaultScreensTest.items("C1", "非本岗位")));
		click(c, R.id.bill_cus_chgdispatch_define);
		seeDialog("请选择处理岗位或人员！");
		List<DispUserVO> users = new ArrayList<DispUserVO>();
		DispUserVO u = new DispUserVO();
		u.setOrgId("O0001");
		u.setOrgName("城区维护中心");
		users.add(u);
		CusfaultDispathActivity d = open(CusfaultDispathActivity.class, "b",
				zq("procCodeList", CusFaultScreensTest.items("P1", "就近指派"), "dispUserList", (Serializable) users));
		select(d, R.id.bill_cusfault_dispatch_procCode, "就近指派");
		select(d, R.id.bill_cusfault_dispatch_repairOper, "城区维护中心");
		click(d, R.id.bill_cusfault_dispatch_define);
		seeDialog("指派操作成功！");
	}

	/** A bill hung up as a whole asks with 请求整单解挂 for the release of the whole bill. */
	@Test
	public void wholeBillReleaseOfAHungUpBill() throws Exception {
		loginToHome();
		ZqCustFaultBillVO z = zqBill();
		z.setMainProcFlag("HANGUP");
		CusRequestActivity r = open(CusRequestActivity.class, "b", zq("zqCustFaultBillVO", z));
		select(r, R.id.bill_open_request_style, "请求整单解挂");
		click(r, R.id.bill_open_request_define);
		seeDialog("请求操作成功！");
		assertTrue(server().lastRequest("cusfault_request").contains("<RequestType>REQHANGDOWNALL</RequestType>"));
	}
}
