/*
 * Static helpers for the signature image. They save a bitmap as a PNG into a directory resolved by
 * FileUtils, load a saved image as an editable bitmap, check whether a file exists, and draw a
 * caption line over a bitmap. SignActivity uses saveSign and getSign with the same default
 * location, so the images it writes are the ones it reads back.
 */
package com.dradatro.framework.sign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.Time;

import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sign工具类
 */
public class SignUtil {
    /**
     * This relative directory name is passed to FileUtils, and saveSign falls back to it when
     * given a null path. It is a public mutable static, so changing it moves both saving and
     * loading for SignActivity.
     */
    public static String SCREEN_SHOTS_LOCATION = "sign";

    /**
     * 保存签名图片
     * 
     * @param b 签名位图
     * @param signName 文件名
     * @param signSavePath 保存目录,为空时使用默认目录
     * @return 是否保存成功
     */
    public static boolean saveSign(Bitmap b, String signName, String signSavePath) {
        boolean isSave = false;
        try {
            // Only null falls back to the default; an empty string is passed through unchanged.
            signSavePath = (signSavePath == null ? SCREEN_SHOTS_LOCATION : signSavePath);

            File signPic = FileUtils.createFileByState(signSavePath, signName);
            FileOutputStream out = new FileOutputStream(signPic);
            if (out != null) {
                try {
                    // PNG is lossless, so the quality value 90 does not lower image quality. The
                    // stream is closed in finally even if compress throws, and in that case isSave
                    // stays false.
                    b.compress(Bitmap.CompressFormat.PNG, 90, out);
                }
                finally {
                    out.close();
                }
                isSave = true;
            }
        }
        catch (Exception e) {
            // Any failure, such as the file or stream not being creatable, is printed and reported
            // as false.
            e.printStackTrace();
        }
        return isSave;
    }

    /**
     * 获取签名图片(图片存在返回可修改的位图,不存在返回null)
     * 
     * @param signFilePath 签名图片路径
     * @return
     */
    public static Bitmap getSign(String signFilePath) {
        // decodeFile returns an immutable bitmap. Copying it to ARGB_8888 with mutable set to true
        // gives a bitmap that can be drawn on.
        return isExistSign(signFilePath)
                ? BitmapFactory.decodeFile(signFilePath).copy(Bitmap.Config.ARGB_8888, true)
                : null;
    }

    /**
     * 签名图片是否存在
     * 
     * @param signFilePath 签名图片路径
     * @return
     */
    public static boolean isExistSign(String signFilePath) {
        File file = new File(signFilePath);
        if (file.exists()) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * 在画布上画上签名时间
     * 
     * @param src
     * @param signPersont
     * @return
     */
    public static Bitmap makeWaterBitmap(Bitmap src, String signPersont) {
        Time t = new Time();
        t.setToNow();

        int w = src.getWidth();
        int h = src.getHeight();
        // The caption is the person string, a space, then the current date-time text from
        // DateUtils.
        String mstrTitle = signPersont + " " + DateUtils.getCurrentDateTimeStr();

        // The output has the same width and height as the source, so any text wider than w is cut
        // off at the right edge.
        Bitmap bmpTemp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpTemp);

        Paint p = new Paint();
        Typeface font = Typeface.create("宋体", Typeface.BOLD);
        p.setColor(Color.BLUE);
        p.setTypeface(font);
        // Text size 18 with its baseline at y=20 places the caption in the top band of the image,
        // starting at x=0.
        p.setTextSize(18);

        // The source is drawn first so the caption sits on top of it.
        canvas.drawBitmap(src, 0, 0, p); // 画上签名
        canvas.drawText(mstrTitle, 0, 20, p); // 画上签名人的信息

        canvas.save(Canvas.ALL_SAVE_FLAG);// 保存画布
        canvas.restore();
        return bmpTemp;
    }
}
