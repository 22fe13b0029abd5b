/*
 * Lets the user choose a file and upload it, with a remark, for the work order named by the
 * "mainSn" and "orderid" intent extras. A path arrives in one of two ways. The first is a
 * broadcast with action DYNAMICACTION and a "path" extra, which the scan button's FSExplorer
 * screen can send. The second is a content URI in onActivityResult, resolved through the
 * MediaStore DATA column. Either way it lands in picPath, which the upload button passes to
 * UploadFileUtils. receiverRegistered tracks the receiver across onCreate, the receiver itself,
 * onPause and onDestroy, so it is never registered or unregistered twice.
 */
package com.dradatro.utils;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

import java.io.File;
import java.io.InputStream;

public class FileUpload extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "uploadImage";
    private Button selectImage;
    private Button uploadImage;
    private EditText filePath;
    private EditText remarkText;
    /**
     * Chosen file path, written by the receiver and by onActivityResult; the upload reads this
     * field, not the displayed text, which carries a "Path:" prefix when set by the broadcast.
     */
    private String picPath = "";

    private String mainSn;
    private String remark;
    private String orderId;
    private static final String DYNAMICACTION = "njupt.zhb.sendpath";
    /**
     * Mirrors whether dynamicReceiver is registered; Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered, so every register and unregister goes
     * through this flag.
     */
    private boolean receiverRegistered = false;

    /**
     * Takes only the first path after each registration: it stores and shows the path, then
     * unregisters itself, so later broadcasts are ignored until onPause registers it again.
     */
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MainActivity", "接收自定义动态注册广播消息");
            if (intent.getAction().equals(DYNAMICACTION)) {
                String path = intent.getStringExtra("path");
                picPath = path;
                String text = "Path:" + path;
                filePath.setText(text);
                unregisterReceiver(dynamicReceiver);
                receiverRegistered = false;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_upload);
        setModuleTitle("附件上传", false);
        mainSn = this.getIntent().getStringExtra("mainSn");
        orderId=this.getIntent().getStringExtra("orderid");
        remarkText = (EditText) findViewById(R.id.common_upload_remark);
        filePath = (EditText) findViewById(R.id.common_upload_path);
        // Disabled so the path can only be filled by a broadcast or a pick result, never typed.
        filePath.setEnabled(false);
        selectImage = (Button) findViewById(R.id.common_scan_btn);
        uploadImage = (Button) findViewById(R.id.common_upload_btn);
        selectImage.setOnClickListener(this);
        uploadImage.setOnClickListener(this);

        // Registered here so a path broadcast sent while FSExplorer is in front already reaches
        // this activity.
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction(DYNAMICACTION);
        registerReceiver(dynamicReceiver, filter_dynamic);
        receiverRegistered = true;

    }

    @Override
    public void onClick(View v) {
        

        switch (v.getId()) {
            case R.id.common_scan_btn:
                Intent intent = new Intent(FileUpload.this,
                        FSExplorer.class);
                startActivity(intent);
                break;
            case R.id.common_upload_btn:
                // The empty check is on the displayed text, so it passes once any path has been
                // shown.
                if ("".equalsIgnoreCase(filePath.getText().toString())) {
                    DialogUtil.displayWarning(FileUpload.this, "系统提示", "文件路径不能为空！", false, null);
                } else {
                    remark = remarkText.getText().toString();
                    File file = new File(picPath);
                    if (file != null) {
                        // The order id is appended as a query parameter; for orderid "42" the URL
                        // becomes uri + "&orderId=42", and a missing extra yields "&orderId=null".
                        String uri = CommonUtils.GetHttpUri(this, "uploadUriForStateOpen");
                        new UploadFileUtils(FileUpload.this, mainSn,
                                uri+"&orderId="+orderId, file.getAbsolutePath(),
                                remark).execute();

                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled and requestCode is not checked, so any successful result is
        // treated as a file pick.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.e(TAG, "uri = " + uri);
            try {

                File file = null;
                // data.getData()返回所选文件的uri，利用managedQuery接口查询得到cursor，
                // 获得该文件在SD卡中的目录，
                String[] pojo = { MediaStore.Images.Media.DATA };

                // 查询。完成后返回了cursor指针，此时cursor指向所查询得字段位置(通常为-1)。
                Cursor cursor = managedQuery(uri, pojo, null, null, null);
                if (cursor != null) {

                    ContentResolver cr = this.getContentResolver();

                    // 获取路径字段的列索引
                    int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    // 将cursor指向第一个元素
                    cursor.moveToFirst();

                    // 得到SD卡中的路径
                    String path = cursor.getString(colunm_index);

                    // Only paths ending in jpg or png replace picPath; the stream is opened and
                    // decoded and the bitmap discarded, so an unreadable image reaches the catch
                    // block, although picPath is already updated by then.
                    if (path.endsWith("jpg") || path.endsWith("png")) {
                        picPath = path;
                        filePath.setText(picPath);
                        InputStream is = cr.openInputStream(uri);
                        try {
                            BitmapFactory.decodeStream(is);
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                        }

                    }
                    // For any other extension picPath still holds the earlier choice (or ""), and
                    // that is what gets checked for existence.
                    file = new File(picPath);
                    if (!file.exists()) {
                        DialogUtil.displayWarning(FileUpload.this, "系统提示", "上传的文件不存在！", false, null);
                    }
                }

            } catch (Exception e) {
                // Any failure, such as an empty cursor or a missing DATA column, ends here with
                // the read-failure warning.
                Log.e(TAG, "select file failed", e);
                DialogUtil.displayWarning(FileUpload.this, "系统提示", "文件读取失败！", false, null);
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {

        // Starting FSExplorer pauses this activity, so re-registering here keeps the receiver live
        // for a new selection after it unregistered itself on the previous one.
        if (!receiverRegistered) {
            IntentFilter filter_dynamic = new IntentFilter();
            filter_dynamic.addAction(DYNAMICACTION);
            registerReceiver(dynamicReceiver, filter_dynamic);
            receiverRegistered = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if still registered, so a receiver that already removed itself is not
        // removed twice.
        if (receiverRegistered) {
            unregisterReceiver(dynamicReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu is shown empty.
        return true;
    }

}
