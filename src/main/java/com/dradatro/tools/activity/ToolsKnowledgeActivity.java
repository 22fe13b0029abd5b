/*
 * Opens an external knowledge-base screen by intent action, passing type mainActivity, then closes
 * itself; if starting it throws, a dialog asks the user to install or update that app.
 */
package com.dradatro.tools.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.utils.CommonUtils;

public class ToolsKnowledgeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = new Intent();
            intent.setAction("com.tisson.icsp_ikm_app.activity.InterfaceActivity");
            intent.putExtra("type", "mainActivity");
            startActivity(intent);
            finish();
        } catch (Exception e) {
            CommonUtils.showDialog(this, "knowledge", "系统提示", "请检查是否已装知识库应用，若已安装请更新到最新版本!");
        }
    }
}
