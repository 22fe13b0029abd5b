package com.dradatro.bill.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.BillActionsTestBase;
import com.dradatro.bill.common.extService.ExtServiceListAsyTask;
import com.dradatro.bill.common.extService.ServiceChargeActivity;
import com.dradatro.bill.common.material.activity.MeterialListActivity;
import com.dradatro.bill.common.service.FaultCauseBO;
import com.dradatro.bill.netfault.service.NetFaultBillBI;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.bill.request.activity.ReqChgDispatchActivity;
import com.dradatro.bill.request.vo.RequestBillVO;
import com.dradatro.framework.Index;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

/** The shared pickers and views of the bill.common screens. */
public class CommonToolsTest extends BillActionsTestBase {

	/** The ticked materials with quantities are confirmed and handed to the network-fault revert. */
	@Test
	public void pickMaterialsForARevert() {
		loginToHome();
		Bundle b = bundle("NETFAULTTHBILLVO", new NetFaultBillVO());
		b.putSerializable("asyTaskParams", new HashMap<String, String>());
		Activity a = open(MeterialListActivity.class, "materailWay", "1", "b", b);
		ListView lv = (ListView) a.findViewById(R.id.bill_list_view);
		View row = rows(lv, 2).getView(0, null, lv);
		((EditText) row.findViewById(R.id.bill_metarial_num)).setText("3");
		((CheckBox) row.findViewById(R.id.checkContentBut)).setChecked(true);
		click(a, R.id.comBillBar$btn_sort);
		seeDialog("皮线光缆");
		press("确定");
		assertEquals("1001,3|", Contans.materialIdBuffer_use.toString());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	/** The steps of the bill, main steps first, then one page per sub-bill. */
	@Test
	public void billStepsOfANetworkFault() {
		Index home = loginToHome();
		NetFaultBillVO bill = new NetFaultBillVO();
		bill.setMainsn("WL20240501");
		new NetFaultBillBI(home).dealBill(menu("IDM_ANDROID_BILL_NETFAULT_BILLSTEP"), bill, true);
		Activity steps = start(startedBy(home));
		see(steps, "WL20240501");
		see(steps, "已受理");
		assertEquals("DWL20240501", text(steps, R.id.subBillStep_tv_dispatchSn));
	}

	/** The offered services and the charge items; a count gives the item's and the total amount. */
	@Test
	public void extensionServiceCharges() {
		Index home = loginToHome();
		new ExtServiceListAsyTask(home, ServiceChargeActivity.class).execute();
		ShadowActivity.IntentForResult req = forResult(home);
		assertEquals(ExtServiceListAsyTask.mExtserviceRequestCode, req.requestCode);
		Activity a = start(req.intent);
		see(a, "家庭WiFi组网调测");
		ListView charges = (ListView) a.findViewById(R.id.bill_extservice_lv_charge);
		((EditText) charges.getAdapter().getView(0, null, charges).findViewById(R.id.charge_totalnum)).setText("2");
		assertEquals("60.0", text(a, R.id.bill_extservice_et_total));
		click(a, R.id.bill_extservice_btn_define);
		Intent r = shadowOf(a).getResultIntent();
		assertEquals("S01,S02", r.getStringExtra("serviceId"));
		assertEquals("组网调测费,2,60.0;", r.getStringExtra("chargeList"));
	}

	/** A count typed from its decimal point on, ".5" metres, gives that item's amount and the total. */
	@Test
	public void chargeCountTypedFromTheDecimalPoint() {
		Index home = loginToHome();
		new ExtServiceListAsyTask(home, ServiceChargeActivity.class).execute();
		Activity a = start(forResult(home).intent);
		ListView charges = (ListView) a.findViewById(R.id.bill_extservice_lv_charge);
		View row = charges.getAdapter().getView(1, null, charges);
		EditText count = (EditText) row.findViewById(R.id.charge_totalnum);
		count.setText(".");
		count.setText(".5");
		assertEquals("1.25", ((TextView) row.findViewById(R.id.charge_totalprice)).getText().toString());
		assertEquals("1.25", text(a, R.id.bill_extservice_et_total));
	}

	/** The org tree loads a unit's children on a tap, and the person ticked goes back to the caller. */
	@Test
	public void pickAPersonFromTheOrgTree() {
		loginToHome();
		Activity caller = open(ReqChgDispatchActivity.class, "b", bundle("billVO", new RequestBillVO()));
		click(caller, R.id.bill_comp_chgdispatch_repairOper);
		ShadowActivity.IntentForResult req = forResult(caller);
		TreeActivity tree = start(req.intent);
		final ListView lv = (ListView) tree.findViewById(R.id.tree_code_list);
		lv.performItemClick(null, 0, 0);
		waitFor("children of the unit", () -> index(lv.getAdapter(), "张工") >= 0);
		int p = index(lv.getAdapter(), "张工");
		lv.performItemClick(null, p, p);
		click(tree, R.id.tree_toolBar_leftbtn);
		assertEquals("张工;U0003;USER;", shadowOf(tree).getResultIntent().getStringExtra("orgName$Id$type"));
		shadowOf(caller).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
		assertTrue(text(caller, R.id.bill_comp_chgdispatch_repairOper).contains("张工"));
	}

	/** A unit opened below a closed one shows its own children under it, and its place among its siblings stays. */
	@Test
	public void unitOpenedBelowAClosedUnit() {
		loginToHome();
		Activity caller = open(ReqChgDispatchActivity.class, "b", bundle("billVO", new RequestBillVO()));
		click(caller, R.id.bill_comp_chgdispatch_repairOper);
		ListView lv = (ListView) start(forResult(caller).intent).findViewById(R.id.tree_code_list);
		load(lv, 0);
		load(lv, 1); // 城区维护中心 opens,
		lv.performItemClick(null, 1, 1); // closes,
		load(lv, 2); // then 网络运维部 below it opens
		lv.performItemClick(null, 1, 1); // 城区维护中心 opens and closes again
		lv.performItemClick(null, 1, 1);
		assertEquals("0城区维护中心 1城区维护中心 1网络运维部 2城区维护中心 2网络运维部 2装维班组 2测试员 2张工 1装维班组 1测试员 1张工", rows(lv));
		lv.performItemClick(null, 2, 2); // 网络运维部 closes, then the root closes and opens
		lv.performItemClick(null, 0, 0);
		lv.performItemClick(null, 0, 0);
		assertEquals("0城区维护中心 1城区维护中心 1网络运维部 1装维班组 1测试员 1张工", rows(lv));
	}

	/** Taps the row of a unit not yet opened and waits for its children. */
	private static void load(final ListView lv, int p) {
		final int before = lv.getAdapter().getCount();
		lv.performItemClick(null, p, p);
		waitFor("children of row " + p, () -> lv.getAdapter().getCount() > before);
	}

	/** Each row shown as its level and text. */
	private static String rows(ListView lv) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Node n = (Node) lv.getAdapter().getItem(i);
			s.append(i == 0 ? "" : " ").append(n.getLevel()).append(n.getText());
		}
		return s.toString();
	}

	static int index(ListAdapter a, String name) {
		for (int i = 0; i < a.getCount(); i++) if (name.equals(((Node) a.getItem(i)).getText())) return i;
		return -1;
	}

	/** Fault causes are fetched once per specialty; later screens take them from the local copy at once. */
	@Test
	public void faultCausesAreCachedPerSpecialty() {
		loginToHome();
		final boolean[] done = new boolean[2];
		new FaultCauseBO() {
			public void onInitComplte() {
				done[0] = true;
			}
		}.init("SP-CACHE");
		assertTrue("fetched in the background", !done[0]);
		waitFor("fault causes fetched", () -> done[0]);
		new FaultCauseBO() {
			public void onInitComplte() {
				done[1] = true;
			}
		}.init("SP-CACHE");
		assertTrue("read from the local copy", done[1]);
	}
}
