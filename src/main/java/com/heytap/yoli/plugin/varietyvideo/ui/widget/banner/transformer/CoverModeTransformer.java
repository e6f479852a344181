/*
 * Scales the centred banner page to full size and its neighbours down to 0.9, shifting them inward
 * to close the gaps that shrinking leaves. The padding ratio and page width are measured on first
 * use and kept in fields for later calls.
 */
package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CoverModeTransformer implements ViewPager.PageTransformer {
    private float paddingRatio;
    private int pageMargin;
    private float pageTranslation;
    private float pageWidth;
    private ViewPager mViewPager;

    private float mScaleMax = 1f;
    private float mScaleMin = 0.9f;

    public CoverModeTransformer(ViewPager viewPager) {
        paddingRatio = 0;
        pageWidth = 0;
        pageTranslation = 0;
        mViewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View view, float v) {
        // Left padding as a fraction of the content width; e.g. padding 100 on a 1200-wide pager
        // gives 100/1000 = 0.1.
        if (paddingRatio == 0) {
            float padding = mViewPager.getPaddingLeft();
            float padding2 = mViewPager.getPaddingRight();
            paddingRatio = padding / (mViewPager.getMeasuredWidth() - padding - padding2);
        }
        // Shifts positions so the page aligned with the padded content area reads as 0.
        float positionOffset = v - paddingRatio;
        if (pageWidth == 0) {
            pageWidth = view.getWidth();
            // Half the width lost by scaling to the minimum: a 1000 px page gives (2-1-0.9)*1000/2
            // = 50 px.
            pageTranslation = (((2 - mScaleMax - mScaleMin) * pageWidth / 2.0f));
        }
        if (positionOffset <= -1f) {
            view.setTranslationX(pageTranslation + pageMargin);
            view.setScaleX(mScaleMin);
            view.setScaleY(mScaleMin);
        } else if (positionOffset <= 1) {
            float tempScale = 1 - Math.abs(positionOffset);
            // Interpolates linearly: offset 0.5 gives 0.1*0.5+0.9 = 0.95.
            float scaleValue = (mScaleMax - mScaleMin) * Math.abs(tempScale) + mScaleMin;
            float translationValue = -pageTranslation * positionOffset;
            // Beyond half a page, pageMargin ramps from 0 at 0.5 to full at 1, matching the outer
            // branches.
            if (positionOffset <= -0.5) {
                view.setTranslationX(translationValue + (pageMargin * Math.abs(Math.abs(positionOffset) - 0.5f) / 0.5f));
            } else if (positionOffset <= 0f) {
                view.setTranslationX(translationValue);
            } else if (positionOffset >= 0.5) {
                view.setTranslationX(translationValue - (pageMargin * Math.abs(Math.abs(positionOffset) - 0.5f) / 0.5f));
            } else {
                view.setTranslationX(translationValue);
            }
            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);
        } else {
            view.setScaleX(mScaleMin);
            view.setScaleY(mScaleMin);
            view.setTranslationX(-pageTranslation - pageMargin);
        }
    }
}
