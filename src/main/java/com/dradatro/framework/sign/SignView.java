package com.dradatro.framework.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手绘板：手指划过的轨迹画入位图。构造时传入的位图（已保存的签名，可为null）作为初始内容，长按清空手绘板。
 */
public class SignView extends View {

    /** 是否已在手绘板上签名 */
    public boolean isDrawed = false;

    private Bitmap signBitmap;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private final Path path = new Path();
    private final Paint paint = new Paint();
    private float lastX, lastY;

    public SignView(Context context, Bitmap signBitmap) {
        super(context);
        this.signBitmap = signBitmap;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clear();
                return true;
            }
        });
    }

    /** 清空手绘板 */
    public void clear() {
        signBitmap = null;
        path.reset();
        if (cacheCanvas != null) {
            cacheCanvas.drawColor(Color.WHITE);
        }
        isDrawed = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.WHITE);
            if (signBitmap != null) {
                cacheCanvas.drawBitmap(signBitmap, 0, 0, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 交给View处理长按（移动超出范围时取消长按）
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            path.moveTo(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            isDrawed = true;
            break;
        case MotionEvent.ACTION_UP:
            if (cacheCanvas != null) {
                cacheCanvas.drawPath(path, paint);
            }
            path.reset();
            break;
        default:
            break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
