package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.business.TabScreensTestBase;
import com.dradatro.business.bill.activity.Monitor;
import com.dradatro.business.bill.check.CheckListActivity;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;

public class OpenBillMoreTest extends OpenBillTestBase {

	/**
	 * The list's search opens the monitoring box (a right of the user's menu); it lists the bill of the number
	 * typed, whose 详情 opens that bill; none for a number no bill has, nor for one bill's number with another's bill number.
	 */
	@Test
	@Config(shadows = { TabScreensTestBase.RealTabHost.class, TabScreensTestBase.RealTabSpec.class, TabScreensTestBase.RealTabActivity.class })
	public void monitor() {
		list(true);
		Activity m = monitored("09912000002", "");
		see(m, "联系人2");
		click(m, R.id.openBillList$btn_enter);
		Intent in = nextStarted("detail");
		assertEquals("OB002", in.getBundleExtra("billInfo").getString("billId"));
		Activity d = start(in);
		see(d, "客户2");
		see(d, "乌鲁木齐市新华路2号");
		monitored("09912009999", "");
		seeDialog("没有相关数据，请确认输入是否有误");
		okDialog();
		monitored("09912000001", "ZJ20240002");
		seeDialog("没有相关数据，请确认输入是否有误");
	}

	/** Types the service and bill numbers into the monitoring box of the list's search and opens the bills it finds. */
	private Activity monitored(String no, String billSn) {
		click(list, R.id.comBillBar$btn_search);
		Monitor box = start(nextStarted("monitoring box"));
		box.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		((EditText) box.findViewById(R.id.monitor_et_dealCode)).setText(no);
		((EditText) box.findViewById(R.id.monitor_et_billSn)).setText(billSn);
		click(box, R.id.monitor_bn_search);
		return start(nextStarted("monitored bills"));
	}

	/** Fault location: the bill's specialty is an EPON one, so the EPON locate screen opens for the bill's own account. */
	@Test
	public void faultLocation() {
		act(detail(1), "故障定位");
		Intent in = nextStarted("EPON locate");
		assertEquals(com.dradatro.business.ne.activity.EponOperateFault2.class.getName(), in.getComponent().getClassName());
		see(start(in), "LOIDAD09912000002");
	}

	/** The one-key check runs the check items of the bill; then the repair. */
	@Test
	public void oneKeyCheckAndRepair() {
		OpenBillDetail d = detail(0);
		act(d, "一键检测");
		Intent in = nextStarted("check");
		assertEquals(CheckListActivity.class.getName(), in.getComponent().getClassName());
		Activity c = start(in);
		see(c, "端口状态检测");
		see(c, "线路检查(检测1项目,异常0项,警告0项)");
		see(c, "未检测到错误");
		click(c, R.id.onecheck$repair);
		seeDialog("当前无需修复项");
	}

	/** A check item's port-rate repair sends a decimal megabit line rate in K: 1.5M as 1536. */
	@Test
	public void repairSyncsDecimalPortRate() throws Exception {
		act(detail(2), "一键检测");
		final Activity c = start(nextStarted("check"));
		see(c, "端口速率同步");
		press(c.getWindow().getDecorView(), "端口速率同步");
		waitFor("the repaired item", new Callable<Boolean>() {
			public Boolean call() {
				return !texts(c.getWindow().getDecorView()).contains("端口速率同步");
			}
		});
		String sent = server().lastRequest("predealInterfaceBO.ipossAdslSpeedSyncOperate");
		assertTrue(sent, sent.contains("<ipossDownSpeedValue>1536</ipossDownSpeedValue>"));
	}

	/** Transfer: a remark is required, then the bill goes to the chosen member. */
	@Test
	public void transfer() {
		OpenBillDetail d = detail(4);
		act(d, "转派");
		seeDialog("转派给");
		android.app.Dialog t = dialog();
		press(t, "确定");
		seeDialog("备注不能为空");
		firstEdit(t.getWindow().getDecorView()).setText("区域调整");
		press(t, "确定");
		seeDialog("转派成功");
	}

	/** Zero configuration needs the barcode scanner and offers its installation; material entry and stock query. */
	@Test
	public void scannerAndMaterial() {
		OpenBillDetail d = detail(1);
		act(d, "零配置");
		seeDialog("未安装[条码扫描]，是否下载安装？");
		act(d, "材料补录");
		assertEquals(MatTabSwitch.class.getName(), nextStarted("material").getComponent().getClassName());
		act(d, "个人库存");
		seeDialog("个人库存查询");
	}

	/** The scanner's download, once confirmed, stops at 取消 of its progress box and leaves the bill open. */
	@Test
	public void scannerDownloadCancelled() {
		OpenBillDetail d = detail(1);
		act(d, "零配置");
		seeDialog("未安装[条码扫描]，是否下载安装？");
		press(dialog(), "确定");
		android.app.Dialog download = dialog();
		press(download, "取消");
		assertFalse(download.isShowing());
		assertFalse(d.isFinishing());
	}

	private static android.widget.EditText firstEdit(android.view.View v) {
		if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.widget.EditText e = firstEdit(((android.view.ViewGroup) v).getChildAt(i));
				if (e != null) return e;
			}
		}
		return null;
	}
}
