package com.heytap.nearx.theme1.com.color.support.util;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 红点绘制基类
 */
public abstract class NearHintRedDotHelperBase {

    /**
     * 绘制红点
     *
     * @param canvas      cavans
     * @param style       默认小红点，大红点
     * @param pointNumber 数字
     * @param bound       绘制区域
     */
    public abstract void drawRedPoint(Canvas canvas, int style, int pointNumber, RectF bound);

    /**
     * 绘制红点
     *
     * @param canvas      cavans
     * @param style       默认小红点，大红点
     * @param pointNumber 数字
     * @param bound       绘制区域
     */
    public abstract void drawRedPoint(Canvas canvas, int style, int pointNumber, RectF bound, int textSize, int maxDigits);

    /**
     * 获取红点宽
     *
     * @param style       默认小红点，大红点
     * @param pointNumber 数字
     * @return 红点宽
     */
    public abstract int getViewWidth(int style, int pointNumber);

    /**
     * 获取红点高
     *
     * @param style       默认小红点，大红点
     * @param pointNumber 数字
     * @return 红点高
     */
    public abstract int getViewHeight(int style, int pointNumber);

}
