package com.dradatro.bill.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.BillListTestBase;
import com.dradatro.bill.bigfault.activity.BigFaultFeedBackActivity;
import com.dradatro.bill.bigfault.service.GetBigFaultBillParser;
import com.dradatro.bill.comp.activity.CompBillApplyHangUpActivity;
import com.dradatro.bill.comp.activity.CompBillCancelActivity;
import com.dradatro.bill.comp.activity.CompBillHastenActivity;
import com.dradatro.bill.comp.activity.CompBillRedistributeActivity;
import com.dradatro.bill.comp.activity.CompBillReleaseActivity;
import com.dradatro.bill.comp.activity.CompBillWaitReplyActivity;
import com.dradatro.bill.comp.activity.CompFeedbackActivity;
import com.dradatro.bill.comp.activity.CompRequestActivity;
import com.dradatro.bill.comp.service.CompBillGetParser;
import com.dradatro.bill.comp.service.CompBillgetDispByMainSnParser;
import com.dradatro.bill.comp.service.GetCompBillParser;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.bill.netfault.activity.NetFeedbackActivity;
import com.dradatro.bill.netfault.service.GetNetFaultBillParser;
import com.dradatro.bill.openbill.activity.FeedbackActivity;
import com.dradatro.bill.openbill.activity.OpenReviewActivity;
import com.dradatro.bill.openbill.service.OpenBillParser;
import com.dradatro.bill.openbill.service.RelateListAnsyTask;
import com.dradatro.bill.openbill.vo.OpenBillVO;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultFeedBackActivity;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultHangUpActivity;
import com.dradatro.bill.zqcustfault.service.GetZqCustFaultBillParser;

/**
 * The action screens of the listed bills, opened with the extras their bill BIs pass: feedback, customer review,
 * related orders, gov/enterprise hang-up, complaint request, consultation-bill actions.
 */
public class BillActionScreensTest extends BillListTestBase {

	private static Serializable bill(String code, com.dradatro.framework.base.BaseXmlParser<com.dradatro.framework.iface.BaseWsResponse> p, int i) {
		loginToHome();
		List<Serializable> list = bills(code, p);
		assertTrue(list.size() >= 2);
		return list.get(i);
	}

	private static void feedback(Class<? extends Activity> cls, Serializable bill, int text, int define) {
		Activity a = open(cls, "b", "billVO", bill);
		submit(a, define, "反馈描述不能为空！");
		type(a, text, "已处理");
		java.util.ArrayList<View> ok = new java.util.ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
		assertEquals("the one 确定 the screen shows", 1, ok.size());
		ok.get(0).performClick();
		seeDialog("反馈成功！");
	}

	@Test
	public void feedbacksNeedText() {
		int t = R.id.bill$feedback_et_controlInfo, d = R.id.bill_open_feedback_define;
		feedback(FeedbackActivity.class, bill("open.queryBillList", new OpenBillParser(), 1), t, d);
		feedback(NetFeedbackActivity.class, bill("netFault_queryBillList", new GetNetFaultBillParser(), 1), t, d);
		feedback(BigFaultFeedBackActivity.class, bill("custfault_getPendingBill", new GetBigFaultBillParser(), 1), t, d);
		feedback(CompFeedbackActivity.class, bill("comp_getPendingBill", new GetCompBillParser(), 1), t, d);
	}

	@Test
	public void relatedOrdersOpenInList() {
		OpenBillVO b = (OpenBillVO) bill("open.queryBillList", new OpenBillParser(), 1);
		new RelateListAnsyTask(open(FeedbackActivity.class, "b", "billVO", b), b).execute();
		Activity l = start(nextStarted("related orders"));
		assertEquals("关联工单(2)", ((TextView) l.findViewById(R.id.sys$tv_title)).getText().toString());
		assertTrue(texts(l.findViewById(R.id.relate_list_view)).toString().contains("GL2"));
	}

	/** Binding a related order's row announces no data change, which would lay the list out again. */
	@Test
	public void relatedRowsBindWithoutChangingTheList() {
		OpenBillVO b = (OpenBillVO) bill("open.queryBillList", new OpenBillParser(), 1);
		new RelateListAnsyTask(open(FeedbackActivity.class, "b", "billVO", b), b).execute();
		ListView l = (ListView) start(nextStarted("related orders")).findViewById(R.id.relate_list_view);
		assertEquals(0, changesOnBind(l.getAdapter(), l));
	}

	@Test
	public void lowReviewScoreNeedsAdvice() {
		loginToHome();
		Activity a = open(OpenReviewActivity.class, "b", "x", "");
		type(a, R.id.bill_open_reviewOpt_a_value, "6");
		submit(a, R.id.sys_search, "请询问客户对本次服务不满意原因！");
		type(a, R.id.bill_open_reviewAdvice_value, "上门晚");
		click(a, R.id.sys_search);
		assertTrue(a.isFinishing());
	}

	@Test
	public void locationFeedbackNeedsFaultCategory() {
		Activity a = open(ZqCustFaultFeedBackActivity.class, "b", "billVO", bill("zqcustfault_getPendingBill", new GetZqCustFaultBillParser(), 1));
		choose(a, R.id.bill_zqcustfault$feedBackType_et_controlInfo, "定位反馈");
		submit(a, R.id.bill_zqcustfault_feedback_define, "故障类别不能为空！");
		choose(a, R.id.bill_zqcustfault$feedBackType_et_controlInfo, "一般反馈");
		submit(a, R.id.bill_zqcustfault_feedback_define, "反馈成功！");
	}

	private static void choose(Activity a, int id, String label) {
		Spinner s = (Spinner) a.findViewById(id);
		for (int i = 0; i < s.getAdapter().getCount(); i++) {
			if (label.equals(s.getAdapter().getItem(i).toString())) s.setSelection(i);
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void hangUpNeedsReason() {
		Serializable b = bill("zqcustfault_getPendingBill", new GetZqCustFaultBillParser(), 1);
		Activity a = open(ZqCustFaultHangUpActivity.class, "b", "billVO", b);
		pick(a, R.id.bill_zqcustfault$hangup_procCode_sp, 0);
		submit(a, R.id.bill_zqcustfault_hangup_define, "请选择挂起原因！");
		pick(a, R.id.bill_zqcustfault$hangup_procCode_sp, 1);
		submit(a, R.id.bill_zqcustfault_hangup_define, "挂起成功！");
	}

	@Test
	public void complaintRequestNeedsType() {
		Activity a = open(CompRequestActivity.class, "b", "billVO", bill("comp_getPendingBill", new GetCompBillParser(), 1));
		submit(a, R.id.bill_open_request_define, "请选择请求类型！");
		pick(a, R.id.bill_open_request_style, 1);
		submit(a, R.id.bill_open_request_define, "请求操作成功！");
	}

	/** Bill 1 of the 个人待办 tab, as the list task reads it. */
	@SuppressWarnings("unchecked")
	private static CompBillVO consultation() {
		loginToHome();
		return ((com.dradatro.bill.common.vo.Page<CompBillVO>) call("compBill_getBillList", new CompBillGetParser(), "EXTFLAG", "pending_list")
				.getHashMap().get("page")).getResult().get(0);
	}

	private static Activity action(Class<? extends Activity> cls, CompBillVO bill, Serializable dispList) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		Bundle b = new Bundle();
		b.putSerializable("billVO", bill);
		b.putSerializable("dispList", dispList);
		return start(intent.putExtra("bundle", b));
	}

	private static CheckBox firstBox(View v) {
		if (v instanceof CheckBox) return (CheckBox) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			CheckBox c = firstBox(((ViewGroup) v).getChildAt(i));
			if (c != null) return c;
		}
		return null;
	}

	@Test
	public void applyHangUpLimitsDate() {
		Activity a = action(CompBillApplyHangUpActivity.class, consultation(), null);
		String sevenDays = ((EditText) a.findViewById(R.id.compBill$bill_hopeHangDownTime)).getText().toString();
		type(a, R.id.compBill$bill_hopeHangDownTime, "2099-01-01 00:00:00");
		submit(a, R.id.sys_search, "期望解挂时间不能超过");
		type(a, R.id.compBill$bill_hopeHangDownTime, sevenDays);
		submit(a, R.id.sys_search, "请填写“挂起原因”！");
		type(a, R.id.compBill$bill_hangupReason, "用户外出");
		submit(a, R.id.sys_search, "申请挂起成功！");
	}

	@Test
	public void cancelNeedsSubBill() {
		CompBillVO bill = consultation();
		Serializable subs = (Serializable) call("compBill_gethastenlist", new CompBillgetDispByMainSnParser(),
				"MAINSN", bill.getMainSn()).getHashMap().get("list");
		Activity a = action(CompBillCancelActivity.class, bill, subs);
		submit(a, R.id.sys_search, "请选择需要取消的子单项！");
		firstBox(a.findViewById(R.id.compBill$cancel_sunbills_tl)).performClick();
		type(a, R.id.compBill$bill_cancel_reason, "重复派单");
		submit(a, R.id.sys_search, "工单取消成功！");
	}

	@Test
	public void hastenLoadsSubBills() {
		final Activity a = action(CompBillHastenActivity.class, consultation(), null);
		waitFor("sub-bills", new Callable<Boolean>() {
			public Boolean call() {
				return firstBox(a.findViewById(R.id.compBill$hasten_sunbills_tl)) != null;
			}
		});
		assertTrue(texts(a.findViewById(R.id.compBill$hasten_sunbills_tl)).toString().contains("协办部门甲"));
		submit(a, R.id.sys_search, "请选择子单项！");
		firstBox(a.findViewById(R.id.compBill$hasten_sunbills_tl)).performClick();
		submit(a, R.id.sys_search, "催单成功！");
	}

	@Test
	public void redistributeTakesPickedDepartment() {
		Activity a = action(CompBillRedistributeActivity.class, consultation(), null);
		type(a, R.id.compBill$redistribute_remark, "请协办");
		submit(a, R.id.sys_search, "请选择“处理部门/岗位”！");
		long t = SystemClock.uptimeMillis();
		a.findViewById(R.id.compBill$redistribute_deal_unitOrPost).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent toWindow = nextStarted("department window");
		Activity w = start(toWindow);
		firstBox(w.findViewById(R.id.bill_comp_redistribute_tl)).performClick();
		click(w, R.id.sys_search);
		shadowOf(a).receiveResult(toWindow, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
		assertEquals("网络部", ((EditText) a.findViewById(R.id.compBill$redistribute_deal_unitOrPost)).getText().toString());
		submit(a, R.id.sys_search, "加派成功！");
	}

	@Test
	public void releaseAndWaitReplyNeedText() {
		Activity a = action(CompBillReleaseActivity.class, consultation(), null);
		submit(a, R.id.sys_search, "请填写“释放原因”！");
		type(a, R.id.compBill$bill_release_reason, "非本组工单");
		submit(a, R.id.sys_search, "工单释放成功！");
		a = action(CompBillWaitReplyActivity.class, consultation(), null);
		submit(a, R.id.sys_search, "请填写“描述”信息！");
		type(a, R.id.compBill$bill_describe, "等待用户回复");
		submit(a, R.id.sys_search, "待回复成功！");
	}
}
