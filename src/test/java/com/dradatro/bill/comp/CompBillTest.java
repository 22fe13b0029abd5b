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

import com.dradatro.R;
import com.dradatro.bill.P06TestBase;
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

/**
 * Complaint bills: J06.41 (list data), J06.45 request, J06.46 feedback; complaint/consultation bills:
 * J06.49 (list data), J06.51 apply hang-up, J06.52 cancel, J06.53 hasten, J06.54 re-distribute,
 * J06.55 release, J06.56 waiting for reply.
 */
public class CompBillTest extends P06TestBase {

	private CompBillVO complaint(int i) {
		loginToHome();
		List<CompBillVO> list = bills("comp_getPendingBill", new GetCompBillParser());
		assertEquals(2, list.size());
		return list.get(i);
	}

	private CompBillVO consultation() {
		loginToHome();
		List<CompBillVO> list = bills("compBill_getBillList", new CompBillGetParser());
		assertEquals(2, list.size());
		return list.get(0);
	}

	private static Activity action(Class<? extends Activity> cls, CompBillVO bill, Serializable dispList) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		Bundle b = new Bundle();
		b.putSerializable("billVO", bill);
		b.putSerializable("dispList", dispList);
		intent.putExtra("bundle", b);
		return start(intent);
	}

	private static CheckBox firstBox(View v) {
		if (v instanceof CheckBox) return (CheckBox) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				CheckBox c = firstBox(((ViewGroup) v).getChildAt(i));
				if (c != null) return c;
			}
		}
		return null;
	}

	@Test
	public void pendingListKeepsBothSpellings() {
		CompBillVO b = complaint(1);
		assertEquals("TS20240501002", b.getMainSn());
		assertEquals("TSD002", b.getDispatchsn());
		assertEquals("120分钟", b.getBilllimit());
		assertEquals("Y", b.getIsNeedRevertReason());
	}

	@Test
	public void feedback() {
		Activity a = open(CompFeedbackActivity.class, "b", "billVO", complaint(1));
		submit(a, R.id.bill_open_feedback_define, "反馈描述不能为空！");
		type(a, R.id.bill$feedback_et_controlInfo, "已回访");
		submit(a, R.id.bill_open_feedback_define, "反馈成功！");
	}

	@Test
	public void requestNeedsType() {
		Activity a = open(CompRequestActivity.class, "b", "billVO", complaint(1));
		submit(a, R.id.bill_open_request_define, "请选择请求类型！");
		pick(a, R.id.bill_open_request_style, 1);
		submit(a, R.id.bill_open_request_define, "请求操作成功！");
	}

	@Test
	public void consultationListReadsMarks() {
		CompBillVO b = consultation();
		assertEquals("TSZX20240501001", b.getMainSn());
		assertEquals("1", b.getNewHasten());
		assertEquals("投诉处理岗", b.getRepairPostName());
	}

	@Test
	public void applyHangUpLimitsDate() {
		Activity a = action(CompBillApplyHangUpActivity.class, consultation(), null);
		String sevenDays = ((android.widget.EditText) a.findViewById(R.id.compBill$bill_hopeHangDownTime)).getText().toString();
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
		a.findViewById(R.id.compBill$redistribute_deal_unitOrPost)
				.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent toWindow = nextStarted("department window");
		Activity w = start(toWindow);
		firstBox(w.findViewById(R.id.bill_comp_redistribute_tl)).performClick();
		click(w, R.id.sys_search);
		shadowOf(a).receiveResult(toWindow, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
		assertEquals("网络部", ((android.widget.EditText) a.findViewById(R.id.compBill$redistribute_deal_unitOrPost)).getText().toString());
		submit(a, R.id.sys_search, "加派成功！");
	}

	@Test
	public void releaseNeedsReason() {
		Activity a = action(CompBillReleaseActivity.class, consultation(), null);
		submit(a, R.id.sys_search, "请填写“释放原因”！");
		type(a, R.id.compBill$bill_release_reason, "非本组工单");
		submit(a, R.id.sys_search, "工单释放成功！");
	}

	@Test
	public void waitReplyNeedsDescription() {
		Activity a = action(CompBillWaitReplyActivity.class, consultation(), null);
		submit(a, R.id.sys_search, "请填写“描述”信息！");
		type(a, R.id.compBill$bill_describe, "等待用户回复");
		submit(a, R.id.sys_search, "待回复成功！");
	}
}
