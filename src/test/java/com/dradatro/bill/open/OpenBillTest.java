package com.dradatro.bill.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dradatro.bill.OpsTestBase.choose;
import static com.dradatro.bill.cusfault.FaultBillTestBase.pickFromTree;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.open.activity.OpenBillDetails;
import com.dradatro.bill.open.activity.OpenBillList;
import com.dradatro.bill.open.activity.RelateBillAdapter;
import com.dradatro.bill.open.vo.OpenBillVO;

/** Install/move work orders. */
public class OpenBillTest extends InstallBillTestBase {

	private ListView list;
	private OpenBillList screen;
	private String user = USER, password = PASSWORD;

	private View row(int i) {
		screen = fromGrid("IDM_PDA_ANDROID_BILL_OPEN", "IDM_PDA_ANDROID_LOVEOUTFIT", user, password);
		list = (ListView) screen.findViewById(R.id.bill_list_view);
		row(list, Math.max(2, i + 1), i);
		return list.getAdapter().getView(i, null, list);
	}

	/** The detail hub of the first order, loaded. */
	private OpenBillDetails detail() {
		return detail(0);
	}

	/** The detail hub of order i+1 of the list, loaded: it shows the address of the order's row. */
	private OpenBillDetails detail(int i) {
		click(row(i).findViewById(R.id.openBillList$btn_showDetail));
		OpenBillDetails d = start(nextStarted("detail"));
		see(d, "杭州市西湖区文三路10" + (i + 1) + "号");
		return d;
	}

	/** The screen the detail hub opens for the action code. */
	private <T extends Activity> T act(String code) {
		detail().searchMethod(code);
		return start(nextStarted(code));
	}

	@Test
	public void listShowsOrdersAndDetailOffersActions() throws Exception {
		View r = row(0);
		assertTrue(texts(r).toString(), texts(r).toString().contains("杭州市西湖区文三路101号"));
		click(screen, R.id.comBillBar$btn_search);
		okDialog();
		row(list, 2, 1);
		// 待接 lists order 1 alone and counts it; order 2's number lists order 2 alone; a number no order has none.
		query(screen, R.id.comBillBar$btn_search, R.id.bill_open_processFlag$value, "待接");
		only(list, 1);
		assertTrue(rowText(list, 0), rowText(list, 0).contains("杭州市西湖区文三路101号"));
		see(screen, "装移机工单(1)");
		query(screen, R.id.comBillBar$btn_search, R.id.bill_open_clogCode$value, "hz57100002", R.id.bill_open_processFlag$value, "全部");
		only(list, 1);
		assertTrue(rowText(list, 0), rowText(list, 0).contains("杭州市西湖区文三路102号"));
		query(screen, R.id.comBillBar$btn_search, R.id.bill_open_clogCode$value, "hz57199999");
		seeDialog("当前列表为空！");
		only(list, 0);
		// Each order's detail shows its own row's contact, phone, account and state.
		List<String> shown = texts(detail(1).getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张三", "057188880002", "hz57100002", "REVERT")));
		OpenBillDetails d = detail();
		shown = texts(d.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张二", "057188880001", "hz57100001", "ACCEPT")));
		assertTrue(d.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// A bill waiting to be accepted offers accept but not revert; a broadband install of the listed net
		// (the user's) offers the QR code.
		java.lang.reflect.Field f = OpenBillDetails.class.getDeclaredField("menuCreater");
		f.setAccessible(true);
		String offered = ((com.dradatro.bill.commom.MenuCreater) f.get(d)).temp.toString();
		assertTrue(offered, offered.contains("_OPEN_ACCEPT") && offered.contains("_OPEN_BOOKING"));
		assertTrue(offered, !offered.contains("_OPEN_REVERT") && offered.contains("_OPEN_ERWEIMA"));
	}

	@Test
	public void acceptFromTheList() {
		click(row(0).findViewById(R.id.openBill$list_bt_acceptBill));
		seeDialog("接单成功");
		assertEquals("REVERT", ((OpenBillVO) list.getAdapter().getItem(0)).getProcessFlag());
	}

	/** Confirming a call to an 11-digit contact returns at once: the call starts 3 seconds after it, the screen free meanwhile. */
	@Test
	public void callFromTheList() {
		row(0);
		((OpenBillVO) list.getAdapter().getItem(0)).setContactphone("13700000001");
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.open_bt_billOpt));
		seeDialog("是否呼叫该用户");
		Intent call = confirmCallLater();
		assertTrue(call.getDataString(), call.getDataString().contains("13700000001"));
	}

	/** A row shown again for another order offers that order's 材料, though the order it showed before (one being verified) had none. */
	@Test
	public void reusedRowOffersMaterialsOfItsOrder() {
		View r = row(0);
		((OpenBillVO) list.getAdapter().getItem(0)).setProcessFlag("VERIFY");
		r = list.getAdapter().getView(0, r, list);
		assertEquals(View.GONE, r.findViewById(R.id.openBill$list_bt_inputMaterial).getVisibility());
		r = list.getAdapter().getView(1, r, list);
		assertEquals(View.VISIBLE, r.findViewById(R.id.openBill$list_bt_inputMaterial).getVisibility());
	}

	@Test
	public void bookingNeedsDateAndSlot() {
		Activity b = act("IDM_PDA_ANDROID_BILL_OPEN_BOOKING");
		click(b, R.id.bill_open_booking_define);
		seeDialog("预约时间和时间段不能为空");
		((EditText) b.findViewById(R.id.bill_open_reqBookTime)).setText("2099-01-01");
		((RadioButton) b.findViewById(R.id.bill_open_book_time10)).setChecked(true);
		click(b, R.id.bill_open_booking_define);
		seeDialog("请求预约操作成功");
	}

	@Test
	public void bookingSendsTheChosenSlot() throws Exception {
		Activity b = act("IDM_PDA_ANDROID_BILL_OPEN_BOOKING");
		((EditText) b.findViewById(R.id.bill_open_reqBookTime)).setText("2099-01-01");
		((RadioButton) b.findViewById(R.id.bill_open_book_time12)).setChecked(true);
		click(b, R.id.bill_open_booking_define);
		seeDialog("请求预约操作成功");
		assertTrue(server().lastRequest("open_booking").contains("<TIMEKIND>12</TIMEKIND>"));
	}

	@Test
	public void feedback() {
		Activity f = act("IDM_PDA_ANDROID_BILL_OPEN_FEEDBACK");
		((EditText) f.findViewById(R.id.bill$openBill_feedBack_et_controlInfo)).setText("已联系客户");
		click(f, R.id.bill_openBill_feedback_define);
		seeDialog("反馈成功");
	}

	@Test
	public void assignWithReason() throws Exception {
		Activity c = act("IDM_PDA_ANDROID_BILL_OPEN_CHANGEDISPATCH");
		// No person picked yet: nothing is sent.
		click(c, R.id.bill_open_changedispatch_define);
		seeDialog("请选择指派人");
		okDialog();
		pickFromTree(c, R.id.bill_open_changedispatch_changeOpra_name, "城区维护中心");
		click(c, R.id.bill_open_changedispatch_define);
		seeDialog("指派操作成功");
		assertTrue(server().lastRequest("changeDispatch").contains("<DISOPER>O0001</DISOPER>"));
	}

	@Test
	public void revertCountsSignaturesOrAsksForOne() throws Exception {
		// An install order waiting for revert (order 5), of a net listed in IDD_SVR_OPEN_LIMIT_NATIVE, has its
		// signature pictures counted first.
		choose(detail(4), "回单");
		Activity r = start(nextStarted("revert"));
		java.util.List<String> shown = texts(r.getWindow().getDecorView());
		assertTrue(shown.toString(), !shown.contains("关联单是否整单回单") && !shown.contains("终端类型：") && !shown.contains("结果内容"));
		click(r, R.id.bill_open_revert_define);
		seeDialog("回单操作成功");
		assertTrue(server().lastRequest("open_revert").contains("<MAINSN>KY20240005</MAINSN>"));
		// A move order asks whether the customer has signed.
		click(row(1).findViewById(R.id.openBill$list_bt_revertBill));
		seeDialog("工单是否已签字");
		okDialog();
		assertTrue(next("revert").endsWith("RevertBillActivity"));
	}

	@Test
	public void changeNeedsAPerson() throws Exception {
		Activity c = act("IDM_PDA_ANDROID_BILL_OPEN_CHANGE");
		click(c, R.id.bill_open_change_define);
		seeDialog("转派人员不能为空");
		java.lang.reflect.Field f = c.getClass().getDeclaredField("changeOpraIdStr");
		f.setAccessible(true);
		f.set(c, "ORG001");
		click(c, R.id.bill_open_change_define);
		seeDialog("转派操作成功");
	}

	@Test
	public void backBillThroughBigAndSmallReason() {
		detail().searchMethod("IDM_PDA_ANDROID_BILL_OPEN_BACKBILL");
		Activity big = start(nextStarted("big reasons"));
		ListView l = (ListView) big.findViewById(R.id.open_returnReason_listView);
		row(l, 2, 0);
		click(l.getAdapter().getView(0, null, l).findViewById(R.id.open_return_reason_list_layout));
		Activity small = start(nextStarted("small reasons"));
		l = (ListView) small.findViewById(R.id.open_returnReason_listView);
		row(l, 2, 0);
		click(l.getAdapter().getView(1, null, l).findViewById(R.id.open_return_reason_list_layout));
		Activity back = start(nextStarted("back bill"));
		see(back, "客户联系不上");
		click(back, R.id.bill_open_back_define);
		seeDialog("是否确定");
		okDialog();
		seeDialog("退单操作成功");
	}

	@Test
	public void changeAccessByCoverAddressAndPipeline() {
		Activity t = act("IDM_PDA_ANDROID_BILL_OPEN_CHANGEACCESS");
		((RadioButton) t.findViewById(R.id.bill_open_reLocation)).setChecked(true);
		click(t, R.id.bill_open_reLocation);
		Activity cover = start(nextStarted("cover address"));
		click(cover, R.id.sys_search);
		seeDialog("请输入“编码信息”");
		((EditText) cover.findViewById(R.id.bill_open_edittext_queryvalue)).setText("ADDR01");
		click(cover, R.id.sys_search);
		Activity reloc = start(nextStarted("relocation"));
		see(reloc, "文三路覆盖区");
		click(reloc, R.id.sys_search);
		seeDialog("改接入方式成功");
		((RadioButton) t.findViewById(R.id.bill_open_rePipeline)).setChecked(true);
		click(t, R.id.bill_open_rePipeline);
		Activity pip = start(nextStarted("pipeline"));
		((EditText) pip.findViewById(R.id.bill_open_repipeline_accesscode)).setText("");
		click(pip, R.id.sys_search);
		seeDialog("宽带账号或SN号不能为空");
		((EditText) pip.findViewById(R.id.bill_open_repipeline_accesscode)).setText("hz57100001");
		click(pip, R.id.sys_search);
		seeDialog("改接入方式成功");
	}

	/** Order 5 applied for a rate given without a unit ("100"): re-piping shows it and goes through. */
	@Test
	public void rePipelineTakesARateWithoutUnit() {
		detail(4).searchMethod("IDM_PDA_ANDROID_BILL_OPEN_CHANGEACCESS");
		Activity t = start(nextStarted("change access"));
		((RadioButton) t.findViewById(R.id.bill_open_rePipeline)).setChecked(true);
		click(t, R.id.bill_open_rePipeline);
		Activity pip = start(nextStarted("pipeline"));
		assertEquals("100", ((EditText) pip.findViewById(R.id.bill_open_repipeline_applyRate)).getText().toString());
		((EditText) pip.findViewById(R.id.bill_open_repipeline_accesscode)).setText("hz57100005");
		click(pip, R.id.sys_search);
		seeDialog("改接入方式成功");
	}

	@Test
	public void coverLocationQueriesGisByDeviceType() {
		Activity t = act("IDM_PDA_ANDROID_BILL_OPEN_CHANGEACCESS");
		((RadioButton) t.findViewById(R.id.bill_open_reLocation)).setChecked(true);
		click(t, R.id.bill_open_reLocation);
		Activity cover = start(nextStarted("cover address"));
		((android.widget.Spinner) cover.findViewById(R.id.bill_open_spinner_type)).setSelection(2);
		Intent gis = nextStarted("GIS");
		assertEquals("com.mapgis.phone.activity.LoginActivity", gis.getComponent().getClassName());
		assertEquals("26", gis.getStringExtra("devType"));
	}

	@Test
	public void itvOrderOpensItvToolsAndBindsTheScannedMac() throws Exception {
		// The ITV order (order 4) opens the ITV tools for itself, and binds the set-top box to its ITV number.
		OpenBillDetails d = detail(3);
		String[][] tools = { { "ITV查询", "ToolsItvQueryActivity" }, { "ITV解绑", "ToolsItvOperateActivity" },
				{ "密码一键推送", "ToolsKeyPushActivity" } };
		for (String[] t : tools) {
			choose(d, t[0]);
			Intent tool = nextStarted(t[0]);
			assertTrue(t[0], tool.getComponent().getClassName().endsWith(t[1]));
			assertEquals(t[0], "KY20240004", tool.getStringExtra("mainSn"));
		}
		choose(d, "ITV零配置");
		Activity z = start(nextStarted("zero configuration"));
		click(z, R.id.bill_open_itv_zeroconf_install);
		Activity m = start(nextStarted("mac"));
		click(m, R.id.sys_search);
		seeDialog("请先扫描MAC地址");
		((EditText) m.findViewById(R.id.bill_open_itv_zeroconf_macaddr)).setText("00:11:22:33:44:55");
		click(m, R.id.sys_search);
		seeDialog("ITV终端零配置”成功");
		assertTrue(server().lastRequest("open_terminal_ddBind").contains("<USERID>hz57100004</USERID>"));
	}

	@Test
	public void iwifiOpensThePageWithTheMac() {
		Activity w = act("IDM_PDA_ANDROID_BILL_OPEN_IWIFI");
		click(w, R.id.sys_search);
		assertEquals("请先扫描MAC地址", ShadowToast.getTextOfLatestToast());
		((EditText) w.findViewById(R.id.bill_open_iwifi_macaddr)).setText("AABBCCDDEEFF");
		click(w, R.id.sys_search);
		assertTrue(nextStarted("iwifi page").getDataString().contains("mac=AABBCCDDEEFF"));
	}

	@Test
	public void tailFibreLabelsGoToThePrintApp() {
		OpenBillDetails d = detail();
		d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_TAILFINE_PRINT");
		Intent p = nextStarted("print");
		assertEquals("com.invtek.print.cnet.zhejiang", p.getAction());
		assertTrue(p.getStringExtra("sendMsgXml").contains("<ServiceNO>hz57100001</ServiceNO>"));
		d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_TAILFINE_BATCHPRINT");
		Activity batch = start(nextStarted("batch"));
		ListView l = (ListView) batch.findViewById(R.id.bill_list_view);
		row(l, 2, 0);
		View r = l.getAdapter().getView(1, null, l);
		((android.widget.CheckBox) r.findViewById(R.id.bill_open_billFtthList_checkContentBut)).setChecked(true);
		click(batch, R.id.comBillBar$btn_sort);
		p = nextStarted("batch print");
		assertTrue(p.getStringExtra("sendMsgXml").contains("<ServiceNO>hz57100002</ServiceNO>"));
	}

	@Test
	public void relatedOrdersOfTheCustomer() {
		// Order 2, of order group OG1, offers its related orders: itself and the ITV order 4 of the group; order 1 none.
		assertEquals(View.GONE, row(0).findViewById(R.id.openBill$list_bt_relateBtn).getVisibility());
		View relate = list.getAdapter().getView(1, null, list).findViewById(R.id.openBill$list_bt_relateBtn);
		assertEquals(View.VISIBLE, relate.getVisibility());
		click(relate);
		Activity r = start(nextStarted("related"));
		see(r, "关联工单(2)");
		ListView l = (ListView) r.findViewById(R.id.relate_list_view);
		row(l, 2, 1);
		assertTrue(rowText(l, 0), rowText(l, 0).contains("杭州市西湖区文三路102号"));
		assertTrue(rowText(l, 1), rowText(l, 1).contains("杭州市西湖区文三路104号"));
	}

	/** The related orders of order 2, as its row's button lists them. */
	private ListView related() {
		row(0);
		click(list.getAdapter().getView(1, null, list).findViewById(R.id.openBill$list_bt_relateBtn));
		ListView l = (ListView) start(nextStarted("related")).findViewById(R.id.relate_list_view);
		row(l, 2, 1);
		return l;
	}

	/** Binding a related order's row leaves the list's data as it is, so the list is not laid out again and again. */
	@Test
	public void relatedRowsBindWithoutChangingTheList() {
		ListView l = related();
		assertEquals(0, changesOnBind(l.getAdapter(), l));
	}

	/** Confirming a call from the related list returns at once: the call starts 3 seconds after it, the screen free meanwhile. */
	@Test
	public void callFromTheRelatedList() {
		ListView l = related();
		click(l.getAdapter().getView(0, null, l).findViewById(R.id.open_bt_billOpt));
		seeDialog("是否呼叫该用户");
		confirmCallLater();
	}

	/** The stand-alone adapter of related orders, given orders 1 and 2 of the list. */
	private RelateBillAdapter relateBillAdapter() {
		row(0);
		return new RelateBillAdapter(screen, Arrays.asList((OpenBillVO) list.getAdapter().getItem(0), (OpenBillVO) list.getAdapter().getItem(1)), "");
	}

	/** Binding a row of the stand-alone related adapter leaves its data as it is, so its list is not laid out again and again. */
	@Test
	public void relateBillAdapterRowsBindWithoutChangingTheList() {
		RelateBillAdapter a = relateBillAdapter();
		assertEquals(0, changesOnBind(a, list));
	}

	/** Confirming a call from the stand-alone related adapter returns at once: the call starts 3 seconds after it, the screen free meanwhile. */
	@Test
	public void callFromTheRelateBillAdapter() {
		click(relateBillAdapter().getView(0, null, list).findViewById(R.id.open_bt_billOpt));
		seeDialog("是否呼叫该用户");
		confirmCallLater();
	}

	/** Confirming a call to the community number of the user's net returns at once: the call starts 3 seconds after it, the screen free meanwhile. */
	@Test
	public void callTheCommunityNumberFromTheDetail() {
		user = "klmy";
		password = "klmy123";
		OpenBillDetails d = detail();
		see(d, "小区业务号码展开");
		click(d, R.id.bill_open_community_service_Numb_expand);
		see(d, "0990-1000000;小区服务电话");
		click(d, R.id.bill_open_community_service_Numb);
		seeDialog("是否呼叫该号码");
		Intent call = confirmCallLater();
		assertTrue(call.getDataString(), call.getDataString().contains("0990-1000000"));
	}

	@Test
	public void externalAppsAreLaunchedWithTheOrder() {
		OpenBillDetails d = detail();
		d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_H_CHECK");
		Intent h = nextStarted("H check");
		assertEquals("cn.com.gxlu.frame.impl.module.FtthMainActive", h.getComponent().getClassName());
		assertEquals("571@E0000000000", h.getStringExtra("opticcode"));
		d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_GENGRESOURCE");
		Intent g = nextStarted("GIS");
		assertEquals("com.mapgis.phoneires", g.getComponent().getPackageName());
		assertEquals("hz57100001", ((com.mapgis.phone.cfg.OtherSysParam) g.getSerializableExtra("otherSysParam")).getChangeCode());
	}

	@Test
	public void oneKeyChargeAndIvrActivation() {
		OpenBillDetails d = detail();
		d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_ONEKEYCHARGE");
		Intent pay = nextStarted("payment page");
		assertTrue(pay.getDataString(), pay.getDataString().contains("s.ot=IDB_SVR_TEL97"));
		d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_IVRPUSHACTIVE");
		seeDialog("请再次确认是否进行激活操作");
		okDialog();
		seeDialog("IVR一键激活成功");
	}

	@Test
	public void qrCodeScreenAndMerchantBinding() throws Exception {
		OpenBillDetails d = detail();
		d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_ERWEIMA");
		Activity img = start(nextStarted("QR code"));
		see(img, "请客户扫描二维码办理");
		assertTrue(((android.widget.ImageView) img.findViewById(R.id.bill_open_downloadimage_image)).getDrawable() != null);
		// The order of the merchant specialty (order 5) binds a merchant.
		choose(detail(4), "绑定商家");
		assertTrue(next("merchant").endsWith("OpenBillIMerchantBindActivity"));
	}

	/** The QR-code page is asked in the background: its screen waits while the background tasks do. */
	@Test
	public void qrCodePageIsAskedInTheBackground() throws Exception {
		detail().searchMethod("IDM_PDA_ANDROID_BILL_OPEN_ERWEIMA");
		whileTasksWait(() -> {
			waitFor("the QR-code address", () -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			return null;
		});
		assertTrue(next("QR code").endsWith("DownloadImage"));
	}

	/** An order whose customer group has no "/" (order 5: 政企客户) opens the 微商机 page as 单位客户. */
	@Test
	public void weiExtendTakesAGroupWithoutSlash() {
		detail(4).searchMethod("IDM_PDA_ANDROID_BILL_OPEN_WEIEXTEND");
		String json = nextStarted("微商机").getData().getQueryParameter("json");
		assertTrue(json, json.contains("\"userType\":\"单位客户\""));
	}

	@Test
	public void sharedToolsOpenForTheOrder() {
		OpenBillDetails d = detail();
		String[][] codes = { { "FINDLABEL", "ToolsFindLabelActivity" },
				{ "CABLEFAULT", "CablefaultActivity" }, { "RESOURCESUPPLEMENT", "ResourceSupplementActivity" },
				{ "SIGN", "SignActivity" }, { "MARGINAL", "MarginalActivity" }, { "INPUT_MATERIAL", "MatTabSwitchActivity" },
				{ "BD_QUERY", "ToolsBdQueryActivity" }, { "BD_PASSWORD", "ToolsBdPasswordActivity" },
				{ "BD_DETAILQUERY", "ToolsBdDetailQueryActivity" }, { "ITMSREPEAT", "ToolsItmsFunctionActivity" },
				{ "TESTBILL", "ToolsTestBillActivity" },
				{ "OTHERSCOLLECT", "ToolsOthersCollectForTypeActivity" }, { "CAMERA", "Camera" } };
		for (String[] c : codes) {
			d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_" + c[0]);
			assertTrue(c[0], next(c[0]).endsWith(c[1]));
		}
		// The speed test opens on the file of the order's applied rate: 10Mbps has its own entry.
		d.searchMethod("IDM_PDA_ANDROID_BILL_OPEN_SPEED");
		com.dradatro.tools.activity.ToolsTestSpeedActivity s = start(nextStarted("speed test"));
		assertEquals(4, ((android.widget.Spinner) s.findViewById(R.id.settings_choose_file)).getSelectedItemPosition());
		// The second order's speed test dials that order's own account.
		detail(1).searchMethod("IDM_PDA_ANDROID_BILL_OPEN_SPEED");
		s = start(nextStarted("second speed test"));
		assertEquals("hz57100002", ((EditText) s.findViewById(R.id.settings_pppoe_user)).getText().toString());
	}

	@Test
	public void snOrderConfiguresItsOnuAndScansLabels() throws Exception {
		// The order whose code is an SN (order 3) configures that ONU and, for the user's net, scans labels.
		OpenBillDetails d = detail(2);
		choose(d, "SN配置");
		Intent sn = nextStarted("SN configuration");
		assertTrue(sn.getComponent().getClassName().endsWith("ToolsOnuConfigurationActivity"));
		assertEquals("SN57100003", sn.getStringExtra("loid"));
		choose(d, "扫标签");
		Intent scan = nextStarted("scan label");
		assertTrue(scan.getComponent().getClassName().endsWith("BillOperateScanLabelActivity"));
		assertEquals("KY20240003", scan.getStringExtra("mainSn"));
		// A user of a net listed in IDD_SVR_OPERATE_SCANLABEL_NEW scans labels the new way, by the SN.
		user = "klmy";
		password = "klmy123";
		choose(detail(2), "新扫标签");
		scan = nextStarted("new scan label");
		assertTrue(scan.getComponent().getClassName().endsWith("BillOperateScanLabelNewActivity"));
		assertEquals("SN57100003", scan.getStringExtra("snCode"));
	}
}
