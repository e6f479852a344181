/*
 * Contract for a drawing surface for danmaku items. Callers give it pixel size and display
 * metrics, measure each item, then draw it. drawDanmaku returns an int that CanvasDisplayer sets
 * to 1 when drawn and 0 when skipped. Five STATE_ constants span -1 to 3.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.container;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;

/**
 * 画布接口
 */
public interface Displayer {

    int STATE_NONE = -1;
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
    int STATE_DONE = 2;
    int STATE_EXPIRED = 3;


    /**
     * 重置当前画布尺寸
     * @param width     宽度（px）
     * @param height    高度（px）
     */
    void setSize(int width,int height);


    /**
     * 重置画布的实际像素尺寸
     * @param densityDpi    每英寸像素点个数
     * @param density       屏幕密度
     */
    void setDisplayMetrics(float density, int densityDpi);


    void measure(BaseDanmuItem item,boolean fromWorkerThread);

    int drawDanmaku(BaseDanmuItem item);

    int getWidth();

    int getHeight();

    float getDensity();

    int getDensityDpi();

    void setUseCanvasLimits(boolean useLimits);
}
