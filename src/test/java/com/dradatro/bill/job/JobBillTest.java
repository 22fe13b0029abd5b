package com.dradatro.bill.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.job.activity.JobBillDetails;
import com.dradatro.bill.job.activity.JobBillList;
import com.dradatro.bill.material.TaskAndMaterialTestBase;

/** The job-task list, its row actions and the detail menu, with the paged list / detail bases. */
public class JobBillTest extends TaskAndMaterialTestBase {

	private JobBillList list;

	/** The row of the task, from the list opened at 作业任务. */
	private View task(String name) {
		if (list == null) list = fromMenu("IDM_ANDROID_BILL_JOB");
		ListView lv = list.getBillListView();
		rows(lv, 4);
		return row(lv, name);
	}

	/** Presses the row button of the task and opens the screen it starts. */
	private <T extends Activity> T action(String name, int button) {
		View b = task(name).findViewById(button);
		assertEquals(View.VISIBLE, b.getVisibility());
		b.performClick();
		return start(startedBy(list));
	}

	/** Taps the field, waits for the org tree it opens and returns 张工 from it. */
	private static void pickPerson(final Activity a, int field) {
		while (shadowOf(a).getNextStartedActivityForResult() != null) {
			// screens started before (the record is shared by all activities)
		}
		click(a, field);
		final ShadowActivity.IntentForResult[] tree = new ShadowActivity.IntentForResult[1];
		waitFor("the org tree", new Callable<Boolean>() {
			public Boolean call() {
				tree[0] = shadowOf(a).getNextStartedActivityForResult();
				return tree[0] != null;
			}
		});
		shadowOf(a).callOnActivityResult(tree[0].requestCode, Activity.RESULT_OK, new Intent().putExtra("orgName$Id", "张工;U0003"));
	}

	@Test
	public void listShowsTasksByTypeAndTheDetailOffersTheirActions() {
		View dept = task("机房巡检");
		assertEquals("[部门待办任务]", texts(dept.findViewById(R.id.job_tv_pendType)).toString());
		assertEquals(View.VISIBLE, dept.findViewById(R.id.jobBill$list_bt_turnUnaccept).getVisibility());
		assertEquals(View.GONE, dept.findViewById(R.id.jobBill$list_bt_acceptBill).getVisibility());
		assertEquals(View.VISIBLE, task("管道巡查").findViewById(R.id.jobBill$list_bt_dispatch).getVisibility());
		assertEquals(View.VISIBLE, task("基站巡检").findViewById(R.id.job$ly_unCheckTask).getVisibility());
		dept.findViewById(R.id.jobBillList$btn_showDetail).performClick();
		see(start(startedBy(list)), "机房巡检, 作业项目, 空调检查");
		task("光缆巡线").findViewById(R.id.jobBillList$btn_showDetail).performClick();
		JobBillDetails d = start(startedBy(list));
		see(d, "光缆巡线, 作业项目, 线路巡查");
		see(d, "巡查光缆线路");
		RoboMenu menu = new RoboMenu(d);
		d.onPrepareOptionsMenu(menu);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) names.add(menu.getItem(i).getTitle().toString());
		assertEquals("[填报, 新增临时任务]", names.toString());
	}

	/** The search lists the tasks of the name or type given: bill 2's name it alone, 部门任务 the department's two, a name no task has none. */
	@Test
	public void searchListsTheTasksOfTheNameOrType() {
		task("机房巡检");
		ListView lv = list.getBillListView();
		query(list, R.id.comBillBar$btn_search, R.id.bill_jobName$value, "光缆巡线");
		rows(lv, 1);
		assertEquals("[光缆巡线]", shown(lv, R.id.job_tv_jobName).toString());
		query(list, R.id.comBillBar$btn_search, R.id.bill_pendType$value, "部门任务");
		rows(lv, 1);
		assertEquals("[机房巡检, 管道巡查]", shown(lv, R.id.job_tv_jobName).toString());
		query(list, R.id.comBillBar$btn_search, R.id.bill_jobName$value, "无此作业");
		seeDialog("当前列表为空！");
		assertEquals("[]", shown(lv, R.id.job_tv_jobName).toString());
	}

	@Test
	public void sortReloadsTheList() {
		task("机房巡检");
		click(list, R.id.comBillBar$btn_sort);
		select(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bill_job_sort_type, "待办类型");
		press("确定");
		assertEquals("待办类型", ShadowToast.getTextOfLatestToast());
		rows(list.getBillListView(), 4);
	}

	@Test
	public void takeATask() {
		Activity take = action("管道巡查", R.id.jobBill$list_bt_acceptBill);
		see(take, "提单");
		seeDialog("提单成功！");
	}

	/** Types the times, names and equipment of a temporary task. */
	private static void fillTask(Activity add) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		type(add, R.id.starttime, f.format(new Date(System.currentTimeMillis() + 3600000)));
		type(add, R.id.timeLimit, f.format(new Date(System.currentTimeMillis() + 7200000)));
		type(add, R.id.tempJobName, "临时巡检");
		type(add, R.id.tempJobItemName, "机房温度");
		type(add, R.id.equipment, "OLT-01");
	}

	@Test
	public void createATemporaryTask() {
		Activity add = action("光缆巡线", R.id.jobBill$list_bt_person_addBill);
		click(add, R.id.bill_job_add_define);
		seeDialog("计划开始时间与计划完成时间时间不能为空！");
		fillTask(add);
		click(add, R.id.bill_job_add_define);
		seeDialog("抽检责任人、负责人或负责部门不能为空！");
		pickPerson(add, R.id.bill_job_add_executeName);
		pickPerson(add, R.id.bill_job_add_auditName);
		click(add, R.id.bill_job_add_define);
		seeDialog("新增临时任务成功！");
	}

	/** A person picked and then the check target switched to 组织 leaves no executor: the form asks for one instead of sending. */
	@Test
	public void switchingTheCheckTargetDropsThePickedPerson() {
		Activity add = action("光缆巡线", R.id.jobBill$list_bt_person_addBill);
		fillTask(add);
		pickPerson(add, R.id.bill_job_add_executeName);
		pickPerson(add, R.id.bill_job_add_auditName);
		click(add, R.id.bill_job_add_tasktype_department);
		click(add, R.id.bill_job_add_define);
		seeDialog("抽检责任人、负责人或负责部门不能为空！");
	}

	@Test
	public void assignATaskToAPerson() {
		Activity d = action("管道巡查", R.id.jobBill$list_bt_dispatch);
		click(d, R.id.bill_job_dispatch_define);
		seeDialog("指派人员不能为空！");
		pickPerson(d, R.id.bill_job_dispatch_orgId);
		assertEquals("张工", texts(d.findViewById(R.id.bill_job_dispatch_orgId)).get(0));
		click(d, R.id.bill_job_dispatch_define);
		seeDialog("指派操作成功！");
	}

	@Test
	public void fillInTheExecutionWithAPhoto() {
		Activity fill = action("光缆巡线", R.id.jobBill$list_bt_person_fillIn);
		click(fill, R.id.bill_job_fill_define);
		seeDialog("执行情况说明不能为空！");
		click(fill, R.id.sys_search);
		Intent camera = startedBy(fill);
		assertEquals("com.dradatro.utils.Camera", camera.getComponent().getClassName());
		assertEquals("T0002", camera.getStringExtra("MainSn"));
		type(fill, R.id.bill_job_fill_executeDes, "线路正常");
		click(fill, R.id.bill_job_fill_complete);
		click(fill, R.id.bill_job_fill_define);
		seeDialog("填写执行情况操作成功！");
	}

	@Test
	public void auditATask() {
		Activity check = action("基站巡检", R.id.jobBill$list_bt_checkBill);
		click(check, R.id.bill_job_check_define);
		seeDialog("处理描述不能为空！");
		type(check, R.id.bill_job_check_procDesc, "抽检合格");
		click(check, R.id.bill_job_check_pass);
		click(check, R.id.bill_job_check_define);
		seeDialog("审核操作成功！");
	}
}
