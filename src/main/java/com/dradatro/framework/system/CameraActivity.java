/*
 * Takes a photo with the system camera, saves it as a JPEG in the attachment directory, and then
 * either shows it for upload or returns its path to the caller. Options come from intent extras:
 * businessDataId, photoType and systemTag go into the upload, photoName sets the file name, and
 * preView (default true) picks the mode. In preview mode, tapping the image retakes the shot and
 * the upload button sends the file through HttpCaller, deleting it on an OK reply. Without
 * preview, a good shot returns absolutePath and fileName with RESULT_OK, and a cancel or error
 * closes the activity. The finished flag links these paths: finish deletes the current photo file
 * unless finishPhotoAction has set the flag.
 */
package com.dradatro.framework.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.BitmapUtil;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 照相机Action
 */
public class CameraActivity
    extends BaseActivity
    implements View.OnClickListener {

    /** 拍照意图 */
    private Intent      photoIntent;
    /** 拍摄图片文件 */
    private File        photoFile;
    /** 拍照文件名,为空时随机生成 */
    private String      photoName;
    /** 图片预览控件 */
    private ImageView   takePhoto_imageView;
    /** 上传按钮 */
    private Button      upLoad_button;
    /** 业务数据ID */
    private String      businessDataId;
    /** 文件类型 */
    private String      photoType;
    /** 系统标签 */
    private String      systemTag;
    /** 是否预览 */
    private boolean     preView;
    /**
     * Counts suffixes when getPhotoFile finds a name already taken. It is never reset, so the
     * numbering carries on across retakes in the same activity.
     */
    private int         i             = 1;
    /** 标识用户是否完成拍照, finished=true代表完成 */
    private boolean     finished;
    private HttpCaller  httpCaller;

    /**
     * JPEG quality passed to compress when the shot is written to disk.
     */
    int                 compressRate  = 90;

    /**
     * 照相
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            businessDataId = extras.getString("businessDataId");
            photoType = extras.getString("photoType");
            photoName = extras.getString("photoName");
            systemTag = extras.getString("systemTag");
            // preView defaults to true only when extras exist; with no extras at all, the field
            // keeps its default of false.
            preView = extras.getBoolean("preView", true);
        }
        // A random UUID is used when no name is given, so each activity instance gets its own base
        // name.
        if (TextUtils.isEmpty(photoName)) photoName = UUID.randomUUID().toString();
        // The layout is set only in preview mode. Otherwise the activity shows no content of its
        // own and goes straight to the camera.
        if (preView) initGUI();
        takePhoto();
    }

    /**
     * 初始化GUI
     */
    private void initGUI() {
        this.setContentView(GlobalInfo.getResourceId("sys_camera", "layout"));
        this.setModuleTitle(GlobalInfo.getString("title_sys_camera"), false);
        takePhoto_imageView = (ImageView) findViewById(GlobalInfo.getResourceId("photoPreView", "id"));
        takePhoto_imageView.setOnClickListener(this);
        upLoad_button = (Button) findViewById(GlobalInfo.getResourceId("btn_photoUpload", "id"));
        upLoad_button.setOnClickListener(this);
    }

    /**
     * 相机回传
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3202: 拍照请求码
        if (requestCode == 3202) {
            if (resultCode == RESULT_OK) {
                Bitmap zoomBitmap = null;
                try {
                    // The camera can return a bitmap in the extras' data entry or a URI to the
                    // image. The extras branch is tried first.
                    Bundle bundle = data.getExtras();

                    Uri originalUri = data.getData();

                    // The previous shot's file is deleted before the new one is written, so a
                    // retake replaces it rather than adding another file.
                    if (photoFile != null && photoFile.exists()) photoFile.delete();

                    if (bundle != null) {
                        Logger.debug("extras: " + bundle.toString());
                        Bitmap photoBitmap = (Bitmap) bundle.getParcelable("data");
                        zoomBitmap = photoBitmap;
                    }
                    else if (originalUri != null) {
                        Logger.debug("photoUri: " + originalUri.getPath());
                        Logger.debug("拍照后原始图片大小: " + new File(originalUri.getPath()).length() + "bytes");

                        // Screen width and height are passed to getBitmapByPath together with the
                        // options read from the file at that path.
                        int screenWidth = BitmapUtil.getDisplay(this).getWidth();
                        int screenHeight = BitmapUtil.getDisplay(this).getHeight();

                        Bitmap m = BitmapUtil.getBitmapByPath(originalUri.getPath(),
                                                              BitmapUtil.getOptions(originalUri.getPath()),
                                                              screenWidth, screenHeight);

                        zoomBitmap = m;
                    }

                    // getPhotoFile chooses a free name and stores it in photoFile.
                    // finishPhotoAction, uploadPhoto and finish later use that field.
                    FileOutputStream fos = new FileOutputStream(getPhotoFile());

                    try {
                        // When the result has neither extras nor a URI, zoomBitmap is still null
                        // here, and the resulting exception goes to the catch block below.
                        zoomBitmap.compress(Bitmap.CompressFormat.JPEG, compressRate, fos);
                        Logger.debug("处理后位图片大小:Height " + zoomBitmap.getHeight() + "   Width: " + zoomBitmap.getWidth());
                        fos.flush();
                    }
                    finally {
                        fos.close();
                    }
                }
                catch (Exception ex) {
                    Logger.error("sys_error", ex, "拍照异常");
                    // On failure this returns before super.onActivityResult; without preview the
                    // activity is closed, as on a cancelled shot.
                    if (!preView) CameraActivity.this.finish();
                    return;
                }
                // In preview mode the file stays on disk for upload; otherwise the result is
                // returned to the caller at once.
                if (preView) {
                    takePhoto_imageView.setImageBitmap(zoomBitmap);
                }
                else {
                    finishPhotoAction();
                }
            }
            else {
                // A cancelled shot in preview mode leaves the activity open, with any earlier
                // image still shown.
                if (!preView) CameraActivity.this.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View view) {
        if (view == takePhoto_imageView) {
            takePhoto();
        }
        else if (view == upLoad_button) {
            uploadPhoto();
        }
    }

    /**
     * Until finishPhotoAction sets finished, closing the activity deletes the current photo file.
     * This covers back presses, cancelled shots and capture errors.
     */
    public void finish() {
        if (!finished) {
            if (photoFile != null && photoFile.exists()) photoFile.delete();
        }
        super.finish();
    }

    /**
     * 调用相机拍照
     */
    private void takePhoto() {
        // Clearing finished means the photo from this shot is deleted on finish unless it is
        // returned to the caller.
        finished = false;
        // The capture intent is built once and reused for retakes. Request code 3202 is the one
        // matched in onActivityResult.
        if (photoIntent == null) {
            photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            photoIntent.putExtra("android.intent.extra.videoQuality", "0");
        }
        startActivityForResult(photoIntent, 3202);
    }

    /**
     * 获取拍摄图片文件
     * 
     * @return
     */
    private File getPhotoFile() {
        File image = FileUtils.createDirByState("attachment");
        photoFile = new File(image, photoName + ".jpg");
        // With photoName abc and abc.jpg present, the loop tries abc(1).jpg, then abc(2).jpg, and
        // so on until it finds a name that does not exist.
        while (photoFile.exists()) {
            photoFile = new File(image, photoName + "(" + Integer.toString(i++) + ").jpg");
        }
        return photoFile;
    }

    /**
     * 完成拍照的相关处理
     */
    private void finishPhotoAction() {
        // This is reached only after onActivityResult has written the file, so photoFile is set.
        Logger.debug("完成拍照,相片处理后JPG大小： " + photoFile.length() + "byte");
        finished = true;
        Intent intent = new Intent();
        intent.putExtra("absolutePath", photoFile.getAbsolutePath());
        intent.putExtra("fileName", photoFile.getName());
        setResult(BaseActivity.RESULT_OK, intent);
        // finished is set before this call, so the overridden finish keeps the file for the
        // caller.
        this.finish();
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        // The upload button exists only in preview mode. This check covers the case where no shot
        // has been saved yet or the file was already uploaded and deleted.
        if (photoFile != null && photoFile.exists()) {
            Map<String, String> imageMap = new HashMap<String, String>();
            imageMap.put("tag", systemTag);
            imageMap.put("businessDataId", businessDataId);

            // The caller is created on first upload and reused for later ones.
            if (httpCaller == null) httpCaller = new HttpCaller(null);

            httpCaller.asyncUpload(imageMap, new String[] { photoFile.getAbsolutePath() }, photoType, new BaseTaskHandler<Void, String>() {
                private LoadingDialog loadingDialog;

                @Override
                public void doPreExecute() {
                    loadingDialog = new LoadingDialog(CameraActivity.this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    loadingDialog.setLoadingName(GlobalInfo.getString("uploading"));
                }

                @Override
                public void doPostExecute(String result) {
                    loadingDialog.dismiss();
                    // Only the exact reply OK counts as success. On success the local file is
                    // deleted and the preview cleared; any other reply is shown in an error
                    // dialog.
                    if ("OK".equals(result)) {
                        photoFile.delete();
                        takePhoto_imageView.setImageDrawable(null);
                        DialogUtil.displaySucess(CameraActivity.this, GlobalInfo.getString("upload_sucess"), null);
                    }
                    else {
                        DialogUtil.displayError(CameraActivity.this, GlobalInfo.getString("upload_fail") + ":" + result,
                                                null);
                    }
                }
            });
        }
        else {
            Toast.makeText(this, GlobalInfo.getString("sys_camera_nophoto"), Toast.LENGTH_LONG).show();
        }
    }
}
