/*
 * Shows a drawing pad for a signature and saves it as a PNG when the submit button is pressed. If
 * the current user has a saved signature image, the pad starts with it. The load path and the save
 * path come from the same per-user file name under SignUtil's save location, so the pad reads back
 * what it writes. After a save, the pad is rebuilt from the new file. When the intent carries
 * returnImagePath=true, the activity sends the saved file's full path back as the signImagePath
 * extra with RESULT_OK and closes; otherwise it stays open.
 */
package com.dradatro.framework.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.FileUtils;

import java.io.File;

/**
 * 手绘签名Activity界面
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {

    // 手绘板
    SignView   signView;
    // 装手绘板的容器
    LinearLayout signMain;

    Button submitBtn;

    /**
     * Read from the returnImagePath extra in onCreate. When true, a successful submit returns the
     * image path to the caller and closes the activity.
     */
    boolean isReturnImagePath = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(GlobalInfo.getResourceId("sys_sign", "layout"));
        // initUI must run after setContentView, because it looks up signMain and the submit button
        // in the inflated layout.
        initUI();
        setModuleTitle(GlobalInfo.getResourceId("sys_sign_title", "string"), false);

        this.isReturnImagePath = getIntent().getBooleanExtra("returnImagePath", false);
    }

    private void initUI() {
        // 已保存的签名图片作为手绘板的初始内容
        signView = new SignView(this, SignUtil.getSign(getSignFullPath()));
        // The pad is built in code and placed in this container, so it can be swapped out later
        // without changing the layout.
        signMain = (LinearLayout) findViewById(GlobalInfo.getResourceId("signMain", "id"));
        signMain.addView(signView);

        submitBtn = (Button) findViewById(GlobalInfo.getResourceId("sign$btn_submit", "id"));
        submitBtn.setOnClickListener(this);
        Toast.makeText(this, GlobalInfo.getResourceId("sys_sign_clear", "string"), Toast.LENGTH_LONG)
             .show();
    }

    /**
     * 开始截取手绘板上所有画的图
     */
    public void takeScreenShot(View view) throws Exception {
        // The drawing cache must be enabled and built before getDrawingCache returns a bitmap of
        // the pad's current content.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap waterMarkBitmap = view.getDrawingCache();// 生成图片
        // The save target is getSignSavePath() plus getSignName(), the same file getSignFullPath
        // names, so the next load reads this image back. A false return becomes an exception that
        // onClick catches, so no success toast is shown.
        if (!SignUtil.saveSign(waterMarkBitmap, getSignName(), getSignSavePath())) {// 保存图片
            throw new Exception("Signature could not be saved");
        }

        // Rebuilding the pad from the saved file makes the signature just saved the new starting
        // content.
        invalidateLayout();
    }

    /**
     * 手绘板更换背景
     */
    private void invalidateLayout() {
        // Nothing is rebuilt until initUI has created the first pad.
        if (signView != null) {
            signView = null;
            signMain.removeAllViews();
            signView = new SignView(this, SignUtil.getSign(getSignFullPath()));
            signMain.addView(signView);
            signMain.invalidate();
        }
    }

    public String getSignName() {
        Session.getSession();
        // The name is built from the static Session.currUserVO user id, so it gives one file name
        // per user. For example, user id 42 gives sign_42.png.
        return "sign_" + Session.currUserVO.userId + ".png";
    }

    public String getSignSavePath() {
        return SignUtil.SCREEN_SHOTS_LOCATION;
    }

    public String getSignFullPath() {
        // createDirByState resolves the relative save location to a directory. The full path joins
        // that directory's absolute path, the platform separator and the per-user file name.
        File signDir = FileUtils.createDirByState(getSignSavePath());
        return signDir.getAbsolutePath() + File.separator + getSignName();
    }

    @Override
    public void onClick(View v) {
        if (v == submitBtn) {
            try {
                // When nothing has been drawn, nothing is saved and a "not signed" toast is shown
                // instead.
                if (signView.isDrawed) {
                    takeScreenShot(signView);
                    Toast.makeText(this, GlobalInfo.getResourceId("sys_sign_save_successed", "string"),
                                   Toast.LENGTH_SHORT)
                         .show();

                    // Without this flag the activity stays open after saving, so the user can keep
                    // editing.
                    if (this.isReturnImagePath) {
                        Intent intent = new Intent();
                        intent.putExtra("signImagePath", getSignFullPath());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
                else {
                    Toast.makeText(this, GlobalInfo.getResourceId("sys_sign_no_signed", "string"),
                                   Toast.LENGTH_SHORT)
                         .show();
                }
            }
            catch (Exception e) {
                // Failures, including a failed save, are only printed, and the user gets no
                // message.
                e.printStackTrace();
            }
        }
    }
}
