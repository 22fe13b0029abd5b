package com.dradatro.bill.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.OpsTestBase;
import com.dradatro.bill.manage.activity.ManageBillListActivity;
import com.dradatro.bill.manage.activity.ManageBillMainDetailActivity;
import com.dradatro.bill.manage.activity.ManageBillRegistActivity;
import com.dradatro.bill.manage.activity.ManageMainActivity;
import com.dradatro.bill.manage.activity.ResourceCheckBillListActivity;
import com.dradatro.bill.manage.vo.ManageBillVO;

/** Management bills. */
public class ManageBillTest extends OpsTestBase {

	private Activity list;

	private ManageBillVO bill(Class<? extends Activity> cls) {
		loginToHome();
		list = open(cls, null, null);
		return (ManageBillVO) rows((ListView) list.findViewById(R.id.bill_manage_listview), 2).getItem(0);
	}

	/** The screen opened by the entry of the main detail's popup of 待办 row i. */
	private Activity action(int row, String name) throws Exception {
		if (list == null) bill(ManageBillListActivity.class);
		Activity d = detailOf(row);
		choose(d, name);
		return startedBy(d);
	}

	/** Likewise; row 0, a bill in work, doesn't offer it. */
	private Activity fromPopup(int row, String name) throws Exception {
		assertTrue(!popup(detailOf(0)).contains(name));
		return action(row, name);
	}

	private static void sent(String code, String element) throws Exception {
		String xml = server().lastRequest(code);
		assertTrue(xml, xml.contains(element));
	}

	private Activity detailOf(int i) {
		ListView lv = (ListView) list.findViewById(R.id.bill_manage_listview);
		rows(lv, i + 1);
		lv.getAdapter().getView(i, null, lv).findViewById(R.id.manageBillBillList$btn_showDetail).performClick();
		return start(shadowOf(list).getNextStartedActivity());
	}

	/** Taps the list's tab, which the screen shows. */
	private void tab(int id) {
		assertTrue(list.findViewById(id).isShown());
		click(list, id);
	}

	/** Waits until the screen shows the texts. */
	private static void shows(final Activity a, final String... wanted) {
		waitFor("detail showing " + java.util.Arrays.toString(wanted), new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(wanted));
			}
		});
	}

	private void submit(Activity a, int define, String message) {
		click(a, define);
		seeDialog(message);
	}

	@Test
	public void subGridShowsManageFunctions() {
		loginToHome();
		String t = texts(open(ManageMainActivity.class, null, null).findViewById(R.id.gridview)).toString();
		assertTrue(t, t.contains("管理工单列表") && t.contains("资源核查单") && t.contains("工单登记"));
	}

	@Test
	public void listRowOpensDetail() {
		bill(ManageBillListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.bill_manage_listview);
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(texts(row).toString(), texts(row).toString().contains("管理工单标题1"));
		Activity first = detailOf(0);
		shows(first, "管理工单标题1", "BILLSN_1");
		ManageBillMainDetailActivity d = (ManageBillMainDetailActivity) detailOf(1);
		shows(d, "管理工单标题2", "BILLSN_2");
		int[] tabs = {R.id.bill_manage_mainDetail_billStepTab, R.id.bill_manage_mainDetail_billFilesTab, R.id.bill_manage_mainDetail_billInfoTab};
		int[] content = {R.id.manage_stepdetail_ListView, R.id.manage_filesList_TL, R.id.manage$billdetail_tl_container};
		for (int i = 0; i < tabs.length; i++) {
			click(d, tabs[i]);
			for (int j = 0; j < content.length; j++) assertEquals(i + "/" + j, i == j, d.findViewById(content[j]).isShown());
		}
	}

	/** Both lists search by number and title: bill 2 alone for its own values, none for a title no bill has, all of the tab for an empty form; the tab count follows. */
	@Test
	public void searchListsTheTypedBills() {
		for (Class<? extends Activity> cls : java.util.Arrays.asList(ManageBillListActivity.class, ResourceCheckBillListActivity.class)) {
			bill(cls);
			final ListView lv = (ListView) list.findViewById(R.id.bill_manage_listview);
			final TextView todo = (TextView) list.findViewById(R.id.bill_manage_radio_todo);
			searchList(list, R.id.bill_manage_header_query, "查询", R.id.bill_manage_mainSn$value, "BILLSN_2", R.id.bill_manage_title$value, "标题2");
			String row = texts(only(lv, 1).getView(0, null, lv)).toString();
			assertTrue(row, row.contains("BILLSN_2") && row.contains("管理工单标题2"));
			assertEquals("待办（1）", todo.getText().toString());
			searchList(list, R.id.bill_manage_header_query, "查询", R.id.bill_manage_mainSn$value, "", R.id.bill_manage_title$value, "无此标题");
			waitFor("no bill", new Callable<Boolean>() {
				public Boolean call() {
					return list.findViewById(R.id.bill_bnet_listview_notfound).getVisibility() == View.VISIBLE;
				}
			});
			assertEquals(0, lv.getAdapter().getCount() - lv.getFooterViewsCount());
			assertEquals("待办（0）", todo.getText().toString());
			searchList(list, R.id.bill_manage_header_query, "查询", R.id.bill_manage_title$value, "");
			only(lv, 5);
			assertEquals("待办（5）", todo.getText().toString());
		}
	}

	/** Each tab lists its own bills: 我的处理 holds bill 2 and the user's own bill 6, whose row offers 催单 there, not bill 1 of 待办; its count follows. */
	@Test
	public void tabListsItsOwnBills() {
		bill(ManageBillListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.bill_manage_listview);
		tab(R.id.bill_manage_radio_handle);
		String rows = texts(only(lv, 2).getView(0, null, lv)).toString() + texts(lv.getAdapter().getView(1, null, lv));
		assertTrue(rows, rows.contains("BILLSN_2") && rows.contains("BILLSN_6") && !rows.contains("BILLSN_1"));
		assertEquals("我的处理（2）", ((TextView) list.findViewById(R.id.bill_manage_radio_handle)).getText().toString());
		assertEquals(View.VISIBLE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.manageBillBill$list_bt_hasten).getVisibility());
	}

	/** A tab tapped while the first list request still waits shows its own bills alone, each once. */
	@Test
	public void tabTappedWhileTheListLoadsShowsItsBillsAlone() throws Exception {
		loginToHome();
		// Requests wait, so the first one is still pending when the tab is tapped.
		whileTasksWait(() -> {
			list = open(ManageBillListActivity.class, null, null);
			tab(R.id.bill_manage_radio_handle);
			return null;
		});
		ListView lv = (ListView) list.findViewById(R.id.bill_manage_listview);
		String rows = texts(only(lv, 2).getView(0, null, lv)).toString() + texts(lv.getAdapter().getView(1, null, lv));
		assertTrue(rows, rows.contains("BILLSN_2") && rows.contains("BILLSN_6"));
	}

	@Test
	public void resourceCheckList() {
		assertEquals("BILLSN_1", bill(ResourceCheckBillListActivity.class).getBillSn());
	}

	@Test
	public void registerNeedsTitleThenSends() {
		loginToHome();
		ManageBillRegistActivity a = open(ManageBillRegistActivity.class, null, null);
		submit(a, R.id.sys_search, "请填入“工单主题”！");
		type(a, R.id.bill_manage_mainTitle, "光缆整治");
		type(a, R.id.bill_manage_reqCompleteDate, "2030-01-01 10:00");
		type(a, R.id.bill_manage_text, "请处理");
		type(a, R.id.bill_manage_hostPost, "维护岗1");
		submit(a, R.id.sys_search, "登记成功");
	}

	/** A body quoting a name reaches the server as typed, in the JSON field list of billText. */
	@Test
	public void registerSendsAQuotedBodyAsTyped() throws Exception {
		loginToHome();
		ManageBillRegistActivity a = open(ManageBillRegistActivity.class, null, null);
		final Spinner types = (Spinner) a.findViewById(R.id.bill_manage_type_spinner);
		waitFor("the types", new Callable<Boolean>() {
			public Boolean call() {
				return types.getCount() > 0;
			}
		});
		type(a, R.id.bill_manage_mainTitle, "光缆整治");
		type(a, R.id.bill_manage_reqCompleteDate, "2030-01-01 10:00");
		type(a, R.id.bill_manage_text, "请处理\"东区\"光缆");
		type(a, R.id.bill_manage_hostPost, "维护岗1");
		submit(a, R.id.sys_search, "登记成功");
		String xml = server().lastRequest("manage_receptBill");
		String billText = xml.substring(xml.indexOf("<billText>") + 10, xml.indexOf("</billText>"))
				.replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
		org.json.JSONArray fields = new org.json.JSONArray(billText);
		assertEquals("请处理\"东区\"光缆", fields.getJSONObject(fields.length() - 1).getString("fieldValue"));
	}

	/** A file picked in the explorer becomes the register form's attachment. */
	@Test
	public void attachmentFromExplorer() throws Exception {
		loginToHome();
		ManageBillRegistActivity a = open(ManageBillRegistActivity.class, null, null);
		java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "a.txt");
		f.getParentFile().mkdirs();
		f.createNewFile();
		click(a, R.id.bill_manage_attachment_Btn);
		Activity explorer = startedBy(a);
		ListView files = (ListView) explorer.findViewById(R.id.fsexplorer_lv_files);
		for (int i = 0; i < files.getAdapter().getCount(); i++) {
			if ("a.txt".equals(files.getAdapter().getItem(i))) files.performItemClick(null, i, i);
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Path:" + f.getAbsolutePath(), ((android.widget.EditText) a.findViewById(R.id.bill_manage_attachment)).getText().toString());
	}

	/** Accept from the row; the accepted row then offers the return-stage buttons. */
	@Test
	public void acceptFromRow() {
		bill(ManageBillListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.bill_manage_listview);
		View row = lv.getAdapter().getView(0, null, lv);
		row.findViewById(R.id.manageBillBill$list_bt_acceptBill).performClick();
		seeDialog("操作成功");
		row = lv.getAdapter().getView(0, null, lv);
		assertEquals(View.VISIBLE, row.findViewById(R.id.manageBillBill$list_bt_revertBill).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.manageBillBill$list_bt_acceptBill).getVisibility());
	}

	/** An unread bill offers 已阅 in its popup. */
	@Test
	public void isReadNeedsComment() throws Exception {
		bill(ManageBillListActivity.class);
		Activity a = fromPopup(4, "已阅");
		submit(a, R.id.bill_manage_isread_define, "请填入“内容”！");
		type(a, R.id.bill_manage_isread_text, "已阅读");
		submit(a, R.id.bill_manage_isread_define, "操作成功");
	}

	@Test
	public void feedback() throws Exception {
		submit(action(0, "回单"), R.id.bill_manage_feedback_define, "反馈成功！");
		sent("manage_feedbackBill", "<MAINSN>BILLID_1</MAINSN>");
	}

	/** A returned bill of 待办 offers 重分配; the request names it. */
	@Test
	public void redistributeNeedsAnswerTime() throws Exception {
		bill(ManageBillListActivity.class);
		Activity a = fromPopup(1, "重分配");
		submit(a, R.id.bill_manage_redistribute_define, "的回复时间尚未指定！");
		type(a, R.id.bill_manage_answerTime, "2030-01-01 10:00");
		submit(a, R.id.bill_manage_redistribute_define, "加派成功！");
		sent("manage_addDispatch", "<MAINSN>BILLID_2</MAINSN>");
	}

	/** Likewise 退单. */
	@Test
	public void revertNeedsOpinion() throws Exception {
		bill(ManageBillListActivity.class);
		Activity a = fromPopup(1, "退单");
		submit(a, R.id.bill_manage_revert_define, "请填写“处理意见”！");
		type(a, R.id.bill_manage_remark, "已处理");
		submit(a, R.id.bill_manage_revert_define, "回单操作成功！");
		sent("manage_revertBill", "<MAINSN>BILLID_2</MAINSN>");
	}

	/** A bill awaiting audit offers it in its popup. */
	@Test
	public void audit() throws Exception {
		bill(ManageBillListActivity.class);
		Activity a = fromPopup(2, "审核");
		type(a, R.id.bill_manage_audit_remark, "同意");
		submit(a, R.id.bill_manage_audit_define, "操作成功");
	}

	/** A bill awaiting evaluation offers it in its popup. */
	@Test
	public void evaluate() throws Exception {
		bill(ManageBillListActivity.class);
		submit(fromPopup(3, "评价"), R.id.bill_manage_evaluate_define, "评价成功！");
	}

	/** Among the user's own requests, a dealt bill the user created offers 归档 in its popup. */
	@Test
	public void archive() throws Exception {
		bill(ManageBillListActivity.class);
		tab(R.id.bill_manage_radio_need);
		Activity d = detailOf(0);
		choose(d, "归档");
		submit(startedBy(d), R.id.bill_manage_archive_define, "归档成功！");
	}

	@Test
	public void hastenNeedsText() throws Exception {
		Activity a = action(0, "催单");
		submit(a, R.id.bill_manage_hasten_define, "请填写“催修内容”！");
		type(a, R.id.bill_manage_hastenText, "请尽快");
		submit(a, R.id.bill_manage_hasten_define, "催单成功！");
		sent("manage_hastenBill", "<MAINSN>BILLID_1</MAINSN>");
	}

	/** Likewise 申请延期. */
	@Test
	public void reqExtendRejectsPastTime() throws Exception {
		bill(ManageBillListActivity.class);
		Activity a = fromPopup(1, "申请延期");
		type(a, R.id.bill_manage_reqExtend_lastTime_value, "2000-01-01 10:00");
		submit(a, R.id.bill_manage_reqExtend_define, "不能早于当前时间");
		type(a, R.id.bill_manage_reqExtend_lastTime_value, "2099-01-01 10:00");
		type(a, R.id.bill_manage_reqExtend_remark, "需要延期");
		submit(a, R.id.bill_manage_reqExtend_define, "操作成功");
		sent("manage_reqExtend", "<billId>BILLID_2</billId>");
	}

	@Test
	public void reqExtendAuditNeedsChoice() throws Exception {
		bill(ManageBillListActivity.class);
		final Activity d = detailOf(0);
		// The extension requests load apart from the detail, as a user sees the audit entry offered.
		waitFor("the extension requests", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				java.lang.reflect.Field tasks = ManageBillMainDetailActivity.class.getDeclaredField("applyTaskInfoVOList");
				tasks.setAccessible(true);
				return tasks.get(d) != null;
			}
		});
		choose(d, "延期审核");
		Activity a = startedBy(d);
		submit(a, R.id.bill_manage_reqExtendAudit_define, "请选择“是否同意”！");
		((Spinner) a.findViewById(R.id.bill_manage_reqExtendAudit_isAgree_spinner)).setSelection(1);
		submit(a, R.id.bill_manage_reqExtendAudit_define, "操作成功");
	}

	@Test
	public void cameraUploadsForTheBill() throws Exception {
		bill(ManageBillListActivity.class);
		choose(detailOf(0), "Take Picture");
		Intent i = nextStarted("camera");
		assertEquals("com.dradatro.utils.Camera", i.getComponent().getClassName());
		assertEquals("BILLID_1", i.getStringExtra("MainSn"));
	}
}
