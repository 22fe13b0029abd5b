package com.dradatro.knowledgedata;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.tools.ToolsTestBase;

/** The knowledge base is a placeholder that closes once its notice is confirmed. */
public class KnowledgeBaseTest extends ToolsTestBase {

	@Test
	public void placeholderCloses() {
		Activity a = fromMenu("IDM_PDA_ANDROID_KNOWLEDGEBASE");
		seeDialog("系统开发中......");
		press("确定");
		assertTrue(a.isFinishing());
	}
}
