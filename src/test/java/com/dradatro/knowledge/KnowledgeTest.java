package com.dradatro.knowledge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.content.Intent;
import android.widget.GridView;

import com.dradatro.R;
import com.dradatro.bill.material.TaskAndMaterialTestBase;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.knowledge.activity.KnowledgeManagerActivity;

/** The knowledge sub-grid opens its server menu children. */
public class KnowledgeTest extends TaskAndMaterialTestBase {

	@Test
	public void gridOpensTheKnowledgeEntry() {
		KnowledgeManagerActivity k = fromMenu("IDM_PDA_ANDROID_KNOWLEDGE");
		see(k, "电力知识");
		GridView g = (GridView) k.findViewById(R.id.square_gird_one);
		g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
		Intent i = startedBy(k);
		assertEquals("com.dradatro.bill.activity.KnowForElectricActivity", i.getComponent().getClassName());
		assertEquals("IDM_PDA_ANDROID_KNOWLEDGE_ELECTRIC", ((MenuVO) i.getSerializableExtra("menuVO")).menuCode);
	}
}
