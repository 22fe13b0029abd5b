/*
 * Launches the system camera as soon as the activity is created and returns the resulting JPEG to
 * the caller. The capture goes to a uniquely named file in the "attachment" folder. When a width
 * and height are passed, the photo is decoded again at that size and saved again; when the camera
 * wrote nothing, the bitmap from the result intent is saved instead. On success the caller gets
 * "absolutePath" and "fileName", and the finish override deletes the file whenever the activity
 * finishes before a photo is complete.
 */
package com.dradatro.framework.functions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.BitmapUtil;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 调用系统相机拍照
 * onActivityResult 拍照完成后，调用finish函数，销毁自身，结束当前对象，返回调用者
 *
 */
public class CameraActivity2 extends BaseActivity {

	/**
	 * Suffix counter for CreatePhotoFile; it keeps rising for the life of this instance.
	 */
	private int fileIndex = 1;

	private File photoFile;

	private String photoName;

	private Intent photoIntent;

	// 照片宽高
	private int width = 0;
	private int height = 0;
	// 图片压缩质量
	int compressRate = 100;
	/**
	 * Request code that onActivityResult matches against the camera's reply.
	 */
	private int returnCode = 3202;
	private boolean finished; //拍照是否完成标志

	/**
	 * True keeps the camera's own output as is; it turns false only when both target dimensions
	 * are positive.
	 */
	private boolean isSysCompress = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取传递的照片名与宽高
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			photoName = bundle.getString("photoName");
			// getInt gives 0 for a missing key, and a 0 leaves isSysCompress true.
			width = bundle.getInt("width");
			height = bundle.getInt("height");
		}

		if (!TextUtils.isEmpty(photoName)) {
			File dir = FileUtils.createDirByState("attachment");
			// A name whose canonical path falls outside the attachment folder, such as "../x", is
			// cut down to its last component, "x".
			if (!isInsideDir(dir, new File(dir, photoName + ".jpg"))) {
				photoName = new File(photoName).getName();
			}
		}

		if (TextUtils.isEmpty(photoName)) {
			photoName = UUID.randomUUID().toString();
		}

		if (width > 0 && height > 0) {
			isSysCompress = false;
		}

		takePhoto();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		if (requestCode == returnCode && resultCode == RESULT_OK) {
			FileOutputStream fos = null;
			try {
				// Decodes the capture again at the requested height and width. The original is
				// deleted only if that gave a bitmap, and CreatePhotoFile then picks the first
				// free name, which may differ from the capture's name.
				if (!isSysCompress) {
					FileInputStream fi = new FileInputStream(getPhotoFile());
					BitmapFactory.decodeStream(fi);
					fi.close();
					// 不是从系统data里取到的处理后图片
					// 拍照后 返回的图片处理
					bitmap = BitmapUtil.getSetBitMap(getPhotoFile().getAbsolutePath(), height, width);
					if (bitmap != null)
						Logger.debug("拍照后，不是从系统data里取到的处理后图片:Height " + bitmap.getHeight() + "   Width: " + bitmap.getWidth());

					// 删除原来未处理过(图片过大)
					if (bitmap != null && getPhotoFile().exists())
						getPhotoFile().delete();

					if (bitmap != null)
						fos = new FileOutputStream(CreatePhotoFile());
				} else if (getPhotoFile().length() == 0) {// 已经发送到系统data里的图片

					// 从系统Data中拿
					Bundle extras = data == null ? null : data.getExtras();
					Uri uri = data == null ? null : data.getData();
					// The camera left the output file empty, so the thumbnail in the "data" extra
					// is used, or else the returned URI path is decoded and scaled to the display
					// size.
					if (extras != null) {
						bitmap = (Bitmap) extras.getParcelable("data");
						Logger.debug("photoBundle的值：" + extras.toString() + "拍照后，从系统data(photoBundle)里取到图片    " + "高: " + bitmap.getHeight() + "宽 "
								+ bitmap.getWidth());
					} else if (uri != null) {
						// 有些手机调用系统拍照之后返回的是uri数据，这里做相应的处理
						// 按屏幕大小获取压缩后的图片

						Logger.debug("photoUri: " + uri.getPath());
						Logger.debug("拍照后，从系统data(photoUri)里取到图片大小: " + new File(uri.getPath()).length() + "bytes");

						int photoWidth = BitmapUtil.getDisplay(this).getWidth();
						int photoHeight = BitmapUtil.getDisplay(this).getHeight();
						bitmap = BitmapUtil.getBitmapByPath(uri.getPath(), BitmapUtil.getOptions(uri.getPath()), photoWidth, photoHeight);
					}
					// A missing bitmap goes to the catch block, which cancels the result and
					// finishes.
					if (bitmap == null)
						throw new IOException("拍照未返回图片");
					fos = new FileOutputStream(CreatePhotoFile());
				}

				// fos stays null when isSysCompress holds and the camera filled the file, so the
				// camera's file is returned untouched.
				if (fos != null) {
					// Saves as JPEG at compressRate, which is 100.
					bitmap.compress(Bitmap.CompressFormat.JPEG, compressRate, fos);
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				Logger.error("sys_error", e, "拍照异常");
				// On failure the activity cancels and finishes.
				setResult(RESULT_CANCELED);
				finish();
				return;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ignored) {
					}
				}
			}

			if (bitmap != null) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}
			}
			finishPhotoAction();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void finish() {

		// Covers the cancel and error paths by removing any half-made file. finishPhotoAction sets
		// finished before calling finish, so a completed photo survives.
		if (!finished) {//如果不是完成拍照，并且文件以存在，就删除
			if (photoFile != null && photoFile.exists()) {
				photoFile.delete();
			}
		}
		super.finish();
	}

	private void takePhoto() {
		// 照相时全新的finished = false
		finished = false;
		// The intent is built once per instance, so its output file is chosen on the first call
		// only.
		if (photoIntent == null) {
			photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 视频质量参数
			photoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, "0");
			// 指定输出位置
			photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(CreatePhotoFile()));
		}
		startActivityForResult(photoIntent, returnCode);
	}

	private File getPhotoFile() {

		return photoFile;
	}

	private boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private File CreatePhotoFile() {
		File dir = FileUtils.createDirByState("attachment");
		photoFile = new File(dir, photoName + ".jpg");
		// Appends a counter until the name is free, for example "a.jpg", then "a(1).jpg", then
		// "a(2).jpg".
		while (photoFile.exists()) {
			photoFile = new File(dir, photoName + "(" + Integer.toString(fileIndex++) + ")" + ".jpg");
		}
		return photoFile;
	}

	private void finishPhotoAction() {
		Logger.debug("完成拍照,相片处理后JPG大小： " + photoFile.length() + "byte");
		finished = true; //拍照完成标志
		Intent intent = new Intent();
		intent.putExtra("absolutePath", photoFile.getAbsolutePath());// 绝对路径
		intent.putExtra("fileName", photoFile.getName());
		setResult(RESULT_OK, intent);
		finish();
	}
}
