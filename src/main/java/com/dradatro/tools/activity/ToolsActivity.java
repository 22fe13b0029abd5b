/*
 * Hosts QueryLineInfoActivity inside this screen. onCreate starts it through the local activity
 * manager under the id "Module1" and adds its window's decor view to the layout's LinearLayout, so
 * the query form appears as this activity's content.
 */
package com.dradatro.tools.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.dradatro.R;

/**
 * <pre>
 * 家宽综合工具编辑类
 * </pre>
 */

public class ToolsActivity extends ActivityGroup {
    LinearLayout container;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tools_switch);

        container = (LinearLayout) findViewById(R.id.tools_switch$content);
        container.addView(getLocalActivityManager()
                .startActivity("Module1", new Intent(ToolsActivity.this, QueryLineInfoActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
