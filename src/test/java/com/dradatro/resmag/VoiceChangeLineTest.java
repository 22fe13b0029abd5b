package com.dradatro.resmag;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;
import com.dradatro.tools.ToolsTestBase;

/** The voice line change form is a placeholder: change stays off, the query says so. */
public class VoiceChangeLineTest extends ToolsTestBase {

	@Test
	public void placeholderForm() {
		Activity a = fromMenu("IDM_PDA_ANDROID_VOICECHANGELINE");
		see(a, "设置语音更线");
		assertFalse(a.findViewById(R.id.voicechangeline$change).isEnabled());
		click(a, R.id.voicechangeline$query);
		seeDialog("系统开发中......");
	}
}
