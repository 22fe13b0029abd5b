/*
 * Hands off to a GIS login screen in another app and closes. It passes a Cfg naming the forum main
 * screen and a User copied from the logged-in session. If the launch throws, a warning dialog
 * appears instead, and the activity closes only once that dialog is dismissed.
 */
package com.dradatro.tools.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.mapgis.phone.cfg.Cfg;
import com.mapgis.phone.vo.service.login.User;

public class ToolsGisForumNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Area, source tag and the class name of the screen to open are packed into the Cfg, which
        // goes out as the Serializable extra "cfg".
        Cfg cfg = new Cfg();
        cfg.setArea("571");
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.log.bbs.BbsMainActivity");
        System.out.println("Session.currUserVO.mobilePhone:" + Session.currUserVO.mobilePhone);
        
        // All three user fields are read from the static Session.currUserVO, so a session user
        // must already be set before this activity starts.
        User user = new User();
        user.setLoginName(Session.currUserVO.loginName);
        user.setUsername(Session.currUserVO.userName);
        user.setMobile(Session.currUserVO.mobilePhone);

        ComponentName componetName = new ComponentName("com.mapgis.phoneires", "com.mapgis.phone.activity.LoginActivity");
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cfg", cfg);
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            // With an explicit component, only that package and class can receive the intent; if
            // the app is absent, startActivity throws ActivityNotFoundException and the catch
            // below runs.
            intent.setComponent(componetName);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
            
            // The usage record is sent only after startActivity returned normally, so a failed
            // launch is never logged.
            new CommonActionRegisterAsyTask().execute("","TOUCH","IDM_PDA_ANDROID_FORUMNOTICE","");
            finish();
        } catch (Exception e) {
            DialogUtil.displayWarning(this, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
