package com.dradatro.utils.capture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

/**
 * QR / bar code scanner: decodes camera frames with ZXing and returns the text (result code 112,
 * extra "readText", as QuickCheckActivity expects). The camera is a device: here the frame source
 * is a stand-in that reads the latest frame image from the file "capture_frame.png" in the app's
 * files directory, polled twice a second until a code is found or the user cancels.
 */
public class CaptureActivity extends Activity {

    public static final int RESULT_CODE = 112;
    /** The stand-in frame source: the latest camera frame as an image file. */
    public static final String FRAME_FILE = "capture_frame.png";
    private static final long FRAME_INTERVAL = 500;

    private final Handler handler = new Handler();
    private boolean scanning;
    private TextView statusView;

    private final Runnable grabFrame = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }
            String text = decodeFrame(CaptureActivity.this);
            if (text != null) {
                scanning = false;
                onDecoded(text);
            } else {
                handler.postDelayed(this, FRAME_INTERVAL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_capture);
        statusView = (TextView) findViewById(R.id.capture_tv_status);
        Button cancel = (Button) findViewById(R.id.capture_btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanning = true;
        handler.post(grabFrame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanning = false;
        handler.removeCallbacks(grabFrame);
    }

    /** Hands the decoded text back to the caller. */
    protected void onDecoded(String text) {
        statusView.setText(text);
        Intent data = new Intent();
        data.putExtra("readText", text);
        setResult(RESULT_CODE, data);
        finish();
    }

    /** Decodes the current frame of the frame source; null when there is none or no code in it. */
    public static String decodeFrame(Context context) {
        File frame = new File(context.getFilesDir(), FRAME_FILE);
        if (!frame.exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(frame.getAbsolutePath());
        return bitmap == null ? null : decode(bitmap);
    }

    /** The text of the QR or bar code in the picture, null when none is found. */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
