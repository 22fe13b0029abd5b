package com.dradatro.bill.open.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 二维码办理：下载 intent 中 "url" 指向的二维码图片并显示，供客户扫码。
 */
public class DownloadImage extends BaseActivity {

    private ImageView imageView;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_open_downloadimage);
        setModuleTitle("二维码办理", false);
        imageView = (ImageView) findViewById(R.id.bill_open_downloadimage_image);
        messageView = (TextView) findViewById(R.id.bill_open_downloadimage_message);

        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            messageView.setText("没有能够获取到二维码");
            return;
        }
        messageView.setText("正在下载二维码...");
        new DownloadTask().execute(url);
    }

    private class DownloadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                try {
                    InputStream in = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    return bitmap;
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                messageView.setText("二维码下载失败");
            } else {
                imageView.setImageBitmap(bitmap);
                messageView.setText("请客户扫描二维码办理");
            }
        }
    }
}
