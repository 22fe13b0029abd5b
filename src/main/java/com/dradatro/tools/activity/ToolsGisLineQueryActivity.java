/*
 * Opens a line-query screen in another app directly and closes. It passes plain string extras and
 * no Cfg. It sends no usage record, and a failed launch shows a warning that closes the activity
 * on dismiss.
 */
package com.dradatro.tools.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

public class ToolsGisLineQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentName componetName = new ComponentName("com.mapgis.phone", "com.mapgis.phone.activity.linequery.MainActivity");
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // These are plain String extras under "from" and "userNumber", not a Serializable Cfg
            // as in the other GIS launchers.
            bundle.putString("from", "CCS");
            bundle.putString("userNumber", "13900000000");
            intent.putExtras(bundle);
            intent.setComponent(componetName);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // Reached when startActivity throws, typically because the target package or class is
            // not installed.
            DialogUtil.displayWarning(this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
