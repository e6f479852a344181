package com.brivozo.android.widget;

/**
 * Shared contract for circular progress drawables: arc colour, track colour and stroke width.
 */
public interface CircleProgressDrawable
{
  /**
   * 设置ProgressBar的已经完成的颜色
   * @param color 颜色值
   */
  public void setCircleColor(int color);

  /**
   * 设置ProgressBar的未完成的颜色
   * @param color 颜色值
   */
  public void setBgCircleColor(int color);

  /**
   * 设置圆圈的宽度
   * @param width 圆形的宽度
   */
  public void setStrokeWidth(float width);
}
