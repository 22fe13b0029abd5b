/*
 * Shows a warning dialog as soon as the screen is created and finishes the activity from that
 * dialog's click handler. No content view is set, so the dialog is the only thing the screen
 * presents.
 */
package com.dradatro.knowledgedata;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

/**
 * 知识库
 */
public class KnowledgeBaseActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtil.displayWarning(this, "系统消息", "系统开发中......", false, new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
