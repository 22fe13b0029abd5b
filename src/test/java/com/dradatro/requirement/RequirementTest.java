package com.dradatro.requirement;

import org.junit.Test;

import android.app.Activity;

import com.dradatro.R;
import com.dradatro.bill.material.TaskAndMaterialTestBase;

/** Record a requirement for the app. */
public class RequirementTest extends TaskAndMaterialTestBase {

	@Test
	public void recordARequirement() {
		Activity r = fromMenu("IDM_PDA_ANDROID_REQUIREMENT");
		click(r, R.id.requirement_add_define);
		seeDialog("内容不能为空！");
		click(r, R.id.require_add_type_req);
		type(r, R.id.requirement_add_key, "回单");
		type(r, R.id.requirement_add_content, "希望支持批量回单");
		click(r, R.id.requirement_add_define);
		seeDialog("记录建议需求操作成功！");
	}
}
