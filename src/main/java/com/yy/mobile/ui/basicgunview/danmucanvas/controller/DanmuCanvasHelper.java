/*
 * Static helpers erase rectangles of a danmu canvas and draw a frames-per-second label. A shared
 * paint in PorterDuff CLEAR mode wipes whatever rectangle it is drawn over. drawFPS clears the
 * area behind its text before drawing it. The float-bounds clearCanvas overload loads one shared
 * RectF rather than allocating a new one on each call.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.controller;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 帮助弹幕canvas做一些方便的操作
 */
public class DanmuCanvasHelper {
    public static Paint clearPaint = new Paint();
    public static RectF clearRect;

    public static Paint fpsPaint;


    private static boolean useDrawColor = false;
    private static boolean useFillTransparent = false;

    static {
        // CLEAR mode makes drawRect set every covered pixel to fully transparent, whatever colour
        // the paint has.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.TRANSPARENT);
        clearRect = new RectF();
    }

    /**
     * 设置清除canvas时是否用drawColor或填充透明
     */
    public static void useDrawColorToClearCanvas(boolean useDrawColor, boolean useFillTransparent) {
        DanmuCanvasHelper.useDrawColor = useDrawColor;
        DanmuCanvasHelper.useFillTransparent = useFillTransparent;
    }

    public static void clearCanvas(Canvas canvas) {
    }

    public static void drawFPS(Canvas canvas, String text) {
        if (fpsPaint == null) {
            fpsPaint = new Paint();
            fpsPaint.setColor(Color.RED);
            fpsPaint.setTextSize(30);
        }
        int x = 10;
        int y = canvas.getHeight() - 50;
        // The fourth argument is a right edge, not a width. With canvas height 1000 and text 80
        // wide, the rectangle is 10,900 to 100,1000, which clears above the baseline at 950.
        clearCanvas(canvas, x, y - 50, (int) (fpsPaint.measureText(text) + 20), canvas.getHeight());
        canvas.drawText(text, x, y, fpsPaint);
    }

    public static void fillTransparent(Canvas canvas) {
    }

    public static void clearCanvas(Canvas canvas, float x, float y, float right, float bottom) {
        clearRect.set(x, y, right, bottom);

        clearCanvas(canvas, clearRect);
    }

    /**
     * 清除canvas中的一部分
     */
    private static void clearCanvas(Canvas canvas, RectF rect) {
        // Empty or inverted rectangles, such as right at or left of x, draw nothing.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        canvas.drawRect(rect, clearPaint);
    }
}
