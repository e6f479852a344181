/*
 * Draws danmaku items onto an Android Canvas by blitting each item's cached bitmap, clipped to the
 * item's bounds. It also sizes items from their cache height plus padding. Attaching a canvas
 * copies its width and height, and its maximum bitmap size when limits are on; setSize can later
 * override the width and height. drawDanmaku returns 1 after a draw attempt and 0 when the canvas
 * or the item's cache is missing or recycled, so callers can sum the results. An item should have
 * its cache bitmap before measure is called, or its height keeps its old value.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.container.impl;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.BaseDisplayer;
import com.yy.mobile.util.log.MLog;

public class CanvasDisplayer extends BaseDisplayer {


    /**
     * Null until a canvas is attached; drawDanmaku draws nothing while it is null.
     */
    public Canvas canvas;

    /**
     * Defaults hold until setDisplayMetrics replaces them.
     */
    private float density = 1.0F;
    private int densityDpi = 160;

    private int width;
    private int height;
    
    private boolean useCanvasLimits = true;
    /**
     * Stays at 2048 until a non-null canvas is attached while useCanvasLimits is true.
     */
    private int maxBitmapWidth = 2048;
    private int maxBitmapHeight = 2048;
    /**
     * One Paint is reused for every bitmap draw.
     */
    private Paint paint = new Paint();

    @Override
    public Object getCanvas() {
        return currentCanvas();
    }

    @Override
    public void setCanvas(Object canvas1) {
        // A non-Canvas argument throws ClassCastException. A null argument clears the canvas but
        // keeps the last width, height and limits.
        attachCanvas((Canvas) canvas1);
    }

    @SuppressLint("NewApi")
    private static int getMaxBitmapWidth(Canvas canvas) {
        // Canvas.getMaximumBitmapWidth exists from API 14 on; on older systems the canvas width is
        // used as the limit.
        if (Build.VERSION.SDK_INT >= 14) {
            return canvas.getMaximumBitmapWidth();
        } else {
            return canvas.getWidth();
        }
    }

    @SuppressLint("NewApi")
    private static int getMaxBitmapHeight(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= 14) {
            return canvas.getMaximumBitmapHeight();
        } else {
            return canvas.getHeight();
        }
    }

    /**
     * A null canvas only clears the field; the size and limits from the previous canvas remain.
     */
    private void updateCanvas(Canvas c) {
        canvas = c;
        if (canvas != null) {
            this.width = c.getWidth();
            this.height = c.getHeight();
            // The flag is read only here, so setUseCanvasLimits must be called before attaching a
            // canvas to have any effect.
            if (useCanvasLimits) {
                this.maxBitmapWidth = getMaxBitmapWidth(c);
                this.maxBitmapHeight = getMaxBitmapHeight(c);
            }
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public int getDensityDpi() {
        return this.densityDpi;
    }

    /**
     * The item itself must be non-null, because its position is read before the canvas and cache
     * checks.
     */
    @Override
    public int drawDanmaku(BaseDanmuItem danmaku) {
        //有些难消耗的弹幕，Cache有时会销毁
        float top = danmaku.getYPosition();
        float left = danmaku.getLeft();
        // 绘制
        if (canvas==null || danmaku.cache==null ||danmaku.cache.isRecycled()){
            return 0;
        }
        // save and restore bracket the clip so it does not narrow later draws on the same canvas.
        canvas.save();
        //  Clip区域，即是bitmap要显示的区域。
        canvas.clipRect(left, top, danmaku.getRight(), danmaku.getBottom());
        // A draw failure is logged and still counts as 1. restore still runs, so the clip is
        // undone either way.
        try {
            canvas.drawBitmap(danmaku.cache, left, top, paint);
        } catch (Throwable e){
            MLog.info("andriodDisplay","draw "+e.getMessage(),e);
        }
        canvas.restore();
        return 1;
    }

    @Override
    public void measure(BaseDanmuItem danmaku, boolean fromWorkerThread) {
        measureDanmaku(danmaku);
    }

    /**
     * Copies the cache bitmap's pixel height into the item. Without a cache the height is left
     * unchanged.
     */
    public void updateCacheHeight(BaseDanmuItem danmaku) {
        if (danmaku.cache != null) {
            danmaku.danmuHeight = danmaku.cache.getHeight();
        }
    }

    /**
     * Width is not taken from the cache; padding is added to whatever danmuWidth already holds.
     */
    private void measureDanmaku(BaseDanmuItem danmaku) {
        //根据cache大小设置一个基本的值
        updateCacheHeight(danmaku);
        applyPadding(danmaku, danmaku.danmuWidth, danmaku.danmuHeight);
    }

    /**
     * 计算
     * @param danmaku baseDanmuItem
     * @param width float
     * @param height float
     */
    private void applyPadding(BaseDanmuItem danmaku, float width, float height) {
        // Padding is added on both sides. For example, padding 4 with width 100 and height 30
        // gives 108 by 38. Each call adds padding to width again, while height is first reset from
        // the cache if one exists.
        float paddingSum = 2 * danmaku.padding;
        width += paddingSum;
        height += paddingSum;
        danmaku.danmuWidth = width;
        danmaku.danmuHeight = height;
    }

    @Override
    public void setDisplayMetrics(float densityScale, int densityDpi) {
        this.density =densityScale;
        this.densityDpi = densityDpi;
    }

    /**
     * Overrides the dimensions taken from the canvas until the next non-null canvas is attached.
     */
    @Override
    public void setSize(int width,int height) {
        this.width = width;
        this.height = height;
    }

    public Canvas currentCanvas() {
        return this.canvas;
    }

    public void attachCanvas(Canvas canvas) {
        updateCanvas(canvas);
    }

    @Override
    public void setUseCanvasLimits(boolean useLimits) {
        this.useCanvasLimits = useLimits;
    }
}
