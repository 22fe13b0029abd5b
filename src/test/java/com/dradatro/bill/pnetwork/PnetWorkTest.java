package com.dradatro.bill.pnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;
import android.view.View;

import com.dradatro.R;
import com.dradatro.bill.material.TaskAndMaterialTestBase;

/** Report private-network information with photo and audio. */
public class PnetWorkTest extends TaskAndMaterialTestBase {

	@Test
	public void reportAnOccupationWithPhotoAndAudio() {
		PnetWorkManagerActivity p = fromMenu("IDM_PDA_ANDROID_PNETWORK_BILLINFO");
		View root = p.getWindow().getDecorView();
		click(p, R.id.bill_pnetwork_billaccept_bt);
		seeDialog("信息类型  不能为空！");
		select(root, R.id.bill_pnetwork_billinfo_type$value, "侵占");
		type(p, R.id.bill_pnetwork_billinfo_num$value, "2");
		select(root, R.id.bill_pnetwork_billinfo_operators$value, "移动");
		select(root, R.id.bill_pnetwork_billinfo_property$value, "住宅");
		type(p, R.id.bill_pnetwork_billinfo_desc$value, "小区管道被占用");
		click(p, R.id.bill_pnetwork_billaccept_bt);
		seeDialog("占用资源类型  不能为空！");
		select(root, R.id.bill_pnetwork_billinfo_occupyType$value, "管道");
		click(p, R.id.bill_pnetwork_billinfo_photo$btn);
		Intent photo = startedBy(p);
		click(p, R.id.bill_pnetwork_billinfo_audio$btn);
		Intent audio = startedBy(p);
		assertEquals("MOA_PHOTO", photo.getStringExtra("actionType"));
		assertEquals(photo.getStringExtra("MainSn"), audio.getStringExtra("MainSn"));
		click(p, R.id.bill_pnetwork_billaccept_bt);
		seeDialog("受理操作成功！");
	}

	/** An occupation type picked for 侵占 is not sent once the report is switched to another type. */
	@Test
	public void occupyTypeGoesOnlyWithAnOccupation() throws Exception {
		PnetWorkManagerActivity p = fromMenu("IDM_PDA_ANDROID_PNETWORK_BILLINFO");
		View root = p.getWindow().getDecorView();
		select(root, R.id.bill_pnetwork_billinfo_type$value, "侵占");
		select(root, R.id.bill_pnetwork_billinfo_occupyType$value, "管道");
		select(root, R.id.bill_pnetwork_billinfo_type$value, "竞争");
		type(p, R.id.bill_pnetwork_billinfo_num$value, "1");
		select(root, R.id.bill_pnetwork_billinfo_operators$value, "移动");
		select(root, R.id.bill_pnetwork_billinfo_property$value, "住宅");
		type(p, R.id.bill_pnetwork_billinfo_desc$value, "小区新开营业厅");
		click(p, R.id.bill_pnetwork_billaccept_bt);
		seeDialog("受理操作成功！");
		String sent = server().lastRequest("moaBill_accept");
		assertTrue(sent, sent.contains("<moaType>IDB_SVR_MOA_JZ</moaType>") && sent.contains("<moaOccupyType></moaOccupyType>"));
	}
}
