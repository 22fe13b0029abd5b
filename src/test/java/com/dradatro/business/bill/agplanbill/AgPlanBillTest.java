package com.dradatro.business.bill.agplanbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.bill.agentbill.AgBillTestBase;
import com.dradatro.business.bill.agplanbill.activity.AgPlanBillDetail;
import com.dradatro.business.bill.agplanbill.activity.AgPlanBillList;
import com.dradatro.business.bill.agplanbill.activity.AgPlanBillRevert;

/** The planned maintenance bills "任务代维单" (row 0 awaits acceptance, row 1 the revert). */
public class AgPlanBillTest extends AgBillTestBase {

	/** The list marks the urgent plan; 进入 opens the bill with one page per object and the action history; the second bill offers the revert. */
	@Test
	public void listOpensDetail() {
		ListView rows = list(AgPlanBillList.class, 2);
		View urgent = rows.getAdapter().getView(1, null, rows);
		assertTrue(texts(urgent).toString(), texts(urgent).contains("光缆巡检计划2"));
		assertEquals(View.VISIBLE, urgent.findViewById(R.id.agplanBill$list_tv_planClass_urgent).getVisibility());
		AgPlanBillDetail d = open(rows, 0, R.id.agplanBill$btn_enter);
		see(d, "任务代维单：光缆巡检计划1");
		ViewFlipper pages = (ViewFlipper) d.findViewById(R.id.openBill_vf_detailViewFlipper);
		assertEquals(4, pages.getChildCount());
		pages.setDisplayedChild(2);
		assertTrue(texts(pages).toString(), texts(pages).contains("对象：人民路光交箱"));
		AgPlanBillDetail second = open(rows, 1, R.id.agplanBill$btn_enter);
		see(second, "任务代维单：光缆巡检计划2");
		second.findViewById(R.id.billDetail$btn_menu).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.agplanbillDetail$revertBtn).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.agplanbillDetail$acceptBtn).getVisibility());
	}

	/** An unknown name warns to use the exact search; that search needs a task number; sorting names the order. */
	@Test
	public void searchAndSort() {
		ListView rows = list(AgPlanBillList.class, 2);
		Activity list = (Activity) rows.getContext();
		((EditText) list.findViewById(R.id.comBillBar$ac_phoneNum)).setText("巡");
		seeDialog("模糊查询中查不到信息,请转到精确查询中查询！");
		press("确定");
		((EditText) list.findViewById(R.id.comBillBar$ac_phoneNum)).setText("");
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		seeDialog("任务编号");
		press("查询");
		assertEquals("查询条件不能为空", ShadowToast.getTextOfLatestToast());
		fill(R.id.billList$search_et_billSn, "JH2024002");
		press("查询");
		loaded();
		assertEquals(1, rows.getAdapter().getCount());
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.agplanBill$btn_enter).performClick();
		Intent found = nextStarted("detail");
		assertEquals("JH2024002/PT002", found.getStringExtra("billId") + "/" + found.getStringExtra("taskId"));
		list.findViewById(R.id.comBillBar$btn_sort).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("按时限排序", ShadowToast.getTextOfLatestToast());
	}

	/** A keyword typed after an exact search lists every loaded bill it matches, each once. */
	@Test
	public void keywordAfterExactSearch() {
		ListView rows = list(AgPlanBillList.class, 2);
		Activity list = (Activity) rows.getContext();
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		fill(R.id.billList$search_et_billSn, "JH2024002");
		press("查询");
		loaded();
		assertEquals(1, rows.getAdapter().getCount());
		((EditText) list.findViewById(R.id.comBillBar$ac_phoneNum)).setText("光缆巡检计划");
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		assertEquals(2, rows.getAdapter().getCount());
		assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("光缆巡检计划1"));
		assertTrue(texts(rows.getAdapter().getView(1, null, rows)).contains("光缆巡检计划2"));
	}

	/** Accept from the detail's menu; the bill then offers the revert. */
	@Test
	public void accept() {
		AgPlanBillDetail d = open(list(AgPlanBillList.class, 2), 0, R.id.agplanBill$btn_enter);
		see(d, "任务代维单：光缆巡检计划");
		d.findViewById(R.id.billDetail$btn_menu).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.agplanbillDetail$acceptBtn).performClick();
		fill(R.id.agplanBill$revert_et_dealDesc, "按计划巡检");
		press("确定");
		seeDialog("接单成功！");
		assertEquals("回单", ((android.widget.TextView) d.findViewById(R.id.footBtn)).getText().toString());
	}

	/** A user with the revert right but not the receive right gets the revert of a bill awaiting it. */
	@Test
	public void revertRightAloneOffersRevert() {
		loginToHome();
		com.dradatro.framework.menu.bo.MenuBO menus = new com.dradatro.framework.menu.bo.MenuBO();
		menus.getDB().delete("MOP_CL_MENU", "menuCode=?", new String[] { "IDM_PDA_ANDROID_IDA40_AGPLANBILL_RECEIVE" });
		menus.close();
		ListView rows = ((android.app.ListActivity) start(intent(AgPlanBillList.class))).getListView();
		row(rows, 2, 0);
		loaded();
		AgPlanBillDetail d = open(rows, 1, R.id.agplanBill$btn_enter);
		see(d, "任务代维单：光缆巡检计划2");
		d.findViewById(R.id.billDetail$btn_menu).performClick();
		assertEquals(View.VISIBLE, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.agplanbillDetail$revertBtn).getVisibility());
	}

	/** Unfold an item, fill its result, take its photo and save; revert, which closes the screen. */
	@Test
	public void fillSaveAndRevert() {
		AgPlanBillRevert r = open(list(AgPlanBillList.class, 2), 1, R.id.agplanBill$list_bt_revert);
		ListView items = (ListView) ((ViewGroup) r.findViewById(R.id.agplanBill_vf_revertViewFlipper)).getChildAt(0)
				.findViewById(R.id.agplan_bill_item$ls);
		View item = items.getAdapter().getView(0, null, items);
		assertTrue(texts(item).contains("光缆外观检查"));
		item.findViewById(R.id.foldBtn).performClick();
		item = items.getAdapter().getView(0, null, items);
		assertTrue(texts(item).contains("检查光缆有无破损"));
		((EditText) item.findViewById(R.id.agplanBilll$check_et_remark)).setText("无破损");
		item.findViewById(R.id.button_takephoto$agplanBill).performClick();
		Intent photo = nextStarted("camera");
		assertEquals("TII01", photo.getStringExtra("billId"));
		r.findViewById(R.id.agplanItemListSave).performClick();
		seeDialog("是否保存？");
		press("确定");
		seeDialog("保存成功！");
		press("确定");
		((EditText) r.findViewById(R.id.agplanBill$revert_et_remark)).setText("巡检完成");
		r.findViewById(R.id.agplanTaskRevert).performClick();
		press("确定");
		seeDialog("回单成功！");
		press("确定");
		assertTrue(r.isFinishing());
	}

	/** Each bill's revert lists its own work items: the first bill's, once accepted in the list, and the second's with its saved result. */
	@Test
	public void workItemsPerBill() {
		ListView rows = list(AgPlanBillList.class, 2);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.agplanBill$list_bt_accept).performClick();
		fill(R.id.agplanBill$revert_et_dealDesc, "按计划巡检");
		press("确定");
		seeDialog("接单成功！");
		press("确定");
		assertEquals(Arrays.asList("2", "TII11", ""), workItems(open(rows, 0, R.id.agplanBill$list_bt_revert)));
		assertEquals(Arrays.asList("2", "TII01", "外皮完好"), workItems(open(rows, 1, R.id.agplanBill$list_bt_revert)));
	}
}
