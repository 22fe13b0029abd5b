package com.dradatro.business.voicechg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.business.TabScreensTestBase;
import com.dradatro.business.voicechg.activity.VoiceChangeLineDetails;
import com.dradatro.business.voicechg.activity.VoiceChangeLineMain;
import com.dradatro.business.voicechg.activity.VoiceChangeLineQuery;

/** Voice line change. */
public class VoiceChangeLineTest extends TabScreensTestBase {

	@Test
	public void queryOldResourceThenChangeTheLine() {
		final VoiceChangeLineMain m = fromMenu("IDM_PDA_ANDROID_VOICECHG");
		waitFor("the BSS account", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "bss_test".equals(((EditText) m.findViewById(R.id.voicechangeline_staffCode$value)).getText().toString());
			}
		});
		((EditText) m.findViewById(R.id.voicechangeline_businessNum$value)).setText("09912345678");
		m.findViewById(R.id.voicechangeline$query).performClick();
		see("主干01-0012");
		((EditText) m.findViewById(R.id.voicechangeline_resourceNO$value)).setText("0013");
		m.findViewById(R.id.voicechangeline$change).performClick();
		VoiceChangeLineDetails d = opened(VoiceChangeLineDetails.class);
		see(d, "更线成功");
		see(d, "主干01-0013");
	}

	@Test
	public void resultOfAChange() {
		loginToHome();
		Bundle b = new Bundle();
		b.putString("accNbr", "09912345678");
		b.putString("primaryLine", "主干01-0013");
		VoiceChangeLineQuery q = Robolectric.buildActivity(VoiceChangeLineQuery.class, new Intent(
				RuntimeEnvironment.getApplication(), VoiceChangeLineQuery.class).putExtra("resourceInfo", b)).setup().get();
		see(q, "主干01-0013");
	}

	@Test
	public void numberRequired() {
		VoiceChangeLineMain m = fromMenu("IDM_PDA_ANDROID_VOICECHG");
		m.findViewById(R.id.voicechangeline$query).performClick();
		see("您填写的信息不完整");
	}
}
