package com.dradatro.business.bill.generalflowbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.business.bill.FaultTestBase;
import com.dradatro.business.bill.generalflowbill.activity.GeneralFlowBillDetail;
import com.dradatro.business.bill.generalflowbill.activity.GeneralFlowBillList;
import com.dradatro.business.bill.generalflowbill.activity.MarginMarketingActivity;

/** Remote-install (general-flow) bills and marginal-marketing leads. */
public class GeneralFlowBillTest extends FaultTestBase {

	private GeneralFlowBillList list;

	private GeneralFlowBillDetail detail(int i) {
		loginToHome();
		list = start(intent(GeneralFlowBillList.class));
		row(list.getListView(), 2, i).findViewById(R.id.generalflowBill$btn_enter).performClick();
		Intent next = nextStarted("detail");
		GeneralFlowBillDetail d = start(next);
		see(d, "远程装维：宽带开通");
		return d;
	}

	/** The list shows the bills and each row opens the detail of its own bill; a service number searched lists that bill, whose row opens it; a number no bill has lists none. */
	@Test
	public void listOpensDetail() {
		String first = texts(detail(0).getWindow().getDecorView()).toString();
		assertTrue(first, first.contains("GF20240001") && first.contains("09917770001") && first.contains("联系人1")
				&& first.contains("13909912001") && first.contains("待接单"));
		String second = texts(detail(1).getWindow().getDecorView()).toString();
		assertTrue(second, second.contains("GF20240002") && second.contains("09917770002") && second.contains("联系人2")
				&& second.contains("13909912002") && second.contains("待回单"));
		search("09917770002");
		waitFor("the bill searched", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return list.getListView().getAdapter().getCount() - list.getListView().getFooterViewsCount() == 1;
			}
		});
		row(list.getListView(), 1, 0).findViewById(R.id.generalflowBill$btn_enter).performClick();
		see(start(nextStarted("detail")), "GF20240002");
		search("09917779999");
		seeDialog("未找到可用的远程装维工单！");
	}

	private void search(String number) {
		list.findViewById(R.id.comBillBar$btn_search).performClick();
		((EditText) dialog().findViewById(R.id.billList$search_et_dealCode)).setText(number);
		press("查询");
	}

	/** Receive: the second bill's accept sends its own task. */
	@Test
	public void accept() throws Exception {
		detail(1).acceptBill();
		seeDialog("接单成功！");
		String sent = server().lastRequest("gfInterfaceBO.gfReceiveBill");
		assertTrue(sent, sent.contains("<taskSn>GTS002</taskSn>") && sent.contains("<taskId>GT002</taskId>"));
	}

	/** Revert: a description is required, then the revert is confirmed. */
	@Test
	public void revert() throws Exception {
		detail(1).revertBill();
		seeDialog("回单说明");
		EditText info = (EditText) dialog().findViewById(R.id.generalflowBill$revert_revertInfo);
		// the reasons offered are the responsible parties of IDD_GF_RESP_PARTY, by name
		Spinner reason = (Spinner) dialog().findViewById(R.id.generalflowBill$revert_revertReason);
		java.util.List<Object> reasons = new java.util.ArrayList<Object>();
		for (int i = 0; i < reason.getCount(); i++) reasons.add(reason.getItemAtPosition(i));
		assertTrue(reasons.toString(), reasons.contains("装维原因"));
		press("确定");
		press("确定");
		seeDialog("回单描述不能为空！");
		press("确定");
		info.setText("远程开通完成");
		press("确定");
		press("确定");
		seeDialog("回单成功！");
		assertTrue(server().lastRequest("gfInterfaceBO.gfRevertBill").contains("<taskId>GT002</taskId>"));
	}

	/**
	 * Register a lead: the phone must be valid, then it is posted to the configured address with the
	 * codes of the business type and area picked by name.
	 */
	@Test
	public void marginalLead() throws Exception {
		loginToHome();
		MarginMarketingActivity a = start(intent(MarginMarketingActivity.class));
		FaultBillTestBase.select(a, R.id.business_type, "宽带提速");
		FaultBillTestBase.select(a, R.id.area, "开发区营业部");
		type(a, R.id.custom_name, "王五");
		type(a, R.id.custom_idcard, "650102199001011234");
		type(a, R.id.custom_tel1, "123");
		type(a, R.id.custom_address, "友好路1号");
		a.findViewById(R.id.btn_Commit).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.custom_tel1).findViewById(R.id.input_warn).getVisibility());
		type(a, R.id.custom_tel1, "13909911111");
		File fields = new File(server().getUploadDir(), "fields.txt");
		long before = fields.length();
		a.findViewById(R.id.btn_Commit).performClick();
		seeDialog("受理成功");
		byte[] all = Files.readAllBytes(fields.toPath());
		String posted = new String(all, (int) before, all.length - (int) before, "UTF-8");
		assertTrue(posted, posted.contains("businessType=GFSE02\n") && posted.contains("bureauId=MA02\n"));
	}

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id).findViewById(R.id.input_value)).setText(text);
	}
}
