package com.dradatro.framework.media;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dradatro.framework.log.Logger;

import java.io.IOException;

/**
 * 相机预览视图：显示调用方打开的相机（可为null）的预览画面。相机由调用方打开和释放。
 */
@SuppressWarnings("deprecation")
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mHolder;
    private Camera mCamera;

    public Preview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Logger.debug("相机预览失败: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mCamera == null || mHolder.getSurface() == null) {
            return;
        }
        // 预览尺寸变化时先停止预览，再重新开始
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // 预览未开始
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            Logger.debug("相机预览失败: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 相机由MediaRecordActivity释放
    }
}
