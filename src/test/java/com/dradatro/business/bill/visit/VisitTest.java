package com.dradatro.business.bill.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.business.bill.FaultTestBase;
import com.dradatro.business.bill.visit.activity.VisitBillList;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.activity.VisitTaskList;
import com.dradatro.business.bill.visit.vo.VisitMopVO;

/** Customer return visits. */
public class VisitTest extends FaultTestBase {

	/** Opens the questionnaire of the first visit task as its "回访" button does. */
	private VisitBillList questionnaire() {
		loginToHome();
		VisitTaskList list = start(intent(VisitTaskList.class));
		View row = row(list.getListView(), 2, 0);
		assertTrue(texts(row).toString(), texts(row).contains("09916660001"));
		row.findViewById(R.id.visitTask$list_bt_accept).performClick();
		VisitBillList v = start(nextStarted("questionnaire"));
		see(v, "装机满意度回访");
		return v;
	}

	/** The task list shows the visits; accepting one opens its questionnaire. */
	@Test
	public void taskListOpensQuestionnaire() {
		assertTrue(texts(questionnaire().getWindow().getDecorView()).contains("2、您对哪些方面满意"));
	}

	/** A bill the server marks for a visit opens the questionnaire. */
	@Test
	public void mopBillOpensVisit() {
		loginToHome();
		VisitTaskList host = start(intent(VisitTaskList.class));
		VisitMopVO vo = new VisitMopVO();
		vo.setBillId("CB001");
		vo.setBillSn("SA20240001");
		vo.setBusinessId("0001024");
		new VisitIsMopTask(host, "CB001", null, "09918880001", "0001024", "SA").execute(vo);
		Intent next = nextStarted("questionnaire");
		while (!VisitBillList.class.getName().equals(next.getComponent().getClassName())) next = nextStarted("questionnaire");
		assertEquals("SA20240001", next.getStringExtra("billSn"));
		assertEquals("PJ01", next.getStringExtra("projectNo"));
	}

	/** The answers are submitted only with the SMS code sent for the visit. */
	@Test
	public void submitNeedsSmsCode() throws Exception {
		VisitBillList v = questionnaire();
		EditText code = (EditText) v.findViewById(R.id.visitBill$bill_et_msg_dpasswd);
		code.setText("00000");
		v.findViewById(R.id.visitBill$submit_visit_button).performClick();
		seeDialog("验证码输入不对，请重新输入！");
		Field f = VisitBillList.class.getDeclaredField("dpwd");
		f.setAccessible(true);
		code.setText((String) f.get(v));
		v.findViewById(R.id.visitBill$submit_visit_button).performClick();
		seeDialog("回访成功！");
	}

	/** The first sort choice orders the visits by their address text. */
	@Test
	public void sortByAddress() {
		loginToHome();
		VisitTaskList list = start(intent(VisitTaskList.class));
		row(list.getListView(), 2, 0);
		loaded();
		list.findViewById(R.id.comBillBar$btn_sort).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(texts(row(list.getListView(), 2, 0)).contains("09916660002"));
	}

	/** The search lists the visit of the service number typed alone; a number no visit has finds none. */
	@Test
	public void searchByServiceNo() {
		loginToHome();
		VisitTaskList list = start(intent(VisitTaskList.class));
		row(list.getListView(), 2, 0);
		loaded();
		EditText number = (EditText) list.findViewById(R.id.comBillBar$ac_phoneNum);
		number.setText("09916669999");
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		seeDialog("未找到回访单！");
		press("确定");
		number.setText("09916660002");
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		loaded();
		assertEquals(1, list.getListView().getAdapter().getCount());
		assertTrue(texts(row(list.getListView(), 1, 0)).contains("09916660002"));
	}
}
