/*
 * Page transformer that shrinks only the vertical scale of banner pages, from 1 at the centre down
 * to a floor of 0.9.
 */
package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer{
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1) {
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) // [-1,1]
        {
            // The floor takes over once the offset passes 0.1; e.g. 0.05 gives 0.95.
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
        } else { // (1,+Infinity]

            view.setScaleY(MIN_SCALE);
        }
    }
}
