package com.dradatro.business.bill.openbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.activity.ItmsDevOnlineAct;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.business.bill.openbill.activity.QueryMuchResultActivity;
import com.dradatro.business.bill.openbill.activity.SetupCheckInfoActivity;
import com.dradatro.business.bill.openbill.activity.SetupSSCheckActivity;
import com.dradatro.business.bill.sncfg.SnCfgDemoActivity;
import com.dradatro.common.utils.Camera2;
import com.dradatro.common.utils.MyCameraActivity;
import com.dradatro.common.utils.PreviewActivity;

/** Tools reached from the install-bill detail. */
public class OpenBillToolsTest extends OpenBillTestBase {

	private Intent next(OpenBillDetail d, String action, Class<?> screen) {
		act(d, action);
		Intent in = nextStarted(action);
		if (screen != null) assertEquals(screen.getName(), in.getComponent().getClassName());
		return in;
	}

	/** The jump-fibre photo opens the camera screen for the bill (one outside a work flow, whose menu offers it). */
	@Test
	public void jumpFibrePhoto() {
		assertEquals("OB002", next(detail(1), "跳纤拍照", Camera2.class).getStringExtra("billId"));
	}

	/** A jump-fibre photo taken and then deleted is not uploaded: the screen says there is none. */
	@Test
	public void deletedJumpFibrePhotoIsNotUploaded() {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Camera2 c = start(next(detail(1), "跳纤拍照", Camera2.class));
		click(c, R.id.photoBtn);
		Intent camIntent = shadowOf(c).getNextStartedActivityForResult().intent;
		MyCameraActivity cam = start(camIntent);
		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, jpeg);
		cam.pictureTaken(jpeg.toByteArray(), 640, 480);
		Intent previewIntent = shadowOf(cam).getNextStartedActivityForResult().intent;
		PreviewActivity preview = start(previewIntent);
		click(preview, R.id.preview_save_btn);
		shadowOf(cam).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		shadowOf(c).receiveResult(camIntent, Activity.RESULT_OK, shadowOf(cam).getResultIntent());
		assertNotNull(((ImageView) c.findViewById(R.id.photo_previewimage2)).getDrawable());
		click(c, R.id.delphotoBtn);
		click(c, R.id.bill$photo_bn_upload2);
		seeDialog("当前没有可上传的相片");
	}

	/** SN: configuring starts the EPON FTTH app for the number; resetting opens the SN screen with the bill's LOID. */
	@Test
	public void snSettingAndReset() {
		OpenBillDetail d = detail(0);
		Intent app = next(d, "配置SN", null);
		assertEquals("com.dradatro.eponftth.START", app.getAction());
		assertEquals("09912000001", app.getStringExtra("testIntent"));
		assertEquals("LOID0001", next(d, "重置SN", SnCfgDemoActivity.class).getStringExtra("e8cSN"));
	}

	/** Terminal binding opens ITMS device online for the bill's ONU. */
	@Test
	public void itmsSetup() {
		assertEquals("ONU001", next(detail(0), "终端绑定", ItmsDevOnlineAct.class).getStringExtra("lineCode"));
	}

	/** The multi-terminal query lists the ports bound to the account. */
	@Test
	public void multiTerminal() {
		Activity a = start(next(detail(0), "多终端查询", QueryMuchResultActivity.class));
		see(a, "LAN2");
		see(a, "AD09912000001");
	}

	/** The configuration check shows ITMS's sheets; a differing IPOSS port offers re-dispatching the PON bill. */
	@Test
	public void configurationCheckAndRebuild() {
		Activity a = start(next(detail(0), "配置检查", SetupCheckInfoActivity.class));
		see(a, "查询成功");
		see(a, "IPTV多端口");
		click(a, R.id.epon_compare$sscheck);
		click(a, R.id.epon_compare$ssrebuildbill);
		seeDialog("PON单重派成功:LOID0001");
	}

	/** A broadband bill whose BSS slot and port (3, 4) are IPOSS's, which IPOSS gives padded (03, 04), is offered no re-dispatch. */
	@Test
	public void sameLocationOffersNoRebuild() {
		Activity a = start(next(detail(2), "配置检查", SetupCheckInfoActivity.class));
		click(a, R.id.epon_compare$sscheck);
		assertEquals(View.GONE, a.findViewById(R.id.epon_compare$ssrebuildbill).getVisibility());
	}

	/** A phone bill whose BSS slot and port (3, 4) are IPOSS's, which IPOSS gives padded (03, 04), is offered no re-dispatch. */
	@Test
	public void phoneSameLocationOffersNoRebuild() {
		Activity a = start(next(detail(5), "配置检查", SetupSSCheckActivity.class));
		click(a, R.id.epon_ss_compare);
		assertEquals(View.GONE, a.findViewById(R.id.epon$ssrebuildbill).getVisibility());
	}

	/** A bill whose VLAN is a single id (no "/") is re-dispatched with that id as its S-VLAN. */
	@Test
	public void rebuildWithSingleVlan() throws Exception {
		Activity a = start(next(detail(4), "配置检查", SetupCheckInfoActivity.class));
		click(a, R.id.epon_compare$sscheck);
		click(a, R.id.epon_compare$ssrebuildbill);
		seeDialog("PON单重派成功:LOID0001");
		assertTrue(server().lastRequest("predealInterfaceBO.ipossOperate_rebuild").contains("<sVlan>100</sVlan><cVlan></cVlan>"));
	}

	/** Marketing referral and external install record start their apps with the customer's data. */
	@Test
	public void externalApps() {
		OpenBillDetail d = detail(0);
		assertEquals("13800000001", next(d, "翼起来", null).getStringExtra("clientPhone"));
		assertEquals("乌鲁木齐市新华路1号", next(d, "外线装维", null).getStringExtra("instAddr"));
	}
}
