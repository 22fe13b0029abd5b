package com.dradatro.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.open.activity.RelateBillListActivity;

/** Install/move order history from the tools list, its work-action filter and related orders. */
public class ToolsOpenBillHisTest extends ToolsTestBase {

	private static ListView bills(Activity a) {
		return (ListView) a.findViewById(R.id.bill_list_view);
	}

	/** The archived orders are listed and counted; order group OG1's pending orders (KY20240002, KY20240004) open in the related list. */
	@Test
	public void historyOpensRelatedOrders() {
		Activity a = tool("装移机历史工单");
		View r = row(bills(a), 2, 0);
		see(r, "KH20240001");
		see(a, "装移机历史工单(2)");
		r.findViewById(R.id.openBill$list_bt_relateBtn).performClick();
		Activity related = start(nextStarted(RelateBillListActivity.class));
		see(related, "关联工单(2)");
		see(row((ListView) related.findViewById(R.id.relate_list_view), 2, 0), "hz57100002");
	}

	/** The filter's label goes out as its code: 装 lists the install order alone, 改 the change order alone, 拆 (no such order) none. */
	@Test
	public void workActionFilter() {
		Activity a = tool("装移机历史工单");
		row(bills(a), 2, 1);
		workAction(a, "装");
		see(a, "装移机历史工单(1)");
		ListView list = bills(a);
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		workAction(a, "改");
		see(row(list, 1, 0), "KH20240002");
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		workAction(a, "拆");
		seeDialog("当前列表为空！");
		assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
	}

	private static void workAction(Activity a, String label) {
		click(a, R.id.comBillBar$btn_search);
		Dialog d = dialog();
		select(d.getWindow().getDecorView(), R.id.tools_billhis_open_workAction$value, label);
		press(d, "查询");
	}

	/** An order group with no other orders is reported; nothing opens. */
	@Test
	public void noRelatedOrders() {
		Activity a = tool("装移机历史工单");
		row(bills(a), 2, 1).findViewById(R.id.openBill$list_bt_relateBtn).performClick();
		seeDialog("未获取到关联工单！");
	}
}
