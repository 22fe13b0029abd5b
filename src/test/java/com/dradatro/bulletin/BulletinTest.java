package com.dradatro.bulletin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.material.TaskAndMaterialTestBase;
import com.dradatro.bulletin.activity.BulletinDetailsActivity;
import com.dradatro.bulletin.activity.BulletinListActivity;

/** The current and the history bulletins, searched by title, one bulletin and its attachment. */
public class BulletinTest extends TaskAndMaterialTestBase {

	@Test
	public void readABulletinAndDownloadItsAttachment() {
		BulletinListActivity list = fromMenu("IDM_PDA_ANDROID_BULLETIN");
		ListView lv = list.getBillListView();
		rows(lv, 2);
		see(list, "公告(2)");
		row(lv, "关于春节期间装维保障的通知").findViewById(R.id.bullentin$list$btn_showDetail).performClick();
		BulletinDetailsActivity d = start(startedBy(list));
		see(d, "请各班组做好节假日期间的装维保障工作。");
		assertEquals("关于春节期间装维保障的通知", ((TextView) d.findViewById(R.id.bullentin$detail_tv_title)).getText().toString());
		row(lv, "光猫固件升级安排").findViewById(R.id.bullentin$list$btn_showDetail).performClick();
		BulletinDetailsActivity second = start(startedBy(list));
		see(second, "请各班组按计划完成辖区光猫固件升级，升级前告知用户。");
		assertEquals("光猫固件升级安排", ((TextView) second.findViewById(R.id.bullentin$detail_tv_title)).getText().toString());
		ListView attachments = (ListView) d.findViewById(R.id.bulletin_attach_list_view);
		row(attachments, "notice.txt  (2KB)").performClick();
		seeDialog("是否打开？");
	}

	/** A title lists the bulletins that have it: bulletin 2's alone, none for a title no bulletin has. */
	@Test
	public void searchByTitle() {
		BulletinListActivity list = fromMenu("IDM_PDA_ANDROID_BULLETIN");
		ListView lv = list.getBillListView();
		rows(lv, 2);
		query(list, "光猫固件升级");
		see(list, "公告(1)");
		assertEquals(1, rows(lv, 1).getCount() - lv.getFooterViewsCount());
		row(lv, "光猫固件升级安排");
		query(list, "无此公告");
		see(list, "公告(0)");
		seeToast("当前没有公告，可查询历史公告。");
	}

	/** 历史 lists the history bulletins, the title still applying: bulletin 3 alone for 装维保障, not the current bulletin 1. */
	@Test
	public void searchTheHistory() {
		BulletinListActivity list = fromMenu("IDM_PDA_ANDROID_BULLETIN");
		ListView lv = list.getBillListView();
		rows(lv, 2);
		query(list, "装维保障", R.id.bulletin_list_isHistory$value_old);
		see(list, "公告(1)");
		only(lv, 1);
		row(lv, "关于国庆期间装维保障的通知").findViewById(R.id.bullentin$list$btn_showDetail).performClick();
		BulletinDetailsActivity d = start(startedBy(list));
		see(d, "国庆期间各班组安排人员值守，装机与故障工单当日处理。");
	}

	/** Types the title into the query dialog, picks the radio buttons given (each where the dialog shows it) and presses 查询. */
	private static void query(BulletinListActivity list, String title, int... choices) {
		click(list, R.id.comBillBar$btn_search);
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.bulletin_list_title$value_query)).setText(title);
		for (int choice : choices) {
			assertTrue(form.findViewById(choice).isShown());
			form.findViewById(choice).performClick();
		}
		press("查询");
	}
}
