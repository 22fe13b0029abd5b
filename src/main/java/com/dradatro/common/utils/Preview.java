/*
 * Camera preview surface that opens the first back-facing camera when its surface is created and
 * releases it when the surface is destroyed. When the surface changes, it configures JPEG capture
 * at a small picture size. takePicture stores the calling activity and starts autofocus; the focus
 * callback takes a JPEG picture once focus succeeds, and the bytes go to
 * MyCameraActivity.pictureTaken together with the chosen width and height. All methods share
 * mCamera, which is null whenever opening failed or the surface is gone, and every entry point
 * checks it before use.
 */
package com.dradatro.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dradatro.framework.log.Logger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 描述：自定义照相机view 
 */
@SuppressLint("NewApi")
public class Preview extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder mHolder;
    Camera mCamera;
    //得到的bitmap
    Bitmap CameraBitmap;
    //分辨率设置
    int widthTemp = 240;
    /**
     * Fallback picture size used when the camera reports no supported sizes; replaced by the size
     * chosen in surfaceChanged and passed on with each picture.
     */
    int heightTemp = 320; 
    /**
     * Set by takePicture; jpegCallback reports to it, so takePicture must have been called before
     * a picture arrives.
     */
    MyCameraActivity activity = null;


    public Preview(Context context) {
        super(context);
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Legacy buffer type needed for camera preview surfaces on old platform versions and
        // ignored on newer ones.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        
    }

    /**
     * @Title:Preview
     * @Description:
     * @param context
     * @param attrs
     */
    public Preview(Context context, AttributeSet attrs) {
        // Used when inflated from XML; sets up the holder the same way as the one-argument
        // constructor.
        super(context, attrs);
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        

    }

    @SuppressWarnings("deprecation")
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, acquire the camera and tell it where
        // to draw.
        try {
            // Camera.open() returns null when there is no back-facing camera; setPreviewDisplay
            // then throws and the catch leaves mCamera null.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
        } catch (Exception exception) {
            // If the camera cannot be opened or the preview display cannot be attached, the camera
            // is released and mCamera is null; takePicture then does nothing.
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        // Because the CameraDevice object is not a shared resource, it's very
        // important to release it when the activity is paused.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Runs after surfaceCreated; w and h are not used for the picture size, which comes from the
     * camera's supported list.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Opening failed in surfaceCreated, so there is nothing to configure or preview.
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // 设置JPG
            parameters.setPictureFormat(ImageFormat.JPEG);
            try {
                // Vendor parameter key, set in its own try so that a failure here does not skip
                // the rest of the setup.
                parameters.set("orientation", "portrait");
             
            }catch (Exception e) {
                e.printStackTrace();
            }
            try {
                
                // Called through reflection so the class still loads where the method is absent;
                // it turns the preview by 90 degrees for portrait display.
                Method rotateMethod = Camera.class.getMethod("setDisplayOrientation",int.class);
                rotateMethod.invoke(mCamera, 90);
            }  catch (Exception e) {
                e.printStackTrace();
            }
            //获取相机所支持的拍摄尺寸，然后设置相应的拍摄尺寸
            List<Camera.Size> pszize =  parameters.getSupportedPictureSizes();
            // Keeps the smallest width plus height seen so far and stops at the first such size
            // whose sum is at most 1200. Example: 2592x1944 (4536), then 1280x720 (2000), then
            // 640x480 (1120) stops at 640x480.
            int temp = 0;
            if(pszize!=null&&pszize.size()>0){
                for(int i = 0; i < pszize.size(); i++){
                    Camera.Size size = pszize.get(i);
                    if(temp==0||(size.height + size.width)<temp){
                        temp = size.height + size.width;
                        
                        widthTemp = size.width;
                        heightTemp = size.height;
                        if(temp<=1200){//获取略小于或者等于1200的分辨率
                            break;
                        }
                    }
                }
            }
            // With a null or empty size list this applies the 240x320 defaults or the size from an
            // earlier call.
            parameters.setPictureSize(widthTemp, heightTemp);
            mCamera.setParameters(parameters);
            Logger.debug("照片分辨率===="+widthTemp+"======"+heightTemp);
        } catch (Exception e) {
            // Fallback when the first setup threw: repeats it on fresh parameters, but sets the
            // picture size only when the camera lists sizes.
            Camera.Parameters parameters = mCamera.getParameters();
            // 设置JPG
            parameters.setPictureFormat(ImageFormat.JPEG);
            try {
                parameters.set("orientation", "portrait");
             
            }catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
               
                Method rotateMethod = Camera.class.getMethod("setDisplayOrientation",int.class);
                rotateMethod.invoke(mCamera, 90);
            }  catch (Exception e3) {
                e3.printStackTrace();
            }
            List<Camera.Size> pszize =  parameters.getSupportedPictureSizes();
            int temp = 0;
            if(pszize!=null&&pszize.size()>0){
                for(int i = 0; i < pszize.size(); i++){
                    Camera.Size size = pszize.get(i);
                    if(temp==0||(size.height + size.width)<temp){
                        temp = size.height + size.width;
                        widthTemp = size.width;
                        heightTemp = size.height;
                        if(temp<=1200){
                            break;
                        }
                    }
                }
                parameters.setPictureSize(widthTemp, heightTemp);
            }
            
            mCamera.setParameters(parameters);
        }
        // Reached only after one of the two setup paths completes without an exception escaping.
        mCamera.startPreview();
    }

    /**
     * On success it takes a picture with only a JPEG callback; on failure it starts autofocus
     * again with itself, so focusing repeats until it succeeds.
     */
    private Camera.AutoFocusCallback mAutoFocusCallBack = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success && camera != null) {
                camera.takePicture(null, null, jpegCallback);
            } else if (camera != null) {
                camera.autoFocus(mAutoFocusCallBack);
            };

        }
    };

    /**
     * Does nothing when no camera is open, so no picture callback reaches the activity in that
     * case.
     */
    public void takePicture(MyCameraActivity activity) {
        this.activity = activity;
        if (mCamera != null) {
            mCamera.autoFocus(mAutoFocusCallBack);
        }
    }
    private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] _data, Camera _camera) {
            activity.pictureTaken(_data,widthTemp,heightTemp);
        } 
    };
}
