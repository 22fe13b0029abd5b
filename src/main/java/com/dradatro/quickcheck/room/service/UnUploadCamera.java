/*
 * Starts the system camera as soon as the screen opens, shows a scaled preview of the shot, and on
 * confirm saves it as a JPEG in the attachment directory before handing the file name back to the
 * caller. onCreate reads the intent extras and rate strings, creates the directory and launches
 * the capture into a MediaStore URI. onActivityResult loads that image, deletes the MediaStore
 * row, scales it and keeps it in originalBitmap. The confirm click calls compressPhoto, which asks
 * savePhotoFile for a name that does not collide, so finalPhotoName is only set once that save has
 * run.
 */
package com.dradatro.quickcheck.room.service;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *  根据相关参数启动camera拍照
 *
 */
public class UnUploadCamera extends BaseActivity implements View.OnClickListener {

	/**
	 * Matched in onActivityResult; PHOTORESOULT is sent back as the result code, so the caller
	 * must test for 2 rather than RESULT_OK.
	 */
	public static final int TAKEPHOTO = 1;// 拍照请求码
	public static final int PHOTORESOULT = 2;// 处理结果
	private Button define, cancle;
	private ImageView previewImage;// 预览图片
	private Uri photoUri;// 图片路径
	private Bitmap originalBitmap;// 原始位图
	private String compressRate; // 压缩比例
	private String heightSizeRate;// 高度缩放比例
	private String widthSizeRate;// 宽度缩放比例
	private File cutPhoto; // 图片
	private FileUtils fileUtils; // 工具类
	private String path = "dradatro" + File.separator + "attachment";// 相对路径
	private String mainSn; // 主串号
	private String dispatchSn;// 派单编号
	private String photoName = ""; // 实际传入的值
	private String finalPhotoName = ""; // 实际保存的值
	/**
	 * Next numeric suffix tried by savePhotoFile's collision loop.
	 */
	private int i = 1;
	/**
	 * Zero means no suffix on the first name tried.
	 */
	private int uploadNum = 0;// 图片张名次

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_takephoto);
		UIComponent();
		// Must run after UIComponent because it resizes previewImage.
		setViewSize();
		setListener();
		// Must run before the capture, since onActivityResult and compressPhoto parse the rate
		// strings read here.
		getPhotoMeg();
		fileUtils = new FileUtils();
		CreatDir();// 创建存储目录
		takePhoto();
	}

	/**
	 * UI实例化
	 */
	private void UIComponent() {
		previewImage = (ImageView) findViewById(R.id.photo_previewimage);
		LinearLayout ll_remark = (LinearLayout) findViewById(R.id.bill$photo_ll_remark);
		ll_remark.setVisibility(View.GONE);
		define = (Button) findViewById(R.id.bill$photo_bn_upload);
		define.setText("确定");
		cancle = (Button) findViewById(R.id.bill$photo_bn_cancle);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		define.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	/**
	 * 设置布局属性
	 */
	@SuppressWarnings("deprecation")
	private void setViewSize() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
		// A 1920x1080 display gives a 1728x972 window and a 960x918 preview.
		p.height = (int) (d.getHeight() * 0.9);
		p.width = (int) (d.getWidth() * 0.9);
		getWindow().setAttributes(p);

		ViewGroup.LayoutParams params = previewImage.getLayoutParams();
		params.height = (int) (d.getHeight() * 0.5);
		params.width = (int) (d.getWidth() * 0.85);
		previewImage.setLayoutParams(params);
	}

	/**
	 * 获取拍照参数
	 */
	private void getPhotoMeg() {
		if (getIntent().getExtras() != null) {
			mainSn = getIntent().getExtras().getString("MainSn");
			dispatchSn = getIntent().getExtras().getString("Dispatchsn");
			String uploadNumStr = getIntent().getExtras().getString("uploadNum");
			// After trimming it must be an integer, otherwise NumberFormatException escapes
			// onCreate.
			if (!TextUtils.isEmpty(uploadNumStr))
				uploadNum = Integer.parseInt(uploadNumStr.trim());
		}
		// MainSn wins over Dispatchsn; if both are empty, photoName stays "".
		if (!TextUtils.isEmpty(mainSn)) {
			photoName = mainSn;
		} else if (!TextUtils.isEmpty(dispatchSn)) {
			photoName = dispatchSn;
		}
		// 获取相关资源
		compressRate = Session.getSession().getResources().getString(R.string.compressRate);
		heightSizeRate = Session.getSession().getResources().getString(R.string.heightSizeRate);
		widthSizeRate = Session.getSession().getResources().getString(R.string.widthSizeRate);
	}

	/**
	 * 保存图片
	 * 
	 * @return 不与已有文件重名的图片文件
	 */

	private File savePhotoFile() {
		// For uploadNum 2 the names tried are "X(2).jpg", then "X(3).jpg", "X(4).jpg"; for 0 they
		// are "X.jpg", then "X(1).jpg".
		if (uploadNum != 0) {
			i = uploadNum + 1;
			cutPhoto = new File(getDirPath(), photoName + "(" + uploadNum + ").jpg");
		} else {
			cutPhoto = new File(getDirPath(), photoName + ".jpg");
		}
		while (cutPhoto.exists()) {
			cutPhoto = new File(getDirPath(), photoName + "(" + Integer.toString(i++) + ").jpg");
		}
		finalPhotoName = cutPhoto.getName();
		return cutPhoto;
	}

	/**
	 * 获得文件目录的绝对路径
	 * 
	 * @return 目录路径
	 */
	private String getDirPath() {
		String PhotoDIR = FileUtils.getFilePath(path);
		return PhotoDIR;
	}

	/**
	 * 创建存储目录
	 */
	private void CreatDir() {
		try {
			// A failure is only printed; the save later fails inside FileOutputStream, and onClick
			// catches that.
			FileUtils.createDirByState(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动camera拍照
	 */
	private void takePhoto() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "ccsoft"); // 设置图片的标题
		// The placeholder row's URI goes out as EXTRA_OUTPUT, so the camera writes the full image
		// there instead of returning a thumbnail.
		photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // 指定生成图片的路径
		startActivityForResult(intent, TAKEPHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Removes the empty placeholder row before closing, whatever the request code.
		if (resultCode == Activity.RESULT_CANCELED) {
			if (photoUri != null) {
				getContentResolver().delete(photoUri, null, null);
			}
			UnUploadCamera.this.finish();
			return;
		}
		switch (requestCode) {
		case TAKEPHOTO:
			try {
				// 获取原始图片
				originalBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
				// 清除图库中的缓存

				getContentResolver().delete(photoUri, null, null);
				// 缩放图片
				Matrix matrix = new Matrix();
				// Rates of 0.5 turn 4000x3000 into 2000x1500; filter false samples without
				// smoothing.
				matrix.postScale(Float.parseFloat(widthSizeRate), Float.parseFloat(heightSizeRate)); // 长和宽放大缩小的比例
				originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
						originalBitmap.getHeight(), matrix, false);

				// 设置预览图片
				if (originalBitmap != null) {
					previewImage.setImageBitmap(originalBitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Keeps the confirm path from compressing a bitmap that never loaded.
				define.setEnabled(false);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// 确定
		if (define.equals(v)) {
			try {
				compressPhoto(originalBitmap, Float.parseFloat(widthSizeRate), Float.parseFloat(heightSizeRate));
				Intent intent = new Intent();
				// "X(2).jpg" becomes "X(2)".
				String tfn=finalPhotoName.substring(0, finalPhotoName.indexOf("."));
				intent.putExtra("photoName",tfn);// 只返回图片的名称到页面
				intent.putExtra("mainSn", mainSn); // 将主串号返回到界面
				setResult(PHOTORESOULT, intent);
				finish();
			} catch (Exception e) {
				// On failure no result is set and the screen stays open.
				e.printStackTrace();
			}
		}
		// 取消
		if (cancle.equals(v)) {
			finish();
		}
	}

	/**
	 * 对位图进行压缩输出
	 * 
	 * @param bitmap
	 *            原始位图
	 * @param scaleWidth
	 *            宽度比例
	 * @param scaleHeight
	 *            高度比例
	 * @return 输出位图
	 * @throws IOException
	 */
	private Bitmap compressPhoto(Bitmap bitmap, float scaleWidth, float scaleHeight) throws IOException {
		File photoFile = savePhotoFile();
		FileOutputStream out = new FileOutputStream(photoFile);
		boolean saved = false;
		try {
			// If compress returns false, the finally block deletes the partly written file and an
			// IOException follows.
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(compressRate), out)) {
				Logger.debug("处理后位图片大小:Height " + bitmap.getHeight() + "   Width: " + bitmap.getWidth());
				out.flush();
				saved = true;
			}
		} finally {
			out.close();
			if (!saved) {
				photoFile.delete();
			}
		}
		if (!saved) {
			throw new IOException("compress failed");
		}
		return bitmap;
	}

}
