/*
 * Scales and shifts ViewPager pages so the centered page shows at full size over smaller
 * neighbours. The page position is first offset by the pager's left padding ratio, so the page
 * sitting just inside that padding counts as position 0. The ratio and page width are cached in
 * fields, so one instance should serve one pager whose pages share a width.
 */
package com.heytap.live.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 层叠效果的transformer，该transformer主要对pagerView添加一个缩放动画效果，然后为了中间view覆盖到两边的view中间，需要进行手动的平移，平移的具体逻辑已经注释
 */
public class CoverModeTransformer implements ViewPager.PageTransformer {

    /**
     * 中间位置的偏移量
     */
    private float centerOffset = 0;


    /**
     * 页面的宽度
     */
    private float pageWidth = 0;

    /**
     * 所属的ViewPager
     */
    private ViewPager mViewPager;


    /**
     * 2边view的偏移量
     */
    private int overlapWidth;

    /**
     * 左右两边留出的宽度比例
     */
    private float paddingRatio = 0;


    /**
     * 最大缩放倍数
     */
    private float maxScale = 1.0f;

    /**
     * 最小缩放倍数
     */
    private float minScale = 0.9f;


    public CoverModeTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
    }


    @Override
    public void transformPage(View page, float position) {

        // Left padding over content width, e.g. padding 60 and 60 on a 720 px pager gives 60/600 =
        // 0.1; while the ratio is 0 it is recomputed on each call.
        if(paddingRatio==0){
            float h1 =mViewPager.getPaddingLeft();
            float h2 = mViewPager.getPaddingRight();
            paddingRatio=h1/(mViewPager.getMeasuredWidth()-h1-h2);
        }

        //重新换算position
        position -=paddingRatio;

        if (pageWidth == 0) {
            pageWidth = page.getWidth();
            // With scales 1.0 and 0.9 this is 0.05 of the page width, 30 px for a 600 px page.
            centerOffset = (2 - maxScale - minScale) * pageWidth / 2;
        }

        // This page is way off-screen to the left
        if (position <= -1f) {
            page.setTranslationX(centerOffset + overlapWidth);
            page.setScaleX(minScale);
            page.setScaleY(minScale);

        } else if (position <= 1f) {
            // Scale falls from 1.0 at 0 to 0.95 at ±0.5 and 0.9 at ±1, where the shift reaches the
            // off-screen branches' values, so pages don't jump.
            final float scaleFactor = (maxScale - minScale) * Math.abs(1 - Math.abs(position));
            float horizontalOffset = -centerOffset * position;
            // pages beyond half a page from the center are shifted by up to overlapWidth
            if (position <= -0.5f) {
                horizontalOffset += overlapWidth * Math.abs(Math.abs(position) - 0.5f) / 0.5f;
            } else if (position <= 0f) {
                horizontalOffset += 0;
            } else if (position >= 0.5f) {
                horizontalOffset -= overlapWidth * Math.abs(Math.abs(position) - 0.5f) / 0.5f;
            } else {
                horizontalOffset += 0;
            }
            // Scale the page (between maxScale and minScale)
            page.setTranslationX(horizontalOffset);
            page.setScaleX(minScale + scaleFactor);
            page.setScaleY(minScale + scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setTranslationX(-centerOffset - overlapWidth);
        }
    }
}
