package com.dradatro.bill.cusfault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.cusfault.activity.ChangeActivity;
import com.dradatro.bill.cusfault.activity.ChangeDispatchActivity;
import com.dradatro.bill.cusfault.activity.CusFaultBillLineDispActivity;
import com.dradatro.bill.cusfault.activity.CusFaultTelephonePredealActivity;
import com.dradatro.bill.cusfault.activity.CusFeedbackActivity;
import com.dradatro.bill.cusfault.activity.CusReviewActivity;
import com.dradatro.bill.cusfault.vo.CusBillDeviceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealResourceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealZWInfoVO;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.GlobalInfo;

/** The customer-fault action screens, opened with the extras CusFaultBillBI passes. */
public class CusFaultScreensTest extends FaultBillTestBase {

	static CusFaultBillVO bill() {
		CusFaultBillVO b = new CusFaultBillVO();
		b.setMainsn("GZ20240501001");
		b.setDispatchsn("DISP001");
		b.setClogCode("05718800001");
		return b;
	}

	static ArrayList<ItemInfoVO> items(String... codeValue) {
		ArrayList<ItemInfoVO> list = new ArrayList<ItemInfoVO>();
		for (int i = 0; i < codeValue.length; i += 2) {
			ItemInfoVO vo = new ItemInfoVO();
			vo.setItemCode(codeValue[i]);
			vo.setItemValue(codeValue[i + 1]);
			list.add(vo);
		}
		return list;
	}

	private ChangeActivity openChange() {
		loginToHome();
		Bundle b = new Bundle();
		b.putSerializable("billVO", bill());
		b.putSerializable("reasonItemInfoList", items("R1", "人员调整"));
		b.putSerializable("noteItemInfoList", items("SMS", "短信"));
		return open(ChangeActivity.class, "b", b);
	}

	@Test
	public void changeToAnOrgOfTheTree() {
		ChangeActivity a = openChange();
		pickFromTree(a, R.id.bill_cus_change_changeOpra_name, "城区维护中心");
		assertTrue(((EditText) a.findViewById(R.id.bill_cus_change_changeOpra_id)).length() > 0);
		select(a, R.id.bill_cusfault_change_changeReason, "人员调整");
		select(a, R.id.bill_cusfault_change_noteType, "短信");
		click(a, R.id.bill_cusfault_change_define);
		seeDialog("转派操作成功！");
	}

	/** A pick kept while moving between levels of the org tree is unchecked on screen once another node is picked. */
	@Test
	public void treeShowsOnlyTheLastPick() {
		ChangeActivity a = openChange();
		View field = a.findViewById(R.id.bill_cus_change_changeOpra_name);
		waitLoaded(field);
		field.performClick();
		ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(GlobalInfo.getResourceId("tree_id", "id"));
		node(lv, "网络运维部").findViewById(R.id.TreeItemRadio).performClick();
		node(lv, "城区维护中心").findViewById(R.id.TreeItemTitle).performClick();
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.TreeItemTitle).performClick();
		node(lv, "城区维护中心").findViewById(R.id.TreeItemRadio).performClick();
		assertFalse(((CompoundButton) node(lv, "网络运维部").findViewById(R.id.TreeItemRadio)).isChecked());
		assertTrue(((CompoundButton) node(lv, "城区维护中心").findViewById(R.id.TreeItemRadio)).isChecked());
	}

	@Test
	public void changeNeedsAnAssignee() {
		ChangeActivity a = openChange();
		select(a, R.id.bill_cusfault_change_changeReason, "人员调整");
		click(a, R.id.bill_cusfault_change_define);
		seeDialog("请选择转派人！");
	}

	@Test
	public void dispatchNeedsPersonAndReason() {
		loginToHome();
		Bundle b = new Bundle();
		b.putSerializable("billVO", bill());
		b.putSerializable("reasonItemInfoList", items("A1", "就近派单"));
		ChangeDispatchActivity a = open(ChangeDispatchActivity.class, "b", b);
		click(a, R.id.bill_open_changedispatch_define);
		seeDialog("指派人员和指派原因不能为空！");
		pickFromTree(a, R.id.bill_open_changedispatch_changeOpra_name, "城区维护中心");
		select(a, R.id.bill_open_changedispatch_changeReason, "就近派单");
		click(a, R.id.bill_open_changedispatch_define);
		seeDialog("指派操作成功！");
	}

	@Test
	public void feedbackNeedsADescription() {
		loginToHome();
		CusFeedbackActivity a = open(CusFeedbackActivity.class, "b", bundle("billVO", bill()));
		click(a, R.id.bill_open_feedback_define);
		seeDialog("反馈描述不能为空！");
		type(a, R.id.bill$feedback_et_controlInfo, "已联系客户");
		click(a, R.id.bill_open_feedback_define);
		seeDialog("反馈成功！");
	}

	@Test
	public void lineDispatchShowsTheServersAnswer() {
		loginToHome();
		CusFaultBillLineDispActivity a = open(CusFaultBillLineDispActivity.class, "mainSn", "GZ20240501001");
		type(a, R.id.bill$linedisp_et_controlInfo, "光缆被挖断");
		click(a, R.id.bill_cusfault_linedisp_define);
		seeDialog("操作成功");
	}

	@Test
	public void telephonePredealWithoutBillQueriesTheNumber() {
		loginToHome();
		Bundle b = new Bundle();
		b.putSerializable("zwInfoVO", new CusBillPredealZWInfoVO());
		b.putSerializable("resourceInfoVO", new CusBillPredealResourceInfoVO());
		b.putSerializable("deviceInfoVO", new CusBillDeviceInfoVO());
		CusFaultTelephonePredealActivity a = open(CusFaultTelephonePredealActivity.class, "bundle", b, "noBill", "Y");
		click(a, R.id.bill_cusfault_telephone_soundstatus);
		seeDialog("没有设备IP");
		type(a, R.id.bill_cusfault_telephone_number, "88000001");
		click(a, R.id.sys_search);
		see(a, "GJ-0001");
		click(a, R.id.bill_cusfault_telephone_jhinfo);
		see(a, "PHY-0001");
		click(a, R.id.bill_cusfault_telephone_soundstatus);
		see(a, "ims.zj.cn");
	}

	@Test
	public void reviewAsksWhyALowScore() {
		loginToHome();
		Contans.reviewOptBuffer = new StringBuffer();
		CusReviewActivity a = open(CusReviewActivity.class, "menuVO", menu("IDM_PDA_ANDROID_CUSFAULT_REVIEW"));
		type(a, R.id.bill_cusfault_reviewOpt_a_value, "5");
		click(a, R.id.sys_search);
		seeDialog("请询问客户对本次服务不满意原因！");
		click(a, R.id.bill_cusfault_reviewOpt_c_n);
		type(a, R.id.bill_cusfault_reviewAdvice_value, "上门迟到");
		click(a, R.id.sys_search);
		assertEquals("5#1#0#1", Contans.reviewOptBuffer.toString());
		assertTrue(a.isFinishing());
	}
}
