package com.dradatro.quickcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.dradatro.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.quickcheck.room.activity.RoomManageActivity;

/**
 * The production functions of the room home (job plans and patrol tasks in tabs, a job result, template
 * inspections, rectification). The tab screen uses the real TabHost of its layout; Robolectric keeps its tabs, whose
 * screens the test starts.
 */
@Config(shadows = ShadowRealTabActivity.class)
public class RoomProductionTest extends MonitorAndCheckTestBase {

	/** The fix QuickCheckActivity saved before the room was opened (valid for 60 minutes). */
	static void savedFix() {
		GlobalInfo.setStringSharedPre("quickchecklatitude", "30.28");
		GlobalInfo.setStringSharedPre("quickchecklongitude", "120.12");
		GlobalInfo.setStringSharedPre("quickcheckTimeFlag", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}

	@Test
	public void jobPlansAndPatrolTasksOpenInTabsAndAJobResultIsFilledIn() {
		loginToHome();
		savedFix();
		RoomManageActivity home = QuickCheckTest.roomHome();
		press(home, "作业计划/机房巡检");
		TabHost tabs = ((TabActivity) startedBy(home)).getTabHost();
		assertEquals("作业计划", shadowOf(shadowOf(tabs).getSpecByTag("one")).getIndicatorLabel());
		Activity jobs = start(shadowOf(shadowOf(tabs).getSpecByTag("one")).getContentAsIntent());
		see(jobs, "机房巡检作业1");
		ListView jobList = (ListView) jobs.findViewById(R.id.bill_list_view);
		rows(jobList, 2);
		press(jobList.getChildAt(0), "详情");
		Activity detail = startedBy(jobs);
		see(detail, "设备巡检");
		click(detail, R.id.quickcheck_excute);
		Activity fill = startedBy(detail);
		see(fill, "经度:120.12 纬度:30.28");
		click(fill, R.id.bill_job_fill_define);
		seeDialog("执行情况说明不能为空！");
		type(fill, R.id.bill_job_fill_executeDes, "已巡检，设备正常");
		click(fill, R.id.bill_job_fill_define);
		seeDialog("操作成功");
		press((android.view.View) null, "确定");
		assertEquals(Activity.RESULT_OK, shadowOf(fill).getResultCode());

		Activity patrol = start(shadowOf(shadowOf(tabs).getSpecByTag("two")).getContentAsIntent());
		see(patrol, "机房巡检任务2");
		ListView patrolList = (ListView) patrol.findViewById(R.id.bill_list_view);
		rows(patrolList, 2);
		press(patrolList.getChildAt(0), "详情");
		Activity items = startedBy(patrol);
		see(items, "巡检子项2");
		press(items, "上传");
		seeDialog("巡检子项上传成功！");
	}

	/** More pending jobs than one page holds: the first page is checked against the location and the tabs open. */
	@Test
	public void jobPlansOfMoreThanOnePageOpenInTabs() {
		loginToHome("klmy", "klmy123");
		savedFix();
		RoomManageActivity home = QuickCheckTest.roomHome();
		press(home, "作业计划/机房巡检");
		TabHost tabs = ((TabActivity) startedBy(home)).getTabHost();
		see(start(shadowOf(shadowOf(tabs).getSpecByTag("one")).getContentAsIntent()), "机房巡检作业1");
	}

	@Test
	public void aTemplateInspectionIsScoredAndUploaded() {
		loginToHome();
		RoomManageActivity home = QuickCheckTest.roomHome();
		press(home, "环境巡检");
		Activity templates = startedBy(home);
		ListView list = (ListView) templates.findViewById(R.id.roommanage$_inspecttemplate_type_lv_list);
		rows(list, 2);
		assertTrue(texts(list).toString(), texts(list).get(0).startsWith("机房环境巡检-文三路机房["));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity sub = startedBy(templates);
		see(sub, "巡检子项1");
		assertEquals("30", ((android.widget.TextView) sub.findViewById(R.id.roommanage_template_subitem_score_tv)).getText().toString());
		ListView subList = (ListView) sub.findViewById(R.id.roommanage_template_subitem_list);
		rows(subList, 2);
		press(subList.getChildAt(0), "详情");
		Intent toDetail = intentFrom(sub);
		Activity detail = start(toDetail);
		see(detail, "检查标准1");
		type(detail, R.id.roommanage$template_subitem_details_score$tv, "12");
		seeDialog("巡检得分不能大于分配分值10!");
		type(detail, R.id.roommanage$template_subitem_details_score$tv, "8");
		type(detail, R.id.roommanage$template_subitem_details_result$et, "温度偏高");
		click(detail, R.id.roommanage$template_subitem_details_define$btn);
		shadowOf(sub).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		assertEquals("28", ((android.widget.TextView) sub.findViewById(R.id.roommanage_template_subitem_score_tv)).getText().toString());
		press(sub, "上传");
		seeDialog("巡检子项上传成功！");
	}

	/** A user with no mobile number on record, on a device without SIM, uploads an item's photo. */
	@Test
	public void anItemPhotoIsUploadedWithoutAPhoneNumber() throws Exception {
		loginToHome();
		Session.currUserVO.mobilePhone = "";
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		RoomManageActivity home = QuickCheckTest.roomHome();
		press(home, "环境巡检");
		Activity templates = startedBy(home);
		ListView list = (ListView) templates.findViewById(R.id.roommanage$_inspecttemplate_type_lv_list);
		rows(list, 2);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity sub = startedBy(templates);
		ListView subList = (ListView) sub.findViewById(R.id.roommanage_template_subitem_list);
		rows(subList, 2);
		press(subList.getChildAt(0), "详情");
		Activity detail = startedBy(sub);
		click(detail, R.id.roommanage$template_subitem_details_takephoto$iv);
		Intent camera = intentFrom(detail);
		File dir = FileUtils.createDirByState("dradatro" + File.separator + "attachment");
		Files.write(new File(dir, "I001.jpg").toPath(), new byte[] { 1, 2, 3 });
		shadowOf(detail).receiveResult(camera, 2, new Intent().putExtra("photoName", "I001"));
		press(detail, "上传照片");
		seeDialog("相片上传成功");
	}

	/** A patrol item with six photos taken uploads the first five and says that the sixth waits for the next upload. */
	@Test
	public void aPatrolItemWithSixPhotosUploadsFiveAndKeepsOne() {
		loginToHome();
		savedFix();
		RoomManageActivity home = QuickCheckTest.roomHome();
		press(home, "作业计划/机房巡检");
		TabHost tabs = ((TabActivity) startedBy(home)).getTabHost();
		Activity patrol = start(shadowOf(shadowOf(tabs).getSpecByTag("two")).getContentAsIntent());
		ListView patrolList = (ListView) patrol.findViewById(R.id.bill_list_view);
		rows(patrolList, 2);
		press(patrolList.getChildAt(0), "详情");
		Activity items = startedBy(patrol);
		ListView itemList = (ListView) items.findViewById(R.id.roomitem_task_list_view);
		rows(itemList, 1);
		itemList.getAdapter().getView(0, null, itemList).findViewById(R.id.roompatrol$iv_details_takephoto).performClick();
		Intent camera = intentFrom(items);
		for (int i = 1; i <= 6; i++) {
			shadowOf(items).receiveResult(camera, 2, new Intent().putExtra("photoName", "P" + i).putExtra("mainSn", camera.getStringExtra("MainSn")));
		}
		press(itemList.getAdapter().getView(0, null, itemList), "上传照片");
		seeDialog("相片上传成功");
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("多余的1张照片"));
		assertTrue(texts(itemList.getAdapter().getView(0, null, itemList)).contains("已上传5张照片,1张已拍未上传"));
	}

	@Test
	public void rectificationOpensTheItemsToRework() {
		loginToHome();
		RoomManageActivity home = QuickCheckTest.roomHome();
		press(home, "整改巡检");
		Activity sub = startedBy(home);
		see(sub, "文三路机房整改巡检");
		see(sub, "巡检子项2");
	}
}
