package com.dradatro.business.bill.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillDetail;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillList;
import com.dradatro.business.bill.cusfaultbill.activity.ItmsDevOnlineAct;
import com.dradatro.business.bill.netfaultbill.activity.NetfaultBillDetail;
import com.dradatro.business.bill.netfaultbill.activity.NetfaultBillList;
import com.dradatro.business.bill.openbill.OpenBillTestBase;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.common.utils.Camera2;
import com.dradatro.framework.system.Session;

/** The shared bill services, called from the bill detail screens as they call them. */
public class BillServicesTest extends OpenBillTestBase {

	/** A fault bill's detail as its list's "详情" button opens it (the stand-in echoes the task id as its state). */
	private static CusfaultBillDetail fault() {
		loginToHome();
		CusfaultBillDetail d = start(new Intent(RuntimeEnvironment.getApplication(), CusfaultBillDetail.class)
				.putExtra("taskId", "s_repair_revert").putExtra("detailReverRight", true)
				.putExtra("accessTypeCode", "EPON-FTTH").putExtra("isNeedRes", "N"));
		see(d, "宽带无法上网");
		return d;
	}

	/** The names the action popup of the install bill's detail offers. */
	private static List<String> popup(OpenBillDetail d) {
		MenuCreater menu = (MenuCreater) Session.getSession().getAttribute("menuCreater");
		if (menu._pWin_menu == null) click(d, R.id.billDetail$btn_menu);
		GridView grid = (GridView) menu._pWin_menu.getContentView().findViewById(R.id.gridview);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) names.addAll(texts(grid.getAdapter().getView(i, null, grid)));
		return names;
	}

	/** The popup offers the server's actions less those the bill's state removes; the SN check queries the password. */
	@Test
	public void popupOffersServerActionsAndCallsThem() {
		OpenBillDetail d = detail(4);
		List<String> names = popup(d);
		assertTrue(names.toString(), names.contains("接单") && names.contains("验证SN"));
		assertFalse(names.toString(), names.contains("回单") || names.contains("支撑单点评"));
		act(d, "验证SN");
		loadedAll();
		assertFalse(dialogText(), dialogText().contains("失败"));
	}

	/** Transfer a fault bill to a member of its group; the remark is required. */
	@Test
	public void transferToGroupMember() {
		CusfaultBillDetail d = fault();
		d.changeDispatch();
		seeDialog("转派");
		android.app.Dialog t = dialog();
		tapSpinner((Spinner) t.findViewById(R.id.billdetail$dispatch_sp_dispatch), "李娜");
		press(t, "确定");
		seeDialog("备注不能为空");
		((EditText) t.findViewById(R.id.billdetail$dispatch_et_remark)).setText("片区调整");
		press(t, "确定");
		seeDialog("转派成功");
		okDialog();
		assertEquals("true", Session.getSession().getAttribute("freshBillList"));
		assertTrue(d.isFinishing());
	}

	/** "more" lists the modules the server enables for the bill, of those the user has; one opens. */
	@Test
	public void moreModules() {
		CusfaultBillDetail d = fault();
		click(d, R.id.billDetail$btn_more);
		seeDialog("选择操作类型");
		ListView lv = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("在线测速", String.valueOf(lv.getAdapter().getItem(0)));
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		press(dialog(), "确定");
		assertEquals(NetUnitMain.class.getName(), next("NE operation"));
	}

	/** A Suzhou user's revert asks for the bill's causes (拨测) and offers them. */
	@Test
	public void suzhouFaultCauses() {
		NetfaultBillDetail d = netfault();
		Session.currUserVO.nativeNetId = "0000007";
		d.revertBill();
		seeDialog("处理结果");
		assertTrue(texts(dialog().getWindow().getDecorView()).toString(), texts(dialog().getWindow().getDecorView()).contains("线路故障"));
	}

	/** The address is confirmed and shown in a map app; Baidu's when installed. */
	@Test
	public void findAddressInMap() {
		OpenBillDetail d = detail(0);
		click(d, R.id.openbill_mapfind);
		seeDialog("请确认地址");
		press(dialog(), "确定");
		Intent map = nextStarted("map");
		assertEquals("geo:0,0?q=乌鲁木齐市新华路1号", map.getDataString());
		PackageInfo baidu = new PackageInfo();
		baidu.packageName = "com.baidu.BaiduMap";
		org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
		click(d, R.id.openbill_mapfind);
		press(dialog(), "确定");
		assertEquals("com.baidu.BaiduMap", nextStarted("baidu").getPackage());
	}

	/** Rate the support bill (the detail's revert panel calls score): its choices are the dictionary's items; a remark is required. */
	@Test
	public void scoreWithDictionaryChoices() {
		OpenBillDetail d = detail(1);
		d.score();
		seeDialog("支撑单点评");
		android.app.Dialog s = dialog();
		assertEquals("IDD_SA_COMMENT_TYPE", String.valueOf(((Spinner) s.findViewById(R.id.bill$score_choice_result)).getSelectedItem()).replace("_2", ""));
		press(s, "确定");
		seeDialog("备注不能为空");
		((EditText) s.findViewById(R.id.bill$score_et_remark)).setText("支撑及时");
		press(s, "确定");
		seeDialog("点评成功！");
	}

	/** The account of the line is fetched first; a 6-character SN is refused, a full one queries the binding. */
	@Test
	public void accountByLineCodeThenBinding() {
		loginToHome();
		Activity a = start(new Intent(RuntimeEnvironment.getApplication(), ItmsDevOnlineAct.class).putExtra("lineCode", "ONU001"));
		loadedAll();
		((EditText) a.findViewById(R.id.cusfaultBill$revert_et_sn)).setText("123456");
		click(a, R.id.billdeail$e8c_query);
		assertEquals("请输入正确的SN码", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.cusfaultBill$revert_et_sn)).setText("SN0001234567");
		click(a, R.id.billdeail$e8c_query);
		assertEquals("SN0001234567", nextStarted("binding").getStringExtra("devSN"));
	}

	/** The flow bar drives the bill's steps: after booking the customer it opens the jump-fibre photo. */
	@Test
	public void flowBarBooksThenPhotographs() {
		OpenBillDetail d = detail(2);
		click(d, R.id.footBtn);
		press(dialog(), "确定");
		press(dialog(), "确定");
		nextStarted("call");
		click(d, R.id.footBtn);
		press(dialog(), "确定"); // the related bills stay unselected
		Intent jump = nextStarted("jump-fibre photo");
		assertEquals(Camera2.class.getName(), jump.getComponent().getClassName());
		assertEquals("OB003", jump.getStringExtra("billId"));
	}

	/** Calling a fault bill's customer records the call trace, then dials through the dial prefix. */
	@Test
	public void callTraceThenDial() {
		loginToHome();
		CusfaultBillList list = start(new Intent(RuntimeEnvironment.getApplication(), CusfaultBillList.class));
		ListView lv = list.getListView();
		rowsAtLeast(lv, 2);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.cusfaultBillList$btn_icBack).performClick();
		seeDialog("是否呼叫该用户");
		press(dialog(), "确定");
		Intent call = nextStarted("call");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertTrue(call.getDataString(), call.getDataString().startsWith("tel:1183307%2C%2C%2C%2C"));
	}

	/** The hub loads the speed-test switch; reverting a LAN bill (a specialty the speed-test dictionary values ADSL) tests its account. */
	@Test
	public void revertSpeedTestsTheAccount() {
		loginToHome();
		com.dradatro.framework.menu.vo.MenuVO hub = menu("IDM_PDA_ANDROID_IDA40");
		start(new Intent().putExtra("menuVO", hub).setClassName(RuntimeEnvironment.getApplication(), hub.linkUri));
		waitFor("the hub's switches", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return Session.getSession().getAttribute("gsandtestswitch") != null;
			}
		});
		CusfaultBillList list = start(new Intent(RuntimeEnvironment.getApplication(), CusfaultBillList.class));
		ListView lv = list.getListView();
		rowsAtLeast(lv, 2);
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.cusfaultBill$list_bt_revertBill).performClick();
		seeDialog("回单");
		final android.app.Dialog revert = dialog();
		waitFor("the speed test", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return ((android.widget.TextView) revert.findViewById(R.id.cusfaultBill$adsl_rate_value)).getText().toString().startsWith("上行:");
			}
		});
		assertEquals(android.view.View.VISIBLE, revert.findViewById(R.id.cusfaultBill$adsl_rate_check).getVisibility());
	}

	/** A request to add a dispatch picks its object from the org tree, loaded from the server below the user's net. */
	@Test
	public void pickFromOrgTree() {
		NetfaultBillDetail d = netfault();
		d.request();
		seeDialog("请求类型");
		android.app.Dialog r = dialog();
		tapSpinner((Spinner) r.findViewById(R.id.netfaultBill$request_sp_rqeustType), "请求追派");
		r.findViewById(R.id.netfaultBill$request_et_object).performClick();
		seeDialog("维护一班");
		android.app.Dialog t = null;
		for (android.app.Dialog x : ShadowDialog.getShownDialogs()) {
			if (x.isShowing() && x.findViewById(R.id.tree_id) != null) t = x;
		}
		ListView tree = (ListView) t.findViewById(R.id.tree_id);
		int i = 0;
		while (!texts(tree.getAdapter().getView(i, null, tree)).contains("张伟")) i++;
		tree.getAdapter().getView(i, null, tree).findViewById(R.id.TreeItemRadio).performClick();
		t.findViewById(R.id.tree_positiveButton).performClick();
		assertEquals("张伟", ((EditText) r.findViewById(R.id.netfaultBill$request_et_object)).getText().toString());
	}

	private static NetfaultBillDetail netfault() {
		loginToHome();
		NetfaultBillList list = start(new Intent(RuntimeEnvironment.getApplication(), NetfaultBillList.class));
		ListView rows = list.getListView();
		rowsAtLeast(rows, 2);
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.netfaultBill$btn_enter).performClick();
		NetfaultBillDetail d = start(nextStarted("detail"));
		see(d, "基站1传输中断");
		return d;
	}

	private static void rowsAtLeast(final ListView rows, final int n) {
		waitFor("bill rows", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() >= n;
			}
		});
	}

	private static void tapSpinner(Spinner s, String item) {
		for (int i = 0; i < s.getCount(); i++) {
			if (item.equals(String.valueOf(s.getItemAtPosition(i)))) s.setSelection(i);
		}
		idle();
	}

	private static void loadedAll() {
		waitFor("loading", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				for (android.app.Dialog x : ShadowDialog.getShownDialogs()) {
					if (x instanceof com.dradatro.framework.view.LoadingDialog && x.isShowing()) return false;
				}
				return true;
			}
		});
	}
}
