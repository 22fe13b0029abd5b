package com.dradatro.bill.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;

import com.dradatro.bill.commom.service.QueryTaskNumParser;
import com.dradatro.bill.common.vo.QueryTaskNumVO;
import com.dradatro.bill.material.TaskAndMaterialTestBase;
import com.dradatro.utils.AudioRecording;

/** The count badges' parser, the placeholder lists and the stand-alone recording of the 爱装维 grid. */
public class SharedBillScreensTest extends TaskAndMaterialTestBase {

	@SuppressWarnings("unchecked")
	private static List<QueryTaskNumVO> counts(String... typeAndNum) {
		StringBuilder xml = new StringBuilder("<SERVICE><Body><ResultCode>0</ResultCode><Results><PendBillNumList>");
		for (int i = 0; i < typeAndNum.length; i += 2) {
			xml.append("<PendBillNumInfo><PendBillType>").append(typeAndNum[i]).append("</PendBillType><PendBillNum>")
					.append(typeAndNum[i + 1]).append("</PendBillNum></PendBillNumInfo>");
		}
		xml.append("</PendBillNumList></Results></Body></SERVICE>");
		return (List<QueryTaskNumVO>) new QueryTaskNumParser().getResponse(xml.toString()).getHashMap().get("queryTaskNumVOList");
	}

	@Test
	public void countBadgesPutTheSecondLargestFirst() {
		List<QueryTaskNumVO> three = counts("IDB_SVR_USR", "3", "IDB_SVR_TEL97", "7", "IDB_SVR_NET", "5");
		assertEquals("IDB_SVR_NET IDB_SVR_TEL97 IDB_SVR_USR", three.get(0).getBusinessType() + " "
				+ three.get(1).getBusinessType() + " " + three.get(2).getBusinessType());
	}

	@Test
	public void omAndTaskListsSayTheyAreInDevelopment() {
		fromMenu("IDM_PDA_ANDROID_LOVEOUTFIT_OMLIST");
		seeDialog("系统开发中......");
		press("确定");
		start(new android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), menu("IDM_PDA_ANDROID_LOVEOUTFIT_TASKLIST").linkUri));
		seeDialog("系统开发中......");
	}

	@Test
	public void recordingHandsOverToTheRecorderAndClosesWhenCancelled() {
		AudioRecording a = fromMenu("IDM_PDA_ANDROID_LOVEOUTFIT_RECORD");
		ShadowActivity.IntentForResult rec = shadowOf(a).getNextStartedActivityForResult();
		while (rec.requestCode < 0) rec = shadowOf(a).getNextStartedActivityForResult(); // the screens of the login
		assertEquals("android.provider.MediaStore.RECORD_SOUND", rec.intent.getAction());
		assertEquals(AudioRecording.TASKAUDIORECORD, rec.requestCode);
		shadowOf(a).callOnActivityResult(rec.requestCode, Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
	}
}
