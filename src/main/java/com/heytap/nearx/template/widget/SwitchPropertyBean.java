/*
 * Holds the drawing state of a switch as public fields. The fields cover colors for the bar and
 * the outer and inner circles in checked, unchecked and disabled states, pixel sizes, paddings and
 * offsets, loading drawables, and float values for alpha, rotation and scale. It has no methods.
 * An instance is the parameter passed to SwitchTemplate's measure, loading, state-change and draw
 * methods, so those calls all work on one shared set of values.
 */
package com.heytap.nearx.template.widget;

import android.graphics.drawable.Drawable;

/**
 * Both circle scale fields start at 1.0f. The loading alpha, rotation and scale, and the inner
 * circle alpha, default to 0, and the three drawables stay null until assigned.
 */
public class SwitchPropertyBean {
    /**
     * 背景颜色
     */
    public int mBarColor;
    /**
     * Bar选中颜色
     */
    public int mBarCheckedColor;
    /**
     * Bar未选中颜色
     */
    public int mBarUnCheckedColor;
    /**
     * Bar选中禁用颜色
     */
    public int mBarCheckedDisabledColor;
    /**
     * Bar未选中禁用颜色
     */
    public int mBarUncheckedDisabledColor;
    /**
     * 外层圆圈颜色
     */
    public int mOuterCircleColor;
    /**
     * 外层圆圈Unchecked颜色
     */
    public int mOuterCircleUncheckedColor;
    /**
     * 外围圆圈选中禁用颜色
     */
    public int mOuterCircleCheckedDisabledColor;
    /**
     * 外围圆圈未选中禁用颜色
     */
    public int mOuterCircleUncheckedDisabledColor;
    /**
     * 内圈颜色
     */
    public int mInnerCircleColor;
    /**
     * 内圈选中禁用颜色
     */
    public int mInnerCircleCheckedDisabledColor;
    /**
     * 内圈未选中禁用颜色
     */
    public int mInnerCircleUncheckedDisbaledColor;
    /**
     * 圆圈颜色
     */
    public int mCircleColor;

    /**
     * bar 宽度
     */
    public int mBarWidth;
    /**
     * bar 高度
     */
    public int mBarHeight;
    /**
     * 水平内间距
     */
    public int mPadding ;
    /**
     * 外层圆圈偏移
     */
    public int mCircleTranslation;
    /**
     * 外层圆圈宽度
     */
    public int mOuterCircleWidth;
    /**
     * 外层圆圈边框宽度
     */
    public int mOuterCircleStrokeWidth;
    /**
     * 圆圈内间距
     */
    public int mCirclePadding;
    /**
     * 默认偏移
     */
    public int mDefaultTranslation;
    /**
     * 内层圆圈宽度
     */
    public int mInnerCircleWidth;

    /**
     * 外层圆圈缩放比率X
     */
    public float mCircleScaleX = 1.0f;
    /**
     * 外层圆圈缩放比率
     */
    public float mCircleScale = 1.0f;

    /**
     * 加载动画drawable
     */
    public Drawable mLoadingDrawable;
    /**
     * 加载动画Checked时候drawable
     */
    public Drawable mCheckedDrawable;
    /**
     * loading未选中
     */
    public Drawable mUncheckedDrawable;

    /**
     * 加载动画透明度
     */
    public float mLoadingAlpha;
    /**
     * 旋转动画旋转比例
     */
    public float mLoadingRotation;
    /**
     * 加载动画缩放比例
     */
    public float mLoadingScale;

    /**
     * 内圈透明度
     */
    public float mInnerCircleAlpha;

}
