package com.dradatro.bill.netfault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.BillListTestBase;
import com.dradatro.bill.netfault.activity.NetFaultBillDetails;
import com.dradatro.bill.netfault.activity.NetFaultBillList;
import com.dradatro.bill.netfault.service.NetFaultBillBI;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;

/** Network-fault bills from the home grid. */
public class NetFaultListTest extends BillListTestBase {

	private NetFaultBillList list;

	private View row(int i) {
		list = fromMenu("IDM_ANDROID_BILL_NETFAULT");
		return row((ListView) list.findViewById(R.id.bill_list_view), 2, i);
	}

	private NetFaultBillVO bill(int i) {
		row(i);
		return (NetFaultBillVO) ((ListView) list.findViewById(R.id.bill_list_view)).getAdapter().getItem(i);
	}

	private Activity action(String code, NetFaultBillVO bill) {
		new NetFaultBillBI(list).dealBill(menu(code), bill, false);
		return start(nextStarted(code));
	}

	/** Picks the org in the tree screen the picker opens (its result, as TreeActivity returns it). */
	private static void pickOrg(Activity a, int field, String key, String value) {
		click(a, field);
		Intent tree = nextStarted("org tree");
		shadowOf(a).receiveResult(tree, Activity.RESULT_OK, new Intent().putExtra(key, value));
	}

	@Test
	public void listOpensDetail() {
		View r = row(0);
		assertTrue(texts(r).toString(), texts(r).toString().contains("WL20240501001"));
		r.findViewById(R.id.netfault_billList$btn_showDetail).performClick();
		final Activity d = start(nextStarted("detail"));
		waitFor("detail fields", new Callable<Boolean>() {
			public Boolean call() {
				return texts(d.getWindow().getDecorView()).toString().contains("西湖基站传输中断");
			}
		});
		((com.dradatro.bill.netfault.activity.NetFaultBillDetails) d).onOptionsItemSelected(menu("IDM_ANDROID_BILL_NETFAULT_PHOTOUPD"));
		Intent photo = nextStarted("photo upload");
		assertEquals("com.dradatro.utils.Camera", photo.getComponent().getClassName());
		assertEquals("WL20240501001", photo.getStringExtra("MainSn"));
		row(1).findViewById(R.id.netfault_billList$btn_showDetail).performClick();
		final Activity second = start(nextStarted("second detail"));
		waitFor("second bill's title", new Callable<Boolean>() {
			public Boolean call() {
				return texts(second.getWindow().getDecorView()).toString().contains("滨江光缆告警");
			}
		});
	}

	/** The query lists the bill whose number (or circuit code) was typed, opening its own detail; a number or circuit code no bill has lists none. */
	@Test
	public void queryByBillNumber() {
		row(0);
		final ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		query(list, R.id.comBillBar$btn_search, R.id.bill_clogCode$value, "", R.id.bill_mainSn$value, "WL20240501002");
		View r = oneRow(lv, "WL20240501002");
		r.findViewById(R.id.netfault_billList$btn_showDetail).performClick();
		final Activity d = start(nextStarted("detail"));
		waitFor("bill 2's detail", new Callable<Boolean>() {
			public Boolean call() {
				return texts(d.getWindow().getDecorView()).toString().contains("滨江光缆告警");
			}
		});
		query(list, R.id.comBillBar$btn_search, R.id.bill_clogCode$value, "DL-HZ-0001", R.id.bill_mainSn$value, "");
		oneRow(lv, "WL20240501001");
		query(list, R.id.comBillBar$btn_search, R.id.bill_clogCode$value, "DL-HZ-9999", R.id.bill_mainSn$value, "");
		seeDialog("当前列表为空！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_clogCode$value, "", R.id.bill_mainSn$value, "WL20240509999");
		seeDialog("当前列表为空！");
		assertEquals(0, lv.getAdapter().getCount() - lv.getFooterViewsCount());
	}



	@Test
	public void acceptFromRow() {
		row(0).findViewById(R.id.netfaultBill$list_bt_acceptBill).performClick();
		seeDialog("接单成功！");
	}

	@Test
	public void assign() {
		Activity a = action("IDM_ANDROID_BILL_NETFAULT_DISPATCH", bill(0));
		submit(a, R.id.bill_cusfault_dispatch_define, "请选择指派原因！");
		pick(a, R.id.bill_cusfault_dispatch_procCode, 1);
		pick(a, R.id.bill_cusfault_dispatch_repairOper, 1);
		submit(a, R.id.bill_cusfault_dispatch_define, "指派操作成功！");
	}

	@Test
	public void transfer() {
		Activity a = action("IDM_ANDROID_BILL_NETFAULT_CHGDISPATCH", bill(1));
		submit(a, R.id.bill_cus_chgdispatch_define, "请选择处理岗位或人员！");
		pickOrg(a, R.id.bill_cus_chgdispatch_repairOper, "orgName$Id$type", "传输班;P01;post");
		pick(a, R.id.bill_cus_chgdispatch_chgCource, 1);
		submit(a, R.id.bill_cus_chgdispatch_define, "转派操作成功！");
	}

	@Test
	public void addCoHandler() {
		Activity a = action("IDM_ANDROID_BILL_NETFAULT_ADDDISPATCH", bill(1));
		pickOrg(a, R.id.bill_netfault_adddispatch_repairOper, "orgName$Id$type", "光缆班;P02;post");
		submit(a, R.id.bill_netfault_adddispatch_define, "请选择加派原因！");
		pick(a, R.id.bill_netfault_adddispatch_chgCource, 1);
		submit(a, R.id.bill_netfault_adddispatch_define, "加派操作成功！");
	}

	@Test
	public void request() {
		Activity a = action("IDM_ANDROID_BILL_NETFAULT_REQUEST", bill(1));
		assertTrue("no booking rows the network-fault request does not read", !texts(a.getWindow().getDecorView()).contains("预约时间段"));
		submit(a, R.id.bill_open_request_define, "请选择请求类型！");
		pick(a, R.id.bill_open_request_style, 1);
		submit(a, R.id.bill_open_request_define, "请求操作成功！");
	}

	/** Once its whole-bill suspend is requested, the bill's detail does not offer that request again. */
	@Test
	public void wholeBillSuspendIsNotOfferedTwice() {
		Activity a = action("IDM_ANDROID_BILL_NETFAULT_REQUEST", bill(0));
		pick(a, R.id.bill_open_request_style, 1);
		assertEquals("请求整单挂起", ((Spinner) a.findViewById(R.id.bill_open_request_style)).getSelectedItem().toString());
		submit(a, R.id.bill_open_request_define, "请求操作成功！");
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttonBar)).getChildAt(0).performClick();
		NetFaultBillDetails d = start(nextStarted("the detail"));
		d.onOptionsItemSelected(menu("IDM_ANDROID_BILL_NETFAULT_REQUEST"));
		Activity again = start(nextStarted("the request screen"));
		pick(again, R.id.bill_open_request_style, 0);
		android.widget.SpinnerAdapter types = ((Spinner) again.findViewById(R.id.bill_open_request_style)).getAdapter();
		for (int i = 0; i < types.getCount(); i++) {
			assertTrue("offered again", !"请求整单挂起".equals(types.getItem(i).toString()));
		}
	}

	@Test
	public void revertChecksTimesAndCause() {
		Activity a = action("IDM_ANDROID_BILL_NETFAULT_REVERT", bill(1));
		assertTrue("no rows the network-fault revert does not read", !texts(a.getWindow().getDecorView()).contains("是否上门"));
		submit(a, R.id.bill_netfault_revert_define, "故障恢复时间不能为空！");
		type(a, R.id.bill_netfault_restoreTime$value, "2099-01-01 10:00:00");
		submit(a, R.id.bill_netfault_revert_define, "故障恢复时间不能在当前时间之后！");
		type(a, R.id.bill_netfault_restoreTime$value, "2024-05-01 09:30:00");
		submit(a, R.id.bill_netfault_revert_define, "故障恢复时间不能在到单时间之前！");
		type(a, R.id.bill_netfault_restoreTime$value, "2024-05-02 09:30:00");
		submit(a, R.id.bill_netfault_revert_define, "修复原因不能为空！");
	}

	@Test
	public void processingSteps() {
		Activity a = action("IDM_ANDROID_BILL_NETFAULT_BILLSTEP", bill(0));
		assertEquals("com.dradatro.bill.common.billStep.activity.BillStepActivity", a.getClass().getName());
	}
}
