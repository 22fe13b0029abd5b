package com.dradatro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.commom.BillActionsTestBase;
import com.dradatro.framework.Index;

/** Photo, audio and file uploads of a bill, attachment download and the operation record. */
public class UploadToolsTest extends BillActionsTestBase {

	/** The camera's picture is shrunk and uploaded with the bill number, and the action is recorded. */
	@Test
	public void photoIsUploadedAndTheActionRecorded() throws Exception {
		loginToHome();
		Camera c = open(Camera.class, "MainSn", "D20240501", "actionType", "TAKE_PHOTO", "dealInfo", "上传");
		ShadowActivity.IntentForResult shot = forResult(c);
		assertEquals("android.media.action.IMAGE_CAPTURE", shot.intent.getAction());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		android.net.Uri photo = shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		shadowOf(c.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(c).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
		click(c, R.id.bill$photo_bn_upload);
		seeDialog("相片上传成功");
		seeToast("留记成功！");
		press("确定");
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
	}

	/** On a listed phone model the camera returns the photo as a content address, which is uploaded too. */
	@Test
	public void photoReturnedAsContentAddressIsUploaded() throws Exception {
		ShadowBuild.setModel("MI 8");
		loginToHome();
		Camera c = open(Camera.class, "MainSn", "D20240501", "actionType", "TAKE_PHOTO", "dealInfo", "上传");
		ShadowActivity.IntentForResult shot = forResult(c);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/7");
		shadowOf(c.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(c).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().setData(photo));
		click(c, R.id.bill$photo_bn_upload);
		seeDialog("相片上传成功");
	}

	/** Record, stop, then upload the clip. */
	@Test
	public void audioNoteIsRecordedAndUploaded() {
		loginToHome();
		Audio a = open(Audio.class, "MainSn", "D20240501");
		assertTrue(!a.findViewById(R.id.baseActivity_upload).isEnabled());
		click(a, R.id.baseActivity_recordmic);
		click(a, R.id.baseActivity_recordStop);
		assertTrue(a.findViewById(R.id.baseActivity_upload).isEnabled());
		click(a, R.id.baseActivity_upload);
		seeDialog("文件上传成功");
		press("确定");
		assertTrue(a.isFinishing());
	}

	/** A file picked in the explorer is uploaded and handed back to the caller. */
	@Test
	public void pickedFileIsUploaded() throws Exception {
		loginToHome();
		File f = new File(Environment.getExternalStorageDirectory(), "p02a-attach.txt");
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write("现场照片说明".getBytes("UTF-8"));
		out.close();
		FileUpload up = open(FileUpload.class, "mainSn", "ZQ20240001", "orderid", "CRM800001");
		click(up, R.id.common_upload_btn);
		seeDialog("文件路径不能为空！");
		click(up, R.id.common_scan_btn);
		FSExplorer ex = start(startedBy(up));
		ListView lv = (ListView) ex.findViewById(R.id.fsexplorer_lv_files);
		int i = 0;
		while (!"p02a-attach.txt".equals(lv.getAdapter().getItem(i))) i++;
		lv.performItemClick(null, i, i);
		see(up, f.getAbsolutePath());
		click(up, R.id.common_upload_btn);
		seeDialog("文件上传成功");
		assertTrue(new File(server().getUploadDir(), f.getName()).isFile());
		press("确定");
		assertEquals(f, shadowOf(up).getResultIntent().getBundleExtra("bundle").getSerializable("tempFile"));
	}

	/** The attachment is saved locally and offered to a viewer of its type. */
	@Test
	public void attachmentIsDownloadedAndOpened() {
		Index home = loginToHome();
		new AttachDownUtil("", "fileName=notice.txt", "notice.txt", home);
		seeDialog("是否打开？");
		press("确定");
		Intent view = startedBy(home);
		assertEquals("text/plain", view.getType());
		assertTrue(view.getDataString().endsWith("/attachment/notice.txt"));
	}

	/** An attachment of a type outside the listed groups is offered to any viewer. */
	@Test
	public void attachmentOfUnlistedTypeIsOfferedToAnyViewer() {
		Index home = loginToHome();
		new AttachDownUtil("", "fileName=erweima.png", "erweima.png", home);
		seeDialog("是否打开？");
		press("确定");
		assertEquals("*/*", startedBy(home).getType());
	}

	/** Error path: a file the server lacks is reported instead of offered. */
	@Test
	public void missingAttachmentIsReported() {
		new AttachDownUtil("", "fileName=none.txt", "none.txt", loginToHome());
		seeDialog("查找访问HTTP服务失败!请重新下载");
	}
}
