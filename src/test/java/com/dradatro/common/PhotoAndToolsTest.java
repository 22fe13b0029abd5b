package com.dradatro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.business.BusinessHubTestBase;
import com.dradatro.business.bill.activity.LoadphotoActivity;
import com.dradatro.common.message.Telephone;
import com.dradatro.common.utils.MyCameraActivity;
import com.dradatro.common.utils.PopDialogActivity;
import com.dradatro.common.utils.PreviewActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.Launcher;

/** Photos (re-upload, camera, preview, upload result), the fault-report call, network check, news. */
public class PhotoAndToolsTest extends BusinessHubTestBase {

	private static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	private static File write(File f, byte[] data) throws Exception {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
		return f;
	}

	/** The intent the activity started for a result on the screen of the class (earlier starts are skipped). */
	private static Intent forResult(Activity a, Class<?> cls) {
		org.robolectric.shadows.ShadowActivity.IntentForResult next;
		do {
			next = shadowOf(a).getNextStartedActivityForResult();
		} while (!cls.getName().equals(next.intent.getComponent().getClassName()));
		return next.intent;
	}

	/** A jump-fibre photo whose upload failed is listed by type and re-uploaded on confirmation. */
	@Test
	public void reuploadFailedPhoto() throws Exception {
		loginToHome();
		String root = Environment.getExternalStorageDirectory() + "/dradatro/attachment/";
		File photo = write(new File(root + "photo_flow/20240101120000_1.jpg"), jpeg());
		write(new File(root + "xml_flow/jump/OB009.xml"), ("<bill><photo><fileName>20240101120000_1.jpg</fileName><billId>OB009</billId>"
				+ "<uploader>test</uploader><upLoadResult>false</upLoadResult><type>JUMP_PIC</type><remark>跳纤</remark></photo></bill>").getBytes("UTF-8"));
		LoadphotoActivity a = open("IDM_PDA_ANDROID_IDA40_LOADPHOTO");
		ListView list = a.getListView();
		String row = texts(list.getAdapter().getView(0, null, list)).toString();
		assertTrue(row, row.contains("跳纤照片") && row.contains("OB009"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.upload_photo).performClick();
		seeDialog("确认补传[OB009]工单照片吗?");
		press("确定");
		seeDialog("相片上传成功");
		assertFalse(photo.exists());
		assertTrue(new File(server().getUploadDir(), photo.getName()).isFile());
	}

	/** Take a photo with the in-app camera, keep it in the preview, upload it; the result list shows it. */
	@Test
	public void takePreviewUploadShowResult() throws Exception {
		loginToHome();
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TakePhotoActivity take = start(intent(TakePhotoActivity.class).putExtra("billId", "OB001").putExtra("taskId", "T001"));
		Intent camIntent = forResult(take, MyCameraActivity.class);
		MyCameraActivity cam = start(camIntent);
		cam.pictureTaken(jpeg(), 640, 480);
		Intent previewIntent = forResult(cam, PreviewActivity.class);
		PreviewActivity preview = start(previewIntent);
		click(preview, R.id.preview_save_btn);
		shadowOf(cam).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
		shadowOf(take).receiveResult(camIntent, Activity.RESULT_OK, shadowOf(cam).getResultIntent());
		click(take, R.id.bill$photo_bn_upload);
		Intent next;
		do {
			next = nextStarted("the upload result");
		} while (!PopDialogActivity.class.getName().equals(next.getComponent().getClassName()));
		await(start(next), "上传成功");
	}

	/** The fault-report number is dialled only after the question is confirmed. */
	@Test
	public void dialFaultReportNumber() {
		loginToHome();
		Telephone t = open("IDM_PDA_ANDROID_LINKOTHERSYS_TELEPHONE");
		seeDialog("是否拨打报障电话?");
		press("确定");
		assertEquals(Intent.ACTION_CALL, nextStarted("call").getAction());
		assertTrue(t.isFinishing());
	}

	/** Without a CTWAP access point the network check goes straight on to the launcher. */
	@Test
	public void networkCheckGoesToLauncher() {
		Activity c = start(intent(CheckNetWork.class));
		assertEquals(Launcher.class.getName(), nextStarted("launcher").getComponent().getClassName());
		assertTrue(c.isFinishing());
	}

	/** What's new: numbered items, the closing hint without a number. */
	@Test
	public void whatsNew() {
		loginToHome();
		UpdateInfoActivity u = open("IDM_PDA_ANDROID_LINKOTHERSYS_UPDATEINFO");
		ListView l = u.getListView();
		assertEquals("1.【延伸服务】延伸服务镇江需求改造", texts(l.getAdapter().getView(0, null, l)).get(0));
		assertTrue(texts(l.getAdapter().getView(6, null, l)).get(0).startsWith("提示:"));
	}
}
