package com.dradatro.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.material.TaskAndMaterialTestBase;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.support.activity.SupportMyBillList;

/** The support-bill grid, creating a support bill, my support bills by state. */
public class SupportTest extends TaskAndMaterialTestBase {

	@Test
	public void gridOffersCreateAndMyBills() {
		Activity g = fromMenu("IDM_ANDROID_SUPPORT_BILL");
		GridView grid = (GridView) g.findViewById(R.id.gridview);
		assertEquals("新建支撑单", ((MenuVO) grid.getAdapter().getItem(0)).menuName);
		assertEquals("我的支撑单", ((MenuVO) grid.getAdapter().getItem(1)).menuName);
	}

	@Test
	public void createASupportBill() {
		Activity c = fromMenu("IDM_ANDROID_SUPPORT_BILL_CREATE");
		type(c, R.id.support$support_content, "终端无法登录");
		click(c, R.id.support$add_define);
		seeDialog("类型不能为空！");
		select(c.getWindow().getDecorView(), R.id.support$billtype, "异常工单");
		click(c, R.id.support$add_define);
		seeDialog("支撑工单创建操作成功！");
	}

	@Test
	public void myBillsShowTheirStateAndCanBeQueriedByStateAndNumber() {
		SupportMyBillList l = fromMenu("IDM_ANDROID_SUPPORT_BILL_MYBILL");
		ListView lv = l.getBillListView();
		rows(lv, 2);
		see(l, "运维支撑(2)");
		assertEquals("[REVERT]", texts(row(lv, "ZC0002").findViewById(R.id.support_tv_processflag)).toString());
		click(l, R.id.comBillBar$btn_search);
		View q = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		select(q, R.id.bill_support_processFlag$value_query, "待回");
		press("查询");
		see(l, "运维支撑(1)");
		assertEquals(1, rows(lv, 1).getCount() - lv.getFooterViewsCount());
		assertEquals("[REVERT]", texts(row(lv, "ZC0002").findViewById(R.id.support_tv_processflag)).toString());
		query(l, "ZC0002");
		assertEquals(1, rows(lv, 1).getCount() - lv.getFooterViewsCount());
		assertEquals("[REVERT]", texts(row(lv, "ZC0002").findViewById(R.id.support_tv_processflag)).toString());
		query(l, "ZC9999");
		seeDialog("当前列表为空！");
	}

	/** Types the bill number into the query dialog and presses 查询. */
	private static void query(Activity l, String mainSn) {
		click(l, R.id.comBillBar$btn_search);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.bill_support_mainsn$value_query)).setText(mainSn);
		press("查询");
	}
}
