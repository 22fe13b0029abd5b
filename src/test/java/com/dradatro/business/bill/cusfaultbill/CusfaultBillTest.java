package com.dradatro.business.bill.cusfaultbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.business.bill.FaultTestBase;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillDetail;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillList;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillMonitor;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.framework.system.Session;

/** The business-family customer-fault bills. */
public class CusfaultBillTest extends FaultTestBase {

	/** Opens the detail of a bill as the list's "详情" button does; the stand-in echoes taskId as the task state. */
	private CusfaultBillDetail detail(String taskState) {
		loginToHome();
		Intent i = intent(CusfaultBillDetail.class);
		i.putExtra("taskId", taskState);
		i.putExtra("detailReverRight", true);
		i.putExtra("accessTypeCode", "EPON-FTTH");
		i.putExtra("isNeedRes", "N");
		CusfaultBillDetail d = start(i);
		see(d, "宽带无法上网");
		return d;
	}

	/** Opens the detail of the list's row i as the row's "详情" button does. */
	private CusfaultBillDetail fromList(int i) {
		loginToHome();
		CusfaultBillList list = start(intent(CusfaultBillList.class));
		row(list.getListView(), 2, i).findViewById(R.id.cusfaultBill$btn_enter).performClick();
		CusfaultBillDetail d = start(nextStarted("detail"));
		see(d, "宽带无法上网");
		return d;
	}

	/** The list shows the server's bills; each row's button opens the detail of its own bill. */
	@Test
	public void listOpensDetail() {
		for (int i = 1; i <= 2; i++) {
			CusfaultBillDetail d = fromList(i - 1);
			see(d, "客户" + i + "(电话：1390991000" + i + ")");
			assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("SA2024000" + i, "ad0991888000" + i)));
		}
	}

	/** The detail shows the bill's contact address and its install address, each in its own row. */
	@Test
	public void contactAndInstallAddress() {
		CusfaultBillDetail d = fromList(1);
		assertEquals("友好路8号", ((android.widget.TextView) d.findViewById(R.id.cusfaultBill$detail_tv_contactAddr)).getText().toString());
		assertEquals("新华路2号", ((android.widget.TextView) d.findViewById(R.id.cusfaultBill$detail_tv_installAddr)).getText().toString());
	}

	/** The line page shows the bill's IMS flag and its VOIP password, each in its own row. */
	@Test
	public void imsFlagAndVoipPassword() {
		CusfaultBillDetail d = fromList(1);
		assertEquals("1", ((android.widget.TextView) d.findViewById(R.id.cusfaultBill$lineinf_tv_ims_flag)).getText().toString());
		assertEquals("vp0002", ((android.widget.TextView) d.findViewById(R.id.cusfaultBill$lineinf_tv_voip_password)).getText().toString());
	}

	/** The query by service number lists the bill of the number typed, whose row opens it; a bill number no bill has lists none. */
	@Test
	public void queryByServiceNumber() {
		loginToHome();
		final CusfaultBillList list = start(intent(CusfaultBillList.class));
		row(list.getListView(), 2, 0);
		query(list, "09918880002", "");
		waitFor("the bill of the number", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				ListView lv = list.getListView();
				return lv.getAdapter().getCount() - lv.getFooterViewsCount() == 1
						&& texts(lv.getAdapter().getView(0, null, lv)).contains("09918880002");
			}
		});
		row(list.getListView(), 1, 0).findViewById(R.id.cusfaultBill$btn_enter).performClick();
		see(start(nextStarted("detail")), "SA20240002");
		query(list, "", "SA20249999");
		seeDialog("未找到可用的故障工单！");
	}

	private static void query(CusfaultBillList list, String number, String billSn) {
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		((EditText) dialog().findViewById(R.id.billList$search_et_dealCode)).setText(number);
		((EditText) dialog().findViewById(R.id.billList$search_et_billSn)).setText(billSn);
		press("查询");
	}

	/** The monitoring box lists the bill searched for, whose 详情 opens it; a number no bill has lists none, nor one bill's number with another's bill number. */
	@Test
	public void monitorShowsSearchedBill() {
		loginToHome();
		CusfaultBillMonitor m = start(monitor("09918880002", ""));
		View r = row(m.getListView(), 1, 0);
		assertTrue(texts(r).contains("09918880002"));
		r.findViewById(R.id.cusfaultBill$btn_enter).performClick();
		see(start(nextStarted("detail")), "客户2(电话：13909910002)");
		start(monitor("09918889999", ""));
		seeDialog("没有相关数据，请确认输入是否有误");
		press("确定");
		start(monitor("09918880001", "SA20240002"));
		seeDialog("没有相关数据，请确认输入是否有误");
	}

	private static Intent monitor(String number, String billSn) {
		return intent(CusfaultBillMonitor.class).putExtra("monitor_serviceNo", number).putExtra("monitor_et_billSn", billSn);
	}

	/** Accept. */
	@Test
	public void accept() {
		detail("s_repair_receive").acceptBill();
		seeDialog("接单成功！");
	}

	/** Request; an empty remark is refused first. */
	@Test
	public void request() {
		detail("s_repair_revert").request();
		seeDialog("请求类型");
		press("确定");
		seeDialog("备注不能为空");
		detail("s_repair_revert").request();
		seeDialog("请求类型");
		((EditText) dialog().findViewById(R.id.cusfaultBill$request_et_remark)).setText("用户要求改约");
		press("确定");
		seeDialog("请求成功！");
	}

	/** Feedback with a reason from the dictionary. */
	@Test
	public void feedback() {
		detail("s_repair_revert").feedback();
		seeDialog("反馈内容");
		((EditText) dialog().findViewById(R.id.cusfaultBill$feedback_et_controlInfo)).setText("已联系用户");
		press("确定");
		seeDialog("反馈成功！");
	}

	/** Change the contact phone; a malformed number is refused. */
	@Test
	public void modifyLinkphone() {
		CusfaultBillDetail d = detail("s_repair_revert");
		d.modifyLinkphone();
		((EditText) dialog().findViewById(R.id.bill$linkphone_et_phonenum)).setText("12");
		press("确定");
		seeDialog("您输入的号码格式不正确，请重新输入！");
		d.modifyLinkphone();
		((EditText) dialog().findViewById(R.id.bill$linkphone_et_phonenum)).setText("13900001111");
		press("确定");
		seeDialog("修改联系电话成功！");
	}

	/** When the pre-revert check is switched on, the revert is refused until it has run. */
	@Test
	public void revertNeedsCheck() {
		CusfaultBillDetail d = detail("s_repair_revert");
		Session.getSession().setAttribute("revertcheck", "open");
		BillUtil.checkBusMap.put("0001957", "open");
		try {
			d.revertBill();
			seeDialog("回单检测");
			press("确定");
			seeDialog("回单前请先进行回单检验再回单！");
		} finally {
			BillUtil.checkBusMap.remove("0001957");
			Session.getSession().removeAttribute("revertcheck");
		}
	}

	/** Revert with a fault cause; success then asks whether a return visit is due. */
	@Test
	public void revertThenVisit() {
		detail("s_repair_revert").revertBill();
		seeDialog("回单说明");
		((android.widget.Spinner) dialog().findViewById(R.id.cusfaultBill$revert_sp_faultCause)).setSelection(1);
		((EditText) dialog().findViewById(R.id.cusfaultBill$revert_et_remark)).setText("更换光猫后恢复");
		press("确定");
		seeDialog("您是否确定回单？");
		press("确定");
		seeDialog("成功！");
		press("确定");
		assertEquals("com.dradatro.business.bill.visit.activity.VisitBillList", opened("visit questionnaire"));
	}

	/** With the hub's speed-test switch on for the bill's specialty, the first online test gives the speeds and the revert sends them with the bill's required rates. */
	@Test
	public void revertAfterSpeedTest() throws Exception {
		CusfaultBillDetail d = fromList(1);
		com.dradatro.framework.menu.vo.MenuVO hub = new com.dradatro.framework.menu.bo.MenuBO().findByCode("IDM_PDA_ANDROID_IDA40");
		start(new Intent().putExtra("menuVO", hub).setClassName(d, hub.linkUri));
		waitFor("the hub's switches", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return Session.getSession().getAttribute("gsandtestswitch") != null;
			}
		});
		d.revertBill();
		seeDialog("回单说明");
		final View revert = dialog();
		waitFor("the speed test", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return revert.findViewById(R.id.cusfaultBill$adsl_rate_btn).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("上行:980kb;下行:19600kb", ((android.widget.TextView) revert.findViewById(R.id.cusfaultBill$adsl_rate_value)).getText().toString());
		((android.widget.Spinner) revert.findViewById(R.id.cusfaultBill$revert_sp_faultCause)).setSelection(1);
		((EditText) revert.findViewById(R.id.cusfaultBill$revert_et_remark)).setText("更换光猫后恢复");
		press("确定");
		seeDialog("您是否确定回单？");
		press("确定");
		seeDialog("成功！");
		String xml = server().lastRequest("interfaceBO.saRevertBill");
		assertTrue(xml, xml.contains("上行要求/测速速率:1M/980kb,下行要求/测速速率:20M/19600kb"));
	}

	/** Rate the support bill. */
	@Test
	public void score() {
		detail("s_repair_revert").score();
		seeDialog("点评内容");
		((EditText) dialog().findViewById(R.id.bill$score_et_remark)).setText("支撑及时");
		press("确定");
		seeDialog("点评成功！");
	}

	/** Distribute opens the ITMS device-online screen. */
	@Test
	public void distribute() {
		detail("s_repair_revert").distribute();
		assertEquals("com.dradatro.business.bill.cusfaultbill.activity.ItmsDevOnlineAct", opened("device online"));
	}

	/** The line's fault history lists the earlier bills of the line of bill 1 or 2, each opens its own detail. */
	@Test
	public void history() {
		android.app.Activity d = null;
		for (int i = 1; i <= 2; i++) {
			fromList(i - 1).searchHistory();
			android.app.ListActivity h = start(nextStarted("history list"));
			for (int r = 0; r < 2; r++) {
				View row = row(h.getListView(), 2, r);
				assertTrue(texts(row).toString(), texts(row).containsAll(Arrays.asList("0991888000" + i, "已归档")));
				row.findViewById(R.id.cusfaultHBill$btn_enter).performClick();
				d = start(nextStarted("history detail"));
				see(d, "客户HB00" + (2 * i - 1 + r) + "(电话：1390991000" + i + ")");
				assertEquals("0991888000" + i, ((android.widget.TextView) d.findViewById(R.id.cusfaultBill$detail_tv_dealCode)).getText().toString());
			}
		}
		assertEquals("48", ((android.widget.TextView) d.findViewById(R.id.cusfaultBill$detail_tv_billLimit)).getText().toString());
	}

	/** A line with more earlier bills than the first page holds offers "更多", which appends the next page. */
	@Test
	public void historyLoadsMore() throws Exception {
		fromList(1).searchHistory();
		ListView h = ((android.app.ListActivity) start(nextStarted("history list"))).getListView();
		View more = row(h, 3, 2);
		assertTrue(texts(more).toString(), texts(more).contains("更多"));
		h.performItemClick(more, 2, 0);
		row(h, 4, 3).findViewById(R.id.cusfaultHBill$btn_enter).performClick();
		assertEquals("HB006", nextStarted("history detail").getStringExtra("billId"));
		assertTrue(server().lastRequest("interfaceBO.saRepeatBillInfoList").contains("<begin>15</begin>"));
	}

	/** Fault location: an access type without a locate service gets the failure notice. */
	@Test
	public void faultLocationNotConfigured() {
		detail("s_repair_revert").faultLocation();
		seeDialog("获取数据失败，请稍后重试！");
	}

	/** Binding state: the device-online screen queries the SN and opens the binding info. */
	@Test
	public void bindInfo() {
		CusfaultBillDetail d = detail("s_repair_revert");
		d.bindInfo();
		seeDialog("绑定状态");
		d.distribute();
		android.app.Activity online = start(nextStarted("device online"));
		loaded();
		((EditText) online.findViewById(R.id.cusfaultBill$revert_et_sn)).setText("SN0001234567");
		online.findViewById(R.id.billdeail$e8c_query).performClick();
		assertTrue(opened("binding info").endsWith("ItmsBindInfoAct"));
	}

	/** The binding info's service-done notice carries the SN queried on the device-online screen. */
	@Test
	public void serviceDoneSendsTheSn() throws Exception {
		detail("s_repair_revert").distribute();
		android.app.Activity online = start(nextStarted("device online"));
		loaded();
		((EditText) online.findViewById(R.id.cusfaultBill$revert_et_sn)).setText("SN0001234567");
		online.findViewById(R.id.billdeail$e8c_query).performClick();
		android.app.Activity info = start(nextStarted("binding info"));
		info.findViewById(R.id.billdeail$e8c_itmsServiceDone).performClick();
		seeDialog("业务正在下发！");
		assertTrue(server().lastRequest("predealInterfaceBO.itmsServiceDone").contains("<DevSN>SN0001234567</DevSN>"));
	}

	/** SN configuration opens the SN screen. */
	@Test
	public void snSetting() {
		detail("s_repair_revert").snsetting();
		assertEquals("com.dradatro.business.bill.sncfg.SnCfgDemoActivity", opened("sn config"));
	}

	/** The terminal super password query. */
	@Test
	public void devicePassword() {
		detail("s_repair_revert").queryDevicePassword();
		seeDialog("终端超级密码查询");
	}

	/** Broadband password reset and unbind. */
	@Test
	public void resetPassword() {
		CusfaultBillDetail d = detail("s_repair_revert");
		d.resetNetPassword();
		assertEquals("com.dradatro.business.ne.activity.NetUnitMain", opened("ne operations"));
		d.adslpass();
		seeDialog("用户设备解绑");
	}

	/** Voice line change. */
	@Test
	public void voiceChange() {
		detail("s_repair_revert").voivechg();
		assertEquals("com.dradatro.business.voicechg.activity.VoiceChangeLineMain", opened("voice change"));
	}

	/** Photos, material and personal stock. */
	@Test
	public void cameraMaterialStock() {
		CusfaultBillDetail d = detail("s_repair_revert");
		d.camera();
		assertTrue(opened("camera").startsWith("com.dradatro.common.utils."));
		d.material();
		assertEquals("com.dradatro.business.bill.material.activity.MatTabSwitch", opened("material"));
		d.selfStock();
		seeDialog("个人库存查询");
	}

	/** Dial the handler of an action through the call platform. */
	@Test
	public void dialHandler() {
		CusfaultBillDetail d = detail("s_repair_revert");
		findCallIcon(d.getWindow().getDecorView()).performClick();
		seeDialog("确定要进行拨号操作？");
		press("是");
		seeDialog("拨号成功！");
	}

	/** After the jump-fibre photos are uploaded the flow status is reported and the photo screen closes as finished. */
	@Test
	public void jumpFlowStatus() {
		loginToHome();
		Intent i = intent(com.dradatro.common.utils.Camera2.class);
		i.putExtra("billId", "CB001");
		i.putExtra("taskId", "CT001");
		i.putExtra("serviceNo", "09918880001");
		i.putExtra("latitude", "43.8");
		i.putExtra("longitude", "87.6");
		i.putExtra("sub_list", new java.util.ArrayList<Object>());
		i.putExtra("billInfo", new android.os.Bundle());
		final com.dradatro.common.utils.Camera2 c = start(i);
		c.callDisFlowStatus();
		seeDialog("跳纤拍照流程已完成");
		press("确定");
		waitFor("photo screen closing", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return c.isFinishing();
			}
		});
		Intent result = org.robolectric.Shadows.shadowOf(c).getResultIntent();
		assertTrue(result.getBundleExtra("billInfo").getBoolean("jumpfinish"));
	}

	/** Wrong user info, the check list and a BBS post from the bill. */
	@Test
	public void errorCheckListBbs() {
		CusfaultBillDetail d = detail("s_repair_revert");
		d.error();
		seeDialog("用户错误信息查询");
		d.detection();
		assertTrue(opened("check list").endsWith("CheckListActivity"));
		d.bssFeedback();
		assertEquals("com.dradatro.bbs.activity.AddTopIcActivity", opened("bbs post"));
	}

	/** The revert dialog's extension-service button opens the extension bills of the customer. */
	@Test
	public void extensionService() {
		loginToHome();
		Intent i = intent(CusfaultBillDetail.class);
		i.putExtra("taskId", "s_repair_revert");
		i.putExtra("custId", "CU001");
		CusfaultBillDetail d = start(i);
		see(d, "宽带无法上网");
		d.revertBill();
		seeDialog("回单说明");
		dialog().findViewById(R.id.exetend_service_button).performClick();
		assertTrue(opened("extension service").endsWith("ExetendServiceBillList"));
	}

	private static View findCallIcon(View v) {
		if (v instanceof android.widget.ImageView && v.hasOnClickListeners() && !(v instanceof android.widget.ImageButton)) return v;
		if (v instanceof android.view.ViewGroup) {
			for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
				View f = findCallIcon(((android.view.ViewGroup) v).getChildAt(k));
				if (f != null) return f;
			}
		}
		return null;
	}

}
