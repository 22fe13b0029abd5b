package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.GlobalInfo;

/** The EOMS list, the detail screen and the actions shared by the bill types; their rules. */
public class OpeandProListTest extends OpeandProTestBase {

	/**
	 * 运营支撑 offers the list; it shows every bill with its type, and rows 1 and 2 of each bill type open
	 * the detail pages of their own bill: its number, state and (where the detail has one) title.
	 */
	@Test
	public void listAndDetail() {
		openList();
		assertTrue(texts(list.getWindow().getDecorView()).toString().contains("(73)"));
		String r = texts(row("EOMS-VER-LEADAUDIT")).toString();
		assertTrue(r, r.contains("核心网设备割接") && !r.contains("领导审核)") && r.contains("割接升级工单") && r.contains("待领导审核"));
		List<String> types = Arrays.asList("IDB_EOMS_DIRECT_PRODUCE", "IDB_EOMS_DIRECT_BUREAUDATA", "IDB_EOMS_DIRECT_IMPREPORT",
				"IDB_EOMS_SOFT_VERSION", "IDB_EOMS_BAK_DRAW", "IDB_EOMS_DIRECT_DEMAND", "IDB_EOMS_BCPROJECT", "IDB_EOMS_LINEREPAIR");
		List<String> opened = new ArrayList<String>();
		Adapter a = list.getBillListView().getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (!(a.getItem(i) instanceof OpeandProVO)) continue;
			OpeandProVO b = (OpeandProVO) a.getItem(i);
			if (!types.contains(b.getBusinesscode()) || Collections.frequency(opened, b.getBusinesscode()) == 2) continue;
			opened.add(b.getBusinesscode());
			ViewFlipper f = open(b.getMainSn());
			List<String> t = new ArrayList<String>();
			for (int k = 0; k < f.getChildCount(); k++) {
				f.setDisplayedChild(k);
				t.addAll(texts(f));
			}
			String page = t.toString();
			boolean titled = !b.getBusinesscode().matches(".*(DEMAND|LINEREPAIR)");
			assertTrue(page, page.contains(b.getMainSn()) && page.contains(b.getProcessFlagName()) && (!titled || page.contains(b.getTitle())));
			if (opened.size() == 1) assertTrue(page, page.contains("生产任务工单") && page.contains("测试员") && f.getChildCount() == 3);
		}
		assertEquals(15, opened.size());
	}

	/** The query lists the bills of the number and type given: bill 2 alone, a type's own bills, none for a number no bill has. */
	@Test
	public void searchByNumberAndType() {
		openList();
		query("EOMS-PRO-REVERT", "请选择");
		see("装机单(1)");
		assertEquals(1, count());
		String r = texts(row("EOMS-PRO-REVERT")).toString();
		assertTrue(r, r.contains("机房空调巡检任务") && r.contains("待回单"));
		query("", "码号管理");
		see("装机单(4)");
		assertEquals(4, count());
		assertEquals("IDB_EOMS_NUMBER", bill("EOMS-NUM-EXECUTE").getBusinesscode());
		query("EOMS-NONE", "请选择");
		seeDialog("当前列表为空！");
	}

	/** Fills the list's query dialog (number, bill type) and presses 查询. */
	private void query(String mainSn, String type) {
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.bill_eoms_mianSn$value_query)).setText(mainSn);
		Spinner s = (Spinner) d.findViewById(R.id.bill_eoms_name$value);
		for (int i = 0; i < s.getCount(); i++) if (type.equals(String.valueOf(s.getItemAtPosition(i)))) s.setSelection(i);
		for (View b : d.getWindow().getDecorView().getTouchables()) {
			if (b instanceof Button && "查询".equals(((Button) b).getText().toString())) b.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the list's title shows the text. */
	private void see(final String text) {
		waitFor("the list showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				return texts(list.getWindow().getDecorView()).toString().contains(text);
			}
		});
	}

	/** The bills the list shows. */
	private int count() {
		Adapter a = list.getBillListView().getAdapter();
		int n = 0;
		for (int i = 0; i < a.getCount(); i++) n += a.getItem(i) instanceof OpeandProVO ? 1 : 0;
		return n;
	}

	/** Opens the bill's detail as the row's 详细信息 button does; its pages once loaded. */
	private ViewFlipper open(String mainSn) {
		row(mainSn).findViewById(R.id.productBillList$btn_showDetail).performClick();
		OpeandProDetails d = start(nextStarted("detail of " + mainSn));
		final ViewFlipper f = (ViewFlipper) d.findViewById(R.id.bill_vf_detailViewFlipper);
		waitFor("the detail pages of " + mainSn, new Callable<Boolean>() {
			public Boolean call() {
				return f.getChildCount() > 1;
			}
		});
		return f;
	}

	@Test
	public void menuEntryUnderOperations() {
		loginToHome();
		List<com.dradatro.framework.menu.vo.MenuVO> items = new com.dradatro.framework.menu.bo.MenuBO().findChildren("IDM_PDA_ANDROID_OPERATIONMANAGEMENT");
		boolean found = false;
		for (com.dradatro.framework.menu.vo.MenuVO m : items) found |= "com.dradatro.bill.opeandpro.activity.OpeandProBill".equals(m.linkUri);
		assertTrue(found);
	}

	@Test
	public void feedback() {
		Activity a = fromRow("EOMS-PRO-ACCEPT", R.id.OpeandProBill$ly_producttask_list_bt_feedbackBill);
		submit(a, R.id.bill_open_feedback_define, "反馈描述不能为空！");
		type(a, R.id.bill$feedback_et_controlInfo, "已处理一半");
		submit(a, R.id.bill_open_feedback_define, "反馈成功！");
	}

	@Test
	public void revert() {
		Activity a = fromRow("EOMS-PRO-REVERT", R.id.OpeandProBill$ly_producttask_list_bt_revertBill);
		type(a, R.id.bill_eoms_version_revert_advice, "任务完成");
		submit(a, R.id.bill_eoms_version_revert_define, "回单操作成功！");
	}

	@Test
	public void stop() {
		Activity a = fromRow("EOMS-BUR-RECREATE", R.id.OpeandProBill$ly_bureaudata_list_bt_stopBill);
		type(a, R.id.bill$feedback_et_controlInfo, "不再需要");
		submit(a, R.id.bill_open_feedback_define, "终止成功！");
	}

	@Test
	public void submitAuditChoosingAuditor() {
		Activity a = fromRow("EOMS-BUR-RECREATE", R.id.OpeandProBill$ly_bureaudata_list_bt_submitAudit);
		submit(a, R.id.bill_product_turn_define, "审核人不能为空！");
		pick(a, R.id.bill_producttask_turn_person);
		assertEquals("张工", text(a, R.id.bill_producttask_turn_person));
		submit(a, R.id.bill_product_turn_define, "提交审核成功！");
	}

	/** A row offers exactly the buttons of its bill's step; a demand bill offers none. */
	@Test
	public void rowButtonsFollowTheStep() {
		View r = row("EOMS-PRO-RECREATE");
		assertEquals(View.VISIBLE, r.findViewById(R.id.OpeandProBill$producttask_list_bt_submitAudit).getVisibility());
		assertEquals(View.VISIBLE, r.findViewById(R.id.OpeandProBill$producttask_list_bt_stopBill).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.OpeandProBill$ly_producttask_list_bt_acceptBill).getVisibility());
		assertEquals(View.GONE, row("EOMS-DEM-ACCEPT").findViewById(R.id.opeandprobill$ly_producttask).getVisibility());
	}

	/** The detail menu offers only the actions of the bill's step. */
	@Test
	public void detailMenuFollowsTheStep() {
		List<String> m = menuNames(detail("EOMS-PRO-ACCEPT"));
		assertTrue(m.toString(), m.contains("受理") && m.contains("回单反馈") && m.contains("转派"));
		assertFalse(m.toString(), m.contains("领导审核") || m.contains("退单") || m.contains("流程终止"));
	}

	/** With the server unreachable, accepting reports the failure and keeps the row's step. */
	@Test
	public void acceptFailsWithoutServer() {
		View r = row("EOMS-LIN-ACCEPT");
		GlobalInfo.setStringSharedPre(GlobalInfo.SYS_WS_IP, "http://127.0.0.1:1");
		r.findViewById(R.id.OpeandProBill$ly_linerepair_list_bt_acceptBill).performClick();
		seeDialog("接单失败！");
		assertEquals("ACCEPT", bill("EOMS-LIN-ACCEPT").getProcessFlag());
	}
}
