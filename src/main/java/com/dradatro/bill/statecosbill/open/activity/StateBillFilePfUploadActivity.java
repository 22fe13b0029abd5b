/*
 * Lets the user attach one image to an order and upload it. Tapping the preview opens a content
 * picker, and onActivityResult resolves the chosen image to a file path and previews it. The
 * upload button builds a query-string URL from the current user, order serial, attachment type and
 * URL-encoded remark, then hands the file to UploadFileUtils. A broadcast with action
 * DYNAMICACTION can also supply the path; the receiver sets picPath and the path field, then
 * unregisters itself. receiverRegistered records whether the receiver is currently registered.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.UploadFileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 纯文件上传
 * 
 */
public class StateBillFilePfUploadActivity extends BaseActivity implements
		View.OnClickListener {

	private Button selectImage;
	private Button uploadImage;
	private ImageView picImageView; // 图片显示
	/**
	 * Starts empty and is set either by a picked jpg/png or by the broadcast; this is the file
	 * that gets uploaded.
	 */
	private String picPath = ""; // 图片的路径
	private EditText remarkText;
	private EditText filePath;
	private Spinner chooseTypeSp;

	private String orderId;
	private String mainSn;
	private String remark;

	private static final String TAG = "uploadImage";
	/**
	 * Action string the receiver listens for; the broadcast's "path" extra becomes picPath.
	 */
	private static final String DYNAMICACTION = "njupt.zhb.sendpath"; // 动态发送Path过来
	/**
	 * Guards every register/unregister pair, since Android throws IllegalArgumentException when
	 * unregistering a receiver that is not registered.
	 */
	private boolean receiverRegistered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_statecos_open_pfupload);
		setModuleTitle("省附件上传", false);

		mainSn = this.getIntent().getStringExtra("mainSn");
		orderId = this.getIntent().getStringExtra("orderid");

		List<KeyValue<String, String>> bdQueryTypeList = new ArrayList<KeyValue<String, String>>();
		// The empty key marks the placeholder entry, which the upload check rejects, so the user
		// must pick one of the four attachment types.
		bdQueryTypeList.add(new KeyValue<String, String>("", "请选择"));
		bdQueryTypeList.add(new KeyValue<String, String>("DTD", "调度单附件"));
		bdQueryTypeList.add(new KeyValue<String, String>("FIN", "竣工资料"));
		bdQueryTypeList.add(new KeyValue<String, String>("ORD", "定单附件"));
		bdQueryTypeList.add(new KeyValue<String, String>("TES", "测试报告"));

		// 下拉框初始化
		chooseTypeSp = (Spinner) findViewById(R.id.bill_statecos_open_pfupload_chooseType);
		new SpinnerCreater<>(this,
				chooseTypeSp, bdQueryTypeList);

		picImageView = (ImageView) findViewById(R.id.bill_statecos_open_pfupload_show_picture);
		picImageView.setOnClickListener(this);

		remarkText = (EditText) findViewById(R.id.bill_statecos_open_pfupload_remark);
		filePath = (EditText) findViewById(R.id.bill_statecos_open_pfupload_path);
		// The path field is read-only, so only the picker result or the broadcast fills it.
		filePath.setEnabled(false);
		selectImage = (Button) findViewById(R.id.bill_statecos_open_pfupload_scan_btn);
		selectImage.setOnClickListener(this);
		// The scan button is hidden, so selection goes through tapping the image preview.
		selectImage.setVisibility(View.GONE);
		uploadImage = (Button) findViewById(R.id.bill_statecos_open_pfupload_btn);
		uploadImage.setOnClickListener(this);

		// 动态注册广播接收器
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction(DYNAMICACTION);
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
		registerReceiver(dynamicReceiver, filter_dynamic, Context.RECEIVER_NOT_EXPORTED);
		receiverRegistered = true;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_statecos_open_pfupload_show_picture:
			Intent intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			intent.setType("image/*");
			/* 使用Intent.ACTION_GET_CONTENT这个Action */
			intent.setAction(Intent.ACTION_GET_CONTENT);
			/* 取得相片后返回本画面 */
			startActivityForResult(intent, 1);
			break;
		case R.id.bill_statecos_open_pfupload_btn:
			// Reads the key of the selected KeyValue, a type code such as "DTD", not its visible
			// label.
			String chooseTypeSpStr = (String) ((KeyValue) chooseTypeSp.getSelectedItem()).getKey();
			String filePathStr = filePath.getText().toString();
			// Both a type and a path are required, and the path field stays empty until a file is
			// picked or broadcast.
			if (TextUtils.isEmpty(chooseTypeSpStr)
					|| TextUtils.isEmpty(filePathStr)) {
				DialogUtil.displayWarning(this, "系统提示", "请先选择需要上传的图片！", false,
						null);
				break;
			}
			remark = this.remarkText.getText().toString();
			// 上传单个文件
			File file = new File(picPath);
			if (file != null) {
				// 拼接上传地址并上传
				try {
					String uri = CommonUtils.GetHttpUri(this,
							"pfuploadUriForStateOpen");
					// Example: user "u1", order "S1", type "FIN" and remark "a b" give the suffix
					// "&userId=u1&mainSn=S1&fileType=FIN&remark=a+b"; only the remark is
					// URL-encoded.
					String uploadStr = uri + "&userId="
							+ Session.currUserVO.userId + "&mainSn=" + mainSn
							+ "&fileType=" + chooseTypeSpStr + "&remark="
							+ URLEncoder.encode(remark, "UTF-8");

					new UploadFileUtils(this, mainSn, uploadStr,
							file.getAbsolutePath(), remark).execute();
				} catch (Exception e) {
					Log.e(TAG, "upload failed", e);
					DialogUtil.displayWarning(this, "系统提示", "文件上传失败！", false,
							null);
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// 取得返回的Uri,基本上选择照片的时候返回的是以Uri形式，但是在拍照中有得机子呢Uri是空的，所以要特别注意
			Uri uri = data.getData();
			Log.e(TAG, "uri = " + uri);
			try {
				String[] pojo = { MediaStore.Images.Media.DATA };
				// Queries the DATA column, which maps the picked content URI to a file-system
				// path.
				Cursor cursor = managedQuery(uri, pojo, null, null, null);
				if (cursor != null) {
					ContentResolver cr = this.getContentResolver();
					int colunm_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(colunm_index);
					// Only paths ending in jpg or png are accepted; any other pick leaves picPath
					// and the preview unchanged.
					if (path.endsWith("jpg") || path.endsWith("png")) {
						picPath = path;
						filePath.setText(picPath);
						// 将图片显示在ImageView里
						try (InputStream in = cr.openInputStream(uri)) {
							Bitmap bitmap = BitmapFactory.decodeStream(in);
							picImageView.setImageBitmap(bitmap);
						}
					}

					// Checks whatever picPath now holds, so a rejected pick still warns if no
					// earlier valid file was chosen.
					if (!new File(picPath).exists()) {
						DialogUtil.displayWarning(this, "系统提示", "上传的文件不存在！",
								false, null);
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "read picked file failed", e);
				DialogUtil.displayWarning(this, "系统提示", "无法读取所选文件！",
						false, null);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onPause() {
		// 动态注册广播接收器
		if (!receiverRegistered) {
			IntentFilter filter_dynamic = new IntentFilter();
			filter_dynamic.addAction(DYNAMICACTION);
			registerReceiver(dynamicReceiver, filter_dynamic, Context.RECEIVER_NOT_EXPORTED);
			receiverRegistered = true;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters only while still registered, which avoids a second unregister after the
		// receiver removed itself.
		if (receiverRegistered) {
			unregisterReceiver(dynamicReceiver);
			receiverRegistered = false;
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything gives the screen an empty options menu.
		return true;
	}

	/*
	 * 接收自定义动态注册的广播
	 */
	private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("MainActivity", "接收自定义动态注册广播消息");
			if (intent.getAction().equals(DYNAMICACTION)) {
				String path = intent.getStringExtra("path");
				picPath = path;
				String text = "Path:" + picPath;
				filePath.setText(text);
				// 取消注册
				unregisterReceiver(dynamicReceiver);
				receiverRegistered = false;
			}
		}

	};
}
