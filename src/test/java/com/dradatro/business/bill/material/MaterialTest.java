package com.dradatro.business.bill.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.BusinessHubTestBase;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillDetail;
import com.dradatro.business.bill.material.activity.ExtendMatQueryActivity;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.material.activity.MatVertify;
import com.dradatro.business.bill.material.activity.Material;
import com.dradatro.business.bill.material.activity.MaterialQueryActivity;
import com.dradatro.mat.activity.MatActivity;

/** Material entry for a bill, verify and save, personal stock, extension fees, transfer. */
public class MaterialTest extends BusinessHubTestBase {

	/** Drags the first row of the left list over to the right list, as a finger would. */
	private static void drag(MatActivity a) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView left = a.getListView();
		float y = left.getChildAt(0).getTop() + 2;
		long t = android.os.SystemClock.uptimeMillis();
		left.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
		float x = a.getListView2().getLeft() - left.getLeft() + 5;
		left.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
	}

	private static ListView rows(final ListView list, final int n) {
		waitFor("rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() >= n;
			}
		});
		return list;
	}

	/** Opens the materials of a fault bill being reverted, with the materials without serial numbers shown. */
	private Material showMaterials() {
		loginToHome();
		CusfaultBillDetail d = start(intent(CusfaultBillDetail.class).putExtra("taskId", "s_repair_revert")
				.putExtra("detailReverRight", true).putExtra("accessTypeCode", "EPON-FTTH").putExtra("isNeedRes", "N"));
		see(d, "宽带无法上网");
		d.material();
		opened(MatTabSwitch.class);
		Material m = Material.instance;
		click(m, R.id.check$noslhmaterial$show);
		return m;
	}

	/** A fault bill's material: query, tick, the quantity is required, verify; the supplement is saved. */
	@Test
	public void enterVerifySave() {
		Material m = showMaterials();
		ListView list = rows((ListView) m.findViewById(R.id.material_container), 2);
		View row = list.getAdapter().getView(1, null, list);
		((CheckBox) row.findViewById(R.id.material_checkbox)).setChecked(true);
		click(m, R.id.material_check$btn);
		seeDialog("未输入材料数量");
		row.findViewById(R.id.material_useNum$tv).performClick();
		type(dialog(), R.id.mat_useNum$tv, "1");
		press("确定");
		click(m, R.id.material_check$btn);
		Intent verify = null;
		while (verify == null || !MatVertify.class.getName().equals(verify.getComponent().getClassName())) verify = nextStarted("verify");
		Activity v = start(verify);
		see(v, "皮线光缆");
		click(v, R.id.material_vertify_finish$btn);
		seeDialog("材料补录成功");
	}

	/** A lone decimal point typed as the quantity is refused with a warning. */
	@Test
	public void quantityNotNumberRefused() {
		Material m = showMaterials();
		ListView list = rows((ListView) m.findViewById(R.id.material_container), 2);
		list.getAdapter().getView(1, null, list).findViewById(R.id.material_useNum$tv).performClick();
		type(dialog(), R.id.mat_useNum$tv, ".");
		press("确定");
		seeDialog("请输入有效的数量！");
	}

	/**
	 * Recycle tab: 旧 chosen on one row and 坏 on the other stay chosen when the list is drawn again, and the
	 * saved material carries each row's own recycle code (坏 1, 旧 2).
	 */
	@Test
	@Config(qualifiers = "h2000dp")
	public void recycleWayKeptAndSent() throws Exception {
		loginToHome();
		CusfaultBillDetail d = start(intent(CusfaultBillDetail.class).putExtra("taskId", "s_repair_revert")
				.putExtra("detailReverRight", true).putExtra("accessTypeCode", "EPON-FTTH").putExtra("isNeedRes", "N"));
		see(d, "宽带无法上网");
		d.material();
		click(opened(MatTabSwitch.class), R.id.material_switch_bt02);
		Material m = Material.instance;
		click(m, R.id.check$noslhmaterial$show);
		ListView list = rows((ListView) m.findViewById(R.id.material_container), 2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		String[] ways = { "旧", "坏" };
		for (int i = 0; i < 2; i++) {
			View row = list.getChildAt(i);
			tap((Spinner) row.findViewById(R.id.material_spinner), ways[i]);
			((CheckBox) row.findViewById(R.id.material_checkbox)).setChecked(true);
			row.findViewById(R.id.material_useNum$tv).performClick();
			type(dialog(), R.id.mat_useNum$tv, "1");
			press("确定");
		}
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (int i = 0; i < 2; i++) {
			assertEquals(ways[i], ((Spinner) list.getChildAt(i).findViewById(R.id.material_spinner)).getSelectedItem());
		}
		click(m, R.id.material_check$btn);
		Activity v = opened(MatVertify.class);
		click(v, R.id.material_vertify_finish$btn);
		seeDialog("材料补录成功");
		String sent = server().lastRequest("matInfBO.updateMatBill");
		assertTrue(sent, sent.contains("2,2,M1001,1,") && sent.contains("2,1,M1002,1,"));
	}

	/**
	 * My stock lists the materials held; queried from a bill, the material of the use picked and the serial typed
	 * alone, a serial no material has none.
	 */
	@Test
	public void personalStock() {
		loginToHome();
		MaterialQueryActivity q = open("IDM_PDA_ANDROID_IDA40_MATSTOCK");
		ListView l = rows((ListView) q.findViewById(R.id.material_container), 2);
		assertTrue(texts(l.getAdapter().getView(0, null, l)).toString().contains("ADSL2+上行e8-B终端"));
		CusfaultBillDetail d = start(intent(CusfaultBillDetail.class).putExtra("taskId", "s_repair_revert")
				.putExtra("detailReverRight", true).putExtra("accessTypeCode", "EPON-FTTH").putExtra("isNeedRes", "N"));
		see(d, "宽带无法上网");
		d.selfStock();
		tap((Spinner) dialog().findViewById(R.id.material_dialog_spinner), "维修使用");
		type(dialog(), R.id.material_dialog_et_terminal, "00000207");
		press("查询");
		l = rows((ListView) opened(MaterialQueryActivity.class).findViewById(R.id.material_container), 0);
		assertEquals(1, l.getAdapter().getCount());
		assertTrue(texts(l.getAdapter().getView(0, null, l)).toString().contains("高清机顶盒"));
		d.selfStock();
		type(dialog(), R.id.material_dialog_et_terminal, "00000999");
		press("查询");
		l = rows((ListView) opened(MaterialQueryActivity.class).findViewById(R.id.material_container), 0);
		assertEquals(0, l.getAdapter().getCount());
	}

	/** Extension-service items with their fees; the ticked ones go back to the bill for the fee. */
	@Test
	@SuppressWarnings("unchecked")
	public void extensionFeeItems() {
		loginToHome();
		ExtendMatQueryActivity e = open("IDM_PDA_ANDROID_IDA40_EXTENDFEE");
		ListView l = rows((ListView) e.findViewById(R.id.extend_mat_container), 2);
		View row = l.getAdapter().getView(1, null, l);
		((CheckBox) row.findViewById(R.id.extend$list_cb_sel)).setChecked(true);
		click(e, R.id.extend$query_btn_submit);
		assertEquals(556, shadowOf(e).getResultCode());
		List<Map<String, String>> sel = (List<Map<String, String>>) shadowOf(e).getResultIntent()
				.getBundleExtra("responseInfo").getSerializable("selMatList");
		assertEquals(1, sel.size());
		assertEquals(texts(row).get(0), sel.get(0).get("feeName"));
	}

	/** Opens the transfer screen and lists test's stock. */
	private MatActivity stockOfTest() {
		loginToHome();
		MatActivity a = open("IDM_PDA_ANDROID_IDA40_MATDISPATCH");
		type(a, R.id.material_dispatch_outman_et, "test");
		click(a, R.id.mat_dispatch$btn_search);
		press("查询");
		rows(a.getListView(), 2);
		return a;
	}

	/** Transfer: the giver's stock is queried, a serial is moved over and allotted; not to oneself. */
	@Test
	public void transferToAnotherPerson() {
		MatActivity a = stockOfTest();
		AutoCompleteTextView serial = (AutoCompleteTextView) a.findViewById(R.id.mat_dispatch$query);
		ListView pick = new ListView(a);
		pick.setAdapter(serial.getAdapter());
		serial.getOnItemClickListener().onItemClick(pick, null, 1, 1);
		assertEquals(1, a.getListView().getAdapter().getCount());
		drag(a);
		assertEquals(1, a.getListView2().getAdapter().getCount());
		type(a, R.id.material_dispatch_accept_et, "test");
		click(a, R.id.mat_dispatch$btn_menu);
		seeDialog("不允许将材料调拨给自己.");
		type(a, R.id.material_dispatch_accept_et, "admin");
		click(a, R.id.mat_dispatch$btn_menu);
		seeDialog("确认从test调拨给admin?");
		press("确定");
		seeDialog("成功");
	}

	/** A sender typed after the stock query is not the one the listed serials belong to. */
	@Test
	public void transferWaitsForANewQueryWhenTheSenderChanged() {
		MatActivity a = stockOfTest();
		type(a, R.id.material_dispatch_outman_et, "klmy");
		type(a, R.id.material_dispatch_accept_et, "admin");
		click(a, R.id.mat_dispatch$btn_menu);
		seeDialog("出库对象已变更,请重新查询.");
	}
}
