package com.dradatro.bill.bandwidth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.bandwidth.activity.BandWidthBillList;
import com.dradatro.quickcheck.MonitorAndCheckTestBase;

/** Bandwidth-open bills: list, detail, accept, transfer, request, feed back, return, revert, steps. */
public class BandWidthBillTest extends MonitorAndCheckTestBase {

	private BandWidthBillList list;

	private View row(String mainSn) {
		if (list == null) {
			loginToHome();
			list = openMenu(BandWidthBillList.class, "IDM_ANDROID_BILL_BANDWIDTH");
			rows((ListView) list.findViewById(R.id.bill_list_view), 2);
		}
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		Shadows.shadowOf(lv).populateItems();
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (texts(lv.getChildAt(i)).contains(mainSn)) return lv.getChildAt(i);
		}
		throw new AssertionError(mainSn + " not in " + texts(lv));
	}

	private Activity action(String mainSn, String action) {
		press(row(mainSn), action);
		return startedBy(list);
	}

	@Test
	public void aBillIsAcceptedFedBackReturnedAndReverted() {
		assertTrue(texts(row("B08001")).contains("待接单"));
		press(row("B08001"), "受理");
		seeDialog("接单成功！");
		press((View) null, "确定");
		see(row("B08001"), "回单");

		Activity feedback = action("B08002", "反馈");
		click(feedback, R.id.bill_open_feedback_define);
		seeDialog("反馈描述不能为空！");
		type(feedback, R.id.bill$feedback_et_controlInfo, "已到现场");
		click(feedback, R.id.bill_open_feedback_define);
		seeDialog("反馈成功！");

		Activity back = action("B08002", "退单");
		see(back, "客户取消");
		type(back, R.id.bill_open_back_procDesc, "客户取消开通");
		click(back, R.id.bill_open_back_define);
		seeDialog("退单操作成功！");

		Activity revert = action("B08002", "回单");
		assertTrue(!revert.findViewById(R.id.bill_open_arriveTime$value_row).isShown());
		click(revert, R.id.bill_open_revert_metarial);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		press((View) null, "查询");
		Intent materials = intentFrom(revert);
		assertEquals("com.dradatro.bill.common.material.activity.MeterialListActivity", materials.getComponent().getClassName());
		assertEquals("1", materials.getStringExtra("materailWay"));
		type(revert, R.id.openBill$revert_et_remark, "开通完成");
		click(revert, R.id.bill_open_revert_define);
		seeDialog("回单操作成功！");
	}

	/** Change info typed under 是 and then dropped by choosing 否 is not sent with the revert. */
	@Test
	public void revertWithoutChangeSendsNoChangeInfo() throws Exception {
		Activity revert = action("B08002", "回单");
		click(revert, R.id.bill_open_isReschange_y);
		type(revert, R.id.bill$revert_et_reschangeInfo, "更换光猫");
		click(revert, R.id.bill_open_isReschange_n);
		type(revert, R.id.openBill$revert_et_remark, "开通完成");
		click(revert, R.id.bill_open_revert_define);
		seeDialog("回单操作成功！");
		String sent = server().lastRequest("bandwidth_revert");
		assertTrue(sent, sent.contains("<IsReschange>0</IsReschange>") && sent.contains("<ChangeResInfo></ChangeResInfo>"));
	}

	/** The query lists the bill whose number, order or fault number is each typed, opening its own detail; a value no bill has, or values of two bills, list none. */
	@Test
	public void theQueryFindsTheTypedBill() {
		row("B08001");
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		query(list, R.id.comBillBar$btn_search, R.id.bill_bandwidth_mainSn$value_query, "B08002", R.id.bill_bandwidth_orderId$value_query, "OB08002");
		rows(lv, 1);
		assertEquals(1, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		Activity detail = action("B08002", "显示详情");
		see(detail, "BW08002");
		see(detail, "待回单");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bandwidth_clogCode$value_query, "BW08001");
		rows(lv, 1);
		assertEquals(1, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		see(row("B08001"), "待接单");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bandwidth_clogCode$value_query, "BW08009");
		seeDialog("当前列表为空！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bandwidth_mainSn$value_query, "B08009");
		seeDialog("当前列表为空！");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bandwidth_mainSn$value_query, "B08001", R.id.bill_bandwidth_orderId$value_query, "OB08002");
		seeDialog("当前列表为空！");
	}

	/** A bill with a pending request lists with its sub-state. */
	@Test
	public void aPendingRequestShowsInItsRow() {
		row("B08001");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bandwidth_mainSn$value_query, "B08003");
		see(list, "请求挂起");
	}

	/** A picked state lists its bill and the title counts it; 挂起, which no bill is in, lists none. */
	@Test
	public void aPickedStateListsItsBills() {
		row("B08001");
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		query(list, R.id.comBillBar$btn_search, R.id.bill_bandwidth_processFlag$value_query, "待回");
		see(list, "大客户宽带开通(1)");
		rows(lv, 1);
		assertEquals(1, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		see(row("B08002"), "待回单");
		query(list, R.id.comBillBar$btn_search, R.id.bill_bandwidth_processFlag$value_query, "挂起");
		seeDialog("当前列表为空！");
	}

	/** Each row's detail shows its own bill (fault number, state); B08002's offers transfer, request and steps. */
	@Test
	public void theDetailOffersTransferRequestAndSteps() {
		Activity detail = action("B08001", "显示详情");
		see(detail, "BW08001");
		see(detail, "待接单");
		detail = action("B08002", "显示详情");
		see(detail, "OB08002");
		see(detail, "BW08002");
		see(detail, "待回单");
		menuItem(detail, "转派");
		Activity chg = startedBy(detail);
		chooseInTree(chg, R.id.bill_bandwidth_chgdispatch_repairOper);
		click(chg, R.id.bill_bandwidth_chgdispatch_define);
		seeDialog("转派操作成功！");

		detail = action("B08002", "显示详情");
		menuItem(detail, "请求");
		Activity request = startedBy(detail);
		click(request, R.id.bill_open_request_define);
		seeDialog("请选择请求类型！");
		pick(request, R.id.bill_open_request_style, 1);
		click(request, R.id.bill_open_request_define);
		seeDialog("请求操作成功！");

		detail = action("B08002", "显示详情");
		menuItem(detail, "处理步骤");
		see(startedBy(detail), "B08002");
		menuItem(detail, "照片上传");
		Intent photo = intentFrom(detail);
		assertEquals("com.dradatro.utils.Camera", photo.getComponent().getClassName());
		assertEquals("B08002", photo.getStringExtra("MainSn"));
	}
}
