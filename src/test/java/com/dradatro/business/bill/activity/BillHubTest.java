package com.dradatro.business.bill.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.BusinessHubTestBase;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillMonitor;
import com.dradatro.framework.system.Session;

/** The business hub with its counts and rights, the to-do / monitoring search. */
public class BillHubTest extends BusinessHubTestBase {

	/** Opens the hub from the home grid and waits for its bill-type tabs. */
	private static BillActivity hub() {
		final BillActivity hub = open("IDM_PDA_ANDROID_IDA40");
		waitFor("the bill-type tabs", new Callable<Boolean>() {
			public Boolean call() {
				return shown(hub).contains("装机单(5)");
			}
		});
		return hub;
	}

	private static TextView tab(View v, String label) {
		if (v instanceof TextView && label.equals(v.getTag())) return (TextView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = tab(((ViewGroup) v).getChildAt(i), label);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** The types come busiest first with their counts; the busiest list shows, a tab opens another. */
	@Test
	public void hubListsTypesAndOpensList() {
		loginToHome();
		BillActivity hub = hub();
		String tabs = texts(hub.findViewById(R.id.slideMenu)).toString();
		assertTrue(tabs, tabs.startsWith("[代维工单(8), 装机单(5), 客户故障单(3)"));
		see(hub, "代维工单(8)");
		tab(hub.findViewById(R.id.slideMenu), "远程装维工单(2)").performClick();
		see(hub, "09917770001");
	}

	/** A type whose right (menu entry) the user lacks is not offered; rights land in the settings. */
	@Test
	public void rightsDecideTypesAndActions() {
		loginToHome();
		revoke("IDM_PDA_ANDROID_IDA40_AGENTBILL");
		revoke("IDM_PDA_ANDROID_IDA40_USERBILL_MONITORBOX");
		BillActivity hub = hub();
		assertFalse(shown(hub).contains("代维工单"));
		assertFalse(GetRight.getCusMonitorRight());
		assertTrue(GetRight.getNetBillReverRight());
	}

	/** The monitoring box opens the fault monitor for the number; the to-do box hands its criteria back. */
	@Test
	public void todoAndMonitorSearch() {
		loginToHome();
		Activity m = start(intent(Monitor.class).putExtra("cusfaultbill_openbill", "cusfaultbill"));
		click(m, R.id.monitor_bn_search);
		seeDialog("请填入其中一个数据，不能为空");
		((EditText) m.findViewById(R.id.monitor_et_dealCode)).setText("09918880009");
		click(m, R.id.monitor_bn_search);
		assertEquals("09918880009", opened(CusfaultBillMonitor.class).getIntent().getStringExtra("monitor_serviceNo"));
		Activity t = start(intent(Monitor.class).putExtra("cusfaultbill_openbill", "openbill"));
		((EditText) t.findViewById(R.id.allbill_et_billSn)).setText("OB001");
		click(t, R.id.allbill_bn_search);
		assertTrue(t.isFinishing());
		assertEquals("OB001", Session.getSession().getAttribute("allbill_et_billSn"));
	}
}
