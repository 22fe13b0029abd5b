package com.dradatro.bill.marginal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.marginal.activity.MarginalActivity;
import com.dradatro.bill.open.InstallBillTestBase;
import com.dradatro.bill.open.vo.BillDetailInfoVO;

/** Marginal marketing. */
public class MarginalBillTest extends InstallBillTestBase {

	private ListView list;

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** A marginal bill row of the list opened from the sub-grid entry. */
	private View row(int i) {
		Activity a = fromGrid("IDM_PDA_ANDROID_MARGINALBILL", "IDM_PDA_ANDROID_MARGINAL");
		list = (ListView) a.findViewById(R.id.bill_marginal_listview);
		row(list, 2, i);
		return list.getAdapter().getView(i, null, list);
	}

	/** The step rows of the detail opened from list row i. */
	private List<String> steps(int i) {
		click(row(i).findViewById(R.id.marginalBillBillList$btn_showDetail));
		return rowTexts(start(nextStarted("detail")), R.id.marginal_stepdetail_ListView);
	}

	private Activity press(int button) {
		click(row(0).findViewById(button));
		return start(nextStarted("action"));
	}

	/** Picks a business type of the revert form once the types are loaded. */
	private static void businessType(Activity r) {
		final Spinner type = (Spinner) r.findViewById(R.id.bill_marginal_revert_businesstype);
		waitFor("business types", new Callable<Boolean>() {
			public Boolean call() {
				return type.getCount() > 1;
			}
		});
		type.setSelection(2);
	}

	@Test
	public void subGridOffersTheMarketingFunctions() {
		Activity g = fromGrid("IDM_PDA_ANDROID_MARGINAL", "IDM_PDA_ANDROID_LOVEOUTFIT");
		String t = texts(g.findViewById(R.id.gridview)).toString();
		assertTrue(t, t.contains("商机登记") && t.contains("我的登记") && t.contains("边际营销工单"));
	}

	@Test
	public void registerALeadChecksTheCustomer() {
		final Activity m = fromGrid("IDM_PDA_ANDROID_MARGINAL_REGISTER", "IDM_PDA_ANDROID_MARGINAL");
		type(m, R.id.bill_marginal_customer_name, "钱一");
		type(m, R.id.bill_marginal_card_number, "12345");
		click(m, R.id.bill_marginal_register_btn);
		assertTrue(dialogText(), !dialogText().contains("成功"));
		type(m, R.id.bill_marginal_card_number, "330100199001011231");
		type(m, R.id.bill_marginal_customer_phone, "13600000001");
		type(m, R.id.bill_marginal_manager_phone, "13500000001");
		final Spinner type = (Spinner) m.findViewById(R.id.bill_marginal_business_type_value);
		waitFor("business types", new Callable<Boolean>() {
			public Boolean call() {
				return type.getCount() > 1;
			}
		});
		// the business types of IDD_MARGINAL_BUSINESSTYPE; the iTV package would need its sub-types
		assertEquals("装维增值服务", String.valueOf(type.getItemAtPosition(2)));
		type.setSelection(2);
		click(m, R.id.bill_marginal_register_btn);
		seeDialog("成功");
	}

	/** All leads at first; 成功否 then 确定 lists the failed lead, bill 2, alone with its own row. */
	@Test
	public void myLeadsAreListed() {
		Activity f = fromGrid("IDM_PDA_ANDROID_MARGINAL_FINDBILL", "IDM_PDA_ANDROID_MARGINAL");
		ListView l = (ListView) f.findViewById(R.id.marginal_bill_list_view);
		row(l, 2, 0);
		assertTrue(rowText(l, 1).contains("钱2"));
		click(f, R.id.bill_marginal_bill_seccess_N);
		click(f, R.id.sys_search);
		only(l, 1);
		assertTrue(rowText(l, 0), rowText(l, 0).contains("钱2") && rowText(l, 0).contains("失败"));
	}

	/** The tabs open named; 待办 counts bills 1 and 2; the 待提交 tab (need) lists bill 3 alone, the 历史 tab bill 4 alone. */
	@Test
	public void tabsListTheirOwnBills() {
		row(0);
		Activity a = (Activity) list.getContext();
		assertEquals("待办（2）", ((RadioButton) a.findViewById(R.id.bill_marginal_radio_todo)).getText().toString());
		assertEquals("已处理（..）", ((RadioButton) a.findViewById(R.id.bill_marginal_radio_need)).getText().toString());
		assertEquals("历史（..）", ((RadioButton) a.findViewById(R.id.bill_marginal_radio_handle)).getText().toString());
		click(a, R.id.bill_marginal_radio_need);
		see(a, "已处理（1）");
		only(list, 1);
		assertTrue(rowText(list, 0), rowText(list, 0).contains("钱3"));
		click(a, R.id.bill_marginal_radio_handle);
		see(a, "历史（1）");
		only(list, 1);
		assertTrue(rowText(list, 0), rowText(list, 0).contains("钱4"));
	}

	/** Each bill's detail lists its own steps: bill 1 registered and dispatched, bill 2 also accepted. */
	@Test
	public void listDetailAndAccept() {
		List<String> one = steps(0), two = steps(1);
		assertEquals(one.toString(), 2, one.size());
		assertTrue(one.toString(), one.get(0).contains("登记商机BJ20240001") && one.get(1).contains("派至营销员1"));
		assertEquals(two.toString(), 3, two.size());
		assertTrue(two.toString(), two.get(0).contains("登记商机BJ20240002") && two.get(2).contains("营销员2已接单"));
		click(row(0).findViewById(R.id.marginalBillBill$list_bt_acceptBill));
		seeDialog("接单成功");
	}

	@Test
	public void transferFeedbackAndRevert() throws Exception {
		Activity c = press(R.id.marginaBillBill$list_bt_changeBill);
		java.lang.reflect.Field f = c.getClass().getDeclaredField("changeOpraIdStr");
		f.setAccessible(true);
		f.set(c, "ORG001");
		click(c, R.id.bill_marginal_change_define);
		seeDialog("转派操作成功");
		Activity fb = press(R.id.marginaBillBill$list_bt_feedbackBill);
		click(fb, R.id.bill_marginal_feedback_define);
		assertTrue(dialogText(), !dialogText().contains("反馈成功"));
		type(fb, R.id.marginalbill$feedback_et_controlInfo, "客户考虑中");
		click(fb, R.id.bill_marginal_feedback_define);
		seeDialog("反馈成功");
		Activity r = press(R.id.marginaBillBill$list_bt_revertBill);
		((RadioButton) r.findViewById(R.id.bill_marginal_revert_no)).setChecked(true);
		click(r, R.id.bill_marginal_revert_define);
		seeDialog("失败原因，营销结果均不能为空");
		type(r, R.id.bill_marginal_revert_failreason_no, "价格原因");
		type(r, R.id.bill_marginal_revert_sellresult, "未成功");
		businessType(r);
		click(r, R.id.bill_marginal_revert_define);
		seeDialog("回单成功");
	}

	/** A failed sale sends no CRM or business number typed before the user switched to failure. */
	@Test
	public void failedRevertSendsNoHiddenNumbers() throws Exception {
		Activity r = press(R.id.marginaBillBill$list_bt_revertBill);
		type(r, R.id.bill_marginal_revert_crmprmno, "CRM0001");
		type(r, R.id.bill_marginal_revert_businessno, "02512345678");
		((RadioButton) r.findViewById(R.id.bill_marginal_revert_no)).setChecked(true);
		type(r, R.id.bill_marginal_revert_failreason_no, "价格原因");
		type(r, R.id.bill_marginal_revert_sellresult, "未成功");
		businessType(r);
		click(r, R.id.bill_marginal_revert_define);
		seeDialog("回单成功");
		String xml = server().lastRequest("marginal_revert");
		assertTrue(xml, xml.contains("<CRMORDERID></CRMORDERID>") && xml.contains("<CLOGCODE></CLOGCODE>"));
	}

	/** A lead registered from a bill whose contact phone holds one number and a comma takes that number. */
	@Test
	public void leadFromABillWithOneContactPhone() {
		loginToHome();
		BillDetailInfoVO bill = new BillDetailInfoVO();
		bill.setContactphone("13600000001,");
		Activity m = open(MarginalActivity.class, "bundle", "billDetailInfoVO", bill);
		assertEquals("13600000001", ((EditText) m.findViewById(R.id.bill_marginal_customer_phone)).getText().toString());
	}
}
