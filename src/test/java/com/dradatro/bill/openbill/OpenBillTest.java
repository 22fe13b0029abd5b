package com.dradatro.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.P06TestBase;
import com.dradatro.bill.openbill.activity.FeedbackActivity;
import com.dradatro.bill.openbill.activity.OpenReviewActivity;
import com.dradatro.bill.openbill.service.OpenBillParser;
import com.dradatro.bill.openbill.service.RelateListAnsyTask;
import com.dradatro.bill.openbill.vo.OpenBillVO;

/** J06.01 (list data), J06.06 feedback, J06.08 customer review, J06.09 related orders. */
public class OpenBillTest extends P06TestBase {

	private Activity home;

	private OpenBillVO bill(int i) {
		home = loginToHome();
		List<OpenBillVO> list = bills("open.queryBillList", new OpenBillParser());
		assertEquals(2, list.size());
		return list.get(i);
	}

	@Test
	public void listReadsBothStates() {
		OpenBillVO accept = bill(0), revert = bill(1);
		assertEquals("ACCEPT", accept.getProcessFlag());
		assertEquals("KTD001", accept.getDispatchsn());
		assertEquals("REVERT", revert.getMainProcessFlag());
		assertEquals("KT20240501002", revert.getMainsn());
	}

	@Test
	public void feedbackNeedsText() {
		Activity a = open(FeedbackActivity.class, "b", "billVO", bill(1));
		submit(a, R.id.bill_open_feedback_define, "反馈描述不能为空！");
		type(a, R.id.bill$feedback_et_controlInfo, "已联系用户");
		submit(a, R.id.bill_open_feedback_define, "反馈成功！");
	}

	@Test
	public void relatedOrdersOpenInList() {
		OpenBillVO b = bill(0);
		new RelateListAnsyTask(home, b).execute();
		Activity l = start(nextStarted("related orders"));
		assertEquals("关联工单(2)", ((TextView) l.findViewById(R.id.sys$tv_title)).getText().toString());
		ListView lv = (ListView) l.findViewById(R.id.relate_list_view);
		assertTrue(texts(lv.getAdapter().getView(1, null, lv)).toString().contains("GL2"));
	}

	@Test
	public void lowScoreNeedsAdvice() {
		loginToHome();
		Activity a = open(OpenReviewActivity.class, "b", "x", "");
		type(a, R.id.bill_open_reviewOpt_a_value, "6");
		submit(a, R.id.sys_search, "请询问客户对本次服务不满意原因！");
		type(a, R.id.bill_open_reviewAdvice_value, "上门晚");
		click(a, R.id.sys_search);
		assertTrue(a.isFinishing());
	}
}
