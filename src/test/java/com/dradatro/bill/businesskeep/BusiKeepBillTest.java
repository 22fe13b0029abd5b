package com.dradatro.bill.businesskeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.OpsTestBase;
import com.dradatro.bill.businesskeep.activity.BusiKeepBillDetails;
import com.dradatro.bill.open.InstallBillTestBase;

/** Business-keeping and FTTH light-change bills, on a device set to Chinese as the staff's are. */
@Config(qualifiers = "zh-rCN")
public class BusiKeepBillTest extends InstallBillTestBase {

	private ListView list;

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Row i of the 续包商机 list (BILLTYPE 0), which holds bill 1 alone. */
	private View row(int i) {
		Activity a = fromGrid("IDM_PDA_ANDROID_BILL_BUSIKEEP", "IDM_PDA_ANDROID_LOVEOUTFIT");
		list = (ListView) a.findViewById(R.id.bill_list_view);
		row(list, 1, i);
		return list.getAdapter().getView(i, null, list);
	}

	/** The grid's 续包/光改 switch (an ActivityGroup) on its second tab, the FTTH光改 list (BILLTYPE 1): its first row. */
	private View ftthRow() {
		ActivityGroup s = fromGrid("IDM_PDA_ANDROID_LOVEOUTFIT_BUSIFTTH", "IDM_PDA_ANDROID_LOVEOUTFIT");
		click(s, R.id.bill_busi_lightchangeforftth_switch_bt02);
		list = (ListView) s.getLocalActivityManager().getActivity("Module2").findViewById(R.id.bill_list_view);
		row(list, 1, 0);
		return list.getAdapter().getView(0, null, list);
	}

	/** The row's button, which the row must show. */
	private static View shown(View row, int button) {
		assertEquals(View.VISIBLE, row.findViewById(button).getVisibility());
		return row.findViewById(button);
	}

	private Activity press(View row, int button) {
		click(shown(row, button));
		return start(nextStarted("action"));
	}

	/** Bill 1's row after 受理, which then offers 回单, 记录 and 预约. */
	private View accepted() {
		click(shown(row(0), R.id.busiKeepBill$list_bt_acceptBill));
		seeDialog("接单成功");
		return list.getAdapter().getView(0, null, list);
	}

	private BusiKeepBillDetails detail(View row) {
		click(row.findViewById(R.id.busiKeepBillList$btn_showDetail));
		BusiKeepBillDetails d = start(nextStarted("detail"));
		see(d, "周经理");
		return d;
	}

	/** The FTTH光改 bill's (回单 state) detail menu entry of that name: the screen it opens. */
	private Activity act(String name) throws Exception {
		OpsTestBase.choose(detail(ftthRow()), name);
		return start(nextStarted(name));
	}

	/** Each tab lists its own bill and counts it; each row's detail gives its own contact phone and, as backup, the phone its row shows. */
	@Test
	public void listDetailAndFtthLightChangeTab() {
		View[] rows = { row(0), null };
		assertTrue(texts(rows[0]).toString().contains("宽带包年优惠"));
		only(list, 1);
		see((Activity) list.getContext(), "续包商机工单(1)");
		rows[1] = ftthRow();
		only(list, 1);
		see((Activity) list.getContext(), "FTTH光改工单(1)");
		assertTrue(texts(rows[1]).toString(), texts(rows[1]).contains("杭州市滨江区江南大道2号"));
		for (int i = 1; i <= 2; i++) {
			assertTrue(texts(rows[i - 1]).contains("1330000000" + i));
			assertTrue(texts(detail(rows[i - 1]).getWindow().getDecorView()).containsAll(Arrays.asList("1330000001" + i, "1330000000" + i)));
		}
	}

	@Test
	public void acceptBookAndFeedback() {
		View r = accepted();
		Activity b = press(r, R.id.busiKeepBill$list_bt_bookingBill);
		click(b, R.id.bill_busikeep_booking_define);
		seeDialog("请填写“预约开始时间”");
		type(b, R.id.bill_busikeep_booking_beginTime, "2099-01-01 09:00");
		type(b, R.id.bill_busikeep_booking_endTime, "2099-01-01 12:00");
		click(b, R.id.bill_busikeep_booking_define);
		seeDialog("预约成功");
		Activity f = press(r, R.id.busiKeepBill$list_bt_feedbackBill);
		type(f, R.id.bill_busikeep_feedback_remark, "已联系");
		click(f, R.id.bill_busikeep_feedback_define);
		seeDialog("反馈成功");
	}

	@Test
	public void transferEditPhoneAndBackBill() throws Exception {
		Activity c = act("转派");
		type(c, R.id.bill$busikeep_changeDis_et_Opra, "");
		click(c, R.id.sys_search);
		seeDialog("请选择“转派人员”");
		com.dradatro.bill.cusfault.FaultBillTestBase.pickFromTree(c, R.id.bill$busikeep_changeDis_et_Opra, "城区维护中心");
		click(c, R.id.sys_search);
		seeDialog("转派操作成功");
		assertTrue(server().lastRequest("busiKeep_change").contains("<MAINSN>XS20240002</MAINSN>"));
		Activity t = act("修改电话");
		type(t, R.id.bill_busikeep_editTel_contactorPhone, "123");
		click(t, R.id.bill_busikeep_editTel_define);
		seeDialog("请填写正确的电话号码");
		type(t, R.id.bill_busikeep_editTel_contactorPhone, "13300000009");
		click(t, R.id.bill_busikeep_editTel_define);
		seeDialog("号码修改成功");
		assertTrue(server().lastRequest("busiKeep_editTel").contains("<MainSn>XS20240002</MainSn>"));
		Activity k = act("退单");
		type(k, R.id.bill_busikeep_backbill_remark, "客户不续");
		click(k, R.id.bill_busikeep_backbill_define);
		seeDialog("退单成功");
		assertTrue(server().lastRequest("busiKeep_backBill").contains("<MainSn>XS20240002</MainSn>"));
	}

	@Test
	public void revertWithResultCategory() throws Exception {
		OpsTestBase.choose(detail(accepted()), "回单");
		Activity r = start(nextStarted("回单"));
		click(r, R.id.bill_busikeep_revert_define);
		seeDialog("请选择“处理结果”");
		final Spinner big = (Spinner) r.findViewById(R.id.bill_result);
		waitFor("results", new Callable<Boolean>() {
			public Boolean call() {
				return big.getCount() > 1;
			}
		});
		// the result class chosen names its sub-results, and its code is what the revert sends
		assertEquals("续包成功", big.getItemAtPosition(1));
		big.setSelection(1);
		final Spinner small = (Spinner) r.findViewById(R.id.bill_result_small);
		waitFor("sub-results of the class", new Callable<Boolean>() {
			public Boolean call() {
				return small.getAdapter() != null && small.getAdapter().getCount() > 2;
			}
		});
		assertEquals("续包两年", small.getItemAtPosition(2));
		small.setSelection(2);
		type(r, R.id.bill_busikeep_revertRemark, "已续包");
		click(r, R.id.bill_busikeep_revert_define);
		seeDialog("回单成功");
		assertTrue(server().lastRequest("busiKeep_revert").contains("<MainSn>XS20240001</MainSn>"));
	}

	/** Each bill's contact history holds its own records: bill 1 two 续包 contacts, bill 2 one 光改 contact. */
	@Test
	public void historyAndToolsFromTheBill() throws Exception {
		List<String> one = rowTexts(press(accepted(), R.id.busiKeepBill$list_bt_hisRecordBill), R.id.bill_busikeep_hisrecord_ListView);
		assertEquals(one.toString(), 2, one.size());
		assertTrue(one.toString(), one.get(0).contains("宽带续包活动1") && one.get(1).contains("宽带续包活动2"));
		click(shown(ftthRow(), R.id.busiKeepBill$list_bt_hisRecordBill));
		List<String> two = rowTexts(start(nextStarted("history")), R.id.bill_busikeep_hisrecord_ListView);
		assertEquals(two.toString(), 1, two.size());
		assertTrue(two.toString(), two.get(0).contains("FTTH光改活动1"));
		BusiKeepBillDetails d = detail(ftthRow());
		String[][] entries = { { "宽带查询", "ToolsBdQueryActivity" }, { "宽带明细", "ToolsBdDetailQueryActivity" },
				{ "边际营销", "MarginalActivity" }, { "拍照", "Camera" } };
		for (String[] c : entries) {
			OpsTestBase.choose(d, c[0]);
			assertTrue(c[0], next(c[0]).endsWith(c[1]));
		}
	}

	@Test
	public void callRecordsWithTheDutyPhone() {
		click(row(0).findViewById(R.id.busiKeep_bt_billOpt));
		org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		seeDialog("是否确认呼叫");
		okDialog();
		Intent call = nextStarted("call");
		assertEquals(Intent.ACTION_CALL, call.getAction());
	}
}
