/*
 * Starts the GIS login screen of another app with a Cfg that names a different main screen than
 * the forum launcher, then closes. No user object is passed, and a failed launch shows the same
 * warning dialog.
 */
package com.dradatro.tools.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;
import com.mapgis.phone.cfg.Cfg;

public class ToolsGisLightResourceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Cfg cfg = new Cfg();
        cfg.setArea("571");
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.MainActivity");

        try {
            // The component is built inside the try, so every step from here to finish() is
            // skipped once startActivity throws.
            ComponentName componetName = new ComponentName("com.mapgis.phonee", "com.mapgis.phone.activity.LoginActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cfg", cfg);
            intent.putExtras(bundle);
            intent.setComponent(componetName);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
            // Logged under its own action code, and only on the path where the launch succeeded.
            new CommonActionRegisterAsyTask().execute("","TOUCH","IDM_PDA_ANDROID_LINEQUERY","");
            finish();
        } catch (Exception e) {
            // The activity stays open behind the dialog and finishes only from the click handler.
            DialogUtil.displayWarning(this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
