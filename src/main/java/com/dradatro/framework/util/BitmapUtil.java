package com.dradatro.framework.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;

/**
 * 图片工具类
 */
public class BitmapUtil {

	/**
	 * 取得屏幕
	 */
	public static Display getDisplay(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay();
	}

	/**
	 * 只读取图片尺寸(outWidth/outHeight)的Options
	 */
	public static BitmapFactory.Options getOptions(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options;
	}

	/**
	 * 按给定宽高缩小采样读取图片
	 */
	public static Bitmap getBitmapByPath(String path, BitmapFactory.Options options, int width, int height) {
		int sampleSize = 1;
		if (width > 0 && height > 0) {
			sampleSize = Math.max((int) Math.ceil((double) options.outWidth / width),
					(int) Math.ceil((double) options.outHeight / height));
		}
		options.inSampleSize = Math.max(sampleSize, 1);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 读取图片并缩放到给定的高和宽
	 */
	public static Bitmap getSetBitMap(String path, int height, int width) {
		Bitmap bitmap = getBitmapByPath(path, getOptions(path), width, height);
		if (bitmap == null || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
			return bitmap;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}
}
