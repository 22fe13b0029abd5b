package com.dradatro.bill.commom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.activity.BillOperateScanLabelNewActivity;
import com.dradatro.bill.commom.activity.ResourceSupplementFirstCheck;
import com.dradatro.bill.commom.activity.ResourceSupplementSecondCheck;
import com.dradatro.bill.cusfault.activity.CusFaultBillDetails;
import com.dradatro.bill.cusfault.activity.CusFaultList;
import com.dradatro.bill.cusfault.activity.CusRevertBillActivity;
import com.dradatro.bill.cusfault.service.CusFaultBillBI;
import com.dradatro.bill.cusfault.vo.CusBillBusinessInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.resadd.vo.ResAddBillVO;
import com.dradatro.framework.Index;
import com.dradatro.framework.sign.SignView;
import com.dradatro.utils.ACache;

/** The shared bill actions a customer-fault bill opens (extras as CusFaultBillBI passes them). */
public class SharedActionsTest extends BillActionsTestBase {

	Index home;
	CusFaultBillVO bill = new CusFaultBillVO();
	CusBillDetailInfoVO detail = new CusBillDetailInfoVO();

	CusFaultBillBI bi() {
		home = loginToHome();
		bill.setMainsn("GZ20240501001");
		bill.setRegionId("R571");
		bill.setBloccustid("hz88000001");
		detail.setReceptTime("2024-05-01 09:00:00");
		detail.setAddress("文三路1号");
		return new CusFaultBillBI(home);
	}

	<T extends Activity> T opened() {
		return start(startedBy(home));
	}

	static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40, 30, 0));
	}

	/** The label needs 14 digits, a side chosen and that side's letter at place 6. */
	@Test
	public void scanLabelChecksLengthAndSide() {
		CusBillBusinessInfoVO bus = new CusBillBusinessInfoVO();
		bus.setBandAccount("hz88000001");
		bi().scanLabel(detail, bus, bill);
		Activity a = opened();
		see(a, "GLD-hz88000001");
		type(a, R.id.bill_common_operate_scanlabel_content, "5710A12345678");
		click(a, R.id.sys_search);
		seeDialog("条形码位数不满足14位要求");
		type(a, R.id.bill_common_operate_scanlabel_content, "5710AB12345678");
		click(a, R.id.sys_search);
		seeDialog("请选择扫描端(A/B)");
		a.findViewById(1).performClick();
		click(a, R.id.sys_search);
		seeDialog("标签非法请扫A标签");
		type(a, R.id.bill_common_operate_scanlabel_content, "5710BA12345678");
		click(a, R.id.sys_search);
		seeDialog("条形码更新成功！接入帐号为：hz88000001");
	}

	/** Error path: without an access account nothing is queried. */
	@Test
	public void scanLabelNeedsAnAccessAccount() {
		bi().scanLabel(detail, new CusBillBusinessInfoVO(), bill);
		opened();
		seeDialog("接入帐号不能为空！");
	}

	@Test
	public void newLabelOverwrites() {
		loginToHome();
		Activity a = open(BillOperateScanLabelNewActivity.class, "orderNo", "CRM800001", "snCode", "SN0001");
		type(a, R.id.bill_common_operate_scanlabel_content_new, "57100112345678");
		click(a, R.id.sys_search);
		seeDialog("覆盖成功");
	}

	/** A fibre fault also needs the core count; the new bill's number is shown. */
	@Test
	public void cableFaultNeedsAllFibreFields() {
		bi().cablefault(bill, detail);
		Activity a = opened();
		type(a, R.id.bill_common_cablefault_addr, "文三路1号");
		type(a, R.id.bill_common_cablefault_lightCount, "2");
		type(a, R.id.bill_common_cablefault_lineNum, "5");
		click(a, R.id.sys_search);
		seeDialog("请填写完善!");
		type(a, R.id.bill_common_cablefault_faultNum, "3");
		click(a, R.id.sys_search);
		seeDialog("缆纤故障已派发");
		assertTrue(dialogTexts().toString().contains("CF"));
	}

	/** A service must be ticked before the transfer order goes out. */
	@Test
	public void sellValueAddedService() {
		bi().dealBill(menu("IDM_PDA_ANDROID_BILL_CUSFAULT_SELL_AVR"), bill);
		Activity a = opened();
		see(a, "上门安装调试");
		click(a, R.id.sys_search);
		seeDialog("请选择增值服务项！");
		first(a.findViewById(R.id.bill_common_sellsvr_tl), CheckBox.class).setChecked(true);
		click(a, R.id.sys_search);
		seeDialog("转单成功！");
	}

	/** The confirm button below the services sends the order as the title bar's does. */
	@Test
	public void sellValueAddedServiceFromTheFormButton() {
		bi().dealBill(menu("IDM_PDA_ANDROID_BILL_CUSFAULT_SELL_AVR"), bill);
		Activity a = opened();
		see(a, "上门安装调试");
		first(a.findViewById(R.id.bill_common_sellsvr_tl), CheckBox.class).setChecked(true);
		click(a, R.id.bill_common_sellsvr_define);
		seeDialog("转单成功！");
	}

	/** The charge, chosen in a listed bill's detail popup, takes the account from the bill; a ticked item with its amount is charged. */
	@Test
	public void chargeValueAddedService() throws Exception {
		loginToHome();
		Activity list = open(com.dradatro.bill.cusfault.activity.CusFaultList.class, "menuVO", menu("IDM_PDA_ANDROID_BILL_CUSFAULT"));
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		rows(lv, 3);
		lv.getAdapter().getView(2, null, lv).findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
		CusFaultBillDetails d = start(startedBy(list));
		d.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU));
		java.lang.reflect.Field f = CusFaultBillDetails.class.getDeclaredField("menuCreater");
		f.setAccessible(true);
		android.widget.GridView g = (android.widget.GridView) ((MenuCreater) f.get(d))._pWin_menu.getContentView().findViewById(R.id.gridview);
		for (int i = 0; i < g.getAdapter().getCount(); i++) {
			View item = g.getAdapter().getView(i, null, g);
			if (texts(item).contains("卖场缴费")) {
				// a touch that turns into a scroll of the grid runs nothing; the tap does
				touch(item, MotionEvent.ACTION_DOWN);
				touch(item, MotionEvent.ACTION_CANCEL);
				assertTrue(shadowOf(d).peekNextStartedActivity() == null && ((MenuCreater) f.get(d))._pWin_menu != null);
				item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
				item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			}
		}
		Activity a = start(startedBy(d));
		assertEquals("hz88000003", text(a, R.id.bill_common_sellsvr_charge_bloccustid));
		see(a, "上门安装调试");
		View table = a.findViewById(R.id.bill_common_sellsvr_charge_tablelayout);
		first(table, CheckBox.class).setChecked(true);
		first(table, EditText.class).setText("30");
		click(a, R.id.sys_search);
		seeDialog("收费成功！");
	}

	/** A customer group without "/" is taken whole: 政企客户 goes into the extend link as 单位客户. */
	@Test
	public void extendLinkTakesAGroupWithoutSlash() {
		CusFaultBillBI bi = bi();
		bill.setSpecialty("0F9497A487FE679A9ED910C790968CFE");
		detail.setSubClVipFlag("政企客户");
		bi.weiExtend(bill, detail);
		String json = startedBy(home).getData().getQueryParameter("json");
		assertTrue(json, json.contains("\"userType\":\"单位客户\""));
	}

	/** The market page of a fault bill's detail leads to the feedback, with the bill's modes, results and causes; the mode picked is sent. */
	@Test
	public void marketingFeedback() throws Exception {
		loginToHome();
		Activity list = open(CusFaultList.class, "menuVO", menu("IDM_PDA_ANDROID_BILL_CUSFAULT"));
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		rows(lv, 3);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.cusfaultBillList$btn_showDetail).performClick();
		final CusFaultBillDetails d = start(startedBy(list));
		waitFor("the market page", new Callable<Boolean>() {
			public Boolean call() {
				return d.findViewById(R.id.bill_market_feedback_1) != null;
			}
		});
		assertEquals("宽带提速至200M，首月免费", text(d, R.id.bill_usrmarketinfo));
		click(d, R.id.bill_market_feedback_1);
		Activity a = start(startedBy(d));
		select(a, R.id.bill_market_way$value, "电话");
		select(a, R.id.bill_market_result$value, "营销成功");
		select(a, R.id.bill_market_cause$value, "客户同意");
		click(a, R.id.bill_market_revert);
		seeDialog("营销反馈成功！");
		assertTrue(server().lastRequest("bill_common_market_feedback").contains("<INACMODE>W2</INACMODE>"));
	}

	/** Customer type and supplement type are required; the grid code is looked up by number. */
	@Test
	public void resourceSupplementFromAFaultBill() {
		bi().resSupplement(bill, detail);
		final Activity a = opened();
		click(a, R.id.sys_search);
		seeDialog("请选择“客户类型”！");
		select(a, R.id.bill_common_resourcesupplement_custType_spinner, "普通客户");
		click(a, R.id.sys_search);
		seeDialog("请选择“增补类型”！");
		click(a, R.id.bill_common_resourcesupplement_getwg_btn);
		first(dialogView(), EditText.class).setText("88000001");
		press("确定");
		waitFor("grid code", () -> text(a, R.id.bill_common_resourcesupplement_wgbm).equals("WG-88000001-01"));
		click(a, R.id.bill_common_resourcesupplement_addType_1);
		click(a, R.id.sys_search);
		seeDialog("操作成功");
	}

	/** The government grid entry opens the form preset for a government customer. */
	@Test
	public void resourceSupplementForGovernment() {
		Activity entry = fromMenu("IDM_PDA_ANDROID_LOVEGOVERNMENT_RESSUPP");
		Activity a = start(startedBy(entry));
		assertEquals("政企客户", ((Spinner) a.findViewById(R.id.bill_common_resourcesupplement_custType_spinner)).getSelectedItem());
		click(a, R.id.sys_search);
		seeDialog("操作成功");
	}

	static Bundle supplement(String billType) {
		ResAddBillVO vo = new ResAddBillVO();
		vo.setMainSn("D20240501");
		vo.setBillType(billType);
		vo.setLineBoxCode("XH-01");
		return bundle("resAddBillVO", vo);
	}

	/** Passing a bill without monitor needs a handler picked from the server's list. */
	@Test
	public void firstAuditNeedsAHandler() {
		loginToHome();
		Activity a = open(ResourceSupplementFirstCheck.class, "b", supplement("1"));
		assertEquals("XH-01", text(a, R.id.bill_common_resourcesupplement_resCode_first));
		click(a, R.id.sys_search);
		seeDialog("请选择审核结果！");
		click(a, R.id.radioBtn_pass);
		ShadowDialog.getLatestDialog().dismiss();
		click(a, R.id.sys_search);
		seeDialog("处理人员不允许为空！");
		touch(a.findViewById(R.id.executer), MotionEvent.ACTION_DOWN);
		seeDialog("张工");
		first(dialogView(), CheckBox.class).performClick();
		press("确定");
		assertEquals("张工", text(a, R.id.executer));
		click(a, R.id.sys_search);
		seeDialog("操作成功");
		press("确定");
		assertEquals(1001, shadowOf(a).getResultCode());
	}

	/** The second audit rejects. */
	@Test
	public void secondAuditRejects() {
		loginToHome();
		Activity a = open(ResourceSupplementSecondCheck.class, "b", supplement("2"));
		click(a, R.id.radioBtn_notpass_second);
		ShadowDialog.getLatestDialog().dismiss();
		click(a, R.id.sys_search);
		seeDialog("操作成功");
	}

	/** The customer signs, rates and ticks norms; the detail uploads the signature, records the rating, opens the revert. */
	@Test
	public void signOffIsUploadedFromTheDetail() {
		bi();
		CusFaultBillDetails d = open(CusFaultBillDetails.class, "bundle", bundle("cusfaultBillVO", bill));
		new CusFaultBillBI(d).dealBill(menu("IDM_PDA_ANDROID_BILL_CUSFAULT_SIGN"), bill);
		Activity s = start(startedBy(d));
		ShadowActivity.IntentForResult req = forResult(d);
		click(s, R.id.sign$btn_submit);
		seeToast("还没有签名");
		SignView pad = first(s.findViewById(R.id.signMain), SignView.class);
		touch(pad, MotionEvent.ACTION_DOWN);
		touch(pad, MotionEvent.ACTION_MOVE);
		touch(pad, MotionEvent.ACTION_UP);
		click(s, R.id.checkBox2);
		click(s, R.id.five_serviceCodes_chooseBtn);
		dialogView().findViewById(R.id.checkBox_1).performClick();
		dialogView().findViewById(R.id.checkBox_3).performClick();
		press("确定");
		click(s, R.id.sign$btn_submit);
		Intent result = shadowOf(s).getResultIntent();
		assertEquals("11", result.getStringExtra("satisfydegree"));
		assertEquals("1,3", result.getStringExtra("chooseStr"));
		shadowOf(d).receiveResult(req.intent, 2013, result);
		seeDialog("文件上传成功");
		press("确定");
		assertTrue(startedBy(d).getComponent().getClassName().endsWith(".CusRevertBillActivity"));
	}

	/** The server refuses the signature's upload: the signature is kept for another try. */
	@Test
	public void refusedSignOffUploadKeepsTheSignature() {
		bi();
		CusFaultBillDetails d = open(CusFaultBillDetails.class, "bundle", bundle("cusfaultBillVO", bill));
		ACache.get(d).put("uploadUriPhotoCloud", "/download/uploadRefused?type=cloud", 600);
		new CusFaultBillBI(d).dealBill(menu("IDM_PDA_ANDROID_BILL_CUSFAULT_SIGN"), bill);
		Activity s = start(startedBy(d));
		ShadowActivity.IntentForResult req = forResult(d);
		SignView pad = first(s.findViewById(R.id.signMain), SignView.class);
		touch(pad, MotionEvent.ACTION_DOWN);
		touch(pad, MotionEvent.ACTION_MOVE);
		touch(pad, MotionEvent.ACTION_UP);
		click(s, R.id.sign$btn_submit);
		Intent result = shadowOf(s).getResultIntent();
		shadowOf(d).receiveResult(req.intent, 2013, result);
		seeDialog("文件上传失败!存储空间不足");
		assertTrue(new File(result.getStringExtra("signImagePath")).isFile());
	}

	/**
	 * 故障工单 → a bill → 回单 → 使用材料 → 材料: the quantity typed for a ticked material goes back to the
	 * revert and into its request, whether it is typed after ticking or before.
	 */
	@Test
	public void usedMaterialQuantityGoesIntoTheRevert() {
		CusRevertBillActivity r = pickMaterial(true, "2");
		assertTrue(text(r, R.id.bill_cus_materialStr$value).endsWith("皮线光缆2;"));
		assertTrue(Contans.materialIdBuffer.toString(), Contans.materialIdBuffer.toString().endsWith("1001;2"));
		pickFromTree(r, R.id.bill_cusfault_faultCauseName, "设备故障", "ONU损坏");
		click(r, R.id.bill_cusfault_revert_define);
		seeDialog("回单操作成功！");
		r.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pickMaterial(false, "5");
		assertEquals("1001;5", Contans.materialIdBuffer.toString());
	}

	/** Opens the revert of the list's second bill and picks 皮线光缆 with the quantity, ticked first or typed first. */
	private static CusRevertBillActivity pickMaterial(boolean tickFirst, String quantity) {
		loginToHome();
		Activity list = open(CusFaultList.class, "menuVO", menu("IDM_PDA_ANDROID_BILL_CUSFAULT"));
		ListView lv = (ListView) list.findViewById(R.id.bill_list_view);
		rows(lv, 2).getView(1, null, lv).findViewById(R.id.cusfaultBill$list_bt_revertBill).performClick();
		CusRevertBillActivity r = start(nextStarted("回单"));
		select(r, R.id.bill_cusfault_material, "材料");
		ShadowActivity.IntentForResult req = forResult(r);
		Activity picker = start(req.intent);
		ListView materials = (ListView) picker.findViewById(R.id.bill_list_view);
		View row = rows(materials, 2).getView(0, null, materials);
		assertTrue(texts(row).contains("皮线光缆"));
		CheckBox tick = (CheckBox) row.findViewById(R.id.checkContentBut);
		EditText count = (EditText) row.findViewById(R.id.bill_metarial_num);
		if (tickFirst) tick.setChecked(true);
		count.setText(quantity);
		if (!tickFirst) tick.setChecked(true);
		click(picker, R.id.comBillBar$btn_sort);
		shadowOf(r).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		return r;
	}
}
