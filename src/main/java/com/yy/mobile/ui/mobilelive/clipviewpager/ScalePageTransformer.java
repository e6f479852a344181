/*
 * Shrinks and fades ViewPager pages as they move away from the center, so the centered page is
 * full size and opaque and its neighbours are smaller and dimmer.
 */
package com.yy.mobile.ui.mobilelive.clipviewpager;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 两边变小，中间变大
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    //最小缩放比例
    public static final float MIN_SCALE = 0.86f;
    public static final float MAX_SCALE = 1f;
    //最小透明度
    public static final float MIN_ALPHA = 0.5f;
    public static final float MAX_ALPHA = 1f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // 极端情况
            position = -1; // 向左移出时position的值不断由0趋向于-1
        } else if (position > 1) {
            position = 1; // 向右移出时position不断由0趋向于1
        }

        // temp is 1 at the center and falls to 0 at either edge, because position was clamped to
        // [-1, 1] above. For example, position -0.5 gives temp 0.5, so the scale is 0.86 + 0.5 ×
        // 0.14 = 0.93 and the alpha is 0.5 + 0.5 × 0.5 = 0.75.
        float temp = position < 0 ? position + 1f : 1f - position;
        float scaleValue = MIN_SCALE + temp * (MAX_SCALE - MIN_SCALE);
        float alpha = MIN_ALPHA + (temp * (MAX_ALPHA - MIN_ALPHA));

        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);

        page.setAlpha(alpha);

        // This runs only on API levels below KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
