/*
 * Runs a full-screen camera screen: it opens the device camera on a preview surface, takes a JPEG,
 * rotates it for portrait shots, recompresses it into the image directory, and opens
 * PreviewActivity so the user can keep or retake it. The surface callbacks own the camera object:
 * surfaceCreated opens it, surfaceChanged picks a picture size, flash mode and display angle and
 * starts the preview, and surfaceDestroyed releases it. An accelerometer listener keeps the last
 * x, y, z readings, and the save button turns them into the landscape flag that the save code
 * reads. The size chosen in surfaceChanged later sets the JPEG quality, and onActivityResult
 * returns the path and name to the caller only when the user chooses to save.
 */
package com.dradatro.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.dradatro.R;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 调用系统照相机并使用Camera的preview，对相机进行自定义(已添加横向、竖向预览)
 */
@SuppressLint("NewApi")
public class MyCameraActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Static, so a caller-supplied "imgPath" extra that setupViews stores here stays in effect for
     * later instances in the same process.
     */
    private static String imgPath = Environment.getExternalStorageDirectory().getPath() + "/attachment";
    public static final int PHOTO = 0xB1;
    /**
     * Starts as the caller's "fileName" extra, but each capture replaces it with a
     * timestamp-and-user name, and that name is what onActivityResult returns.
     */
    String fileName = null;

    ImageButton btn;
    ImageButton flashBtn;
    private Camera camera;
    private File picture;
    private Button btnSave;
    /**
     * Picture size chosen in surfaceChanged; the 240x320 defaults remain if the camera failed to
     * open or reports no sizes.
     */
    int widthTemp = 240;
    int heightTemp = 320;
    private static final int IMG_WIDTH = 240;
    private static final int IMG_HEIGHT = 320;
    /**
     * JPEG quality from 0 to 100; it is only ever lowered (to 80 or 85), never raised again within
     * one instance.
     */
    private int scaleSize = 100;

    /**
     * When true, the saved picture keeps the sensor's orientation; when false, it is rotated by 90
     * degrees.
     */
    private boolean landscape = false;
    private boolean flashOn = false;

    private Preview preview;
    private SensorManager sensorMgr;
    /**
     * Latest accelerometer values, written by the sensor listener and read by
     * getScreenOrientation.
     */
    private float x, y, z;
    private SensorEventListener lsn;
    /**
     * Preview display angle in degrees; the rotate button steps it 90, 180, 270, 0 and back to 90.
     */
    private int rota = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and requestWindowFeature must come before setContentView, because Android
        // rejects feature requests made after content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mycamera);

        // setupViews calls findViewById, so it has to run after the layout is inflated.
        setupViews();

        sensorMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // The listener only copies the raw values, without filtering or smoothing, so orientation
        // reflects the most recent sample.
        lsn = new SensorEventListener() {
            public void onSensorChanged(SensorEvent e) {
                x = e.values[SensorManager.DATA_X];
                y = e.values[SensorManager.DATA_Y];
                z = e.values[SensorManager.DATA_Z];
            }

            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        // Registered for the activity's whole lifetime and removed in onDestroy.
        sensorMgr.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        sensorMgr.unregisterListener(lsn);
        super.onDestroy();
    }

    private final class AutoFoucus implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success && camera != null) {
                // Passes the shutter callback but no raw callback, so only the JPEG bytes reach
                // pictureCallback.
                camera.takePicture(mShutterCallback, null, pictureCallback);
            }
        }
    }

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateStr = dateFormat.format(new Date());
            // The name is 14 digits of local time followed by the user id; two shots by the same
            // user within one second get the same name, and the second overwrites the first.
            fileName = dateStr + Session.currUserVO.userId + ".jpg";
            picture = new File(imgPath + "/" + fileName);
            BufferedOutputStream bos = null;
            try {
                if (!picture.exists()) {
                    picture.createNewFile();
                }
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);

                Logger.debug("照片大小==============：" + data.length * 2);

                if (landscape) {
                    // 横向拍摄时保持原图
                } else {
                    Matrix m = new Matrix();
                    m.reset();
                    int width = bm.getWidth();
                    int height = bm.getHeight();
                    // A 90-degree rotation swaps the dimensions, so a 640x480 frame is written as
                    // 480x640; the final true argument asks for filtered scaling.
                    m.postRotate(90);
                    bm = Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
                }

                bos = new BufferedOutputStream(new FileOutputStream(picture));
                // Example: a 640x480 picture size gives 1120, which lowers quality to 80, while
                // 320x240 gives 560 and keeps the current value.
                if ((widthTemp + heightTemp) >= 1100) {
                    scaleSize = 80;
                }
                bm.compress(Bitmap.CompressFormat.JPEG, scaleSize, bos);
                bos.flush();
                Intent intent = new Intent(MyCameraActivity.this, PreviewActivity.class);
                intent.putExtra("imgPath", imgPath + "/" + fileName);
                // Request code 101 is the one onActivityResult checks before reading the "save"
                // extra.
                startActivityForResult(intent, 101);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    };

    private final Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    /**
     * Keeps calling autoFocus with itself until focus succeeds, then takes the picture through
     * pictureCallback without a shutter callback.
     */
    private Camera.AutoFocusCallback mAutoFocusCallBack = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success && camera != null) {
                camera.takePicture(null, null, pictureCallback);
            } else if (camera != null) {
                // 对焦失败时重新对焦
                camera.autoFocus(mAutoFocusCallBack);
            }
        }
    };

    /**
     * Performs the same save steps as pictureCallback, but takes the size used for the quality
     * choice as arguments and lowers quality to 85 instead of 80.
     */
    public void pictureTaken(byte[] data, int widthTemp, int heightTemp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = dateFormat.format(new Date());
        fileName = dateStr + Session.currUserVO.userId + ".jpg";
        picture = new File(imgPath + "/" + fileName);
        BufferedOutputStream bos = null;
        try {
            if (!picture.exists()) {
                picture.createNewFile();
            }
            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);

            Logger.debug("照片大小==============：" + data.length * 2);

            if (landscape) {
                // 横向拍摄时保持原图
            } else {
                Matrix m = new Matrix();
                m.reset();
                int width = bm.getWidth();
                int height = bm.getHeight();
                m.postRotate(90);
                bm = Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
            }

            bos = new BufferedOutputStream(new FileOutputStream(picture));
            if ((widthTemp + heightTemp) >= 1100) {
                scaleSize = 85;
            }
            bm.compress(Bitmap.CompressFormat.JPEG, scaleSize, bos);// 质量
            bos.flush();
            Intent intent = new Intent(MyCameraActivity.this, PreviewActivity.class);
            intent.putExtra("imgPath", imgPath + "/" + fileName);
            startActivityForResult(intent, 101);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 通过Xml修改相机界面
     */
    private void setupViews() {
        // The directory is created before the caller's imgPath extra is applied further down, so
        // only the directory held in imgPath at this point is created here.
        File file = new File(imgPath);
        // 如果不存在，就先创建目录
        if (!file.exists()) {
            file.mkdirs();
        }
        String imgPathTemp = getIntent().getStringExtra("imgPath");
        btn = (ImageButton) findViewById(R.id.fx_btn);
        flashBtn = (ImageButton) findViewById(R.id.flash_btn);
        // Flash mode can only be changed on a stopped preview, so the preview is stopped, updated
        // and restarted. The flag still flips when camera is null, and surfaceChanged applies it
        // later; if setParameters throws, the flag stays unchanged.
        flashBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (camera != null) {
                        camera.stopPreview();
                        Camera.Parameters parameters = camera.getParameters();
                        if (flashOn) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        } else {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        }
                        camera.setParameters(parameters);
                        camera.startPreview();
                    }
                    if (flashOn) {
                        flashBtn.setImageResource(R.drawable.camera_mode_flash_off_nor);
                        flashOn = false;
                    } else {
                        flashBtn.setImageResource(R.drawable.camera_mode_flash_on_nor);
                        flashOn = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // setDisplayOrientation is looked up by reflection. rota only advances after the lookup
        // succeeds, so a failed lookup leaves the angle unchanged.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 每次点击将预览方向旋转90度
                if (camera != null) {
                    camera.stopPreview();
                    try {
                        Method rotateMethod = Camera.class.getMethod("setDisplayOrientation",
                                new Class[] { Integer.TYPE });
                        rota = rota + 90;
                        if (rota == 360) {
                            rota = 0;
                        }
                        rotateMethod.invoke(camera, new Object[] { rota });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    camera.startPreview();
                }
            }
        });
        fileName = getIntent().getStringExtra("fileName");
        // A null or empty extra keeps the default directory.
        if (imgPathTemp != null && !"".equals(imgPathTemp)) {
            imgPath = imgPathTemp;
        }
        preview = (Preview) findViewById(R.id.camera_preview);

        btnSave = (Button) findViewById(R.id.save_pic);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orientation is read from the accelerometer when the button is pressed,
                // overriding whatever onConfigurationChanged stored, so the save path sees the
                // pose held at capture time.
                if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    landscape = true;
                } else {
                    landscape = false;
                }
                preview.takePicture(MyCameraActivity.this);
            }
        });
    }

    /**
     * Equal magnitudes count as portrait because the comparison is strict; for example, x = 0.5
     * and y = 0.5 gives portrait.
     */
    public int getScreenOrientation() {
        // Landscape when the size of x exceeds the size of y. Held upright, y is about 9.8 and x
        // about 0, giving portrait. Turned either way so x is about 9.8 or -9.8, it gives landscape.
        return Math.abs(x) > Math.abs(y) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of RESULT_CANCELED closes the camera. Otherwise, only request 101 with
        // save=true returns the path and name to the caller; save=false leaves the camera open for
        // another shot.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else {
            if (requestCode == 101) {
                boolean b = data.getBooleanExtra("save", false);
                if (b) {
                    Intent data2 = new Intent();
                    // Returns the directory and the name set by the most recent capture, not the
                    // name the caller passed in.
                    data2.putExtra("imgPath", imgPath + "/" + fileName);
                    data2.putExtra("fileName", fileName);
                    setResult(RESULT_OK, data2);
                    finish();
                }
            }

        }
    }

    /**
     * Returns at once if surfaceCreated failed to open the camera, so no parameters are applied
     * and the preview never starts.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();

        parameters.setPictureFormat(ImageFormat.JPEG);
        try {
            parameters.set("orientation", "portrait");
            // Applies the current rota, so the angle chosen with the rotate button survives a
            // surface change.
            Method rotateMethod = Camera.class.getMethod("setDisplayOrientation", new Class[] { Integer.TYPE });
            rotateMethod.invoke(camera, rota);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Takes the first size, then any size with a smaller width plus height, and stops as soon
        // as that sum is 1200 or less. Example: 2048x1536 (3584), then 1280x960 (2240), then
        // 640x480 (1120) stops at 640x480. A list that starts with 320x240 stops at once, because
        // 560 is at most 1200.
        List pszize = parameters.getSupportedPictureSizes();
        if (pszize != null && pszize.size() > 0) {
            int temp = 0;
            for (int i = 0; i < pszize.size(); i++) {
                Camera.Size size = (Camera.Size) pszize.get(i);
                if (temp == 0 || (size.height + size.width) < temp) {
                    temp = size.height + size.width;
                    widthTemp = size.width;
                    heightTemp = size.height;
                    if (temp <= 1200) {
                        break;
                    }
                }
                Logger.debug("支持分辨率：" + size.width + "==" + size.height);
            }
            // Only set when the camera reports sizes; otherwise the camera keeps its own default
            // size, while widthTemp and heightTemp keep 240x320.
            parameters.setPictureSize(widthTemp, heightTemp);
        }

        // 设置闪光灯
        try {
            // Setting the flash mode can throw on cameras without a flash, so it is caught
            // separately and the remaining parameters are still applied.
            if (flashOn) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        camera.setParameters(parameters);
        // The preview is started here rather than in surfaceCreated, so it only runs once a size
        // and parameters are set.
        camera.startPreview();
    }

    /**
     * Camera.open() opens the first back-facing camera; on any failure the camera is released and
     * left null, which surfaceChanged treats as no camera.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
        } catch (Exception exception) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    /**
     * Releasing the camera lets other apps open it after this surface goes away.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Uses the caller's fileName if set; otherwise it builds a name from the time with a 12-hour
     * "hh" field and no user id. Its size threshold for quality is 1000 rather than 1100.
     */
    class SavePictureTask extends AsyncTask<byte[], String, String> {
        @Override
        protected String doInBackground(byte[]... params) {
            if (fileName == null || fileName.equals("")) {
                fileName = DateFormat.format("yyyyMMddhhmmss", new Date()).toString() + ".jpg";
            }
            picture = new File(imgPath + "/" + fileName);
            BufferedOutputStream bos = null;
            try {
                if (!picture.exists()) {
                    picture.createNewFile();
                }
                BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
                bos = new BufferedOutputStream(new FileOutputStream(picture));
                Logger.debug("照片大小==============：" + picture.length());
                if ((widthTemp + heightTemp) >= 1000) {
                    scaleSize = 80;
                }
                bos.flush();
                Intent intent = new Intent(MyCameraActivity.this, PreviewActivity.class);
                intent.putExtra("imgPath", imgPath + "/" + fileName);
                startActivityForResult(intent, 101);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            return null;
        }
    }
}
