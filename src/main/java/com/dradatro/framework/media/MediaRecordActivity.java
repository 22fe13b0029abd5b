package com.dradatro.framework.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Subclasses drive recording through startVideoRecord and stopVideoRecord, and receive the output
 * path through onVideoRecordedPath.
 */
public class MediaRecordActivity extends BaseActivity {

    protected Preview mPreview;

    private Camera mCamera;

    private MediaRecorder mMediaRecorder;

    private static final String TAG = "TAG-AndroidCameraActivity";

    private boolean isRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mCamera is null when the camera cannot be opened, and Preview then receives null.
        mCamera = getCameraInstance();

        // Create our Preview view and set it as the content of our activity.
        mPreview = new Preview(this, mCamera);

    }

    protected Preview getPreview() {
        return mPreview;
    }

    protected void stopVideoRecord() {
        // Does nothing unless recording started. stop() must come before the recorder is released.
        if (isRecording) {
            // stop recording and release camera
            try {
                mMediaRecorder.stop(); // stop the recording
            } catch (RuntimeException e) {
                Log.d(TAG, "RuntimeException stopping MediaRecorder: " + e.getMessage());
            }

            releaseMediaRecorder(); // release the MediaRecorder object

            mCamera.lock(); // take camera access back from MediaRecorder

            isRecording = false;

        }

    }

    protected void startVideoRecord() {
        // isRecording is set only after start() returns, so a start that throws leaves it false.
        if (prepareVideoRecorder()) {
            mMediaRecorder.start();

            isRecording = true;
        } else {

            // prepare didn't work, release the camera
            releaseMediaRecorder();

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The recorder must be released first because releaseMediaRecorder calls mCamera.lock(),
        // which needs the camera still held.
        releaseMediaRecorder(); // if you are using MediaRecorder, release it
                                // first
        isRecording = false;
        releaseCamera();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCamera == null) {
            mCamera = getCameraInstance();
        }
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {

            mMediaRecorder.reset();

            mMediaRecorder.release();

            mMediaRecorder = null;

            // Undoes the unlock in prepareVideoRecorder so this activity can use the camera again.
            mCamera.lock(); // lock camera for later use

        }

    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release(); // release the camera for other applications

            mCamera = null;
        }

    }

    /**
     * MediaRecorder needs this order: camera and sources, then output format, then encoders and
     * file, then prepare. If prepare fails it releases the recorder and returns false; other
     * exceptions propagate.
     */
    private boolean prepareVideoRecorder() {

        try {
            mMediaRecorder = new MediaRecorder();

            // Step 1: Unlock and set camera to MediaRecorder

            mCamera.unlock();

            mMediaRecorder.setCamera(mCamera);

            // Step 2: Set sources
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);

            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            // Step 3: Set output format and encoders
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

            // Step 4: Set output file

            if (MediaParameter.Video.FileName == null) {
                // The name is generated only when unset, from the current epoch milliseconds plus
                // ".mp4".
                MediaParameter.Video.FileName = new StringBuilder().append(System.currentTimeMillis()).append(".mp4")
                        .toString();
            }

            FileUtils.createFileByState(MediaParameter.path, MediaParameter.Video.FileName);

            mMediaRecorder.setOutputFile(getOutputFilePath());

            // Step 5: Set the preview output
            mMediaRecorder.setPreviewDisplay(mPreview.getHolder().getSurface());

            // Step 6: Prepare configured MediaRecorder
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    private Camera getCameraInstance() {
        // Create an instance of Camera

        Camera c = null;

        try {

            c = Camera.open(); // attempt to get a Camera instance

        } catch (Exception e) {
            Log.d(TAG, e.getLocalizedMessage());
        }

        return c; // returns null if camera is unavailable
    }

    private String getOutputFilePath() {
        String filePath = FileUtils.getFilePath(MediaParameter.path + File.separator + MediaParameter.Video.FileName);
        // The hook fires before prepare() and start(), so it also fires for recordings that then
        // fail.
        onVideoRecordedPath(filePath);
        return filePath;
    }
    
    protected void onVideoRecordedPath(String path) {}

    /** Check if this device has a camera */

    public boolean checkCameraHardware(Context context) {

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            // this device has a camera

            return true;

        } else {

            // no camera on this device

            return false;

        }

    }

}
